/*
 * Shows a full-height sheet with a checkbox list of store-point attributes and a filter button
 * bar, and hides the base sheet's title, title bar, close button and bottom container. The bundle
 * arguments go to the view model once, in onCreate. The list and buttons are created in
 * onViewCreated and then driven by two LiveData streams that are observed against the view
 * lifecycle, so they stop on view destruction. The button bar is visible only while its state is
 * non-null.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

class PosServicesFilterFragment : Hilt_PosServicesFilterFragment() {

    override val viewModel by viewModels<PosServicesFilterViewModel>()

    private lateinit var recycler: RecyclerView
    private lateinit var recyclerAdapter: RecyclerAdapter
    private lateinit var filterButtons: FilterButtonsView

    override val isFullHeight: Boolean
        get() = true

    override val isExpanded: Boolean
        get() = false

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PosAttrsFilter

    override fun getLayoutId(): Int? = R.layout.fragment_pos_attrs_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment has no arguments, start is never called and the view model builds no
        // state.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        recycler = view.findViewById(R.id.pos_attrs_filter_list)

        recyclerAdapter = RecyclerAdapter()
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = recyclerAdapter
        // No item animator, so rows do not animate when the whole list state is rebound after each
        // checkbox toggle.
        recycler.itemAnimator = null

        filterButtons = view.findViewById(R.id.pos_attrs_filter_buttons)

        viewModel.recyclerState.observe(viewLifecycleOwner) { state ->
            state?.let { recyclerAdapter.bindState(it) }
        }
        // A null state hides the bar. The view model emits null when no attribute is selected and
        // the filter equals its initial copy.
        viewModel.filterButtonsState.observe(viewLifecycleOwner) { state ->
            state?.let {
                filterButtons.bindState(it)
                filterButtons.show()
            } ?: filterButtons.hide()
        }
    }
}
