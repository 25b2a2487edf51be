/*
 * Shows the session exit dialog content. It binds a header view and a button container from the
 * layout, then mirrors the view model's header and button state flows into them. Each flow is
 * collected in the view lifecycle scope only while that lifecycle is at least STARTED. start() is
 * called only after both collectors are launched.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.user.session.databinding.SessionDialogBinding
import ru.melvilor.dmbonus.zoo.R

class SessionExitFragment : ExitDialogBase() {

    override val contentLayoutId: Int = R.layout.fragment_user_session_exit_view
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.UserSessionExitFragment

    override val viewModel: ExitViewModel by viewModels()

    // Binds the header and buttons views, failing with the id of the first missing one
    private val binding: SessionDialogBinding by viewBindingLazy { view ->
        var id = R.id.session_buttons_view
        val buttonContainer = ViewBindings.findChildViewById<MainButtonContainerView>(view, id)
        if (buttonContainer != null) {
            id = R.id.session_header_view
            val headerView = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
            if (headerView != null) {
                // The layout root is cast to LinearLayout; a different root type throws
                // ClassCastException here.
                return@viewBindingLazy SessionDialogBinding(view as LinearLayout, buttonContainer, headerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the lazy binding once. The first access creates it and throws if either required
        // view is missing.
        val binding = binding
        val state = Lifecycle.State.STARTED

        val headerFlow = viewModel.headerState
        val headerView = binding.headerView
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it when the view returns.
            headerOwner.repeatOnLifecycle(state) {
                // Null emissions are skipped, so the header keeps the last state it was given.
                headerFlow.collect { it?.let(headerView::bindState) }
            }
        }

        val buttonsFlow = viewModel.buttons
        val buttonContainer = binding.buttonContainer
        val buttonsOwner = viewLifecycleOwner
        buttonsOwner.lifecycleScope.launch {
            buttonsOwner.repeatOnLifecycle(state) {
                buttonsFlow.collect { it?.let(buttonContainer::bindState) }
            }
        }

        // Both collectors are launched before this call.
        viewModel.start()
    }
}
