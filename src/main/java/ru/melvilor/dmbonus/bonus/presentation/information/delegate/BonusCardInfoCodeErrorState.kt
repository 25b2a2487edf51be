/*
 * Holds the state for the bonus-card code error block as three observable flows: the request
 * state, a progress flag and an optional retry button. Callers pass each new RequestState to
 * handleError, which either only publishes it through setRequestState or also builds the retry
 * button with showRetryButton. Both paths write into the same flows, so the last write decides
 * what the view sees. On the retry path the state is published before the button is built, because
 * setRequestState clears the button for Idle.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.BonusCardResourcesMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class BonusCardInfoCodeErrorState(
    private val bonusCardInformationCodeErrorMapper: BonusCardResourcesMapper
) {

    /**
     * All three flows start as null or false until handleError or setRequestState first runs, and
     * the getters expose read-only views.
     */
    private val mutableRequestState = MutableStateFlow<RequestState?>(null)
    fun getRequestState(): StateFlow<RequestState?> = mutableRequestState.asStateFlow()

    private val mutableProgress = MutableStateFlow(false)
    fun getProgress(): StateFlow<Boolean> = mutableProgress.asStateFlow()

    private val mutableButtonState = MutableStateFlow<ButtonItem.State?>(null)
    fun getButtonState(): StateFlow<ButtonItem.State?> = mutableButtonState.asStateFlow()

    fun handleError(generalState: RequestState, withRetry: Boolean, e: Throwable?, retry: () -> Unit){
        if (withRetry) {
            setRequestState(generalState, retry)
            showRetryButton(generalState, retry)
        } else {
            // Without retry, only an empty-code network error still gets the retry button, and any
            // other error goes through setRequestState alone.
            if (e is LoyaltyErrorException.EmptyCodeNetworkException) {
                if (generalState is RequestState.Idle) {
                    mutableRequestState.value = generalState
                    mutableProgress.value = false
                } else {
                    // For a non-Idle state the request state is forced to Idle and progress is
                    // turned on, while the button below is still built from the original state's
                    // isProgress.
                    mutableRequestState.value = RequestState.Idle
                    mutableProgress.value = true
                }
                showRetryButton(generalState, retry)
            } else {
                setRequestState(generalState, retry)
            }
        }
    }

    fun setRequestState(generalState: RequestState, retry: () -> Unit){
        when(generalState){
            is RequestState.Idle -> {
                mutableButtonState.value = null
                mutableProgress.value = false
                mutableRequestState.value = generalState
            }
            is RequestState.Error -> {
                // Error states are republished with a fixed text colour and the given retry
                // callback attached as retryClick.
                mutableRequestState.value = generalState.copy(
                    textColorRes = R.color.base_light4,
                    retryClick = retry
                )
            }
            else -> {
                mutableRequestState.value = generalState
            }
        }
    }

    private fun showRetryButton(generalState: RequestState, retry: () -> Unit){
        // When isProgress is true the button is hidden and shows progress, and when it is false it
        // is visible without progress.
        mutableButtonState.value = ButtonItem.State(
            id = "bonus_card_info_code_error_button_item_view",
            visible = !generalState.isProgress,
            progress = generalState.isProgress,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.SPECIAL,
            size = ButtonItem.Size.Medium(),
            text = bonusCardInformationCodeErrorMapper.resourceManager.getString(R.string.cabinet_bonus_qr_error_button),
            image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_refresh),
            margins = DpRectPresets.presetRect014,
            width = ViewDimension.MatchParent,
            clickAction = { retry() }
        )
    }
}
