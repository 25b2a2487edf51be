/*
 * Creates a VersionProvider from the PackageInfo of the context's own package, queried with no
 * flags, and serves as a lazy initializer in SystemModule.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.di

import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider

internal class AppVersionFactory(
    private val module: SystemModule
) : () -> VersionProvider {

    override fun invoke(): VersionProvider = module.dependencies.run {
        VersionProvider(
            packageInfo = with(context.packageManager) {
                getPackageInfo(context.packageName, 0)
            }
        )
    }
}
