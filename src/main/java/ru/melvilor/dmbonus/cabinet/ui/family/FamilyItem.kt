/*
 * Immutable models for a family screen, each nested class implementing the empty State interface
 * and bundling button states, texts and click callbacks, while View binds one chosen state to its
 * UI.
 */
package ru.melvilor.dmbonus.cabinet.ui.family

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.zoo.R

class FamilyItem {
    /**
     * A plain class rather than a data class, so two EmptyState instances are equal only if they
     * are the same object.
     */
    class EmptyState : State

    data class PromoState(
        val bigButtState: ButtonItem.State,
        val onInfoClick: () -> Unit,
        val onTermClick: () -> Unit
    ) : State

    data class InviteState(
        val sendButtonState: ButtonItem.State,
        val onChooseContactClick: () -> Unit,
        val phoneInputState: TextFieldItem.State,
        val needKeyboard: Boolean = true
    ) : State

    data class NewInvitationState(
        val name: String,
        val acceptButtonState: ButtonItem.State,
        val rejectButtonState: ButtonItem.State,
        val onTermClick: () -> Unit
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
         * Each constant sets both button texts; CANCELLATION passes one value, so its
         * buttonInfoText stays null.
         */
        enum class ButtonsType(
            val buttonCancellationText: Int? = null,
            val buttonInfoText: Int? = null
        ) {
            REGULAR(R.string.family_cancellation_button_text, R.string.family_info_button_text),
            CANCELLATION(R.string.family_info_delete_button)
        }
    }

    interface State

    /**
     * STATE has no bound, so View is not tied to State.
     */
    interface View<STATE> {
        fun bindState(state: STATE)
    }
}
