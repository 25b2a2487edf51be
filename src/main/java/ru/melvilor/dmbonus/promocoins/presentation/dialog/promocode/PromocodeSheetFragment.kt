package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class PromocodeSheetFragment : PromocodeDialogBase() {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromocoinsPromocodeBottomSheet

    override val contentLayoutId: Int
        get() = R.layout.fragment_promocoins_promocode_sheet

    private val binding by viewBindingLazy(PromocodeBottomSheetBinder())

    override val viewModel: PromocodeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once so all three collectors bind into the same binding instance.
        val sheetBinding = binding
        viewModel.run {
            // Each flow is collected only while the view is at least started.
            val header = headerFlow
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null state is skipped, so the header keeps its inflated look until the
                    // view model publishes one.
                    header.collect { state -> state?.let { sheetBinding.header.bindState(it) } }
                }
            }
            val button = buttonFlow
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    button.collect { state -> state?.let { sheetBinding.buttonContainer.bindState(it) } }
                }
            }
            val content = contentFlow
            val contentOwner = viewLifecycleOwner
            contentOwner.lifecycleScope.launch {
                contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The list starts empty rather than null, so it is always bound, even before
                    // start() fills it.
                    content.collect { items -> sheetBinding.recycler.bindState(items) }
                }
            }
            // Runs on every view creation, so a recreated view rebuilds all three states; each
            // StateFlow replays its latest value to collectors when they resume.
            start()
        }
    }
}
