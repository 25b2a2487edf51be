/*
 * Shows a bottom sheet with a list of orders for prolongation, a shimmer placeholder and one
 * prolongation button. When the view is created it looks up its views and starts three collectors
 * on the view model's flows. It then starts the view model with the fragment arguments. The list
 * flow feeds the adapter, the common state drives the shimmer and the button, and the progress
 * flow closes the sheet. View references are valid only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class PickupProlongationBottomSheet : PickupProlongationBaseSheet() {

    private val viewModel by viewModels<ProlongationViewModel>()

    /**
     * Created with the fragment, not with its view, so the same instance is attached to each new
     * RecyclerView in onViewCreated.
     */
    internal val adapter = RecyclerAdapter()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ProlongationDialogFragment

    override val isDeepDiscountScreen get(): Boolean {
        return true
    }

    override val extraLayoutRes: Int = R.layout.dialog_piod_prolongation

    private var orderList: RecyclerView? = null

    internal var shimmerTitle: ShimmerFrameLayout? = null

    internal var shimmerGoods: ShimmerFrameLayout? = null

    internal var shimmerContainer: View? = null

    internal var prolongationButton: ButtonItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            orderList = findViewById(R.id.piod_order_list)
            shimmerTitle = findViewById(R.id.piod_order_shimmer_title)
            shimmerGoods = findViewById(R.id.piod_order_shimmer_goods)
            shimmerContainer = findViewById(R.id.piod_order_shimmer_container)
            prolongationButton = findViewById(R.id.piod_prolongation_button)
        }

        // Each collector runs only while the view lifecycle is at least STARTED and restarts on
        // the next start. Because the flows are StateFlows, a restarted collector receives the
        // current value at once.
        val state = Lifecycle.State.STARTED
        val listOwner = viewLifecycleOwner
        listOwner.lifecycleScope.launch {
            listOwner.repeatOnLifecycle(state) {
                viewModel.resultFlow.collect { observeListState(it) }
            }
        }
        val commonOwner = viewLifecycleOwner
        commonOwner.lifecycleScope.launch {
            commonOwner.repeatOnLifecycle(state) {
                viewModel.commonStateFlow.collect { observeShimmerState(it) }
            }
        }
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(state) {
                viewModel.progressFlow.collect { observeProgress(it) }
            }
        }

        val lm = LinearLayoutManager(context)
        orderList?.apply {
            layoutManager = lm
            adapter = this@PickupProlongationBottomSheet.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every row gets 8 dp left and right and 5 dp above and below, so two
                    // neighbouring rows end up 10 dp apart.
                    outRect.set(
                        8.dp.toPx(),
                        5.dp.toPx(),
                        8.dp.toPx(),
                        5.dp.toPx()
                    )
                }
            })
        }
        val data = arguments
        if (data != null) {
            viewModel.start(data)
        } else {
            viewModel.start()
        }
        titleBar?.makeGone()
        bottomContainer?.makeGone()
    }

    private fun observeListState(items: List<RecyclerItem>?) {
        // A null list, which is the view model's initial value, is bound as an empty list.
        adapter.bindState(items.orEmpty())
    }

    private fun observeShimmerState(state: ProlongationViewModel.CommonState?) {
        // Null is the view model's value before its first published state, and it leaves the views
        // unchanged.
        state ?: return
        shimmerContainer?.isVisible = state.showShimmer
        if (state.showShimmer) {
            shimmerTitle?.startShimmer()
            shimmerGoods?.startShimmer()
        } else {
            shimmerTitle?.stopShimmer()
            shimmerGoods?.stopShimmer()
        }
        prolongationButton?.bindState(state.buttonState)
    }

    private fun observeProgress(isDone: Boolean) {
        // False is the initial value and is ignored. True means the prolongation was requested, so
        // the sheet closes.
        if (isDone) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so these references are dropped here to avoid holding
        // the destroyed view hierarchy.
        orderList = null
        shimmerTitle = null
        shimmerGoods = null
        shimmerContainer = null
        prolongationButton = null
    }
}
