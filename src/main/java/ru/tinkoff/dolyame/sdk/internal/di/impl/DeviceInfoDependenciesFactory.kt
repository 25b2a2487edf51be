/*
 * Gathers what SdkInfoParamsProvider needs from the DI component. Device info and app version come
 * from the system module, alongside the credentials repository, the partner id, order id, partners
 * flow and SDK version params appenders, and the Android context. Named arguments keep this
 * mapping independent of the constructor's parameter order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class DeviceInfoDependenciesFactory(private val diComponent: DiComponent) : () -> SdkInfoParamsProvider {
    override fun invoke(): SdkInfoParamsProvider =
        SdkInfoParamsProvider(
            deviceInfoProvider = diComponent.systemModule.value.deviceInfo.value,
            versionProvider = diComponent.systemModule.value.appVersion.value,
            credentialsRepository = diComponent.dataRepository.value,
            partnerIdParamsAppender = diComponent.partnerIdParamsAppender.value,
            orderIdParamsAppender = diComponent.orderParamsAppender.value,
            partnersFlowParamsAppender = diComponent.partnersFlowParamsAppender.value,
            sdkVersionParamsAppender = diComponent.sdkVersionParamsAppender.value,
            context = diComponent.context
        )
}
