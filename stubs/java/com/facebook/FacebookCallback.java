package com.facebook;

/** Stand-in for the Facebook SDK (see AccessToken): how a login, share or request ends. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
