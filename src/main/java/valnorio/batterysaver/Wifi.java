/*
 * Wraps the system WifiManager to report whether Wi-Fi is on and to flip it, skipping the flip in
 * flight mode or while a change is under way. The public state field is refreshed either by
 * restart or by updataState from a state-changed broadcast.
 */
package valnorio.batterysaver;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

public class Wifi {
	private Context context;
	private WifiManager manager;//Wifi管理器
	public int state;
	public Wifi(Context context) {
		this.context = context;
		// If the lookup throws, manager stays null and isEnable reports 2.
		try {
			manager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
		} catch (Exception e) {
			Log.d("w", "wifi is err");
		}
	}
	
	//1启用 0关闭2不知道
	public byte isEnable() {
		// 2 means unknown and is kept when there is no manager.
		byte enable = 2;
		if (manager != null)
			enable = (byte) (manager.isWifiEnabled() ? 1 : 0);
		return enable;
	}
	
	//切换Wifi状态
	public boolean restart(){
		boolean statu = false;
		// In flight mode nothing happens and false is returned. The result is true only when Wi-Fi
		// was switched; the unknown case opens the system Wi-Fi settings in a new task and returns
		// false.
		if (!FlightMode.flightMode_isEnable(context)) {
			// Without a manager the state is unknown, which leads to the settings screen below.
			state = manager == null ? WifiManager.WIFI_STATE_UNKNOWN : manager.getWifiState();
			//正在关闭或正在开启时不处理
			if (state != WifiManager.WIFI_STATE_DISABLING
					&& state != WifiManager.WIFI_STATE_ENABLING){
				switch (isEnable()) {
				case 0:
					enable();
					statu = true;
					break;
				case 1:
					disable();
					statu = true;
					break;
				case 2:
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				}
			}
		}
		return statu;
	}
	
	private void enable() {
		Log.d("w", String.valueOf(manager.setWifiEnabled(true)));
	}

	private void disable() {
		Log.d("w", String.valueOf(manager.setWifiEnabled(false)));
	}
	
	//更新Wifi状态
	public void updataState(Intent intent) {
		// Other actions leave state unchanged; a missing extra gives -1.
		if (intent.getAction().equals(
				WifiManager.WIFI_STATE_CHANGED_ACTION))
			state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					-1);
	}
	
}
