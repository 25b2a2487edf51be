/*
 * Shows the charity success bottom sheet and keeps its header, subtitle text and button in step
 * with SuccessViewModel. Each of the three flows is collected in its own coroutine tied to the
 * view lifecycle. Collection runs only while the view is at least STARTED and stops when the view
 * is destroyed.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success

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
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityModalHeaderBinding

internal class SuccessBottomSheetFragment : CharitySuccessDialogBase() {

    override val contentLayoutId = R.layout.dialog_zoo_charity_success_page


    override val screenName = Analytics.ScreenName.ZooCharitySuccessPageBottomSheetFragment


    override val viewModel: SuccessViewModel by viewModels()

    private val binding by viewBindingLazy(ZooCharityModalHeaderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerState = viewModel.headerState
        val header = binding.modalHeader
        val headerOwner = viewLifecycleOwner
        // Each flow needs its own launch because collect suspends, so collecting the flows one
        // after another in one coroutine would stall at the first flow if it never completes.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null header states are skipped, so the last bound header stays as it was.
                headerState.collect { it?.let(header::bindState) }
            }
        }

        val subtitle = viewModel.subtitle
        val subheader = binding.text
        val subtitleOwner = viewLifecycleOwner
        subtitleOwner.lifecycleScope.launch {
            subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                subtitle.collect { subheader.text = it }
            }
        }

        val buttonState = viewModel.buttonState
        val button = binding.button
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // As with the header, a null button state leaves the button unchanged.
                buttonState.collect { it?.let(button::bindState) }
            }
        }
    }
}
