/*
 * Declares a Key that turns one Resource into another, given a g_2 instance and two int arguments.
 */
package app.cache2;

import androidx.annotation.NonNull;

import resource.Resource;

public interface Transformation<T> extends Key {
    @NonNull
    Resource transform(@NonNull com.bumptech.glide.g_2 glide, @NonNull Resource resource, int i, int i2);
}
