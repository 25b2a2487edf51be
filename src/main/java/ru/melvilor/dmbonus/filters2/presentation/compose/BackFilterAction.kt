/*
 * Navigation callback that pops the current screen off the view model's router.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

internal class BackFilterAction(
    private val receiver: FiltersViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.router.pop()
    }

}
