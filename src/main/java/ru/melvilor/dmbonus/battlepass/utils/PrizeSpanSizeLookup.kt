/*
 * Grid span lookup for the prize list: prize and Lottie card states take one span, and every other
 * item takes two, including a position where getItemOrNull finds nothing.
 */
package ru.melvilor.dmbonus.battlepass.utils

import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem

class PrizeSpanSizeLookup(private val adapter: RecyclerAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = adapter.getItemOrNull(position)
        return if (item is BattlePassPrizeCardItem.State || item is BattlePassLottieCardItem.State) 1 else 2
    }
}
