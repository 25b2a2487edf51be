/*
 * Maps recycler item state keys to view types and binds TestOnBoardingTooltipItem.State items to
 * TestOnBoardingTooltipItemView. Both known keys map to view type 0, so they share one kind of
 * view holder. getItemViewType returns -1 for an unknown key, and onCreateViewHolder then throws,
 * since it handles only 0.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder{
    /**
     * Each key is the state class name plus '#' and then either "default" or the view class name,
     * and both entries map to index 0.
     */
    override val stateToIndexMap = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#default" to 0,
        "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItemView" to 0
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // A state key that matches no branch binds nothing, and the casts throw ClassCastException
        // if the holder's view or the item has another type.
        when (state) {
            "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#default" -> {
                (holder.itemView as TestOnBoardingTooltipItemView).bindState(item as TestOnBoardingTooltipItem.State)
            }
            "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItemView" -> {
                (holder.itemView as TestOnBoardingTooltipItemView).bindState(item as TestOnBoardingTooltipItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            0 -> return createBinderViewHolder0(parent)
        }
        throw Exception("Recyclii can't find view for a RecyclerItem")
    }

    /**
     * Only wraps the created view; all binding goes through the casts in onBindViewHolder.
     */
    private class BinderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Builds the view in code from the parent's context, with no layout inflation.
     */
    private fun createBinderViewHolder0(parent: ViewGroup): RecyclerView.ViewHolder {
        return BinderViewHolder(TestOnBoardingTooltipItemView(parent.context))
    }
}
