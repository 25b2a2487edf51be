/*
 * Reacts to a search event by toasting the Search type's simple class name, a space and the
 * received value on the owner's dialog.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class SearchTypeHandler(
    val owner: AppbarModalDelegate,
) : (Boolean, String, String) -> Unit {
    override fun invoke(click: Boolean, value: String, clickId: String) {
        owner.navDialog.showToast(
            AppbarV2Item.Type.Search::class.simpleName.orEmpty() + " $value"
        )
    }
}
