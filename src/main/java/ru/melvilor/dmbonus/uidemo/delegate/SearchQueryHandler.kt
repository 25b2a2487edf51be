/*
 * Handles a three-argument callback by showing a toast with the Search type's simple class name
 * and the value; the other two arguments are not used.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class SearchQueryHandler( private val host: AppbarModalDelegate): Function3<Boolean, String, String, Unit> {

    override fun invoke(checked: Boolean, value: String, ignored: String) {
        (host.navDialog).showToast(
            "${AppbarV2Item.Type.Search::class.simpleName ?: ""} $value"
        )
    }

}
