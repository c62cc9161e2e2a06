package identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/**
 * Supplies a token, either directly or as a task.
 */
@KeepForSdk
public interface TokenProvider {

  /**
   * Returns the current token, or null if there is none.
   */
  @Nullable
  @KeepForSdk
  String getToken();

  /**
   * Clears the current token; nothing is returned, so callers cannot tell whether a token existed.
   */
  @KeepForSdk
  void deleteToken();

  /**
   * Fetches the token asynchronously.
   */
  @NonNull
  @KeepForSdk
  Task<String> fetchToken();
}
