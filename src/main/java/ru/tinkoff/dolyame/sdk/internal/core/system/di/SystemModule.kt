/*
 * Holds system services as Lazy values, each built on first access by a factory that reads the
 * module's AppDependencies2.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.di

import android.webkit.CookieManager
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider2
import ru.tinkoff.dolyame.sdk.internal.core.system.location.LocationProvider
import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionCheckerImpl
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AppDependencies2

internal class SystemModule(
    internal val dependencies: AppDependencies2
) {
    /**
     * Factories get this module, so dependencies are read only when a value is first requested,
     * and Kotlin's default lazy is synchronized, so each value is built at most once across
     * threads.
     */
    val cookieManager: Lazy<CookieManager> = lazy(CookieManagerFactory.instance)
    /**
     * deviceInfo and appVersion each query getPackageInfo on their own.
     */
    val deviceInfo: Lazy<DeviceInfoProvider2> = lazy(DeviceInfoFactory(this))
    val location: Lazy<LocationProvider> = lazy(LocationFactory(this))
    val internetConnectionChecker: Lazy<InternetConnectionCheckerImpl> =
        lazy(NetworkCheckerFactory(this))
    val appVersion: Lazy<VersionProvider> = lazy(AppVersionFactory(this))
}
