/*
 * Collects RegisterLinkDependencies from DiComponent. Network data sources come from
 * networkModule; purchase, phone and bid sources come from inMemoryModule; version, device info
 * and location come from systemModule. Credentials, logging, config sources and the context are
 * added as well. Reading each .value forces that lazy, so the first call may initialize
 * networkModule, inMemoryModule, systemModule and the other modules it touches.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.RegisterLinkDependencies

internal class RegisterLinkDependenciesLambda(private val component: DiComponent) :
    () -> RegisterLinkDependencies {
    override fun invoke(): RegisterLinkDependencies {
        // context is the only argument passed directly instead of through a lazy's value.
        // utilsModule and dataModule are passed as whole values for localDataSource and
        // localConfigHandler.
        return RegisterLinkDependencies(
            registerLinkDataSource = component.networkModule.value.registerLinkDataSource.value,
            authDataSource = component.networkModule.value.authDataSource.value,
            dolyamePurchaseDataSource = component.inMemoryModule.value.purchaseDataSource.value,
            temporaryPhoneDataSource = component.inMemoryModule.value.phoneDataSource.value,
            credentialsDataSource = component.credentialsDataSource.value,
            versionProvider = component.systemModule.value.appVersion.value,
            logger = component.loggerBinding.value,
            remoteDataSource = component.networkModule.value.remoteDataSource.value,
            localDataSource = component.utilsModule.value,
            builtInDataSource = component.localDataSourceModule.value.resourceConfigSource.value,
            loggerSyncer = component.logger.value,
            eventLogsFactory = component.loggerComponent.value.eventMapper.value,
            context = component.context,
            deviceInfoProvider = component.systemModule.value.deviceInfo.value,
            locationProvider = component.systemModule.value.location.value,
            sdkDataSource = component.networkModule.value.sdkDataSource.value,
            bidDataSource = component.inMemoryModule.value.bidDataSource.value,
            localConfigHandler = component.dataModule.value,
        )
    }
}
