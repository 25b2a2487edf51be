/*
 * A demo bottom sheet shows a scrolling product list under a header, with a button pinned in a
 * container below the list. onViewCreated attaches a RecyclerAdapter and a scroll listener to the
 * list. It then starts three collectors that render the view model's products, header and button
 * flows into the views. Finally it pushes one button state into the view model, both as the pinned
 * button and as the last item of the product list. The scroll listener switches the pinned
 * container's visibility, and onDestroyView detaches the listener and drops the adapter.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.legacy.databinding.DemoBottomBinding
import ru.melvilor.dmbonus.model.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class DemoWithBottomContainerBottomSheetDialog : BaseBottomSheetDialog2() {

    // Binds the dialog layout, failing on the first required view that is missing.
    val binding by viewBinding { view ->
        var missingId = R.id.demo_bottom_btn
        val demoBottomBtn = ViewBindings.findChildViewById<ButtonItemView>(view, missingId)
        if (demoBottomBtn != null) {
            missingId = R.id.demo_bottom_container
            val demoBottomContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
            if (demoBottomContainer != null) {
                missingId = R.id.demo_bottom_content
                // The content layout is only checked for presence; it is not passed into the
                // binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.demo_bottom_header
                    val demoBottomHeader = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, missingId)
                    if (demoBottomHeader != null) {
                        missingId = R.id.demo_bottom_rv
                        val demoBottomRv = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (demoBottomRv != null) {
                            // The cast throws if the root is not a FrameLayout; the root is passed
                            // twice, as binding root and as the last constructor argument.
                            val root = view as FrameLayout
                            return@viewBinding DemoBottomBinding(
                                root,
                                demoBottomBtn,
                                demoBottomContainer,
                                demoBottomHeader,
                                demoBottomRv,
                                root
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Supplies the offset and fullScreen flags read in getSettings and the mutable flows written
     * in onViewCreated.
     */
    override val viewModel by viewModels<DemoBaseDmBottomSheetDialogViewModel>()

    override val screenName = Analytics.ScreenName.UiDemoDialogBottomSheet

    override val contentLayoutId: Int = R.layout.dialog_demo_with_bottom_container_bottom_sheet

    /**
     * Nullable so onDestroyView can release it; the products collector reaches it through a safe
     * call.
     */
    var adapter: RecyclerAdapter? = null

    // Hides the bottom container once the list can't scroll further down.
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Direction 1 means downward, and this runs only when the scroll state changes, such
            // as when a drag or fling starts or stops. INVISIBLE keeps the container's layout
            // space, unlike GONE.
            if (!recyclerView.canScrollVertically(1)) {
                binding.demoBottomContainer.visibility = View.INVISIBLE
            } else {
                binding.demoBottomContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun getSettings(): BottomSheetDialogSettings {
        return BottomSheetDialogSettings.DEFAULT.copy(
            offsetTop = if (viewModel.offset) DimensionUtils.dpToPx(150) else 0,
            fullScreen = viewModel.fullScreen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter()
        binding.demoBottomRv.adapter = adapter
        // The listener reads binding, so it is removed again in onDestroyView.
        binding.demoBottomRv.addOnScrollListener(scrollListener)

        viewModel.apply {
            // With repeatOnLifecycle, each collector stops when the view drops below STARTED and
            // restarts when it returns, so stopped views are not updated.
            val state = Lifecycle.State.STARTED

            val productsOwner = viewLifecycleOwner
            productsOwner.lifecycleScope.launch {
                productsOwner.repeatOnLifecycle(state) {
                    products.collect { adapter?.bindState(it) }
                }
            }

            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(state) {
                    header.collect { binding.demoBottomHeader.bindState(it) }
                }
            }

            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(state) {
                    button.collect { binding.demoBottomBtn.bindState(it) }
                }
            }

            val buttonState = ButtonItem.State(
                id = "melvilor_id_button_demo",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = "bottom_container",
                fullWidth = true,
                padding = DpRect(0.dp, 8.dp, 0.dp, 8.dp),
                width = ViewDimension.MatchParent
            )
            // The button collector renders this into the pinned button at the bottom.
            mutableButton.value = buttonState

            // Three copies of the demo products, then the same button state, so the list ends with
            // a copy of the pinned button.
            val list = DemoBaseDmBottomSheetDialogViewModel.demoProducts() +
                DemoBaseDmBottomSheetDialogViewModel.demoProducts() +
                DemoBaseDmBottomSheetDialogViewModel.demoProducts() +
                buttonState
            mutableProducts.value = list
        }
    }

    override fun onDestroyView() {
        // This runs before super so that binding still points at the current view when the
        // listener is detached.
        binding.demoBottomRv.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        // The next onViewCreated creates a fresh adapter.
        adapter = null
    }
}
