/*
 * Bundles the services the debug menu uses, such as the flag manager, navigators, clipboard,
 * preferences and analytics, into one object that handlers like copyRemoteFlags and
 * DebugMenuAction2 receive. Every constructor argument is exposed as a public read-only property,
 * so callers reach each dependency through this object. It also owns a main-thread coroutine scope
 * for launching work. A hideItems switch is consulted by addItem while a settings list is built,
 * so it must be set before items are added, since filtering happens at add time.
 */
package ru.melvilor.dmbonus.debugmenu.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.core.canary.domain.CanaryManager
import ru.melvilor.dmbonus.data.cookies.CookieStorage
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.debugmenu.domain.CategoriesLoader
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.debugmenu.utils.ReviewDependencies
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.cabinet.deleteaccount.DeleteAccountUseCase
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.utils.FeatureFlagsEncoder
import ru.melvilor.dmbonus.goldenfeature.api.FeatureCallback
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.pageconstructor.api.PageActionCallbacks
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.userblockedscreen.api.BlockedUserNavigator
import ru.melvilor.dmbonus.utils.AppRestarter
import ru.melvilor.dmbonus.utils.AppUrlConfigFactory
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class DebugMenuData(
    val pushTokenRepository: PushRepository,
    val galvenorAnalytics: GalvenorApi,
    deviceIdRepository: DeviceIdProvider,
    cabinetDeleteAccountInteractor: DeleteAccountUseCase,
    dmPreferences: AppPreferences,
    navDialog: DialogNavigator,
    navUiDemo: DemoApiClient,
    navDebug: DebugMenuActions,
    navPageConstructor: PageActionCallbacks,
    navUserBlockedScreen: BlockedUserNavigator,
    navGoldenFeature: FeatureCallback,
    resManager: ResourceProvider,
    clipboardManager: ClipboardHelper,
    debugUtils: AppRestarter,
    cookieRepository: CookieStorage,
    feature: FeatureFlagManager,
    canaryDelegate: CanaryManager,
    featuresCodingUtils: FeatureFlagsEncoder,
    checkRequestDoubleInteractor: CategoriesLoader,
    buildConfigProvider: BuildConfigProvider,
    serverMapper: AppUrlConfigFactory,
    apm: MonitoringApi,
    appReviewProvider: ReviewDependencies,
    val appContext: Context,
) {

    val dmPreferences = dmPreferences
    val deviceIdRepository: DeviceIdProvider = deviceIdRepository

    val cabinetDeleteAccountInteractor = cabinetDeleteAccountInteractor

    val navDialog: DialogNavigator = navDialog

    val navUiDemo: DemoApiClient = navUiDemo

    val navDebug: DebugMenuActions = navDebug

    val navPageConstructor: PageActionCallbacks = navPageConstructor

    val navUserBlockedScreen: BlockedUserNavigator = navUserBlockedScreen

    val navGoldenFeature: FeatureCallback = navGoldenFeature

    val resManager: ResourceProvider = resManager

    val clipboardManager: ClipboardHelper = clipboardManager

    val debugUtils: AppRestarter = debugUtils

    val cookieRepository: CookieStorage = cookieRepository

    val feature: FeatureFlagManager = feature

    val canaryDelegate: CanaryManager = canaryDelegate

    val featuresCodingUtils: FeatureFlagsEncoder = featuresCodingUtils

    val checkRequestDoubleInteractor: CategoriesLoader = checkRequestDoubleInteractor

    val buildConfigProvider: BuildConfigProvider = buildConfigProvider

    val serverMapper: AppUrlConfigFactory = serverMapper

    val apm: MonitoringApi = apm

    /**
     * When true, addItem drops every item, so lists built afterwards come out empty, while items
     * already added stay in their lists.
     */
    var hideItems = false

    val appReviewProvider: ReviewDependencies = appReviewProvider

    /**
     * CoroutineScope(Dispatchers.Main) gives the scope a plain Job, and nothing in this class
     * cancels it. Launched work, such as the Glide disk-cache clearing in DebugMenuAction2, starts
     * on the main thread unless it switches context.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Adds the item to the caller's list in place unless hideItems is set, and returns nothing in
     * either case.
     */
    fun addItem(list: MutableList<DebugSettingsItemState>, item: DebugSettingsItemState){
        if (!hideItems) {
            list.add(item)
        }
    }

    /**
     * Sends the text through navDialog.showToast, so error messages from copyRemoteFlags appear
     * the same way as its other toasts.
     */
    fun showMessage(msg: String) = navDialog.showToast(text = msg)

}
