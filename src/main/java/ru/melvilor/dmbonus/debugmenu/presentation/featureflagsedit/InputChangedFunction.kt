/*
 * Clears the error state, then stores the typed text in the view model's valueInput.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

internal class InputChangedFunction(
    private val receiver: FeatureFlagEditViewModel
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        receiver.errorState.value = null
        receiver.valueInput.value = input
    }
}
