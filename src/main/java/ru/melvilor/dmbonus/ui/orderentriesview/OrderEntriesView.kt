/*
 * Renders an order-entries block made of a title, an optional subtitle and a vertical list built
 * from the state's recycler items. Every constructor fully builds the view, so bindState can be
 * called right after construction and again for each new state.
 */
package ru.melvilor.dmbonus.ui.orderentriesview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.ContextColors
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional

class OrderEntriesView : FrameLayout, OrderEntries.View {

    private val title: TextView
    private val subtitle: TextView
    private val list: RecyclerView
    /**
     * Created once per view and kept, so every bindState call feeds the same adapter instead of
     * swapping the list's adapter.
     */
    private val adapter: RecyclerAdapter

    constructor(context: Context) : super(context) {
        // Full parent width and wrapped height, so the block grows to fit its list rows. A parent
        // that adds this view with its own params replaces these.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With attachToRoot set to true, the layout's children are added under this FrameLayout,
        // and the lookups below find them through the returned root.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.order_entries_view, this, true)
        title = view.findViewById(R.id.order_entries_title)
        subtitle = view.findViewById(R.id.order_entries_subtitle)
        list = view.findViewById(R.id.order_entries_recycler_view)
        adapter = RecyclerAdapter()
        list.adapter = adapter
        // A RecyclerView with no layout manager lays out no rows, so this must stay alongside
        // setting the adapter.
        list.layoutManager = LinearLayoutManager(getContext())
        setBackgroundColor(ContextColors.getColor(getContext(), R.color.colorGrayBasket))
    }

    /**
     * Same steps as the one-argument constructor. Any change to setup must be copied into all
     * three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(getContext()).inflate(R.layout.order_entries_view, this, true)
        title = view.findViewById(R.id.order_entries_title)
        subtitle = view.findViewById(R.id.order_entries_subtitle)
        list = view.findViewById(R.id.order_entries_recycler_view)
        adapter = RecyclerAdapter()
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(getContext())
        setBackgroundColor(ContextColors.getColor(getContext(), R.color.colorGrayBasket))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(getContext()).inflate(R.layout.order_entries_view, this, true)
        title = view.findViewById(R.id.order_entries_title)
        subtitle = view.findViewById(R.id.order_entries_subtitle)
        list = view.findViewById(R.id.order_entries_recycler_view)
        adapter = RecyclerAdapter()
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(getContext())
        setBackgroundColor(ContextColors.getColor(getContext(), R.color.colorGrayBasket))
    }

    /**
     * Labels and list are updated together from one state, so a state with an empty item list
     * leaves the list empty while the labels still show.
     */
    override fun bindState(state: OrderEntries.State) {
        title.setOptional(state.title)
        subtitle.setOptional(state.subtitle)

        // The whole item list goes to the adapter on each bind, and every item supplies its own id
        // through provideId.
        adapter.bindState(state.recyclerItems)
    }
}
