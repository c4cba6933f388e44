// Stand-in for Google Mobile Ads: loads a native ad at once, through the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  private final NativeAd.OnNativeAdLoadedListener listener;

  AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd() {}));
  }

  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener listener;

    public Builder(android.content.Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * The listener is dropped, so it never hears of a failure, unlike the real builder, which
     * reports load failures to it.
     */
    public Builder withAdListener(AdListener adListener) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(listener);
    }
  }
}
