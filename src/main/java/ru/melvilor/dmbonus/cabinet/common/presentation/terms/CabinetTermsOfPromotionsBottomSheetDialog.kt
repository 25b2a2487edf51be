/*
 * Bottom sheet that shows the promotion terms and mirrors five state flows from its view model
 * into the header, description, progress/error, image and button views. Each flow is collected in
 * its own coroutine tied to the view lifecycle. Collection restarts each time the view reaches
 * STARTED and is cancelled when the view drops below it. Null states are skipped, so a view is not
 * rebound and keeps whatever it last showed.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.common.databinding.CabinetTermsOfPromotionsBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R

internal class CabinetTermsOfPromotionsBottomSheetDialog : BaseBottomSheetDialog() {

    override val contentLayoutId = R.layout.dialog_cabinet_terms_of_promotions
    override val screenName = Analytics.ScreenName.CabinetTermsOfPromotionsBottomSheetDialog

    /**
     * The binding is built from the inflated root view, so it must only be read once the view
     * exists, as in onViewCreated below.
     */
    private val binding: CabinetTermsOfPromotionsBinding by viewBinding { CabinetTermsOfPromotionsBinding.bind(it) }
    override val viewModel by viewModels<CabinetTermsOfPromotionsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            val headerView = binding.headerCabinetTermsOfPromotions
            val headerOwner = viewLifecycleOwner
            // Using viewLifecycleOwner rather than the dialog itself ends collection when the view
            // is destroyed, even if the dialog object outlives it.
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The header flow has a non-null type, so every emission is bound, including
                    // the initial fixed state.
                    headerStateFlow.collect { headerView.bindState(it) }
                }
            }
            val descriptionView = binding.descriptionCabinetTermsOfPromotions
            val descriptionOwner = viewLifecycleOwner
            descriptionOwner.lifecycleScope.launch {
                descriptionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null means no loaded content, for example during progress or after an error,
                    // and is ignored here.
                    descriptionFlow.collect { state -> state?.let { descriptionView.bindState(it) } }
                }
            }
            val progressErrorView = binding.progressErrorCabinetTermsOfPromotions
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestStateFlow.collect { state -> state?.let { progressErrorView.bindState(it) } }
                }
            }
            val counterOwner = viewLifecycleOwner
            counterOwner.lifecycleScope.launch {
                counterOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The counter value is used directly as a drawable resource id; for example,
                    // an emitted id replaces the current image and null leaves it unchanged.
                    counterFlow.collect { counter ->
                        counter?.let { binding.imageCabinetTermsOfPromotions.setImageResource(it) }
                    }
                }
            }
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonStateFlow.collect { state ->
                        state?.let { binding.buttonCabinetTermsOfPromotions.bindState(it) }
                    }
                }
            }
        }
    }
}
