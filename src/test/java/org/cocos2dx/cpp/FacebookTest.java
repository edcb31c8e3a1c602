/*
 * Drives Facebook login, link share, image share and game requests through litdotDevInfo and
 * checks what reaches the game through the recorded native callbacks. noAccount clears the account
 * and the current token before each test, so each test starts signed out and a login is cancelled
 * until signIn gives LoginManager an account. Each share or request test calls once signed out and
 * once signed in, then checks both callbacks in that order.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.facebook.login.LoginManager;
import cylario.litdotDevInfo;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class FacebookTest extends RunningApp {
    @Before
    public void noAccount() {
        LoginManager.getInstance().setAccount(null, null);
        LoginManager.getInstance().logOut();
    }

    private static void signIn() {
        // setAccount alone signs nothing in; the login call makes the token and profile that
        // AppActivity's login callback reads.
        LoginManager.getInstance().setAccount("1001", "Dot");
        litdotDevInfo.litdotLoginfacebook();
    }

    @Test
    public void loginSendsTheAccountAndLogoutDropsTheToken() {
        signIn();
        String token = litdotDevInfo.getFacebookAccessToken();
        assertNotEquals("", token);
        // facebookret gets the account id, the profile name and the same token string that
        // getFacebookAccessToken returns.
        assertEquals(Arrays.asList("facebookret", AppActivity.FB_SUCCESS, "1001", "Dot", token), nativeCalls("facebookret").get(0));
        litdotDevInfo.litdotLogoutfacebook();
        assertEquals("", litdotDevInfo.getFacebookAccessToken());
    }

    @Test
    public void loginWithNoAccountIsCancelled() {
        litdotDevInfo.litdotLoginfacebook();
        // With no account LoginManager calls onCancel, so FB_CANCEL arrives with empty id, name
        // and token.
        assertEquals(Arrays.asList("facebookret", AppActivity.FB_CANCEL, "", "", ""), nativeCalls("facebookret").get(0));
        assertEquals("", litdotDevInfo.getFacebookAccessToken());
    }

    @Test
    public void linkShareFailsWithoutAnAccount() {
        litdotDevInfo.shareToFacebook("https://example.com/dot", "Dot", "A game", "https://example.com/dot.png");
        signIn();
        litdotDevInfo.shareToFacebook("https://example.com/dot", "Dot", "A game", "https://example.com/dot.png");
        assertEquals(Arrays.asList(Arrays.asList("ldshareTofbCallBack", AppActivity.FB_ERROR),
                Arrays.asList("ldshareTofbCallBack", AppActivity.FB_SUCCESS)), nativeCalls("ldshareTofbCallBack"));
    }

    @Test
    public void imageShareSendsTheImageOrNothing() {
        String image = "/sdcard/dot.png";
        litdotDevInfo.shareImageToFacebook(image, "My dot");
        signIn();
        litdotDevInfo.shareImageToFacebook(image, "My dot");
        assertEquals(Arrays.asList(Arrays.asList("shareImageToFbCallback", ""),
                Arrays.asList("shareImageToFbCallback", image)), nativeCalls("shareImageToFbCallback"));
    }

    @Test
    public void inviteSendsAGameRequest() {
        litdotDevInfo.inviteFriend("11,12", "Play with me");
        signIn();
        litdotDevInfo.inviteFriend("11,12", "Play with me");
        List<List<Object>> calls = nativeCalls("retInviteReferral");
        // The signed-out failure carries the message Not logged in; the signed-in call gets a
        // non-empty request id and an empty error.
        assertEquals(Arrays.asList("retInviteReferral", "", "Not logged in"), calls.get(0));
        assertNotEquals("", calls.get(1).get(1));
        assertEquals("", calls.get(1).get(2));
    }
}
