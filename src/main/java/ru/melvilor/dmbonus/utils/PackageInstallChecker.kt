/*
 * Reports whether the package "ru.melvilor.dmbonus.zoo" is known to the package manager. API 33
 * and later use the PackageInfoFlags overload, while older versions use the int flags. A
 * NameNotFoundException yields false.
 */
package ru.melvilor.dmbonus.utils

import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.isZooAppInstalled(): Boolean = try {
    val packageName = "ru.melvilor.dmbonus.zoo"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
        )
    } else {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    }
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
