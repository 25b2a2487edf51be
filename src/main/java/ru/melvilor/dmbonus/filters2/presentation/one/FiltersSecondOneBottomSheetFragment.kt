/*
 * Shows a filter bottom sheet whose list, header and main button are driven by
 * FiltersSecondOneViewModel. onViewCreated starts the view model from the fragment arguments, sets
 * up the RecyclerView and subscribes the views: list items come through LiveData, and the header
 * and button come from flows collected only while the view is STARTED. Between onStart and onStop
 * a keyboard-visibility listener stays registered with ObserverRegistry, and onStop also notifies
 * the view model.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import ru.melvilor.dmbonus.ext.ItemDecorationWrapper
import ru.melvilor.dmbonus.ext.setupBottomSheet
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.filters2.databinding.FiltersSecondOneBinding
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

open class FiltersSecondOneBottomSheetFragment : BaseFiltersBottomSheetFragment() {
    override val contentLayoutId: Int = R.layout.filters_second_one_fragment
    override val viewModel: FiltersSecondOneViewModel by viewModels()
    private val binding by viewBinding(FiltersSecondOneBinding::bind)

    private val adapter = RecyclerAdapter()
    private var isInitialized: Boolean = true
    /**
     * Last keyboard visibility reported by visibilityListener.
     */
    private var isExpanded: Boolean = false

    override val screenName: ScreenName
        get() = ScreenName.FiltersSecondOneFragment

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the listener gets events only while the
        // fragment is started.
        ObserverRegistry.register(visibilityListener)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
        ObserverRegistry.unregister(visibilityListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the view model is never started.
        arguments?.let { viewModel.start(it) }

        setupBottomSheet()

        with(binding.recyclerView) {
            // The main button is fixed only when the dialog settings ask for full screen.
            viewModel.setMainButtonFixed(settings.isFullScreen)
            addItemDecoration(ItemDecorationWrapper(RecyclerItemDecoration()))
            adapter = this@FiltersSecondOneBottomSheetFragment.adapter
            // On API 28 and above the animator is kept but change animations are turned off; below
            // that all item animations are removed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                itemAnimator = null
            }

            // The scroll listener is added only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                addOnScrollListener(RecyclerScrollListener(this@FiltersSecondOneBottomSheetFragment))
            }
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            adapter.bindState(it)
        }

        // Flows are collected only while the view lifecycle is at least STARTED
        val headerStateFlow = viewModel.headerStateFlow
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerStateFlow.collect { state ->
                    binding.header.bindState(state)
                }
            }
        }

        val mainButtonStateFlow = viewModel.mainButtonStateFlow
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainButtonStateFlow.collect { buttonState ->
                    binding.button.bindState(buttonState)
                }
            }
        }
    }

    /**
     * The visibility change is posted to the button's message queue, so it is applied later rather
     * than inside the callback.
     */
    private val visibilityListener: (Boolean) -> Unit = { isKeyboardVisible ->
        this.isExpanded = isKeyboardVisible
        binding.button.post(ApplyVisibilityRunnable(this, isKeyboardVisible))
    }
}
