package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK's share dialog (see com.facebook.AccessToken): it posts for the
 * signed-in account at once, and fails with none.
 */
public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        if (AccessToken.getCurrentAccessToken() == null)
            callback.onError(new FacebookException("Not logged in"));
        else
            callback.onSuccess(new Sharer.Result());
    }
}
