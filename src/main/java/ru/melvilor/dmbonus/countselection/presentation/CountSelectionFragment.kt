/*
 * A dismissible dialog lets the user pick a quantity on a wheel picker and hands the choice back
 * through the view model's exchanger. onCreate passes the fragment arguments to the view model's
 * start. onViewCreated sets up a horizontal list and the picker, then launches one coroutine per
 * view-model flow, and each is collected only while the view is at least STARTED. The helper
 * collectors and binders receive the fragment itself so they can drive its binding and buttons. On
 * confirm, the picker position is read back as an index into the current options before the dialog
 * closes.
 */
package ru.melvilor.dmbonus.countselection.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.countselection.databinding.CountSelectionBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.model.countselection.CountSelectionResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class CountSelectionFragment : CountSelectionDialogBase() {

    // The fragment itself is the store owner of its view model
    override val viewModel: CountSelectionViewModel by run {
        val viewModelStoreOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        // Because the owner is this fragment, the cast succeeds and the fragment's own default
        // factory and creation extras are used; the fallbacks apply only to an owner without a
        // default factory.
        ViewModelLazy(
            viewModelClass = CountSelectionViewModel::class,
            storeProducer = { viewModelStoreOwner.value.viewModelStore },
            factoryProducer = {
                (viewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            extrasProducer = {
                (viewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )
    }

    override val screenName = Analytics.ScreenName.CountSelection
    override val contentLayoutId: Int = R.layout.count_selection_view

    internal val binding by viewBindingLazy(CountSelectionBinding::bind)

    private val adapter: RecyclerAdapter = RecyclerAdapter()

    /**
     * While loading, the counter row becomes invisible rather than gone, so it keeps its space,
     * and the confirm button is disabled.
     */
    internal fun setProgressVisible(visible: Boolean) {
        binding.progress.isVisible = visible
        binding.counterRow.isInvisible = visible

        // Only the enabled flag is passed, so this call also resets the button text to the plain
        // label without a price.
        bindButton(enabled = !visible)
    }

    internal fun bindButton(
        enabled: Boolean = true,
        price: String = "",
    ) {
        // A non-empty price is formatted into the full-price label; an empty price, the default,
        // gives the plain select label.
        val buttonText =
            if (price.isNotEmpty()) {
                getString(R.string.count_selection_btn_text_with_full_price, price)
            } else {
                requireContext().getString(R.string.select)
            }

        // Each call rebinds the whole button state under the same id, so later calls replace the
        // enabled flag, text and click handler together.
        binding.confirmButton.bindState(
            ButtonItem.State(
                id = "count_selection_button",
                isEnabled = enabled,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = buttonText,
                onClick = ::onButtonClick,
                width = ViewDimension.MatchParent,
            )
        )
    }

    private fun onButtonClick(state: ButtonItem.State) {
        // The picker value is an index into the options list. If the options are null or the index
        // is out of range, nothing is sent. Otherwise the count and product id go out paired with
        // the analytics data, under the key forId.
        viewModel.optionsState.value?.options?.getOrNull(binding.countPicker.value)?.count?.let { selectedValue ->
            viewModel.exchanger.setValueForKey(
                data = CountSelectionResult(
                    count = selectedValue,
                    productId = viewModel.productModel?.productId,
                ) to viewModel.analyticsData,
                key = viewModel.forId
            )
        }

        // The dialog closes whether or not a result was sent.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is started only when the fragment has arguments; without them it is never
        // started here.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView
        // The button list scrolls horizontally.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // Turning past the last value wraps around to the first.
        binding.countPicker.wrapSelectorWheel = true

        // Collection pauses when the view drops below STARTED and resumes when it returns to
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is RequestState.Progress -> {
                            setProgressVisible(true)
                        }

                        is RequestState.Idle -> {
                            setProgressVisible(false)
                        }

                        is RequestState.Error -> {
                            // An error only hides the progress, the same as Idle; any retry action
                            // it holds is not used here.
                            setProgressVisible(false)
                        }

                        else -> {}
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null header states are skipped, so the previously bound header stays.
            viewModel.headerState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                binding.header.bindState(state ?: return@collect)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.piecesDescriptionFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { value ->
                binding.title.text = value
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null option lists are dropped before they reach the picker collector.
            PickerCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.optionsFlow.filterNotNull(), this@CountSelectionFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            CountSelectionListBinder(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.buttonsFlow, adapter).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            PriceLabelBinder(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.boxEconomyFlow, this@CountSelectionFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            MessageBinder(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.priceFlow, this@CountSelectionFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The box buttons and the economy hint show only with box pricing; the picker then
            // updates the hint and price as it turns.
            CountBoxVisibilityBinder(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.buttonEnabledFlow, this@CountSelectionFragment).bind()
        }

        // The button starts enabled with the plain label before any flow emits; a later Progress
        // state disables it.
        bindButton()
    }
}
