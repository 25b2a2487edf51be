package ru.melvilor.dmbonus.pageconstructor.presentation

/**
 * Holds the view model rather than the fragment and calls its navBack() once per invocation.
 */
class PopBackStackFunction(private val viewModel: PageConstructorViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.navBack()
    }

}
