/*
 * Shows the pet creator screen. It has an app bar, a progress/error view, a button and a recycler
 * list, and each one is rendered from its own view-model state flow. onViewCreated sets up the
 * recycler first, then starts four collectors on the view lifecycle. Each collector runs only
 * while the view is at least STARTED, so updates pause when the view stops and resume when it
 * starts again. Back presses go to the view model through a callback that is tied to the view
 * lifecycle and removed again in onDestroyView.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.decoration.PetItemDecoration
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.zoo.R

class PetCreatorFragment : HiltPetCreatorFragment(), ViewMarker {

    val binding by viewBindingLazy(PetCreatorBindingFactory())

    var isAdapterReady = false
    val adapter by fragmentLazy { RecyclerAdapter() }

    override val viewModel: PetCreatorViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PetsCreaterFragment

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val layoutRes: Int
        get() = R.layout.petcreator_fragment_pets_creator

    /**
     * The callback is enabled from the start, so the view model handles every back press while the
     * callback is registered.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            adapter = this@PetCreatorFragment.adapter
            // The decoration is built from the creator mode read once, when the view is created.
            addItemDecoration(PetItemDecoration(viewModel.getCreatorMode()))
            // With no item animator, rebinding the items shows no change animations.
            itemAnimator = null
        }

        val appBarState = viewModel.appBarState
        val appBarOwner = viewLifecycleOwner
        // Collection is tied to viewLifecycleOwner rather than the fragment. It therefore stops
        // when the view is destroyed and never writes to a binding whose view is gone.
        appBarOwner.lifecycleScope.launch {
            appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appBarState.collect {
                    binding.appBar.bindStateOptional(it) { state -> bindState(state) }
                }
            }
        }

        val requestState = viewModel.requestState
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestState.collect {
                    binding.progressErrorView.bindState(it)
                }
            }
        }

        val buttonState = viewModel.buttonState
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonState.collect {
                    binding.button.bindStateOptional(it)
                }
            }
        }

        val itemsState = viewModel.itemsState
        val itemsAdapter = adapter
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsState.collect {
                    itemsAdapter?.bindState(it)
                }
            }
        }

        // The callback is registered with viewLifecycleOwner, so each recreated view adds it
        // against its own lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onDestroyView() {
        // The callback is removed explicitly before the superclass tears down the view.
        backPressedCallback.remove()

        super.onDestroyView()
    }
}
