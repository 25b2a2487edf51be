/*
 * Maps recycler item state keys to view types, creates the custom view for each type and binds
 * item state into it. A key is a state class name, then '#', then either "default" or the view
 * class name, and both keys for one item map to the same index. getItemViewType turns a key into
 * an index, onCreateViewHolder builds the view for that index, and onBindViewHolder picks the
 * casts from the key string. The keys in the map and in the bind branches must stay in step, or
 * items bind nothing.
 */
package ru.melvilor.dmbonus.cabinetauth.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButton
import ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButtonView
import ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItem
import ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Indices must match the branches of onCreateViewHolder; for example
     * "...SocialAuthVkItem.State#default" gives 1, which creates a SocialAuthVkItemView.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButton.State#default" to 0,
        "ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButton.State#ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButtonView" to 0,
        "ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItem.State#default" to 1,
        "ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItem.State#ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItemView" to 1
    )

    /**
     * An unknown key gives -1, which no creation branch accepts.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch throws, so a -1 type from an unknown key fails here rather than at bind
        // time.
        val viewObject: Any? = when (viewType) {
            0 -> SimpleLineButtonView(parent.context)
            1 -> SocialAuthVkItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }

        // Both branches above yield Views, so the fallback holder is reached only if a branch
        // returns something that is not a View.
        return if (viewObject is View) ItemViewHolder(viewObject) else FallbackViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem): Unit {
        // Each branch casts the holder's view and the item; a view of the wrong class throws
        // ClassCastException, and a key not listed binds nothing.
        when (state) {
            "ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButton.State#default" -> {
                (holder.itemView as SimpleLineButtonView).bindState(item as SimpleLineButton.State)
            }
            "ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButton.State#ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButtonView" -> {
                (holder.itemView as SimpleLineButtonView).bindState(item as SimpleLineButton.State)
            }
            "ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItem.State#default" -> {
                (holder.itemView as SocialAuthVkItemView).bindState(item as SocialAuthVkItem.State)
            }
            "ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItem.State#ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItemView" -> {
                (holder.itemView as SocialAuthVkItemView).bindState(item as SocialAuthVkItem.State)
            }
        }
    }
}
