/*
 * Renders the promotion terms dialog by binding the flows of TermsOfPromotionsViewModel to views.
 * After the base setup in onViewCreated, it subscribes to five flows, and each emission is passed
 * to one view of the binding. Null values from the nullable flows are skipped, so those views stay
 * unbound until the view model fills them. Every subscription goes through collectWhenStarted with
 * the view lifecycle owner.
 */
package ru.melvilor.dmbonus.children.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.children.databinding.DialogChildBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class CabinetTermsOfPromotionsDialog : BaseChildTermsDialog() {
    override val screenName = Analytics.ScreenName.CabinetTermsOfPromotionsBottomSheetDialog
    override val contentLayoutId: Int = R.layout.dialog_cabinet_terms_of_promotions
    override val viewModel: TermsOfPromotionsViewModel by viewModels()

    private val binding: DialogChildBinding by viewBindingLazy(TermsViewBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle owner is used rather than the fragment, so collection ends when the
        // dialog's view is destroyed, even if the fragment itself lives on.
        viewModel.headerState.collectWhenStarted(viewLifecycleOwner) {
            binding.header.bindState(it)
        }
        viewModel.descriptionStateFlow.collectWhenStarted(viewLifecycleOwner) { state ->
            state?.let { binding.headerText.bindState(it) }
        }
        viewModel.requestStateFlow.collectWhenStarted(viewLifecycleOwner) {
            binding.progressError.bindState(it)
        }
        viewModel.iconIdFlow.collectWhenStarted(viewLifecycleOwner) { iconId ->
            iconId?.let { binding.image.setImageResource(it) }
        }
        viewModel.buttonStateFlow.collectWhenStarted(viewLifecycleOwner) { state ->
            state?.let { binding.button.bindState(it) }
        }
    }
}

/** Collects the flow in the owner's lifecycle scope while it is at least started. */
private inline fun <T> Flow<T>.collectWhenStarted(
    owner: LifecycleOwner,
    crossinline action: suspend (T) -> Unit
) {
    owner.lifecycleScope.launch {
        // repeatOnLifecycle cancels the collect block when the owner drops below STARTED and
        // relaunches it on each return, so a state flow hands its current value to the view again
        // after every restart.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
}
