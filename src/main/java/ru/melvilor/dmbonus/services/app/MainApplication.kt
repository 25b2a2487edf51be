/*
 * Sets up the process at startup. An init block fills store-specific AppConfig values at
 * construction, and attachBaseContext forces the Russian locale. onCreate gets its dependencies
 * through a Hilt entry point, then starts WorkManager, AGConnect, VK ID and the SberPay SDK.
 * onCreate also calls initializeServices, which a boolean flag limits to one run; it sets up the
 * recycler binder registry, formatters, the RxJava error handler, notification channels, Galvenor
 * and Programmatica. onTrimMemory drops Glide's memory cache under memory pressure.
 */
package ru.melvilor.dmbonus.services.app

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.TypedValue

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager

import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.logger.Level

import com.facebook.stetho.Stetho
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.crash.AGConnectCrash
import com.vk.id.VKID
import com.yandex.mapkit.MapKitFactory

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

import net.danlew.android.joda.JodaTimeAndroid

import ru.melvilor.dmbonus.basket.domain.SpayInitHandler
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.notifiactions.MelvilorNotificationChannel
import ru.melvilor.dmbonus.network.setupUnsafeTrustManager
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.SberPayStand
import ru.melvilor.dmbonus.programmatica.api.ProgrammaticaInitializer
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.ui.RecyclerBinderImpl
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

import spay.sdk.SPaySdkApp
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

open class MainApplication : BaseApplication() {

    // Store-specific app configuration
    init {
        // Runs when the instance is constructed, before attachBaseContext and onCreate; onCreate
        // later replaces siteUrl with the stored server's domain, so that value only holds until
        // then.
        AppConfig.defaultDomain = "ru.melvilor.dmbonus.zoo"
        AppConfig.siteUrl = "https://petstore.example"
        AppConfig.cdnUrl = "zoo"
        AppConfig.imageUrl = "RU"
        AppConfig.apiUrl = "https://feedback.store.example/pravila_prodazh"
        AppConfig.webUrl = "https://feedback.store.example/pravila_prodazh?&_ga=2.158639930.1406483689.1622543544-883047308.1619095901#konfidentsialnost"
        AppConfig.shareUrl = "77000000000"
        AppConfig.supportUrl = "Россия"
        AppConfig.helpUrl = "Москва и Московская область"
        AppConfig.termsUrl = "Москва"
        AppConfig.scaleFactor = 9.9f
        AppConfig.latitude = 55.7540471
        AppConfig.longitude = 37.620405
        AppConfig.appName = "RU-MOW"
        AppConfig.isAnalyticsEnabled = false
    }

    /**
     * The application is not field-injected here; each getter backs one lazy property below, and
     * onCreate resolves the interface through EntryPointAccessors.fromApplication.
     */
    @dagger.hilt.EntryPoint
    interface AppEntryPoint {
        fun getWorkerFactory(): HiltWorkerFactory
        fun getDmPreferences(): AppPreferences
        fun getGalvenorConfiguration(): GalvenorConfiguration
        fun getProgrammatica(): ProgrammaticaInitializer
        fun getBasketInteractor(): SpayInitHandler
        fun getSessionDataManager(): SessionDataManager
    }

    /**
     * onCreate assigns this only if it is still unset, so a value assigned before
     * MainApplication.onCreate runs is kept; reading any lazy dependency before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entryPoint: AppEntryPoint

    /**
     * Set to true before any service starts, so later calls return at once, even if the first run
     * threw partway.
     */
    var servicesInitialized: Boolean = false

    /**
     * Each lazy property asks the entry point on first read and keeps the result; this one is
     * first read when WorkManager is initialized.
     */
    private val workerFactory: HiltWorkerFactory by lazy {
        entryPoint.getWorkerFactory()
    }

    private val dmPreferences: AppPreferences by lazy {
        entryPoint.getDmPreferences()
    }

    private val galvenorConfiguration: GalvenorConfiguration by lazy {
        entryPoint.getGalvenorConfiguration()
    }

    private val programmatica: ProgrammaticaInitializer by lazy {
        entryPoint.getProgrammatica()
    }

    private val basketInteractor: SpayInitHandler by lazy {
        entryPoint.getBasketInteractor()
    }

    private val sessionDataManager: SessionDataManager by lazy {
        entryPoint.getSessionDataManager()
    }

    val startTimeMillis = System.currentTimeMillis()

    /**
     * Registered with the process lifecycle in onCreate, so its start and stop callbacks set
     * AppLifecycleObserver.isInForeground.
     */
    private val lifecycleObserver = AppLifecycleObserver()

    /**
     * Sets a Russian-only locale list as the process default and in newBase's configuration, then
     * attaches a context built from it, so resources resolve in Russian whatever the device
     * language.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale("ru")
        val config: Configuration = newBase.resources.configuration
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate() {
        if (!::entryPoint.isInitialized) {
            entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(this, MainApplication.AppEntryPoint::class.java)
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        MapKitFactory.setApiKey("YANDEX_MAPKIT_API_KEY")

        super.onCreate()

        // From here the foreground flag follows the process lifecycle; it stays false until the
        // first activity starts.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // The Hilt worker factory lets workers receive injected dependencies;
        // WorkManager.initialize throws IllegalStateException if WorkManager was already
        // initialized in this process.
        WorkManager.initialize(
            this,
            androidx.work.Configuration.Builder().setWorkerFactory(workerFactory).build()
        )

        // Runs only when HMS is reported available and no AGConnect instance exists yet, and comes
        // before initializeServices, whose crash-collection step uses AGConnectCrash under the
        // same check.
        if (dmPreferences.isHmsAvailable()) {
            if (AGConnectInstance.getInstance() == null) {
                AGConnectInstance.initialize(applicationContext)
            }
        }
        initializeServices()

        // Copies the stored server into selectedServer and points siteUrl at its base domain.
        var server = dmPreferences.server
        dmPreferences.selectedServer = server

        AppConfig.siteUrl = server.baseDomain

        JodaTimeAndroid.init(this)

        // A VK ID initialization failure is caught and dropped, so SberPay setup below still runs.
        runCatching { VKID.init(this) }

        val basketInteractor = basketInteractor
        // An exhaustive when with no else branch, so a new SberPayStand value breaks compilation
        // until it is mapped; SandboxRealBankApp, for example, becomes
        // SPayStage.SandboxRealBankApp.
        val stage = when (basketInteractor.dmPreferences.sberPayStand) {
            SberPayStand.Prod -> SPayStage.Prod
            SberPayStand.SandboxRealBankApp -> SPayStage.SandboxRealBankApp
            SberPayStand.SandBoxWithoutBankApp -> SPayStage.SandBoxWithoutBankApp
        }
        // Both outcomes reach SpayInitHandler.handleInitResult: the SDK passes its result through
        // the callback, and if initialize throws, onFailure passes null.
        runCatching {
            SPaySdkApp.getInstance().initialize(
                this,
                SPaySdkInitConfig(
                    stage = stage,
                    initializationResult = { SpayInitHandler.handleInitResult(it) }
                )
            )
        }.onFailure {
            SpayInitHandler.handleInitResult(null)
        }
    }

    /**
     * Needs entryPoint already set, because its first lines read three lazy dependencies; only the
     * first call does any work.
     */
    fun initializeServices() {
        if (servicesInitialized) {
            return
        }
        servicesInitialized = true
        val dmPreferences: AppPreferences = this.dmPreferences
        val galvenorConfiguration: GalvenorConfiguration = this.galvenorConfiguration

        val programmatica = this.programmatica

        if ("robolectric" != Build.FINGERPRINT) {
            Stetho.initializeWithDefaults(this)
        }
        if (dmPreferences.isTrustUntrustedCertificates) setupUnsafeTrustManager()
        com.melvilor.recycli.adapters.RecyclerBinderRegistry.isDebug = false
        // Assigns a new list rather than appending, so this is the registry's whole set of binder
        // classes.
        com.melvilor.recycli.adapters.RecyclerBinderRegistry.binders = mutableListOf(
            RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.checkout.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.basket.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.cartchooserecipient.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.servicesjournal.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.catalog.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.reviews.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.uikit.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.product.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.orderdetail.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.orderslist.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.receipts.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.acts.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.pageconstructor.common.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.cabinet.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.cabinet.common.ui.gender.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.raffle.api.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.battlepass.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.cumulativediscount.item.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.personaldataandsettings.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.petprofile.impl.presentation.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.petprofile.api.presentation.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.requiredaddress.common.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.unavailabilityscreen.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.promocodes.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.bonus.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.successpage.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.selectlocation.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.reviews_api.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.newreviews.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.mainpage.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.category.ui.category.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.user.feedback.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.programmatica.api.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.uidemo.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.gallerypage.ui.thumbs.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.userblockedscreen.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.filters2.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.notifications.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.children.ui.childlist.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.ui.gallery.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.product.ui.galleryitem.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.egiftcard.impl.ui.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecyclerBinderImpl::class.java,
            ru.melvilor.dmbonus.promocoins.ui.RecyclerBinderImpl::class.java
        )


        // The theme's actionBarSize is converted to pixels for the current display, so a 56dp
        // value at density 3.0 gives 168 pixels; if the attribute cannot be resolved, data stays 0
        // and the height is 0.
        val tv = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        ScreenMetrics.actionBarHeight = TypedValue.complexToDimensionPixelSize(
            tv.data,
            resources.displayMetrics
        )

        // The formatter holds the application only weakly; its date format uses the resource's
        // short date pattern with the Russian locale.
        PriceFormatter.contextRef = WeakReference(this)
        PriceFormatter.dateFormat =
            SimpleDateFormat(getString(R.string.short_date_format), LocaleUtils.getRussianLocale())
        SimpleDateFormat(getString(R.string.short_date__with_time_format), LocaleUtils.getRussianLocale())

        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught exception
        // handler, which normally crashes the app.
        RxJavaPlugins.setErrorHandler(ThrowableConsumer)

        MelvilorNotificationChannel.init(this)

        // Galvenor gets the injected configuration and the Huawei and Firebase modules in that
        // order; verbose logging is then set for every build type.
        Galvenor.init(this, galvenorConfiguration, listOf(GalvenorHuawei, GalvenorFirebase))
        Galvenor.setLogLevel(Level.VERBOSE)
        // Keeps Galvenor's device id where the analytics parameter sources read it.
        Galvenor.g { deviceUuid ->
            dmPreferences.sharedPreferences.edit().putString("current_galvenor_device_uuid_key", deviceUuid).apply()
        }

        if (dmPreferences.isHmsAvailable()) {
            // FLAG_DEBUGGABLE is bit 0x2 of the application flags; a debuggable build has it set,
            // so crash collection is turned off, and otherwise it is turned on.
            val isDebuggable: Boolean =
                (applicationInfo?.flags.orZeroInt() and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            AGConnectCrash.getInstance().enableCrashCollection(!isDebuggable)
        }

        programmatica.initialize()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Clears the image memory cache from TRIM_MEMORY_RUNNING_LOW (10) upward, except on TRIM_MEMORY_UI_HIDDEN (20)
        if (level >= 10 && level != 20) {
            // Glide.get creates the Glide singleton if none exists yet, so a trim before any image
            // load also builds it before clearing.
            com.bumptech.glide.Glide.get(this).clearMemory()
        }
    }
}
