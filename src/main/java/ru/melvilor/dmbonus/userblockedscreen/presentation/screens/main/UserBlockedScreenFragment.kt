/*
 * Shows the blocked-user screen and toggles an overlay according to the page type held by
 * UserBlockedViewModel. Layout, window background and analytics screen name are supplied to
 * BaseUserBlockedScreenFragment through overrides. Once the view exists, the fragment observes the
 * view model's page type while the view is at least started, showing the overlay only for the
 * success page.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type
import ru.melvilor.dmbonus.userblockedscreen.databinding.FragmentUserBlockedScreenBinding
import ru.melvilor.dmbonus.zoo.R

class UserBlockedScreenFragment : BaseUserBlockedScreenFragment() {
    var adapter: RecyclerAdapter? = null
    override val viewModel: UserBlockedViewModel by viewModels()
    private val binding: FragmentUserBlockedScreenBinding by viewBinding(FragmentUserBlockedScreenBinding::bind)

    override val layoutId = R.layout.fragment_user_blocked_screen
    override val defaultWindowBackground = R.color.baselight5
    override val screenName = Analytics.ScreenName.UserBlockedScreen

    /**
     * Detaches the recycler's adapter before super.onDestroyView, while the binding is still
     * reachable, so the adapter is not held past the view's lifetime.
     */
    override fun onDestroyView() {
        binding.mainRecycler.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageTypeFlow = viewModel.pageType.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts on start; the StateFlow
            // re-emits its current value, so the overlay is re-synced after returning.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageTypeFlow.collect { type ->
                    // The overlay holds the success page
                    binding.overlayView.root.isVisible = when (type) {
                        Type.Main -> false
                        Type.Success -> true
                    }
                }
            }
        }
    }
}
