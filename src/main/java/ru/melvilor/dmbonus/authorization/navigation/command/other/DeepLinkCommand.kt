/*
 * Routes a deep-link authorization reason to one of several feature navigators by its string key.
 * Most keys first run closeProfileScreen, a fixed two-call prefix, and then make one
 * feature-specific call. The recently viewed, favorites and bought keys instead call
 * navigateToGlobal directly and set a goods list mode. A null reason or a key not listed here does
 * nothing, since the when has no else branch.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.cabinetsettings.api.SettingsActions
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.storewifi.api.nav.WifiNavigation

class DeepLinkCommand(
    private val navigation: AppNavigator,
    private val navOrders: OrdersListAction,
    private val navGoodsList: GoodsListController,
    private val navShops: ShopsNavigator,
    private val navPromocodes: PromocodeNavigator,
    private val navPersonalDataSettings: PersonalDataNavigator,
    private val navCabinetSettings: SettingsActions,
    private val navCabinet: CabinetNavigator,
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
    private val navReview: ReviewsNavigator,
    private val navStoreWifi: WifiNavigation,
) : NavigationCommand<AuthorizationReason.DeepLink>() {

    /**
     * Only the type is tested here; the key is checked in handle, so a DeepLink with an unknown
     * key is accepted but ignored.
     */
    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.DeepLink
    }

    override fun handle(reason: AuthorizationReason.DeepLink?) {
        // Keys are compared as exact, case-sensitive strings. For a null reason, reason?.key is
        // null and falls through every branch.
        when (reason?.key) {
            "KEY_PROFILE_POS" -> {
                closeProfileScreen()
                navShops.onBackClicked()
            }
            "KEY_PROFILE_SETTINGS" -> {
                closeProfileScreen()
                navCabinetSettings.dismiss()
            }
            "KEY_PROFILE_ANSWERS" -> {
                closeProfileScreen()
                // ANSWERS and QUESTIONS differ only in this flag: true here, false for questions.
                navReview.setProgressVisible(true)
            }
            "KEY_PROFILE_BONUSCARD" -> {
                closeProfileScreen()
                navMultiFeaturesFacade.clear()
            }
            "KEY_RECENTLY_VIEWED_PRODUCTS" -> {
                navigation.navigateToGlobal(false)
                // The first updateMode argument is false for recently viewed but true for
                // favorites and bought; the second argument is false in all three.
                navGoodsList.updateMode(false, false, GoodsListType.RECENTLY_VIEWED)
            }
            "KEY_PROFILE_BANKCARD" -> {
                closeProfileScreen()
                // openDeepLink receives null; as in every branch, nothing from the reason beyond
                // its key is passed on.
                navCabinet.openDeepLink(null)
            }
            "KEY_PROFILE_FAVORITES" -> {
                navigation.navigateToGlobal(false)
                navGoodsList.updateMode(true, false, GoodsListType.FAVORITES)
            }
            "KEY_PROFILE_QUESTIONS" -> {
                closeProfileScreen()
                navReview.setProgressVisible(false)
            }
            "KEY_PROFILE_BOUGHT" -> {
                navigation.navigateToGlobal(false)
                navGoodsList.updateMode(true, false, GoodsListType.BOUGHT)
            }
            "KEY_PROFILE_STORE_WIFI" -> {
                closeProfileScreen()
                navStoreWifi.goBack()
            }
            "KEY_PROFILE_PROMOCODES" -> {
                closeProfileScreen()
                navPromocodes.showCoupon(true)
            }
            "KEY_PROFILE_ORDERS" -> {
                closeProfileScreen()
                navOrders.execute()
            }
            "KEY_PROFILE_REVIEWS" -> {
                closeProfileScreen()
                // REVIEWS and REVIEWS_PUBLISHED pass the same deep-link source value and differ
                // only in the boolean: false here, true for published.
                navCabinet.showMessage(Analytics.ReviewsOpenSource.DEEPLINK.value, false)
            }
            "KEY_PROFILE_REVIEWS_PUBLISHED" -> {
                closeProfileScreen()
                navCabinet.showMessage(Analytics.ReviewsOpenSource.DEEPLINK.value, true)
            }
            "KEY_PROFILE_SHOPS" -> {
                closeProfileScreen()
                navShops.onMyLocationClicked()
            }
            "KEY_PROFILE_PERSONAL" -> {
                closeProfileScreen()
                navPersonalDataSettings.openPersonalData()
            }
            "KEY_PROFILE_ADDRESSES" -> {
                closeProfileScreen()
                navCabinet.openAddresses()
            }
        }
    }

    /**
     * Shared prefix for most keys: global navigation with false, then openBirthday on the cabinet
     * navigator. Changing it changes all fourteen branches that call it.
     */
    private fun closeProfileScreen() {
        navigation.navigateToGlobal(false)
        navCabinet.openBirthday()
    }
}
