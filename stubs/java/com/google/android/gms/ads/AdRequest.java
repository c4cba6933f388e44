// Stand-in for Google Mobile Ads: an ad request; keywords have no effect here.
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    public Builder addKeyword(String keyword) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
