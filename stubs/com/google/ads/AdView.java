// Stand-in for the ad service's banner view: the ad SDK is not served, and ads are not rebuilt.
// It only lets ConfigActivity place and release a banner; it fetches and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
    public AdView(final Activity activity, final AdSize adSize, final String adUnitId)
    {
        super(activity);
    }

    /**
     * Empty here; the SDK's loadAd requests and displays an ad.
     */
    public void loadAd(final AdRequest request)
    {
    }

    public void destroy()
    {
    }
}
