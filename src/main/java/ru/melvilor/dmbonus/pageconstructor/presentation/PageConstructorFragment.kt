/*
 * Hosts a paged two-column page with an app bar, a fast-filters panel and a recycler. While the
 * view is at least STARTED, the fragment collects the view model's goods, progress and
 * recycler-action flows and pushes each value into the adapter, the progress helper or a posted
 * runnable. The adapter and the timer and video lists are shared state: PageConstructorAdapter and
 * BindActionRunnable reach them through this fragment, and onDestroyView empties them and drops
 * the adapter. onStart and onStop start and stop the view model's goods and filters delegates.
 * They also restore and save the filters panel's expanded state under this fragment's hash code.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.presentation.delegates.FastFiltersVisibilityController
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYuotubeItemView
import ru.melvilor.dmbonus.pageconstructor.databinding.PageConstructorBinding
import ru.melvilor.dmbonus.pageconstructor.ui.PageConstructorSpanSizeLookup
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.zoo.R

class PageConstructorFragment : PageConstructorHiltFragment(), RecyclerAdapter.OperationsCallBack {

    override val viewModel: PageConstructorViewModel by viewModels()

    // region View Binding Declaration
    @Inject
    lateinit var featureFlags: FeatureFlagManager
    @Inject
    lateinit var filtersViewDelegate: FastFiltersVisibilityController

    val binding by viewBindingLazy(PageConstructorBindingFactory.BINDING_FACTORY)
    /**
     * Evaluated on first access, from the first non-null filters state, and then cached for the
     * life of this fragment instance.
     */
    private val isDeliveryAvailable = lazy { featureFlags.isEnabled(FeatureFlag.Filter2Delivery) }
    // endregion

    // region Init
    override val screenName get() = Analytics.ScreenName.PageConstructor

    override val layoutRes get() = R.layout.page_constructor_fragment

    override val defaultBackgroundColor get() = R.color.base_light4
    // endregion

    // region View Init
    var adapter: PageConstructorAdapter? = null

    /**
     * Filled by PageConstructorAdapter as items bind and emptied in onDestroyView, so it only
     * spans one view hierarchy.
     */
    val customTimerViews = arrayListOf<CustomizedTimerItemView>()
    val youtubeViews = arrayListOf<PageConstructorYuotubeItemView>()

    /**
     * Receives page numbers from the adapter, which gets this fragment through
     * setInfinityCallbacks, and turns each one into a Page load action.
     */
    override fun loadRange(page: Int) {
        viewModel.load(PageConstructorViewModel.LoadAction.Page(page))
    }

    override fun onDestroyView() {
        // Timers are cancelled and video views cleared before the lists are emptied. Nulling the
        // adapter afterwards makes any BindActionRunnable still queued on the recycler skip its
        // action.
        customTimerViews.run {
            forEach { it.safeCancel() }
            clear()
        }

        youtubeViews.run {
            forEach { it.clear() }
            clear()
        }

        adapter = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        viewModel.run {
            // Re-registered on every start and paired with goodsDelegate.stop() in onStop.
            goodsDelegate.onDataLoaded(UpdateScreenFunctionReference(viewModel))
            filtersDelegate.onStart()
        }

        // The hash code is the key for the saved expand state, matching the key used in onStop.
        filtersViewDelegate.bindFastFiltersVisibility(this@PageConstructorFragment.hashCode(), binding.filtersContainer, null)
    }

    override fun onStop() {
        viewModel.onStop()
        viewModel.run {
            goodsDelegate.stop()
            filtersDelegate.onStop()
        }
        // The filters container's current visibility is saved as its expanded state, before
        // super.onStop runs.
        filtersViewDelegate.saveFiltersExpandState(this@PageConstructorFragment.hashCode(), null, binding.filtersContainer.visibility == View.VISIBLE)
        super.onStop()
    }
    // endregion

    // region Views Events
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app bar gets two square icon buttons, search and share, each with a freshly
        // generated id, plus a back action that calls navBack.
        binding.appBar.bindState(
            AppbarV2Item.State(
                id = binding.appBar.id.toString(),
                type = AppbarV2Item.Type.Icons(
                    listOf(
                        ButtonIconItem.State(
                            id = View.generateViewId().toString(),
                            shape = ButtonIconItem.Shape.SQUARE,
                            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                            onClick = ButtonIconClickHandler(this),
                        ),
                        ButtonIconItem.State(
                            id = View.generateViewId().toString(),
                            shape = ButtonIconItem.Shape.SQUARE,
                            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_ios),
                            onClick = OpenPageLinkHandler(this),
                        )
                    ),
                    viewModel::navBack
                )
            )
        )

        with(binding) {
            // A new adapter is built for every view creation, because onDestroyView discards the
            // previous one.
            val pageAdapter = PageConstructorAdapter(this@PageConstructorFragment).apply {
                setInfinityCallbacks(this@PageConstructorFragment)
                setBottomLoading(SimpleBottomLoading())
            }
            adapter = pageAdapter

            recycler.run {
                disableChangeAnimations()
                // The grid has two spans per row, and the span-size lookup gets the same count of
                // 2 together with the adapter.
                layoutManager = DMOverScrollGridLayoutManager(requireContext(), 2).also {
                    it.spanSizeLookup = PageConstructorSpanSizeLookup(2, pageAdapter)
                }
                adapter = pageAdapter
                // Visibility tracking is tied to the view lifecycle and shares the view model's
                // pendingIds.
                addOnScrollListener(VisibilityTracker(this, viewModel.pendingIds, PromoTrackingHandler(this@PageConstructorFragment), lifecycle = viewLifecycleOwner.lifecycle))
                addOnScrollListener(FiltersScrollListener(this@PageConstructorFragment, binding.filtersContainer))

                setOnTouchListener(PageTouchListener(this@PageConstructorFragment))
            }

            swipeRefresh.setOnRefreshListener(PageRefreshListener(this@PageConstructorFragment))
        }

        viewModel.run {
            currentPage = 2

            val goodsOwner = viewLifecycleOwner
            // With repeatOnLifecycle(STARTED), each collector is cancelled on stop, restarted on
            // start and ended with the view lifecycle, so no values reach a stopped view.
            goodsOwner.lifecycleScope.launch {
                goodsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    goodsStateFlow.collect { adapter?.bindState(it) }
                }
            }

            val progress = RecyclerPagedProgress(
                binding.swipeRefresh,
                binding.recycler,
                binding.progressError
            )
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressStateFlow.collect { progress.bindState(it) }
                }
            }

            // Null states are skipped. takeUnless turns the delivery state into null when the
            // Filter2Delivery flag is on. For example, with the flag enabled the panel is bound
            // with deliveryState = null, and with it disabled the state passes through unchanged.
            observeNewValues(filtersDelegate.availableFastFiltersLiveData, { state ->
                if (state != null) {
                    with(binding) {
                        filtersContainer.bindState(
                            state.copy(
                                deliveryState = state.deliveryState.takeUnless { isDeliveryAvailable.value }
                            )
                        )
                    }
                }
            })

            val actionOwner = viewLifecycleOwner
            actionOwner.lifecycleScope.launch {
                actionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    recyclerActionFlow.collect {
                        // Each action is applied on a later main-thread message rather than inside
                        // the collector. BindActionRunnable reads the adapter only when it runs,
                        // so an action posted just before the view is destroyed is dropped.
                        binding.recycler.post(BindActionRunnable(this@PageConstructorFragment, it))
                    }
                }
            }

            // start runs after every collector and observer is registered, and missing arguments
            // are replaced by an empty Bundle.
            start(arguments ?: Bundle(), savedInstanceState)
        }
    }

    // endregion

    private class PageConstructorBindingFactory : (View) -> PageConstructorBinding {
        companion object {

            @JvmField
            val BINDING_FACTORY = PageConstructorBindingFactory()
        }

        /**
         * Binds the generated PageConstructorBinding to an already inflated root view.
         * viewBindingLazy receives this factory as BINDING_FACTORY, a single shared instance
         * exposed as a static field.
         */
        override fun invoke(p: View): PageConstructorBinding {
            return PageConstructorBinding.bind(p)
        }
    }
}
