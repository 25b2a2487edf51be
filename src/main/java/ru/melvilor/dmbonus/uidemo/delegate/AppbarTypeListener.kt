/*
 * Reacts to an appbar type choice: only a Product2 type without a search field makes the modal
 * delegate visible and rebuilds its title state.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class AppbarTypeListener(private val delegate: AppbarModalDelegate): (AppbarV2Item.Type) -> Unit {

    override fun invoke(type: AppbarV2Item.Type) {
        if (type is AppbarV2Item.Type.Product2 && !type.isHasSearchField) {
            delegate.isVisible = true
            delegate.titleState = delegate.createTitleState()
        }
    }
}
