package ru.melvilor.dmbonus.buildconfig_api

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.Flavor

/**
 * The build's flags as the installed package states them. This build is the Zoo flavor, whose
 * resources are ru.melvilor.dmbonus.zoo.
 */
class AppBuildConfigProvider(private val app: Application) : BuildConfigProvider {

    private val packageInfo by lazy { app.packageManager.getPackageInfo(app.packageName, 0) }

    override fun isDebug(): Boolean = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(packageInfo)

    override val flavor: String = Flavor.ZOO.value

    override val versionName: String get() = packageInfo.versionName.orEmpty()

    override val cabinetClientCft: String = AppConfig.AppFlavor.ZOOZAVR_APP.value
}
