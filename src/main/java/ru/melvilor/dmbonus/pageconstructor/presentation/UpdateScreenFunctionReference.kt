/*
 * Reloads the screen by asking the view model for an Update load of its lastPage.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

class UpdateScreenFunctionReference(
    private val viewModel: PageConstructorViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.load(action = PageConstructorViewModel.LoadAction.Update(viewModel.lastPage))
    }
}
