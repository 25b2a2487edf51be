/*
 * Hosts the demo bottom sheet. The sheet's top offset and full-screen mode come from the view
 * model's switches. On view creation it attaches a recycler adapter and starts three collectors
 * that push the product, header and progress state into the views while the view is at least
 * STARTED. It then fills the product list, and in Progress mode it also clears the progress state
 * once the products are set. Because a StateFlow hands its current value to each new collector,
 * the views show these writes whenever collection is active.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class DemoDefaultBottomSheetDialog : BaseBottomSheetDialog() {
    override val contentLayoutId: Int = R.layout.dialog_demo_base_dm_bottom_sheet
    override val screenName = Analytics.ScreenName.UiDemoDialogBottomSheet

    private val binding by viewBinding(ViewBinder)
    private val demoViewModel: DemoBaseDmBottomSheetDialogViewModel by viewModels()

    private var adapter: RecyclerAdapter? = null

    override val viewModel: BaseViewModel
        get() = demoViewModel
    /**
     * Read on each access. Offset gives a top offset of 150 dp in pixels, otherwise 0.
     */
    override val settings: BottomSheetDialogSettings
        get() = BottomSheetDialogSettings.DEFAULT.copy(
            topOffset = if (demoViewModel.offset) DimensionUtils.dpToPx(150) else 0,
            fullScreen = demoViewModel.fullScreen
        )

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the adapter with the view. The collectors reach it through adapter?, so it can
        // be null between view destruction and recreation.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RecyclerAdapter()

        binding.rv.adapter = adapter

        with(demoViewModel) {
            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    // Collection is tied to the view's lifecycle. It stops when the view drops
                    // below STARTED and starts again, receiving the latest list, when the view
                    // returns.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        products.collect { adapter?.bindState(it) }
                    }
                }
            }
            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // A null header, as in WithOutHeader mode, leaves the header view unbound.
                        header.collect { it?.let(binding.header::bindState) }
                    }
                }
            }
            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Unlike the header, a null progress state is passed on to the view as
                        // well.
                        progress.collect { binding.progress.bindState(it) }
                    }
                }
            }

            // In Progress mode the products are written and the progress is then cleared, in that
            // order. In OnlyHeader mode without Progress the list stays empty. These writes repeat
            // on every view creation, setting the same sample list again.
            if (withProgress) {
                viewModelScope.launch {
                    mutableProducts.value = DemoBaseDmBottomSheetDialogViewModel.demoProducts()
                    mutableProgress.value = null
                }
            } else if (!onlyHeader) {
                mutableProducts.value = DemoBaseDmBottomSheetDialogViewModel.demoProducts()
            }
        }
    }
}
