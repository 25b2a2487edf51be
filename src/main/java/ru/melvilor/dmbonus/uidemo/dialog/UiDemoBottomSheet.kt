/*
 * Shows a demo bottom sheet whose layout settings and content come from its view model. On view
 * creation it sets up a list adapter and launches three collectors, for products, header and
 * progress, each tied to the view lifecycle. Afterwards it either starts a delayed state reset or
 * fills the product list with sample data, unless only the header is wanted.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uidemo.databinding.ProgressListBinding
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class UiDemoBottomSheet : Hilt_UidemoDialog() {

    override val viewModel: DemoDialogViewModel by viewModels()

    internal val binding by viewBindingLazy(DemoBindingFactory())

    /**
     * Non-null only between onViewCreated and onDestroyView, so the adapter is not held after its
     * view is gone.
     */
    internal var adapter: RecyclerAdapter? = null

    override val screenName = Analytics.ScreenName.UiDemoDialogBottomSheet
    @LayoutRes
    override val contentLayoutId = R.layout.dialog_demo_base_dm_bottom_sheet

    /**
     * A getter, so the offset and full-screen flags are read from the view model on each access;
     * the offset is 150 dp in pixels, or 0.
     */
    override val settings get() = BottomSheetDialogSettings.DEFAULT.copy(
        expandedOffsetPx = if (viewModel.hasOffset) 150.dp.toPx() else 0,
        isFullScreen = viewModel.isFullScreen
    )

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter()
        binding.recyclerView.adapter = adapter
        // Shared minimum state, so every collector pauses below STARTED.
        val state = Lifecycle.State.STARTED

        viewLifecycleOwner.lifecycleScope.launch {
            AdapterStateCollector(
                owner = viewLifecycleOwner,
                minState = state,
                flow = viewModel.products,
                holder = this@UiDemoBottomSheet,
            ).collectState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            HeaderStateCollector(
                owner = viewLifecycleOwner,
                minState = state,
                flow = viewModel.headerState,
                holder = this@UiDemoBottomSheet,
            ).collectState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleProgressCollector(
                lifecycleOwner = viewLifecycleOwner,
                minState = state,
                flow = viewModel.progress,
                viewModel = this@UiDemoBottomSheet,
            )
        }

        // Launched in the view model scope, so the reset keeps running if the view is destroyed
        // first.
        if (viewModel.showProgress) {
            viewModel.viewModelScope.launch {
                DelayedStateReset(viewModel).reset()
            }
        } else {
            if (!viewModel.onlyHeader) {
                // Sample products are set only when the sheet shows more than the header.
                viewModel.productsFlow.value = DemoDialogViewModel.sampleProducts()
            }
        }
    }
}
