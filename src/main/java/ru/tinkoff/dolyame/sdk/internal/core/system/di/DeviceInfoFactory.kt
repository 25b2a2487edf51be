/*
 * Lazy initializer for SystemModule that builds DeviceInfoProvider2 from the module's context and
 * the PackageInfo of that context's own package, queried with no flags.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.di

import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider2

internal class DeviceInfoFactory(
    private val module: SystemModule
) : () -> DeviceInfoProvider2 {

    override fun invoke(): DeviceInfoProvider2 = module.dependencies.run {
        DeviceInfoProvider2(
            context = context,
            packageInfo = with(context.packageManager) {
                getPackageInfo(context.packageName, 0)
            }
        )
    }
}
