/*
 * Holds one snapshot of battery state read from a battery-changed intent. ini copies the raw
 * extras into package-visible fields, which BatteryInfoActivity reads directly. It also turns the
 * health, plug and status codes into text taken from the context's string resources. println
 * writes every field to the debug log.
 */
package valnorio.batterysaver;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

/**
 * 电池信息
 * 
 */
public class BatteryInfo {
	String health="";//电池健康状况
	int level;//当前电量，一般是一个从0到Scale之间的一个值
	boolean present;
	int scale;//总容量
	String plugged="";//电池电源
	String status="";//电池状态
	String technology="";//电池技术
	/**
	 * This is the raw extra value. On most devices the activity divides it by 10 to get degrees
	 * Celsius.
	 */
	int temperature;//电池温度
	int voltage;//电池电压
	
	private Context context;
	
	public BatteryInfo(Context c){
		this.context=c;
	}
	
	public void ini(Intent intent){
		
		// Missing extras fall back to level 0, present true, and -10 for scale, temperature and
		// voltage. A missing technology extra leaves technology null.
		level = intent.getIntExtra("level", 0);
		Log.d("w", level+"");
		present = intent.getBooleanExtra("present", true);
		scale = intent.getIntExtra("scale", -10);
		technology = intent.getStringExtra("technology"); 
		temperature = intent.getIntExtra("temperature", -10);
		voltage = intent.getIntExtra("voltage", -10);
		
		// A missing code arrives as -10 and matches no case in the setters, so the previous text
		// stays in place.
		setHealth(intent.getIntExtra("health", -10));
		setPlugged(intent.getIntExtra("plugged", -10));
		setStatus(intent.getIntExtra("status", -10));
	}
	private void setHealth(int state){
		// Any code with no case, including the cold code, keeps the earlier text, which starts as
		// an empty string. A code of 0 is shown as unknown.
		switch(state){
		case BatteryManager.BATTERY_HEALTH_COLD:
			break;
		case BatteryManager.BATTERY_HEALTH_DEAD:
			health = context.getString(R.string.health_dead);
			
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			health = context.getString(R.string.health_good); 
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			health = context.getString(R.string.health_overheat);
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			health = context.getString(R.string.health_overVoltage);
			break;
		case 0:
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			health = context.getString(R.string.health_unknown);
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			health = context.getString(R.string.health_failure);
			break;
		}
	}
	private void setPlugged(int plug){
		// Only AC, USB and 0 (running on battery) set text; any other plug code keeps the earlier
		// value.
		switch(plug){
		case BatteryManager.BATTERY_PLUGGED_AC:
			plugged = context.getString(R.string.plugged_acCharger);
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			plugged = context.getString(R.string.plugged_usb);
			break;
		case 0://未接电源，使用电池供电
			plugged = context.getString(R.string.plugged_battery);
			break;
		}
	}

	private void setStatus(int stat){
		switch(stat){
		case BatteryManager.BATTERY_STATUS_CHARGING:
			status = context.getString(R.string.status_charging);
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			status = context.getString(R.string.status_discharging);
			break;
		// Not charging has its own text.
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			status = context.getString(R.string.status_notCharging);
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			status = context.getString(R.string.status_full);
			break;
		case 0:
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			status = context.getString(R.string.status_unknown);
			break;
		}
	}
	public void println(){
		Log.d("w", "电池健康状态:  "+ health);
		Log.d("w", "    电池电量:  "+ level);
		Log.d("w", "        电源:  "+ plugged);
		Log.d("w", "是否存在电池:  "+ present);
		Log.d("w", "    电池容量:  "+ scale);
		Log.d("w", "    电池状态:  "+ status);
		Log.d("w", "    电池技术:  "+ technology);
		Log.d("w", "    电池温度:  "+ temperature);
		Log.d("w", "    电池电压:  "+ voltage);
		
	}
	
}
