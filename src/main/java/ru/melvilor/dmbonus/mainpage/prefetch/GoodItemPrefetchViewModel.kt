/*
 * Works out how many good-item views to prefetch for the current screen width and publishes the
 * result as a list of view-type and count pairs. itemSizes stays null until start runs. Because of
 * compareAndSet, only the first start sets the value, and later calls keep the earlier list.
 */
package ru.melvilor.dmbonus.mainpage.prefetch

import android.content.res.Resources
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.ui.gooditem.GoodItem

class GoodItemPrefetchViewModel : BaseDelegate() {

    private val mutableItemSizes = MutableStateFlow<List<Pair<Int, Int>>?>(null)
    val itemSizes: StateFlow<List<Pair<Int, Int>>?> = mutableItemSizes.asStateFlow()

    override fun start() {
        // Number of good items to prefetch: two screen-wide rows plus one extra item each, capped
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // For example, a screen 3.2 item widths wide gives ceil 4, then (4 + 1) * 2 = 10, which is
        // below the cap of 24.
        val itemsInOneRow = ceil(screenWidth / GoodItem.DEFAULT_WIDTH.toFloat())
        val rowsDoublePlusExtra = (itemsInOneRow + 1).toInt() * 2
        val maxItems = 24

        val layouts = ArrayList<Pair<Int, Int>>()
        layouts.add(GoodItem.State::class.resolveViewType() to min(rowsDoublePlusExtra, maxItems))

        mutableItemSizes.compareAndSet(null, layouts)
    }

}
