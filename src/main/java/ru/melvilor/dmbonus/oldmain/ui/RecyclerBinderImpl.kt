/*
 * Turns recycler item state keys into view types, builds the custom view for each type and fills
 * that view from an item. Each key is a state class name, a '#', then either "default" or a view
 * class name, and both forms of one state share a view type. getItemViewType maps the key to an
 * index, and onCreateViewHolder builds a view from that index. onBindViewHolder then branches on
 * the key string again and casts both the item and the view. The map and the when branches in both
 * methods must be kept in step whenever an item kind is added or changed.
 */
package ru.melvilor.dmbonus.oldmain.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItem
import ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItemView
import ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItem
import ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItemClickListener
import ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItemView
import ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItem
import ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItemView
import ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItem
import ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItemView
import ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem
import ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Five view types, 0 to 4, one per view class. UserBlockItem has three state classes (State,
     * State.WithArrow, State.WithButton), and all of them map to 4, so UserBlockItemView serves
     * every one. For example, "…OrderMoreItem.State#default" gives 1, and onCreateViewHolder turns
     * 1 into an OrderMoreItemView.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf("ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItem.State#default" to 0, "ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItem.State#ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItemView" to 0, "ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItem.State#default" to 1, "ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItem.State#ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItemView" to 1, "ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItem.State#default" to 2, "ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItem.State#ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItemView" to 2, "ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItem.State#default" to 3, "ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItem.State#ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItemView" to 3, "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State#default" to 4, "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State#ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView" to 4, "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithArrow#default" to 4, "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithArrow#ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView" to 4, "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithButton#default" to 4, "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithButton#ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView" to 4)

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1. onCreateViewHolder has no branch for -1, so such an item fails
        // with an exception when its holder is created.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Dispatches on the same key that chose the view type, so the cast view matches what
     * onCreateViewHolder built. A key with no branch here binds nothing, and the view keeps
     * whatever it showed before. A mismatched item or view type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when(state) {
            "ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItem.State#default" -> {
                val view = holder.itemView
                // This local state is the item cast to its state class, and it shadows the String
                // parameter of the same name inside the branch.
                val state = item as AllDiscountsItem.State
                (view as AllDiscountsItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItem.State#ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItemView" -> {
                val view = holder.itemView
                val state = item as AllDiscountsItem.State
                (view as AllDiscountsItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItem.State#default" -> {
                val view = holder.itemView
                val state = item as OrderMoreItem.State
                // Used as a statement, the cast smart-casts view for the next lines, so textView
                // and the extension calls resolve on OrderMoreItemView.
                view as OrderMoreItemView
                // Padding, title and listener are all set again on every bind. A recycled view
                // would otherwise keep the values of the item it showed before.
                view.applyPadding(state.padding)
                view.textView.text = state.title
                // The listener is built from the current state, so a click refers to the item
                // bound now and not to an earlier one.
                view.setClickListener(OrderMoreItemClickListener(state))
            }
            "ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItem.State#ru.melvilor.dmbonus.oldmain.ui.ordermoreitem.OrderMoreItemView" -> {
                val view = holder.itemView
                val state = item as OrderMoreItem.State
                view as OrderMoreItemView
                view.applyPadding(state.padding)
                view.textView.text = state.title
                view.setClickListener(OrderMoreItemClickListener(state))
            }
            "ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItem.State#default" -> {
                val view = holder.itemView
                val state = item as PercentDiscountItem.State
                (view as PercentDiscountItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItem.State#ru.melvilor.dmbonus.oldmain.ui.percentdiscount.PercentDiscountItemView" -> {
                val view = holder.itemView
                val state = item as PercentDiscountItem.State
                (view as PercentDiscountItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItem.State#default" -> {
                val view = holder.itemView
                val state = item as YellowLabelItem.State
                (view as YellowLabelItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItem.State#ru.melvilor.dmbonus.oldmain.ui.pricefilter.YellowLabelItemView" -> {
                val view = holder.itemView
                val state = item as YellowLabelItem.State
                (view as YellowLabelItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State#default" -> {
                val view = holder.itemView
                val state = item as UserBlockItem.State
                (view as UserBlockItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State#ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView" -> {
                val view = holder.itemView
                val state = item as UserBlockItem.State
                (view as UserBlockItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithArrow#default" -> {
                val view = holder.itemView
                // The item must really be a WithArrow instance. Sharing view type 4 with the plain
                // State does not loosen this cast.
                val state = item as UserBlockItem.State.WithArrow
                (view as UserBlockItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithArrow#ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView" -> {
                val view = holder.itemView
                val state = item as UserBlockItem.State.WithArrow
                (view as UserBlockItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithButton#default" -> {
                val view = holder.itemView
                // The same rule applies as for WithArrow: the item must be a WithButton, or the
                // cast throws.
                val state = item as UserBlockItem.State.WithButton
                (view as UserBlockItemView).bind(state)
            }
            "ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItem.State.WithButton#ru.melvilor.dmbonus.oldmain.ui.userblock.UserBlockItemView" -> {
                val view = holder.itemView
                val state = item as UserBlockItem.State.WithButton
                (view as UserBlockItemView).bind(state)
            }
        }
    }

    /**
     * viewType is the index from getItemViewType. Each call builds a new view, and RecyclerView
     * reuses it for later binds of the same type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The three-argument constructors get a null attribute set and a default style of 0, while
        // OrderMoreItemView takes only a context. Any index outside 0 to 4, including -1, reaches
        // the throwing else branch.
        val view: View? = when(viewType) {
            0 -> {AllDiscountsItemView(parent.context, null, 0)}
            1 -> {OrderMoreItemView(parent.context)}
            2 -> {PercentDiscountItemView(parent.context, null, 0)}
            3 -> {YellowLabelItemView(parent.context, null, 0)}
            4 -> {UserBlockItemView(parent.context, null, 0)}
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // A non-null view is wrapped in the plain ViewHolder. The holder adds nothing, because
        // binding reads holder.itemView directly.
        return if (view != null) { ViewHolder(view)} else { EmptyViewHolder(View(parent.context)) }
    }

    /**
     * These holders carry no fields. All state lives in the custom views, which are reached
     * through itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
