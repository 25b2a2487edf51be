/*
 * Builds the pet-creation screen: a collapsing app bar with toolbar and title, a list, a request
 * progress/error view and a save button. The view model owns all screen state, exposed as four
 * flows, and the fragment only renders each flow into its view. Back presses go to the view model
 * instead of being handled by the system. The callback is registered for the view lifecycle and
 * removed in onDestroyView.
 */
package ru.melvilor.dmbonus.petprofile.presentation.creater

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.feature.petprofile.databinding.PetsCreaterBinding
import ru.melvilor.dmbonus.petprofile.presentation.creater.decoration.PetsItemDecoration
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class PetsCreaterFragment : PetsBaseFragment() {

    // <editor-fold desc="screen analytics">
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PetsCreaterFragment
    // </editor-fold>

    // <editor-fold desc="ui">
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int
        get() = R.layout.fragment_pets_creater

    // Binds the views by hand, failing on the first required view that is missing
    private val binding: PetsCreaterBinding by viewBinding { view ->
        var id = R.id.boarding_pet_ctl
        // The id variable always holds the view being checked, so the error can name it. For
        // example, if the app bar is missing, id is already pets_creater_abl when the chain falls
        // through. The collapsing toolbar is only checked here and is not stored in the binding.
        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.boarding_pet_ctl) != null) {
            // The inflated root must be a CoordinatorLayout; any other root type fails this cast
            // with a ClassCastException.
            val root = view as CoordinatorLayout
            id = R.id.pets_creater_abl
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.pets_creater_abl)
            if (appBar != null) {
                id = R.id.pets_creater_request
                val request = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.pets_creater_request)
                if (request != null) {
                    id = R.id.pets_creater_rv
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pets_creater_rv)
                    if (recyclerView != null) {
                        id = R.id.pets_creater_save
                        val save = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.pets_creater_save)
                        if (save != null) {
                            id = R.id.pets_creater_tb
                            val toolbar = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.pets_creater_tb)
                            if (toolbar != null) {
                                id = R.id.pets_creater_title
                                val title = ViewBindings.findChildViewById<DmTextView>(view, R.id.pets_creater_title)
                                if (title != null) {
                                    // The arguments must follow the generated binding
                                    // constructor's order, which differs from the order of the
                                    // lookups above.
                                    return@viewBinding PetsCreaterBinding(root, recyclerView, appBar, request, toolbar, save, title)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val adapter: RecyclerAdapter by adapterDelegate { RecyclerAdapter() }
    // </editor-fold>

    // <editor-fold desc="presentation">
    override val viewModel by viewModels<PetsCreaterViewModel>()

    /**
     * The callback is enabled from creation. While it is registered, back presses call the view
     * model rather than popping the fragment or finishing the activity.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }
    // </editor-fold>


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // <editor-fold desc="ui">
        binding.recyclerView.also {
            it.adapter = adapter
            // The decoration is told which createrType the view model holds. Reading it here
            // creates the view model on first access.
            it.addItemDecoration(PetsItemDecoration(viewModel.createrType))
            // With no animator, item changes from new list states appear at once without
            // animations.
            it.itemAnimator = null
        }
        // </editor-fold>

        // <editor-fold desc="state">
        val state = Lifecycle.State.STARTED
        // Each flow gets its own coroutine because collect suspends until cancelled.
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // when the view is started again, so views update only while visible.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    viewModel.appBarState.collect { binding.toolbar.bindState(it) }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    viewModel.requestStateFlow.collect { binding.request.bindState(it) }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    viewModel.buttonStateFlow.collect { binding.save.bindState(it) }
                }
            }
        }
        // The adapter is read once into a local, and the collector below binds states to that
        // instance.
        val recyclerAdapter = adapter
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    viewModel.itemsStateFlow.collect { recyclerAdapter.bindState(it) }
                }
            }
        }
        // </editor-fold>

        // <editor-fold desc="back button">
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // </editor-fold>
    }

    override fun onDestroyView() {
        // The callback is removed before the base teardown so back presses stop reaching the view
        // model once the view is destroyed. The next onViewCreated adds the same object again.
        backPressedCallback.remove()

        super.onDestroyView()
    }
}
