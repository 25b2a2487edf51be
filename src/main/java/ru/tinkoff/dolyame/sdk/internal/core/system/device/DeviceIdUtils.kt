package ru.tinkoff.dolyame.sdk.internal.core.system.device

/**
 * The device id the SDK sends with its requests. DolyameActivity sets [deviceId] at launch (the
 * android_id, or a stored random one when the android_id is empty or in [ignoredIds]).
 */
internal object DeviceIdUtils {

    /** android_id values that many devices share, so they identify no device. */
    val ignoredIds: Set<String> = setOf("9774d56d682e549c", "0000000000000000")

    var deviceId: String? = null

    /** The device id, or null before DolyameActivity set it. */
    fun deviceId(): String? = deviceId
}
