package googlepay;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's billing service and its helper, which are not here. The store sells
 * nothing and a purchase answers unpaid unless a test said otherwise (sell, payNextPurchase).
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final Map<String, String> prices = new HashMap<>();
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static boolean payNext;
    private static int orders;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** The store sells sku at price from now on; only a test calls this. */
    public static void sell(String sku, String price) {
        prices.put(sku, price);
    }

    /** The next purchase is paid; only a test calls this. */
    public static void payNextPurchase() {
        payNext = true;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup done"));
    }

    /** Details of the asked skus that the store sells, and every owned purchase. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
            QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : moreItemSkus) {
            if (querySkuDetails && prices.containsKey(sku))
                inventory.details.put(sku, new SkuDetails(prices.get(sku)));
        }
        inventory.purchases.putAll(owned);
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Query done"), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) {
        boolean paid = payNext && prices.containsKey(sku);
        payNext = false;
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid: " + sku), null);
            return;
        }
        Purchase purchase = new Purchase(sku, extraData, "GPA." + (++orders));
        owned.put(sku, purchase);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (owned.remove(purchase.getSku(), purchase))
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed " + purchase.getSku()));
        else
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Not owned: " + purchase.getSku()));
    }
}
