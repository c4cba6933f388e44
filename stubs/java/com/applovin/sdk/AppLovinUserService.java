// Stand-in for the AppLovin SDK: user service; there is no consent dialog, so it is dismissed at once.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppLovinUserService {
  public interface OnConsentDialogDismissListener {
    void onDismiss();
  }

  public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
    new Handler(Looper.getMainLooper()).post(listener::onDismiss);
  }
}
