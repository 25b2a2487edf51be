/*
 * A bottom sheet dialog that shows a scrolling list, a header and a bottom button, all driven by
 * the view model. Its sheet settings come from the view model's hasOffset and isFullScreen flags.
 * When the view is created, the list adapter and scroll listener are attached. Three collectors
 * then push the view model's flows into the adapter, header and button, and the view model is
 * seeded with sample rows and the button state.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uidemo.databinding.ButtonListBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class UiDemoBottomSheetDialog : Hilt_UidemoSheetDialog() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.UiDemoDialogBottomSheet

    override val contentLayoutId: Int
        get() = R.layout.dialog_demo_with_bottom_container_bottom_sheet

    override val settings: BottomSheetDialogSettings
        get() = BottomSheetDialogSettings.DEFAULT.copy(
            expandedOffsetPx = if (viewModel.hasOffset) 150.dp.dpToPx() else 0,
            isFullScreen = viewModel.isFullScreen,
        )

    override val viewModel: DemoDialogViewModel by viewModels()

    val binding by viewBindingLazy { ButtonListBinding.bind(it) }

    var adapter: RecyclerAdapter? = null


    // Hides the bottom container once the list can no longer be scrolled down
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A direction of 1 checks downward scrolling. This runs only when the scroll state
            // changes, so the footer keeps whatever visibility it had until the first scroll.
            binding.footerFrame.isInvisible = !recyclerView.canScrollVertically(1)
        }
    }

    override fun onDestroyView() {
        // The listener is removed before super so the binding is still reachable. The adapter is
        // then cleared so the fragment does not hold it after its view is gone.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made on each view creation because the old one was dropped in
        // onDestroyView.
        adapter = RecyclerAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        val programList = viewModel.products
        val programListOwner = viewLifecycleOwner
        programListOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts
            // when it returns, so views are updated only while started.
            programListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The safe call skips binding if the adapter has already been cleared.
                programList.collect { adapter?.bindState(it) }
            }
        }

        val header = viewModel.headerState
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                header.collect { binding.headerView.bindStateOptional(it) }
            }
        }

        val overlay = viewModel.overlay
        val overlayOwner = viewLifecycleOwner
        overlayOwner.lifecycleScope.launch {
            overlayOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                overlay.collect { binding.buttonView.bindStateOptional(it) }
            }
        }

        // Button shown in the bottom container and appended to the end of the list
        val buttonState = ButtonItem.State(
            "melvilor_id_button_demo",
            true,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = "bottom_container",
            dmPadding = DpRect(left = 0.dp, top = 8.dp, right = 0.dp, bottom = 8.dp),
            width = ViewDimension.MatchParent,
        )
        viewModel.overlayState.value = buttonState
        // Concatenating three copies of the sample products makes the list long enough to scroll,
        // so the footer-hiding listener has something to react to.
        viewModel.productsFlow.value = DemoDialogViewModel.sampleProducts() +
            DemoDialogViewModel.sampleProducts() +
            DemoDialogViewModel.sampleProducts() +
            buttonState
    }

}
