/*
 * Shows the "deep discount ended" screen, with all of its content taken from
 * DeepDiscountEndedViewModel. View references are looked up in onViewCreated and dropped in
 * onDestroyView, so the fragment never keeps a destroyed view hierarchy. Five coroutines each
 * collect one of the view model's state flows while the view lifecycle is at least STARTED, and
 * each writes the latest value into its own view. A null value means the state has not been set
 * yet and is skipped, except for the subscribe button, which is hidden on null.
 */
package ru.melvilor.dmbonus.legacy.presentation.deepdiscount

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.initFragment
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountEndedFragment : BaseFragment() {

    /**
     * The delegate creates the view model lazily, scoped to this fragment, and both the viewModel
     * override and onViewCreated read this same instance.
     */
    private val viewModelLazy = viewModels<DeepDiscountEndedViewModel>()

    override val layoutId: Int get() = R.layout.deep_discount_ended
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.DeepDiscountEndedFragment
    /**
     * Hands the same instance to the base class under its base type, so base-class logic and the
     * collectors below act on one view model.
     */
    override val viewModel: BaseViewModel get() = viewModelLazy.value
    override val defaultWindowBackground: Int get() = R.color.baselight5

    /**
     * These references are nullable and reset in onDestroyView because the fragment can outlive
     * its view, for example while on the back stack.
     */
    var toolbar: DmToolbarView? = null
    var descriptionView: TextView? = null
    var imageView: ImageView? = null
    var subscribeButton: BigButtItemView? = null
    var goCatalogButton: BigButtItemView? = null
    var loadingIndicator: CircularProgressIndicator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        descriptionView = null
        imageView = null
        subscribeButton = null
        goCatalogButton = null
        loadingIndicator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(this)

        toolbar = view.findViewById(R.id.deep_discount_enden_toolbar)
        descriptionView = view.findViewById(R.id.deep_discount_enden_desc)
        imageView = view.findViewById(R.id.deep_discount_enden_image)
        subscribeButton = view.findViewById(R.id.deep_discount_enden_subscribe)
        goCatalogButton = view.findViewById(R.id.deep_discount_enden_go_catalog)
        loadingIndicator = view.findViewById(R.id.deep_discount_loading)

        // Resolved once so that all five collectors share one instance.
        val vm = viewModelLazy.value
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the view drops below STARTED and relaunches
            // it on return, and a StateFlow replays its current value at once, so views are
            // rebound after each restart.
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.toolbarState.collect { state ->
                    if (state != null) toolbar?.bindState(state)
                }
            }
        }
        val descriptionOwner = viewLifecycleOwner
        descriptionOwner.lifecycleScope.launch {
            descriptionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.descriptionFlow.collect { text ->
                    descriptionView?.text = text
                }
            }
        }
        val subscribeOwner = viewLifecycleOwner
        subscribeOwner.lifecycleScope.launch {
            subscribeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null hides the button. For example, for a subscribed user the view model sets
                // this state to null, so only the catalog button remains.
                vm.subscribeStateFlow.collect { state ->
                    subscribeButton?.isVisible = state != null
                    if (state != null) subscribeButton?.bindState(state)
                }
            }
        }
        val catalogOwner = viewLifecycleOwner
        catalogOwner.lifecycleScope.launch {
            catalogOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.catalogStateFlow.collect { state ->
                    if (state != null) goCatalogButton?.bindState(state)
                }
            }
        }
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The spinner is visible only while the request is in Progress, and Idle hides it.
                vm.requestStateFlow.collect { state ->
                    loadingIndicator?.isVisible = state is RequestState.Progress
                }
            }
        }
    }
}
