/*
 * Shows a dialog built on InfoDialogBase, with content driven by PromocoinsInfoViewModel. Three
 * view-model flows feed the header, the button container and the content list. Each flow is
 * collected in its own coroutine tied to the view lifecycle. The view model is started only after
 * all three collectors are launched.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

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

class PromoInfoFragment : InfoDialogBase() {

    override val screenName = Analytics.ScreenName.PromocoinsRulesBottomSheet
    override val contentLayoutId: Int = R.layout.fragment_promocoins_info_sheet

    override val viewModel: PromocoinsInfoViewModel by viewModels()

    private val binding by viewBindingLazy(PromoCoinsBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        val headerStateFlow = viewModel.headerStateFlow
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled when the
            // view drops below that and restarts from a fresh collect on return.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerStateFlow.collect { state -> binding.modalHeader.bindStateOptional(state) { bindState(it) } }
            }
        }

        val buttonStateFlow = viewModel.buttonStateFlow
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonStateFlow.collect { state -> binding.buttonContainer.bindStateOptional(state) { bindState(it) } }
            }
        }

        val contentStateFlow = viewModel.contentStateFlow
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentStateFlow.collect {
                    // Rebuild the text items from scratch on every emission
                    binding.contentLayout.removeAllViews()
                    // Each list element becomes a new DmTextItemView in list order; an empty list
                    // leaves the layout empty.
                    it.forEach {
                        val view = DmTextItemView(requireContext())
                        view.bindStateOptional(it)
                        binding.contentLayout.addView(view)
                    }
                }
            }
        }

        // Runs on every view creation, so a recreated view starts the view model again.
        viewModel.start()
    }
}
