/*
 * Builds the recycler container state for the gift banner: a linear container with a fixed id, a
 * fixed background colour and preset padding and margin. It holds the given item as a one-element
 * list, or no list at all when the item is null. GiftBannerState exposes the same builder plus a
 * preview width taken from 136 dp converted to pixels.
 */
package ru.melvilor.dmbonus.successpage.mappers

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

val maxPreviewWidth = DimensionUtils.dpToPx(136.dp)

fun buildGiftBannerState(giftBanner: RecyclerItem?): RecyclerContainerItem.State = RecyclerContainerItem.State(
    id = "banner_gift_container_view",
    recyclerState = giftBanner?.let { listOf(it) },
    containerBackgroundColor = ColorValue.Res(R.color.base_light4),
    layoutType = RecyclerContainerItem.LayoutType.Linear(),
    dmPadding = DpRectPresets.presetRect102,
    dmMargin = DpRectPresets.presetRect114
)

/** The gift banner's container as GiftBannerDelegate builds it: [buildGiftBannerState] around one item. */
class GiftBannerState {
    val previewWidth: Int get() = maxPreviewWidth

    fun toContainerState(item: RecyclerItem?): RecyclerContainerItem.State = buildGiftBannerState(item)
}
