/*
 * Stand-in for the ad service's banner sizes: not the ad service itself. Only the sizes that the
 * app names.
 */
package com.google.ads;

public class AdSize {

	/**
	 * These sizes carry no width or height, unlike the ad service, where BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
