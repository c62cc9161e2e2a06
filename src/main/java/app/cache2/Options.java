/*
 * Maps options to values in an ArrayMap. get falls back to the option's default when no value is
 * set. updateDiskCacheKey feeds every pair into a MessageDigest through each option's own updater.
 * Equality and hash follow the map contents.
 */
package app.cache2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import collection.ArrayMap;

public final class Options implements Key {
    public final ArrayMap values = new ArrayMap();

    @Nullable
    public final <T> T get(@NonNull Option<T> option) {
        // Checking containsKey rather than testing get for null means an entry explicitly set to
        // null returns null, not the default.
        if (this.values.containsKey(option)) {
            return (T) this.values.get(option);
        }
        return option.value;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Pairs are visited in the map's index order, and a MessageDigest depends on the order of
        // its input.
        for (int i = 0; i < this.values.size(); i++) {
            Option option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.Updater updater = option.updater;
            // The bytes are encoded once and cached on the option. If two threads race, each
            // encodes and stores an equal array.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
