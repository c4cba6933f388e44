// Stand-in for AppLovin MAX: a native ad template view, a plain placeholder labelled "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
  MaxNativeAdView(Context context) {
    super(context);
    TextView label = new TextView(context);
    label.setText("Ad");
    label.setGravity(Gravity.CENTER);
    label.setBackgroundColor(Color.LTGRAY);
    addView(label, new LayoutParams(-1, -1));
  }
}
