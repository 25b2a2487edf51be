/*
 * Turns the cabinet API's navigation calls into NavigationHost operations. Most methods fire one
 * action id from the cabinet destination table, some with a Bundle of arguments. A few only pop
 * the back stack to the profile graph or switch the bottom-navigation tab. No state is kept
 * between calls; resManager is read only to build the feedback sheet title.
 * navigateToMainAndBonuses is the one method that issues two host calls, and their order matters.
 */
package ru.melvilor.dmbonus.cabinet.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.domain.usersapi.model.UserRatingModel
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The fully qualified supertype is needed because this class shares its simple name with the API
 * interface it implements.
 */
class CabinetNavigator(
    private val resManager: ResourceProvider,
    private val navigatorDelegate: NavigationHost
) : ru.melvilor.dmbonus.cabinet.api.CabinetNavigator {

    /**
     * Does the same as openPhoneChange: it only unwinds the back stack to the profile graph and
     * opens nothing new.
     */
    override fun openBirthday() {
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_profile)
    }

    override fun openPhoneChange() {
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_profile)
    }

    /**
     * bundleOf stores a null action as a null value under "ARG_ACTION" rather than leaving the key
     * out.
     */
    override fun openEmailConfirm(action: String?) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_cabinet_family,
            bundle = bundleOf("ARG_ACTION" to action)
        )
    }

    override fun openProfile() {
        // Switches the bottom-navigation tab instead of pushing a screen; if the host has no
        // bottom navigation, the safe call makes this do nothing.
        navigatorDelegate.getBottomNavigation()?.selectedItemId = R.id.top_nav_graph_profile
    }

    override fun openAddresses() {
        // singleTop = true avoids stacking a second addresses screen on top of an existing one; no
        // arguments are passed.
        navigatorDelegate.navigate(R.id.action_global_cabinet_addresses, null, singleTop = true)
    }

    /**
     * EditAddressState is stored as a Parcelable, so it must stay Parcelable for this call to
     * compile.
     */
    override fun showEditAddress(state: EditAddressState) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_edit_user_address,
            bundle = Bundle().apply { putParcelable("ARG_STATE", state) }
        )
    }

    override fun openCart() {
        navigatorDelegate.navigate(R.id.action_global_cabinet_delete_bonus)
    }

    override fun openFavorites() {
        navigatorDelegate.navigate(R.id.action_global_choose_new_payment_binding)
    }

    override fun openOrders() {
        navigatorDelegate.navigate(R.id.action_global_add_what_is_family_profile_dialog)
    }

    /**
     * The key string is the only link to the screen that reads it, so renaming it here alone makes
     * that screen see no freeze days.
     */
    override fun showLevel(freezeDays: Int?) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_invite_freeze_family_profile_dialog,
            bundle = bundleOf("FAMILY_PROFILE_CREATION_FREEZE_DAYS" to freezeDays)
        )
    }

    /**
     * Uses the same freeze-days key as showLevel, plus an originator flag, for the delete-warning
     * dialog.
     */
    override fun showBonusBalance(freezeDays: Int?, isOriginator: Boolean) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_delete_warning_family_profile_dialog,
            bundle = bundleOf(
                "FAMILY_PROFILE_CREATION_FREEZE_DAYS" to freezeDays,
                "FAMILY_PROFILE_IS_ORIGINATOR" to isOriginator
            )
        )
    }

    override fun openLoyaltyCards() {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_feedback_bottom_sheet,
            bundle = Bundle().apply {
                // The title is resolved at navigation time, so it uses the resources current at
                // that moment.
                putString(
                    "TITLE_STATE_KEY",
                    resManager.getString(R.string.send_order_feedback)
                )
            }
        )
    }

    override fun openSettings() {
        navigatorDelegate.navigate(R.id.action_global_cabinet_bonus_add_cant)
    }

    override fun closeCabinet() {
        navigatorDelegate.navigate(R.id.action_about_bonus_card)
    }

    override fun showMessage(from: String, isPublished: Boolean) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_cabinet_reviews,
            bundle = bundleOf(
                "ARG_IS_PUBLISHED" to isPublished,
                "ARG_CABINET_REVIEW_OPEN_FROM" to from
            )
        )
    }

    override fun openGiftCardInfo(id: String) {
        navigatorDelegate.navigate(
            actionId = R.id.action_gift_card_show_barcode,
            bundle = bundleOf("GIFT_CARD_ID" to id)
        )
    }

    override fun openAddGiftCard(args: AddGiftCardArgs) {
        navigatorDelegate.navigate(
            actionId = R.id.action_add_gift_card,
            bundle = bundleOf("KEY_ARGS" to args)
        )

    }

    /**
     * A null model is still put under "USER_RATING", so the rating dialog must handle a null
     * value.
     */
    override fun showUserRating(model: UserRatingModel?) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_user_rating,
            bundle = bundleOf("USER_RATING" to model)
        )
    }

    /**
     * The order id key is added only when orderId is non-null, so the receiver finds the key
     * missing rather than null; singleTop keeps a second copy off the top of the stack.
     */
    override fun openDeepLink(orderId: String?) {
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_cabinet_bank_cards,
            args = Bundle().apply { orderId?.let { putString("BOUND_CARD_ORDER_ID_KEY", it) } },
            singleTop = true,
        )
    }

    /**
     * Back to the profile, then its bonus card screen on top (after cards were merged).
     */
    override fun navigateToMainAndBonuses() {
        // Popping must come first: navigating first and then popping to the profile graph would
        // remove the bonus screen just pushed above it.
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_profile)
        navigatorDelegate.navigate(R.id.action_global_cabinet_bonus)
    }

    /** How the bonus card is used (the about-card sheet). */
    override fun openBonusHowUseScreen() {
        // Fires the same action as closeCabinet, so both open AboutBonusCardFragment as a dialog.
        navigatorDelegate.navigate(R.id.action_about_bonus_card)
    }

    override fun refreshCabinet() {
        navigatorDelegate.navigate(R.id.action_gift_cards)
    }

    override fun logout() {
        navigatorDelegate.navigate(R.id.action_gift_card_info)
    }

    /**
     * The id is stored under "FOR_ID_STATE_KEY" for BonusAddInputFragment, which the destination
     * table shows as a dialog.
     */
    override fun openPromoCode(forId: String) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_cabinet_bonus_add,
            bundle = Bundle().apply { putString("FOR_ID_STATE_KEY", forId) }
        )
    }

    /**
     * LoyaltyCardOperation must stay Parcelable for putParcelable to compile; the operation opens
     * in OperationFragment as a dialog.
     */
    override fun showLoyaltyCardOperation(loyaltyCardOperation: LoyaltyCardOperation) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_open_loylty_card_operation,
            bundle = Bundle().apply { putParcelable("LOYALTY_CARD_OPERATION", loyaltyCardOperation) }
        )
    }
}
