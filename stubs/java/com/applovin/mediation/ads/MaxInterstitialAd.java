// Stand-in for AppLovin MAX: an interstitial that loads at once and shows as a full-screen dialog
// labelled "Ad". A tap on it is a click and closes it; it also closes by Back or after 3 s.
// Load and display reach the listener through the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
  private final Activity activity;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final MaxAd ad = new MaxAd() {};
  private MaxAdListener listener;
  private boolean ready;

  public MaxInterstitialAd(String adUnitId, Activity activity) {
    this.activity = activity;
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    main.post(() -> {
      ready = true;
      listener.onAdLoaded(ad);
    });
  }

  public boolean isReady() {
    return ready;
  }

  public void showAd() {
    ready = false;
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView label = new TextView(activity);
    label.setText("Ad");
    label.setGravity(Gravity.CENTER);
    label.setOnClickListener(v -> {
      listener.onAdClicked(ad);
      dialog.dismiss();
    });
    dialog.setContentView(label);
    dialog.setOnDismissListener(d -> listener.onAdHidden(ad));
    dialog.show();
    main.post(() -> listener.onAdDisplayed(ad));
    main.postDelayed(dialog::dismiss, 3000);
  }

  public void destroy() {}
}
