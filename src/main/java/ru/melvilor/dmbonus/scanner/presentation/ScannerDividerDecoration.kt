/*
 * Draws list dividers except after the last item, with a horizontal padding of 24dp that is
 * converted to pixels once, at construction.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.content.Context
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.dpToPx

class ScannerDividerDecoration(context: Context) : NoLastDividerItemDecoration(context, 1) {
    private val dividerPaddingPx: Int = dpToPx(24.dp)
    override val dividerHorizontalPadding: Int
        get() = dividerPaddingPx
}
