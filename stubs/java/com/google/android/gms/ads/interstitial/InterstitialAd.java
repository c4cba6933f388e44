// Stand-in for Google Mobile Ads: an interstitial that loads at once and shows as a full-screen
// dialog labelled "Ad". A tap on it is a click and closes it; it also closes by Back or after
// 3 s. Load and show reach their callbacks through the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
  private FullScreenContentCallback callback;

  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public void show(Activity activity) {
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView label = new TextView(activity);
    label.setText("Ad");
    label.setGravity(Gravity.CENTER);
    label.setOnClickListener(v -> {
      callback.onAdClicked();
      dialog.dismiss();
    });
    dialog.setContentView(label);
    dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
    dialog.show();
    Handler main = new Handler(Looper.getMainLooper());
    main.post(callback::onAdShowedFullScreenContent);
    main.postDelayed(dialog::dismiss, 3000);
  }
}
