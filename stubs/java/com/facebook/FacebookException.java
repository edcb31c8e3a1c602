package com.facebook;

/** Stand-in for the Facebook SDK (see AccessToken): why a share or request failed. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
