/*
 * Bottom-sheet fragment for the promocoins prize. It binds three view-model flows to its views:
 * the header flow to the modal header, the button flow to the button container, and the content
 * flow to a rebuilt list of text items. Each flow is collected in the view lifecycle scope and
 * only while that lifecycle is at least STARTED. The view model is started once the collectors are
 * launched.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.zoo.R

class PrizeSheetFragment : PrizeDialogBase() {

    override val screenName = Analytics.ScreenName.PromocoinsPrizeBottomSheet

    override val contentLayoutId: Int = R.layout.fragment_promocoins_prize_sheet
    private val binding by viewBindingLazy(PromoCoinsSheetBinder())
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes of
     * the view.
     */
    override val viewModel: PrizeSheetViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binder = binding
        // repeatOnLifecycle cancels collection below STARTED and starts a fresh collect each time
        // the view returns to STARTED.
        val state = Lifecycle.State.STARTED

        val headerFlow = viewModel.headerFlow
        val headerOwner = viewLifecycleOwner
        // Launching on viewLifecycleOwner cancels the collector when the fragment's view is
        // destroyed, not when the fragment is.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(state) {
                headerFlow.collect { state -> binder.modalHeader.bindStateOptional(state) { bindState(it) } }
            }
        }

        val buttonFlow = viewModel.buttonFlow
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(state) {
                buttonFlow.collect { state -> binder.buttonContainer.bindStateOptional(state) { bindState(it) } }
            }
        }

        val contentFlow = viewModel.contentFlow
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(state) {
                contentFlow.collect { states ->
                    // Rebuilds the text items for every emitted list
                    binder.contentLayout.removeAllViews()
                    for (itemState in states) {
                        // The context is there while the view lifecycle is STARTED, the only time
                        // this block runs.
                        val itemView = DmTextItemView(requireContext())
                        itemView.bindStateOptional(itemState)
                        binder.contentLayout.addView(itemView)
                    }
                }
            }
        }

        // Called after the three collectors are launched. Those collectors only begin collecting
        // once the view reaches STARTED.
        viewModel.start()

    }

}
