/*
 * Runs the dialog shown when a promo code is not compatible, offering to accept it anyway or to
 * drop it. The header and the two vertically stacked buttons are fixed StateFlows, built once from
 * string resources when the view model is constructed. start must run before any click so that the
 * exchanger key is known. Each button publishes true or false under that key through the
 * DataMediator and then pops navigation, while the header's close action only pops.
 */
package ru.melvilor.dmbonus.basket.presentation.promocode

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PromoCodeNotCompatibleViewModel(
    savedStateHandle: SavedStateHandle,
    val exchanger: DataMediator,
    val nav: AppNavigator,
    resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Exchanger key taken from the arguments in start. It is null until start runs, or when the
     * argument is absent, and in that case both buttons only pop without publishing anything.
     */
    private var promoCode: String? = null

    /**
     * The MutableStateFlow is exposed read-only and no member writes to it, so the button state
     * never changes after construction.
     */
    val mainButtonState: StateFlow<MainButtonContainer.State.Double> = MutableStateFlow(
        MainButtonContainer.State.Double(
            firstButton = ButtonItem.State(
                id = "promo_code_not_compatible_button_id",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.promo_codes_accept_anyway),
                onClick = ::onAcceptAnywayClick,
                width = ViewDimension.MatchParent
            ),
            secondButton = ButtonItem.State(
                id = "mokka_limit_btn_id",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.promo_codes_unaccept),
                onClick = ::onUnAcceptClick,
                width = ViewDimension.MatchParent
            ),
            orientation = MainButtonContainer.State.Double.Orientation.VERTICAL
        )
    ).asStateFlow()

    /**
     * Also fixed at construction; its close action routes to onCloseButtonClick.
     */
    val headerState: StateFlow<HeaderForDialogItem.State> = MutableStateFlow(
        HeaderForDialogItem.State(
            id = "promo_code_not_compatible_header_id",
            isCloseVisible = true,
            title = resManager.getString(R.string.promo_codes_not_compatible_title),
            caption = resManager.getString(R.string.promo_codes_not_compatible_caption),
            onClickClose = ::onCloseButtonClick
        )
    ).asStateFlow()

    /**
     * The caller must put the exchanger key of the promo-code block under this argument, or it
     * stays null. The block observes that key: true applies its entered code again with force,
     * false clears the entered code.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        promoCode = arguments
            .getString("PROMO_CODES_NOT_COMPATIBLE")
    }

    fun onAcceptAnywayClick(state: ButtonItem.State) {
        // Publishing happens before pop, so the value is already set under the key when the dialog
        // leaves the stack.
        promoCode?.let { exchanger.setValueForKey(true, it) }
        nav.pop()
    }

    fun onUnAcceptClick(state: ButtonItem.State) {
        promoCode?.let { exchanger.setValueForKey(false, it) }
        nav.pop()
    }

    /**
     * Unlike the two buttons, closing publishes nothing under the key.
     */
    fun onCloseButtonClick() {
        nav.pop()
    }
}
