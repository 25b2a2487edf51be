/*
 * Works out which store installed the app, matching the installer package against three known
 * stores.
 */
package ru.melvilor.dmbonus

import android.app.Application
import android.os.Build

object InstallSourceDetector {
    val googlePlayStore = AppInstallationSource("com.android.vending", "google_play")
    val appGalleryStore = AppInstallationSource("com.huawei.appmarket", "app_gallery")
    val ruStoreStore = AppInstallationSource("ru.vk.store", "ru_store")
    val allStores = listOf(googlePlayStore, appGalleryStore, ruStoreStore)

    fun detectInstaller(context: Application): AppInstallationSource {
        val packageManager = context.packageManager
        val packageName = context.packageName
        var installerPackageName: String? = null
        try {
            // API 30 and above uses getInstallSourceInfo. Older versions use
            // getInstallerPackageName.
            installerPackageName = if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                packageManager.getInstallerPackageName(packageName)
            }
        } catch (exception: Exception) {
            // caught and ignored: InstallSourceDetector.detectInstaller
        }
        // Failed lookups leave the name null and fall through to "manual".
        return if (!installerPackageName.isNullOrEmpty()) {
            // Example: "com.huawei.appmarket" returns appGalleryStore. An unlisted installer keeps
            // its package under the "unknown" tag.
            allStores.find { it.packageName == installerPackageName }
                ?: AppInstallationSource(installerPackageName, "unknown")
        } else {
            AppInstallationSource(null, "manual")
        }
    }
}
