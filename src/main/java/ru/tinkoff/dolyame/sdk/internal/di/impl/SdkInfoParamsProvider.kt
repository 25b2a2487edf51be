package ru.tinkoff.dolyame.sdk.internal.di.impl

import android.content.Context
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceIdUtils
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider2
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.OrderParamsAppender
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.PartnerIdParamsAppender
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.PartnersFlowParamsAppender
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.VersionParamsAppender

/** What the logger module takes: the device, versions, credentials and the log params appenders. */
internal class SdkInfoParamsProvider(
    val deviceInfoProvider: DeviceInfoProvider2,
    val versionProvider: VersionProvider,
    val credentialsRepository: CredentialsRepository,
    val partnerIdParamsAppender: PartnerIdParamsAppender,
    val orderIdParamsAppender: OrderParamsAppender,
    val partnersFlowParamsAppender: PartnersFlowParamsAppender,
    val sdkVersionParamsAppender: VersionParamsAppender,
    val context: Context,
) {

    /** The SDK's settings the logger reads: the device id source (set by DolyameActivity). */
    val appSettings = SdkSettings(DeviceIdUtils)
}

/** The SDK's stored settings as the logger reads them. */
internal class SdkSettings(val deviceIdSource: DeviceIdUtils)
