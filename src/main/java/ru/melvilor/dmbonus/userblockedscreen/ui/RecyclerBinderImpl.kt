/*
 * Turns recycler item state keys into view types, builds a UserBlockedStubView for type 0, and
 * binds a UserBlockedStub.State to it. getItemViewType turns a key into an index,
 * onCreateViewHolder turns that index into a view, and onBindViewHolder casts the holder's view
 * and item to fill it.
 */
package ru.melvilor.dmbonus.userblockedscreen.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys map to 0, so the default and the view-named variants share one view type and one
     * view class.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStub.State#default" to 0,
        "ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStub.State#ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStubView" to 0
    )


    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key yields -1, which onCreateViewHolder rejects by throwing.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var view: View
        when (viewType) {
            0 -> view = UserBlockedStubView(parent.context)
            else -> throw java.lang.Exception("Recyclii can't find view for a RecyclerItem")
        }
        // An anonymous holder keeps only itemView; binding reaches the view through a cast.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state string matching neither key leaves the holder as it was.
        when (state) {
            "ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStub.State#default" -> (holder.itemView as UserBlockedStubView).bindState(item as UserBlockedStub.State)
            "ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStub.State#ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStubView" -> (holder.itemView as UserBlockedStubView).bindState(item as UserBlockedStub.State)
        }
    }
}
