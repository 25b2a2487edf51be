package ru.melvilor.dmbonus

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.cart.GetProductsCountInCartUseCase
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository
import ru.melvilor.dmbonus.domain.payment.PaymentStatusProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import android.os.SystemClock
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import ru.melvilor.core.monitoring.core.CrashHandler
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.apm.StartupEventReporter
import ru.melvilor.dmbonus.services.apm.StorageSizeCalculator
import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker
import ru.melvilor.dmbonus.analyticsproperties.trackDeviceId
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersCacheRefresher
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsRegistry
import ru.melvilor.dmbonus.externalpay.presentation.delegate.ExternalPayDelegate
import ru.melvilor.dmbonus.network.ShopCookieHandler
import ru.melvilor.dmbonus.storewifi.api.WifiScreenContract
import ru.melvilor.dmbonus.storewifi.api.domain.interactor.WifiInteractor
import ru.melvilor.dmbonus.userblockedscreen.presentation.delegate.UserBlockedExchangeDelegate
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.services.deeplink.DeepLinkProcessor
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkPayload
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusMonitor
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.webauthactionselection.api.WebAuthActionSelector
import ru.melvilor.dmbonus.zoo.R

/**
 * The view model of MainActivity: the current bottom tab and the cart count on it, the refresh and
 * navigation events the activity collects, the server status (tech works), push and deep-link intents, the web login requests
 * that the user confirms or declines, and the in-app update state. The extension functions and
 * helper classes of the root package (MainViewModel.kt and the *Lambda, *Coroutine, WebAuth*
 * files) work on its members.
 */
class MainViewModel(
    savedStateHandle: SavedStateHandle,
    val featureFlags: FeatureFlagManager,
    val preferences: AppPreferences,
    val buildConfigProvider: BuildConfigProvider,
    val exchanger: DataMediator,
    val resManager: ResourceManager,
    val nav: Navigator,
    val authStateInteractor: AuthStateInteractor,
    val regionsRepository: RegionRepository,
    val deepLinkProcessor: DeepLinkProcessor,
    val webAuthRepository: WebAuthRepository,
    val webAuthActionSelector: WebAuthActionSelector,
    val googlePlayServicesRepository: PaymentStatusProvider,
    val clipboardManager: ClipboardHelper,
    val thresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    val serverStatusDelegate: ServerStatusMonitor,
    cartChangeRepository: CartChangeRepository,
    val getProductsCountInCart: GetProductsCountInCartUseCase,
    val getMiniCartInteractor: MiniCartLoadUseCase,
    val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val triggerCommunicationInteractor: TriggerNotificationCoordinator,
    val appsFlyerDeepLinkHandler: AppsFlyerDeepLinkHandler,
    val cookieRepository: ShopCookieHandler,
    private val apiCookieManager: java.net.CookieManager,
    val apmCrashReporter: CrashHandler,
    val userBlockedStateDelegate: UserBlockedExchangeDelegate,
    val updateAdditionalParamsFeatureUseCase: AdditionalParamsRegistry,
    val authObserveStateUseCase: AuthorizedFlowUseCase,
    val externalPayDelegate: ExternalPayDelegate,
    val wifiLocalSettingsInteractor: WifiInteractor,
    val wifiStateHandler: WifiScreenContract,
    private val activeOrdersCacheRefresher: ActiveOrdersCacheRefresher,
    val analyticsUserPropertiesDelegate: AnalyticsPropertyTracker,
    val galvenorAnalytics: GalvenorApi,
    val appSizeInfoHandler: StorageSizeCalculator,
    val apm: MonitoringApi,
    val sessionParamsUpdater: StartupEventReporter,
    val chatOnboardingInteractor: ru.melvilor.dmbonus.domain.chatonboarding.ChatOnboardingInteractor,
) : BaseViewModel(savedStateHandle) {

    /** Whether an update that was downloaded is to be installed now. */
    data class AppUpdateState(val isCompleteRequested: Boolean = false)

    @JvmField
    internal val tabLiveData = MutableLiveData(MainActivityState())
    val appUpdateState = MutableLiveData(AppUpdateState())

    /** true asks the screen on top to reload (RefreshObserver resets it to false). */
    val refreshEvents = MutableStateFlow(false)
    val navigationEvents = MutableSharedFlow<Boolean>()
    val pushEnabledState = MutableStateFlow(false)

    val freeThresholdDeliveryFlag = lazy { featureFlags.isEnabled(FeatureFlag.FreeThresholdDelivery) }
    val purchasesFromOfflineFlag = lazy { featureFlags.isEnabled(FeatureFlag.PurchasesFromOfflineFeature) }
    val storeWifiAutoConnectFlag = lazy { featureFlags.isEnabled(FeatureFlag.StoreWifiAutoConnect) }

    /** true opens the system Wi-Fi settings (MainActivity's WifiSettingsObserver). */
    val wifiSettingsEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** How the feature flag load of this start went; null until loadFeatureFlags() has run. */
    var featureFlagsResult: FeatureFlagsLoadResult? = null
        private set

    var currentTab: MainTab = defaultTab
        private set
    var disposable: Disposable? = null
    var loadJob: Job? = null

    init {
        if (authStateInteractor.isAuthorized()) {
            safeSubscribe(::disposable, WebAuthRequestProvider(this))
        }
        // Each change of the full or the mini cart updates the cart tab's count.
        cartChangeRepository.changeFlow.onEach { CartChangedHandler(this).invoke(it) }.launchIn(viewModelScope)
        // The trigger communication (promotions, notifications) starts with the app; AppsFlyer links open once.
        viewModelScope.launch {
            runCatching { triggerCommunicationLaunch() }
                .onFailure { exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
        }
        viewModelScope.launch { appsFlyerDeepLinkHandler.deepLinkState.collect(DeepLinkEmitter(this@MainViewModel)) }
        loadState()
    }

    /** Loads the mini cart, whose count the cart tab shows (MiniCartLoader). */
    fun loadState() {
        viewModelScope.launch(Dispatchers.IO) { MiniCartLoader(this@MainViewModel).load() }
    }

    /** Copies the API client's cookies into the web views' store, which ShopCookieHandler reads. */
    fun transferZooCookies() {
        for (cookie in apiCookieManager.cookieStore.cookies) {
            val domain = cookie.domain?.removePrefix(".") ?: continue
            val url = "https://$domain".toHttpUrlOrNull() ?: continue
            val okCookie = Cookie.parse(url, "${cookie.name}=${cookie.value}; Path=${cookie.path ?: "/"}") ?: continue
            cookieRepository.saveFromResponse(url, listOf(okCookie))
        }
    }

    /** Loads the feature flags for this start, waiting at most [FLAGS_LOAD_TIMEOUT_MS]. */
    suspend fun loadFeatureFlags() {
        val start = SystemClock.elapsedRealtime()
        val isSuccess = featureFlags.refreshFlags(FLAGS_LOAD_TIMEOUT_MS)
        val waitDuration = SystemClock.elapsedRealtime() - start
        featureFlagsResult = FeatureFlagsLoadResult(isSuccess, waitDuration, waitDuration >= FLAGS_LOAD_TIMEOUT_MS)
    }

    /** Caches the ready orders for the onboarding chat; gives up after [ORDERS_CACHE_TIMEOUT_MS]. */
    suspend fun cacheActiveOrdersWithTimeout() {
        runCatching { withTimeoutOrNull(ORDERS_CACHE_TIMEOUT_MS) { activeOrdersCacheRefresher.refreshReadyOrdersCache() } }
            .onFailure { exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
    }

    /** Starts the analytics session and sets the user's properties: device id, Galvenor ids. */
    suspend fun initUserAnalytics() {
        analyticsUserPropertiesDelegate.trackSessionStart()
        analyticsUserPropertiesDelegate.trackDeviceId()
        GalvenorIdentifyLambda(this, 0)()
    }

    /**
     * Keeps the tab the user chose; false lets the bottom navigation select it as usual.
     */
    fun setCurrentTab(tab: MainTab): Boolean {
        currentTab = tab
        return false
    }

    /** Opens the sheet where the user confirms or declines a login on the web site. */
    fun onWebAuthResult(requestId: String, authDate: String, browser: String?) {
        subscribeWebAuthActionSelection()
        webAuthActionSelector.openActionSelection(uuid, requestId, authDate, browser)
    }

    /** The sheet answers under this view model's uuid; WebAuthActionObserver subscribes again. */
    fun subscribeWebAuthActionSelection() {
        exchanger.observeKey(uuid, WebAuthActionObserver(this))
    }

    fun showError(error: Throwable) = WebAuthErrorHandler(this).invoke(error)

    fun showSuccess() {
        nav.showSuccess(resManager.getString(R.string.web_auth_confirmed), false)
    }

    fun showDeclinedSuccess() {
        nav.showSuccess(resManager.getString(R.string.web_auth_declined), false)
    }

    /** Asks for the downloaded update to be installed; a missing update state is left as it is. */
    fun completeAppUpdate() {
        appUpdateState.value?.let { appUpdateState.value = it.copy(isCompleteRequested = true) }
    }

    suspend fun handleDeepLink(payload: DeepLinkPayload) {
        deepLinkProcessor.trackDeepLink(payload)
    }

    /** A push opened the app: its message is in the "deep_link" extra. */
    suspend fun handlePushIntent(intent: Intent) {
        handleDeepLink(
            DeepLinkPayload(
                intent = intent,
                pushMessage = IntentCompat.getParcelableExtra(intent, PUSH_MESSAGE_KEY, PushMessage::class.java)
            )
        )
    }

    companion object {
        const val PUSH_MESSAGE_KEY = "deep_link"

        @JvmField
        val defaultTab = MainTab.MAIN

        const val FLAGS_LOAD_TIMEOUT_MS = 3_000L
        const val ORDERS_CACHE_TIMEOUT_MS = 3_000L
    }
}
