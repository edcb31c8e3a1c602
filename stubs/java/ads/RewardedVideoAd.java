package ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the rewarded-video ad service: an ad arrives on the main looper, as a network load
 * would; a shown ad plays to the end at once and is then used up.
 */
public class RewardedVideoAd {
    public interface Listener {
        void onRewarded();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public void load() {
        main.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing when no ad is loaded. */
    public void show(Listener listener) {
        if (!loaded)
            return;
        loaded = false;
        listener.onRewarded();
    }
}
