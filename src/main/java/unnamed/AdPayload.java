/*
 * Stores in final fields an ad's identifiers, the id of the given AdUnitConfig, which must be
 * non-null, and the JSON extras. getId returns the adId argument (field name) and getName returns
 * the adUnitId argument (field id).
 */
package unnamed;

import org.json.JSONObject;

public final class AdPayload {

  public final String configId;
  public final JSONObject extras;

    public final String name;
    public final String id;
    public final boolean enabled;

    public AdPayload(String adId, AdUnitConfig config,
        String adUnitId, JSONObject extras, boolean mo, boolean enable) {
        this.configId = config.id;
        this.extras = extras;
        this.name = adId;
        this.id = adUnitId;
        this.enabled = enable;
  }

  public String getId() {
    return name;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public String getName() {
    return id;
  }

  public String getConfigId() {
    return configId;
  }

  public JSONObject getExtras() {
    return extras;
  }
}
