/*
 * This fragment shows the main promos page as a two-column grid driven by PromosPageViewModel. In
 * onViewCreated it builds the recycler and binds the toolbar state, item list and scroll-to-top
 * flows to the views. It then starts the view model with the fragment arguments. When ads marking
 * is enabled, a visibility scroll listener is attached to report keys of items that come into
 * view. onDestroyView detaches that listener and clears the view references so they do not outlive
 * the view.
 */
package ru.melvilor.dmbonus.oldmain.promos

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.collectFlow
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityScrollListener
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ScreenEdge
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibilityThreshold
import ru.melvilor.dmbonus.zoo.R

class PromosPageFragment : BasePromosFragment(), RecyclerViewProvider {

    override val viewModel: PromosPageViewModel by viewModels()

    override val defaultWindowBackground: Int
        get() = R.color.surface_secondary
    /**
     * These view references are set in onViewCreated and reset to null in onDestroyView, so every
     * use goes through a null-safe call.
     */
    var toolbar: DmToolbarView? = null
    var recyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null

    override val layoutId: Int
        get() = R.layout.promos_page_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MainPromosPage

    override val isSendTriggerScreenViewEvent: Boolean
        get() = false

    @Inject lateinit var feature: FeatureFlags

    /**
     * The flag is read once, on first access, and cached for the life of the fragment instance. A
     * later flag change is not seen until the fragment is recreated.
     */
    val adsMarkingEnabled by lazy {
        feature.isEnabled(FeatureFlag.AdsMarking)
    }

    var visibilityListener: VisibilityScrollListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener needs both references, so this runs before either of them is set
        // to null.
        visibilityListener?.let { visibilityListener -> recyclerView?.let { it.removeOnScrollListener(visibilityListener) } }
        visibilityListener = null
        recyclerView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.promos_page_recycler).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                // The grid has two spans, and the size of each item comes from the wrapped lookup
                // built around this fragment.
                spanSizeLookup = GridSpanSizeLookupWrapper(ScrollChangeListener(this@PromosPageFragment))
            }
            // With no item animator, list updates from the items flow are applied without change
            // animations.
            itemAnimator = null
            // The adapter is also stored in the fragment field so that later item emissions can
            // reach it.
            adapter = RecyclerAdapter().also { this@PromosPageFragment.adapter = it }
            addItemDecoration(ItemDecorationWrapper(ItemSpacingDecoration(this@PromosPageFragment)))

        }

        toolbar = view.findViewById(R.id.promos_page_toolbar)
        // If a state arrives after the toolbar has been cleared, it is silently dropped.
        collectFlow(viewModel.toolbarState) { toolbarState ->
            toolbar?.let { toolbar -> toolbarState.apply(toolbar) }
        }

        // The listener is always built, but it is only registered further down when ads marking is
        // enabled. Its threshold uses the bottom screen edge.
        visibilityListener = VisibilityScrollListener(
            recyclerView = recyclerView,
            isGridRecycler = false,
            visibleItemsKeysFlow = viewModel.visibleKeys,
            lifecycle = viewLifecycleOwner.lifecycle,
            scrollThreshold = VisibilityThreshold(
                checkSeenRange = FeatureFlag2.threshold,
                edge = ScreenEdge.BOTTOM,
            ),
            onKeysBecameVisibleBlock = BackClickHandler(this),
        )

        collectFlow(viewModel.items) { items ->
            adapter?.apply(items)
        }
        // Any emission jumps the list back to its first item, and the emitted value itself is
        // ignored.
        collectFlow(viewModel.scrollableDelegate.scrollFlow) {
            recyclerView?.scrollToPosition(0)
        }
        // Missing arguments are replaced with an empty Bundle, so start always receives a non-null
        // one.
        viewModel.start(arguments ?: Bundle() , savedInstanceState)

        if (adsMarkingEnabled) {
            recyclerView?.let {
                visibilityListener?.let { it1 ->
                    it.addOnScrollListener(it1)
                    // A manual call with zero deltas makes the listener check the items already on
                    // screen without waiting for a user scroll.
                    visibilityListener?.onScrolled(it, 0, 0)
                }
            }
        }
    }

    /**
     * Both providers hand out the same recycler, or null once the view has been destroyed.
     */
    override fun provideRecyclerView(): RecyclerView? =
        recyclerView

    override fun provideRecyclerViewForNavigation(): RecyclerView? =
        recyclerView
}
