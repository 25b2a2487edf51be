/*
 * Shows the raffle action dialog. It hands its screen name, layout id and fragment-scoped view
 * model to the base dialog class and binds the layout through view binding. After the view is
 * created it starts five collectors, each feeding one ViewModel flow into one view. Each collector
 * is started again by repeatOnLifecycle whenever the view reaches STARTED and is cancelled when it
 * falls below that state, so views are only updated while the dialog is visible.
 */
package ru.melvilor.dmbonus.raffle.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.raffle.databinding.RaffleActionBinding
import ru.melvilor.dmbonus.zoo.R

/**
 * Фрагмент диалога розыгрыша акции
 */
class RaffleActionDialogFragment : BaseRaffleDialogFragment() {

    override val screenName = Analytics.ScreenName.RaffleAction

    override val contentLayoutId: Int = R.layout.dialog_raffle_action

    private val binding by viewBinding(RaffleActionBinding::bind)

    override val viewModel: RaffleActionDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, once the view exists, because the collectors read views
        // through the binding.
        initObservers()
    }

    /**
     * Инициализация подписок на состояния ViewModel, пока view находится в состоянии STARTED
     */
    private fun initObservers() {
        // One shared threshold, so all five collectors start and stop together.
        val state = Lifecycle.State.STARTED
        val descriptionRaffleAction = binding.descriptionRaffleAction
        // Launching in viewLifecycleOwner rather than the fragment ties each collector to the
        // view's lifetime, so no collector outlives the view it writes to.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.descriptionState.collect { descriptionRaffleAction.applyStringValue(it) }
                }
            }
        }
        val additionalInfoRaffleAction = binding.additionalInfoRaffleAction
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.additionalInfoState.collect { additionalInfoRaffleAction.applyStringValue(it) }
                }
            }
        }
        val headerRaffleAction = binding.headerRaffleAction
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.headerState.collect { headerRaffleAction.bindState(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.buttonsState.collect { binding.mainButtonContainerRaffleAction.bindState(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.lottieState.collect { binding.lottieRaffleAction.setAnimation(it) }
                }
            }
        }
    }
}
