/*
 * A callback that passes its String and Boolean arguments, in order, to
 * DebugMenuViewModel.handleFlagToggle.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

class FlagValueReference(
    private val debugMenuViewModel: DebugMenuViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        debugMenuViewModel.handleFlagToggle(p1, p2)
    }
}
