/*
 * Shows an editor screen for pets: it binds the layout, fills a RecyclerView through a
 * RecyclerAdapter and mirrors ten flows from viewModel.delegate into the toolbar, title, list,
 * progress/error view and save and delete buttons. Each flow is collected in its own coroutine
 * tied to the view lifecycle, so collection stops below STARTED and restarts above it. The bottom
 * button container is driven from three places: the keyboard listener, the scroll listener and the
 * buttons flow. viewModel.loaded is the state shared by the first two. Listeners and the adapter
 * are attached in onViewCreated and detached in onDestroyView, so each view instance gets its own
 * set.
 */
package ru.melvilor.dmbonus.petprofile.editor.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setKeyboardBehavior
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.petprofile.editor.databinding.FragmentPetsEditorBinding
import ru.melvilor.dmbonus.petprofile.editor.presentation.decoration.PetsEditorItemDecoration
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.KeyboardVisibility
import ru.melvilor.dmbonus.zoo.R

class PetsEditorFragment : BaseEditorFragment() {

    // Binds the layout, failing with the name of the first required view that is missing.
    private val binding by viewBinding { view: View ->
        var id = R.id.pets_editor_abl
        // id always holds the last ID looked up, so the error names the first missing view. For
        // example, if the app bar and button container are found but pets_editor_ctl is not, id is
        // pets_editor_ctl when the chain falls through.
        val petsEditorAbl = ViewBindings.findChildViewById(view, R.id.pets_editor_abl) as AppBarLayout?
        if (petsEditorAbl != null) {
            id = R.id.pets_editor_btn_container
            val petsEditorBtnContainer = ViewBindings.findChildViewById(view, R.id.pets_editor_btn_container) as LinearLayout?
            if (petsEditorBtnContainer != null) {
                id = R.id.pets_editor_ctl
                // The collapsing toolbar is only checked for presence and is not passed into the
                // binding.
                if (ViewBindings.findChildViewById(view, R.id.pets_editor_ctl) as CollapsingToolbarLayout? != null) {
                    id = R.id.pets_editor_delete
                    val petsEditorDelete = ViewBindings.findChildViewById(view, R.id.pets_editor_delete) as ButtonItemView?
                    if (petsEditorDelete != null) {
                        id = R.id.pets_editor_request
                        val petsEditorRequest = ViewBindings.findChildViewById(view, R.id.pets_editor_request) as BigProgressErrorView?
                        if (petsEditorRequest != null) {
                            id = R.id.pets_editor_rv
                            val petsEditorRv = ViewBindings.findChildViewById(view, R.id.pets_editor_rv) as RecyclerView?
                            if (petsEditorRv != null) {
                                id = R.id.pets_editor_save
                                val petsEditorSave = ViewBindings.findChildViewById(view, R.id.pets_editor_save) as ButtonItemView?
                                if (petsEditorSave != null) {
                                    id = R.id.pets_editor_tb
                                    val petsEditorTb = ViewBindings.findChildViewById(view, R.id.pets_editor_tb) as AppBarItemView?
                                    if (petsEditorTb != null) {
                                        id = R.id.pets_editor_title
                                        val petsEditorTitle = ViewBindings.findChildViewById(view, R.id.pets_editor_title) as DmTextView?
                                        if (petsEditorTitle != null) {
                                            // The root is cast to CoordinatorLayout, so a layout
                                            // with any other root type fails here with a
                                            // ClassCastException rather than with the missing-view
                                            // error.
                                            return@viewBinding FragmentPetsEditorBinding(
                                                view as CoordinatorLayout,
                                                petsEditorAbl,
                                                petsEditorBtnContainer,
                                                petsEditorDelete,
                                                petsEditorRequest,
                                                petsEditorRv,
                                                petsEditorSave,
                                                petsEditorTb,
                                                petsEditorTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * viewModels scopes the view model to the fragment, not its view, so loaded and the delegate's
     * flows persist when the view is recreated.
     */
    override val viewModel by viewModels<PetsEditorViewModel>()

    override val layoutId = R.layout.fragment_pets_editor
    override val screenName = Analytics.ScreenName.PetsEditorFragment
    override val defaultWindowBackground = R.color.baselight5

    /**
     * Stores the keyboard state in viewModel.loaded so that the scroll listener will not show the
     * buttons again while the keyboard is open. The container is hidden whenever the keyboard is
     * visible and shown when it closes.
     */
    private val btnVisibilityListener: (Boolean) -> Unit = { keyboardVisible ->
        viewModel.loaded = keyboardVisible
        binding.petsEditorBtnContainer.isVisible = !keyboardVisible
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // findLastVisibleItemPosition returns -1 when nothing is visible. Any exception from
            // the item lookup is caught, and onSuccess is then skipped, leaving visibility
            // unchanged.
            runCatching {
                val layoutManager = recyclerView.layoutManager
                val currentAdapter = adapter
                if (layoutManager is LinearLayoutManager && currentAdapter != null) {
                    currentAdapter.getItem(layoutManager.findLastVisibleItemPosition())
                } else {
                    null
                }
            }.onSuccess { item ->
                // The buttons are hidden while the last visible item is itself a button.
                if (item is ButtonItem.State) {
                    binding.petsEditorBtnContainer.isVisible = false
                } else if (!viewModel.loaded) {
                    binding.petsEditorBtnContainer.isVisible = true
                }
            }
        }
    }

    /**
     * Nullable because it lives only between onViewCreated and onDestroyView. The scroll listener
     * reads it afresh on every scroll.
     */
    private var adapter: RecyclerAdapter? = null

    /**
     * Enabled from construction, so every back press on this screen goes to the delegate instead
     * of the default back navigation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.delegate.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on each view creation and paired with the remove in onDestroyView, so the
        // listener never touches a binding from an older view.
        KeyboardVisibility.add(btnVisibilityListener)

        // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        adapter = RecyclerAdapter()
        binding.apply {
            petsEditorRv.adapter = adapter
            // With no item animator, the adapter's state updates apply without change animations.
            petsEditorRv.itemAnimator = null
            petsEditorRv.addItemDecoration(PetsEditorItemDecoration())
            petsEditorRv.addOnScrollListener(scrollListener)
        }

        // Each flow gets its own launch because collect suspends indefinitely. Chaining them in
        // one coroutine would leave every flow after the first uncollected.
        with(viewModel.delegate) {
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // events emits adapter positions, and each one scrolls the list to that
                        // item.
                        events.collect { binding.petsEditorRv.scrollToPosition(it) }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // loading and error both bind into petsEditorRequest, so whichever emits
                        // last decides what that view shows.
                        loading.collect { binding.petsEditorRequest.bindState(it) }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // This writes the same visibility as the keyboard and scroll listeners,
                        // with no ordering between them, so the latest write wins.
                        buttons.collect { binding.petsEditorBtnContainer.isVisible = it }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        state.collect { binding.petsEditorTb.bindState(it) }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The safe call skips binding if the adapter has already been cleared.
                        list.collect { adapter?.bindState(it) }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // content toggles the list itself, separately from the progress/error
                        // view.
                        content.collect { binding.petsEditorRv.isVisible = it }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        error.collect { binding.petsEditorRequest.bindState(it) }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // pets supplies the title text directly.
                        pets.collect { binding.petsEditorTitle.text = it }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        save.collect { binding.petsEditorSave.bindState(it) }
                    }
                }
            }
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delete.collect { binding.petsEditorDelete.bindState(it) }
                    }
                }
            }
        }
        setKeyboardBehavior()
    }

    override fun onDestroyView() {
        // Clears the scroll listener first because it reads binding and adapter, which must not be
        // used once the view is torn down.
        binding.petsEditorRv.clearOnScrollListeners()
        // Removes the back callback explicitly at this point, rather than waiting for the
        // lifecycle owner to do it.
        backPressedCallback.remove()
        // Drops the adapter so it is not held beyond the view that displayed it.
        adapter = null
        super.onDestroyView()
        // Undoes the add from onViewCreated. Otherwise each recreated view would register another
        // listener against the global KeyboardVisibility.
        KeyboardVisibility.remove(btnVisibilityListener)
    }
}
