/*
 * Hosts the SDK flow in one activity. onCreate starts a private Koin application if none is
 * running, settles a persistent device id and hands the launch purchase to PurchaseRepository. It
 * then registers this activity as a Koin singleton, builds the view and, on a first start only,
 * opens either the demo route or the purchase. Cicerone navigation is attached in
 * onResumeFragments and detached in onPause, while results from the acquiring screen and Google
 * Pay arrive in onActivityResult and go to PaymentViewModel. The juicyscore library is set up at
 * creation, fed each touch in dispatchTouchEvent and released in onDestroy, which also closes Koin
 * when this activity owns it.
 */
package ru.tinkoff.dolyame.sdk.ui.screen.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

import java.util.UUID

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.module

import ru.tinkoff.dolyame.sdk.analytics.DolyameAnalytics
import ru.tinkoff.dolyame.sdk.analytics.doOnApplyWindowInsets
import ru.tinkoff.dolyame.sdk.analytics.launchFlowCollection
import ru.tinkoff.dolyame.sdk.analytics.logException
import ru.tinkoff.dolyame.sdk.analytics.observeFlow
import ru.tinkoff.dolyame.sdk.data.repository.PurchaseRepository
import ru.tinkoff.dolyame.sdk.databinding.DolyameActivityBinding
import ru.tinkoff.dolyame.sdk.di.DependencyLocator
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchaseConfiguration
import ru.tinkoff.dolyame.sdk.domain.payment.PaymentInteractor
import ru.tinkoff.dolyame.sdk.domain.payment.PaymentRepository
import ru.tinkoff.dolyame.sdk.ui.base.FlowHandler
import ru.tinkoff.dolyame.sdk.ui.base.LifecycleFlowCollector
import ru.tinkoff.dolyame.sdk.ui.navigation.DolyameNavigator
import ru.tinkoff.dolyame.sdk.ui.screen.cards.CardsInteractor
import ru.tinkoff.dolyame.sdk.ui.screen.cards.SdkViewModel
import ru.tinkoff.dolyame.sdk.ui.screen.cards.UIState
import ru.tinkoff.dolyame.sdk.ui.screen.newcard.NewCardAction
import ru.tinkoff.dolyame.sdk.ui.screen.payment.PaymentViewModel
import ru.tinkoff.dolyame.sdk.utils.Event
import ru.tinkoff.dolyame.sdk.utils.logger.Logger
import kotlinx.coroutines.flow.Flow

internal class DolyameActivity: AppCompatActivity(), LifecycleFlowCollector, KoinComponent {

    companion object {
        private const val KEY_PURCHASE = "KEY_PURCHASE"
        /**
         * The two request codes tell acquiring results from Google Pay results in
         * onActivityResult, so they must stay distinct from each other.
         */
        private const val ASDK_REQUEST_CODE = 1943
        private const val GP_REQUEST_CODE = 1944
        /**
         * Keys read from the result intent of the acquiring screen; renaming them breaks that
         * lookup.
         */
        private const val ASDK_EXTRA_PAYMENT_ID = "extra_payment_id"
        private const val ASDK_EXTRA_REBILL_ID = "extra_rebill_id"
        private const val ASDK_EXTRA_ERROR = "extra_error"

        /**
         * The purchase travels as a parcelable extra under KEY_PURCHASE, and onCreate reads it
         * back under the same key.
         */
        fun createIntent(context: Context, purchase: DolyamePurchaseConfiguration): Intent {
            val intent = Intent(context, DolyameActivity::class.java)
            intent.putExtra(KEY_PURCHASE, purchase)
            return intent
        }
    }

    /**
     * Every inject and viewModel delegate in this class resolves through this override, so all of
     * them use DependencyLocator's context rather than a global Koin.
     */
    override fun getKoin(): Koin = DependencyLocator.koinContext.get()

    private lateinit var binding: DolyameActivityBinding

    private var juicyScore: juicylab.juicyscore.n? = null

    private val mainViewModel: MainViewModel by viewModel()
    private val router: Router by inject()
    private val navigatorHolder: NavigatorHolder by inject()

    /**
     * Public and mutable so other code can swap the exit behaviour; by default it pops the current
     * Cicerone screen.
     */
    var onExit: () -> Unit = {
        router.exit()
    }

    private val navigator = DolyameNavigator(this)

    private val juicyScoreSetup: JuicyScoreSetup by inject()
    val paymentViewModel: PaymentViewModel by viewModel()
    private val paymentRepository: PaymentRepository by inject()
    private val paymentInteractor: PaymentInteractor by inject()
    private val sdkViewModel: SdkViewModel by inject()
    private val cardsInteractor: CardsInteractor by inject()

    val analytics: DolyameAnalytics by inject()
    private val logger: Logger by inject()

    /**
     * The navigator is attached only once fragments are resumed, and onPause removes it, so
     * navigation commands issued in between are held by NavigatorHolder rather than run against a
     * paused activity.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    public override fun onPause() {
        juicylab.juicyscore.i.v?.q()
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        androidx.appcompat.d.a = System.currentTimeMillis()
    }

    /**
     * A non-null bundle means the activity is being recreated, which decides between building a
     * fresh instance and reusing the existing one.
     */
    private fun initJuicyScore(savedInstanceState: Bundle?) {
        val isRestartedActivity = savedInstanceState != null

        val securityKeyRepository = juicyScoreSetup.securityKeyRepository
        // The key is refreshed before getKey is read a few lines below, so the init params get the
        // current key.
        securityKeyRepository.refresh()

        val initParams = juicylab.juicyscore.i.e(this)
        initParams.d = "YOUR_JUICYSCORE_API_KEY"
        initParams.f = "sbp01-static"
        initParams.g = isRestartedActivity
        initParams.b = true
        initParams.c = false
        initParams.e = ru.lorvimex.tds.sdk.c.a(securityKeyRepository.getKey())

        if (!initParams.g) {
            // A fresh start drops the previous instance and its web view
            val instance = juicylab.juicyscore.i.v
            if (instance != null) {
                val webView = instance.g
                if (webView != null) {
                    webView.destroy()
                    instance.g = null
                }
            }
            juicylab.juicyscore.i.w = null
            juicylab.juicyscore.i.v = juicylab.juicyscore.i(initParams)
        } else {
            // On recreation the existing instance is kept and only pointed at this new activity.
            juicylab.juicyscore.i.v?.a = this
        }
        initParams.g = false
    }

    /**
     * Any result code other than RESULT_OK, including a cancel, is treated as a payment failure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == ASDK_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    logger.debug("DolyameActivity.onActivityResult: ASDK_REQUEST_CODE - success", null, null)
                    // A successful acquiring result without extras throws here and crashes the
                    // activity instead of reporting a failure.
                    val extras = data?.extras ?: throw IllegalStateException("Payment Id can't be null")
                    val paymentId = extras.getLong(ASDK_EXTRA_PAYMENT_ID)
                    val rebillId = extras.getString(ASDK_EXTRA_REBILL_ID)
                    paymentViewModel.paymentDelegate.acquiringListener.onPaymentSuccess(paymentId, rebillId)
                } else {
                    logger.debug("DolyameActivity.onActivityResult: ASDK_REQUEST_CODE - fail", null, null)
                    // If the error extra is missing or is not a Throwable, a generic
                    // IllegalStateException is reported so onPaymentError always receives an
                    // error.
                    val error = data?.getSerializableExtra(ASDK_EXTRA_ERROR) as? Throwable
                        ?: IllegalStateException("Couldn't get error from AcquiringSdk")
                    logException(paymentViewModel.logger, "Exception from acquiring UI", paymentViewModel.screenName, error)
                    paymentViewModel.onPaymentError(error)
                }
            }
            // A Google Pay result with null data does not match this branch and falls through to
            // super.
            requestCode == GP_REQUEST_CODE && data != null -> {
                logger.debug("DolyameActivity.onActivityResult: GP_REQUEST_CODE", null, null)
                // If no token can be read, the method returns without calling super.
                val token = ru.tinkoff.acquiring.sdk.utils.q.a.a(data) ?: return
                paymentViewModel.newCardActions.post(NewCardAction.GooglePayToken(token))
            }
            else -> {
                logger.debug("DolyameActivity.onActivityResult: UNKNOWN = $requestCode", null, null)
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Koin is set up before super.onCreate so that any lazy delegate resolved from here on finds
     * an application.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val koinContext = DependencyLocator.koinContext
        if (koinContext.koinApplication?.koin == null) {
            val appDeclaration: KoinApplication.() -> Unit = { androidContext(this@DolyameActivity) }
            // The null check is repeated under the lock; if another thread set the application in
            // between, KoinAppAlreadyStartedException is thrown rather than replacing it.
            synchronized(koinContext) {
                val koinApplication = KoinApplication.init()
                if (koinContext.koinApplication != null) {
                    throw KoinAppAlreadyStartedException()
                }
                koinContext.koinApplication = koinApplication
                appDeclaration(koinApplication)
            }
        }

        super.onCreate(savedInstanceState)

        // Device id: stored value, else a usable android id, else the telephony id, else a random UUID
        val preferences = getSharedPreferences("DeviceId", Context.MODE_PRIVATE)
        // The id is worked out once and stored, so later launches reuse it. For example, if
        // ANDROID_ID is empty or listed in invalidAndroidIds and the telephony call throws or
        // gives nothing, a random UUID is saved and reused from then on.
        var deviceId = preferences.getString("device_id", null)
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            if (deviceId.isNullOrEmpty() || DeviceIdHolder.invalidAndroidIds.contains(deviceId)) {
                deviceId = null
            }
            if (deviceId.isNullOrEmpty()) {
                deviceId = runCatching {
                    (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                }.getOrNull()
                if (deviceId.isNullOrEmpty()) {
                    deviceId = UUID.randomUUID().toString()
                }
            }
            preferences.edit().putString("device_id", deviceId).apply()
        }
        DeviceIdHolder.deviceId = deviceId

        // When the extra is absent, PurchaseRepository keeps whatever purchase it already holds.
        val purchase = intent.extras?.getParcelable<DolyamePurchaseConfiguration>(KEY_PURCHASE)
        if (purchase != null) {
            getKoin().get<PurchaseRepository>().purchase = purchase
        }

        // The cards state starts as loading on every creation, including recreation.
        sdkViewModel.uiState.value = Event(UIState.LoadingState)
        ru.tinkoff.acquiring.sdk.a.c = false
        ru.tinkoff.acquiring.sdk.a.d = false

        juicyScore = juicylab.juicyscore.n(this)
        initJuicyScore(savedInstanceState)

        val activityModule = module {
            single<AppCompatActivity> { this@DolyameActivity }
        }
        // allowOverride is true, so the most recently created activity replaces any earlier one as
        // the AppCompatActivity singleton, which onDestroy relies on.
        koinContext.get().loadModules(listOf(activityModule), true)

        binding = DolyameActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        initViews()
        // Only a first start logs, reports analytics and starts navigation; a recreated activity
        // keeps its restored fragment stack.
        if (savedInstanceState == null) {
            logger.log("info", "SDK opened")
            analytics.onSdkOpened(purchase?.purchase?.order?.amount)
            purchase?.let {
                // The demo flow skips startPurchase and issues its own navigation call instead.
                if (it.isDemoFlow) {
                    mainViewModel.router.c(com.github.terrakok.cicerone.androidx.f.a.a(androidx.compose.ui.semantics.v()))
                } else {
                    mainViewModel.viewModelScope.launch {
                        mainViewModel.startPurchase()
                    }
                }
            }
        }

        supportFragmentManager.registerFragmentLifecycleCallbacks(DolyameFragmentLifecycleCallbacks(this), true)

        // The three collectors are bound to this activity's lifecycle through observeFlow and the
        // LifecycleFlowCollector methods below.
        observeFlow(this, paymentViewModel.paymentStarting, PaymentStartingCollector(this))
        observeFlow(this, paymentViewModel.paymentSuccess, PaymentSuccessCollector(this))
        observeFlow(this, mainViewModel.dialogState, DialogStateCollector(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.log("info", "SDK closed")
        logger.flush()

        // A configuration-change destroy keeps Koin alive for the recreated activity. Only a real
        // finish can close it, and setting the application to null lets the next onCreate start a
        // new one.
        if (isFinishing) {
            // Stop Koin only when it was started for this activity
            val koinContext = DependencyLocator.koinContext
            val koin = koinContext.koinApplication?.koin
            if (koin?.get<AppCompatActivity>() == this) {
                koinContext.koinApplication?.koin?.close()
                koinContext.koinApplication = null
            }
        }

        // This cleanup runs on every destroy, including recreation, and clears the instance's
        // activity reference so initJuicyScore can reattach it.
        val instance = juicylab.juicyscore.i.v
        if (instance != null) {
            instance.q()
            juicylab.juicyscore.i.v.g?.destroy()
            val current = juicylab.juicyscore.i.v
            current.g = null
            current.a = null
        }
    }

    private fun initViews() = with(binding) {
        // Below API 23 the status bar is black rather than transparent.
        window.statusBarColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getColor(android.R.color.transparent)
        } else {
            ContextCompat.getColor(this@DolyameActivity, android.R.color.black)
        }
        // The layout draws under the system bars, so TopInsetListener applies the top inset to
        // root.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        doOnApplyWindowInsets(root, TopInsetListener(this@DolyameActivity))

        // The back icon goes through onBackPressed, so it follows the same
        // DolyameBackPressedCallback as the system back button.
        ivBack.setOnClickListener { onBackPressed() }

        registerOnBackPressedCallback(this@DolyameActivity, DolyameBackPressedCallback(this@DolyameActivity))
    }

    override fun getLifecycleScope(): LifecycleCoroutineScope = lifecycleScope

    /**
     * Delegates to launchFlowCollection; observeFlow calls in onCreate reach this through the
     * LifecycleFlowCollector interface.
     */
    override fun <T> collectFlow(flow: Flow<T>, handler: FlowHandler<T>) {
        launchFlowCollection(this, flow, handler)
    }

    /**
     * Touches are passed to the tracker and then always to super, so tracking never consumes an
     * event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val tracker = juicyScore
        if (tracker != null) {
            tracker.b.a.a.onTouchEvent(ev)
            for (i in 0 until ev.pointerCount) {
                val id = ev.getPointerId(i)
                val x = ev.getX(i)
                val y = ev.getY(i)
                val time = ev.eventTime

                val disp = tracker.a.resources.displayMetrics
                // Each pointer is placed in a screen quarter by comparing it with the screen
                // centre. For example, on a 1080×1920 display a touch at (300, 1500) gives coordX
                // true (540 > 300) and coordY false (960 > 1500 is false), which is bottom-left,
                // '0|0|1|0'.
                val coordX = disp.widthPixels / 2f > x
                val coordY = disp.heightPixels / 2f > y

                val quarter = when {
                    coordX && coordY -> "'1|0|0|0'"
                    !coordX && coordY -> "'0|1|0|0'"
                    coordX && !coordY -> "'0|0|1|0'"
                    else -> "'0|0|0|1'"
                }
                juicylab.juicyscore.i.a("setQuarters", listOf(quarter))

                val action = ev.actionMasked
                // Keyed by pointer id, so each finger's last position is kept separately.
                val touches = tracker.c
                // Down and up events stop the loop once the pointer that changed is handled, so
                // pointers after actionIndex are skipped for that event.
                if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && i == ev.actionIndex) {
                    touches.put(id, juicylab.juicyscore.n.a(x, y, time))
                    juicylab.juicyscore.i.a("setTouchRadius", listOf(ev.size.toString()))
                    break
                }
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && i == ev.actionIndex) {
                    val start = touches.get(id)
                    if (start != null) {
                        // An up event pairs the stored start with the end position and then drops
                        // the entry; an up with no stored start is ignored.
                        juicylab.juicyscore.n.a(start.a, start.b, start.c, x, y, time)
                        touches.delete(id)
                    }
                    break
                }
                // Each move pairs the previous point with the current one and then stores the
                // current point for the next move.
                if (action == MotionEvent.ACTION_MOVE) {
                    val previous = touches.get(id)
                    if (previous != null) {
                        juicylab.juicyscore.n.a(previous.a, previous.b, previous.c, x, y, time)
                    }
                    touches.put(id, juicylab.juicyscore.n.a(x, y, time))
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
