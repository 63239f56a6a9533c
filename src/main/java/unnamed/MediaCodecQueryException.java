/*
 * Checked exception wrapping a failed codec query's cause under a fixed message.
 */
package unnamed;

public final class MediaCodecQueryException extends Exception {

  public MediaCodecQueryException(Throwable cause) {
    super("Failed to query underlying media codecs", cause);
  }

}
