package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider2

/** The device's name for the log parameters (manufacturer and model). */
internal class DeviceNameSource(private val component: LoggerModule) : () -> String {
    override fun invoke(): String = DeviceInfoProvider2.getDeviceName()
}
