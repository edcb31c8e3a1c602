/*
 * Covers the rewarded video, photo capture and pick, vibration and the phone number. An ad load is
 * posted to the main looper and only takes effect when that looper runs, which nativeCalls makes
 * happen; photo results reach onActivityResult through receiveResult, and their pixels come back
 * through transferPic.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import cylario.litdotDevInfo;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowTelephonyManager;

public class MediaTest extends RunningApp {
    @Test
    public void rewardedVideoPlaysToTheEndThenTheNextLoads() {
        assertEquals(1, litdotDevInfo.isldvdoadreadyNow());
        // Showing uses the ad up and posts the next load, which has not run yet, so ready reads 0
        // and the second show does nothing; nativeCalls then runs the one adVideoComp and the
        // pending load, making the ad ready again.
        litdotDevInfo.showldvdoadNow();
        assertEquals(0, litdotDevInfo.isldvdoadreadyNow());
        litdotDevInfo.showldvdoadNow();
        assertEquals(1, nativeCalls("adVideoComp").size());
        assertEquals(1, litdotDevInfo.isldvdoadreadyNow());
    }

    private IntentForResult photoRequest(int type) {
        litdotDevInfo.getLocallitdotPhoto(type);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryPictureReachesTheGameAsRgba() throws Exception {
        IntentForResult pick = photoRequest(2);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The PNG is two pixels wide and one high; each ARGB int becomes bytes R, G, B, A, so
        // 0xFF112233 gives 11 22 33 FF, followed by width 2 and height 1.
        Uri picture = Uri.fromFile(png(0xFF112233, 0xFF445566));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        List<Object> pic = nativeCalls("transferPic").get(0);
        assertArrayEquals(new byte[] {0x11, 0x22, 0x33, (byte) 0xFF, 0x44, 0x55, 0x66, (byte) 0xFF}, (byte[]) pic.get(1));
        assertEquals(List.of(2, 1), pic.subList(2, 4));
    }

    @Test
    public void cameraPhotoReachesTheGameAndACancelDoesNot() {
        IntentForResult capture = photoRequest(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // With no data uri the activity takes the Bitmap from the data extra; the cancelled pick
        // that follows returns early, so exactly one transferPic arrives, sized 3 by 2.
        Bitmap photo = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(activity).receiveResult(photoRequest(2).intent, Activity.RESULT_CANCELED, null);
        List<List<Object>> pics = nativeCalls("transferPic");
        assertEquals(1, pics.size());
        assertEquals(List.of(3, 2), pics.get(0).subList(2, 4));
    }

    @Test
    public void vibrateBuzzes() {
        litdotDevInfo.vibrate();
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void phoneNumberNeedsThePhoneStatePermission() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // Without READ_PHONE_STATE a set number still reads as empty; once granted, a null line
        // number also comes back as an empty string, not null.
        phone.setLine1Number("+15550100");
        assertEquals("", litdotDevInfo.getNativePhoneNumber());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("+15550100", litdotDevInfo.getNativePhoneNumber());
        phone.setLine1Number(null);
        assertEquals("", litdotDevInfo.getNativePhoneNumber());
    }
}
