// Stand-in for the ads SDK (not served here): a banner that measures to its ad size and shows a
// plain grey placeholder; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        // Only the minimum size is set, as dp times density, rounded; for example, BANNER at
        // density 2 gives 640 by 100 pixels.
        setMinimumWidth(Math.round(size.width * density));
        setMinimumHeight(Math.round(size.height * density));
    }

    /**
     * The id is ignored here, while the real view keeps it for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Only paints the background grey, unlike the SDK, which requests an ad from the network.
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
    }
}
