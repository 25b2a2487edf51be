/*
 * A no-argument callable that pops the given view model's navigator.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

class BackStackPopAction(
    private val receiver: FilterCategoryViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.navigator.pop()
    }
}
