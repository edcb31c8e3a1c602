package com.facebook.share;

/** Stand-in for the Facebook SDK (see com.facebook.AccessToken): what a share answers. */
public interface Sharer {
    class Result {
    }
}
