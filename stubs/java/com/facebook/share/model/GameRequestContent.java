package com.facebook.share.model;

import java.util.List;

/** Stand-in for the Facebook SDK (see com.facebook.AccessToken): a game request to friends. */
public class GameRequestContent {
    public final String message;
    public final List<String> recipients;

    public GameRequestContent(String message, List<String> recipients) {
        this.message = message;
        this.recipients = recipients;
    }
}
