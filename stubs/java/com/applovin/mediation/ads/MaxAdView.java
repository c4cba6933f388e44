// Stand-in for AppLovin MAX: a banner (full width x 50dp) or MREC (300 x 250dp) view that loads
// at once and shows a plain placeholder labelled "Ad".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
  private final MaxAdFormat format;
  private MaxAdViewAdListener listener;

  public MaxAdView(String adUnitId, MaxAdFormat adFormat, Activity activity) {
    super(activity);
    format = adFormat;
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  /**
   * Unlike the real SDK, which requests an ad over the network and can fail, this adds a grey "Ad"
   * label once and always reports a load.
   */
  public void loadAd() {
    if (getChildCount() == 0) {
      TextView label = new TextView(getContext());
      label.setText("Ad");
      label.setGravity(Gravity.CENTER);
      label.setBackgroundColor(Color.LTGRAY);
      float dp = getResources().getDisplayMetrics().density;
      boolean mrec = format == MaxAdFormat.MREC;
      addView(label, new LayoutParams(mrec ? (int) (300 * dp) : -1, (int) ((mrec ? 250 : 50) * dp),
          Gravity.CENTER));
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.onAdLoaded(new MaxAd() {});
    });
  }

  public void destroy() {
    listener = null;
    removeAllViews();
  }
}
