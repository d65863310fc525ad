/*
 * Stand-in for the ad service's banner view: not the ad service itself. It lays out as an empty
 * view and loads no ad, so the screens that add a banner run without the ad service.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
