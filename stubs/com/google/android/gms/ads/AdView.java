// Stand-in for Google Mobile Ads: a loaded banner is a grey bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
    }

    public void loadAd(AdRequest request) {
        setMinimumHeight(150);
        setBackgroundColor(0xFF888888);
    }
}
