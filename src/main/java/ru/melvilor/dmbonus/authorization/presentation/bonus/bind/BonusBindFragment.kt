/*
 * Shows the bonus card bind screen by collecting the view model's state flows and binding each
 * non-null value to one view of the layout. The fragment gives its base screen the screen name,
 * background and layout. All rendering runs through viewLifecycleOwner, so the collectors end with
 * the view rather than with the fragment. The progress indicator follows the request state that
 * the view model's handlers set.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthButtonProgressBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class BonusBindFragment : BonusBindBaseScreen() {

    override val screenName get() = Analytics.ScreenName.CabinetBindBonusCardStatus

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override val layoutRes: Int get() = R.layout.fragment_auth_bonus_ohter_bind_view

    /**
     * Built lazily from the view on first access, then cast to AuthButtonProgressBinding; every
     * view used below comes from that binding.
     */
    private val binding by viewBindingLazy { AuthBonusViewBinder(0)(it) as AuthButtonProgressBinding }

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes and
     * the collectors keep reading the same flows.
     */
    override val viewModel: AuthBonusOtherBindViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connects the app bar's offset to appBarItem and thirdItem, the same views the first two
        // flows below bind.
        binding.appBar.initOffsetListener(binding.appBarItem, binding.thirdItem)

        // Every state flow is collected only while the view lifecycle is at least STARTED
        with(binding) {
            val appBarItemState = viewModel.appBarItem
            val appBarItemOwner = viewLifecycleOwner
            appBarItemOwner.lifecycleScope.launch {
                appBarItemOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null emissions are skipped, so a view keeps the state it last bound.
                    appBarItemState.collect { it?.let(appBarItem::bindState) }
                }
            }

            // Flow names and view names do not line up: titleItem binds thirdItem, subtitle binds
            // secondItem and actionItem binds firstItem.
            val titleItemState = viewModel.titleItem
            val titleItemOwner = viewLifecycleOwner
            titleItemOwner.lifecycleScope.launch {
                titleItemOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    titleItemState.collect { it?.let(thirdItem::bindState) }
                }
            }

            val subtitleState = viewModel.subtitle
            val subtitleOwner = viewLifecycleOwner
            subtitleOwner.lifecycleScope.launch {
                subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    subtitleState.collect { it?.let(secondItem::bindState) }
                }
            }

            val buttonItemState = viewModel.buttonItem
            val buttonItemOwner = viewLifecycleOwner
            buttonItemOwner.lifecycleScope.launch {
                buttonItemOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonItemState.collect { it?.let(button::bindState) }
                }
            }

            val actionItemState = viewModel.actionItem
            val actionItemOwner = viewLifecycleOwner
            actionItemOwner.lifecycleScope.launch {
                actionItemOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    actionItemState.collect { it?.let(firstItem::bindState) }
                }
            }

            val requestState = viewModel.requestStateFlow
            val requestStateOwner = viewLifecycleOwner
            requestStateOwner.lifecycleScope.launch {
                requestStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestState.collect {
                        // Progress is hidden for null or Idle and shown for any other state, such
                        // as the Progress set by progressStateHandler; isInvisible keeps the
                        // view's layout space, so the screen does not shift.
                        progress.isInvisible = it == null || it.isIdle()
                    }
                }
            }
        }
    }
}
