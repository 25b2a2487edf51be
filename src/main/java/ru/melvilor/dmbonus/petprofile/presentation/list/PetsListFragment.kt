/*
 * Shows the pet list screen: the fragment binds its layout's child views through bindPetsList and
 * attaches a RecyclerAdapter to the RecyclerView. The view model exposes four flows (app bar,
 * request state, buttons and list items). Each flow is collected in its own coroutine tied to the
 * view lifecycle, and every emitted state goes to the matching view's or adapter's bindState.
 * Collection runs only while the view lifecycle is at least STARTED and restarts when it returns
 * there. bindPetsList checks the required children in a fixed order and throws with the first
 * absent id.
 */
package ru.melvilor.dmbonus.petprofile.presentation.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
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
import ru.melvilor.dmbonus.ext.createAdapterDelegate
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.feature.petprofile.databinding.FragmentPetsListBinding
import ru.melvilor.dmbonus.petprofile.presentation.list.decoration.PetsListItemDecoration
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class PetsListFragment : BasePetsListFragment() {

    /**
     * The binding is built by bindPetsList, so a missing child view shows up as the
     * NullPointerException thrown there.
     */
    private val binding: FragmentPetsListBinding by viewBinding(::bindPetsList)

    override val layoutId: Int
        get() = R.layout.fragment_pets_list

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PetsListFragment

    /**
     * viewModels() scopes the view model to this fragment, so it survives view recreation while
     * the fragment lives.
     */
    override val viewModel: PetsListViewModel by viewModels()

    /**
     * This single adapter instance is given to the RecyclerView below and receives every itemsFlow
     * state.
     */
    private val adapter: RecyclerAdapter by createAdapterDelegate { RecyclerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            petsListRv.run {
                this.adapter = this@PetsListFragment.adapter
                addItemDecoration(PetsListItemDecoration())
                // With no item animator, item changes are applied without change or move
                // animations.
                itemAnimator = null
            }
        }
        with(viewModel) {
            val appBarOwner = viewLifecycleOwner
            // Each flow gets its own launch because collect suspends until cancelled; collecting
            // them one after another in one coroutine would never reach the later flows.
            appBarOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels this block when the view drops below STARTED and
                // relaunches it on return, and using viewLifecycleOwner stops collection once the
                // view is destroyed, so no state is pushed into a dead binding.
                appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarFlow.collect { binding.petsListTb.bindState(it) }
                }
            }
            val requestOwner = viewLifecycleOwner
            requestOwner.lifecycleScope.launch {
                requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestStateFlow.collect { binding.petsListRequest.bindState(it) }
                }
            }
            val buttonsOwner = viewLifecycleOwner
            buttonsOwner.lifecycleScope.launch {
                buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonsFlow.collect { binding.petsListAddBtn.bindState(it) }
                }
            }
            val itemsAdapter = adapter
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // List states go to the adapter's bindState rather than to the RecyclerView
                    // itself.
                    itemsFlow.collect { itemsAdapter.bindState(it) }
                }
            }
        }
    }

}

// Binds the fragment's root view, failing with the name of the first missing child view.
private fun bindPetsList(view: View): FragmentPetsListBinding {
    // id always holds the id being looked up, so the failure message names the first missing view;
    // if pets_list_ctl is absent, id is still pets_list_ctl when the lookup chain ends.
    var id = R.id.pets_list_abl
    val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
    if (appBar != null) {
        id = R.id.pets_list_add_btn
        val addButton = ViewBindings.findChildViewById<ButtonItemView>(view, id)
        if (addButton != null) {
            id = R.id.pets_list_buttons_container
            val buttonsContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (buttonsContainer != null) {
                id = R.id.pets_list_ctl
                // The collapsing toolbar is only checked for presence; the binding constructor
                // takes no field for it.
                if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) != null) {
                    id = R.id.pets_list_request
                    val request = ViewBindings.findChildViewById<BigProgressErrorView>(view, id)
                    if (request != null) {
                        id = R.id.pets_list_rv
                        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recycler != null) {
                            id = R.id.pets_list_tb
                            val toolbar = ViewBindings.findChildViewById<AppBarItemView>(view, id)
                            if (toolbar != null) {
                                id = R.id.pets_list_terms_of_promotions_btn
                                val termsButton = ViewBindings.findChildViewById<DmTextItemView>(view, id)
                                if (termsButton != null) {
                                    id = R.id.pets_list_title
                                    val title = ViewBindings.findChildViewById<DmTextView>(view, id)
                                    if (title != null) {
                                        // The root must be a CoordinatorLayout; any other root
                                        // type fails this cast with a ClassCastException instead
                                        // of the missing-view error.
                                        return FragmentPetsListBinding(
                                            view as CoordinatorLayout,
                                            appBar, addButton, buttonsContainer, request, recycler, toolbar, termsButton, title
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
    // getResourceName returns the full package:type/entry form, which makes the missing view easy
    // to spot.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
