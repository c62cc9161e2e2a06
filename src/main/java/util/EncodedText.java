/*
 * text returns its argument unchanged, and the private constructor prevents instances.
 */
package util;

/** Text the code keeps encoded: handed back as it is (no decoding here). */
public final class EncodedText {
    private EncodedText() {
    }

    public static String text(String encoded) {
        return encoded;
    }
}
