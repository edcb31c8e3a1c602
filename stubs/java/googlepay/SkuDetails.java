package googlepay;

/** Part of the billing stand-in (see IabHelper): what the store says of an item it sells. */
public class SkuDetails {
    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
