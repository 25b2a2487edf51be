/*
 * Invoked with a boolean flag, it rewrites the holder's appbar type: an Icons type gets buttons
 * rebuilt by the holder, and a Search type takes its icon visibility from the flag.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class AppbarTypeUpdater(val holder: AppbarModalDelegate) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val icons = holder.type as? AppbarV2Item.Type.Icons
        if (icons != null) {
            holder.type = icons.copy(iconButtons = holder.createButtons())
        }
        val search = holder.type as? AppbarV2Item.Type.Search
        if (search != null) {
            // The button icon is hidden when the flag is false.
            holder.type = search.copy(isNeedToHideButtonIcon = !it)
        }
    }
}
