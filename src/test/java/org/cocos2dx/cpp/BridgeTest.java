/*
 * Checks litdotDevInfo's device and launch calls against values set on Robolectric's shadows:
 * build fields, locale, telephony, connectivity and the package manager. RunningApp has launched
 * AppActivity before each test, so onCreate's calls have already run. Intents that a call launches
 * are read back in launch order through started(), and the in-game web page through the latest
 * dialog.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import cylario.litdotDevInfo;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

public class BridgeTest extends RunningApp {
    /**
     * Takes the oldest intent started through startActivity that nothing has read yet, or null
     * when none is left; each call consumes one, so each check must read its own call's intent
     * before the next call.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void readsTheChannelVersionAndInstallIdAtStart() {
        assertEquals(8, litdotDevInfo.getlitdotCid());
        assertEquals(249, litdotDevInfo.getlitdotPic());
        assertEquals("3.0.8", litdotDevInfo.getGameVersion());
        assertEquals(13, litdotDevInfo.getVersionCode());
        // startApp builds a second AppActivity whose onCreate assigns UUID again from
        // InstallittledotCfi.id(), so the 36-character id must stay the same across launches.
        String uuid = litdotDevInfo.getlitdotUUID();
        assertEquals(36, uuid.length());
        startApp();
        assertEquals(uuid, litdotDevInfo.getlitdotUUID());
    }

    @Test
    public void languageIsZeroOnlyForSimplifiedChinese() {
        // zh_CN gives 0 but zh_TW, the same language with another country, gives 1, so the check
        // looks beyond the language code.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals(0, litdotDevInfo.getLitDotLan());
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals(1, litdotDevInfo.getLitDotLan());
    }

    @Test
    public void deviceNameFallsBackToBrandThenFixedName() {
        // Traces the fallback chain: a non-empty model is returned; with the model empty the brand
        // is; with both empty the fixed name MyPhone.
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setVersionRelease("14");
        assertEquals("Pixel 8", litdotDevInfo.getDeviceldName());
        assertEquals("14", litdotDevInfo.getOSVersion());
        ShadowBuild.setModel("");
        ShadowBuild.setBrand("google");
        assertEquals("google", litdotDevInfo.getDeviceldName());
        ShadowBuild.setBrand("");
        assertEquals("MyPhone", litdotDevInfo.getDeviceldName());
    }

    @Test
    public void imsiIsReadOnlyWithPhoneStatePermission() {
        // The subscriber id is set before any permission is granted, so the first getImsiCode must
        // leave getldIMSI empty; after the grant getImsiCode runs again before getldIMSI is read.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("310260000000000");
        litdotDevInfo.getImsiCode();
        assertEquals("", litdotDevInfo.getldIMSI());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        litdotDevInfo.getImsiCode();
        assertEquals("310260000000000", litdotDevInfo.getldIMSI());
    }

    @Test
    public void macAddressIsTheFirstInterfaceWithOne() throws Exception {
        // Builds the expected value from the host's own interfaces: the first whose hardware
        // address has more than five bytes, or an empty string if none does.
        String expected = "";
        for (NetworkInterface net : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = net.getHardwareAddress();
            if (mac != null && mac.length > 5) {
                StringBuilder hex = new StringBuilder();
                // Six bytes as lowercase hex with no padding, joined by colons; & 0xff stops a
                // byte from sign-extending, so 0xAB prints ab, not ffffffab, and 0x02 prints 2.
                for (int i = 0; i < 6; i++)
                    hex.append(i == 0 ? "" : ":").append(Integer.toHexString(mac[i] & 0xff));
                expected = hex.toString();
                break;
            }
        }
        assertEquals(expected, litdotDevInfo.getMacldAddress());
    }

    @Test
    public void adapterTypeIsTwoForWifiOneForMobileZeroForNone() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each pass replaces the active network with a connected one of the loop's type; wifi must
        // give 2, mobile 1, and no network at all 0.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(type == ConnectivityManager.TYPE_WIFI ? 2 : 1, litdotDevInfo.getAdapterType());
        }
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, litdotDevInfo.getAdapterType());
    }

    @Test
    public void opensUrlsInTheBrowserAndInTheGame() {
        // The browser call must start an ACTION_VIEW intent with the exact url, while the in-game
        // call starts nothing and shows a WebViewDialog instead.
        litdotDevInfo.openlitdotURLInBrowser("https://example.com/news");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());

        litdotDevInfo.openUrlInLittleDot("https://example.com/event");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebViewDialog && dialog.isShowing());
        // WebViewDialog's setContentView makes its WebView the only child of the content frame,
        // and the shadow's last loaded url shows the constructor loaded the given url.
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/event", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void downloadUpdateUsesThePlayStoreWhenItResolves() {
        String url = "https://play.google.com/store/apps/details?id=com.example.game";
        // Nothing resolves the market: intent yet, so downloadUpdate opens the https url itself.
        litdotDevInfo.downloadUpdate(url, false);
        assertEquals(url, started().getDataString());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game")), store);
        litdotDevInfo.downloadUpdate(url, false);
        Intent market = started();
        assertEquals("market://details?id=com.example.game", market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());
    }

    @Test
    public void smsOpensTheMessagingAppWithTheBody() {
        litdotDevInfo.sensss("10086", "hello");
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void installedAppsAreFoundAndLaunched() {
        // Before the package manager knows com.example.other, the app counts as not installed and
        // launchApp starts nothing, so started() returns null.
        assertFalse(litdotDevInfo.isInstallApp("com.example.other"));
        litdotDevInfo.launchApp("com.example.other");
        assertNull(started());

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        // An activity with a MAIN and LAUNCHER filter makes the package both installed and
        // launchable; launchApp must then start that exact component and finish AppActivity.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        assertTrue(litdotDevInfo.isInstallApp("com.example.other"));
        litdotDevInfo.launchApp("com.example.other");
        assertEquals(main, started().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteTidIsHandedOnOnce() {
        // A second activity starts with tid 7, stored by onCreate's readInviteTid; the first read
        // hands it on and the next gives -1, and onNewIntent stores 9 the same way.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("tid", 7)).setup();
        assertEquals(7, litdotDevInfo.getInviteMsgTid());
        assertEquals(-1, litdotDevInfo.getInviteMsgTid());
        app.newIntent(new Intent().putExtra("tid", 9));
        assertEquals(9, litdotDevInfo.getInviteMsgTid());
    }

    @Test
    public void firebaseTokenStaysTheSame() {
        // Only a non-empty token that stays identical across two calls in one run is required.
        String token = litdotDevInfo.getFirebaseToken();
        assertNotEquals("", token);
        assertEquals(token, litdotDevInfo.getFirebaseToken());
    }
}
