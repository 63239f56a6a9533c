package unnamed;

/**
 * The app's shared settings: the server URLs that LogoApplication derives at start.
 */
public final class ActivityHelper {

    public static String apiUrl;
    public static String apiUrlFallback;
    public static String gamingLogoRootUrl;
    public static String gamingLogoUrl;
    public static String adsUrl;

    private ActivityHelper() {
    }
}
