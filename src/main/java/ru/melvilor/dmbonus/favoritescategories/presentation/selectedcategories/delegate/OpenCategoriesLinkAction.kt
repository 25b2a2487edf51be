/*
 * Action that opens a fixed external categories page through the delegate's external navigator.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

internal class OpenCategoriesLinkAction(private val receiver: SelectedCategoriesDelegate) : () -> Unit {
    override fun invoke() {
        receiver.navExternal.openUrl("https://bonus.store.example/categories")
    }
}
