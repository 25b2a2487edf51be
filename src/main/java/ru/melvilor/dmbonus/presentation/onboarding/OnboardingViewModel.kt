/*
 * Holds the onboarding dialog's state. start reads the dialog state from the arguments and
 * publishes it together with a background state. The fragment observes both and calls
 * generateTooltipState once it has chosen a side. Both generated states carry the same two
 * callbacks, which close the screen through the navigator; a rectangle click also puts Unit into
 * the exchanger under the dialog's forKey.
 */
package ru.melvilor.dmbonus.presentation.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState.TooltipLayout
import ru.melvilor.dmbonus.ui.onboarding.OnboardingTooltipItem

public class OnboardingViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
) : BaseViewModel() {

    private val _dialogState = MutableLiveData<OnboardingDialogState?>()
    private val _backgroundState = MutableLiveData<OnboardingBackgroundItem.State>()

    public val backgroundState: LiveData<OnboardingBackgroundItem.State> get() = _backgroundState
    public val dialogState: LiveData<OnboardingDialogState?> get() = _dialogState

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key or a value of another type gives null, so both LiveData stay unset.
        val args = arguments.getParcelable<Parcelable>("ARG_STATE") as? OnboardingDialogState
        args?.let {
            // The dialog state is published before the background state, both through value, so
            // start must run on the main thread.
            _dialogState.value = it
            generateBackgroundState(it)
        }
    }

    private fun generateBackgroundState(state: OnboardingDialogState) {
        _backgroundState.value = OnboardingBackgroundItem.State(
            "",
            state.rectangle,
            state.cornerRadius,
            ::onRectangleClick,
            ::pop,
        )
    }

    /**
     * Builds a fresh state on each call without touching any LiveData; the layout is whatever the
     * caller computed.
     */
    public fun generateTooltipState(
        dialogState: OnboardingDialogState,
        calculatedTooltipLayout: TooltipLayout,
    ): OnboardingTooltipItem.State = OnboardingTooltipItem.State(
        "",
        dialogState.title,
        dialogState.description,
        dialogState.rectangle,
        calculatedTooltipLayout,
        ::onRectangleClick,
        ::pop,
    )

    private fun onRectangleClick() {
        pop()
        // Read after pop, which leaves _dialogState as it was; with no forKey nothing is put.
        _dialogState.value?.forKey?.let {
            exchanger.put(it, Unit)
        }
    }

    private fun pop() {
        nav.pop()
    }
}
