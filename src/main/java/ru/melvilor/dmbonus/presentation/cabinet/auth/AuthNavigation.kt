/*
 * Routes the user on from a finished authorization to the screen picked by the AuthorizationReason
 * that started it. finishAuthorization switches on the reason and makes Navigator calls in a fixed
 * order per branch. Some branches pop the current screen before opening a target. Others first go
 * to a global destination without leaving the current fragment, then open a nested screen. The
 * basket and checkout branches also show the bonus-card-added snackbar, and the bonus quest branch
 * writes a flag to Exchanger first. A null or unlisted reason does nothing.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth

import android.app.Application
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.ui.R

class AuthNavigation(
    private val app: Application,
    private val nav: Navigator,
    private val exchanger: Exchanger
) {

    /**
     * Shows the localized bonus-card-added message through the navigator. It is shared by the
     * BasketList, BasketRecipient and Checkout branches.
     */
    private fun showAddedBonusCardSnack() {
        nav.showMessage(
            app.getString(R.string.bonus_card_added_snack),
            true
        )
    }

    // Opens the screen that asked the user to authorize
    fun finishAuthorization(authReason: AuthorizationReason?) {
        // A null reason matches no branch and falls to else, so no navigation happens.
        when (authReason) {
            AuthorizationReason.StoreServicesTake -> {
                nav.navigateTo(
                    id = ru.melvilor.dmbonus.zoo.R.id.global_open_store_services_take,
                    leaveCurrentFragment = false
                )
            }
            AuthorizationReason.Cabinet -> {
                // Cabinet only pops, which returns to whatever screen sits below.
                nav.pop()
            }
            AuthorizationReason.MyOrders -> {
                // The pop comes before the open, so My Orders opens after the current screen is
                // removed. OrderStatus follows the same order and passes the order id carried by
                // the reason.
                nav.pop()
                nav.openMyOrders()
            }
            is AuthorizationReason.OrderStatus -> {
                nav.pop()
                nav.openOrderStatus(authReason.orderId)
            }
            is AuthorizationReason.Chat -> {
                // The notifications center is opened first, keeping the current fragment, so that
                // the chat opens from it.
                nav.navigateTo(
                    id = ru.melvilor.dmbonus.zoo.R.id.global_notifications_center,
                    leaveCurrentFragment = false
                )
                nav.openChat()
            }
            is AuthorizationReason.BasketList -> {
                nav.openBasket()
                showAddedBonusCardSnack()
            }
            is AuthorizationReason.BasketRecipient -> {
                nav.navigateTo(
                    id = ru.melvilor.dmbonus.zoo.R.id.global_choose_recepient,
                    leaveCurrentFragment = false
                )
                showAddedBonusCardSnack()
            }
            is AuthorizationReason.Checkout -> {
                nav.openBasketConfirmation()
                showAddedBonusCardSnack()
            }
            is AuthorizationReason.BasketSuccessPage -> {
                // Opens the basket, pops it, then opens My Orders; these three calls depend on
                // running in this order.
                nav.openBasket()
                nav.pop()
                nav.openMyOrders()
            }
            is AuthorizationReason.BonusQuest -> {
                // The flag is stored before the bonus quest opens, so it is already in place when
                // that screen starts. Any reader must use this exact key string.
                exchanger.put("BONUS_QUEST_NEED_START_KEY", true)
                nav.openBonusQuest()
            }
            is AuthorizationReason.MainScreenBonusCard -> {
                // MainScreenBonusCard, Services and GiftCard all navigate to global_navigation
                // first and then open their screen within it.
                nav.navigateTo(
                    id = ru.melvilor.dmbonus.zoo.R.id.global_navigation,
                    leaveCurrentFragment = false
                )
                nav.openBonus()
            }
            is AuthorizationReason.Services -> {
                nav.navigateTo(
                    id = ru.melvilor.dmbonus.zoo.R.id.global_navigation,
                    leaveCurrentFragment = false
                )
                // Provider and category ids come from the reason, so the service list shows the
                // same selection as before authorization.
                nav.openServiceProductList(authReason.providerId, authReason.categoryId)
            }
            is AuthorizationReason.GiftCard -> {
                nav.navigateTo(
                    id = ru.melvilor.dmbonus.zoo.R.id.global_navigation,
                    leaveCurrentFragment = false
                )
                nav.openGiftCard(fromSplashScreen = true)
            }
            else -> Unit
        }
    }
}
