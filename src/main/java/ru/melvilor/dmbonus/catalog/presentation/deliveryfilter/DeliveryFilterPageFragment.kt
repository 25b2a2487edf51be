/*
 * Shows one tab of the delivery filter as a list. onCreateView inflates the layout, and
 * onViewCreated finds the views and sets up a vertical RecyclerAdapter with dividers. It then
 * adjusts margins and styling for debug mode and for the Eshe build, and observes the view model's
 * data for the tab selected by filterKey, plus its selection states. viewModel and filterKey have
 * to be set before onViewCreated runs. The view references live only until onDestroyView clears
 * them.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class DeliveryFilterPageFragment : HiltFragment() {

    /**
     * This field and the other view fields are non-null only between onViewCreated and
     * onDestroyView.
     */
    @JvmField var progressView: ProgressSimpleItemView? = null

    @JvmField var emptyContainer: ConstraintLayout? = null

    @JvmField var emptyText: TextView? = null

    var emptyImage: ImageView? = null

    /**
     * Not injected; it has to be assigned from outside. While it is null, nothing is observed and
     * the page stays unfilled.
     */
    var viewModel: DeliveryFilterViewModel? = null

    @JvmField var adapter: RecyclerAdapter? = null

    @JvmField var recyclerView: DmSafeRecyclerView? = null

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * The key into the view model's per-tab maps. A null or absent key finds no entry, so that tab
     * gets no data.
     */
    var filterKey: DeliveryFilterViewModel.DeliveryTab? = null

    /**
     * The fragment can outlive its view, so the references are dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressView = null
        emptyContainer = null
        emptyText = null
        emptyImage = null
        adapter = null
        recyclerView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.delivery_filter_page_recycler)
        emptyContainer = view.findViewById(R.id.delivery_filter_page_empty)
        emptyText = view.findViewById(R.id.delivery_filter_page_empty_text)
        emptyImage = view.findViewById(R.id.delivery_filter_page_empty_image)
        progressView = view.findViewById(R.id.delivery_filter_page_progress)

        recyclerView?.layoutManager =
            LinearLayoutManager(context)

        // A fresh adapter is made for each new view, since the old one was cleared in
        // onDestroyView.
        adapter = RecyclerAdapter()

        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DeliveryItemDecoration(requireContext()))
        // Debug mode removes the top margins and gives the progress view a 24dp bottom margin.
        if (viewModel?.isDebugMode == true) {
            emptyContainer?.setTopMargin(0)
            progressView?.setTopMargin(0)
            progressView?.setBottomMargin(DimensionUtils.dpToPx(24.dp))
        }

        // Eshe builds hide the empty-state image and restyle its text.
        if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) {
            emptyImage?.visibility = View.GONE
            emptyText?.setTextAppearance(R.style.Regular_100_BaseDark)
        }

        viewModel?.run {
            // Observing with viewLifecycleOwner ties these observers to the view, so they detach
            // when it is destroyed.
            storeLiveDataByTab[filterKey]?.observe(viewLifecycleOwner, ListAdapterBinder(this@DeliveryFilterPageFragment))
            stateByTab[filterKey]?.observe(
                viewLifecycleOwner,
                RequestStateBinder(this@DeliveryFilterPageFragment)
            )
        }
        viewModel?.selectionStates?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED. It restarts on each
                // start and ends with the view's scope.
                viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED
                ) {
                    // Bottom padding is 16dp when the selection is NONE and 92dp for any other
                    // selection. For example, choosing SHOP moves it from 16dp to 92dp.
                    it.collect { selection ->
                        if (selection == DeliveryFiltersModel.Selection.NONE) recyclerView?.setPadding(0, 0, 0, DimensionUtils.dpToPx(16.dp))
                        else recyclerView?.setPadding(0, 0, 0, DimensionUtils.dpToPx(92.dp))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.delivery_filter_page_fragment, container, false)
    }
}
