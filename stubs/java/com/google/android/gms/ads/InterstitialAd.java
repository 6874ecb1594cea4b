// Stand-in for Google Mobile Ads' InterstitialAd (not served by the registries): no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest adRequest)
    {
    }

    public void setAdListener(AdListener adListener)
    {
    }

    /**
     * Always false, unlike the SDK.
     */
    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
