/*
 * Shows a list of store attribute filters with filter buttons, hiding the base fragment's title,
 * title bar, close button and bottom container. onCreate starts the view model from the fragment
 * arguments. onViewCreated then builds the list and binds two LiveData streams through binder
 * objects that receive this fragment: counters go to the adapter binder, and button state goes to
 * the filter buttons binder.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.zoo.R

class PosAttrsFilterFragment : PosAttrsFilterHiltFragment() {

    override val screenName get() = Analytics.ScreenName.PosAttrsFilter

    override val extraLayoutRes get(): Int = R.layout.fragment_pos_attrs_filter

    override val isDeepDiscountScreen get(): Boolean = false

    private val viewModel by viewModels<PosAttrsFilterViewModel>()

    /**
     * These are public JVM fields, left null until onViewCreated assigns them.
     */
    @JvmField var filterButtons: FilterButtonsView? = null
    private var list: RecyclerView? = null
    @JvmField var adapter: RecyclerAdapter? = null

    override val isBrowserPageScreen get(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, the view model is never started.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.isVisible = false
        titleBar?.isVisible = false
        closeButton?.isVisible = false
        bottomContainer?.isVisible = false

        list = view.findViewById(R.id.pos_attrs_filter_list)
        adapter = RecyclerAdapter()
        list?.layoutManager = LinearLayoutManager(context)
        list?.adapter = adapter
        // With the item animator removed, list updates show without change animations.
        list?.itemAnimator = null

        filterButtons = view.findViewById(R.id.pos_attrs_filter_buttons)

        // Observing starts only after the views exist, since LiveData may deliver its current
        // value at once; tying it to viewLifecycleOwner stops delivery when the view is destroyed.
        val posAttrsAdapterBinder = PosAttrsAdapterBinder(this)
        viewModel.countersLiveData.observe(viewLifecycleOwner) { posAttrsAdapterBinder(it) }
        val filterButtonsStateBinder = FilterButtonsStateBinder(this)
        viewModel.filterButtonsState.observe(viewLifecycleOwner) { filterButtonsStateBinder(it) }
    }

}
