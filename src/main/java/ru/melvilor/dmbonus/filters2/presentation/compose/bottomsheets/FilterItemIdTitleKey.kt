/*
 * Builds an item key by joining the id and title with an underscore. For example, id 5 and title
 * Red give "5_Red".
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData

internal class FilterItemIdTitleKey : Function1<DmFilterMultipleBlockData, Any> {
    override fun invoke(item: DmFilterMultipleBlockData) = "${item.id}_${item.title}"
}
