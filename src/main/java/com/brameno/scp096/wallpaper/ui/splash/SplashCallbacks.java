/*
 * Implements seven listener interfaces from Play Core, the User Messaging Platform and AppLovin in
 * one object. Each of its five callbacks calls a static SplashActivity handler with the stored
 * activity and the callback's argument, if it has one. One method can satisfy several interfaces
 * that declare the same signature, so a single instance can be registered with every SDK that
 * needs a listener.
 */
package com.brameno.scp096.wallpaper.ui.splash;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

// Forwards app update, consent and SDK initialization callbacks to SplashActivity.
public final class SplashCallbacks implements OnSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    AppLovinUserService.OnConsentDialogDismissListener, ConsentForm.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    AppLovinSdk.SdkInitializationListener, ConsentForm.OnConsentFormLoadFailureListener {
  public final SplashActivity activity;

  public SplashCallbacks(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    // The result is cast to AppUpdateInfo, so a listener registered on any other kind of task
    // fails with ClassCastException.
    SplashActivity.onAppUpdateInfoLoaded(activity, (AppUpdateInfo)result);
  }

  public void onConsentFormLoadSuccess(ConsentForm form) {
    SplashActivity.onAdmobConsentFormLoaded(activity, form);
  }

  public void onConsentFormLoadFailure(FormError formError) {
    SplashActivity.onAdmobConsentFormLoadFailed(activity, formError);
  }

  public void onDismiss() {
    SplashActivity.onApplovinConsentDialogDismissed(activity);
  }

  public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    SplashActivity.onApplovinSdkInitialized(activity, configuration);
  }
}
