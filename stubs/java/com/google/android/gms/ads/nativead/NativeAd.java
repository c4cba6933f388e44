// Stand-in for Google Mobile Ads: a native ad whose only asset is the headline "Ad".
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  public String getHeadline() {
    return "Ad";
  }

  public void destroy() {}
}
