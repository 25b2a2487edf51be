/*
 * A divider decoration for the page's vertical list whose dividers get 24dp of horizontal padding.
 * The dp value is converted to pixels once, when the decoration is constructed.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class DeliveryItemDecoration(context: Context) :
    NoLastDividerItemDecoration(
        context,
        orientation = LinearLayoutManager.VERTICAL
    ) {
    override val dividerHorizontalPadding: Int = DimensionUtils.dpToPx(24.dp)
}
