/*
 * Shows the screen for a deep discount that has ended. Its layout comes from the base host, and it
 * looks up its child views once the view exists. It then mirrors five view-model flows onto those
 * views: toolbar, description text, subscribe button, catalog button and loading spinner, each
 * with its own lifecycle-bound collector. The view references exist only between onViewCreated and
 * onDestroyView, so every write to them uses a null-safe call.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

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
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountEndedFragment : BasePresentationFragmentHost() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DeepDiscountEndedFragment

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes while the
     * views are rebuilt.
     */
    override val viewModel: DeepDiscountViewModel2 by viewModels()

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val layoutRes: Int
        get() = R.layout.deep_discount_ended

    var toolbar: DmToolbarView? = null
    var descriptionView: TextView? = null
    var imageView: ImageView? = null
    var subscribeButton: ButtonItemView? = null
    var goCatalogButton: ButtonItemView? = null
    var loadingIndicator: CircularProgressIndicator? = null

    /**
     * Clears the view references because the fragment can outlive its view, and keeping them would
     * hold the destroyed hierarchy.
     */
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

        hideKeyboard()
        // Runs before the collectors start because they write to these fields and would skip every
        // update while the fields are still null.
        initViews(view)

        with(viewModel) {
            // Each flow is collected only while the view lifecycle is at least STARTED
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // Each flow gets its own coroutine so that one collector cannot block another.
                    // repeatOnLifecycle cancels collection on stop and starts a fresh collect on
                    // the next start.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        toolbarStateFlow.collect { state -> state?.let { toolbar?.bindState(it) } }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        titleFlow.collect { descriptionView?.text = it }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // A null state hides the subscribe button, and a non-null state shows the
                        // button and binds it.
                        subscribeButtonFlow.collect { state ->
                            subscribeButton?.isVisible = state != null
                            state?.let { subscribeButton?.bindState(it) }
                        }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Unlike the subscribe button, a null state here leaves the catalog button
                        // visible with its last binding.
                        catalogButtonFlow.collect { state -> state?.let { goCatalogButton?.bindState(it) } }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The spinner shows for every request state except Idle.
                        requestStateFlow.collect { loadingIndicator?.isVisible = it !is RequestState.Idle }
                    }
                }
            }
        }
    }

    /**
     * findViewById returns null for an id it does not find, and the null-safe writes above then
     * skip that view.
     */
    private fun initViews(view: View) {
        toolbar = view.findViewById(R.id.deep_discount_enden_toolbar)
        descriptionView = view.findViewById(R.id.deep_discount_enden_desc)
        imageView = view.findViewById(R.id.deep_discount_enden_image)
        subscribeButton = view.findViewById(R.id.deep_discount_enden_subscribe)
        goCatalogButton = view.findViewById(R.id.deep_discount_enden_go_catalog)
        loadingIndicator = view.findViewById(R.id.deep_discount_loading)
    }
}
