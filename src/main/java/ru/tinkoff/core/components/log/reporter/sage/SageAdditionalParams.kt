/*
 * Holds device, OS, app and user details as one immutable value type.
 */
package ru.tinkoff.core.components.log.reporter.sage

internal data class SageAdditionalParams(
    val deviceId: String,
    @Transient
    val appVersion: String,
    val origin: String,
    val osVersion: String,
    val model: String,
    val system: String,
    val newDeviceId: String? = null,
    val ssoId: String? = null,
    val userId: String? = null,
    val platform: String = "android",
    @Transient
    val projectParams: Map<String, Any>? = null,
)
