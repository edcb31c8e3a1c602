package com.facebook.share.model;

import android.graphics.Bitmap;

/** Stand-in for the Facebook SDK (see com.facebook.AccessToken): an image to share with a caption. */
public class SharePhotoContent extends ShareContent {
    public final Bitmap bitmap;
    public final String caption;

    public SharePhotoContent(Bitmap bitmap, String caption) {
        this.bitmap = bitmap;
        this.caption = caption;
    }
}
