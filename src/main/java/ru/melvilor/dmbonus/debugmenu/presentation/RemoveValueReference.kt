/*
 * Deletes the stored debug value for the given key, then reloads the flags so the menu shows the
 * change.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

class RemoveValueReference(
    private val viewModel: DebugMenuViewModel,
) : (String) -> Unit {
    override fun invoke(transactionKey: String) {
        viewModel.debugConfig.removeValue(transactionKey)
        viewModel.loadFlags()
    }
}
