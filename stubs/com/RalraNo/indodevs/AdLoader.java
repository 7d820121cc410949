/*
 * Stand-in for the ad service, which is not part of this app: no ad is loaded, and the ad area
 * stays empty.
 */
package com.RalraNo.indodevs;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader
{
	public static void loadContentAd(Activity activity, LinearLayout adLayout)
	{
	}
}
