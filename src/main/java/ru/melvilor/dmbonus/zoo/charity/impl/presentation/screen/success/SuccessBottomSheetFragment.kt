package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.DialogZooCharitySuccessPageBinding

internal class SuccessBottomSheetFragment : CharitySuccessDialogBase() {

    override val contentLayoutId = R.layout.dialog_zoo_charity_success_page


    override val screenName = Analytics.ScreenName.ZooCharitySuccessPageBottomSheetFragment


    override val viewModel: SuccessViewModel by viewModels()

    private val binding by viewBindingLazy(DialogZooCharitySuccessPageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerState = viewModel.headerState.asStateFlow()
        val header = binding.zooCharitySuccessPageHeader
        // This is tied to the view's lifecycle rather than the fragment's, so binding stops when
        // the view is destroyed.
        val headerOwner = viewLifecycleOwner
        // Each flow needs its own coroutine, because collect on a StateFlow never returns. A
        // single coroutine would block the later flows.
        headerOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. The StateFlow then replays
            // its latest value, so the view catches up.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerState.collect { header.bindState(it) }
            }
        }

        val subtitle = viewModel.subtitle.asStateFlow()
        val subheader = binding.zooCharitySuccessPageSubheader
        val subtitleOwner = viewLifecycleOwner
        subtitleOwner.lifecycleScope.launch {
            subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                subtitle.collect { subheader.bindState(it) }
            }
        }

        val buttonState = viewModel.buttonState.asStateFlow()
        val button = binding.zooCharitySuccessPageButton
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonState.collect { button.bindState(it) }
            }
        }
    }
}
