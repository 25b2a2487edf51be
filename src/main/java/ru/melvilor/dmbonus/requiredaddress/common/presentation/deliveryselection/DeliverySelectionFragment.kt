/*
 * Shows the sheet for choosing how to receive an order. After the base dialog is set up, it starts
 * the view model with the fragment arguments, adjusts the container and list layout, and attaches
 * a vertical RecyclerAdapter. Five coroutines run against the view lifecycle from STARTED. They
 * pass the view model's flows for items, header, choose button, add button and request state to
 * collectors, which get the fragment or the binding.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class DeliverySelectionFragment : BaseDeliverySelectionDialog() {

    private val binding by viewBindingLazy(RequiredAddressSheetBinding::bind)

    lateinit var adapter: RecyclerAdapter

    private val viewModelDelegate by viewModels<DeliverySelectionViewModel>()
    /**
     * Exposes the fragment-scoped view model, so the base dialog and this fragment use the same
     * instance.
     */
    override val viewModel get() = viewModelDelegate
    override val screenName = Analytics.ScreenName.ReceivingMethodsFragment

    override val contentLayoutId = R.layout.fragment_delivery_selection_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, an empty Bundle is passed, so start never receives null.
        viewModel.start(arguments ?: Bundle())

        binding.container.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        binding.container.setPadding(
            binding.container.paddingLeft,
            binding.container.paddingTop,
            binding.container.paddingRight,
            DimensionUtils.dpToPx(8.dp)
        )
        // The container's declared layout height becomes the list's bottom margin, which keeps the
        // list's end clear of that container.
        binding.list.setBottomMargin(binding.container.layoutParams.height)

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is assigned before the collectors launch, because reading this lateinit
        // property any earlier would throw.
        adapter = RecyclerAdapter()

        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter

        // These coroutines use the view lifecycle's scope, so they are cancelled when the view is
        // destroyed. Collecting only from STARTED pauses updates while the sheet is stopped.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                DeliverySelectionCollectorLambda(this@with, Lifecycle.State.STARTED, viewModel.receivingMethodItemsFlow, this@DeliverySelectionFragment).invoke()
            }
            lifecycleScope.launch {
                ModalHeaderCollectorLambda(this@with, Lifecycle.State.STARTED, viewModel.headerStateFlow, binding).invoke()
            }
            lifecycleScope.launch {
                ButtonStateCollector(this@with, Lifecycle.State.STARTED, viewModel.chooseButtonStateFlow, binding).collect()
            }
            lifecycleScope.launch {
                ButtonsLayoutStateCollector(this@with, Lifecycle.State.STARTED, viewModel.addButtonStateFlow, binding).collect()
            }
            lifecycleScope.launch {
                RequestStateCollector(this@with, Lifecycle.State.STARTED, viewModel.requestStateFlow, binding).collect()
            }
        }
    }
}
