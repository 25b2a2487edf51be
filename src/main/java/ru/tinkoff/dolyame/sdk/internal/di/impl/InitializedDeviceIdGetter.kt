/*
 * Returns DeviceIdUtils.deviceId, or throws IllegalStateException while it is still null, so
 * initialization must precede any call.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceIdUtils

internal object InitializedDeviceIdGetter : () -> String {
    override fun invoke(): String =
        DeviceIdUtils.deviceId ?: error("You should call initialize first!")
}
