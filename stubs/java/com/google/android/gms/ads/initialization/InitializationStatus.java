// Stand-in for Google Mobile Ads: the init result.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
