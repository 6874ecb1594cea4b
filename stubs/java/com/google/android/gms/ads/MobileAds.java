// Stand-in for Google Mobile Ads' MobileAds (not served by the registries): nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    public static void initialize(Context context, String applicationCode)
    {
    }
}
