/*
 * Runs in the background to keep a short battery-level history, turn radios off while the screen
 * is off, apply profile settings passed in a Bundle, and switch on airplane mode for a while when
 * the mobile signal is weak. onCreate fills static managers (Wi-Fi, Bluetooth, audio, telephony,
 * content resolvers, context) that the static helpers such as excuteSwitch, gps_status and
 * setOrientaiton depend on, so those helpers only work after the service is created. It then
 * starts a battery receiver, a sampling timer that writes to an SQLite table capped at 24 rows, a
 * screen on/off receiver and a periodic signal check. The active profile's name comes from
 * get_select_mode, and each feature reads its switches from the SharedPreferences file of that
 * name. The signal listener and the check timer share isWeakSignal and signal_dbm across their
 * threads.
 */
package valnorio.batterysaver;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most state is static so that static helpers can be called without a reference to the running
 * service; every such field stays null until onCreate has run.
 */
public class BatterySaverService extends Service {

	/**
	 * Timer ticks counted since the last hourly sample; reset to 0 once it reaches 360.
	 */
	private int ob_count=0;
	/**
	 * Sampling period in milliseconds.
	 */
	private int ob_period=10*1000;

	/**
	 * Read by onCreate to decide whether to start the signal listener; excuteSwitch clears it when
	 * a profile turns signal monitoring off.
	 */
	public static boolean listen_signal;

	/**
	 * Both resolvers are set by init from the same getContentResolver call; excuteSwitch writes
	 * brightness through this one and the screen timeout through the next.
	 */
	public static ContentResolver contentResolver;
	public static ContentResolver contentResolver_time;
	/**
	 * Set by getcontentResolver in onCreate and read by gps_status, so gps_status needs onCreate
	 * to have run.
	 */
	private static ContentResolver contentRe;
	
	 /**
	  * The service itself, stored so static methods like toggleGPS and setOrientaiton have a
	  * Context.
	  */
	 private static Context context;
	 
	 public static WifiManager  mWifiManager = null;
	 public static Bluetooth bluetooth = null;
	 public static AudioManager mAudioManager = null;
	 public static TelephonyManager Tel;
	 public static MyPhoneStateListener MyListener ;
	
	/**
	 * Target volumes in stream units, filled by excuteSwitch in the order ring, notification,
	 * music, alarm, voice call, system.
	 */
	public static float[] vol_execute = new float[6];
	
	
    private BroadcastReceiver bro;

    /**
     * Latest battery level from the battery receiver; stays 0 if the extra is missing.
     */
    private int level;
    
    private SQLiteDatabase sql;
    private Cursor cursor;
    
    /**
     * Package-named preferences; its "graph" flag asks the sampler to write a sample on the next
     * tick.
     */
    private SharedPreferences share;

    private TimerTask timerTask_graph;
    private TimerTask timerTask;
    private TimerTask timerTask_airplane;

    private Timer timer_graph;
    private Timer timer;
    private Timer timer_airplane;
    
    /**
     * These four hold the device state captured by getSystemProfile.
     */
    public static boolean main_autosync_switch;
    public static boolean main_gps_switch;
    public static boolean main_bluetooth_switch;
    public static boolean main_wifi_switch;

	/**
	 * Set on the telephony listener's thread and read and cleared on the checkSignal timer thread.
	 */
	private boolean isWeakSignal;
	public static int signal_dbm;
	/**
	 * Only the signal listener assigns and reads this; it is not the static ProfileManagerActivity
	 * field of the same name.
	 */
	private SharedPreferences Shared_Profile_Manager;

	/**
	 * Each flag records that screen-off disabled that feature, so screen-on re-enables only what
	 * this service turned off.
	 */
	boolean wifi_b=false;
	boolean bt_b=false;
	boolean gps_b=false;
	boolean sync_b=false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because getSystemProfile and later static calls pass this context along.
		context = this;
		// init must come before getSystemProfile, which reads Wi-Fi and Bluetooth state through
		// the managers it creates.
		init();
		Log.i("whg","服务启动了");
		// Fills contentRe, which gps_status inside getSystemProfile needs.
		getcontentResolver();
		
		//获取电池信息		
        bro = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
					// Reads the "level" extra, using 0 when it is absent.
					level = intent.getIntExtra("level", 0);
				}
			}
		};
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(bro, filter);
		
        share = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		
	    /*定时收集电池信息*/
	    timerTask_graph = new TimerTask() {
	    
			@Override
			public void run() {
				// Builds a timestamp like "07:05:09, " followed by year/month/day. Each piece
				// carries its separator, so a length check of 2 (or 3 for seconds, with ", ")
				// means one digit: hour 7 gives "7:" of length 2 and becomes "07:".
				String time="";
				Calendar calendar = Calendar.getInstance();
				String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))+":";
				if(hour.length()<=2){
					hour="0"+hour;
				}
				time +=hour;
				String minute = String.valueOf(calendar.get(Calendar.MINUTE))+":";
				if(minute.length()<=2){
					minute="0"+minute;
				}
				time +=minute;
				String second = String.valueOf(calendar.get(Calendar.SECOND))+", ";
				if(second.length()<=3){
					second="0"+second;
				}
				time +=second;
				time +=String.valueOf(calendar.get(Calendar.YEAR))+"/";
				// Calendar months start at 0, so one is added before padding.
				String month = String.valueOf(calendar.get(Calendar.MONTH)+1)+"/";
				if(month.length()<=2){
					month="0"+month;
				}
				time +=month;
				String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
				if(day.length()<=1){
					day="0"+day;
				}
				time +=day;
				// The level is copied once so the log lines and the stored sample show the same
				// value.
				int level_now = level;
				
				ob_count+=1;
				Log.i("log1",""+ob_count+"  "+time+"   "+level_now);
				// When "graph" is true (also the default), this tick saves a sample and clears the
				// flag. After that a sample is saved only when ob_count reaches 360; because the
				// first tick already counted as 1, the second sample comes 359 ticks after the
				// first.
				if(share.getBoolean("graph", true)){
					Log.i("log2",""+ob_count+"  "+time+"   "+level_now);
					saveBatteryLog(BatterySaverService.this,time,""+level_now);
					share.edit().putBoolean("graph", false).commit();
				}else{
					Log.i("log3",""+ob_count+"  "+time+"   "+level_now);
					// Reaching 360 saves a sample and resets the count, so the next one comes a
					// full 360 ticks later.
					if(ob_count==360){
						Log.i("log4",""+ob_count+"  "+time+"   "+level_now);
						saveBatteryLog(BatterySaverService.this,time,""+level_now);
						ob_count=0;
				    }
			    }
		     }
	    };
	    		
	    timer_graph=new java.util.Timer();
		// The first sample runs 3000 ms after creation and then every ob_period ms, which is 10 *
		// 1000 = 10 s, so 360 ticks make one hour.
		timer_graph.schedule(timerTask_graph, 3000,ob_period);

		
		//后台服务收集手机屏幕亮灭信息		
        IntentFilter si = new IntentFilter();
        // Screen-off and screen-on are handled by the broadcast receiver field below.
        si.addAction(Intent.ACTION_SCREEN_OFF);
        si.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(broadcast, si);       
        
        //获取音频
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //获取信号强度
		MyListener = new MyPhoneStateListener();
		Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        
        // When MainActivity.profile_one is set, the current device settings are copied into the
        // default profile once, and the flag is then cleared.
        if (MainActivity.profile_one)
        {
           getSystemProfile();
           MainActivity.profile_one=false;
        }
        
        // Points the shared static profile preferences at the currently selected profile.
        String name=get_select_mode();
        ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(name, MODE_PRIVATE);
        
        // Without listen_signal the listener is unregistered, so isWeakSignal stays false and the
        // signal check never acts.
        if (listen_signal) {
			//获取信号强度
			onTel();
		} else {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		// Starts the repeating signal check; its period comes from the selected profile.
		checkSignal(true);
	}
	
	/**
	 * Saves the resolver in the static contentRe for later static GPS checks.
	 */
	private ContentResolver getcontentResolver() {  
		contentRe = getContentResolver();  
		return contentRe ;  
	 }  

	
	@Override
	public void onDestroy() {
		// Undoes onCreate: both receivers, the log timer, the signal check timer and the signal
		// listener.
		unregisterReceiver(bro);
		unregisterReceiver(broadcast);
		timer_graph.cancel();
		checkSignal(false);
		Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service supports no binding, so clients can only start it.
		return null;
	}
	
	/**
	 * Re-reads the selected profile on every broadcast so profile changes apply without restarting
	 * the service. On screen-off, each feature whose "Lock_*_statu" flag is set and which is
	 * currently on gets disabled and recorded; on screen-on, only recorded features are
	 * re-enabled.
	 */
	BroadcastReceiver broadcast=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action=intent.getAction();
		    String name=get_select_mode();
		    ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(name, MODE_PRIVATE);
			if(action.equals(Intent.ACTION_SCREEN_OFF) ){
				Log.i("www","锁屏进来了");
			    Log.i("www","广播name"+name);
			    Log.i("www","wifi_lock状态"+ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_wifi_statu", false));

			     // The current-state check keeps a feature the user already had off from being
			     // turned on later at screen-on.
			     if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_wifi_statu", false)&&wifi_status()){
					 mWifiManager.setWifiEnabled(false);
					 wifi_b=true;
				 }
				
				if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_bluetooth_statu", false)&&boot_status()){
					 bluetooth.disable();
					 
					 bt_b=true;
				}

                if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_gps_statu", false)&&gps_status()){
					// toggleGPS only flips the state, so GPS is flipped only when it is currently
					// on, and flipped again at screen-on.
					toggleGPS(context);
					gps_b=true;
				}
                if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_autosync_statu", false)&&getSyncState(context)){
					ContentResolver.setMasterSyncAutomatically(false);
					sync_b=true;
				}
                
				
			}else if(action.equals(Intent.ACTION_SCREEN_ON)){
                // Restoration depends only on the recorded flags, not on the current profile.
                if(wifi_b){
					 mWifiManager.setWifiEnabled(true);
					 wifi_b=false;
					 }
				if(bt_b){
					 bluetooth.enable();
					 bt_b=false;
				}

                if(gps_b){
					toggleGPS(context);
					gps_b=false;
				}
                if(sync_b){
					ContentResolver.setMasterSyncAutomatically(true);
					sync_b=false;
				}

			}
		}
	};
	
	//保存电池数据
	public static void saveBatteryLog(Context context, String time, String level) {
	   
		// Opens the database on every call and closes it at the end, so no handle outlives the
		// call.
		SQLiteDatabase sql = context.openOrCreateDatabase("BatteryLog", MODE_PRIVATE, null);
	   
		// Both columns are TEXT; the level is stored as its decimal string.
		sql.execSQL("CREATE TABLE IF NOT EXISTS LogLevel(time TEXT,level TEXT)");
		ContentValues cv = new ContentValues();
		cv.put("time", time);
		cv.put("level", level);
		sql.insert("LogLevel", null, cv);
		
		//只保留24个点数据
		Cursor c = sql.rawQuery("SELECT * FROM LogLevel", null);
		// Trims the table to 24 rows by deleting, for each surplus row, the rows matching the time
		// of the next row the query returns. Example: 25 rows give del = 1, so rows with the first
		// returned time are deleted. Deletion matches on time, so every row with that same
		// timestamp is removed.
		int count = c.getCount();
		if(count>24){
			int del = count-24;
			c.moveToFirst();
			for(int i=0; i<del; i++){
				sql.delete("LogLevel", "time=?", new String[]{c.getString(0)});
				c.moveToNext();
			}
		}
		c.close();
		sql.close();
	}
	
	/**
	 * Applies one profile from a Bundle of switches, percentage volumes, brightness, timeout and
	 * rotation. It relies on the static managers and resolvers set in onCreate. Bluetooth, Wi-Fi,
	 * GPS and rotation change only when the current state differs from the requested one.
	 */
	public static void excuteSwitch(Bundle data)
	{  
		if (data.getBoolean("bl"))
		{    
			if (!boot_status()) bluetooth.enable();
		}else if (boot_status()) bluetooth.disable();
		
		
		if (data.getBoolean("wi"))
		{    
			if (!wifi_status()) mWifiManager.setWifiEnabled(true);
		}else if (wifi_status()) mWifiManager.setWifiEnabled(false);
		
		
		// Master sync is written every time, even when it already has the requested value.
		if (data.getBoolean("sync"))  ContentResolver.setMasterSyncAutomatically(true);
			else  ContentResolver.setMasterSyncAutomatically(false);
			
			
		if (data.getBoolean("gps"))
		{    
			// Because toggleGPS flips the state, it must only be called on a mismatch.
			if (!gps_status())toggleGPS(context);
		}else if (gps_status()) toggleGPS(context);
		

		
		 // Bundle volumes are percentages scaled to each stream's maximum. Example: a maximum of
		 // 15 and "vo" 50 give 15/100f*50 = 7.5.
		 vol_execute[0] = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING)/100f*data.getInt("vo");
		 vol_execute[1] = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)/100f*data.getInt("no");
		 vol_execute[2] = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/100f*data.getInt("me");
		 vol_execute[3] = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)/100f*data.getInt("al");
		 vol_execute[4] = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)/100f*data.getInt("ca");
		 vol_execute[5] = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)/100f*data.getInt("sy");
		 for (int i=0;i<vol_execute.length;i++)
        {
         // The cast truncates, so 7.5 is set as 7.
         int vol_temp = (int) vol_execute[i];
			switch (i)
			{
				case 0:  mAudioManager.setStreamVolume(AudioManager.STREAM_RING, vol_temp, 0);   
					break;

				case 1:  mAudioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, vol_temp, 0);   
					break;

				case 2:  mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol_temp, 0);   
					break;

				case 3:  mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, vol_temp, 0);   
					break;

				case 4:  mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, vol_temp, 0);   
					break;

				case 5:  mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, vol_temp, 0); 
					break;

				default:
					break;
			}
        }
        
        // "bri" is written as the raw system brightness value.
        Settings.System.putInt(contentResolver,
			Settings.System.SCREEN_BRIGHTNESS,
			data.getInt("bri"));
       
        Log.i("www","执行改变时间"+data.getInt("tim"));
        // "tim" is in seconds: 0 writes -1 and anything else is multiplied by 1000, so 30 becomes
        // 30000 ms.
        if(data.getInt("tim")==0){
			Settings.System.putInt(contentResolver_time,  
			Settings.System.SCREEN_OFF_TIMEOUT, -1);  
		}else {
			Settings.System.putInt(contentResolver_time,  
			Settings.System.SCREEN_OFF_TIMEOUT, data.getInt("tim")*1000);  
		}
        
	
	
        
        // Rotation is written only when auto-rotate differs from "ori".
        if (data.getBoolean("ori")){    
			if (!getOrientaiton(context))setOrientaiton(true);
		}else if (getOrientaiton(context)) setOrientaiton(false);


	   //执行信号监测
       if (data.getBoolean("low_si")) {
			// Registers the listener for signal-strength updates.
			onTel();
		} else {
			// Clearing listen_signal keeps a later onCreate from starting the signal listener
			// again.
			listen_signal = false;
			
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}

	}
	
	/**
	 * Scans the PROFILE table for a row whose tag is 1. If one exists, it returns the name stored
	 * under "itemname" in the package preferences, defaulting to the edit_default string;
	 * otherwise it returns an empty string.
	 */
	public String get_select_mode()
	{
		String mode_name = new String();
		
    	sql = openOrCreateDatabase("OBBOOST_jeson", MODE_PRIVATE, null);

		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		cursor = sql.rawQuery("SELECT * FROM PROFILE", null);
		cursor.moveToFirst();
		sql.close();
		
		if (cursor.getCount() > 0) {
			do {
				// Column 2 is tag, following the column order _id, name, tag.
				if (cursor.getInt(2) == 1) {
					MainActivity.MainDeploy = getSharedPreferences(getPackageName(), MODE_PRIVATE);
					mode_name = MainActivity.MainDeploy.getString("itemname", getResources()
							.getString(R.string.edit_default));
					 
					break;
				}
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return mode_name ;
		}
	
	/**
	 * Snapshots the current device state into the default profile's preferences, using the same
	 * units excuteSwitch expects back: volumes as percentages and the timeout in seconds.
	 */
	private void getSystemProfile()
	
	{
		main_bluetooth_switch=boot_status();
	    main_wifi_switch=wifi_status();
		main_autosync_switch=getSyncState(this);
	    main_gps_switch=gps_status();
         ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(getResources().getString(R.string.edit_default), MODE_PRIVATE);
         
         ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("bluetooth_statu", main_bluetooth_switch).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("wifi_statu", main_wifi_switch).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("autosync_statu", main_autosync_switch).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("gps_statu", main_gps_switch).commit();
         
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("volum_statu",get_six_vol(AudioManager.STREAM_RING)).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("noti_statu",get_six_vol(AudioManager.STREAM_NOTIFICATION)).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("media_statu",get_six_vol(AudioManager.STREAM_MUSIC)).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("alarm_statu",get_six_vol(AudioManager.STREAM_ALARM)).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("call_statu",get_six_vol(AudioManager.STREAM_VOICE_CALL)).commit();
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("system_statu",get_six_vol(AudioManager.STREAM_SYSTEM)).commit();
         
         
         int bri_server = android.provider.Settings.System.getInt(
        		 getContentResolver(),                       
        		 Settings.System.SCREEN_BRIGHTNESS,  0);
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("brightness_statu",bri_server).commit();
         // A missing timeout yields -2, and integer division makes it 0; a stored 0 is later
         // written back as -1 by excuteSwitch.
         int outtime=Settings.System.getInt(getContentResolver(),  
                 Settings.System.SCREEN_OFF_TIMEOUT, -2)/1000; 
         ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("timeout_statu",outtime).commit();
         
         ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("orie_statu", getOrientaiton(this)).commit();
         
	
		
		
	}
	
	/**
	 * Converts a stream's volume to a percentage of its maximum with integer division. Example: 7
	 * of 15 gives 700/15 = 46.
	 */
	private int get_six_vol(int vol_mode)
	{
		int max_volum = mAudioManager.getStreamMaxVolume(vol_mode);
		int volum = mAudioManager.getStreamVolume(vol_mode);
		return volum*100/max_volum;
	}	
	
	public static boolean wifi_status()
	{
	  // Wi-Fi counts as on only if it is enabled and its state is already WIFI_STATE_ENABLED.
	  return mWifiManager.isWifiEnabled()&&mWifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLED;
	}
	
	/**
	 * Only an isEnable result of 1 counts as on; any other value returns false.
	 */
	public static boolean boot_status()
	{
		boolean temp=false;
     if (Bluetooth.isEnable()==1) { temp= true; }
		else  if (Bluetooth.isEnable()==0) { temp= false; }
	  
	  return temp;
	} 
	

	/**
	 * Returns false unless background data is allowed and SDK is 5 or more. In that case it reads
	 * the static getMasterSyncAutomatically by reflection; invoke ignores its receiver argument
	 * for a static method. Any exception is swallowed, and the method then returns false.
	 */
	public static boolean getSyncState(Context context) {  
		boolean state = false;  
		try {  
			boolean data = getBackgroundDataState(context);  
			if (Integer.parseInt(Build.VERSION.SDK) >= 5 && data) {
				Log.i("www","自动同步进来了");
				Class<?> clazz = Class.forName("android.content.ContentResolver");  
				Method method = clazz.getMethod("getMasterSyncAutomatically");  
				state = (Boolean) method.invoke(0);
				
			    Log.i("www","自动同步状态"+state);
			}  
		} catch (Exception e) {  
		} 
		return state;  
	}


	public static boolean getBackgroundDataState(Context context) {  
		ConnectivityManager service = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		return  service.getBackgroundDataSetting();  
	}   
	
	//gps
		public static  boolean gps_status() {  
			// GPS counts as enabled when the allowed-providers setting contains the GPS provider
			// name; a null setting means disabled.
			boolean isEnable=false;
	        String allowedProviders = Settings.Secure.getString(contentRe,Settings.Secure.LOCATION_PROVIDERS_ALLOWED);  
	        Log.v("GPS", String.valueOf(allowedProviders));  
	        if(allowedProviders!=null){
	        	isEnable=allowedProviders.contains(LocationManager.GPS_PROVIDER);
	        }
			return isEnable; 
	    }

	    /**
	     * Sends a pending broadcast to the system settings widget provider. Callers treat it as a
	     * flip and check gps_status first.
	     */
	    public static void toggleGPS(Context context) {  
	        Intent gpsIntent = new Intent();  
	        gpsIntent.setClassName("com.android.settings",  
	                "com.android.settings.widget.SettingsAppWidgetProvider");  
	        gpsIntent.addCategory(Intent.CATEGORY_ALTERNATIVE);  
	        gpsIntent.setData(Uri.parse("custom:3"));  
	        try {  
	            PendingIntent.getBroadcast(context, 0, gpsIntent, 0).send();  
	        } catch (PendingIntent.CanceledException e) {  
	            e.printStackTrace();  
	        }  
	    }

		/**
		 * A missing setting reads as 0, which means auto-rotate is off.
		 */
		public static boolean getOrientaiton(Context context){
			int isRotate=Settings.System.getInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION,0);

			return isRotate!=0;


		}

		/**
		 * Uses the static context, so it needs onCreate to have run.
		 */
		public static void setOrientaiton(boolean is){
			Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
					is?1:0);
		}
		
		private void init() {	
			// Creates the managers that the static status and switch helpers read.
			mWifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			bluetooth =  new Bluetooth(this);
			contentResolver = getContentResolver();
			contentResolver_time = getContentResolver();
		}
		
		//设置飞行模式
        public static void setAirplaneState(Context context, boolean isEnable) {
			// Writes the airplane setting first and then broadcasts the change action.
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, isEnable?1:0);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);

			context.sendBroadcast(intent);
		}
		//获取飞行模式状态
		public static boolean getAirplaneState(Context context){
			// A missing setting reads as -1, which is reported as not in airplane mode.
			int enableInt = Settings.System.getInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, -1);

			return enableInt==1;

		}
		
		/**
		 * Looks up the selected profile on every callback, so threshold and switch changes take
		 * effect on the next reading.
		 */
		private class MyPhoneStateListener extends PhoneStateListener {

			@Override
			public void onSignalStrengthsChanged(SignalStrength signalStrength) {
				String name=get_select_mode();
				Log.i("www","信号监听  模式名称"+name);
                Shared_Profile_Manager=getShared(name);
			    super.onSignalStrengthsChanged(signalStrength);
			    int asu= signalStrength.getGsmSignalStrength();
				// Converts GSM asu to dBm as asu*2-113; asu 5 gives -103 and asu 0 gives -113.
				signal_dbm = asu * 2 - 113;
				Log.i("www","当前信号值"+signal_dbm);
				// The threshold defaults to -113, and no asu of 0 or more yields less than that.
				// isWeakSignal only changes on a reading below the threshold, and the "phone_signal"
				// flag decides its value.
				if (signal_dbm < Shared_Profile_Manager.getInt("Low_Threshold_statu",-113)) {
					if(Shared_Profile_Manager.getBoolean("phone_signal", false)){
						 isWeakSignal=true;
					   }else{
						 isWeakSignal=false;
					   }
				}
				
			}

		}
		
		/**
		 * Registers the shared listener on the shared TelephonyManager; both must already be set
		 * by onCreate.
		 */
		public static void onTel(){
		 Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	  }
		
		
		private SharedPreferences getShared(String name) {
			return getSharedPreferences(name, MODE_PRIVATE);
		}

		/***
		 * 
		 * @param isStart
		 *            true:开始检测信号,false关闭检测信号
		 */
		public void checkSignal(boolean isStart) {
			// The profile is read once here, so the check period is fixed when the timer starts:
			// "Low_Duration_statu" seconds, default 50, giving 50000 ms.
			String name=get_select_mode();
			ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(name, MODE_PRIVATE);
			if (isStart) {
				// Each start creates a new timer and task, and the stop branch cancels whichever
				// ones are stored.
				timer = new Timer();
				timerTask = new TimerTask() {
					
					@Override
					public void run() {

						// One low reading is acted on at most once, because isWeakSignal is cleared
						// after each check, whether or not airplane mode was switched.
						if (isWeakSignal) {
							// This compares with <= while the listener uses <. A reading exactly
							// at the threshold only passes here if isWeakSignal was already set.
							if (signal_dbm <=ProfileManagerActivity.Shared_Profile_Manager.getInt("Low_Threshold_statu",-113)) {
								if (!getAirplaneState(BatterySaverService.this)) {

									// Turns airplane mode on, then a one-shot timer turns it off
									// after "Low_Ariplane_statu" seconds (default 300, or 300000
									// ms).
									setAirplaneState(BatterySaverService.this,true);
									timerTask_airplane = new TimerTask() {

										@Override
										public void run() {
											setAirplaneState(
													BatterySaverService.this,
													false);
										}
									};
									timer_airplane = new Timer();
									timer_airplane.schedule(
											timerTask_airplane,
											ProfileManagerActivity.Shared_Profile_Manager.getInt("Low_Ariplane_statu",
													300) * 1000);


								}
							}
							isWeakSignal = false;
						}

					}
				};
				timer.schedule(timerTask, 0, ProfileManagerActivity.Shared_Profile_Manager.getInt("Low_Duration_statu",
						50) * 1000);

			} else {
				// Stopping without a prior start finds a null timer and does nothing.
				if (timer != null) {
					timerTask.cancel();
					timer.cancel();
					timerTask = null;
					timer = null;
				}

			}

		}


		
}
