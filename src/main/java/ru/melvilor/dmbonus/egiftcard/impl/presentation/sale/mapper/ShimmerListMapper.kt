/*
 * Builds the loading placeholder for the denominations block: a title shimmer followed by two row
 * shimmers, wrapped into a container under the caller's id. Spacing comes from the companions of
 * the image mapper and the form mapper, both 4 dp.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ShimmerListMapper(
    val helperMapper: RecyclerContainerMapper,
    val resManager: ResourceProvider
) {

    fun buildShimmerList(provideId:String): List<RecyclerItem> {
        return listOf<RecyclerItem>().run {
            // apply returns the list itself, so unlike in PaymentShimmerMapper no trailing this is
            // needed before let.
            toMutableList().apply {
                add(
                    ShimmerItem.State(
                        "denominations_title_shimmer",
                        DimensionUtils.dpToPx(136.dp),
                        DimensionUtils.dpToPx(24.dp),
                        R.color.base_light3,
                        DpRectPresets.presetRect028,
                        GiftCardImagesMapper.spacing,
                        null
                    )
                )

                addAll(
                    List(2) {
                        ShimmerItem.State(
                            "denominations_${it}_shimmer",
                            -1,
                            DimensionUtils.dpToPx(40.dp),
                            R.color.base_light3,
                            if (it < 1) DpRectPresets.presetRect029 else DpRectPresets.presetRect001,
                            GiftCardFormMapper.spacing,
                            null
                        )
                    }
                )
            }.let {
                // Returns a one-element list holding the container.
                helperMapper.createContainer(provideId, it)
            }
        }
    }

}
