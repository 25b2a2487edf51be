/*
 * Calls pauseAnimation on a recycled holder whose view is a BattlePassLottieCardItemView, then
 * lets the base adapter finish recycling; other holders only get the base behaviour.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItemView

class BattlePassLottieCardAdapter : RecyclerAdapter() {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? BattlePassLottieCardItemView)?.pauseAnimation()
        super.onViewRecycled(holder)
    }
}
