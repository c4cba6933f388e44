// Stand-in for Google Mobile Ads: a banner view that loads at once and shows a plain placeholder
// labelled "Ad" of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
  private AdSize adSize = AdSize.BANNER;
  private AdListener listener;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Unlike the real view, nothing is requested: an "Ad" label of the ad size is shown and a load
   * is always reported.
   */
  public void loadAd(AdRequest request) {
    removeAllViews();
    TextView label = new TextView(getContext());
    label.setText("Ad");
    label.setGravity(Gravity.CENTER);
    label.setBackgroundColor(Color.LTGRAY);
    float dp = getResources().getDisplayMetrics().density;
    addView(label, new LayoutParams((int) (adSize.width * dp), (int) (adSize.height * dp),
        Gravity.CENTER));
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.onAdLoaded();
    });
  }

  public void resume() {}

  public void pause() {}

  public void destroy() {
    listener = null;
    removeAllViews();
  }
}
