// Stand-in for the AppLovin SDK's entry point: init answers at once, no networks to debug.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class AppLovinSdk {
  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }

  private static final AppLovinSdk INSTANCE = new AppLovinSdk();
  private Context context;
  private String mediationProvider;
  private final AppLovinTargetingData targetingData = new AppLovinTargetingData();
  private final AppLovinUserService userService = new AppLovinUserService();

  public static AppLovinSdk getInstance(Context context) {
    INSTANCE.context = context.getApplicationContext();
    return INSTANCE;
  }

  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    new Handler(Looper.getMainLooper())
        .post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
  }

  public String getMediationProvider() {
    return mediationProvider;
  }

  public void setMediationProvider(String mediationProvider) {
    this.mediationProvider = mediationProvider;
  }

  public AppLovinTargetingData getTargetingData() {
    return targetingData;
  }

  public AppLovinUserService getUserService() {
    return userService;
  }

  /**
   * The real SDK opens its mediation debugger screen here; this stub only shows a toast.
   */
  public void showMediationDebugger() {
    Toast.makeText(context, "Mediation debugger: no networks (stand-in SDK)", Toast.LENGTH_LONG).show();
  }
}
