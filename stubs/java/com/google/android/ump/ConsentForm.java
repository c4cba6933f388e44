// Stand-in for the User Messaging Platform: a consent form and its listener types. The load
// listeners here extend UserMessagingPlatform's, so either kind is passed to loadConsentForm.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }

  interface OnConsentFormLoadSuccessListener
      extends UserMessagingPlatform.OnConsentFormLoadSuccessListener {}

  interface OnConsentFormLoadFailureListener
      extends UserMessagingPlatform.OnConsentFormLoadFailureListener {}

  void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
