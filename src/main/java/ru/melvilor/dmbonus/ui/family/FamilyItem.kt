/*
 * Declares the state models handed to views through View.bindState: each State subclass is one
 * screen variant, carrying its display data and click callbacks. The variants are an empty state,
 * an incoming invitation with accept and reject buttons, a promo, a phone-number invite form and
 * an info block whose buttons are optional.
 */
package ru.melvilor.dmbonus.ui.family

import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class FamilyItem {

    /**
     * The type parameter lets each view name the exact State subclass its bindState accepts.
     */
    interface View<STATE> {
        fun bindState(state: STATE)
    }

    interface State

    class EmptyState : State

    data class NewInvitationState(
        val name: String,
        val acceptButtonState: ButtonItem.State,
        val rejectButtonState: ButtonItem.State,
        val onTermClick: () -> Unit
    ) : State

    data class PromoState(
        val bigButtState: ButtonItem.State,
        val onInfoClick: () -> Unit,
        val onTermClick: () -> Unit
    ) : State

    data class InviteState(
        val sendButtonState: ButtonItem.State,
        val onChooseContactClick: () -> Unit,
        val phoneInputState: InputItem.State,
        val needKeybord: Boolean = true
    ) : State

    data class InfoState(
        val ico: Int,
        val valueIcoTopMargin: Int,
        val title: String,
        val description: Int? = null,
        val largeButtonState: ButtonItem.State? = null,
        val buttonsType: ButtonsType? = null,
        val onInfoButtonClickAction: (() -> Unit)? = null,
        val onCancellationButtonClickAction: (() -> Unit)? = null,
        val withAnimation: Boolean = true
    ) : State {
        /**
         * Each constant holds string resource IDs for its two button labels; CANCELLATION passes
         * only the cancellation text, so its buttonInfoText stays null.
         */
        enum class ButtonsType(
            val buttonCancellationText: Int? = null,
            val buttonInfoText: Int? = null
        ) {
            REGULAR(
                R.string.family_cancellation_button_text,
                R.string.family_info_button_text
            ),
            CANCELLATION(
                R.string.family_info_delete_button
            )
        }
    }
}
