/*
 * Hosts the blocked-user screen: it observes the view model's screen type while the view is
 * started, pads the root view by the window's top and bottom insets, and swallows back presses so
 * the user cannot leave by going back. The back callback and the recycler adapter are view-scoped:
 * they are created or set while the view exists and released in onDestroyView.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.getWindowInsetsOf
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.userblockedscreen.databinding.FragmentUserBlockedScreenBinding
import ru.melvilor.dmbonus.zoo.R

class UserBlockedFragment : UserBlockedScreenBase(), ViewMarker {

    override val viewModel: BlockedUserViewModel by viewModels()

    val binding by viewBindingLazy(FragmentUserBlockedScreenBinding::bind)

    private var backCallback: UserBlockedBackCallback? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.UserBlockedScreen

    override val layoutRes: Int
        get() = R.layout.fragment_user_blocked_screen

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    internal var adapter: RecyclerAdapter? = null

    /**
     * Releases view-scoped references before calling super; the adapter is detached from the
     * recycler as well as cleared from the field.
     */
    override fun onDestroyView() {
        backCallback?.remove()
        backCallback = null
        with(binding) {
            mainRecycler.adapter = null
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenTypeFlow = viewModel.screenType.asStateFlow()
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection on stop and restarts it on start; because the
        // source is a state flow, each restart delivers the current screen type first.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenTypeFlow.collect(ScreenTypeLauncher.ScreenTypeCollectLoop.ScreenTypeEmitter(this@UserBlockedFragment))
            }
        }

        val insets = view.getWindowInsetsOf()
        val topInset = insets?.top.orZeroInt()
        val bottomInset = insets?.bottom.orZeroInt()
        // Left and right padding are kept; only the vertical padding is replaced by the insets.
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, bottomInset)

        backCallback = UserBlockedBackCallback(true)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }

    class UserBlockedBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Back navigation is blocked on this screen.
        }
    }
}
