/*
 * Onboarding dialog that connects its view model's state flows to its views. In onViewCreated it
 * launches one coroutine per binder in the view lifecycle scope. Each binder gets the view
 * lifecycle owner and STARTED, so updates reach the views only while the view is started, and all
 * of them end when the view is destroyed. The event collector opens the app or the store, and the
 * close icon dismisses the dialog.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.utils.isZooAppInstalled
import ru.melvilor.dmbonus.zoo.R

class ZooOnboardingInDmBannerDialog :
    OnboardingDialogBase() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.BgImageBottomSheetFragment
    override val viewModel by viewModels<ZooOnboardingInDmBannerViewModel>()
    val binding by viewBindingLazy(OnboardingBindingFactory())
    override val cornerRadius: Dp = Dp(24f)
    override val contentLayoutId = R.layout.dialog_zoo_onboarding_in_dm_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel
        // Set again each time the view is created, from isZooAppInstalled on the host activity, so
        // the value follows the current install state when the view is recreated.
        vm.isTablet = requireActivity().isZooAppInstalled()
        val state = Lifecycle.State.STARTED

        viewLifecycleOwner.lifecycleScope.launch {
            ProgressErrorBinder(
                viewLifecycleOwner,
                state,
                vm.progressStateFlow.filterNotNull(),
                binding.progressErrorView
            ).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            DescriptionBinder(
                viewLifecycleOwner,
                state,
                vm.dialogStateFlow.filterNotNull(),
                this@ZooOnboardingInDmBannerDialog
            ).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ImageStateBinder(viewLifecycleOwner, state, vm.imageStateFlow.filterNotNull(), binding.image).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ButtonStateBinder(viewLifecycleOwner, state, vm.buttonStateFlow, binding.actionButton).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // ShowEventsCollector suspends in repeatOnLifecycle until the view lifecycle is
            // destroyed, so it needs a coroutine of its own. Any call placed after it in the same
            // coroutine would not run while the view exists.
            ShowEventsCollector(
                viewLifecycleOwner,
                state,
                vm.contentStateFlow.filterNotNull(),
                this@ZooOnboardingInDmBannerDialog
            )
        }

        // Closes the dialog directly, without going through the view model.
        binding.iconView.setClickAction { dismiss() }
    }
}
