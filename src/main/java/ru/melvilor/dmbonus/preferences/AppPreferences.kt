package ru.melvilor.dmbonus.preferences

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.freethresholddelivery.delegate.ThresholdType
import ru.melvilor.dmbonus.model.order.OrderPaymentErrorTime
import ru.melvilor.dmbonus.model.order.OrderPaymentErrorTimeWrapper
import ru.melvilor.dmbonus.model.triggercommunication.TriggerLimitSettings
import ru.melvilor.dmbonus.model.payment.PaymentSettings
import ru.melvilor.dmbonus.preferences.data.dm.onboarding.story.DmZooOnboardingState
import ru.melvilor.dmbonus.preferences.data.model.UserInfoDto
import ru.melvilor.dmbonus.preferences.domain.model.UserInfo
import ru.melvilor.dmbonus.preferences.domain.model.toUserInfo
import ru.melvilor.dmbonus.utils.AppEnvironment
import ru.melvilor.dmbonus.utils.AppUrlConfigFactory
import ru.melvilor.dmbonus.utils.ServerConfig
import ru.melvilor.dmbonus.utils.ServerHolder
import ru.melvilor.dmbonus.utils.logException

/**
 * Класс для работы с настройками SharedPreferences приложения
 */
@SuppressLint("ApplySharedPref")
class AppPreferences(
    val app: Application,
    val gson: Gson,
    val buildConfigProvider: BuildConfigProvider,
    val serverMapper: AppUrlConfigFactory
) {

    /**
     * These flags live only in memory and reset on each new instance; they are not written to
     * preferences.
     */
    var isConsentGiven: Boolean = false
    var isTrustedCertificates: Boolean = false
    var isPromoCodesOffline = false
    /** Google sign-in is not offered where Huawei services stand in for Google's. */
    fun isGoogleAuthHidden(): Boolean = isHmsAvailable()

    fun isHmsAvailable(): Boolean {
        // Both conditions must hold: an HMS flavor alone is not enough. Without a base context, 1
        // is compared instead of the service check, which is not SUCCESS, so the result is false.
        return buildConfigProvider.flavor.lowercase(Locale.ROOT).contains("hms") &&
            (if (app.baseContext != null) HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(app.baseContext) else 1) == ConnectionResult.SUCCESS
    }

    /**
     * Разрешено ли принимать непроверенные сертификаты
     */
    val isTrustUntrustedCertificates: Boolean get() = spFromPM.getBoolean("trust_untrusted_certificates", false)
    /**
     * The init block below reads preferences through server, so this must be initialized before
     * that block.
     */
    val spFromPM: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    /** The same store as [spFromPM]. */
    val preferences: SharedPreferences get() = spFromPM
    /** A debug build: screens show what only testers see. */
    val isDebug: Boolean get() = buildConfigProvider.isDebug()
    val sharedPreferences: SharedPreferences get() = spFromPM

    fun setStoreFilterSelectionCount(count: Int) {
        // commit() writes synchronously on the calling thread; ApplySharedPref is suppressed for
        // this class-wide choice.
        spFromPM.edit().putInt(STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION, count).commit()
    }

    /**
     * Returns null for an absent key, unlike getBoolean. A value stored under another type returns
     * null instead of throwing.
     */
    fun getBooleanOrNull(key: String): Boolean? = try {
        if (spFromPM.contains(key)) spFromPM.getBoolean(key, false)
        else null
    } catch (e: Exception) {
        null
    }

    /**
     * An absent key and a value of another type both give false.
     */
    fun getBoolean(key: String) = try {
        spFromPM.getBoolean(key, false)
    } catch (e: Exception) {
        false
    }

    /** Whether the screens of the new UI open where both exist (off unless set). */
    fun isNewUi(): Boolean = getBoolean(PREF_IS_NEW_UI)

    /** Whether an SMS code is asked for with the exchange code a push brings (off unless set). */
    fun isExchangeCodePushEnabled(): Boolean = getBoolean("exchange_code_push_enabled")

    /** Whether address search asks Yandex rather than DaData (the debug screen's "use_yandex_provider"). */
    fun isYandexProviderEnabled(): Boolean = getBoolean("use_yandex_provider")

    /** Whether the courier map shows the Yandex/DaData switch: in debug builds only. */
    fun isProviderSwitcherEnabled(): Boolean = isDebug

    /**
     * Must stay declared before init: a later initializer would reset it to null after init fills
     * it.
     */
    var cachedServer: ServerConfig? = null

    // Выбранный сервер запоминается и передаётся в общий держатель адреса
    init {
        // Once cached, server never rereads PREF_KEY_SERVER, so a changed stored server applies
        // only to a new instance.
        val current = server
        cachedServer = current
        ServerHolder.baseUrl = current.baseUrl
    }

    /**
     * Any unknown or missing stored name falls back to Prod.
     */
    val sberPayStand: SberPayStand
        get() {
            val standString = spFromPM.getString(SBER_STAND_PAY_KEY, null)
            // в свойстве класса не кешируется
            return SberPayStand.entries.firstOrNull { it.name == standString }
                ?: SberPayStand.Prod
        }

    /** Free-delivery thresholds stored for the signed-in and the unregistered user; zero when none is stored. */
    val userThreshold: BigDecimal get() = BigDecimal(getString("user_threshold", "0"))
    val unregisteredUserThreshold: BigDecimal get() = BigDecimal(getString("unregistered_user_threshold", "0"))

    /** Which free-delivery threshold applies; DeliveryFeatureDelegate sets it. */
    var delivery: ThresholdType
        get() = ThresholdType.entries.firstOrNull { it.name == getString("delivery_threshold_type", "") } ?: ThresholdType.ThresholdDm
        set(value) = putString("delivery_threshold_type", value.name)

    fun putBoolean(key: String, value: Boolean) {
        spFromPM.edit().putBoolean(key, value).commit()
    }

    /**
     * Null when nothing is stored, the JSON has no id, or parsing fails (logged).
     */
    fun getUserSelf(): UserInfo? {
        return try {
            val userSelfJson = spFromPM.getString("user_self", "")
            if (userSelfJson.isNullOrEmpty()) {
                null
            } else {
                val userSelfDto = gson.fromJson(userSelfJson, UserInfoDto::class.java)
                if (userSelfDto.id.isNullOrEmpty()) {
                    null
                } else {
                    userSelfDto.toUserInfo()
                }
            }
        } catch (e: Exception) {
            logException(e)
            null
        }
    }

    fun putInt(value: Int, key: String) {
        spFromPM.edit().putInt(key, value).commit()
    }

    fun putLong(value: Long, key: String) {
        spFromPM.edit(commit = true) {
            putLong(key, value)
        }
    }

    fun putString(key: String, value: String) {
        spFromPM.edit().putString(key, value).commit()
    }

    fun remove(key: String) {
        spFromPM.edit().remove(key).commit()
    }

    /** The bonus server's tokens, under the keys that BonusApiClient reads them by. */
    fun setTokens(accessToken: String, refreshToken: String) {
        putString("accessToken", accessToken)
        putString("refreshToken", refreshToken)
    }

    /**
     * Who answers a changed debug setting (the debug preferences screen adds the App while it is
     * started): rebuilding the HTTP client, recreating the screen, restarting, and the rest.
     */
    interface Events {
        fun prComponentCreate()
        fun rebuildHttpClient()
        fun recreateActivity(key: String)
        fun restartApp()
        fun updateCurrencies()
        fun reloadBonusBoxes()
    }

    val events: MutableList<Events> = mutableListOf()

    /** The bonus boxes forced on for this install, whatever their switch says. */
    val bonusBoxesForced: Boolean get() = spFromPM.getBoolean("bonus_boxes_forced", false)

    /** The services catalog switch (the debug screen's and the deep link's android_services_enabled). */
    fun isServicesEnabled(): Boolean = spFromPM.getBoolean("android_services_enabled", false)

    /** The Galvenor device UUID that the application stores when Galvenor hands it over. */
    fun getGalvenorDeviceUid(): String = getString("current_galvenor_device_uuid_key", "")

    /** Whether the app asks for its rating after an order. */
    fun setRateAfterOrder(value: Boolean) = putBoolean("rate_after_order", value)

    /**
     * The elvis also covers a stored null string.
     */
    /** The device id that DeviceIdRepository cached; empty until one is resolved. */
    fun getDeviceId(): String = getString("current_device_id_key", "")

    fun getString(key: String, defValue: String): String =
        spFromPM.getString(key, defValue) ?: defValue

    fun getInt(key: String) = try {
        this.spFromPM.getInt(key, 0)
    } catch (e: Exception) {
        0
    }

    /**
     * Distinguishes an absent key (null) from a stored 0.
     */
    fun getLongOrNull(key: String) = try {
        if (spFromPM.contains(key)) spFromPM.getLong(key, 0) else null
    } catch (e: Exception) {
        null
    }

    /**
     * An empty string, a parse failure, or stored "null" all give null.
     */
    fun <T : Any> getObject(key: String, valueClass: KClass<T>): T? {
        val json = getString(key, "")
        return if (json.isNotEmpty()) {
            try {
                gson.fromJson(json, valueClass.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    val server: ServerConfig
        get() {
            cachedServer?.let { return it }
            val storedEnv =
                spFromPM.getString(PREF_KEY_SERVER, AppEnvironment.PROD.value)
            return serverMapper.configFor(storedEnv, localServerAddress)
        }

    /**
     * The address that the Localhost server stands at (a test or the start points it at the
     * backend stand-in); the emulator's host when none is stored.
     */
    var localServerAddress: String
        get() = spFromPM.getString(PREF_KEY_LOCAL_SERVER_ADDRESS, null) ?: AppUrlConfigFactory.LOCALHOST_ADDRESS
        set(value) {
            spFromPM.edit().putString(PREF_KEY_LOCAL_SERVER_ADDRESS, value).commit()
        }

    /**
     * The server chosen for this install: stored by its name, so later instances read it back,
     * and applied to this one at once.
     */
    var selectedServer: ServerConfig
        get() = server
        set(value) {
            spFromPM.edit().putString(PREF_KEY_SERVER, value.serverName).commit()
            cachedServer = value
            ServerHolder.baseUrl = value.baseUrl
        }

    fun setStringValue(key: String, value: String) = putString(key, value)

    fun setIntValue(value: Int, key: String) = putInt(value, key)

    fun setBooleanValue(key: String, value: Boolean) = putBoolean(key, value)

    fun removeLogic(key: String) = remove(key)

    val zooOnboardingState: DmZooOnboardingState get() = getDmZooOnboardingState()

    fun setOfflinePromocodesActivated() {
        putBoolean(PREF_IS_OFFLINE_ACTIVATE_PROMOCODES, true)
    }

    fun putBooleanValue(key: String, value: Boolean) {
        spFromPM.edit().putBoolean(key, value).commit()
    }

    /**
     * Only a missing key falls back to the default state; malformed JSON throws from fromJson.
     */
    fun getDmZooOnboardingState(): DmZooOnboardingState {
        val json = spFromPM.getString(DM_ZOO_ONBOARDING_STATE_KEY, null)
        val onboardingState = json?.let { gson.fromJson(it, DmZooOnboardingState::class.java) }
        return onboardingState ?: DmZooOnboardingState(false, false, null, 0, null, null, null, null)
    }

    fun setDmZooOnboardingState(state: DmZooOnboardingState) {
        val json = gson.toJson(state)
        spFromPM.edit().putString(DM_ZOO_ONBOARDING_STATE_KEY, json).commit()
    }

    val triggerLimitSettings: TriggerLimitSettings
        get() = getObject(PREF_KEY_TRIGGER_LIMIT_SETTINGS, TriggerLimitSettings::class) ?: TriggerLimitSettings()

    fun getPaymentSettings(): PaymentSettings =
        getObject(PREF_KEY_PAYMENT_SETTINGS, PaymentSettings::class) ?: PaymentSettings()

    val orderPaymentErrorTimes: List<OrderPaymentErrorTime>?
        get() = (getObject(PREF_ORDER_PAYMENT_ERROR_TIME, OrderPaymentErrorTimeWrapper::class))?.times

    val requiredAddressData: RequiredAddressDataModel?
        get() = getObject(PREF_KEY_REQUIRED_ADDRESS_DATA, RequiredAddressDataModel::class)

    /** The user's current address, stored under the key LocationRepositoryImpl reads; null when none. */
    fun getCurrentAddress(): android.location.Address? = getObject("ANALYTICS_USER_ADDRESS", android.location.Address::class)

    /**
     * Entries must parse as epoch milliseconds; others are dropped. toHours truncates, so 23h59m
     * ago gives 23 and is kept, 24h gives 24 and is dropped. Future timestamps give negative hours
     * and are kept.
     */
    fun getRecentFeedbackPollIds(): ArrayList<String> {
        val ids = spFromPM.getStringSet(PREF_USER_FEEDBACK_POLLS_SHOWN_IN_24_HRS, emptySet()).orEmpty()

        return ids.filterTo(ArrayList()) {
            val shownAt = it.toLongOrNull() ?: return@filterTo false
            val hs = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - shownAt)
            hs < 24
        }
    }

    /**
     * A null value is stored as "null", which getObject reads back as null.
     */
    fun putJson(value: Any?, key: String) {
        putString(key, gson.toJson(value))
    }

    /** The same as [putJson]. */
    fun put(value: Any?, key: String) = putJson(value, key)

    fun setReviewsVideoPlayerMuted(mute: Boolean) {
        putBooleanValue(PREF_IS_REVIEWS_VIDEO_PLAYER_MUTED, mute)
    }

    companion object {

        private const val PREF_IS_REVIEWS_VIDEO_PLAYER_MUTED = "IS_REVIEWS_VIDEO_PLAYER_MUTED"
        private const val PREF_IS_NEW_UI = "is_new_ui"
        private const val STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION = "STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION"
        private const val SBER_STAND_PAY_KEY = "SBER_PAY_STAND"
        private const val PREF_IS_OFFLINE_ACTIVATE_PROMOCODES = "is_offline_activate_promocodes"
        private const val DM_ZOO_ONBOARDING_STATE_KEY = "DM_ZOO_ONBOARDING_STATE"
        private const val PREF_USER_FEEDBACK_POLLS_SHOWN_IN_24_HRS = "USER_FEEDBACK_POLLS_SHOWN_IN_24_HRS"
        const val PREF_KEY_SERVER = "server"
        const val PREF_KEY_LOCAL_SERVER_ADDRESS = "local_server_address"
        private const val PREF_KEY_TRIGGER_LIMIT_SETTINGS = "trigger_limit_settings"
        private const val PREF_ORDER_PAYMENT_ERROR_TIME = "order_payment_error_time"
        private const val PREF_KEY_PAYMENT_SETTINGS = "payment_settings"
        private const val PREF_KEY_REQUIRED_ADDRESS_DATA = "required_address_data"

    }
}
