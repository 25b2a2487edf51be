package ru.melvilor.dmbonus.productsearch.presentation

/**
 * The search's loading flag on its search button: a bound button shows its progress while the view model loads.
 */
internal class DefaultClick(private val fragment: ProductSearchFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        val button = fragment.searchButton ?: return
        button.state?.let { button.bindState(it.copy(isLoading = loading)) }
    }
}
