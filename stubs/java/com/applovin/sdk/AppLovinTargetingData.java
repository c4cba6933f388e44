// Stand-in for the AppLovin SDK: targeting data (keywords).
package com.applovin.sdk;

import java.util.List;

public class AppLovinTargetingData {
  private List<String> keywords;

  public List<String> getKeywords() {
    return keywords;
  }

  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }
}
