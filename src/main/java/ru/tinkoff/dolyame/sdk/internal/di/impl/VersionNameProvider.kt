/*
 * Returns the app's version name from the package info held by the LoggerModule's version
 * provider.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class VersionNameProvider(private val rootComponent: LoggerModule) :
    () -> String {
    override fun invoke(): String = rootComponent.dependencies.versionProvider.packageInfo.versionName
}
