/*
 * Shows the pet list screen. It binds the layout by hand into a PetsListBinding, attaches a
 * RecyclerAdapter to the list, and then collects four flows from the view model's delegate, each
 * feeding one view's bindState. Every collection runs in the view lifecycle scope under
 * repeatOnLifecycle. Updates therefore arrive only while the view is at least STARTED and resume
 * after each restart.
 */
package ru.melvilor.dmbonus.petprofile.list.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentProperty
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.petprofile.list.databinding.PetsListBinding
import ru.melvilor.dmbonus.petprofile.list.presentation.decoration.PetsListDecoration
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class PetsListFragment : BasePetsListFragment() {

    /**
     * Built through bindView, which throws if any required child view is missing.
     */
    private val binding by viewBinding(::bindView)

    private val viewModel by viewModels<PetsListViewModel>()
    /**
     * This adapter is set on the RecyclerView in onViewCreated and receives the states emitted by
     * adapterFlow.
     */
    private val adapter by fragmentProperty { RecyclerAdapter() }

    override fun getLayoutId() = R.layout.fragment_pets_list

    override fun getViewModel() = viewModel

    override fun getDefaultWindowBackground(): Int = R.color.baselight5

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.PetsListFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding){
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(PetsListDecoration())
            // With no item animator, list updates from adapterFlow are applied without change
            // animations.
            recyclerView.itemAnimator = null
        }

        // Each flow gets its own launch because collect suspends for as long as its flow runs. A
        // single coroutine could not move on to collect the next flow.
        with(viewModel) {
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // repeatOnLifecycle starts the block when the view reaches STARTED and cancels
                    // it when the view falls below STARTED. On the next start it collects from the
                    // beginning again.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delegate.listFlow.collect { binding.toolbar.bindState(it) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delegate.stateFlow.collect { binding.request.bindState(it) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delegate.eventFlow.collect { binding.addButton.bindState(it) }
                    }
                }
            }
            // The adapter is read once into a local, so the collector uses that reference instead
            // of going through the property delegate on each emission.
            val listAdapter = adapter
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delegate.adapterFlow.collect { listAdapter.bindState(it) }
                    }
                }
            }
        }

    }

    /**
     * Looks up each required child in a fixed order and keeps id set to the view being searched,
     * so the final throw names the first one that is absent. For example, if the app bar and add
     * button are found but the buttons container is not, the message reports
     * pets_list_buttons_container. A view of the wrong type throws ClassCastException from its
     * cast instead of returning null.
     */
    private fun bindView(root: View): PetsListBinding {
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.pets_list_abl
        val appBar = ViewBindings.findChildViewById(root, R.id.pets_list_abl) as AppBarLayout?
        if (appBar != null) {
            id = R.id.pets_list_add_btn
            val addButton = ViewBindings.findChildViewById(root, R.id.pets_list_add_btn) as ButtonItemView?
            if (addButton != null) {
                id = R.id.pets_list_buttons_container
                val buttonsContainer = ViewBindings.findChildViewById(root, R.id.pets_list_buttons_container) as LinearLayout?
                if (buttonsContainer != null) {
                    id = R.id.pets_list_ctl
                    // The collapsing toolbar is only checked for presence; it is not passed into
                    // PetsListBinding.
                    if ((ViewBindings.findChildViewById(root, R.id.pets_list_ctl) as CollapsingToolbarLayout?) != null) {
                        id = R.id.pets_list_request
                        val request = ViewBindings.findChildViewById(root, R.id.pets_list_request) as BigProgressErrorView?
                        if (request != null) {
                            id = R.id.pets_list_rv
                            val recyclerView = ViewBindings.findChildViewById(root, R.id.pets_list_rv) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.pets_list_tb
                                val toolbar = ViewBindings.findChildViewById(root, R.id.pets_list_tb) as AppBarItemView?
                                if (toolbar != null) {
                                    id = R.id.pets_list_terms_of_promotions_btn
                                    val termsOfPromotionsButton =
                                        ViewBindings.findChildViewById(root, R.id.pets_list_terms_of_promotions_btn) as DmTextItemView?
                                    if (termsOfPromotionsButton != null) {
                                        id = R.id.pets_list_title
                                        val title = ViewBindings.findChildViewById(root, R.id.pets_list_title) as DmTextView?
                                        if (title != null) {
                                            // The root is cast to CoordinatorLayout, so a layout
                                            // with any other root type throws here even when every
                                            // child exists.
                                            return PetsListBinding(
                                                root as CoordinatorLayout,
                                                appBar, addButton, buttonsContainer, request,
                                                recyclerView, toolbar, termsOfPromotionsButton, title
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
        // Reached only when some lookup returned null. getResourceName turns the last id tried
        // into its name for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
