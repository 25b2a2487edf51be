/*
 * Stores each new search key on the view model, then rebuilds its state.
 */
package ru.melvilor.dmbonus.uidemo

class SearchQueryObserver(
    private val viewModel: UiDemoViewModel
) : Function1<String, Unit> {
    override fun invoke(key: String) {
        viewModel.selectedKey = key
        viewModel.rebuildState()
    }
}
