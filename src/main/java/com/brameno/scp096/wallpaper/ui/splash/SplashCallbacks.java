package com.brameno.scp096.wallpaper.ui.splash;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.play.core.appupdate.a;
import com.google.android.play.core.tasks.c;
import com.google.android.ump.e;
import com.google.android.ump.f;
import com.google.android.ump.g;

// Forwards app update, consent and SDK initialization callbacks to SplashActivity.
public final class SplashCallbacks implements c, com.google.android.ump.c.a,
    AppLovinUserService.OnConsentDialogDismissListener, f, com.google.android.ump.c.b,
    AppLovinSdk.SdkInitializationListener, g {
  /**
   * Every callback only forwards to a static SplashActivity method with this activity. The
   * handling logic lives there.
   */
  public final SplashActivity activity;

  public SplashCallbacks(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    // Unchecked cast. A result of any other type throws ClassCastException.
    SplashActivity.m(activity, (a)result);
  }

  public void onConsentFormLoadSuccess(com.google.android.ump.b form) {
    SplashActivity.j(activity, form);
  }

  public void onConsentFormLoadFailure(e formError) {
    SplashActivity.p(activity, formError);
  }

  public void onDismiss() {
    SplashActivity.g(activity);
  }

  public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    SplashActivity.k(activity, configuration);
  }
}
