/*
 * Sets up the application process when it starts: it localizes the base context, resolves the
 * app's Hilt bindings through an early entry point and then initializes WorkManager, the
 * AppGallery Connect SDK, the shared utility singletons, push messaging and the VK connect
 * service. Each dependency is fetched lazily through entryPoint, so entryPoint must be assigned
 * before any lazy value is read. Library setup in initLibraries is guarded so its body runs once
 * per application instance. Process-wide foreground state is kept current by a lifecycle observer.
 * Memory pressure callbacks clear Glide's in-memory cache.
 */
package ru.melvilor.dmbonus.services.app

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.logger.Level
import com.bumptech.glide.Glide
import com.melvilor.recycli.adapters.RecyclerBinderRegistry
import com.facebook.stetho.Stetho
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.crash.AGConnectCrash
import com.yandex.mapkit.MapKitFactory
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import net.danlew.android.joda.JodaTimeAndroid
import ru.melvilor.dmbonus.cabinetauth.service.vkconnect.VkConnectService
import ru.melvilor.dmbonus.ext.ContextDimensions
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.notifiactions.MelvilorNotificationChannel
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerBinderImpl
import ru.melvilor.dmbonus.utils.AppLocale
import ru.melvilor.dmbonus.utils.AppStatus
import ru.melvilor.dmbonus.utils.DateUtils
import ru.melvilor.dmbonus.utils.LocaleProvider
import ru.melvilor.dmbonus.utils.Sites
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackApi
import ru.melvilor.dmbonus.zoo.R

@HiltAndroidApp(Application::class)
open class BaseApp : Hilt_BaseApp() {

    /**
     * Early entry point lets onCreate read these singleton bindings before super.onCreate() has
     * run, which is when Hilt injects the application itself.
     */
    @EarlyEntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppEarlyEntryPoint {
        fun feedbackApi(): UxFeedbackApi
        fun workerFactory(): HiltWorkerFactory
        fun dmPreferences(): AppPreferences
        fun galvenorConfiguration(): GalvenorConfiguration
        fun featureFlags(): FeatureFlags
        fun vkConnectService(): VkConnectService
    }

    /**
     * Assigned at the top of onCreate; any lazy below that is read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entryPoint: AppEarlyEntryPoint

    /**
     * Each lazy resolves its binding on the first .value and returns the same instance afterwards,
     * so nothing is looked up at construction time.
     */
    private val feedbackApi = lazy { entryPoint.feedbackApi() }
    private val featureFlags = lazy { entryPoint.featureFlags() }
    private val workerFactory = lazy { entryPoint.workerFactory() }
    private val dmPreferences = lazy { entryPoint.dmPreferences() }
    private val galvenorConfiguration = lazy { entryPoint.galvenorConfiguration() }
    private val vkConnectService = lazy { entryPoint.vkConnectService() }

    /**
     * Makes initLibraries a no-op after its first call, so the libraries and the global handlers
     * below are not set up twice.
     */
    private var initialized = false

    init {
        // Runs at construction, before attachBaseContext and onCreate, so Sites already holds the
        // id when any later code reads it.
        Sites.applicationId = "ru.melvilor.dmbonus.zoo"
    }

    final override fun attachBaseContext(newBase: Context) {
        // Wrapping the context here makes every resource lookup in this class, such as the
        // getString calls in onCreate, resolve in the locale LocaleProvider picks; final keeps
        // subclasses from bypassing it.
        super.attachBaseContext(LocaleProvider.provideLocalizedContext(newBase))
    }

    override fun onCreate() {
        // Must stay first: every lazy dependency below reads entryPoint.
        entryPoint = EarlyEntryPoints.get(this, AppEarlyEntryPoint::class.java)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")

        super.onCreate()

        // appLifecycleObserver is a property initialized during construction, so it is already
        // non-null here even though it is declared at the end of the class.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        // WorkManager is initialized by hand with the Hilt worker factory so workers can receive
        // injected dependencies; reading workerFactory.value here is its first lookup.
        val config = Configuration.Builder()
            .setWorkerFactory(workerFactory.value)
            .build()
        WorkManagerImpl.initialize(this, config)

        // On Huawei builds the SDK is initialized only when no instance exists yet, so an instance
        // created elsewhere is not replaced.
        if (dmPreferences.value.isHuawei() && AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(applicationContext)
        }

        // Runs after WorkManager and AppGallery Connect are set up, so the Huawei crash call
        // inside it finds an initialized SDK on Huawei builds.
        initLibraries()

        // The server read from preferences is written back to preferences.server and its address
        // published to Sites, so both report the same server.
        val preferences = dmPreferences.value
        val server = preferences.readServer()
        preferences.server = server
        Sites.serverAddress = server.address

        JodaTimeAndroid.init(this)

        if (!dmPreferences.value.isHuawei()) {
            // Only non-Huawei builds initialize the VK service; it gets the client secret from
            // string resources.
            vkConnectService.value.init(VkConnectService.Params(getString(R.string.vk_client_secret)))
        }
    }

    private fun initLibraries() {
        if(!initialized) {
            initialized = true
            val prefs = dmPreferences.value
            val galvenorConfiguration = galvenorConfiguration.value

            // Robolectric reports "robolectric" as Build.FINGERPRINT, so Stetho is skipped under
            // those tests.
            if (Build.FINGERPRINT != "robolectric") {
                Stetho.initializeWithDefaults(this)
            }
            RecyclerBinderRegistry.isDebug = false
            // Replaces the registry's whole list with one binder class per feature module; a
            // module missing from this list has no binder registered here.
            RecyclerBinderRegistry.binders = mutableListOf(
                    RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.checkout.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.basket.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.servicesjournal.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.catalog.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.newreviews.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.uikit.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.product.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.orders.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.orderslist.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.receipts.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.acts.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.pageconstructor.common.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.cabinet.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.cabinetauth.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.cabinet.common.ui.gender.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.raffle.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.raffle.battlepass.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.cumulativediscount.item.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.personaldataandsettings.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.petprofile.creater.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.petprofile.editor.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.petprofile.holiday.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.requiredaddress.common.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.unavailabilityscreen.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.smartfavorites.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.authorization.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.promocodes.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.bonus.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.appinfo.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.successpage.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.selectlocation.ui.RecyclerBinderImpl::class.java,
                    ru.melvilor.dmbonus.notificationsscreen.ui.RecyclerBinderImpl::class.java,
            )
            com.bumptech.glide.load.engine.cache.b_2.b = ContextDimensions.calculate(this)
            // DateUtils holds the application only weakly; its short date format takes its pattern
            // from resources and its locale from AppLocale.current().
            DateUtils.contextRef = WeakReference(this)
            DateUtils.shortDateFormat = SimpleDateFormat(getString(R.string.short_date_format), AppLocale.current())
            SimpleDateFormat(getString(R.string.short_date__with_time_format), AppLocale.current())

            // Every error handed to RxJava's global handler, such as one that no subscriber could
            // receive, goes to RxErrorHandler instead of the default handler.
            RxJavaPlugins.setErrorHandler { RxErrorHandler(it) }
            MelvilorNotificationChannel.init(this)

            // Galvenor is given the injected configuration and both the Huawei and Firebase
            // providers in that order; its log level is then set to verbose.
            Galvenor.init(
                this,
                galvenorConfiguration,
                listOf(GalvenorHuawei, GalvenorFirebase)
            )
            Galvenor.setLogLevel(Level.VERBOSE)
            // Hands the app preferences to a Galvenor callback
            Galvenor.h(GalvenorCallback(prefs))

            if (prefs.isHuawei()) {
                // The debuggable flag is masked out of applicationInfo.flags; a null
                // applicationInfo counts as 0, so crash collection is turned on unless the build
                // is debuggable.
                val isDebug: Boolean = (getApplicationInfo()?.flags?.and(ApplicationInfo.FLAG_DEBUGGABLE) ?: 0) != 0
                AGConnectCrash.getInstance().enableCrashCollection(!isDebug)
            }
        }
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_RUNNING_LOW is 10 and TRIM_MEMORY_UI_HIDDEN is 20, so level 15 or 40 clears
        // Glide's memory cache while 5 or exactly 20 keeps it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
    }

    /**
     * Updates the process-wide foreground flag as the whole process moves between started and
     * stopped, not on each activity change.
     */
    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            AppStatus.Visibility.isInForeground = true
        }

        override fun onStop(owner: LifecycleOwner) {
            AppStatus.Visibility.isInForeground = false
        }
    }
}
