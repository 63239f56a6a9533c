package unnamed;

/**
 * Stand-in for the ad SDK's error that an ad load reports.
 */
public class LoadError {
}
