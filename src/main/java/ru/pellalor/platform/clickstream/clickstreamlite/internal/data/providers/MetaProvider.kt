/*
 * Collects device and app metadata as strings. Each value is computed once, on first access,
 * through a lazy delegate and then cached for the instance's life.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.util.DisplayMetrics
import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.Settings2

internal class MetaProvider(
    private val context: Context,
    private val settings: Settings2,
) {

    val screenResolution: String by lazy {
        // Height comes first, so a display 1080 pixels wide and 2400 tall gives "2400x1080".
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        "${displayMetrics.heightPixels}x${displayMetrics.widthPixels}"
    }

    val storageCapacity: String by lazy {
        // Any exception thrown in this block, such as from StatFs, yields "UNKNOWN".
        runCatching {
            with(context.getExternalFilesDir(null)?.path) {
                val size: Long = StatFs(this).totalBytes
                if (size > -1L) size.toString() else "UNKNOWN"
            }
        }.getOrDefault("UNKNOWN")
    }

    val abi: String by lazy {
        with(Build.SUPPORTED_ABIS) {
            // The first entry is the device's most preferred ABI.
            if (isNullOrEmpty()) "UNKNOWN" else this[0]
        }
    }

    val appName: String by lazy {
        context.applicationInfo.run {
            // A labelRes of zero means there is no label resource, so the raw label text is used
            // instead.
            if (labelRes == 0) nonLocalizedLabel.toString() else context.getString(labelRes)
        }
    }
}
