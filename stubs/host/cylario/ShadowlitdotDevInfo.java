package cylario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side under Robolectric: each native callback of litdotDevInfo is
 * recorded with its arguments, in the order the GL thread ran them.
 */
@Implements(litdotDevInfo.class)
public class ShadowlitdotDevInfo {
    /** Each call: its name, then its arguments. */
    public static final List<List<Object>> calls = new ArrayList<>();

    private static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Implementation
    protected static void retInviteReferral(String ret, String error) {
        record("retInviteReferral", ret, error);
    }

    @Implementation
    protected static void paylitdotNotify(String ret) {
        record("paylitdotNotify", ret);
    }

    @Implementation
    protected static void facebookret(String ret, String id, String name, String token) {
        record("facebookret", ret, id, name, token);
    }

    @Implementation
    protected static void transferPic(byte[] picData, int width, int height) {
        record("transferPic", picData, width, height);
    }

    @Implementation
    protected static void adVideoComp() {
        record("adVideoComp");
    }

    @Implementation
    protected static void shareImageToFbCallback(String img) {
        record("shareImageToFbCallback", img);
    }

    @Implementation
    protected static void ldshareTofbCallBack(String status) {
        record("ldshareTofbCallBack", status);
    }

    @Implementation
    protected static void updateldGoodsinfo(String jsGoods) {
        record("updateldGoodsinfo", jsGoods);
    }
}
