/*
 * Wraps one AdSettings instance, fixed at construction, and reads its reward, skip and cache flags
 * straight from its public fields; the custom flag is a constant false.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfigWrapper {

    public final AdSettings settings;

    public AdConfigWrapper(AdSettings settings) {
        this.settings = settings;
    }

    public JSONObject toJson() {
        return null;
    }

    public boolean isRewardEnabled() {
        return settings.rewardEnabled;
    }

    public boolean isSkipEnabled() {
        return settings.skipEnabled;
    }

    public boolean isCacheEnabled() {
        return settings.cacheEnabled;
    }

    public boolean isCustomEnabled() {
        return false;
    }
}
