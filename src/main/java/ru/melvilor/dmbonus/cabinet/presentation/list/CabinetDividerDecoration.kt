/*
 * Supplies the cabinet list's divider, a NoLastDividerItemDecoration built with 1, whose
 * horizontal padding is 24 dp converted to pixels once at construction.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list

import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.DimensionUtils

class CabinetDividerDecoration(context: android.content.ContextWrapper) : NoLastDividerItemDecoration(context, 1) {

    @JvmField
    val dividerPadding: Int = DimensionUtils.dpToPx(Dp(24.0f))

    override val dividerHorizontalPadding: Int
        get() = dividerPadding
}
