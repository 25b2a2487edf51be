/*
 * Shows an unavailability screen made of a recycler list of stubs and an action button, both fed
 * by flows from UnavailabilityViewModel. onViewCreated creates the adapter, pads the root view by
 * the window insets and starts collecting stubs and buttonState on the view lifecycle. onStart
 * hands the fragment arguments to the view model's start, or calls start with no arguments when
 * the fragment has none. onDestroyView detaches and drops the adapter, which is why the stub
 * collector uses a nullable adapter.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.getWindowInsetsOf
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.unavailabilityscreen.databinding.UnavailabilityScreenBinding
import ru.melvilor.dmbonus.zoo.R

class UnavailableFragment : UnavailabilityScreenBaseFragment(), ViewMarker {

    private val screenViewModel: UnavailabilityViewModel by viewModels()

    private var recyclerAdapter: RecyclerAdapter? = null

    private val binding by viewBinding(UnavailabilityScreenBinding::bind)

    override fun onDestroyView() {
        super.onDestroyView()

        binding.recyclerView.adapter = null

        recyclerAdapter = null
    }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.AppUnavailable

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so returning to the screen calls start again with the same
        // arguments.
        arguments?.let {
            screenViewModel.start(it)
        } ?: screenViewModel.start()
    }

    override val viewModel: DelegatingViewModel get() = screenViewModel

    override val layoutRes: Int = R.layout.fragment_app_unavailable

    override val defaultBackgroundColor: Int = R.color.surface_primary

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerAdapter = RecyclerAdapter().also {
            binding.recyclerView.adapter = it
        }

        // Keep the content clear of the status bar and the navigation bar
        val insets = view.getWindowInsetsOf()

        val statusBarHeight = insets?.top.orZeroInt()

        val bottomNavigationBarHeight = insets?.bottom.orZeroInt()

        // Only the top and bottom padding are replaced; left and right padding stay as they are.
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, bottomNavigationBarHeight)

        screenViewModel.apply {
            val stubsOwner = viewLifecycleOwner
            stubsOwner.lifecycleScope.launch {
                // repeatOnLifecycle stops collecting when the view falls below STARTED and starts
                // again when it returns, so no updates reach a stopped view.
                stubsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stubs.collect {
                        // The safe call skips an update if the adapter has already been released.
                        recyclerAdapter?.bindState(it)
                    }
                }
            }

            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.collect {
                        binding.actionButton.bindState(it)
                    }
                }
            }
        }
    }
}
