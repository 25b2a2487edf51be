/*
 * Shows raffle information by binding five view model flows to the header, the text animation, the
 * subtitle, the title and the button container. Each flow is collected in its own coroutine tied
 * to the view lifecycle. Binding starts after onViewCreated and pauses whenever the view drops
 * below STARTED. The view model is scoped to this fragment through viewModels().
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.raffle.databinding.RaffleDialogBinding
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.zoo.R

class RaffleInformationFragment : InjectableInformationFragment() {
    override val screenName = Analytics.ScreenName.RaffleAction

    override val contentLayoutId: Int = R.layout.fragment_raffle_information_view

    internal val binding: RaffleDialogBinding by viewBindingLazy(RaffleInformationViewBinder())

    override val viewModel: RaffleInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Every state is collected only while the view lifecycle is at least STARTED.
            val headerState = viewModel.headerState
            val headerView = header
            // The view lifecycle owner is used rather than the fragment, so collection ends when
            // the view is destroyed even if the fragment instance survives, and no stale view gets
            // bound.
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                // Collection restarts each time the view reaches STARTED again and is cancelled
                // when it falls below, so a stopped screen receives no updates.
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerState.collect { headerView.bindStateOptional(it) }
                }
            }

            val textFlow = viewModel.textFlow
            val textOwner = viewLifecycleOwner
            textOwner.lifecycleScope.launch {
                textOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Text values go to an AnimationEmitter built with this fragment instead of to
                    // an inline lambda.
                    textFlow.collect(AnimationEmitter(this@RaffleInformationFragment))
                }
            }

            val additionalInfoFlow = viewModel.additionalInfoFlow
            val titleView = subtitle
            val titleOwner = viewLifecycleOwner
            titleOwner.lifecycleScope.launch {
                titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Additional info is bound to the subtitle view, not the title.
                    additionalInfoFlow.collect { info ->
                        titleView.bindStateOptional(info)
                    }
                }
            }

            val descriptionFlow = viewModel.descriptionFlow
            val descriptionView = title
            val descriptionOwner = viewLifecycleOwner
            descriptionOwner.lifecycleScope.launch {
                descriptionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Description values are bound to the view named title.
                    descriptionFlow.collect { description ->
                        descriptionView.bindStateOptional(description)
                    }
                }
            }

            val buttonsFlow = viewModel.buttonsFlow
            val buttonsOwner = viewLifecycleOwner
            buttonsOwner.lifecycleScope.launch {
                buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonsFlow.collect { buttonBlockState ->
                        buttonContainer.apply {
                            // A null state hides the whole container with isGone, so it takes no
                            // layout space; a later non-null state binds it and makes it visible
                            // again.
                            if (buttonBlockState != null) {
                                bindState(buttonBlockState)
                                isVisible = true
                            } else {
                                isGone = true
                            }
                        }
                    }
                }
            }
        }
    }
}
