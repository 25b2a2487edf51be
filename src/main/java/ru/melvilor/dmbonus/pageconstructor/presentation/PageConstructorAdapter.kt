/*
 * Extends the recycler adapter so that each item view it binds, through either bind overload, is
 * checked and, if it is a timer or video view, recorded in the fragment's lists. The fragment uses
 * those lists to cancel timers and clear video views when its view is destroyed.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYuotubeItemView
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView

class PageConstructorAdapter(
    val fragment: PageConstructorFragment
) : RecyclerAdapter() {

    /**
     * The lists are plain ArrayLists with no duplicate check, so a view that is bound again is
     * added again.
     */
    private fun trackItemView(it: View) {
        (it as? CustomizedTimerItemView)?.let(fragment.customTimerViews::add)
        (it as? PageConstructorYuotubeItemView)?.let(fragment.youtubeViews::add)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        trackItemView(holder.itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        trackItemView(holder.itemView)
    }
}
