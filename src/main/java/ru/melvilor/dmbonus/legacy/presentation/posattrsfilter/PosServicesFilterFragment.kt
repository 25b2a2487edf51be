/*
 * Shows the POS services filter as a full-height list with a row of filter buttons. It sits on the
 * base filter screen with its title, title bar, close button and bottom container hidden. The
 * fragment-scoped PosServicesFilterViewModel is started from the fragment arguments in onCreate.
 * In onViewCreated it observes items and buttonsState and binds them to the list adapter and the
 * buttons view.
 */
package ru.melvilor.dmbonus.legacy.presentation.posattrsfilter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.zoo.R

class PosServicesFilterFragment : BaseFilterFragment() {

    /**
     * Scoped to this fragment, so it survives view recreation and is also returned by the
     * viewModel override.
     */
    private val viewModelDelegate by viewModels<PosServicesFilterViewModel>()

    private lateinit var recycler: RecyclerView
    private lateinit var recyclerAdapter: RecyclerAdapter

    private lateinit var filterButtons: FilterButtonsView

    override val isExpanded: Boolean
        get() = false

    override val isFullHeight: Boolean
        get() = true

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PosAttrsFilter

    override val viewModel: BaseViewModel
        get() = viewModelDelegate

    override val layoutId: Int
        get() = R.layout.fragment_pos_attrs_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start runs only when arguments are set; without them the view model is never started.
        arguments?.let(viewModelDelegate::start)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the inherited chrome, so only the list and the filter buttons stay visible.
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        recycler = view.findViewById(R.id.pos_attrs_filter_list)
        recyclerAdapter = RecyclerAdapter()
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = recyclerAdapter
        // With no item animator, rebinding a state replaces rows with no change animations.
        recycler.itemAnimator = null

        filterButtons = view.findViewById(R.id.pos_attrs_filter_buttons)

        // A null state is skipped, so the list keeps the last state it was bound to.
        viewModelDelegate.items.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                recyclerAdapter.bindState(state)
            }
        }

        // Unlike the list, a null buttons state hides the buttons view, and a non-null one binds
        // it and shows it again.
        viewModelDelegate.buttonsState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                filterButtons.bindState(state)
                filterButtons.show()
            } else {
                filterButtons.hide()
            }
        }
    }
}
