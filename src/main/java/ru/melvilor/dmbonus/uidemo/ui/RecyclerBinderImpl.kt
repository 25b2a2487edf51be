package ru.melvilor.dmbonus.uidemo.ui

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItemView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

/**
 * The UI demo's own list views (the application's binder list names it).
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem.State#default" to 0,
        "ru.melvilor.dmbonus.uidemo.ui.TestAppBarItem.State#default" to 1,
    )

    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> object : RecyclerView.ViewHolder(TokenColorItemView(parent.context)) {}
        1 -> object : RecyclerView.ViewHolder(AppBarItemView(parent.context)) {}
        else -> throw Exception("Recyclii can't find view for a RecyclerItem")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem.State#default" ->
                (holder.itemView as TokenColorItemView).bindState(item as TokenColorItem.State)
            "ru.melvilor.dmbonus.uidemo.ui.TestAppBarItem.State#default" ->
                (holder.itemView as AppBarItemView).bindState((item as TestAppBarItem.State).state)
        }
    }
}
