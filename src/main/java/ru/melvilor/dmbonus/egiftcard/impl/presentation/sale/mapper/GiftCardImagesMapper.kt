/*
 * Keeps the container helper and resource provider alongside a fixed list of gift card icons and
 * their shared size and spacing.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GiftCardImagesMapper(
    val helperMapper: RecyclerContainerMapper,
    val resManager: ResourceProvider
) {

    /**
     * Three drawable icons in a fixed order: mail, ok, calendar.
     */
    val icons = listOf(
        ImageValue.Res(R.drawable.ic_giftcard_mail),
        ImageValue.Res(R.drawable.ic_giftcard_ok),
        ImageValue.Res(R.drawable.ic_giftcard_calendar),
    )

    companion object {
        // Converted to pixels once, when the companion is first accessed.
        val iconSize = DimensionUtils.dpToPx(32.dp)
        // ShimmerListMapper uses this as the spacing of its title shimmer.
        val spacing = 4.dp
    }

}
