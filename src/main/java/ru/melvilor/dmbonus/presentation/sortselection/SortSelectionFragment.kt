/*
 * Shows the sort options as an always-expanded sheet with its title bar, bottom container and
 * close button hidden. The fragment arguments go to the view model in onCreate. onViewCreated sets
 * up the list, observes the view model's state into a RecyclerAdapter, and then calls onStart.
 */
package ru.melvilor.dmbonus.presentation.sortselection

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics

class SortSelectionFragment : Hilt_SortSelectionFragment(), SortSelection {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SortSelection
    override val viewModel: SortSelectionViewModel by viewModels()

    override val isExpanded: Boolean
        get() = true

    override val layoutId: Int?
        get() = ru.melvilor.dmbonus.ui.R.layout.sort_selection_view

    lateinit var top: FrameLayout
    lateinit var recycler: RecyclerView

    lateinit var adapter: RecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is never called and the view model receives no input.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        top = view.findViewById(ru.melvilor.dmbonus.ui.R.id.sort_selection_view_top)
        recycler = view.findViewById(ru.melvilor.dmbonus.ui.R.id.sort_selection_recycler)
        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        close.visibility = View.GONE

        recycler.layoutManager = LinearLayoutManager(context)
        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        // Bound to the view lifecycle so updates stop when the view is destroyed; null lists are
        // ignored.
        viewModel.state.observe(viewLifecycleOwner) { list ->
            list?.let {
                adapter.bindState(it)
            }
        }
        // Runs on each view creation, after the state observer is registered.
        viewModel.onStart()
    }
}
