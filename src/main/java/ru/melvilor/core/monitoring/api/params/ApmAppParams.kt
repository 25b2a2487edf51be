/*
 * Holds app-level monitoring parameters (build identity, flavor, user agent, store and device) as
 * immutable values, with an empty DEFAULT instance and a Device read from Android Build fields.
 */
package ru.melvilor.core.monitoring.api.params

import android.os.Build

data class ApmAppParams(
    val platform: String,
    val version: String,
    val versionBuild: Long,
    val flavor: String,
    val userAgent: String,
    val device: Device,
    val isTrustUntrustedCertificates: Boolean,
    val appStore: AppStore
) {
    companion object {
        /**
         * Fills every field with empty strings, zero or false, including the nested Device and
         * AppStore.
         */
        val DEFAULT = ApmAppParams(
            platform = "",
            version = "",
            versionBuild = 0,
            flavor = "",
            userAgent = "",
            device = Device("", ""),
            isTrustUntrustedCertificates = false,
            appStore = AppStore("", "")
        )
    }

    data class AppStore(
        val name: String,
        val packageName: String
    )

    data class Device(
        val name: String,
        val osVersion: String
    ) {
        companion object {
            /**
             * Built once when the companion first loads; name joins manufacturer and model with a
             * single space.
             */
            val current: Device = Device(
                name = "${Build.MANUFACTURER} ${Build.MODEL}",
                osVersion = Build.VERSION.RELEASE,
            )
        }
    }
}
