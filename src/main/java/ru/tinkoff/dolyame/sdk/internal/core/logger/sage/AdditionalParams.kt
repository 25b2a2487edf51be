/*
 * Groups four value sources (app version, device id, device name, last user id) that
 * SageAdditionalParamsFactory invokes each time it builds log metadata.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.sage

import ru.tinkoff.dolyame.sdk.internal.di.impl.SafeStringLambda
import ru.tinkoff.dolyame.sdk.internal.di.impl.DeviceNameSource
import ru.tinkoff.dolyame.sdk.internal.di.impl.InitializedDeviceIdGetter
import ru.tinkoff.dolyame.sdk.internal.di.impl.VersionNameProvider

internal data class AdditionalParams(
    val appVersion: VersionNameProvider,
    val deviceId: InitializedDeviceIdGetter,
    val deviceName: DeviceNameSource,
    val lastUserId: SafeStringLambda
)
