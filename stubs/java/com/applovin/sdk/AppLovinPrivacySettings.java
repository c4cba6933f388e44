// Stand-in for the AppLovin SDK: privacy settings; nothing reads the consent here.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
  public static void setHasUserConsent(boolean hasUserConsent, Context context) {}
}
