/*
 * Android screen for editing a pet vaccination, driven by PetVaccinationEditorViewModel through
 * the base fragment's applyState and applyContentState callbacks. While a status is shown, the
 * loading view and placeholder are visible. When content arrives, the placeholder is hidden and
 * the list, toolbar, title and save button are bound from the state. Listeners and the back
 * callback registered in onViewCreated are removed in onDestroyView before the view is torn down.
 * Back presses go through the view model's unsaved-changes confirmation.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.decoration.GoodsGridDecoration
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.spansizelookup.AdapterSpanSizeLookup

class VaccinationEditorFragment : VaccinationEditorBaseFragment<PetVaccinationEditorViewModel.UIState>(), AppBarController {

    private val viewModel: PetVaccinationEditorViewModel by viewModels()

    /**
     * Held only while a view exists: set in onViewCreated and cleared through resetAppBar, so
     * getAppBarLayout returns null outside that window.
     */
    private var appBarLayout: AppBarLayout? = null

    private val binding by viewBindingLazy(VaccinationEditorBindingFactory())
    private val adapter by fragmentLazy { RecyclerAdapter() }
    private val offsetListener by lazy {
        // Ignores both of its arguments; it is kept as one instance so the exact same listener can
        // be removed in onDestroyView.
        AppBarLayout.OnOffsetChangedListener { _, _ -> }
    }
    private val scrollListener by lazy {
        ButtonVisibilityScrollListener()
    }
    private val backCallback by lazy {
        NavigateBackCallback()
    }

    override fun resetAppBar() {
        appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetVaccinationEditingFragment

    override fun getViewModel(): DelegatingViewModel = viewModel

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun getBackgroundColorRes(): Int = R.color.base_light4

    override fun getLayoutRes(): Int = R.layout.petvaccinationeditor_fragment_pet_vaccination_editing

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = binding.appBar
        // Tied to viewLifecycleOwner, so back presses reach the callback only while the view
        // exists; it is also removed explicitly in onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        with(binding.recyclerView) {
            adapter = this@VaccinationEditorFragment.adapter
            // Two spans per row; AdapterSpanSizeLookup decides per adapter item how many of the
            // two spans it takes.
            layoutManager = GridLayoutManager(
                requireContext(),
                2,
                RecyclerView.VERTICAL,
                false,
            ).also {
                it.spanSizeLookup = AdapterSpanSizeLookup(this@VaccinationEditorFragment.adapter)
            }
            // With no item animator, rebinding the adapter from a new state plays no add, remove
            // or change animations.
            itemAnimator = null
            addItemDecoration(
                GoodsGridDecoration(
                    ColorValue.Res(R.color.violet600).getColor(context)
                )
            )
            addOnScrollListener(scrollListener)
        }
        binding.appBar.initOffsetListener(toolbar = null, title = binding.title)
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * Status rendering: binds the loading item and shows the placeholder container, which
     * applyContentState hides again.
     */
    override fun applyState(state: UiStatusHolder) {
        // Only PetVaccinationEditorViewModel.UIState is expected here. Any other holder throws
        // ClassCastException.
        with(state as PetVaccinationEditorViewModel.UIState) {
            super.applyState(state = state)
            with(binding) {
                loadingView.bindState(state.loadingItemState)
                placeholderContainer.isVisible = true
            }
        }
    }

    override fun applyContentState(state: UiStatusHolder) {
        with(state as PetVaccinationEditorViewModel.UIState) {
            super.applyContentState(state = state)
            with(binding) {
                adapter.bindState(recyclerItems)
                toolbar.bindState(state = appbar)
                title.text = state.title
                placeholderContainer.isGone = true
                // needHideKeyboard is set by LoadingOnReducer and cleared by LoadingOffReducer, so
                // the keyboard is hidden only on renders between those two reductions.
                if (state.needHideKeyboard) hideKeyboard()
                button.bindState(state = state.saveButtonState)
                // Reports LoadStatus.READY against the root view on every content render, not only
                // the first.
                this@VaccinationEditorFragment.trackStatus(root, LoadStatus.READY)
            }
        }
    }

    override fun onDestroyView() {
        // Listeners are detached before super.onDestroyView, while binding still refers to the
        // current views.
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        backCallback.remove()
        super.onDestroyView()
    }

    /**
     * Constructed as enabled, so it takes every back press the dispatcher routes to it.
     */
    private inner class NavigateBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // navigateBack is passed as the continuation, so leaving the screen depends on what
            // confirmUnsavedChanges does with it.
            viewModel.confirmUnsavedChanges(viewModel::navigateBack)
        }
    }

    // Hides the bottom button container once a button item is fully visible in the list.
    private inner class ButtonVisibilityScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the grid
            // set in onViewCreated; any other manager gives null and keeps the container visible.
            val item = (binding.recyclerView.layoutManager as? LinearLayoutManager)
                ?.let {
                    val lastVisible = it.findLastCompletelyVisibleItemPosition()
                    // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, and the guard then yields null.
                    if (lastVisible >= 0) adapter.getItemOrNull(lastVisible)
                    else null
                }
            // Only the last fully visible item is checked. For example, if position 5 is last and
            // holds a ButtonItem.State, the container is hidden; if it holds anything else or
            // null, the container is shown.
            binding.contentContainer.isVisible = item !is ButtonItem.State
        }
    }
}
