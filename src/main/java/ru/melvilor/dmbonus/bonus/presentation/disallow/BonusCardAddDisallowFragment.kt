/*
 * Shows the screen where adding a bonus card is not allowed, with an app bar and a single button
 * whose states come from the view model. The fragment gives the base fragment its layout,
 * background colour, analytics screen name and view model. In onViewCreated it starts two
 * coroutines that collect the app bar and button flows and bind each state to its view.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.databinding.BonusAppBarBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

internal class BonusCardAddDisallowFragment : DisallowBaseFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonusAddDisallow

    private val bonusCardViewModel by viewModels<BonusCardAddDisallowViewModel>()
    /**
     * The base fragment reaches the same viewModels instance through this property, typed as
     * DelegatingViewModel.
     */
    override val viewModel: DelegatingViewModel get() = bonusCardViewModel

    override val layoutRes: Int
        get() = R.layout.fragment_bonus_card_add_disallow_view
    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    private val viewBinding by viewBindingLazy { BindingViewFactory(0)(it) as BonusAppBarBinding }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // Each state is rendered only while the view is at least started
            val appBarStates = bonusCardViewModel.appBarItemFlow.filterNotNull()
            val appBarOwner = viewLifecycleOwner
            appBarOwner.lifecycleScope.launch {
                appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarStates.collect { appBar.bindState(it) }
                }
            }
            // Both flows start at null, so filterNotNull keeps null from ever reaching bindState,
            // and collection stops whenever the view drops below STARTED.
            val buttonStates = bonusCardViewModel.buttonItemFlow.filterNotNull()
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonStates.collect { button.bindState(it) }
                }
            }
        }
    }
}
