/*
 * Pairs a key string with a default value and an updater that writes the value into a
 * MessageDigest. The constructor rejects a null or empty key. Equality and hashing use only the
 * key. of() builds an option whose updater adds nothing to a digest. keyBytes starts empty and is
 * filled by Options the first time it builds a digest.
 */
package app.cache2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * Ignores all three arguments, so an option built by of() never changes the digest.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public final void update(@NonNull byte[] bArr, @NonNull Object obj, @NonNull MessageDigest messageDigest) {
        }
    };
    public final String key;
    // Encoded key, filled in on first use
    public volatile byte[] keyBytes;
    public final Updater<T> updater;
    public final T value;

    public interface Updater<T> {
        void update(@NonNull byte[] bArr, @NonNull T t, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String str, @Nullable T t, @NonNull Updater<T> updater) {
        if (!TextUtils.isEmpty(str)) {
            this.key = str;
            this.value = t;
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    @NonNull
    public static Option of(@NonNull Object obj, @NonNull String str) {
        return new Option(str, obj, EMPTY_UPDATER);
    }

    /**
     * Options with the same key are equal even when their values or updaters differ, so one key
     * stands for one option in a map.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.appcompat.widget.e_2.g(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
