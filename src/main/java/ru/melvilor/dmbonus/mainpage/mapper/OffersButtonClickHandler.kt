/*
 * Single click callback whose behaviour is chosen by kind. With kind 0 it sends an offers button's
 * url to a string callback. Any other kind delegates to RadioItemView.handleClick.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import android.view.View
import ru.melvilor.dmbonus.mainpage.main.delegates.StringClickReference
import ru.melvilor.dmbonus.model.blocks.OffersAndDiscountsButton
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.uikit.tag.TagItem

class OffersButtonClickHandler(
    private val source: Any,
    private val callback: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * The function-type cast is unchecked because of erasure. Each other `as` line smart-casts its
     * variable or throws, so a wrong or null argument fails here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) = when (kind) {
        0 -> {
            source as OffersAndDiscountsButton
            callback as StringClickReference
            item as TagItem.State

            source.url?.let { callback(it) }
            // Returns Unit explicitly, whether or not url was null.
            Unit
        }

        else -> {
            source as RadioItemView
            callback as () -> Unit
            item as View

            RadioItemView.handleClick(source, callback, item)
        }
    }

}
