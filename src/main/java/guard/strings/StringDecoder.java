package guard.strings;

/**
 * Gate that every string literal of the sources goes through. The strings stay as they are: this
 * class decodes nothing and hands its argument back unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * Returns the same reference it was given; null passes through.
     */
    public static String decryptString(String encoded) {
        return encoded;
    }
}
