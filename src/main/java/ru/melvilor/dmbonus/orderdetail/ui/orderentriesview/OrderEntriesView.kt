/*
 * Renders a titled block holding a vertical list of order entries. Construction inflates the
 * layout, finds the title, subtitle and RecyclerView, and attaches a single adapter with a linear
 * layout manager. Each bindState call replaces the texts and hands the new item list to that same
 * adapter. The adapter is never recreated.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderentriesview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class OrderEntriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderEntries.View {

    private val title: TextView
    private val subtitle: TextView
    private val list: RecyclerView
    private val adapter: RecyclerAdapter

    init {
        // These are only default params. A parent that adds this view with its own params replaces
        // them.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // With attachToRoot set to true, inflate returns this FrameLayout itself, so the lookups
        // below search its newly added children.
        val view = LayoutInflater.from(context).inflate(R.layout.order_entries_view, this, true)
        title = view.findViewById(R.id.order_entries_title)
        subtitle = view.findViewById(R.id.order_entries_subtitle)
        list = view.findViewById(R.id.order_entries_recycler_view)
        adapter = RecyclerAdapter()
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context)
        // Removing the item animator means rebinding a new item list redraws rows at once, with no
        // change animations.
        list.itemAnimator = null
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light3))
    }

    override fun bindState(state: OrderEntries.State) {
        title.setTextOrHide(state.title)
        // The subtitle may be null. It is passed to setTextOrHide rather than being set directly.
        subtitle.setTextOrHide(state.subtitle)
        adapter.bindState(state.recyclerItems)
    }
}
