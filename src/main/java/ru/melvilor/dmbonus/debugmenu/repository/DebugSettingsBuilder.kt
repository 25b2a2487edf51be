/*
 * Builds the debug menu model: an ordered list of sections, each holding dropdown, toggle and text
 * items, all filled from the settings object that DebugSettingsHolder exposes. A single build call
 * reads the current preference values, device ID info, stored address and cookie, so the labels
 * and selected values show the state at that moment and only a new build shows later changes.
 * Clicks go either to handler objects that get the same settings object or to lambdas that launch
 * suspend work on its scope. Toggle changes go to the onToggleChanged callback given to the
 * constructor. Items appear in the order of their add or addItem calls.
 */
package ru.melvilor.dmbonus.debugmenu.repository

import android.util.Log
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.dmbonus.debugmenu.utils.RustoreReviewSuccessListener
import ru.rustore.sdk.review.RuStoreReviewManagerFactory
import ru.melvilor.dmbonus.debugmenu.data.CopyEnabledFlags
import ru.melvilor.dmbonus.debugmenu.data.GalvenorDeviceUuidCopyCoroutine
import ru.melvilor.dmbonus.debugmenu.data.GalvenorIdCopyCoroutine
import ru.melvilor.dmbonus.debugmenu.data.GalvenorRegionLogCoroutine
import ru.melvilor.dmbonus.debugmenu.data.PushTokenCopyCoroutine
import ru.melvilor.dmbonus.debugmenu.data.refreshFlagsSuspend
import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type
import ru.melvilor.dmbonus.debugmenu.data.CrashAfterDelay
import ru.melvilor.dmbonus.debugmenu.data.DebugMenuAction2
import ru.melvilor.dmbonus.debugmenu.data.DeleteAccountFlow
import ru.melvilor.dmbonus.debugmenu.data.OpenUiDemoAction
import ru.melvilor.dmbonus.debugmenu.data.ResetDebugStateAction
import ru.melvilor.dmbonus.debugmenu.data.ResetHandlerAction
import ru.melvilor.dmbonus.debugmenu.data.copyDeviceIdSuspend
import ru.melvilor.dmbonus.debugmenu.data.copyRemoteFlags
import ru.melvilor.dmbonus.debugmenu.data.ClearCacheAction
import ru.melvilor.dmbonus.debugmenu.data.EmptyUnitAction
import ru.melvilor.dmbonus.debugmenu.data.EnableCanaryAction
import ru.melvilor.dmbonus.debugmenu.data.FeatureFlagsEnvironmentHandler
import ru.melvilor.dmbonus.debugmenu.data.RequiredAddressStage3Action
import ru.melvilor.dmbonus.debugmenu.data.ResetCacheAction
import ru.melvilor.dmbonus.debugmenu.data.SberPayStandSetter
import ru.melvilor.dmbonus.debugmenu.data.ServerChangeHandler
import ru.melvilor.dmbonus.debugmenu.data.TestApmEventAction
import ru.melvilor.dmbonus.debugmenu.model.DebugMenuSettingSection
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState.DropDown
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState.DropDown.Item
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState.Text
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState.Toggle
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.preferences.BuildType
import ru.melvilor.dmbonus.preferences.SberPayStand
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.isHmsBuild
import ru.melvilor.dmbonus.zoo.R

/**
 * holder supplies the settings object that every item reads from. onToggleChanged is passed
 * unchanged into every Toggle built here. reloadSettings goes only to the Canary action.
 * isDebugEnabled is copied into hideItems at the start of each build.
 */
class DebugSettingsBuilder(
    private val holder: DebugSettingsHolder,
    private val onToggleChanged: (key: String, checked: Boolean, hide: Boolean) -> Unit,
    private val reloadSettings: () -> Unit,
    private val isDebugEnabled: Boolean
) {

    /**
     * Returns six sections in a fixed order: main, debugging, APM, Galvenor, payments, other. A new
     * section has to be added to the final list or it is never returned.
     */
    fun build(): List<DebugMenuSettingSection> {
        // with makes the members of debugSettings (resManager, dmPreferences, scope,
        // cookieRepository and the nav objects) usable unqualified, and this@with is how that same
        // object is handed to the action classes below.
        with(holder.debugSettings) {
            // This is assigned before any item is created or added, so anything that reads
            // hideItems during this build gets the current isDebugEnabled.
            hideItems = isDebugEnabled

            val mainItems = mutableListOf<DebugSettingsItemState>()
            // Each entry of this resource array is used as both the id and the label of a dropdown
            // item. The selected value is the stored server's name, matched against those strings.
            val server = resManager.getStringArray(R.array.server_values)

            // Inside run, unqualified calls such as getBoolean, getObject and preferences are
            // looked up on dmPreferences before the outer debugSettings receiver.
            dmPreferences.run {
                addItem(
                    mainItems,
                    DropDown("server", "server", "Сервер",
                        server.filterNotNull().map {
                            // All server items share one handler type, built with the settings
                            // object. The chosen value reaches the handler through the Item it
                            // belongs to.
                            Item(it, it, ServerChangeHandler(this@with))
                        },
                        dmPreferences.server.serverName
                    )
                )

                // A stored value that is empty or not a known environment falls back to RELEASE
                val environmentName = preferences.getString("FEATURE_FLAGS_ENVIRONMENT", null)
                var environment: BuildType? = null
                if (!environmentName.isNullOrEmpty()) {
                    try {
                        // valueOf is exact and case-sensitive. For example, "RELEASE" resolves,
                        // but "release" or an unknown name throws, the exception is swallowed and
                        // environment stays null.
                        environment = BuildType.valueOf(environmentName)
                    } catch (e: Exception) {
                    }
                }

                addItem(
                    mainItems,
                    DropDown(
                        "FEATURE_FLAGS_ENVIRONMENT",
                        "FEATURE_FLAGS_ENVIRONMENT",
                        "Значения feature flags",
                        BuildType.entries.map {
                            // One item is added per BuildType entry, in enum declaration order.
                            // Each handler is bound to its own entry, so selecting "RELEASE" runs
                            // the handler created with BuildType.RELEASE.
                            Item(it.name,it.name,FeatureFlagsEnvironmentHandler(this@with, it))
                        },
                        (environment ?: BuildType.RELEASE).name
                    )
                )

                addItem(
                    mainItems,
                    Toggle(
                        "trust_untrusted_certificates", "trust_untrusted_certificates",
                        "Доверять сертификату пользователя",
                        value = getBoolean("trust_untrusted_certificates"),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                addItem(
                    mainItems,
                    Toggle(
                        "server_trace", "server_trace",
                        "Логирование запросов на бекенде",
                        value = getBoolean("server_trace"),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                // The label is computed once, at build time. With source ADS and a 36-character
                // id, it shows the source and the first 10 characters followed by "...". If
                // getDeviceIdInfo returns null, the safe calls render "Value: null;null...". The
                // click only launches the copy on scope and returns at once.
                mainItems.add(
                    Text(
                        "copy_device_id", "copy_device_id",
                        "Скопировать device ID (ADS/UUID)",
                        deviceIdRepository.getDeviceIdInfo().run {
                            "Value: ${this?.source};${this?.deviceId?.take(10)}..."
                        },
                        { scope.launch { copyDeviceIdSuspend() } }
                    )
                )

                // The action gets the whole settings object rather than a single dependency, like
                // the other action classes in this builder.
                mainItems.add(
                    Text(
                        "open_snowplow_settings", "open_snowplow_settings",
                        "Изменить настройки Snowplow",
                        click = ResetDebugStateAction(this@with)
                    )
                )

                mainItems.add(
                    Text(
                        "open_sigma_unleash_settings", "open_sigma_unleash_settings",
                        resManager.getString(R.string.sigma_unleash_debug_menu_item),
                        click = ResetHandlerAction(this@with)
                    )
                )

                // This click calls the navigator directly. The Compose demo item below goes
                // through an action class instead.
                addItem(
                    mainItems,
                    Text(
                        "open_ui_demo", "open_ui_demo", "Показать UI демо", click = { navUiDemo.openUiDemo() }
                    )
                )

                addItem(
                    mainItems,
                    Text(
                        "open_ui_demo_compose", "open_ui_demo_compose", "Показать UI демо Compose", click = OpenUiDemoAction(this@with)
                    )
                )

                val mainGroup = DebugMenuSettingSection("Основное", mainItems)


                val debugGroupItems = mutableListOf<DebugSettingsItemState>()
                // The version and build number are fixed literals in the label, not values read at
                // runtime, so they change only when this text is edited. EmptyUnitAction is the
                // click handler.
                debugGroupItems.add(
                    Text(
                        "app_version", "app_version",
                        "Версия приложения: 18.0.0",
                        "Сборка: zoo release; Номер версии: 1597901",
                        EmptyUnitAction()
                    )
                )

                addItem(
                    debugGroupItems,
                    Toggle(
                        "use_stetho", "use_stetho",
                        "Использовать Stetho",
                        value = getBoolean("use_stetho"),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                addItem(
                    debugGroupItems,
                    Toggle(
                        "timber_http_logger_enabled", "timber_http_logger_enabled",
                        "Использовать Timber",
                        value = getBoolean("timber_http_logger_enabled"),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                // This toggle goes into the list with add instead of addItem. Its positional
                // arguments are the subtitle, the checked state (default false) and
                // restartApp = true.
                debugGroupItems.add(
                    Toggle(
                        "use_local_config_values", "use_local_config_values",
                        "Использовать локальные значения флагов в приоритете",
                        "Будет игнорироваться значение из Remote config, если есть локальное значение",
                        preferences.getBoolean("use_local_config_values", false), true, onToggleChanged
                    )
                )

                // This key is read through preferences.getBoolean with an explicit false default,
                // while most toggles here use the dmPreferences getBoolean(key) helper.
                addItem(
                    debugGroupItems,
                    Toggle(
                        "FRAGMENT_NAME_KEY", "FRAGMENT_NAME_KEY",
                        "Показывать название текущего фрагмента",
                        value = preferences.getBoolean("FRAGMENT_NAME_KEY", false),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                addItem(
                    debugGroupItems,
                    Toggle(
                        "android_authorization_silent", "android_authorization_silent",
                        "Обработка \"Тихий вход\"",
                        value = getBoolean("android_authorization_silent"),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                val debugGroup = DebugMenuSettingSection("Отладка", debugGroupItems)


                val apmGroupItems = mutableListOf<DebugSettingsItemState>()
                // CallerExceptionFactory.create() runs when the menu is built, not when the item
                // is clicked. The action therefore holds an exception captured at build time.
                addItem(
                    apmGroupItems,
                    Text(
                        "test_apm_event", "test_apm_event",
                        "Отправить тестовый APM event",
                        click = TestApmEventAction(this@with, CallerExceptionFactory.create())
                    )
                )

                // The crash routine runs inside a coroutine on scope, so the click returns
                // immediately and the delay happens in that coroutine.
                addItem(
                    apmGroupItems,
                    Text("apm_crash_app_after_delay", "apm_crash_app_after_delay",
                        "APM: Вызвать крэш приложения через 30 секунд",
                        click = { scope.launch { CrashAfterDelay().run() } }
                    )
                )

                val apmGroup = DebugMenuSettingSection("APM", apmGroupItems)


                // The provider name is resolved once per build. It is used both in the item label
                // and as the argument to PushTokenCopyCoroutine. For example, when
                // isHmsAvailable() is true, the label reads "Скопировать Huawei Push Token".
                val pushProvider = when {
                    dmPreferences.isHmsAvailable() -> "Huawei"
                    else -> "Firebase"
                }
                // Each Galvenor copy or log item launches its own coroutine on scope with a fresh
                // helper object, so clicking twice runs two independent jobs.
                val eventsGroupItems = mutableListOf<DebugSettingsItemState>()
                eventsGroupItems.add(
                    Text(
                        "copy_firebase_token", "copy_firebase_token",
                        "Скопировать $pushProvider Push Token",
                        click = { scope.launch { PushTokenCopyCoroutine(this@with, pushProvider).copy() } }
                    )
                )

                addItem(
                    eventsGroupItems,
                    Text("copy_galvenor_token", "copy_galvenor_token",
                        "Скопировать Galvenor Token",
                        click = { scope.launch { GalvenorIdCopyCoroutine(this@with).copy() } }
                    )
                )

                addItem(
                    eventsGroupItems,
                    Text("copy_galvenor_device_uuid", "copy_galvenor_device_uuid",
                        "Скопировать GalveNor Device UUID",
                        click = { scope.launch { GalvenorDeviceUuidCopyCoroutine(this@with).copy() } }
                    )
                )

                addItem(
                    eventsGroupItems,
                    Text("show_galvenor_region", "show_galvenor_region",
                        "Показать GalveNor region",
                        click = { scope.launch { GalvenorRegionLogCoroutine(this@with).log() } }
                    )
                )

                // This string is both the item id and the preference key read for the current
                // value, so changing it would make the toggle read a different stored value.
                addItem(
                    eventsGroupItems,
                    Toggle("dubug_galvenor_events", "dubug_galvenor_events",
                        "Показывать отправку Galvenor событий",
                        value = preferences.getBoolean("dubug_galvenor_events", false),
                        restartApp = true,
                        onToggleChanged = onToggleChanged
                    )
                )

                val eventsGroup =
                    DebugMenuSettingSection("Galvenor", eventsGroupItems)


                val paymentsGroupItems = mutableListOf<DebugSettingsItemState>()
                // The label embeds the stored address, which getObject reads as Address. When one
                // is stored, its lat and lon appear, for example "(lat 55.7 lon 37.6)". Otherwise
                // it shows "(Пусто)". The click removes the key with a synchronous commit, but the
                // label keeps the old text until the next build.
                paymentsGroupItems.add(
                    Text(
                        "clear_user_delivery_address", "clear_user_delivery_address",
                        "Сбросить адрес доставки пользователя " + (getObject("USER_ADDRESS", Address::class)?.let { "(lat ${it.lat} lon ${it.lon})" } ?: "(Пусто)"),
                        click = { dmPreferences.sharedPreferences.edit().remove("USER_ADDRESS").commit() }
                    )
                )

                // One item is added per SberPayStand entry. The preselected value is the name of
                // the currently stored stand, and each entry's setter is bound to that entry.
                addItem(
                    paymentsGroupItems,
                    DropDown("SBER_PAY_STAND", "SBER_PAY_STAND",
                        "Стенд с которым будет взаимодействовать SberPay SDK",
                        SberPayStand.entries.map {
                            Item(it.name, it.name, SberPayStandSetter(this@with, it))
                        },
                        dmPreferences.sberPayStand.name
                    )
                )

                val payments = DebugMenuSettingSection("Оплата", paymentsGroupItems)


                val otherGroupItems = mutableListOf<DebugSettingsItemState>()
                // Both flag-copy items run suspend work through scope.launch: one through a
                // CopyEnabledFlags instance, the other through the top-level copyRemoteFlags
                // function.
                addItem(
                    otherGroupItems,
                    Text(
                        "create_deeplink_feature_flags", "create_deeplink_feature_flags",
                        "Скопировать фичафлаги, включенные вручную",
                        click = { scope.launch { CopyEnabledFlags(this@with).run() } }
                    )
                )

                addItem(
                    otherGroupItems,
                    Text(
                        "create_deeplink_feature_flags_from_remote_config", "create_deeplink_feature_flags_from_remote_config",
                        "Скопировать фичафлаги, включенные в RemoteConfig",
                        click = { scope.launch { copyRemoteFlags(this@with) } }
                    )
                )

                // The network cookie store is always cleared. The web cookie manager is nullable,
                // and only when it is present are removeAllCookies(null) and flush() called on it.
                otherGroupItems.add(
                    Text(
                        "remove_cookies", "remove_cookies",
                        "Удалить сохраненные cookies",
                        click = { cookieRepository.netManager.cookieStore.removeAll(); cookieRepository.webCookieManager?.run { removeAllCookies(null); flush() } }
                    )
                )

                // Unlike the other toggles, this one passes restartApp = false.
                addItem(
                    otherGroupItems,
                    Toggle(
                        "show_flags_drag_scroller", "show_flags_drag_scroller",
                        "Отображать Drag Scroller",
                        "Показать скроллер для быстрой навигации по дебаг меню",
                        getBoolean("show_flags_drag_scroller"),
                        false, onToggleChanged
                    )
                )

                // Account deletion runs as a coroutine on scope through a DeleteAccountFlow built
                // with the settings object.
                addItem(
                    otherGroupItems,
                    Text(
                        "delete_current_user_account", "delete_current_user_account",
                        "Удалить аккаунт текущего пользователя",
                        click = { scope.launch { DeleteAccountFlow(this@with).run() } }
                    )
                )

                // This clears the search history key through dmPreferences.preferences with
                // commit, a different preferences handle from the sharedPreferences used for the
                // address item.
                otherGroupItems.add(
                    Text(
                        "search_history", "search_history",
                        "Сбросить историю поиска",
                        click = { dmPreferences.preferences.edit().remove("PRODUCT_SEARCH_HISTORY_KEY").commit() }
                    )
                )


                // The page constructor is opened with the fixed argument "receivingtest" and the
                // flag true.
                addItem(
                    otherGroupItems,
                    Text(
                        "open_page_constructor", "open_page_constructor",
                        "Открыть конструктор страниц",
                        click = { navPageConstructor.openUrl("receivingtest", true) }
                    )
                )

                // Unlike the search-history and address items, this one removes its key through
                // the dmPreferences.remove helper.
                otherGroupItems.add(
                    Text(
                        "remove_required_address", "remove_required_address",
                        "Удалить обязательный адрес",
                        click = { dmPreferences.remove("required_address_data") }
                    )
                )

                otherGroupItems.add(
                    Text(
                        "remove_required_address_first_order", "remove_required_address_first_order",
                        "Удалить обязательный адрес, данные для первого заказа",
                        click = RequiredAddressStage3Action(this@with)
                    )
                )

                addItem(
                    otherGroupItems,
                    Text(
                        "clear_gradle_cache_item", "clear_gradle_cache_item",
                        "Очистить кэш Glide",
                        click = DebugMenuAction2(this@with, 0)
                    )
                )

                // Here the first two Text arguments differ ("_id" versus "_key"), as they also do
                // for the review and Wi-Fi items, while all other items repeat one string for
                // both.
                addItem(
                    otherGroupItems,
                    Text(
                        "open_user_blocked_screen_id", "open_user_blocked_screen_key",
                        "Открыть экран блокировки пользователя",
                        click = { navUserBlockedScreen.open(BlockedUserArguments(Type.Main)) }
                    )
                )

                // Install source of this build
                val appInstallSource = "rustore"
                // Because appInstallSource is the local constant "rustore", the first branch
                // matches and the result is "RuStore". isHmsBuild() is reached only if that
                // constant is changed.
                val canGoToStore = BuildConfigChecks.run {
                    when {
                        appInstallSource == "rustore" -> "RuStore"
                        buildConfigProvider.isHmsBuild() -> "Huawei"
                        else -> "GooglePlay"
                    }
                }

                // The warning subtitle is set only when the store resolves to "GooglePlay". With
                // the current constant it is null, so the item has no subtitle.
                val reviewText = if (canGoToStore == "GooglePlay") {
                    "Не использовать на устройстве без Google сервисов - приведет к крэшу"
                } else {
                    null
                }
                addItem(
                    otherGroupItems,
                    Text(
                        "request_app_review_flow_id", "request_app_review_flow_",
                        "Вызвать оценку приложения: $canGoToStore",
                        reviewText,
                        {
                            // The RuStore review flow (the install source is always "rustore").
                            try {
                                // A new review manager is created from appContext on every click.
                                // Only a success listener is attached, so the catch below covers
                                // only exceptions thrown while creating the manager or starting
                                // the request.
                                val manager = RuStoreReviewManagerFactory.create(appContext)
                                manager.requestReviewFlow().addOnSuccessListener(RustoreReviewSuccessListener(manager, appReviewProvider))
                            } catch (e: Exception) {
                                // On a synchronous failure, the error is logged with its stack
                                // trace and a snackbar is then shown through the navigator that
                                // appReviewProvider exposes.
                                Log.e("DebugSettingsBuilder", "RuStore review flow request failed", e)
                                appReviewProvider.navSnackBar.showSnackbarText("", false)
                            }
                        }
                    )
                )

                // The subtitle shows the current web_proxy cookie, read at build time. This is the
                // only action that receives reloadSettings, the constructor callback.
                addItem(
                    otherGroupItems,
                    Text("set_canary", "set_canary", "Установить Canary",
                        "Cookies web_proxy=${cookieRepository.getCookieValue("https://shop.example", "web_proxy")}",
                        EnableCanaryAction(this@with, reloadSettings)
                    )
                )

                addItem(
                    otherGroupItems,
                    Text("ui_state_demo", "ui_state_demo", "UI state demo",
                        click = ClearCacheAction(this@with)
                    )
                )
                // The click launches refreshFlagsSuspend on scope. The subtitle says several API
                // requests are run one after another.
                addItem(
                    otherGroupItems,
                    Text("check_request_double_inerceptor", "check_request_double_inerceptor", "Проверить RequestDoubleInterceptor",
                        "Выполняет несколько запрос на апи подряд",
                        { scope.launch { refreshFlagsSuspend() } }
                    )
                )

                addItem(
                    otherGroupItems,
                    Text(
                        "store_wifi_settings_id", "store_wifi_settings_key",
                        "Настройки Wi-Fi сети магазина",
                        click = ResetCacheAction(this@with)
                    )
                )

                val otherGroup = DebugMenuSettingSection("Прочее", otherGroupItems)

                // The six sections are returned in this order. Any section built above but left
                // out of this list never reaches the menu.
                return listOf(mainGroup, debugGroup, apmGroup, eventsGroup, payments, otherGroup)
            }
        }
    }
}
