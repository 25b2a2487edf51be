package ru.tinkoff.dolyame.sdk.internal.di.impl

/**
 * Every call builds a new provider. The order-id appender is diComponent.orderParamsAppender, and
 * the credentials repository is dataRepository, not dataComponent.
 */
internal class DeviceInfoDependenciesFactory(private val diComponent: DiComponent) : () -> SdkInfoParamsProvider {
    override fun invoke(): SdkInfoParamsProvider =
        SdkInfoParamsProvider(
            deviceInfoProvider = diComponent.systemModule.deviceInfo,
            versionProvider = diComponent.systemModule.appVersion,
            credentialsRepository = diComponent.dataRepository,
            partnerIdParamsAppender = diComponent.partnerIdParamsAppender,
            orderIdParamsAppender = diComponent.orderParamsAppender,
            partnersFlowParamsAppender = diComponent.partnersFlowParamsAppender,
            sdkVersionParamsAppender = diComponent.sdkVersionParamsAppender,
            context = diComponent.context
        )
}
