/*
 * Wraps one SharedPreferences file in a lazily created, process-wide singleton. Typed getters
 * supply defaults, and put, remove and clear write through an editor. Each write uses apply(),
 * which updates memory at once and writes to disk in the background, unless the isCommit overload
 * is called with true. In that case commit() is used, which blocks until the write finishes.
 * Creation uses double-checked locking on a volatile field.
 */
package com.event.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.Set;

public class SpUtils {
  /**
   * volatile lets the double-checked locking hand other threads a fully constructed instance.
   */
  private static volatile SpUtils spUtils;
  private SharedPreferences sp;

  private SpUtils(@NonNull String name, int mode) {
    sp = Utils.getApp().getSharedPreferences(name, mode);
  }

  @NonNull
  public static SpUtils getInstance() {
    // Every caller shares the private preferences file named Event.
    return getInstance("Event", Context.MODE_PRIVATE);
  }

  @NonNull
  private static SpUtils getInstance(@NonNull String spName, int mode) {
    if (spUtils == null) {
      synchronized (SpUtils.class) {
        if (spUtils == null) {
          spUtils = new SpUtils(spName, mode);
        }
      }
    }
    return spUtils;
  }

  /**
   * Clear all preferences.
   */
  public void clear() {
    // Removes every key in the Event file, including the AppInstall and blocked flags that
    // EventHelper relies on.
    clear(false);
  }

  /**
   * Clear all preferences.
   *
   * @param isCommit True to use {@link SharedPreferences.Editor#commit()},
   *         false to use {@link SharedPreferences.Editor#apply()}
   */
  @SuppressLint("ApplySharedPref")
  public void clear(boolean isCommit) {
    if (isCommit) {
      sp.edit().clear().commit();
    } else {
      sp.edit().clear().apply();
    }
  }

  public boolean contains(@NonNull String key) {
    return sp.contains(key);
  }

  public Map<String, ?> getAll() {
    return sp.getAll();
  }

  /**
   * Missing keys read as false here, as -1 for int, long and float, and as "" for strings. Reading
   * a key stored under another type makes SharedPreferences throw ClassCastException.
   */
  public boolean getBoolean(@NonNull String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(@NonNull String key, boolean defaultValue) {
    return sp.getBoolean(key, defaultValue);
  }

  public float getFloat(@NonNull String key) {
    return getFloat(key, -1f);
  }

  public float getFloat(@NonNull String key, float defaultValue) {
    return sp.getFloat(key, defaultValue);
  }

  public int getInt(@NonNull String key) {
    return getInt(key, -1);
  }

  public int getInt(@NonNull String key, int defaultValue) {
    return sp.getInt(key, defaultValue);
  }

  public long getLong(@NonNull String key) {
    return getLong(key, -1L);
  }

  public long getLong(@NonNull String key, long defaultValue) {
    return sp.getLong(key, defaultValue);
  }

  public String getString(@NonNull String key) {
    return getString(key, "");
  }

  public String getString(@NonNull String key, String defaultValue) {
    // Returns defaultValue, which may be null, when the key is missing.
    return sp.getString(key, defaultValue);
  }

  public void put(@NonNull String key, String value) {
    // The short overloads all take the apply() path.
    put(key, value, false);
  }

  /**
   * Put the value in preferences.
   *
   * @param key The key of preference.
   * @param isCommit True to use {@link SharedPreferences.Editor#commit()},
   *         false to use {@link SharedPreferences.Editor#apply()}
   * @param value The value of preference.
   */
  @SuppressLint("ApplySharedPref")
  public void put(@NonNull String key, String value, boolean isCommit) {
    if (isCommit) {
      // The success flag returned by commit() is discarded.
      sp.edit().putString(key, value).commit();
    } else {
      sp.edit().putString(key, value).apply();
    }
  }

  /**
   * Remove the preference.
   *
   * @param key The key of preference.
   */
  public void remove(@NonNull String key) {
    remove(key, false);
  }

  /**
   * Remove the preference.
   *
   * @param key The key of preference.
   * @param isCommit True to use {@link SharedPreferences.Editor#commit()},
   *         false to use {@link SharedPreferences.Editor#apply()}
   */
  @SuppressLint("ApplySharedPref")
  public void remove(@NonNull String key, boolean isCommit) {
    if (isCommit) {
      sp.edit().remove(key).commit();
    } else {
      sp.edit().remove(key).apply();
    }
  }


  /**
   * Overloads are chosen by the argument's static type: put(key, 1) stores an int and put(key, 1L)
   * a long. A value must be read back with the matching getter.
   */
  public void put(@NonNull String key, int value) {
    put(key, value, false);
  }

  @SuppressLint("ApplySharedPref")
  public void put(@NonNull String key, int value, boolean isCommit) {
    if (isCommit) {
      sp.edit().putInt(key, value).commit();
    } else {
      sp.edit().putInt(key, value).apply();
    }
  }

  public void put(@NonNull String key, long value) {
    put(key, value, false);
  }

  @SuppressLint("ApplySharedPref")
  public void put(@NonNull String key, long value, boolean isCommit) {
    if (isCommit) {
      sp.edit().putLong(key, value).commit();
    } else {
      sp.edit().putLong(key, value).apply();
    }
  }


  public void put(@NonNull String key, float value) {
    put(key, value, false);
  }

  @SuppressLint("ApplySharedPref")
  public void put(@NonNull String key, float value, boolean isCommit) {
    if (isCommit) {
      sp.edit().putFloat(key, value).commit();
    } else {
      sp.edit().putFloat(key, value).apply();
    }
  }


  /**
   * EventHelper writes its blocked and AppInstall flags through this overload.
   */
  public void put(@NonNull String key, boolean value) {
    put(key, value, false);
  }

  @SuppressLint("ApplySharedPref")
  public void put(@NonNull String key, boolean value, boolean isCommit) {
    if (isCommit) {
      sp.edit().putBoolean(key, value).commit();
    } else {
      sp.edit().putBoolean(key, value).apply();
    }
  }

  public void put(@NonNull String key, Set<String> value) {
    put(key, value, false);
  }
  @SuppressLint("ApplySharedPref")
  public void put(@NonNull String key, Set<String> value, boolean isCommit) {
    if (isCommit) {
      // The string set is handed to the editor as given.
      sp.edit().putStringSet(key, value).commit();
    } else {
      sp.edit().putStringSet(key, value).apply();
    }
  }
}
