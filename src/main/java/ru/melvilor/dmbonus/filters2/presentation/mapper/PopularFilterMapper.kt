/*
 * Turns check-box states, each paired with a selected flag, into a flat row list for a list view.
 * The result holds either only CheckBoxItem.State rows or a bold DmTextItem.State title followed
 * by them. The nullable showPopular flag picks between three layouts.
 */
package ru.melvilor.dmbonus.filters2.presentation.mapper

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PopularFilterMapper(
    val resManager: ResourceProvider,
    imageSourceMapper: SourceSelector
) {

    fun buildPopularItems(
        items: ArrayList<CheckedItem>,
        showPopular: Boolean?
    ): ArrayList<Any> {
        val popularItems = ArrayList<Any>()

        // A null flag adds no title and returns every check box in input order, even when the
        // input is empty.
        if (showPopular == null) {
            popularItems.addAll(
                items.map { item ->
                    item.checkBoxItem
                }
            )
            return popularItems
        }

        // True keeps only selected items under the popular title, while false keeps all items
        // under the all title; for example, three items with one selected give a title plus one
        // check box when true.
        val filteredItems = if (showPopular) {
            items.filter { item -> item.selected == showPopular }
        } else {
            items
        }

        // No title is added above an empty section, so an empty result means there is nothing to
        // show.
        if (filteredItems.isEmpty()) {
            return popularItems
        }

        popularItems.add(
            DmTextItem.State(
                id = "popularTitle" + (if (showPopular) R.string.popular else R.string.all),
                text = resManager.getString(if (showPopular) R.string.popular else R.string.all),
                appearance = R.style.Bold_125B_BaseDark,
                margins = if (showPopular) DpRect(24.dp, 6.dp, 10.dp, 8.dp) else DpRect(24.dp, 8.dp, 10.dp, 8.dp)
            )
        )
        popularItems.addAll(filteredItems.map { item -> item.checkBoxItem })
        return popularItems
    }

    companion object {
        val DEFAULT_SIZE = ViewDimension.Dp(40)
    }

    class CheckedItem(
        val checkBoxItem: CheckBoxItem.State,
        val selected: Boolean
    )
}
