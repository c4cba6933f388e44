// Stand-in for AppLovin MAX: loads a native ad (template view) at once, through the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
  private final Context context;
  private MaxNativeAdListener listener;

  public MaxNativeAdLoader(String adUnitId, Context context) {
    this.context = context;
  }

  public void setNativeAdListener(MaxNativeAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper())
        .post(() -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {}));
  }

  public void destroy() {}
}
