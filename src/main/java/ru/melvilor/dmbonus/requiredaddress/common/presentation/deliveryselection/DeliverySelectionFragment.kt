package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.requiredaddress.common.databinding.FragmentDeliverySelectionBottomSheetBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class DeliverySelectionFragment : BaseDeliverySelectionDialog() {

    private val binding by viewBindingLazy(FragmentDeliverySelectionBottomSheetBinding::bind)

    lateinit var adapter: RecyclerAdapter

    private val viewModelDelegate by viewModels<DeliverySelectionViewModel>()
    override val viewModel get() = viewModelDelegate
    override val screenName = Analytics.ScreenName.ReceivingMethodsFragment

    override val contentLayoutId = R.layout.fragment_delivery_selection_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle is replaced by an empty one, so the view model always gets a
        // non-null Bundle.
        viewModel.start(arguments ?: Bundle())

        binding.buttonsContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        // Only the bottom padding is overridden. The other three sides keep their layout values.
        binding.buttonsContainer.setPadding(
            binding.buttonsContainer.paddingLeft,
            binding.buttonsContainer.paddingTop,
            binding.buttonsContainer.paddingRight,
            DimensionUtils.dpToPx(8.dp)
        )
        // The list's bottom margin is set to the buttons container's declared height, so the list
        // ends where the buttons begin.
        binding.receivingMethodsRecyclerView.setBottomMargin(binding.buttonsContainer.layoutParams.height)

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A new adapter is made each time the view is created. Reading `adapter` before
        // onViewCreated throws, because it is lateinit.
        adapter = RecyclerAdapter()

        binding.receivingMethodsRecyclerView.layoutManager = layoutManager
        binding.receivingMethodsRecyclerView.adapter = adapter

        // Each flow gets its own launch because collect suspends, so a single coroutine would
        // never reach the next flow. Collection stops below STARTED and restarts on start.
        with(viewLifecycleOwner) {
            lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null configuration is skipped, so the list keeps its last collection.
                viewModel.conf.collect { rvConf ->
                    if (rvConf != null) {
                        adapter.collection = rvConf
                    }
                }
            } }
            lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.header.collect { header ->
                    header.bind(binding.receivingMethodsHeader)
                }
            } }
            lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state leaves the button as it was last bound.
                viewModel.selectButtonState.collect { btnState ->
                    btnState?.let { selectButtonState ->
                        binding.selectMethodBtn.bind(
                            selectButtonState.buttonState,
                            selectButtonState.onClick,
                            binding.selectMethodBtn
                        )
                    }
                }
            } }
            lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state leaves the container's visibility unchanged.
                viewModel.buttonsLayoutState.collect { buttonsLayoutState ->
                    buttonsLayoutState?.let { isVisible ->
                        binding.buttonsContainer.isVisible = isVisible.isVisible
                    }
                }
            } }
            lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progressState.collect { progressState ->
                    binding.receivingMethodsProgressBar.bind(progressState)
                }
            } }
        }
    }
}
