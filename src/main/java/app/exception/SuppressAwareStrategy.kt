/*
 * Adds one throwable to another as a suppressed exception. It calls Throwable.addSuppressed when
 * the SDK level read by reflection is unknown or at least 19, and otherwise passes the call to the
 * superclass.
 */
package app.exception

import app.suppress.SuppressedErrors

open class SuppressAwareStrategy : SuppressedErrors() {

  override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
    // Throwable#addSuppressed needs API 19 or newer; an unknown SDK version counts as supported
    if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
      cause.addSuppressed(exception)
    } else
      super.addSuppressedSafely(cause, exception)
  }

  object SdkVersion {
    /**
     * The value is null when the Build.VERSION class or its field can't be read, or when it is not
     * a positive Int.
     */
    val sdkInt: Int? = try {
      val sdkIntField = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
      (sdkIntField.get(null) as? Int)?.takeIf { it > 0 }
    } catch (t: Throwable) {
      null
    }
  }
}
