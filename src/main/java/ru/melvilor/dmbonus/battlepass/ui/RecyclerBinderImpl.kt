/*
 * Connects ten battle-pass list item types to the views that draw them for a RecyclerView adapter.
 * The shared map turns a state key string into a view-type index. That index picks which view
 * class to build, and the same key later picks which view cast and bindState call to use. The
 * three places must agree: each index in the map needs a matching branch in view creation, and
 * each key needs a matching bind branch. Each item has two keys, a default one and one naming the
 * view class, and both lead to the same view.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each key is the item's State class name, a '#', then either 'default' or the view class
     * name, and the two keys of one item share an index. For example,
     * 'BattlePassPromocodeItem.State#default' and the key ending in 'BattlePassPromocodeItemView'
     * both give 7, and branch 7 of onCreateViewHolder builds a BattlePassPromocodeItemView.
     * Indices run from 0 to 9 with no gaps.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItem.State#default" to 0,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItemView" to 0,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItem.State#default" to 1,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItemView" to 1,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItem.State#default" to 2,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItemView" to 2,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItem.State#default" to 3,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItemView" to 3,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItem.State#default" to 4,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItemView" to 4,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItem.State#default" to 5,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItemView" to 5,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem.State#default" to 6,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItemView" to 6,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItem.State#default" to 7,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItemView" to 7,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem.State#default" to 8,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView" to 8,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem.State#default" to 9,
        "ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItemView" to 9
    )

    /**
     * Builds a new view from the parent's context for the given index and wraps it in a holder. No
     * view is inflated from a layout, and no layout parameters are set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any index outside 0 to 9 throws here, including the -1 that getItemViewType returns for
        // an unknown key. So an unmapped state fails when its view is created, not when its key is
        // looked up.
        val v = when (viewType) {
            0 -> BattlePassButtonItemView(parent.context)
            1 -> BattlePassFaqItemView(parent.context)
            2 -> BattlePassHtmlTextItemView(parent.context)
            3 -> BattlePassImageItemView(parent.context)
            4 -> BattlePassLottieCardItemView(parent.context)
            5 -> BattlePassOperationItemView(parent.context)
            6 -> BattlePassPrizeCardItemView(parent.context)
            7 -> BattlePassPromocodeItemView(parent.context)
            8 -> BattlePassStatusCardItemView(parent.context)
            9 -> BattlePassWidgetCardItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }

        v?.let {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made to hold
            // the view.
            return object : RecyclerView.ViewHolder(it) {}
        } ?: run {
            return object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
        
    }

    /**
     * Picks the branch by the state key, not by the holder's view type. It then casts
     * holder.itemView to that item's view class and item to its State class before calling
     * bindState. If the holder was built for a different index than the key maps to, or the item
     * belongs to another State class, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // This when has no else branch, so a key that matches none of the cases binds nothing and
        // returns quietly.
        when (state) {
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItem.State#default" -> (holder.itemView as BattlePassButtonItemView).bindState(state = item as BattlePassButtonItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItemView" -> (holder.itemView as BattlePassButtonItemView).bindState(state = item as BattlePassButtonItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItem.State#default" -> (holder.itemView as BattlePassFaqItemView).bindState(state = item as BattlePassFaqItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItemView" -> (holder.itemView as BattlePassFaqItemView).bindState(state = item as BattlePassFaqItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItem.State#default" -> (holder.itemView as BattlePassHtmlTextItemView).bindState(state = item as BattlePassHtmlTextItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItemView" -> (holder.itemView as BattlePassHtmlTextItemView).bindState(state = item as BattlePassHtmlTextItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItem.State#default" -> (holder.itemView as BattlePassImageItemView).bindState(state = item as BattlePassImageItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItemView" -> (holder.itemView as BattlePassImageItemView).bindState(state = item as BattlePassImageItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItem.State#default" -> (holder.itemView as BattlePassLottieCardItemView).bindState(state = item as BattlePassLottieCardItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItemView" -> (holder.itemView as BattlePassLottieCardItemView).bindState(state = item as BattlePassLottieCardItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItem.State#default" -> (holder.itemView as BattlePassOperationItemView).bindState(state = item as BattlePassOperationItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItemView" -> (holder.itemView as BattlePassOperationItemView).bindState(state = item as BattlePassOperationItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem.State#default" -> (holder.itemView as BattlePassPrizeCardItemView).bindState(state = item as BattlePassPrizeCardItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItemView" -> (holder.itemView as BattlePassPrizeCardItemView).bindState(state = item as BattlePassPrizeCardItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItem.State#default" -> (holder.itemView as BattlePassPromocodeItemView).bindState(state = item as BattlePassPromocodeItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItemView" -> (holder.itemView as BattlePassPromocodeItemView).bindState(state = item as BattlePassPromocodeItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem.State#default" -> (holder.itemView as BattlePassStatusCardItemView).bindState(state = item as BattlePassStatusCardItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView" -> (holder.itemView as BattlePassStatusCardItemView).bindState(state = item as BattlePassStatusCardItem.State)

            "ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem.State#default" -> (holder.itemView as BattlePassWidgetCardItemView).bindState(state = item as BattlePassWidgetCardItem.State)
            "ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem.State#ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItemView" -> (holder.itemView as BattlePassWidgetCardItemView).bindState(state = item as BattlePassWidgetCardItem.State)
        }
    }

    /**
     * An unknown key gives -1 instead of throwing, and that value then reaches onCreateViewHolder,
     * whose else branch raises the error. For example, a key with a typo in the view class name
     * gives -1.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }
}
