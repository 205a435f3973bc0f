/*
 * Chooses between the base class and the platform Throwable for recording suppressed exceptions,
 * based on an Android SDK level read reflectively.
 */
package compat

import platform.BaseThrowableCompat

open class ThrowableCompat : BaseThrowableCompat() {
    @Suppress("MemberVisibilityCanBePrivate")
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // From API 19, suppressed throwables are natively provided on JVM Android.
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
