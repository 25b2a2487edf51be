/*
 * Shows a block of radio items in a vertical list, with an optional narrow button and its surface
 * below or around it. The adapter is created and attached once, when the view is built. Each
 * bindState call passes the state's radio list to that adapter and shows the button and surface
 * only when the state holds a button state.
 */
package ru.melvilor.dmbonus.ui.filtercategoryblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.inflater
import ru.melvilor.dmbonus.ui.databinding.FilterCategoryBlockItemViewBinding

class FilterCategoryBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FilterCategoryBlockItem.View {

    /**
     * The binding is inflated with this view as its attached parent, so the layout's views become
     * direct children of this LinearLayout.
     */
    private val binding: FilterCategoryBlockItemViewBinding = FilterCategoryBlockItemViewBinding.inflate(inflater(), this, true)
    private val adapter: RecyclerAdapter = RecyclerAdapter()

    private lateinit var state: FilterCategoryBlockItem.State

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.apply {
            // With no item animator, rebinding the list swaps rows in place without animated
            // changes.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = this@FilterCategoryBlockItemView.adapter
        }
    }

    override fun bindState(state: FilterCategoryBlockItem.State) {
        this.state = state

        adapter.bindState(state.radioItemList)

        // The button and its surface are always shown or hidden together; when the button is
        // hidden, both take no layout space.
        if (state.buttonNarrowState != null) {
            binding.buttonNarrow.visibility = View.VISIBLE
            binding.surface.visibility = View.VISIBLE
            binding.buttonNarrow.bindState(state.buttonNarrowState)
        } else {
            binding.surface.visibility = View.GONE
            binding.buttonNarrow.visibility = View.GONE
        }

    }

}
