package ru.melvilor.dmbonus.mainpage.mapper

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.utils.DimensionUtils

class PromoBlockMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    @JvmField val promoAnalytics: PromoReporter
) {

    val discountsDecoration by lazy { SpacingItemDecoration() }

    companion object {

        private val fontScaleSpacings = mapOf(
            1.8f to DimensionUtils.dpToPx(4.dp),
            2f to DimensionUtils.dpToPx(16.dp)
        )

        private val defaultBottomOffset = -DimensionUtils.dpToPx(6.dp)

        // Puts items of slotItems into slots 1, 3, 6 and 8, filling the other slots from baseItems
        fun <T> interleave(
            baseItems: ArrayList<T>,
            slotItems: ArrayList<T>,
        ) : ArrayList<T> {
            val result  = arrayListOf<T>()
            val indices = listOf(1, 3, 6, 8)
            var j = 0
            var k = 0
            // There are at most 11 slots. A missing slotItems item leaves its slot out, and running
            // out of baseItems ends the loop, which drops any later slotItems items. For example, baseItems a..g
            // with slotItems X,Y gives a X b Y c d e f g.
            for(index in 0 .. 10){
                if(indices.contains(index)){
                    if(j < slotItems.size) {
                        result.add(slotItems[j])
                        j++
                    }
                }else{
                    if(k < baseItems.size) {
                        result.add(baseItems[k])
                        k++
                    }else{
                        break
                    }
                }
            }
            return result
        }

    }

    class SpacingItemDecoration: RecyclerView.ItemDecoration() {

        /**
         * These are the slots interleave fills from baseItems when all four slotItems slots are filled.
         * Slot 10 is not included.
         */
        private val positions = listOf(0, 2, 4, 5, 7, 9)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.layoutManager?.getPosition(view)
            outRect.right = DimensionUtils.dpToPx(8.dp)
            if(positions.contains(position)){
                // The bottom offset is 4 dp at font scale 1.8 and 16 dp at 2.0, and -6 dp
                // otherwise. The scale must equal the map key exactly.
                outRect.bottom = fontScaleSpacings[Resources.getSystem().configuration.fontScale] ?: defaultBottomOffset
            }
        }

    }

}
