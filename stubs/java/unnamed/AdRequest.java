package unnamed;

/**
 * Stand-in for the ad SDK's ad request. It carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
