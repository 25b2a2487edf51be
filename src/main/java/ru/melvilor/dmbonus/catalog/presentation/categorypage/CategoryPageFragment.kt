/*
 * Hosts the category page: it sets up the toolbar, app bar and list, then binds view model flows
 * to views. Each flow is collected in its own coroutine on the view lifecycle, tied to the STARTED
 * state. The adapter is attached and the view model started only after the first global layout,
 * through a one-shot listener. The goods delegate gets a refresh listener in onStart and is
 * stopped in onStop.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration

internal class CategoryPageFragment : HiltCategoryFragmentBase() {
    val binding by viewBindingLazy(CategoryPageViewBinder())
    internal val adapter by fragmentLazy(RecyclerAdapterFactory())

    override val viewModel by viewModels<CategoryPageViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CategoryPage

    override val defaultBackgroundColor: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.base_light4

    override val layoutRes: Int
        get() = ru.melvilor.dmbonus.zoo.R.layout.category_page_fragment

    override fun onStart() {
        super.onStart()

        // A new refresh action is registered on every start, matching the stop in onStop.
        viewModel.goodsDelegate.setUpdateListener(CategoryPageRefreshAction(viewModel))
    }

    override fun onStop() {
        super.onStop()
        viewModel.goodsDelegate.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarView)
        (activity as AppCompatActivity).supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
        }

        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbarView)
            supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
            }
        }

        binding.appBarLayout.addOnOffsetChangedListener(CategoryAppBarOffsetListener(this))

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)

            // Dividers use the divider_24 drawable; if getDrawable returns null, setDrawable is
            // skipped and the decoration is still added.
            with(NoLastDividerItemDecoration(this@CategoryPageFragment.requireContext(), DividerItemDecoration.VERTICAL)) {
                ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_24)?.let {
                    setDrawable(it)
                }
                addItemDecoration(this)
            }
        }

        // Each collection gets its own launch, so a collector that keeps suspending does not hold
        // up the others; lifecycleScope cancels them all when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectRecommendations(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.categoryItems)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectAdsCarousel(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.banners)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectProgressError(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.requestState, binding.progressErrorView)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null toolbar categories are dropped, so the top view is fed only once a category is
            // present.
            CategoryTopStateCollector(
                lifecycleOwner = viewLifecycleOwner,
                lifecycleState = Lifecycle.State.STARTED,
                stateFlow = viewModel.toolbarCategory.filterNotNull(),
                categoryTopView = binding.categoryTopView
            ).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            DmToolbarStateCollector(
                lifecycleOwner = viewLifecycleOwner,
                lifecycleState = Lifecycle.State.STARTED,
                stateFlow = viewModel.dmToolbar,
                fragment = this@CategoryPageFragment
            ).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            BannerStateCollector(
                lifecycleOwner = viewLifecycleOwner,
                lifecycleState = Lifecycle.State.STARTED,
                stateFlow = viewModel.zooBanner,
                fragment = this@CategoryPageFragment
            ).collect()
        }

        CategoryPageLayoutListener(binding.appBarLayout, this).setToView()
    }

    override val communicationHost: TriggerCommunicationHost
        get() = viewModel.triggerBottomSheetDelegate
    /**
     * Trigger screens are switched off here, though the view model's delegate still serves as the
     * communication host.
     */
    override fun isTriggerScreenEnabled(): Boolean = false

    /**
     * Runs on the first global layout pass to attach the adapter and start the view model.
     */
    private class CategoryPageLayoutListener(
        private val layout: AppBarLayout,
        private val fragment: CategoryPageFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Inside this extension, this is the observer, so the label is needed to pass the listener
         * itself.
         */
        private fun ViewTreeObserver.removeListener() {
            removeOnGlobalLayoutListener(this@CategoryPageLayoutListener)
        }

        @SuppressLint("ObsoleteSdkInt")
        override fun onGlobalLayout() {
            layout.run {
                // The fragment gets its adapter and start only when the app bar is attached; when
                // arguments are null, start is skipped.
                if (isAttachedToWindow) {
                    fragment.run {
                        with(binding.recyclerView) {
                            // this@run names the fragment from fragment.run, so the fragment's
                            // lazy adapter is set on the RecyclerView.
                            adapter = this@run.adapter
                        }

                        arguments?.run {
                            viewModel.start(this)
                        }
                    }
                }
                // The listener removes itself whether or not it acted, so its work runs at most
                // once; a dead observer is left alone.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeListener()
                }
            }
        }

        fun setToView() {
            layout.viewTreeObserver.addOnGlobalLayoutListener(this@CategoryPageLayoutListener)
        }
    }
}
