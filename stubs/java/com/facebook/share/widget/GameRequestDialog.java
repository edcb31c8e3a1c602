package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

/**
 * Stand-in for the Facebook SDK's game request dialog (see com.facebook.AccessToken): it sends the
 * request for the signed-in account at once, and fails with none.
 */
public class GameRequestDialog {
    private static int requests;
    private FacebookCallback<Result> callback;

    public static class Result {
        private final String requestId;

        public Result(String requestId) {
            this.requestId = requestId;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        if (AccessToken.getCurrentAccessToken() == null)
            callback.onError(new FacebookException("Not logged in"));
        else
            callback.onSuccess(new Result(String.valueOf(++requests)));
    }
}
