/*
 * Calls onCategoryClick on the zoo catalog view model with the first two strings and drops the
 * third.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

class StringPairSelectHandler(
    private val receiver: ZooCatalogViewModel
) : kotlin.Function3<String?, String?, String, kotlin.Unit> {
    override fun invoke(p1: String?, p2: String?, p3: String) {
        receiver.onCategoryClick(p1, p2)
    }
}
