package unnamed;

/**
 * Stand-in for the ad SDK's error that a full-screen ad reports when it cannot show.
 */
public class AdError {
}
