package ru.tinkoff.dolyame.sdk.internal.core.system.version

import android.content.pm.PackageInfo

/** The host app's package info and the SDK's own version (User-Agent, SSO requests, analytics). */
internal class VersionProvider(val packageInfo: PackageInfo) {
    fun getSdkVersionName(): String = SDK_VERSION_NAME

    companion object {
        /** The version AnalyticsReporter reports as SDK_Version. */
        const val SDK_VERSION_NAME = "2.1.4"
    }
}
