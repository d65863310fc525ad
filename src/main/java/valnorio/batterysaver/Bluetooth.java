/*
 * Controls the Bluetooth radio through an object it reaches only by reflection, so the same calls
 * work whether the constructor got it from the system service or from
 * BluetoothAdapter.getDefaultAdapter. The constructor seeds state from the system setting.
 * updataState refreshes state from broadcasts whose action getAction names, and restart reads
 * state and isEnable to flip the radio or fall back to the wireless settings screen.
 */
package valnorio.batterysaver;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

public class Bluetooth {

	private Context context;
	/**
	 * Static, so every instance and the static isEnable share whichever object the most recent
	 * constructor stored.
	 */
	public static Object device;
	/**
	 * Stays 0 when the setting cannot be read or an earlier step throws, because the catch leaves
	 * it untouched.
	 */
	public int state;
	private boolean usesSystemService;

	public Bluetooth(Context context) {
		this.context = context;
		try {
			// usesSystemService 表示是否通过系统服务获得了蓝牙对象
			usesSystemService = true;
			// A non-null result other than a BluetoothManager (which cannot switch the radio) keeps
			// usesSystemService true, which makes getAction return the older intent action.
			device = context.getSystemService("bluetooth");
			// 系统服务不可用时, 通过反射获取 BluetoothAdapter
			if (device == null || device instanceof android.bluetooth.BluetoothManager) {
				usesSystemService = false;
				// 静态方式反射，获得实例，参数为包名路径（完整类名）
				Class<?> cl = Class.forName("android.bluetooth.BluetoothAdapter");
						//通过静态的getDefaultAdapter方法获得mBluetoothAdapter对象
				device = cl.getMethod("getDefaultAdapter").invoke(0);
			}
			/*
			 * 系统设置中蓝牙开启时值为1，对应内部状态2（打开）
			 */
			state = Settings.System.getInt(
					context.getContentResolver(),
					android.provider.Settings.System.BLUETOOTH_ON);
			if (state == 1) {
				state = 2;
			}
		} catch (Exception e) {
			Log.d("w", e.getMessage());
		}
	}

	//判断蓝牙是否打开：打开为1，关闭为0，无法判断为2
	public static byte isEnable() {
		byte result = 2;
		try {
			// A null device, or an object without isEnabled, throws inside the try and leaves the
			// result at 2.
			if ((Boolean) device.getClass().getMethod("isEnabled").invoke(device)) {
				//已打开
				result = 1;
			} else {
				//已关闭
				result = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
   
	//打开
	public void enable() {
		try {
			device.getClass().getMethod("enable").invoke(device);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//关闭
	public void disable() {
		try {
			device.getClass().getMethod("disable").invoke(device);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获得广播接收action 
	public String getAction() {
		return usesSystemService ? "android.bluetooth.intent.action.BLUETOOTH_STATE_CHANGED" : "android.bluetooth.adapter.action.STATE_CHANGED";//广播action
	}
	//更新蓝牙的状态改变
	public void updataState(Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.bluetooth.intent.action.BLUETOOTH_STATE_CHANGED")) {
			state = intent.getIntExtra("android.bluetooth.intent.BLUETOOTH_STATE", 0);
		}
		if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
			// 取个位数作为状态
			state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0) % 10;
		}
	}

	//返回蓝牙是否处于切换中（状态1或3）
	public boolean turning() {
		if (state == 3 || state == 1) {
			return true;
		}
		return false;
	}
	public boolean restart() {
		// Set to true only when enable or disable was invoked, whether or not the call took
		// effect; flight mode and the settings fallback both return false.
		boolean switched = false;
		// 飞行模式下不进行操作
		if ((!FlightMode.flightMode_isEnable(context))) {

			//切换中不进行操作
			if (state == 3 || state == 1) {
				return false;
			}

			switch (isEnable()) {
			case 0:
				enable();
				switched=true;
				break;
			case 1:
				disable();
				switched=true;
				break;
				//手机系统设置界面的无线和网络界面
			case 2:
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				// Needed because context need not be an Activity, and starting an activity from a
				// non-Activity context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;

			}
		}
		return switched;
	}
}
