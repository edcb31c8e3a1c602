package com.facebook.share.model;

/** Stand-in for the Facebook SDK (see com.facebook.AccessToken): what a share dialog posts. */
public abstract class ShareContent {
}
