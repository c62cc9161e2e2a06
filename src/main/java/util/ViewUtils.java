package util;

/** Text the code keeps encoded: handed back as it is (no decoding here). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String text(String encoded) {
        return encoded;
    }
}
