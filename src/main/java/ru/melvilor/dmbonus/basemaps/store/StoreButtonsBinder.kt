/*
 * Binds the primary select button and the secondary cancel button from a nullable state, copying
 * the view model's base button states as templates. Each button is shown only when its flag is
 * true, so a null state hides both.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import android.view.View
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

internal class StoreButtonsBinder(
    private val holder: StoreSelectDeliveryController, private val primaryButton: ButtonItemView, private val secondaryButton: ButtonItemView
) : (StoresMapPresenter.SelectStoreBtnsState?) -> Unit{
    override fun invoke(state: StoresMapPresenter.SelectStoreBtnsState?) {
        val viewModel = holder.viewModel
        // This first bind sets only the select text, which is null for a null state. An available
        // state is bound again below with a click handler and loading flag.
        val power = viewModel.selectButtonState.copy(
            text = state?.selectActionText
        )
        primaryButton.bindState(power)

        if (state?.isCancelActionAvailable == true) {
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.bindState(
                viewModel.cancelButtonState.copy(
                    text = state.cancelActionText,
                    onClick = HideAndInvokeFunction(
                        holder,
                        state
                    )
                )
            )
        } else {
            secondaryButton.visibility = View.GONE
        }

        if (state?.isAvailable == true) {
            primaryButton.visibility = View.VISIBLE
            // ButtonClickFunction with flag 0 runs the state's select action; the cast lets it be
            // passed as the button's click handler.
            primaryButton.bindState(
                viewModel.selectButtonState.copy(
                    text = state.selectActionText,
                    onClick = ButtonClickFunction(
                        state,
                        0
                    ) as (ButtonItem.State) -> Unit,
                    isLoading = state.isLoading
                )
            )
        } else {
            primaryButton.visibility = View.GONE
        }
    }
}
