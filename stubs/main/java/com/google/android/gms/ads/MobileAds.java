// Stand-in for AdMob's set-up (an ad service, not rebuilt): does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores both arguments, unlike AdMob, which starts its ads SDK here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
