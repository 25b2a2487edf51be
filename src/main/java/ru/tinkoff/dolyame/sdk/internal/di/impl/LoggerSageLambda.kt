package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.AdditionalParams

internal class LoggerSageLambda(private val component: LoggerModule) : () -> AdditionalParams {
    override fun invoke(): AdditionalParams {
        // lastUserId is fed by SafeStringLambda, so each read yields the device id or an empty
        // string.
        return AdditionalParams(
            appVersion = VersionNameProvider(component),
            deviceId = InitializedDeviceIdGetter,
            deviceName = DeviceNameSource(component),
            lastUserId = SafeStringLambda(component),
        )
    }
}
