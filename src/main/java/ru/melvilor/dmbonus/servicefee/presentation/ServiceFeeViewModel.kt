/*
 * Builds the content of a service fee info dialog. On creation it reuses the result the use case
 * already holds, or fetches one if none is held, then fills a header state and a single main
 * button state from it. A title, caption or button text missing from the result is replaced by a
 * string resource, and so is the whole result when loading throws. The header close action and the
 * button both pop the navigator. The request state reads Progress until both states are published
 * and Idle afterwards.
 */
package ru.melvilor.dmbonus.servicefee.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicefee.domain.ServiceFeeUseCase
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class ServiceFeeViewModel(
    private val nav: AppNavigator,
    private val exceptionHandlerDelegate: ru.melvilor.dmbonus.ErrorReporter,
    private val getServiceFeeContentUseCase: ServiceFeeUseCase,
    private val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The header and button flows start as null, so the UI has nothing to draw until the launched
     * block publishes them.
     */
    private val mutableButtonState = MutableStateFlow<MainButtonContainer.State?>(null)
    val buttonState = mutableButtonState.asStateFlow()

    private val mutableHeaderState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = mutableHeaderState.asStateFlow()

    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestState = mutableRequestState.asStateFlow()

    init {
        mutableRequestState.value = RequestState.Progress()

        viewModelScope.launch {
            val result = try {
                // A result the use case already holds is reused, so fetchServiceFee runs only when
                // result is null.
                val result = getServiceFeeContentUseCase.result

                result ?: getServiceFeeContentUseCase.fetchServiceFee()
            } catch (ignored: Throwable) {
                exceptionHandlerDelegate.reportError(
                    ignored,
                    CallerFinder.findCaller(),
                    isHandled = false,
                    traceToFile = true
                )
                // The error is reported, not rethrown; null then makes every text below fall back
                // to its default resource, so the dialog still gets content.
                null
            }

            val title =
                result?.info?.title ?: resManager.
                    getString(R.string.service_fee_info_default_title)
            val caption =
                result?.info?.description ?: resManager.
                    getString(R.string.service_fee_info_default_caption)

            mutableHeaderState.value = HeaderForDialogItem.State(
                id = "header",
                title = title,
                caption = caption,
                onClickClose = nav::pop
            )

            val buttonText =
                result?.info?.button?.title ?: resManager.
                    getString(R.string.service_fee_info_default_button_text)

            val buttonState = ButtonItem.State(
                id = "ok_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = buttonText,
                size = ButtonItem.Size.Medium(),
                width = ViewDimension.MatchParent,
                onClick = {
                    nav.pop()
                }
            )

            mutableButtonState.value = MainButtonContainer.State.Single(
                button = buttonState
            )

            // Set last, after header and button are published, so by the time Idle is seen both
            // states are filled.
            mutableRequestState.value = RequestState.Idle
        }
    }
}
