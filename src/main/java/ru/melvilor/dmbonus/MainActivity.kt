package ru.melvilor.dmbonus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.applaunchsource.AppLaunchSource
import ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolderWriter
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.OverlayFragmentNavigatorImpl
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.utils.setupWithNavController
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.push.PushHandler
import ru.melvilor.dmbonus.services.appupdate.AppUpdateHandler
import ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHandler
import ru.melvilor.dmbonus.triggercommunication.api.TriggerStateListener
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet
import ru.melvilor.dmbonus.triggercommunication.ui.bottomsheet.TriggerCommunicationBottomSheetView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost

/**
 * The app's only activity: the bottom navigation with one navigation host per tab (main page,
 * catalog, basket, profile), the overlay for full-screen states (technical works, blocked user),
 * and the provider of the views and controller that the navigators work on. Its launch intent and
 * every new intent (push message, deep link) go to MainActivityViewModel.
 */
class MainActivity : BaseHiltActivity(), Navigator.NavProvider, NavigationHost.ActivityProvider, TriggerStateListener {

    /** Read before injection; the application's component implements it. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FeatureFlagsEntryPoint {
        fun getFeatureFlags(): FeatureFlags
    }

    /** What the in-app update handler reports back to the activity. */
    interface UpdateCallbacks {
        fun startImmediateUpdate()
        fun showInAppUpdateSnackbar()
        fun showInstallDownloadedUpdateSnackbar()
    }

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var featureFlag: FeatureFlags
    @Inject lateinit var deepLinkHandler: DeepLinkHandler
    @Inject lateinit var pushNotificationHandler: PushHandler
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var authStateInteractor: AuthStateInteractor
    @Inject lateinit var userPreferences: AppPreferences
    @Inject lateinit var resManager: ResourceManager
    @Inject lateinit var exchanger: DataMediator
    @Inject lateinit var appUpdateManager: AppUpdateHandler
    @Inject lateinit var appLaunchSourceHolderWriter: AppLaunchSourceHolderWriter
    @Inject lateinit var lifecycleObserver: DefaultLifecycleObserver
    @Inject lateinit var navigationHost: NavigationHost
    @Inject lateinit var externalNavigator: AppNavigator
    @Inject lateinit var charityPaymentHost: CharityPaymentHost

    val viewModel: MainViewModel by viewModels()
    val activityViewModel: MainActivityViewModel by viewModels()

    val earlyEntryPoint: FeatureFlagsEntryPoint by lazy {
        EntryPoints.get(applicationContext, FeatureFlagsEntryPoint::class.java)
    }

    /** Shows the technical-works and blocked-user screens over everything. */
    val techNavigator by lazy { OverlayFragmentNavigatorImpl(navigationHost) }

    override var navController: NavController? = null
    override var bottomNavigation: BottomNavigationView? = null
    var hostFragmentContainer: View? = null
    /** The trigger communication sheet over the screens; they hand it their state (onStateChanged). */
    var triggerBottomSheet: TriggerCommunicationBottomSheetView? = null
    var profileBadge: BadgeDrawable? = null

    /** Views that this layout does not hold stay null. */
    var progressView: ProgressFullView? = null
    var topTextView: TextView? = null

    var restoredFromState = false
    var bottomNavVisible = true
    var bottomNavHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoredFromState = savedInstanceState != null
        setContentView(R.layout.activity_main)
        lifecycle.addObserver(lifecycleObserver)

        // The activity-result launchers must be registered before STARTED.
        navigation.attachNavProvider(this)
        navigation.registerLaunchers(this)
        externalNavigator.attachActivity(this)
        navigationHost.bindActivity(this)
        charityPaymentHost.bindActivity(this)
        exchanger.attachActivity(this)
        appUpdateManager.setUpdateListener(updateCallbacks)

        hostFragmentContainer = requireViewById(R.id.main_activity_host_fragment)
        // The trigger sheet lies over the screens, hidden until a screen hands it a state.
        triggerBottomSheet = TriggerCommunicationBottomSheetView(this).also {
            it.bindState(null)
            requireViewById<ViewGroup>(android.R.id.content).addView(it)
        }
        val bottomNav = requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigation = bottomNav
        bottomNav.menu.findItem(R.id.top_nav_graph_main)?.setOnMenuItemClickListener(MenuToMainListener(this))
        bottomNav.menu.findItem(R.id.top_nav_graph_catalog)?.setOnMenuItemClickListener(MenuToCatalogListener(this))
        bottomNav.menu.findItem(R.id.top_nav_graph_basket)?.setOnMenuItemClickListener(MenuToBasketListener(this))
        bottomNav.menu.findItem(R.id.top_nav_graph_profile)?.setOnMenuItemClickListener(MenuToProfileListener(this))
        profileBadge = bottomNav.getOrCreateBadge(R.id.top_nav_graph_profile).apply { isVisible = false }
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }

        viewModel.tabLiveData.observe(this) { state ->
            bottomNav.getOrCreateBadge(R.id.top_nav_graph_basket).apply {
                number = state.itemsInCart
                isVisible = state.itemsInCart > 0
            }
        }
        lifecycleScope.launch { BadgeCountCollectorCoroutine(this@MainActivity, activityViewModel.countFlowState, this@MainActivity)() }
        lifecycleScope.launch { RefreshObserver(this@MainActivity, viewModel.refreshEvents, this@MainActivity).observe() }
        // The server status polls while the activity is resumed; tech works show over everything.
        lifecycle.addObserver(viewModel.serverStatusDelegate)
        lifecycleScope.launch {
            TechWorksStateCollector(this@MainActivity, viewModel.serverStatusDelegate.state, this@MainActivity).collect()
        }
        // The blocked-user screen shows over everything while the user is blocked.
        lifecycleScope.launch {
            UserBlockedStateCollector(this@MainActivity, viewModel.userBlockedStateDelegate.events, this@MainActivity).collect()
        }

        // The start-up work runs again when the activity is recreated (restored); its steps guard
        // against doing twice what must happen once.
        lifecycleScope.launch {
            with(AppStartupTask(viewModel, false, savedInstanceState, savedInstanceState != null)) { execute() }
            // A fresh start with the onboarding chat on opens it with the messages the store has for the region;
            // OnboardingChatFragment types them (its view model reads them from the exchanger).
            if (savedInstanceState == null && featureFlag.isEnabled(FeatureFlag.OnboardingChatFeature)) {
                val messages = runCatching { ChatOnboardingLoadLambda(viewModel)() }.getOrNull()
                if (!messages.isNullOrEmpty()) {
                    ChatOnboardingSaveLambda(viewModel, messages)()
                    navigationHost.navigate(R.id.action_global_chat_onboarding, null)
                }
            }
        }
        lifecycleScope.launch { WifiSettingsObserver(this@MainActivity, viewModel.wifiSettingsEvents, this@MainActivity).observe() }

        if (savedInstanceState == null) {
            appLaunchSourceHolderWriter.appLaunchSourceHolder.appLaunchSource = launchSourceOf(intent)
            // The launch intent's link opens once started: the selected tab's controller, which the
            // navigators navigate with, reaches navController only then (not yet in onCreate).
            val launchIntent = intent
            lifecycleScope.launch {
                lifecycle.withStarted {}
                HandleIntent(activityViewModel, launchIntent)()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // AppStartupTask restores the external payment flags from these.
        with(viewModel.externalPayDelegate) {
            outState.putBoolean("IS_EXTERNAL_PAY_LAUNCHED", setExternalPayLaunchedUseCase.externalPayRepository.externalPayLaunched)
            outState.putBoolean(
                "IS_EXTERNAL_APP_LAUNCHED_FOR_BIND_QUICK_PAY",
                setExternalAppLaunchedForBindQuickPayUseCase.externalPayRepository.quickPayBindLaunched
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The bottom navigation has its selected item back only now.
        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        val bottomNav = bottomNavigation ?: return
        bottomNav.setupWithNavController(
            listOf(
                R.navigation.top_nav_graph_main,
                R.navigation.top_nav_graph_catalog,
                R.navigation.top_nav_graph_basket,
                R.navigation.top_nav_graph_profile,
                R.navigation.top_nav_graph_express_promo
            ),
            supportFragmentManager,
            navigationHost.getBackStack()
        ).observe(this) { NavControllerListener(this).invoke(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        lifecycleScope.launch { HandleIntent(activityViewModel, intent)() }
    }

    override fun onStart() {
        super.onStart()
        navigation.onStart()
    }

    override fun onStop() {
        navigation.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        navigation.detachNavProvider(this)
        navigationHost.unbindActivity(this)
        exchanger.detachActivity(this)
        appUpdateManager.clearUpdateListener()
        super.onDestroy()
    }

    @Deprecated("The navigators decide first; then the screens' own back handling.")
    override fun onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onStateChanged(state: TriggerCommunicationBottomSheet.State) {
        triggerBottomSheet?.post(TriggerStateBinder(this, state))
    }

    override fun handleBackPress(): Boolean = navigation.handleBack()

    /** The navigation was reset (AppNavigator.reset): back to the main tab. */
    override fun onNavigationReady() {
        bottomNavigation?.selectedItemId = R.id.top_nav_graph_main
    }

    /** Screens report themselves on resume; the tab hosts already track the current one. */
    override fun attachFragment(fragment: androidx.fragment.app.Fragment) = Unit

    override fun navController(): NavController? = navController

    override fun drawerLayout(): DrawerLayout? = null

    override fun bottomNavigation(): BottomNavigationView? = bottomNavigation

    override fun basketHolder(): ViewGroup? = null

    /** Every tab goes back to its first screen and the main tab is selected. */
    override fun clearContent() {
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().forEach { host ->
            host.navController.popBackStack(host.navController.graph.startDestinationId, false)
        }
        bottomNavigation?.selectedItemId = R.id.top_nav_graph_main
    }

    fun showBottomNavigation(animate: Boolean, force: Boolean) {
        val bottomNav = bottomNavigation ?: return
        if (bottomNavVisible && !bottomNavHidden && !force) return
        bottomNavVisible = true
        bottomNavHidden = false
        if (animate) {
            bottomNav.post(ShowBottomNavRunnable(bottomNav))
        } else {
            bottomNav.visibility = View.VISIBLE
        }
        bottomNav.requestApplyInsets()
    }

    fun hideBottomNavigation(animate: Boolean, force: Boolean) {
        val bottomNav = bottomNavigation ?: return
        if (!bottomNavVisible && !force) return
        bottomNavVisible = false
        bottomNavHidden = true
        bottomNav.visibility = View.GONE
        bottomNav.requestApplyInsets()
    }

    private val updateCallbacks = object : UpdateCallbacks {
        override fun startImmediateUpdate() {
            appUpdateManager.checkForUpdate(this@MainActivity)
        }

        /** A flexible update is downloading; the handler offers to install it once it is there. */
        override fun showInAppUpdateSnackbar() {
            appUpdateManager.checkForDownloadedUpdate(this@MainActivity)
        }

        override fun showInstallDownloadedUpdateSnackbar() {
            navigation.showActionSnackbar(
                resManager.getString(R.string.install_flexible_update),
                null,
                UPDATE_SNACKBAR_DURATION
            ) { viewModel.completeAppUpdate() }
        }
    }

    private fun launchSourceOf(intent: Intent?): AppLaunchSource {
        val referrer = referrer?.authority
        val type = when {
            intent?.hasExtra(MainViewModel.PUSH_MESSAGE_KEY) == true -> AppLaunchSource.AppLaunchSourceType.PUSH
            intent?.data != null -> AppLaunchSource.AppLaunchSourceType.DEEPLINK
            intent?.action == Intent.ACTION_MAIN -> AppLaunchSource.AppLaunchSourceType.LAUNCHER
            else -> AppLaunchSource.AppLaunchSourceType.UNKNOWN
        }
        return AppLaunchSource(type, referrer)
    }

    companion object {
        @JvmField
        val floatConstant = 0f

        private const val UPDATE_SNACKBAR_DURATION = 3_600_000L
    }
}
