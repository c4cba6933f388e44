// Stand-in for the User Messaging Platform: a consent form error.
package com.google.android.ump;

public class FormError {
  private final String message;

  public FormError(int errorCode, String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
