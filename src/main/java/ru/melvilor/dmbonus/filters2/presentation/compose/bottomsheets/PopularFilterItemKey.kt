/*
 * Builds the id_title key with a "_popular" suffix. For example, "5_Red_popular" differs from the
 * "5_Red" that FilterItemIdTitleKey gives.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData

internal class PopularFilterItemKey : Function1<DmFilterMultipleBlockData, Any> {
    override fun invoke(item: DmFilterMultipleBlockData) = "${item.id}_${item.title}_popular"
}
