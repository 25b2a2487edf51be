/*
 * Drives an onboarding overlay from an OnboardingDialogState passed in the arguments bundle under
 * "ARG_STATE". start must run first: it stores that state in dialogState and builds
 * backgroundState from it. createTooltipState reads text and rectangle from the state it is given,
 * but its click handlers read the stored one. Every click action pops the navigator, and a
 * rectangle click also sends Unit through the exchanger under the stored forKey.
 */
package ru.melvilor.dmbonus.legacy.presentation.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinetauth.presentation.offer.OfferCallback
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.ui.onboarding.OnboardingTooltipItem

class OnboardingViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator
) : BaseViewModel() {

    val backgroundState = MutableLiveData<OnboardingBackgroundItem.State>()
    val dialogState = MutableLiveData<OnboardingDialogState>()

    /**
     * Pops first, then sends under forKey; if start never set dialogState, or forKey is null, only
     * the pop happens.
     */
    private class RectangleClickHandler(
        private val viewModel: OnboardingViewModel
    ) : (() -> Unit) {
        override fun invoke() {
            viewModel.nav.pop()
            viewModel.dialogState.value?.forKey?.let { key ->
                viewModel.exchanger.send(Unit, key)
            }
        }
    }

    private class PopHandler(
        private val viewModel: OnboardingViewModel
    ) : (() -> Unit) {
        override fun invoke() {
            viewModel.nav.pop()
        }
    }

    /**
     * The passed dialogState supplies the shown content, while RectangleClickHandler later reads
     * forKey from the stored dialogState, so the two can disagree if different objects are used.
     */
    fun createTooltipState(dialogState: OnboardingDialogState, calculatedTooltipLayout: OnboardingDialogState.TooltipLayout) = OnboardingTooltipItem.State(
        id = "",
        title = dialogState.title,
        description = dialogState.description,
        rectangle = dialogState.rectangle,
        layout = calculatedTooltipLayout,
        onRectangleClickAction = RectangleClickHandler(this),
        onLeftButtonClickAction = PopHandler(this),
    )

    /**
     * If the argument is missing or is not an OnboardingDialogState, neither LiveData is set, yet
     * the exchanger subscription below still runs.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        (arguments.getParcelable<Parcelable>("ARG_STATE") as? OnboardingDialogState)?.let { dialogState ->
            this.dialogState.value = dialogState
            backgroundState.value = OnboardingBackgroundItem.State(
                rectangle = dialogState.rectangle,
                cornerRadius = dialogState.cornerRadius,
                id = "",
                onBackgroundClickAction = { nav.pop() },
                onBackgroundDismissAction = { nav.pop() }
            )
        }

        exchanger.subscribe("EVENT_BOTTOM_NAVIGATION_UPDATED", OfferCallback(this, 1))
    }
}
