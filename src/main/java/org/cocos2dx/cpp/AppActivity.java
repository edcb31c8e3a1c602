package org.cocos2dx.cpp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import ads.RewardedVideoAd;
import cylario.InstallittledotCfi;
import cylario.litdotDevInfo;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: the engine activity the native game runs in. It joins the bridge at start and holds
 * what the bridge calls on it; results reach the game through litdotDevInfo's native callbacks,
 * posted on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    /** Status of a Facebook login or link share, as facebookret and ldshareTofbCallBack send it. */
    public static final String FB_SUCCESS = "0";
    public static final String FB_CANCEL = "1";
    public static final String FB_ERROR = "2";

    private static final int RC_PHOTO = 10002;

    private final RewardedVideoAd videoAd = new RewardedVideoAd();
    private final ShareDialog linkDialog = new ShareDialog(this);
    private final ShareDialog imageDialog = new ShareDialog(this);
    private final GameRequestDialog requestDialog = new GameRequestDialog(this);
    private String sharingImage = "";

    /** A Facebook callback: a cancel and an error both end in failed(status, error). */
    private static <T> FacebookCallback<T> facebookResult(Consumer<T> succeeded, BiConsumer<String, String> failed) {
        return new FacebookCallback<T>() {
            public void onSuccess(T result) {
                succeeded.accept(result);
            }

            public void onCancel() {
                failed.accept(FB_CANCEL, "cancelled");
            }

            public void onError(FacebookException error) {
                failed.accept(FB_ERROR, error.getMessage());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        litdotDevInfo.loadldCPID(this);
        litdotDevInfo.UUID = InstallittledotCfi.id();
        readInviteTid(getIntent());

        LoginManager.getInstance().registerCallback(facebookResult(result -> {
            AccessToken token = result.getAccessToken();
            String name = Profile.getCurrentProfile().getName();
            runOnGLThread(() -> litdotDevInfo.facebookret(FB_SUCCESS, token.getUserId(), name, token.getToken()));
        }, (status, error) -> runOnGLThread(() -> litdotDevInfo.facebookret(status, "", "", ""))));
        linkDialog.registerCallback(facebookResult(
                result -> runOnGLThread(() -> litdotDevInfo.ldshareTofbCallBack(FB_SUCCESS)),
                (status, error) -> runOnGLThread(() -> litdotDevInfo.ldshareTofbCallBack(status))));
        imageDialog.registerCallback(facebookResult(result -> {
            String image = sharingImage;
            runOnGLThread(() -> litdotDevInfo.shareImageToFbCallback(image));
        }, (status, error) -> runOnGLThread(() -> litdotDevInfo.shareImageToFbCallback(""))));
        requestDialog.registerCallback(facebookResult(
                result -> runOnGLThread(() -> litdotDevInfo.retInviteReferral(result.getRequestId(), "")),
                (status, error) -> runOnGLThread(() -> litdotDevInfo.retInviteReferral("", error))));
        videoAd.load();
    }

    /** A tapped invite notification starts or resumes the game with the int extra "tid". */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readInviteTid(intent);
    }

    private static void readInviteTid(Intent intent) {
        if (intent.hasExtra("tid"))
            litdotDevInfo.inviteTid = intent.getIntExtra("tid", -1);
    }

    public void shareToFB(String url, String title, String description, String picture) {
        linkDialog.show(new ShareLinkContent(Uri.parse(url), title, description, Uri.parse(picture)));
    }

    public void shareImageToFacebook(String image, String msg) {
        sharingImage = image;
        imageDialog.show(new SharePhotoContent(BitmapFactory.decodeFile(image), msg));
    }

    /** ids are the friends' ids, comma-separated. */
    public void inviteFriend(String ids, String msg) {
        requestDialog.show(new GameRequestContent(msg, Arrays.asList(ids.split(","))));
    }

    public boolean isldAdVideoready() {
        return videoAd.isLoaded();
    }

    /** Once the ad has played to the end the game is told, and the next ad loads. */
    public void showldVideoAd() {
        videoAd.show(() -> {
            runOnGLThread(litdotDevInfo::adVideoComp);
            videoAd.load();
        });
    }

    /** Type 1 takes a photo with the camera, any other type picks one from the gallery. */
    public void getLocalPic(int type) {
        Intent intent = type == 1 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK).setType("image/*");
        startActivityForResult(intent, RC_PHOTO);
    }

    /** The picture that comes back goes to the game as RGBA bytes; a cancelled pick sends nothing. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_PHOTO || resultCode != RESULT_OK || data == null)
            return;
        try {
            Bitmap bitmap = data.getData() != null
                    ? BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()))
                    : (Bitmap) data.getExtras().get("data");
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            byte[] rgba = new byte[argb.length * 4];
            for (int i = 0; i < argb.length; i++) {
                rgba[4 * i] = (byte) (argb[i] >> 16);
                rgba[4 * i + 1] = (byte) (argb[i] >> 8);
                rgba[4 * i + 2] = (byte) argb[i];
                rgba[4 * i + 3] = (byte) (argb[i] >>> 24);
            }
            runOnGLThread(() -> litdotDevInfo.transferPic(rgba, width, height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
