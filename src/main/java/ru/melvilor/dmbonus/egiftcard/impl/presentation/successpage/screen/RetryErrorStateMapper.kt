package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the error state for the success page as a fresh value, so nothing from the previous state
 * carries over. The item list is emptied and a full-width main button labelled with the retry
 * string is attached.
 */
internal class RetryErrorStateMapper(private val viewModel: EgiftCardSuccessViewModel) :
    (EgiftCardSuccessViewModel.UiState) -> EgiftCardSuccessViewModel.UiState {

    override fun invoke(prevState: EgiftCardSuccessViewModel.UiState): EgiftCardSuccessViewModel.UiState {
        return EgiftCardSuccessViewModel.UiState(
            uiStatus = LoadState2.ERROR,
            recyclerItems = emptyList(),
            errorButton = ButtonItem.State(
                id = "main_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = viewModel.buttonMapper.resManager.getString2(R.string.egift_card_success_page_error_retry_button),
                width = ViewDimension.MatchParent,
                dmPadding = DpRectPresets.presetRect074,
                onClick = {
                    viewModel.loadOrderStatus(forceRefresh = false, enableLoadingState = false)
                }
            )
        )
    }
}
