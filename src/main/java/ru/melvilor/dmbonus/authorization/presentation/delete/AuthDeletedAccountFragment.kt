/*
 * Shows the deleted-account screen by collecting the view model's app bar and button states into
 * their views. Each flow is collected in the view lifecycle scope, and only while that lifecycle
 * is at least STARTED. Collection is cancelled when the view stops, relaunched when it starts
 * again, and ends with the view.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthDeletedAccountBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R

class AuthDeletedAccountFragment : BaseFragment() {

    private val binding by viewBinding(AuthDeletedAccountBinding::bind)
    override val viewModel: AuthDeletedAccountViewModel by viewModels()

    override val defaultWindowBackground: Int get() = R.color.baselight5

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.DeletedAccount

    override val layoutId: Int? get() = R.layout.fragment_auth_deleted_account_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            // Null states are skipped, so each view keeps its prior state until the view model has
            // built one.
            val appBarFlow = viewModel.appBarItem.filterNotNull()
            val appBarOwner = viewLifecycleOwner
            appBarOwner.lifecycleScope.launch {
                // Restarting the block on each start makes the collector receive the flow's
                // current value again, so the view is refreshed after coming back.
                appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarFlow.collect(authDeletedAccountAppbarView::setState)
                }
            }
            val buttonFlow = viewModel.buttonItem.filterNotNull()
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonFlow.collect(authDeletedAccountButtonView::setState)
                }
            }
        }
    }
}
