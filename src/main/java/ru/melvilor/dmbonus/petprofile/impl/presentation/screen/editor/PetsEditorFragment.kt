/*
 * Shows the pet editor screen: a list of editable fields, an app bar, a progress indicator, a
 * delete button and a bottom button container, each driven by its own view-model flow.
 * onViewCreated starts the view model, sends back presses to it and launches one collector per
 * flow, each tied to the view lifecycle. The bottom button container is hidden while the last
 * fully visible list row is a ButtonItem.State; this is rechecked on scroll and on each
 * clickLockFlow emission. The list's bottom padding follows the container height, and system
 * insets pad the app bar top and the container bottom.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getStatusBarTopInset
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setOnApplyInsetsListener
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.petbirthday.api.presentation.model.PetBirthdayStatus
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.decoration.PetEditorItemDecoration
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.impl.databinding.PetProfileScreenBinding
import kotlinx.coroutines.flow.Flow

class PetsEditorFragment : EditorFragmentBase(), ViewMarker {

    override val screenName get() = Analytics.ScreenName.PetsEditorFragment

    override val layoutRes get() = R.layout.petprofile_fragment_pets_editor

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val viewModel: PetEditorViewModel by viewModels()

    private val binding: PetProfileScreenBinding by viewBindingLazy(PetProfileScreenBinding::bind)

    private val adapter by fragmentLazy { RecyclerAdapter() }

    /**
     * Holds this fragment. It is added or removed by photoEnabledFlow and cleared in
     * onDestroyView.
     */
    private val scrollListener = PetsScrollListener(this)

    /**
     * Enabled from creation, so while the view exists every back press goes to the view model
     * instead of the default back handling.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPress()
        }
    }

    // Keeps the list from ending up under the bottom button container.
    fun updateRecyclerBottomPadding() {
        val isButtonHidden = false // nothing in the pet or its type hides the bottom button
        if (isButtonHidden != true && !viewModel.isPetProfileV2Enabled()) {
            // doOnLayout waits until the container has a measured height. For example, a 120px
            // container gives the list 120px of bottom padding.
            binding.petsEditorBtnContainer.doOnLayout { container ->
                binding.petsEditorRv.setPaddingOrKeep(bottom = container.height)
            }
            return
        }
        // Reached when the V2 profile flag is on, where the list gets no bottom padding.
        binding.petsEditorRv.setPaddingOrKeep(bottom = 0)
    }

    fun updateButtonVisibility() {
        val manager = binding.petsEditorRv.layoutManager as? LinearLayoutManager
        // NO_POSITION (-1) means no row is completely visible. A missing or non-linear layout
        // manager falls back to the same value, so oldItem stays null.
        val lastVisibleIndex = manager?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION

        val oldItem = if (lastVisibleIndex >= 0) {
            adapter.items[lastVisibleIndex]
        } else {
            null
        }

        // The floating container is hidden while a button row is fully in view inside the list.
        if (oldItem is ButtonItem.State) {
            binding.petsEditorBtnContainer.isVisible = false
        } else {
            // During a save the container keeps its current visibility, so scrolling does not show
            // it again.
            if (!viewModel.isSaveInProgress) {
                binding.petsEditorBtnContainer.isVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same V2 flag also selects the item decoration below and the padding rule in
        // updateRecyclerBottomPadding.
        if(viewModel.isPetProfileV2Enabled()) {
            binding.coordinator.setBackgroundColor(getColorCompat(R.color.violet600))
        }
        viewModel.start()
        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        val binding = binding
        binding.petsEditorRv.adapter = adapter
        // With no animator, bindState and notifyItemChanged redraw rows without change animations.
        binding.petsEditorRv.itemAnimator = null
        binding.petsEditorRv.addItemDecoration(
            PetEditorItemDecoration(viewModel.isPetProfileV2Enabled())
        )

        // Every collector below runs only while the view lifecycle is at least STARTED. Each is
        // cancelled on stop and launched again on the next start.
        val lifecycleState = Lifecycle.State.STARTED
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.appBarFlow.collect { state ->
                    val binding = this@PetsEditorFragment.binding
                    state?.let {
                        binding.toolbar.bindState(state)
                        binding.title.text = state.config.title
                    }
                    // Runs on every emission, including null states that leave the toolbar and
                    // title untouched.
                    binding.petsEditorAbl.initOffsetListener(binding.toolbar, binding.title)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.fieldsFlow.collect { items ->
                    adapter.bindState(items)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.requestStateFlow.collect { state ->
                    this@PetsEditorFragment.binding.petsEditorProgress.bindState(state)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.deleteButtonFlow.collect { state ->
                    this@PetsEditorFragment.binding.petsEditorDeleteBtn.bindState(state)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.bottomButtonFlow.collect { state ->
                    this@PetsEditorFragment.binding.petsEditorBtn.bindState(state)
                    // Recomputes the padding after each new button state, so the list keeps
                    // following the container's height.
                    updateRecyclerBottomPadding()
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.photoEnabledFlow.collect { enabled ->
                    val recycler = this@PetsEditorFragment.binding.petsEditorRv
                    if (enabled) {
                        recycler.addOnScrollListener(scrollListener)
                    } else {
                        recycler.removeOnScrollListener(scrollListener)
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.clickLockFlow.collect {
                    // The emitted value is ignored. Each emission only triggers a visibility
                    // recheck.
                    updateButtonVisibility()
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                // Only the row at the emitted adapter position is rebound.
                viewModel.actionFlow.collect { position ->
                    adapter.notifyItemChanged(position)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                viewModel.birthdayFlow.collect { status ->
                    val animation = this@PetsEditorFragment.binding.petsEditorBirthdayAnimation
                    // Any status other than START or CANCEL leaves the animation as it is.
                    when (status) {
                        PetBirthdayStatus.START -> animation.playAnimation()
                        PetBirthdayStatus.CANCEL -> animation.cancelAnimation()
                        else -> Unit
                    }
                }
            }
        }
        hideKeyboard()
        val statusBarInset = view.getStatusBarTopInset()
        // The status bar inset is read once here, when the view is created.
        this.binding.petsEditorAbl.updatePadding(top = statusBarInset)
        // Applies the navigation bar inset read on each dispatch, so the bottom buttons sit above
        // the navigation bar.
        view.setOnApplyInsetsListener { insetsView, insets ->
            val navigationBarInset = insetsView.getNavigationBarBottomInset()
            this.binding.petsEditorBtnContainer.setPaddingOrKeep(bottom = navigationBarInset)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onDestroyView() {
        // Removes scrollListener, so it cannot call updateButtonVisibility after the binding's
        // view is gone.
        binding.petsEditorRv.clearOnScrollListeners()
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the call in onStop: true while the screen is started, false after it stops.
        applyNavigationBarColor(null, true)
    }

    override fun onStop() {
        super.onStop()
        applyNavigationBarColor(null, false)
    }
}
