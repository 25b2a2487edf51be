/*
 * Shows the region list in a bottom sheet and binds it to SelectRegionViewModel only after the
 * list's first global layout. onCreateView finds the list and progress/error views and adds a
 * one-shot layout listener. That listener creates the adapter, starts the view model with the
 * fragment arguments and observes request state and region items. onDestroyView drops the view
 * references, and onSaveInstanceState stores the loaded regions under REGION_ITEMS.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class SelectRegionFragment : HiltSelectRegionBottomSheet() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SelectRegion
    override val extraLayoutRes: Int
        get() = R.layout.select_region_fragment
    override val isDeepDiscountScreen get() = true
    override val isBrowserPageScreen get() = true

    /**
     * viewModels() is lazy, so the view model is first obtained either inside the layout listener
     * or when state is saved.
     */
    private val viewModelLazy = viewModels<SelectRegionViewModel>()
    /**
     * These view references are set in onCreateView and cleared in onDestroyView, so the fragment
     * holds no views beyond the view lifecycle.
     */
    private var regionList: RecyclerView? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var regionAdapter: RecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).also { view ->
            regionList = view.findViewById(R.id.select_region_region_list)
            progressErrorView = view.findViewById(R.id.select_region_region_list_progress_error)

            // Empties the base sheet's bottom container, since this screen adds nothing to it.
            bottomContainer?.removeAllViews()

            titleView?.text = getString(R.string.select_region)

            val layoutManager = LinearLayoutManager(context)
            regionList?.layoutManager = layoutManager
            regionList?.addItemDecoration(RecyclerItemDecoration())

            // The list is bound once, after the first layout pass of the attached view
            regionList?.let { list ->
                list.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    @SuppressLint("ObsoleteSdkInt")
                    override fun onGlobalLayout() {
                        val viewModel by viewModelLazy
                        // If the list is not attached when the first layout fires, nothing is
                        // bound, and because the listener is removed below, this block never runs
                        // again.
                        if (list.isAttachedToWindow) {
                            regionAdapter = RecyclerAdapter().apply {
                                regionList?.adapter = this
                            }
                            val recyclerPagedProgress = RecyclerPagedProgress(
                                recyclerView = regionList,
                                progressError = progressErrorView
                            )

                            viewModel.apply {
                                // start runs only when arguments exist. savedInstanceState is the
                                // bundle captured by onCreateView, which may contain the
                                // REGION_ITEMS stored in onSaveInstanceState.
                                arguments?.let { start(it, savedInstanceState) }

                                // Both observers are tied to viewLifecycleOwner, so they stop when
                                // the view is destroyed even though the view model outlives it.
                                requestState.observe(viewLifecycleOwner) { recyclerPagedProgress.bindState(it) }
                                // A null item list is ignored, which leaves the adapter's current
                                // state unchanged.
                                regionItems.observe(viewLifecycleOwner) { items ->
                                    items?.let { regionAdapter?.bindState(it) }
                                }
                            }
                        }
                        // ViewTreeObserver throws IllegalStateException when used after it is no
                        // longer alive, hence the check before removing the listener.
                        if (list.viewTreeObserver.isAlive) {
                            @Suppress("DEPRECATION")
                            list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        regionList = null
        regionAdapter = null
        progressErrorView = null
    }

    /**
     * Saves only once regions are loaded. The copy into an ArrayList is needed because
     * putParcelableArrayList takes that type, and each Region must be Parcelable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModelLazy.value.regions?.let {
            outState.putParcelableArrayList("REGION_ITEMS", ArrayList(it))
        }
        // The bundle entry is written before the superclass saves its own state.
        super.onSaveInstanceState(outState)
    }

}
