// Stand-in for the User Messaging Platform (consent): consent is not required here and no
// consent form is available, so loading one fails. Answers reach the listeners through the main
// looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
  }

  public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError formError);
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return new ConsentInformation() {
      @Override
      public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
      }

      @Override
      public boolean isConsentFormAvailable() {
        return false;
      }

      @Override
      public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
          OnConsentInfoUpdateSuccessListener onSuccess,
          OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
      }
    };
  }

  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
      OnConsentFormLoadFailureListener onFailure) {
    new Handler(Looper.getMainLooper()).post(
        () -> onFailure.onConsentFormLoadFailure(new FormError(1, "No available form")));
  }
}
