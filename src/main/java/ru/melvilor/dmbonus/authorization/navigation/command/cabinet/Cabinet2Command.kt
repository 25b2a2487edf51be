/*
 * Sends a Cabinet2 authorization reason to a section of the account area chosen by its key.
 * matches accepts only Cabinet2 reasons. handle must run only after matches has returned true: it
 * casts the reason and switches on its key. Nearly every branch asks AppNavigator for
 * navigateToGlobal(false) and then makes one call on the collaborator injected for that key. The
 * instance keeps no state beyond these injected objects.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cabinet

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.storewifi.api.nav.WifiNavigation
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav
import ru.melvilor.dmbonus.acts.api.ActNavigation

/**
 * purchaseAnalytics is used only by ORDERS and navMultiFeaturesFacade only by BONUS. navCabinet is
 * shared by five keys, and navShops and navGoodsList by two keys each, so changing one of these
 * shared objects affects every key routed to it.
 */
class Cabinet2Command(
    private val purchaseAnalytics: OrderReporter,
    private val navigation: AppNavigator,
    private val navPetList: PetListNav,
    private val navOrders: OrdersListAction,
    private val navGoodsList: GoodsListController,
    private val navCumulativeDiscount: CumulativeDiscountNavigator,
    private val navShops: ShopsNavigator,
    private val navRequiredAddress: RequiredAddressApi2,
    private val navChildren: ChildEditActions,
    private val navCabinet: CabinetNavigator,
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
    private val navReceipts: ReceiptsNavigator,
    private val navActs: ActNavigation,
    private val navReview: ReviewsNavigator,
    private val navStoreWifi: WifiNavigation
) : NavigationCommand<AuthorizationReason>() {

    /**
     * A null reason fails the is-check and returns false, so this command is skipped for it.
     */
    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.Cabinet2
    }

    /**
     * Переход в раздел кабинета в зависимости от ключа
     */
    override fun handle(reason: AuthorizationReason?) {
        // This cast is unchecked and throws for null or any other reason type, so handle depends
        // on matches having returned true first. After the cast, reason is smart-cast to Cabinet2,
        // which allows the key access below.
        reason as AuthorizationReason.Cabinet2

        // let only scopes the key, and the value of when is discarded, so each branch runs only
        // for its side effects. Keys not listed fall to the empty else and do nothing, not even
        // navigateToGlobal.
        reason.key.let { key ->
            when(key) {
                // Most branches call navigateToGlobal(false) first and then the feature call. The
                // feature call therefore runs after the back navigation has been requested.
                AuthorizationReason.Cabinet2.Key.MAIN -> {
                    // MAIN makes no feature call, so the user ends wherever
                    // navigateToGlobal(false) leads.
                    navigation.navigateToGlobal(false)
                }
                AuthorizationReason.Cabinet2.Key.BONUS -> {
                    navigation.navigateToGlobal(false)
                    // This is the only use of navMultiFeaturesFacade.
                    navMultiFeaturesFacade.clear()
                }
                AuthorizationReason.Cabinet2.Key.ORDERS -> {
                    // The report is sent before any navigation call, and it is sent every time
                    // this key is handled.
                    purchaseAnalytics.reportOrderCancel()
                    navigation.navigateToGlobal(false)
                    navOrders.execute()
                }
                AuthorizationReason.Cabinet2.Key.GIFT_CARDS -> {
                    navigation.navigateToGlobal(false)
                    navCabinet.refreshCabinet()
                }
                AuthorizationReason.Cabinet2.Key.FAVORITES -> {
                    navigation.navigateToGlobal(false)
                    // FAVORITES and BOUGHT pass the same two false flags and differ only in
                    // GoodsListType: FAVORITES here, BOUGHT in the next branch.
                    navGoodsList.updateMode(false, false, GoodsListType.FAVORITES)
                }
                AuthorizationReason.Cabinet2.Key.BOUGHT -> {
                    navigation.navigateToGlobal(false)
                    navGoodsList.updateMode(false, false, GoodsListType.BOUGHT)
                }
                AuthorizationReason.Cabinet2.Key.FAMILY -> {
                    navigation.navigateToGlobal(false)
                    // This passes null as the only argument, in the same way as the BANK_CARD,
                    // RECEIPT and ACTS branches.
                    navCabinet.openEmailConfirm(null)
                }
                AuthorizationReason.Cabinet2.Key.CHILDREN -> {
                    navigation.navigateToGlobal(false)
                    // The source here is ACCOUNT, while CabinetChildCommand makes the same call
                    // with PUSH, so this argument is what tells the two entry points apart.
                    navChildren.trackView(Analytics.AccountSource.ACCOUNT)
                }
                AuthorizationReason.Cabinet2.Key.BANK_CARD -> {
                    navigation.navigateToGlobal(false)
                    navCabinet.openDeepLink(null)
                }
                AuthorizationReason.Cabinet2.Key.SHOPS -> {
                    navigation.navigateToGlobal(false)
                    // SHOPS and FAVORITE_POS both go through navShops but call different methods
                    // on it.
                    navShops.onMyLocationClicked()
                }
                AuthorizationReason.Cabinet2.Key.FAVORITE_POS -> {
                    navigation.navigateToGlobal(false)
                    navShops.onBackClicked()
                }
                AuthorizationReason.Cabinet2.Key.ADDRESSES -> {
                    navigation.navigateToGlobal(false)
                    navCabinet.openCart()
                }
                AuthorizationReason.Cabinet2.Key.REVIEWS -> {
                    navigation.navigateToGlobal(false)
                    // The section string comes from Analytics.AnalyticsSection.CABINET_MAIN rather
                    // than a literal, and the flag is false.
                    navCabinet.showMessage(Analytics.AnalyticsSection.CABINET_MAIN.value, false)
                }
                AuthorizationReason.Cabinet2.Key.PET_PROFILE -> {
                    navigation.navigateToGlobal(false)
                    // A new PetListArgs is built on each call, with CABINET_BONUS as its type.
                    navPetList.openPetList(PetListArgs(Analytics.PetProfileType.CABINET_BONUS))
                }
                AuthorizationReason.Cabinet2.Key.QUESTIONS -> {
                    navigation.navigateToGlobal(false)
                    navReview.setProgressVisible(false)
                }
                AuthorizationReason.Cabinet2.Key.RECEIPT -> {
                    // This is the only branch that opens its screen before navigateToGlobal(false).
                    // All other branches navigate back first, so changing the order here changes
                    // the sequence of navigation calls.
                    navReceipts.openReceiptsList(null)
                    navigation.navigateToGlobal(false)
                }
                AuthorizationReason.Cabinet2.Key.ACTS -> {
                    navigation.navigateToGlobal(false)
                    navActs.openActsList(null)
                }
                AuthorizationReason.Cabinet2.Key.CUMULATIVE_DISCOUNT -> {
                    navigation.navigateToGlobal(false)
                    navCumulativeDiscount.openCumulativeDiscounts()
                }
                AuthorizationReason.Cabinet2.Key.RECEIVING_METHODS -> {
                    navigation.navigateToGlobal(false)
                    navRequiredAddress.showDeliveryMethods()
                }
                AuthorizationReason.Cabinet2.Key.STORE_WIFI -> {
                    navigation.navigateToGlobal(false)
                    navStoreWifi.goBack()
                }
                else -> {}
            }
        }
    }
}
