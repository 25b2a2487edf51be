/*
 * Forwards its String and Boolean arguments unchanged to the view model's handleFlagToggle, as a
 * callback.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

class FlagToggleReference(
    private val debugMenuViewModel: DebugMenuViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        debugMenuViewModel.handleFlagToggle(p1, p2)
    }
}
