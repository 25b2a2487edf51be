/*
 * Opens a fixed external web page through the delegate's external navigator; bindModel passes it
 * as the description's link click handler.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

internal class FaqLinkClickRef(
    private val delegate: AllowedCategoriesDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.navExternal.openUrl("https://bonus.example/categories")
    }

}
