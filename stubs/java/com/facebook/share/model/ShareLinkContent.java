package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK (see com.facebook.AccessToken): a web page to share. */
public class ShareLinkContent extends ShareContent {
    public final Uri contentUrl;
    public final String title;
    public final String description;
    public final Uri imageUrl;

    public ShareLinkContent(Uri contentUrl, String title, String description, Uri imageUrl) {
        this.contentUrl = contentUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}
