/*
 * Hosts a full-width section with a title, a subtitle and a vertical list on a light background.
 * The title and subtitle views are internal, so other code in the module fills them. The adapter
 * is private, and this class only attaches it and never binds it.
 */
package ru.melvilor.dmbonus.orders.ui.orderentriesview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.zoo.R

class OrderEntriesView(context: Context) : FrameLayout(context) {

    internal val titleView: TextView
    internal val subtitleView: TextView
    private val recyclerAdapter: RecyclerAdapter

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // When attachToRoot is true, inflate returns this frame, so the lookups below search this
        // view's own children.
        val view = LayoutInflater.from(context).inflate(R.layout.order_entries_view, this, true)
        titleView = view.findViewById(R.id.order_entries_title)
        subtitleView = view.findViewById(R.id.order_entries_subtitle)
        // Each view gets its own adapter instance, and the list's layout manager is created with
        // the same context.
        recyclerAdapter = RecyclerAdapter()
        view.findViewById<RecyclerView>(R.id.order_entries_recycler_view).run {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.baselight3))
    }

}
