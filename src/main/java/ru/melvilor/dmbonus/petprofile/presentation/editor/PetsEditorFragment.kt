/*
 * Runs the pet profile editor screen, where a RecyclerView of form rows, a toolbar, a request
 * indicator, delete and save buttons and a confetti animation each redraw from a matching flow on
 * PetsEditorViewModel. onViewCreated attaches the adapter, the scroll listener, the back-press
 * callback and an ObserverRegistry listener, then starts one lifecycle-bound collector per flow.
 * onDestroyView removes the scroll listeners, the callback and the registry listener before the
 * base teardown runs. The visibility of the floating button container is decided by two listeners
 * together, which share state through viewModel.hasPendingSave.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.attachFragment
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.feature.petprofile.databinding.FragmentPetsEditorBinding
import ru.melvilor.dmbonus.petprofile.models.PetProfileState
import ru.melvilor.dmbonus.petprofile.presentation.editor.decoration.SpacingItemDecoration
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class PetsEditorFragment : BaseEditorFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PetsEditorFragment

    override val layoutId: Int
        get() = R.layout.fragment_pets_editor

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val viewModel: PetsEditorViewModel by viewModels()

    private val binding: FragmentPetsEditorBinding by viewBinding { FragmentPetsEditorBinding.bind(it) }

    private val adapter: RecyclerAdapter by adapterDelegate { RecyclerAdapter() }

    /**
     * Copies isOpen into hasPendingSave, so the scroll listener below will not show the container
     * again while isOpen is true; when isOpen becomes false, the container is shown at once.
     */
    private val visibilityListener: (isOpen: Boolean) -> Unit = { isOpen ->
        viewModel.hasPendingSave = isOpen

        binding.petsEditorBtnContainer.isGone = isOpen
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Only a LinearLayoutManager is handled; with any other layout manager, item is null
            // and the code goes to the hasPendingSave check.
            val item = when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> adapter.getItem(layoutManager.findLastCompletelyVisibleItemPosition())
                else -> null
            }

            // Hides the container when the last fully visible row is a ButtonItem.State. Otherwise
            // the container is shown only if no save is pending, so scrolling never undoes the
            // hiding done by visibilityListener.
            if (item is ButtonItem.State) {
                binding.petsEditorBtnContainer.isGone = true
            } else if (!viewModel.hasPendingSave) {
                binding.petsEditorBtnContainer.isGone = false
            }
        }
    }

    /**
     * The callback is enabled from creation, so each back press goes to the view model instead of
     * the dispatcher's default handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ObserverRegistry.register(visibilityListener)

        // Registered with viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed; onDestroyView also removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

        binding.apply {
            petsEditorRv.adapter = adapter
            // With no item animator, rebinding or changing rows happens without change animations.
            petsEditorRv.itemAnimator = null
            petsEditorRv.addItemDecoration(SpacingItemDecoration())
            petsEditorRv.addOnScrollListener(scrollListener)
        }

        with(viewModel) {
            launchFlowCollector(
                flow = appBarStateFlow
            ) { binding.petsEditorTb.bindState(it) }

            launchFlowCollector(
                flow = items,
                action = adapter::bindState
            )

            launchFlowCollector(
                flow = requestStateFlow
            ) { binding.petsEditorRequest.bindState(it) }

            launchFlowCollector(
                flow = deleteButtonFlow,
                action = binding.petsEditorDelete::bindState
            )

            launchFlowCollector(
                flow = saveButtonFlow
            ) { binding.petsEditorSave.bindState(it) }

            // A change in breed availability redraws every row through notifyDataSetChanged, with
            // no diffing; photoStateFlow below works the same way.
            launchFlowCollector(
                flow = breedEnabledFlow
            ) { adapter.notifyDataSetChanged() }

            launchFlowCollector(
                flow = clickPulseFlow
            ) { state ->
                when (state) {
                    PetProfileState.START -> binding.petsEditorConfetti.playAnimation()
                    PetProfileState.CANCEL -> binding.petsEditorConfetti.cancelAnimation()
                    else -> Unit
                }
            }

            // Each emitted position moves the list to that row at once, with no animated scroll.
            launchFlowCollector(
                flow = errorPositionFlow
            ) { position -> binding.petsEditorRv.scrollToPosition(position) }

            launchFlowCollector(
                flow = photoStateFlow
            ) { adapter.notifyDataSetChanged() }
        }

        attachFragment()
    }

    override fun onDestroyView() {
        // Cleanup runs before super.onDestroyView, while the binding still reaches the views.
        binding.petsEditorRv.clearOnScrollListeners()
        backPressCallback.remove()
        ObserverRegistry.unregister(visibilityListener)

        super.onDestroyView()
    }

    // Collects the flow while the view lifecycle is at least STARTED.
    private inline fun <T> launchFlowCollector(
        flow: Flow<T>,
        crossinline action: suspend (T) -> Unit
    ) {
        // The owner is read once, so the launch and repeatOnLifecycle use the same view lifecycle.
        // Collection stops when the view drops below STARTED and restarts from a new collect each
        // time it comes back. The coroutine ends when that view is destroyed.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }
}
