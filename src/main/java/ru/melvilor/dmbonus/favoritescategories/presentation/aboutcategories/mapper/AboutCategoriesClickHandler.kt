/*
 * Adapts a ButtonItem.State callback into a call of the stored PopActionReference: each invocation
 * calls it once and ignores the state it was given.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper

import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.PopActionReference
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class AboutCategoriesClickHandler(private val listener: PopActionReference) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        listener.invoke()
    }
}
