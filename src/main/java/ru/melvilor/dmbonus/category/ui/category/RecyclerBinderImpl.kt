/*
 * Turns recycler item state keys into view types, then creates and binds the matching row views. A
 * key is a state class name, then '#', then either 'default' or a view class name, and both forms
 * of a state lead to the same view type. getItemViewType gives type 0 or 1, onCreateViewHolder
 * builds CategoryAccordionFirstItemView or CategoryAccordionItemView for that type, and
 * onBindViewHolder picks its cast and bindState call by key again. The map, the type branches and
 * the key branches must therefore stay in step whenever a row type is added.
 */
package ru.melvilor.dmbonus.category.ui.category

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl() : RecyclerBinder {
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItem.State#default" to 0,
        "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItem.State#ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItemView" to 0,
        "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItem.State#default" to 1,
        "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItem.State#ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItemView" to 1,
    )

    /**
     * An unknown key gives -1, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(recyclerItemState: String): Int =
        stateToIndexMap[recyclerItemState] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        when (viewType) {
            0 -> view = CategoryAccordionFirstItemView(parent.context)
            1 -> view = CategoryAccordionItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (view != null) {
            object : RecyclerView.ViewHolder(view) {
            }
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // A key not listed here binds nothing and leaves the view showing its earlier content, and
        // the casts assume each item matches its key.
        when (state) {
            "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItem.State#default" -> {
                (holder.itemView as CategoryAccordionFirstItemView).bindState(item as CategoryAccordionFirstItem.State)
            }
            "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItem.State#ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItemView" -> {
                (holder.itemView as CategoryAccordionFirstItemView).bindState(item as CategoryAccordionFirstItem.State)
            }
            "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItem.State#default" -> {
                (holder.itemView as CategoryAccordionItemView).bindState(item as CategoryAccordionItem.State)
            }
            "ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItem.State#ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItemView" -> {
                (holder.itemView as CategoryAccordionItemView).bindState(item as CategoryAccordionItem.State)
            }
        }
    }

}
