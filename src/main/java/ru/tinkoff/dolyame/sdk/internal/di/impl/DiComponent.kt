/*
 * Builds and holds the SDK's object graph. Each field is either a Kotlin lazy value or a
 * ComponentProvider for a feature component, and most factories receive this instance so they can
 * pull other fields when needed. A lazy's initializer runs on the first .value read and caches its
 * result. So each shared object, such as the navigation component or the in-memory module, is
 * built once per DiComponent and reused by every consumer. Property initializers run in
 * declaration order, and lazies defer their work until read, so a lazy may refer to a field
 * declared below it. The ComponentProvider fields, however, are constructed while the object
 * itself is still being initialized.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsTracker
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsTrackerLogger
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsTrackers
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LoggerBindingFactory
import ru.tinkoff.dolyame.sdk.internal.core.system.di.SystemModule
import ru.tinkoff.dolyame.sdk.internal.data.LocalConfigHandler
import ru.tinkoff.dolyame.sdk.internal.data.di.RepositoryModuleFactory
import ru.tinkoff.dolyame.sdk.internal.di.impl.CredentialsRepositoryFactory
import ru.tinkoff.dolyame.sdk.internal.data.repository.PurchaseRepository
import ru.tinkoff.dolyame.sdk.internal.datasource.local.di.LocalDataSourceModule
import ru.tinkoff.dolyame.sdk.internal.datasource.network.di.NetworkDiContainer
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentProvider
import ru.tinkoff.dolyame.sdk.internal.di.api.DiEntryPoint
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AppDependencies2
import ru.tinkoff.dolyame.sdk.internal.di.impl.AuthDependenciesFactory
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.BidDependencies
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.CoreDependencies
import ru.tinkoff.dolyame.sdk.internal.di.impl.ExitCoordinatorDependenciesFactory
import ru.tinkoff.dolyame.sdk.internal.di.impl.GeneralDependenciesFactory
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.LoaderDependencies
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.LocalDependencies
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.NavigationDependencies
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.LoggerAdapter
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder
import ru.tinkoff.dolyame.sdk.internal.domain.di.DomainComponent
import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointComponent
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthComponent
import ru.tinkoff.dolyame.sdk.internal.feature.bid.di.BidComponent
import ru.tinkoff.dolyame.sdk.internal.feature.errors.di.ErrorsComponent
import ru.tinkoff.dolyame.sdk.internal.feature.loader.di.LoaderComponent
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.NavigationComponent

/**
 * ctx only seeds the context property; all later code reads context instead.
 */
internal class DiComponent(
    ctx: Context
) {

    /**
     * It must be assigned from outside before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entryPoint: DiEntryPoint

    /**
     * It is mutable, but systemDependencies and serializationDependencies read it only when they
     * are first built, so reassigning it afterwards does not reach objects already created.
     */
    var context: Context = ctx

    /** The coroutine dispatchers the network module runs on. */
    val dispatcherProvider = Dispatchers

    val activityProvider = lazy {
        ActivityHolder()
    }

    /**
     * This is a plain Gson instance, separate from json, which comes from DefaultJsonLambda.
     */
    val defaults = lazy {
        Gson()
    }

    /**
     * Passing a function object to lazy works the same as a lambda: DefaultJsonLambda is invoked
     * once, on the first read.
     */
    val json = lazy(DefaultJsonLambda)

    val storage = lazy {
        StorageProvider()
    }

    val navigationDependencies = lazy {
        NavigationDependencies()
    }

    /**
     * featureDependencies and loaderDependencies both take router from this one
     * NavigationComponent.
     */
    val navigation = lazy {
        NavigationComponent(
            dependencies = navigationDependencies.value
        )
    }

    val systemDependencies = lazy {
        AppDependencies2(context)
    }

    val systemModule = lazy {
        SystemModule(
            dependencies = systemDependencies.value
        )
    }

    val emptyDependencies = lazy {
        CoreDependencies()
    }

    /**
     * repository and dataModule both read purchaseDataSource.value from this single instance, so
     * both are wired to what it holds.
     */
    val inMemoryModule = lazy(
        InMemoryComponentLambda(
            this
        )
    )

    val repository = lazy {
        PurchaseRepository(
            inMemoryDataSource = inMemoryModule.value.purchaseDataSource.value
        )
    }

    val serializationDependencies = lazy {
        LocalDependencies(
            context = context,
            json = json.value
        )
    }

    val localDataSourceModule = lazy {
        LocalDataSourceModule(
            dependencies = serializationDependencies.value
        )
    }

    val credentialsDataSource = lazy(
        DataSourceSelector(
            this
        )
    )

    val dataRepository = lazy(
        CredentialsRepositoryFactory(
            this
        )
    )

    /**
     * Reading logger forces dataRepository, and through CredentialsRepositoryFactory whatever that
     * factory reads.
     */
    val logger = lazy {
        LoggerAdapter(
            dataProvider = dataRepository.value
        )
    }

    val sessionStore = lazy(
        ConnectionDependenciesLambda(
            this
        )
    )

    val loggerComponent = lazy(
        LoggerComponentLambda(
            this
        )
    )

    val partnerIdParamsAppender = lazy(
        PartnerParamsFactory(
            this
        )
    )

    val orderParamsAppender = lazy(
        LoggerParamsFactory2(
            this
        )
    )

    val sdkVersionParamsAppender = lazy(
        VersionParamsLambda(
            this
        )
    )

    /**
     * The config handler's local sources: the saved config file first, then the built-in one.
     */
    val dataModule = lazy {
        // This reads utilsModule, which is declared further down; that works because the block
        // runs only on the first read, after construction has finished.
        LocalConfigHandler(
            logger = logger.value,
            inMemoryDataSource = inMemoryModule.value.purchaseDataSource.value,
            connections = utilsModule.value,
            advancedBusFactory = localDataSourceModule.value.resourceConfigSource.value
        )
    }

    val partnersFlowParamsAppender = lazy(
        LoggerParamsFactory(
            this
        )
    )

    val sdkInfoParamsProvider = lazy(
        DeviceInfoDependenciesFactory(
            this
        )
    )

    val exitModule = lazy(
        AppInfoFactory(
            this
        )
    )

    val loggerBinding = lazy(
        LoggerBindingFactory(
            this
        )
    )

    val utilsModule = lazy(
        LocalDataSourceFactory(
            this
        )
    )

    val accessTokenProvider = lazy(
        ProviderLambda(
            this
        )
    )

    val networkDependencies = lazy(
        GeneralDependenciesFactory(
            this
        )
    )

    val networkModule = lazy {
        NetworkDiContainer(
            dependencies = networkDependencies.value
        )
    }

    val analyticsModule = lazy {
        AnalyticsTrackerLogger(
            loggerBinding.value
        )
    }

    /**
     * Analytics go through a single AnalyticsTracker backed by the logger binding; another tracker
     * would be added to this list.
     */
    val analyticsHub = lazy {
        AnalyticsTrackers(
            listOf(AnalyticsTracker(analyticsModule.value))
        )
    }

    val routerModule = lazy(
        DataProviderFactory(
            this
        )
    )

    val contextModule = lazy(
        ExternalDependenciesFactory(
            this
        )
    )

    val analyticsComponent = lazy {
        SharedModuleFactory(
            diComponent = this
        )
    }

    val mapperModule = lazy(
        RegisterLinkDependenciesLambda(
            this
        )
    )

    val dataComponent = lazy {
        RepositoryModuleFactory(
            diComponent = this
        )
    }

    val domainDependencies = lazy(
        AuthDependenciesFactory(
            this
        )
    )

    val domainComponent = lazy {
        DomainComponent(
            dependencies = domainDependencies.value
        )
    }

    val errorModule = lazy(
        DependenciesFactory(
            this
        )
    )

    val coordinatorComponent = lazy(
        ManagerComponentLambda(
            this
        )
    )

    val authDependencies = lazy(
        NavigationDependenciesLambda(
            this
        )
    )

    /**
     * Unlike the lazies, this provider is built during DiComponent construction, and its factory
     * receives a partly initialized instance. Fields declared below this line are still null at
     * that moment, so the factory must not read them before construction ends.
     */
    val authFeature = ComponentProvider(
        AuthComponent::class.java,
        AuthComponentFactory(
            this
        )
    )

    /**
     * The first read forces coordinatorComponent, dataComponent and navigation; both coordinators
     * come from the same coordinatorComponent value.
     */
    val featureDependencies = lazy {
        BidDependencies(
            bidCoordinator = coordinatorComponent.value.bidCoordinator.value,
            configRepository = dataComponent.value.configRepository.value,
            router = navigation.value.router,
            exitCoordinator = coordinatorComponent.value.exitCoordinator.value
        )
    }

    /**
     * The lambda reads featureDependencies only when it is invoked, so creating the provider does
     * not build the bid dependencies.
     */
    val bidFeature = ComponentProvider(
        BidComponent::class.java
    ) { BidComponent(featureDependencies.value) }

    val errorsDependencies = lazy(
        ExitCoordinatorDependenciesFactory(
            this
        )
    )

    /**
     * Like bidFeature, this defers reading errorsDependencies until the lambda runs.
     */
    val errorsFeature = ComponentProvider(
        ErrorsComponent::class.java
    ) { ErrorsComponent(errorsDependencies.value) }

    val entrypointDependencies = lazy(
        NavigationDependenciesFactory2(
            this
        )
    )

    /**
     * Created during construction, like authFeature. Members declared below it, such as
     * loaderDependencies and loaderFeature, are not yet initialized when EntryPointFactory receives this.
     */
    val entryPointFeature = ComponentProvider(
        EntrypointComponent::class.java,
        EntryPointFactory(
            this
        )
    )

    /**
     * The loader needs only the router, so building it pulls in navigation and nothing from the
     * data or coordinator graph.
     */
    val loaderDependencies = lazy {
        LoaderDependencies(
            router = navigation.value.router
        )
    }

    /**
     * This is the last field, so by the time LoaderFactory receives this, every other field has
     * already been initialized.
     */
    val loaderFeature = ComponentProvider(
        LoaderComponent::class.java,
        LoaderFactory(
            this
        )
    )

}
