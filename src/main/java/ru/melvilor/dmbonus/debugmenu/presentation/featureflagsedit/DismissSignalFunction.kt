/*
 * Sets savedState to true; the dialog fragment collects that and dismisses itself.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

internal class DismissSignalFunction(
    private val receiver: FeatureFlagEditViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.savedState.value = true
    }
}
