package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's sign-in (the service can't run here). The device has no Facebook
 * account unless a test's own call gives it one; without one a login is cancelled. A login makes a
 * new token for the account.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private String accountId;
    private String accountName;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Gives the device a Facebook account, or takes it away with nulls; only a test calls this. */
    public void setAccount(String id, String name) {
        accountId = id;
        accountName = name;
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (accountId == null) {
            callback.onCancel();
            return;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), accountId);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(accountName));
        callback.onSuccess(new LoginResult(token));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
