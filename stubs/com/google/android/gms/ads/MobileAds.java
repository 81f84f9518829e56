// Stand-in for the ads SDK (not served here): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here, unlike the SDK, which starts its ad setup.
     */
    public static void initialize(Context context) {
    }
}
