/*
 * Shows the deleted-account screen, whose app bar and button follow state flows from
 * AuthDeleteAccountViewModel. Once the view is created, each flow is collected in its own
 * coroutine tied to the view lifecycle. Collection restarts each time the view reaches STARTED and
 * is cancelled when it drops below that state. Null emissions are skipped, so the last bound state
 * stays on screen.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class DeletedAccountFragment : DeleteBaseFragment() {

    /**
     * Created lazily through AuthDeletedAccountBinder, so it may be read only after the view
     * exists.
     */
    private val binding by viewBindingLazy(AuthDeletedAccountBinder)
    private val viewModelLazy by viewModels<AuthDeleteAccountViewModel>()
    /**
     * Hands the same ViewModel instance to the base class under its DelegatingViewModel type.
     */
    override val viewModel: DelegatingViewModel get() = viewModelLazy
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.DeletedAccount
    override val defaultBackgroundColor: Int get() = R.color.base_light4
    override val layoutRes: Int get() = R.layout.fragment_auth_deleted_account_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class runs its own view setup before the flows are bound.
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val appBarFlow = viewModelLazy.appBarItems
            val appBarOwner = viewLifecycleOwner
            val state = Lifecycle.State.STARTED
            appBarOwner.lifecycleScope.launch {
                appBarOwner.repeatOnLifecycle(state) {
                    appBarFlow.collect { it?.let(appBarItem::bindState) }
                }
            }
            val buttonFlow = viewModelLazy.buttonItems
            val buttonOwner = viewLifecycleOwner
            // A separate coroutine is needed because collect suspends indefinitely, so a second
            // collect placed in the first block would never run.
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(state) {
                    buttonFlow.collect { it?.let(button::bindState) }
                }
            }
        }
    }
}
