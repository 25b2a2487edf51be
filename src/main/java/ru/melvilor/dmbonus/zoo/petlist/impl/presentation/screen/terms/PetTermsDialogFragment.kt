/*
 * Shows the pet terms screen by collecting four view-model flows (header, request progress or
 * error, terms text, button) and binding each to its view. Each flow runs in its own coroutine on
 * the view lifecycle scope. repeatOnLifecycle restarts it whenever the view reaches STARTED and
 * cancels it below that, so views update only while visible and collection ends with the view.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.impl.databinding.PetListBinding

class PetTermsDialogFragment : HiltBaseFragment() {

    private val binding: PetListBinding by viewBindingLazy(PetListBinding::bind)

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes.
     */
    internal val viewModelDelegate: Lazy<PetTermsViewModel> = viewModels()

    /**
     * Hands the same lazily created instance to the parent class under its base type.
     */
    override val viewModel: DelegatingViewModel
        get() = viewModelDelegate.value

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PetTermsDialogBottomSheetFragment

    override val contentLayoutId: Int = R.layout.petlist_dialog_pet_terms

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModelDelegate.value) {
            // asStateFlow gives a read-only view, so this screen cannot emit into the header flow.
            val headerState = headerStateFlow.asStateFlow()
            val modalHeader = binding.modalHeader
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null header values are skipped, so the header keeps its last bound state.
                    headerState.collect { it?.let(modalHeader::bindState) }
                }
            }
            val progressErrorView = binding.progressErrorView
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Unlike the header, each request state is passed on without a null check.
                    requestStateFlow.collect { progressErrorView.bindState(it) }
                }
            }
            val termsOwner = viewLifecycleOwner
            termsOwner.lifecycleScope.launch {
                termsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    termsTextFlow.collect { state ->
                        with(binding) {
                            dmTextItem.bindStateOptional(state)
                            // A null terms state hides the image with GONE, freeing its space, and
                            // any value shows it.
                            imageView.visibility = if (state != null) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonStateFlow.collect { binding.button.bindStateOptional(it) }
                }
            }
        }
    }
}
