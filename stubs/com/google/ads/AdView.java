/*
 * Stand-in for the ad service's banner view: not the ad service itself. It loads no ad and takes no
 * height, so the screens that add a banner run and lay out without the ad service.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and ad unit id are ignored, while the real view keeps both to request and size its
	 * banner.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	/** Nothing was loaded, so there is nothing to release. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is whatever the parent offers, whatever the spec mode, where the real banner
		// measures to its ad size.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
	}
}
