/*
 * Bottom-sheet filter screen that shows the view model's items in a RecyclerView with a header and
 * a main button. On view creation it registers a keyboard observer, starts the view model from the
 * arguments, sets up the list and attaches FilterScrollListener for button pinning. Items arrive
 * through LiveData. Header and button states are collected from flows only while the view is at
 * least STARTED, and each button state posts a RecyclerPaddingRunnable.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

open class FiltersOneFragment : FilterOneHiltDialog() {

    final override val screenName = Analytics.ScreenName.FiltersSecondOneFragment
    final override val contentLayoutId: Int = R.layout.filters_one_fragment

    val binding by viewBindingLazy(FilterSecondOneBinder())
    final override val viewModel by viewModels<FiltersSecondOneViewModel>()
    val recyclerAdapter = RecyclerAdapter()

    /**
     * Each RecyclerPaddingRunnable posted by the button collector reads this value. This class
     * never writes it.
     */
    var buttonHidden = false

    /**
     * FilterScrollListener writes this on every scroll-state change. It starts true, so the list
     * counts as at the bottom before any scroll.
     */
    var atBottom = true

    /**
     * Added in onViewCreated and removed in onDestroyView, so the observer lives only as long as
     * the view.
     */
    val keyboardListener = ToggleCallbackAdapter(
        this
    )

    final override fun onDestroyView() {
        ObserverRegistry.removeObserver(keyboardListener)
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ObserverRegistry.addObserver(keyboardListener)

        // Without arguments the view model is never started.
        arguments?.let {
            viewModel.start(it, savedInstanceState)
        }
        hideKeyboard()

        binding.recyclerView.let {

            // Full-screen sheets start with the button pinned; FilterScrollListener later changes
            // this from atBottom.
            viewModel.setMainButtonFixed(settings.isFullScreen)
            it.addItemDecoration(RecyclerItemDecoration())
            it.adapter = recyclerAdapter

            // From API 28, only change animations are turned off. Older versions drop the animator
            // entirely.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                it.itemAnimator = null
            }

            it.addOnScrollListener(FilterScrollListener(this))
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner, ListBindingAdapter(this))

        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view falls below STARTED and resumes on
            // return, so stopped views are never bound.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.headerStateFlow.collect {
                    it?.let { state ->
                        binding.headerView.bindState(state)
                    }
                }
            }
        }

        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mainButtonStateFlow.collect {
                    // Null states skip binding but still post the runnable below.
                    it?.let { state ->
                        binding.mainButton.bindState(
                            state
                        )
                    }
                    // The runnable is posted only while the fragment still has a view.
                    if (getView() != null) {
                        binding.mainButton.post(
                            RecyclerPaddingRunnable(
                                this@FiltersOneFragment,
                                buttonHidden
                            )
                        )
                    }
                }
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }
}
