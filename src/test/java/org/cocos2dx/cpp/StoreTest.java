/*
 * Exercises litdotDevInfo's Google Play purchases with IabHelper: before each test mHelper is
 * nulled so no helper carries over, and sell makes gems_100 available at $0.99. payNextPurchase
 * makes the next purchase paid; a paid purchase ends in a paylitdotNotify notice, which notice()
 * parses.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cylario.litdotDevInfo;
import googlepay.IabHelper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends RunningApp {
    /**
     * One sold SKU, one with an empty identifier and one the store does not sell; only the sold
     * one may reach the goods list.
     */
    private static final String SKUS = "[{\"identifier\":\"gems_100\"},{\"identifier\":\"\"},{\"identifier\":\"unsold\"}]";

    @Before
    public void openStore() {
        litdotDevInfo.mHelper = null;
        IabHelper.sell("gems_100", "$0.99");
    }

    private static JSONObject notice(int index) throws Exception {
        return new JSONObject((String) nativeCalls("paylitdotNotify").get(index).get(1));
    }

    @Test
    public void goodsListHasThePricesTheStoreSells() throws Exception {
        litdotDevInfo.getGoodsFromGoogle(SKUS, "key");
        JSONArray goods = new JSONArray((String) nativeCalls("updateldGoodsinfo").get(0).get(1));
        assertEquals(1, goods.length());
        assertEquals("gems_100", goods.getJSONObject(0).getString("id"));
        assertEquals("$0.99", goods.getJSONObject(0).getString("price"));
    }

    @Test
    public void paidPurchaseIsConsumedThenNotified() throws Exception {
        litdotDevInfo.getGoodsFromGoogle(SKUS, "key");
        IabHelper.payNextPurchase();
        // The notice must carry the order id given here as order_data, the purchase's original
        // JSON with the SKU as productId, and a non-empty signature.
        litdotDevInfo.paylittledotnow("order-1", "gems_100", "info", 1, 0.99f, 0);
        JSONObject notice = notice(0);
        assertEquals("order-1", notice.getString("order_data"));
        assertEquals("gems_100", new JSONObject(notice.getString("mOriginalJson")).getString("productId"));
        assertTrue(notice.getString("mSignature").length() > 0);
    }

    @Test
    public void unpaidPurchaseShowsTheResultAndNotifiesNothing() throws Exception {
        litdotDevInfo.paylittledotnow("order-2", "gems_100", "info", 1, 0.99f, 0);
        // A purchase before any getGoodsFromGoogle fails with this exact toast text; after it, an
        // unpaid purchase shows a toast mentioning not paid, and neither sends a notice.
        assertEquals("เปิด Google Play ล้มเหลว", ShadowToast.getTextOfLatestToast());

        litdotDevInfo.getGoodsFromGoogle(SKUS, "key");
        litdotDevInfo.paylittledotnow("order-3", "gems_100", "info", 1, 0.99f, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not paid"));
        assertTrue(nativeCalls("paylitdotNotify").isEmpty());
    }

    @Test
    public void ownedPurchaseFoundByTheGoodsQueryIsConsumedOnce() throws Exception {
        IabHelper.payNextPurchase();
        // A paid purchase is launched straight through a fresh IabHelper with an empty listener;
        // two goods queries afterwards must still yield just one notice, carrying the order-4
        // payload given at launch.
        new IabHelper(activity, "key").launchPurchaseFlow(activity, "gems_100", 1, (result, purchase) -> { }, "order-4");
        litdotDevInfo.getGoodsFromGoogle(SKUS, "key");
        litdotDevInfo.getGoodsFromGoogle(SKUS, "key");
        assertEquals(1, nativeCalls("paylitdotNotify").size());
        assertEquals("order-4", notice(0).getString("order_data"));
    }
}
