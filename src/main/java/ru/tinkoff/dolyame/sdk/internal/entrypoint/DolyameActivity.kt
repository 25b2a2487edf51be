/*
 * Hosts the whole SDK flow in one activity. It reads the purchase, entry point and optional token
 * from the launch intent, builds a fresh DiComponent and registers its feature providers in the
 * global Injector before the framework restores any fragments. It then sets up an edge-to-edge
 * layout, routes both the back arrow and system back to one replaceable handler, and collects the
 * view model's error and close flows while started. The Cicerone navigator is attached only
 * between onResumeFragments and onPause. onDestroy stops the logger delegates and, when this
 * activity is finishing, clears the shared DI state so the next launch starts clean.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.CoordinatorEvent
import kotlinx.coroutines.launch
import ru.tinkoff.core.components.log.ReportTriggers
import ru.tinkoff.core.components.log.LogController
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AmountEventFiller
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalyticsImpl
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.SdkOpenedEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceIdUtils
import ru.tinkoff.dolyame.sdk.internal.databinding.ActivityBinding
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentLifecycleCallbacks
import ru.tinkoff.dolyame.sdk.internal.di.api.DiEntryPoint
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.di.impl.DiComponent
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder
import ru.tinkoff.dolyame.sdk.internal.model.TokenInfo
import ru.tinkoff.dolyame.sdk.internal.model.UserCredentials
import ru.tinkoff.dolyame.sdk.internal.navigation.api.NavigationApi
import ru.tinkoff.dolyame.sdk.internal.uikit.util.WindowInsetsListener

internal class DolyameActivity : AppCompatActivity() {
    lateinit var binding: ActivityBinding

    /**
     * Created on first access, which happens in onCreate after the DI setup, using the factory
     * supplied by DiProviders.
     */
    private val viewModel by viewModels<EntryViewModel> { DiProviders.provide<ViewModelProvider.Factory>() }
    val tokenLazy = lazy { intent.getParcelableExtra<TokenInfo>(KEY_TOKEN_INFO) }
    /**
     * The safe cast yields null when the extra is absent or of another type, unlike the hard cast
     * in onCreate.
     */
    val eventsLazy = lazy { intent.getSerializableExtra(KEY_ENTRY_POINT) as? DiEntryPoint }
    val navigatorHolder by lazy { DiProviders.provide<NavigatorHolder>() }
    /**
     * A var so that other code can swap the back behaviour; the back arrow and the system back
     * callback both call whatever value it holds at that moment. The default leaves the current
     * screen through the Cicerone router.
     */
    var onActionClick: () -> Unit = { DiProviders.provide<Router>().exit() }
    private val navigator = NavigationApi(this)
    val analytics = lazy {
        DiProviders.provide<CommonAnalytics>()
    }
    private val logger = lazy {
        DiProviders.provide<DolyameLogger>()
    }
    private val activityProvider = lazy { DiProviders.provide<ActivityProvider>() }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Read straight from the extras, not through the lazies; the hard cast throws if the entry
        // point is missing, so every launch must carry one as EntryPoint's intents do.
        val entryPoint = intent?.extras?.getSerializable(KEY_ENTRY_POINT) as DiEntryPoint
        val purchase: DolyamePurchase? = intent.extras?.getParcelable(KEY_PURCHASE)
        val tokenInfo: TokenInfo? = intent.extras?.getParcelable(KEY_TOKEN_INFO)

        // The device id is kept in private preferences so it stays the same across launches, and
        // it is only computed when nothing is stored yet.
        val prefs = applicationContext.getSharedPreferences("bnpl_sdk_didsp", MODE_PRIVATE)
        var deviceId = prefs.getString("device_id", null)
        if (deviceId == null) {
            // Prefers the system's android_id unless it is empty or listed in
            // DeviceIdUtils.ignoredIds; a thrown error or a rejected value falls back to a random
            // UUID.
            deviceId = runCatching {
                Settings.Secure.getString(applicationContext.contentResolver, "android_id")
                    .takeUnless { it.isNullOrEmpty() || it in DeviceIdUtils.ignoredIds }
            }.getOrNull() ?: UUID.randomUUID().toString()
            // Stored at once, so a UUID fallback is reused on the next launch instead of being
            // generated again.
            prefs.edit { putString("device_id", deviceId) }
        }
        DeviceIdUtils.deviceId = deviceId

        val diComponent = DiComponent(applicationContext)
        if (purchase != null) {
            diComponent.repository.value.dataSource.purchaseReference.set(purchase)
        }
        // The holder keeps only a weak reference, so the DI graph does not keep this activity
        // alive; onDestroy compares against it before clearing shared state.
        diComponent.context = applicationContext
        (diComponent.activityProvider.value as ActivityHolder).activityReference = WeakReference(this)
        diComponent.entryPoint = entryPoint

        // Credentials are saved only when both a purchase and a token arrived. expiresAt is
        // absolute: an expiresIn of 3600 s at a current time of 1,000,000 ms gives 1,000,000 +
        // 3,600,000 = 4,600,000 ms. A purchase without a client phone throws here.
        if (purchase != null && tokenInfo != null) {
            diComponent.dataRepository.value.store.save(
                UserCredentials(
                    userId = purchase.clientInfo.id,
                    ssoId = tokenInfo.ssoId,
                    phone = purchase.clientInfo.phone ?: error("Phone can't be null here"),
                    refreshToken = tokenInfo.refreshToken,
                    idToken = tokenInfo.idToken,
                    accessToken = tokenInfo.accessToken,
                    expiresAt = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(tokenInfo.expiresIn.toLong()),
                    isDemoCredentials = purchase.isDemoFlow
                )
            )
        }

        // Регистрирует провайдеры компонентов DI
        val componentProviders = listOf(
            diComponent.authFeature,
            diComponent.errorsFeature,
            diComponent.bidFeature,
            diComponent.loaderFeature,
            diComponent.entryPointFeature
        )
        // Drops components and providers left from an earlier launch, then maps each provider by
        // its key; if two shared a key, the later one in the list would win.
        Injector.components.clear()
        Injector.componentProviders.clear()
        for (provider in componentProviders) {
            Injector.componentProviders[provider.key] = provider
        }
        // Only the first activity since the last reset registers the component callbacks; an older
        // instance still held in the companion is unregistered first, so the application does not
        // keep it registered.
        if (Injector.isInitialized.compareAndSet(false, true)) {
            lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
            lifecycleCallbacks = ComponentLifecycleCallbacks().also {
                application.registerActivityLifecycleCallbacks(it)
            }
        }

        // Called only after the DI setup above, because super.onCreate restores saved fragments,
        // which may already ask for components.
        super.onCreate(savedInstanceState)

        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent status bar together with drawing behind the system bars; insets are then
        // handled by the listener set on the root below.
        window.statusBarColor = getColor(android.R.color.transparent)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Dark status bar icons, which suit a light background.
            isAppearanceLightStatusBars = true
        }
        val flt = InsetsListener(this@DolyameActivity)
        binding.root.setOnApplyWindowInsetsListener(WindowInsetsListener(flt))
        binding.ivBack.setOnClickListener(ActivityClickListener(this))

        // Registered with this activity as owner, so it is removed on destroy; being enabled from
        // the start, it always intercepts back and defers to onActionClick.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onActionClick()
                }
            }
        )

        // Only on a fresh start: after recreation the opened event is not sent again and the start
        // screen is not reopened; the start screen also needs a purchase.
        if(savedInstanceState == null) {
            logger.value.logEvent(SdkOpenedEvent)
            (analytics.value as CommonAnalyticsImpl).eventSender
                .trackEvent("Sdk_opened", AmountEventFiller(purchase?.order?.amount))

            if (purchase != null) {
                // viewModelScope is used so that this call is not cancelled when the activity is
                // recreated.
                viewModel.viewModelScope.launch {
                    viewModel.openStartScreen()
                }
            }
        }

        // Отслеживает жизненный цикл фрагментов, включая вложенные
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentAttachListener(this),
            true
        )

        // Показывает полноэкранную ошибку с данными из вью модели
        // The error view shows or hides with the model and runs the callbacks it carries.
        val errorStateUpdater = ErrorStateUpdater(this)
        // flowWithLifecycle collects only while the activity is at least STARTED, so views are not
        // updated while it is stopped.
        viewModel.errorFlow.flowWithLifecycle(lifecycle).onEach { errorData ->
            errorStateUpdater.update(errorData)
        }

            .launchIn(lifecycleScope)

        // Закрывает SDK по сигналу из вью модели
        // (with the result the host reads: ResultFinisher sets it and finishes)
        viewModel.closeSdk.flowWithLifecycle(lifecycle).onEach {
            // The close signal is cast to CoordinatorEvent; a value of any other type throws
            // ClassCastException.
            ResultFinisher(this)(it as CoordinatorEvent)
        }
            .launchIn(lifecycleScope)

    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached only while the activity is resumed and removed again in
        // onPause, so navigation commands are not applied to a paused activity.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        // Everything down to the finishing check runs on every destroy, including recreation, not
        // only when the SDK is closed.
        super.onDestroy()
        (logger.value as DolyameLogger).regularFilter.write(3, null, "info", "SDK closed", null)
        ReportTriggers.start("REGULAR")

        // Both log delegates are shut down the same way: their triggers stop and their coroutine
        // scopes are cancelled, which also cancels any work still running in them.
        val loggerImpl = logger.value as DolyameLogger
        (loggerImpl.regularDelegate as LogController).let { delegate ->
            delegate.trigger.stop()
            delegate.scope.cancel()
        }

        (loggerImpl.demandDelegate as LogController).let { delegate ->
            delegate.trigger.stop()
            delegate.scope.cancel()
        }

        // Сбрасывает состояние DI, если закрывается текущая активити
        if (isFinishing && (activityProvider.value as ActivityHolder).activityReference.get() == this) {
            (activityProvider.value as ActivityHolder).activityReference.clear()
            // The reference check skips this reset when a newer instance has already replaced the
            // holder's activity, so that instance's DI state stays intact. Clearing the init flag
            // lets the next onCreate register providers and callbacks afresh.
            Injector.components.clear()
            Injector.componentProviders.clear()
            Injector.isInitialized.set(false)
            lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
            lifecycleCallbacks = null
        }
    }

    companion object {

        /**
         * Static, so it outlives single activity instances; the callbacks stay registered on the
         * application until a finishing activity clears them.
         */
        private var lifecycleCallbacks: ComponentLifecycleCallbacks? = null

        /**
         * Intent extra keys shared with EntryPoint, which writes them.
         */
        const val KEY_PURCHASE = "KEY_PURCHASE"
        const val KEY_ENTRY_POINT = "KEY_ENTRY_POINT"
        const val KEY_TOKEN_INFO = "KEY_TOKEN_INFO"
    }
}
