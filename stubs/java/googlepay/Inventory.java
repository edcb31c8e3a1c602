package googlepay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the billing stand-in (see IabHelper): the details and owned purchases a query found. */
public class Inventory {
    final Map<String, SkuDetails> details = new LinkedHashMap<>();
    final Map<String, Purchase> purchases = new HashMap<>();

    public List<String> getAllSkus() {
        return new ArrayList<>(details.keySet());
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
