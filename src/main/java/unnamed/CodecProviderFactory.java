/*
 * Each call returns a new DefaultCodecProvider as primary or FallbackCodecProvider as secondary.
 */
package unnamed;

public abstract class CodecProviderFactory {
    public static CodecProvider createPrimary() {
        return new DefaultCodecProvider();
    }

    public static CodecProvider createSecondary() {
        return new FallbackCodecProvider();
    }
}
