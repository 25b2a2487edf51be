/*
 * Shows the region list in a bottom sheet and closes the sheet once a region is picked.
 * onCreateView looks up the list and its progress view, then defers the rest to the list's first
 * global layout. Only at that point is the adapter created, the view model started with the
 * arguments and saved state, and its request, list and selection LiveData observed. The view
 * model's state is written back through onSaveInstanceState.
 */
package ru.melvilor.dmbonus.presentation.selectlocation.selectregion

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class SelectRegionFragment : BaseBottomSheet(), SelectRegion.View {

    /**
     * Obtained lazily through the viewModels delegate, so the same instance survives configuration
     * changes of this fragment.
     */
    override val viewModel: SelectRegionViewModel by viewModels()


    private lateinit var regionList: RecyclerView
    private lateinit var regionListProgressError: BigProgressErrorView
    /**
     * Assigned only inside the layout listener. Calling bindRegionListState earlier would throw,
     * but list state is observed only after this is set.
     */
    private lateinit var regionListAdapter: RecyclerAdapter

    override fun bindRegionListState(regionListState: List<RecyclerItem>) {
        regionListAdapter.bindState(regionListState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SelectRegion

    override val layoutId: Int?
        get() = R.layout.select_region_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        regionList = view.findViewById(R.id.select_region_region_list)
        regionListProgressError = view.findViewById(R.id.select_region_region_list_progress_error)

        // Clears whatever the base sheet put in its bottom container, and nothing is added back.
        bottomContainer.removeAllViews()
        title.text = getString(ru.melvilor.dmbonus.ui.R.string.select_region)


        // Init and attach Region List
        val linearLayoutManager = LinearLayoutManager(context)
        regionList.run {
            layoutManager = linearLayoutManager
            addItemDecoration(RecyclerItemDecoration())
            // Setup runs on the list's first global layout rather than directly in onCreateView.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    // If the list is not attached at that first layout, nothing below runs.
                    // Because the listener removes itself afterwards, the adapter is then never
                    // created and start is never called.
                    if (regionList.isAttachedToWindow) {
                        regionListAdapter = RecyclerAdapter()
                        regionList.adapter = regionListAdapter

                        val regionListProgress = RecyclerPagedProgress(
                                recyclerView = regionList,
                                progressView = regionListProgressError
                        )

                        // Start is skipped when the fragment has no arguments. savedInstanceState
                        // is the bundle given to onCreateView, which is null on a fresh open.
                        arguments?.let { viewModel.start(it, savedInstanceState) }


                        // Observers are tied to viewLifecycleOwner, so they detach when the view
                        // is destroyed and are not stacked up when it is recreated.
                        viewModel.requestState.observe(viewLifecycleOwner) { regionListProgress.bindState(it) }
                        viewModel.regionListViewState.observe(viewLifecycleOwner) {
                            // Null list states are ignored, so the adapter keeps its previous
                            // items.
                            if (it != null) {
                                this@SelectRegionFragment.bindRegionListState(it)
                            }
                        }
                        viewModel.selectedRegion.observe(viewLifecycleOwner) {
                            // A non-null selection first tells the view model the click was
                            // handled, then dismisses the sheet. Null selections are ignored.
                            if (it != null) {
                                viewModel.regionClickedCompleted()
                                dismiss()
                            }
                        }
                    }


                    // Чтобы отписаться от ViewTreeObserver
                    val viewTreeObserver = regionList.viewTreeObserver
                    // The observer is fetched fresh and checked, because removing a listener from
                    // an observer that is no longer alive throws.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        return view
    }


    override fun isExpanded() = true

    override fun isFullHeight() = true

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state into outState before super adds the fragment's own. This
        // bundle later reaches start as savedInstanceState.
        viewModel.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }
}
