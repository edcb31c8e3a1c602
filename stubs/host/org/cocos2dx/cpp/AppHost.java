package org.cocos2dx.cpp;

import android.content.Intent;

import cylario.litdotDevInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): Robolectric, standing in for Android, launches AppActivity as a
 * phone would; the bridge is then called as the game calls it, and what the app computed is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        System.out.println("channel: cid " + litdotDevInfo.getlitdotCid() + ", pid " + litdotDevInfo.getlitdotPic());
        System.out.println("version: " + litdotDevInfo.getGameVersion() + " (code " + litdotDevInfo.getVersionCode() + ")");
        System.out.println("UUID: " + litdotDevInfo.getlitdotUUID());
        System.out.println("language: " + litdotDevInfo.getLitDotLan());
    }
}
