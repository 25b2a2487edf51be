/*
 * Builds a debug preferences screen from an XML resource and gives each entry an action. Most
 * switches and lists accept any change. Two switches refuse to be on at the same time. Plain
 * entries reset stored keys, copy identifiers to the clipboard, post sample push notifications or
 * finish the host activity with a result code. Background work runs through RxJava chains
 * (subscribed on the io scheduler, observed on the main thread), through coroutines on an IO
 * scope, or through lifecycleScope. Between onStart and onStop the fragment listens to the shared
 * preferences and keeps the App instance in AppPreferences.events, so a saved change to certain
 * keys becomes calls on every event target, such as rebuilding HTTP clients or restarting the app.
 */
package ru.melvilor.dmbonus.presentation.preferences

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import ru.melvilor.dmbonus.domain.basket.BasketRepository
import ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.deviceid.DeviceIdRepository
import ru.melvilor.dmbonus.domain.usersapi.deleteaccount.DeleteAccountRepository
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.push.PushRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource
import ru.melvilor.dmbonus.data.order.OrderRepository
import ru.melvilor.dmbonus.domain.orders.OrdersInteractor
import ru.melvilor.dmbonus.services.app.App
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.push.PushHandler
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.analytics.Analytics as TrackingEvents

/**
 * This is a debug preferences screen. Changes are vetted by per-preference listeners, and their
 * effects are dispatched through AppPreferences.events while the fragment is started.
 */
@AndroidEntryPoint
class DmPreferenceFragment : Hilt_DmPreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Hilt fills these fields through the generated Hilt_DmPreferenceFragment base when the
     * fragment attaches, which is before onCreatePreferences runs; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var ordersInteractor: OrdersInteractor
    @Inject lateinit var deviceInfoRepository: DeviceIdRepository
    @Inject lateinit var dmPreferences: AppPreferences
    @Inject lateinit var galvenorAnalytics: GalvenorAnalytics
    @Inject lateinit var firebaseRepository: PushRepository
    /**
     * onStart and onStop cast this to App, so the injected Application must be that subclass or
     * both methods throw ClassCastException.
     */
    @Inject lateinit var app: Application
    @Inject lateinit var nav: Navigator
    @Inject lateinit var orderRepository: OrderRepository
    @Inject lateinit var expressInteractor: ExpressInteractor
    @Inject lateinit var expressRepository: ExpressRepository
    /**
     * Only its source is used, for markAllUnviewed and deleteAll in the two notification-clearing
     * entries at the end of onCreatePreferences.
     */
    @Inject lateinit var notificationsRepository: NotificationDbSource
    /**
     * Shows the sample PushMessage objects built by pushMessage; each call passes null as its
     * second argument.
     */
    @Inject lateinit var notificationManager: PushNotificationBuilder
    @Inject lateinit var deepLink: DeepLinkHandler
    @Inject lateinit var basketRepository: BasketRepository
    @Inject lateinit var bonusBoxesInteractor: BonusBoxesInteractor
    /**
     * Its deleteUser result is unwrapped with getOrThrow inside rxCompletable, so a failed
     * deletion becomes an error of the Completable.
     */
    @Inject lateinit var deleteUserInteractor: DeleteAccountRepository

    /**
     * Created on Dispatchers.IO with its own Job and not cancelled anywhere in this class, so work
     * launched here is independent of the fragment lifecycle; it runs the express-data load in
     * onStart and the cached express refreshes.
     */
    val cs = CoroutineScope(Dispatchers.IO)

    /**
     * Returning true lets the Preference store the new value; any real effect of the change comes
     * afterwards from onSharedPreferenceChanged, and only for the keys handled there.
     */
    private val dummyPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ -> true }

    /**
     * The action chosen travels in the CODE_KEY extra while the result code itself is RESULT_OK,
     * so the receiver must read the extra, for example 2003 for CODE_SHOW_CHAT; when the fragment
     * has no activity both calls are skipped.
     */
    private fun finishWithResult(resultCode: Int) {
        val intent = Intent().apply { putExtra(CODE_KEY, resultCode) }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /** A push message as the messaging service builds one from a push's title, text, image and data. */
    private fun pushMessage(title: String, message: String, imageUrl: String, data: Map<String, String>): PushMessage =
        PushHandler.PushMessageFactory.createPushMessage(PushHandler.InitPushMessage(title, message, imageUrl, false), data.toMap<String?, String?>())

    /**
     * Shared helper for short status messages; the Rx callbacks that call it run after
     * observeOn(AndroidSchedulers.mainThread()), so the toast is made on the main thread.
     */
    private fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs once when the screen is created: it inflates the XML, then looks up each entry by key
     * and attaches change or click listeners. Every lookup is nullable, so a key missing from the
     * XML leaves that entry without behaviour instead of failing.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(ru.melvilor.dmbonus.ui.R.xml.preferences, rootKey)

        // Keys must match the android:key values in the preferences XML; a mismatch yields null,
        // and the ?. calls below then skip that entry.
        val version: Preference? = findPreference("version")
        val server = findPreference<ListPreference>("server")
        val bonusBoxServer = findPreference<ListPreference>("bonus_box_server")
        val storeServicesStore = findPreference<ListPreference>("store_services_store")
        val androidRecommendationsRr =
            findPreference<SwitchPreferenceCompat>("android_recommendations_rr")
        val fastCart =
            findPreference<SwitchPreferenceCompat>("fast_cart")
        val forceFastCartCardPayment =
            findPreference<SwitchPreferenceCompat>("force_fast_cart_card_payment")
        val androidChatAnonymousKey =
            findPreference<SwitchPreferenceCompat>("android_chat_anonymous_key")
        val bonusBoxesEnabled =
            findPreference<SwitchPreferenceCompat>("bonus_boxes_enabled")
        val androidExpressEnabled =
            findPreference<SwitchPreferenceCompat>("android_express_enabled")
        val useStetho = findPreference<SwitchPreferenceCompat>("use_stetho")
        val trustUntrustedCertificates = findPreference<SwitchPreferenceCompat>("trust_untrusted_certificates")
        val googlePayEnvironment = findPreference<ListPreference>("google_pay_environment")
        val showStopCorona = findPreference<SwitchPreferenceCompat>("show_stop_corona")
        val useYandexProvider = findPreference<SwitchPreferenceCompat>("use_yandex_provider")
        val copyFirebaseToken = findPreference<Preference>("copy_firebase_token")
        val resetSelectedExpress = findPreference<Preference>("reset_selected_express")
        val resetSelectedExpressToInstore = findPreference<Preference>("reset_selected_express_to_instore")
        val resetSelectedExpressToCourier = findPreference<Preference>("reset_selected_express_to_courier")
        val forceUiConfigExpressAvailableInRegion = findPreference<SwitchPreferenceCompat>("force_ui_config_express_available_in_region")
        val forceUiConfigExpressUnavailableInRegion = findPreference<SwitchPreferenceCompat>("force_ui_config_express_unavailable_in_region")
        val copyGalvenorId = findPreference<Preference>("copy_galvenor_id")
        val copyGalvenorDeviceUuid = findPreference<Preference>("copy_galvenor_device_uuid")
        val copyDeviceId = findPreference<Preference>("copy_device_id")
        val firstAppOpenDate = findPreference<Preference>("first_app_open_date")
        val deleteCurrentUserAccount = findPreference<Preference>("delete_current_user_account")
        val resetBonusBox = findPreference<Preference>("reset_bonus_box")
        val isRated = findPreference<Preference>("is_rated")
        val savedQrCode = findPreference<Preference>("saved_qr_code")
        val showUiDemo = findPreference<Preference>("show_ui_demo")
        val showComposeUiDemo = findPreference<Preference>("show_compose_ui_demo")
        val showWebView = findPreference<Preference>("show_web_view")
        val showBarcode = findPreference<Preference>("show_barcode")
        val uniqueBasketId = findPreference<Preference>("unique_basket_id")
        val uniqueClientId = findPreference<Preference>("unique_client_id")
        val rateAfterOrder = findPreference<Preference>("rate_after_order")
        // These two lookups discard their results, so neither entry gets a listener here.
        findPreference<Preference>("phone_in_orders")
        findPreference<Preference>("number_order_in_orders")
        val openOrderSuccessPage = findPreference<Preference>("open_order_success_page")
        val region = findPreference<Preference>("region")
        val token = findPreference<Preference>("token")
        val ordersCount = findPreference<Preference>("orders_count")
        val searchHistory = findPreference<Preference>("search_history")
        val generateActionNotification = findPreference<Preference>("generate_action_notification")
        val generatePromoNotification = findPreference<Preference>("generate_promo_notification")
        val generateOrderNotification = findPreference<Preference>("generate_order_notification")
        val otherNotification = findPreference<Preference>("other_notification")
        val generateBonusNotification = findPreference<Preference>("generate_bonus_notification")
        val actionPromoNotification = findPreference<Preference>("action_promo_notification")
        val showChat = findPreference<Preference>("show_chat")
        val generateWebAuthNotification = findPreference<Preference>("generate_web_auth_notification")
        val generateFamilyInviteNotification = findPreference<Preference>("generate_family_invite_notification")
        val clearViewedNotifications = findPreference<Preference>("clear_viewed_notifications")
        val clearNotifications = findPreference<Preference>("clear_notifications")
        val hideBasketDeliveriesPriceAndDate =
            findPreference<SwitchPreferenceCompat>("hide_basket_deliveries_price_and_date")
        val showDeliveryPerks = findPreference<SwitchPreferenceCompat>("show_delivery_perks")
        val useDetectumSearch = findPreference<SwitchPreferenceCompat>("use_detectum_search")
        val bonusQuest = findPreference<SwitchPreferenceCompat>("bonus_quest")
        val electroQueueLeaveInCalledStatus =
            findPreference<SwitchPreferenceCompat>("electro_queue_leave_in_called_status")
        val electroQueueInOrdersDetails =
            findPreference<SwitchPreferenceCompat>("electro_queue_in_orders_details")
        val electroQueueTest =
            findPreference<Preference>("electro_queue_test")
        val commonDeliveryMap = findPreference<Preference>("common_delivery_map")
        val waitExchangeCode = findPreference<Preference>("wait_exchange_code")
        val giftCards = findPreference<Preference>("gift_cards")
        val roundingDonations = findPreference<SwitchPreferenceCompat>("rounding_donations")
        val androidFamilyCard = findPreference<SwitchPreferenceCompat>("android_family_card")
        // Pass-through listener; the value is stored and no handler in onSharedPreferenceChanged
        // reacts to android_family_card.
        androidFamilyCard?.onPreferenceChangeListener = dummyPreferenceChangeListener
        val recommendationsEmulate = findPreference<SwitchPreferenceCompat>("recommendations_emulate")
        recommendationsEmulate?.onPreferenceChangeListener = dummyPreferenceChangeListener
        val androidServicesEnabled = findPreference<SwitchPreferenceCompat>("android_services_enabled")
        androidServicesEnabled?.onPreferenceChangeListener = dummyPreferenceChangeListener
        // This looks up the same key as androidServicesEnabled, so the listener assigned next
        // replaces the pass-through one set just above.
        val androidServicesEnabledN = findPreference<SwitchPreferenceCompat>("android_services_enabled")
        // The services catalog cannot be switched on while bonus boxes are enabled
        androidServicesEnabledN?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                val enable = newValue as Boolean
                // Switching off is always accepted and stored.
                if (!enable) {
                    return@OnPreferenceChangeListener true
                }
                val preferences = dmPreferences
                // Bonus boxes count as on when the stored bonus_boxes_enabled flag is true (false
                // if the key was never written) or when AppPreferences reports bonusBoxesForced.
                val bonusBoxesOn =
                    (preferences.spFromPM.getBoolean("bonus_boxes_enabled", false) || preferences.bonusBoxesForced) ||
                        dmPreferences.bonusBoxesForced
                // Example: enable true with bonus boxes off returns true and the value is saved;
                // enable true with bonus boxes on falls through to the toast below.
                if (enable && !bonusBoxesOn) {
                    return@OnPreferenceChangeListener true
                }
                showToast("Нельзя включить одновременно Бонусбоксы и Каталог сервисов")
                // Returning false keeps the switch in its old state and writes nothing, so
                // onSharedPreferenceChanged is not called for this attempt.
                return@OnPreferenceChangeListener false
            }

        // The version text is a fixed literal in this code.
        version?.summary = "Версия приложения: 6.4.2.7819"
        // server, bonus_box_server, use_stetho and trust_untrusted_certificates are only stored
        // here; after saving, onSharedPreferenceChanged rebuilds the HTTP clients for them, and
        // for server it first clears cached registration data.
        server?.onPreferenceChangeListener = dummyPreferenceChangeListener
        bonusBoxServer?.onPreferenceChangeListener = dummyPreferenceChangeListener
        useStetho?.onPreferenceChangeListener = dummyPreferenceChangeListener
        trustUntrustedCertificates?.onPreferenceChangeListener = dummyPreferenceChangeListener
        androidRecommendationsRr?.onPreferenceChangeListener = dummyPreferenceChangeListener
        fastCart?.onPreferenceChangeListener = dummyPreferenceChangeListener
        forceFastCartCardPayment?.onPreferenceChangeListener = dummyPreferenceChangeListener
        googlePayEnvironment?.onPreferenceChangeListener = dummyPreferenceChangeListener
        // After this switch is saved, onSharedPreferenceChanged calls restartApp on every event
        // target.
        androidChatAnonymousKey?.onPreferenceChangeListener = dummyPreferenceChangeListener
        // Bonus boxes cannot be switched on while the services catalog is enabled
        bonusBoxesEnabled?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val enable = newValue as Boolean
            if (!enable) {
                return@OnPreferenceChangeListener true
            }
            // Same mutual-exclusion rule as the services switch, seen from the other side; here
            // the catalog state comes from isServicesEnabled rather than the raw key.
            val servicesEnabled = dmPreferences.isServicesEnabled()
            if (enable && !servicesEnabled) {
                return@OnPreferenceChangeListener true
            }
            showToast("Нельзя включить одновременно Бонусбоксы и Каталог сервисов")
            return@OnPreferenceChangeListener false
        }
        // Saved here; onSharedPreferenceChanged then calls updateCurrencies on every event target.
        androidExpressEnabled?.onPreferenceChangeListener = dummyPreferenceChangeListener
        showStopCorona?.onPreferenceChangeListener = dummyPreferenceChangeListener
        useYandexProvider?.onPreferenceChangeListener = dummyPreferenceChangeListener
        // openOrderSuccessPage is a plain Preference, so this listener only matters if the XML
        // entry persists a value.
        openOrderSuccessPage?.onPreferenceChangeListener = dummyPreferenceChangeListener
        hideBasketDeliveriesPriceAndDate?.onPreferenceChangeListener = dummyPreferenceChangeListener
        showDeliveryPerks?.onPreferenceChangeListener = dummyPreferenceChangeListener
        useDetectumSearch?.onPreferenceChangeListener = dummyPreferenceChangeListener
        bonusQuest?.onPreferenceChangeListener = dummyPreferenceChangeListener
        electroQueueLeaveInCalledStatus?.onPreferenceChangeListener = dummyPreferenceChangeListener
        electroQueueInOrdersDetails?.onPreferenceChangeListener = dummyPreferenceChangeListener
        commonDeliveryMap?.onPreferenceChangeListener = dummyPreferenceChangeListener
        giftCards?.onPreferenceChangeListener = dummyPreferenceChangeListener
        roundingDonations?.onPreferenceChangeListener = dummyPreferenceChangeListener
        waitExchangeCode?.onPreferenceChangeListener = dummyPreferenceChangeListener

        // Marks the click as handled; the actual choice is acted on in the change listener below,
        // once a list value is picked.
        storeServicesStore?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            return@OnPreferenceClickListener true
        }
        storeServicesStore?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                val storeLink = newValue as String
                // The activity is finished first, and the link is handled 500 ms later on the main
                // looper, so the deep link opens after the settings screen starts closing; the
                // Handler does not depend on this fragment still being alive.
                activity?.finish()
                Handler(Looper.getMainLooper()).postDelayed({
                    deepLink.handle(storeLink, TrackingEvents.DeepLinkSource.UNDEFINED_DEEPLINK)
                }, 500L)
                // The link is also saved as store_services_store, a key onSharedPreferenceChanged
                // does not handle.
                return@OnPreferenceChangeListener true
            }

        // The summary is computed once at creation, so it keeps showing the old mode after the
        // reset entries below change it until the screen is rebuilt.
        resetSelectedExpress?.summary =
            "Сбросить метод экспресс ${expressInteractor.state.expressMode.name}"
        resetSelectedExpress?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The mode is set to NOTSET first, so the refresh that follows works with the cleared
            // mode.
            expressInteractor.updateExpressMode(ExpressMode.NOTSET)
            expressInteractor.refresh()
            showToast("Express to NOTSET")
            return@OnPreferenceClickListener true
        }

        resetSelectedExpressToInstore?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                expressInteractor.updateExpressMode(ExpressMode.INSTORE)
                // The cached express data is refreshed on cs off the main thread, while the toast
                // appears at once; the toast does not mean the refresh has finished.
                cs.launch(Dispatchers.IO) {
                    expressInteractor.refreshCachedExpressData()
                }
                showToast("Express to Instore 2591")
                return@OnPreferenceClickListener true
            }
        resetSelectedExpressToCourier?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Same sequence as the in-store entry, with COURIER as the mode.
                expressInteractor.updateExpressMode(ExpressMode.COURIER)
                cs.launch(Dispatchers.IO) {
                    expressInteractor.refreshCachedExpressData()
                }
                showToast("Express to Courier 771")
                return@OnPreferenceClickListener true
            }
        // A change listener runs before the switch value is saved, and the new value is written
        // only after it returns true; both refreshes are started from inside this listener.
        forceUiConfigExpressAvailableInRegion?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, _ ->
                cs.launch(Dispatchers.IO) {
                    expressInteractor.refreshCachedExpressData()
                }
                expressInteractor.refresh()
                return@OnPreferenceChangeListener true
            }
        // Same double refresh as the available-in-region switch: a cached-data refresh on cs and a
        // direct refresh call.
        forceUiConfigExpressUnavailableInRegion?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, _ ->
                cs.launch(Dispatchers.IO) {
                    expressInteractor.refreshCachedExpressData()
                }
                expressInteractor.refresh()
                return@OnPreferenceChangeListener true
            }

        // The token request runs on the io scheduler and the result is handled on the main thread;
        // the returned Disposable is not kept, so the request is not cancelled if the screen
        // closes.
        copyFirebaseToken?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            firebaseRepository.getToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ firebaseToken: String? ->
                    val context = requireContext()
                    // A null token is copied as an empty string, while the toast text shows the
                    // value through the string template.
                    val toClip = firebaseToken ?: ""
                    val message = "Firebase Token скопирован: $firebaseToken"
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The copied text is also used as the clip label.
                    clipboard.setPrimaryClip(ClipData.newPlainText(toClip, toClip))
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }, { showToast("Ошибка получения Firebase Token") })

            return@OnPreferenceClickListener true
        }
        copyGalvenorId?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // launchWhenResumed runs the block only while the fragment is resumed, and
            // lifecycleScope cancels it when the fragment is destroyed.
            lifecycleScope.launchWhenResumed {
                val galvenorId = dmPreferences.getGalvenorDeviceUid()
                // The nullable cast and ?. skip the copy when the fragment has no context; the
                // toast after it is still created.
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(galvenorId, galvenorId)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(context, "Galvenor Id успешно скопирован", Toast.LENGTH_SHORT).show()
            }
            return@OnPreferenceClickListener true
        }
        copyGalvenorDeviceUuid?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            lifecycleScope.launchWhenResumed {
                // runCatching turns any exception from awaitWithTimeout into null, and a null id
                // takes the not-found branch below.
                runCatching { galvenorAnalytics.awaitWithTimeout() }.getOrNull()?.let { deviceId ->
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText(deviceId, deviceId)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(context, "Galvenor DeviceId успешно скопирован", Toast.LENGTH_SHORT).show()
                } ?: run {
                    Toast.makeText(context, "Galvenor DeviceId не найден", Toast.LENGTH_SHORT).show()
                }
            }
            return@OnPreferenceClickListener true
        }
        copyDeviceId?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // rxSingle runs the block as a coroutine and emits its value as a Single;
            // subscribeOn(io) starts it off the main thread and the clipboard work happens on the
            // main thread.
            rxSingle { deviceInfoRepository.fetchDeviceId() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deviceUuid ->
                    val context = requireContext()
                    val message = "Device ID (UUID/ADS) скопирован: $deviceUuid"
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(deviceUuid, deviceUuid))
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }, { showToast("Ошибка получения Device ID") })

            return@OnPreferenceClickListener true
        }
        firstAppOpenDate?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The key is removed rather than overwritten, so later reads get whatever default the
            // reader supplies.
            with(dmPreferences.spFromPM.edit()) {
                remove("first_app_open_date")
                apply()
            }
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }

        deleteCurrentUserAccount?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // getOrThrow turns a failed result into an error of the Completable, so doOnError
            // shows the failure toast. The empty callbacks in subscribe consume the error, so it
            // does not reach RxJava's global error handler.
            rxCompletable { deleteUserInteractor.deleteUser().getOrThrow() }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError { showToast("Ошибка удаления") }
                .doOnComplete { showToast("Аккаунт удален") }
                .subscribe({}, {})
            return@OnPreferenceClickListener true
        }

        resetBonusBox?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Same pattern as account deletion: the side-effect operators show the toasts, and
            // subscribe's empty callbacks absorb the outcome.
            bonusBoxesInteractor.bonusBoxesRepository.resetGame().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError { showToast("Ошибка сброса игры") }
                .doOnComplete { showToast("Игра сброшена") }
                .subscribe({}, {})
            return@OnPreferenceClickListener true
        }
        isRated?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            with(dmPreferences.spFromPM.edit()) {
                remove("IS_RATED")
                apply()
            }
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }
        savedQrCode?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // These two keys are removed through AppPreferences itself rather than through an
            // editor on spFromPM.
            dmPreferences.remove("LOYALTYQR")
            dmPreferences.remove("FAMILY_LOYALTY_QR")
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }
        showUiDemo?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Each of these entries closes the activity and reports its constant, for example 2001
            // here, through CODE_KEY.
            finishWithResult(CODE_SHOW_UI_DEMO)
            return@OnPreferenceClickListener true
        }
        showComposeUiDemo?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            finishWithResult(CODE_SHOW_COMPOSE_UI_DEMO)
            return@OnPreferenceClickListener true
        }
        showWebView?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            finishWithResult(CODE_SHOW_WEB_VIEW)
            return@OnPreferenceClickListener true
        }
        showBarcode?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            finishWithResult(CODE_SHOW_BAR_CODE)
            return@OnPreferenceClickListener true
        }
        showChat?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            finishWithResult(CODE_SHOW_CHAT)
            return@OnPreferenceClickListener true
        }
        uniqueBasketId?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            with(dmPreferences.spFromPM.edit()) {
                remove("unique_basket_id")
                apply()
            }
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }
        uniqueClientId?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            with(dmPreferences.spFromPM.edit()) {
                remove("unique_client_id")
                apply()
            }
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }

        rateAfterOrder?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Two resets happen: the AppPreferences flag is cleared at once, and the orders DAO
            // call runs synchronously inside fromAction on the io scheduler. Only a successful DAO
            // reset shows the toast; errors are ignored.
            dmPreferences.setRateAfterOrder(false)
            Completable.fromAction { ordersInteractor.dao.resetRate() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(context, "Оценка приложения сброшена", Toast.LENGTH_SHORT).show()
                }, {})

            return@OnPreferenceClickListener true
        }
        region?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Region and city are set to empty strings rather than removed; region is written
            // straight to spFromPM and city through AppPreferences.putString.
            dmPreferences.spFromPM.edit().putString("DEVICE_LOCATION_REGION", "").apply()
            dmPreferences.putString("DEVICE_LOCATION_CITY", "")
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }
        ordersCount?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            with(dmPreferences.spFromPM.edit()) {
                // The order counter is set to 0 rather than removed, so readers see zero instead
                // of their own default.
                putInt("number_of_orders", 0)
                apply()
            }
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }
        token?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Both tokens are set to empty strings through AppPreferences.setTokens.
            dmPreferences.setTokens("", "")
            showToast("Настройка сброшена")
            return@OnPreferenceClickListener true
        }
        searchHistory?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Unlike the other reset entries, this one shows no toast.
            dmPreferences.spFromPM.edit().remove("PRODUCT_SEARCH_HISTORY_KEY").apply()
            return@OnPreferenceClickListener true
        }
        electroQueueTest?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Same finish-then-delay pattern as the store deep link: after 500 ms the navigator
            // opens the electro queue screen.
            activity?.finish()
            Handler(Looper.getMainLooper()).postDelayed({ nav.openElectroQueue() }, 500L)
            return@OnPreferenceClickListener true
        }
        generateActionNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // uniqueKey comes from the clock, so each tap sends a different value; two taps in the
            // same millisecond would share it.
            val currentTimeMillis = System.currentTimeMillis()
            // The title, text, image and data go through pushMessage, so the notification is built
            // from the same PushMessage that a real push would produce.
            val message = pushMessage(
                "PAMPERS на 45% дешевле! 🔥",
                "Доп. скидка 10% на автокресла, велосипеды и беловелы!",
                "https://files.example/files/public/ba0/de2/1601453208593_a0de241ffd39672.png",
                mapOf(
                    "uniqueKey" to currentTimeMillis.toString(),
                    "clickUrl" to "https://promo.example/admin/actions/815",
                    "payload" to "{\"kind\": \"promoaction\"}"
                )
            )
            // Shown directly through the notification builder; nothing is sent to or received from
            // a push server.
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        generatePromoNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val message = pushMessage(
                "ПРОМОКОДЫ только 1 день! 🥁",
                "Доп. скидка 10% на автокресла, велосипеды и беловелы!",
                "",
                mapOf(
                    "uniqueKey" to currentTimeMillis.toString(),
                    "clickUrl" to "https://promo.example/admin/actions/672",
                    "payload" to "{\"kind\": \"promocode\"}"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        generateOrderNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val message = pushMessage(
                "Заказ от 15 апреля №5688083654",
                "Проблема с доставкой\nПо заказу возникла ошибка, пожалуйста, переоформите заказ",
                "",
                mapOf(
                    "uniqueKey" to currentTimeMillis.toString(),
                    "clickUrl" to "https://orders.example/order/status/5688083654",
                    "payload" to "{\"kind\": \"order_status\"}"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        // This sample has no clickUrl; its payload kind is bonus_verify_code.
        otherNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val message = pushMessage(
                "Код подтверждения",
                "0489",
                "",
                mapOf(
                    "uniqueKey" to currentTimeMillis.toString(),
                    "payload" to "{\"kind\": \"bonus_verify_code\"}"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        actionPromoNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val message = pushMessage(
                "Акция+Промо",
                "Доп. скидка 10% на автокресла, велосипеды и беловелы!",
                "",
                mapOf(
                    "uniqueKey" to currentTimeMillis.toString(),
                    "clickUrl" to "https://promo.example/admin/actions/672",
                    "payload" to "{\"kind\": \"promoaction_promocode\"}"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        generateBonusNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val message = pushMessage(
                "Вам начислены бонусы",
                "За большую покупку было начислено много бонусов",
                "",
                mapOf(
                    "uniqueKey" to currentTimeMillis.toString(),
                    "clickUrl" to "https://promo.example/admin/actions/672",
                    "payload" to "{\"kind\": \"bonus_transaction\"}"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        generateWebAuthNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Unlike the samples above, kind is a top-level data entry and there is no uniqueKey;
            // the payload JSON carries id and auth_date fields.
            val message = pushMessage(
                "Вход на сайт 🚀",
                "Подтвердите вход на сайт %s",
                "",
                mapOf(
                    "kind" to "web_auth",
                    "payload" to "{\"id\": \"f84378f9-035a-40f2-9293-458c63b902f7\", \"auth_date\": \"2021-03-11T12:49:41.002Z\"}"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        generateFamilyInviteNotification?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // kind is again a top-level entry, with a clickUrl and no payload or uniqueKey; the
            // message text is empty.
            val message = pushMessage(
                "Иван Иванов приглашает вас в семейный профиль",
                "",
                "",
                mapOf(
                    "kind" to "family_card_incoming_invite",
                    "clickUrl" to "https://www.shop.example/profile/family"
                )
            )
            notificationManager.showNotification(message, null)
            return@OnPreferenceClickListener true
        }
        clearViewedNotifications?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Despite the entry's key, this marks every stored notification as unviewed rather
            // than deleting anything; failures are swallowed by the empty error callback.
            rxCompletable { notificationsRepository.source.markAllUnviewed() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(context, "Все нотификации непрочитанные", Toast.LENGTH_SHORT).show()
                }, {})
            return@OnPreferenceClickListener true
        }
        clearNotifications?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Deletes all stored notifications; the toast shows only on success, and errors are
            // swallowed.
            rxCompletable { notificationsRepository.source.deleteAll() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(context, "Нотификации удалены", Toast.LENGTH_SHORT).show()
                }, {})
            return@OnPreferenceClickListener true
        }
    }

    /**
     * SharedPreferences calls this on the main thread after a value is saved, but only while the
     * fragment is registered between onStart and onStop. Each handled key forwards one call to
     * every object in dmPreferences.events, and unlisted keys do nothing; for example, saving
     * use_stetho calls rebuildHttpClient on each target.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        sharedPreferences?.edit()?.commit()
        // A null key is ignored; Android passes null when the preferences file is cleared.
        if (key != null) {
            when (key) {
                "bonus_quest" -> {
                    dmPreferences.events.forEach { it.prComponentCreate() }
                }
                "trust_untrusted_certificates" -> {
                    dmPreferences.events.forEach { it.rebuildHttpClient() }
                }
                "use_stetho" -> {
                    dmPreferences.events.forEach { it.rebuildHttpClient() }
                }
                "server" -> {
                    // Order matters here. The cached server and the registration keys are
                    // cleared first, and the removal uses commit() so it is written synchronously
                    // before the HTTP clients are rebuilt.
                    dmPreferences.cachedServer = null
                    dmPreferences.spFromPM.edit()
                        .remove("galvenor_info_key")
                        .remove("registered_token_ms_azure_key")
                        .remove("MIND_BOX_REGISTER_KEY")
                        .remove("SUBSCRIPTIONS_REGISTER_KEY")
                        .commit()
                    dmPreferences.events.forEach { it.rebuildHttpClient() }
                }
                "bonus_box_server" -> {
                    dmPreferences.events.forEach { it.rebuildHttpClient() }
                }
                "android_services_enabled" -> {
                    // The changed key is passed along so each target knows which setting caused
                    // the recreation.
                    dmPreferences.events.forEach { it.recreateActivity(key) }
                }
                "android_chat_anonymous_key" -> {
                    dmPreferences.events.forEach { it.restartApp() }
                }
                "android_express_enabled" -> {
                    dmPreferences.events.forEach { it.updateCurrencies() }
                }
                "bonus_boxes_enabled" -> {
                    dmPreferences.events.forEach { it.reloadBonusBoxes() }
                }
            }
        }
    }

    /**
     * Registration happens here rather than in onCreatePreferences, so preference changes fire
     * events only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        // Express data loads on cs, off the main thread; runCatching swallows any failure so a
        // failed load does not propagate from the scope.
        cs.launch(Dispatchers.IO) {
            runCatching {
                expressInteractor.loadExpressData()
            }
        }
        // Adds the App as an event target; it is paired with the remove in onStop, and
        // onSharedPreferenceChanged calls every target in this list.
        dmPreferences.events.add(app as App)
        // The !! relies on onCreatePreferences having already inflated the screen, which happens
        // during onCreate, before onStart.
        preferenceScreen.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Removes the App target and then the listener, so changes saved while the screen is
        // stopped trigger no events.
        dmPreferences.events.remove(app as App)
        preferenceScreen.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Codes carried in the CODE_KEY extra by finishWithResult; they must stay distinct so the
     * receiver can tell the actions apart.
     */
    companion object {
        const val CODE_KEY = "CODE_KEY"
        const val CODE_SHOW_UI_DEMO = 2001
        const val CODE_SHOW_WEB_VIEW = 2002
        const val CODE_SHOW_CHAT = 2003
        const val CODE_SHOW_BAR_CODE = 2004
        const val CODE_SHOW_COMPOSE_UI_DEMO = 2005
    }
}
