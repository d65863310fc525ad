/*
 * Reads the system airplane-mode setting through the given context's content resolver and reports
 * true only when it is on.
 */
package valnorio.batterysaver;

import android.content.Context;
import android.provider.Settings;

	public class FlightMode {

		/**
		 * 检测飞行模式
		 */
		@SuppressWarnings("deprecation")
		public static boolean flightMode_isEnable(Context context) {

			// A missing setting reads as -1, so only a stored 1 counts as airplane mode on.
			int enable = Settings.System.getInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, -1);

			return enable == 1;

		}

	}
