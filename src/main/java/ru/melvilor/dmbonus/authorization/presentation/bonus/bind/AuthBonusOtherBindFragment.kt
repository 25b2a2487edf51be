/*
 * Shows a screen whose views are bound by hand from the inflated layout and then fed by a view
 * model. The binding delegate looks up each child by id in a fixed order, then either builds the
 * binding or throws with the resource name of the first id it failed to find. In onViewCreated,
 * the app bar's offset listener is wired to the toolbar and title first. Then six collectors, one
 * per view-model flow, push each non-null state into its matching view. Every collector runs only
 * while the view lifecycle is at least STARTED, and it is restarted when the view returns there.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthBonusOtherBindBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.zoo.R

class AuthBonusOtherBindFragment : BaseBindingFragment<AuthBonusOtherBindViewModel>() {
    override val layoutId: Int = R.layout.fragment_auth_bonus_ohter_bind_view
    override val defaultWindowBackground: Int = R.color.baselight5

    // Binds the root view; every child view (including the collapsing toolbar) is required
    private val binding: AuthBonusOtherBindBinding by viewBinding {
        // The id is reassigned before each lookup so that, when a lookup returns null, it still
        // holds the id of the view that was missing; the error at the end reads it.
        var id = R.id.auth_bonus_other_bind_action_view
        val actionView = ViewBindings.findChildViewById<DmTextItemView>(it, id)
        if (actionView != null) {
            id = R.id.auth_bonus_other_bind_appbar_view
            val appbarView = ViewBindings.findChildViewById<AppBarLayout>(it, id)
            if (appbarView != null) {
                id = R.id.auth_bonus_other_bind_button_view
                val buttonView = ViewBindings.findChildViewById<ButtonItemView>(it, id)
                if (buttonView != null) {
                    id = R.id.auth_bonus_other_bind_collapsing_view
                    // The collapsing toolbar is checked for presence but not kept, because the
                    // binding constructor below takes no argument for it.
                    if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(it, id) != null) {
                        id = R.id.auth_bonus_other_bind_progress_view
                        val progressView = ViewBindings.findChildViewById<ProgressFullView>(it, id)
                        if (progressView != null) {
                            id = R.id.auth_bonus_other_bind_subtitle_view
                            val subtitleView = ViewBindings.findChildViewById<DmTextItemView>(it, id)
                            if (subtitleView != null) {
                                id = R.id.auth_bonus_other_bind_title_view
                                val titleView = ViewBindings.findChildViewById<DmTextItemView>(it, id)
                                if (titleView != null) {
                                    id = R.id.auth_bonus_other_bind_toolbar_view
                                    val toolbarView = ViewBindings.findChildViewById<AppBarItemView>(it, id)
                                    if (toolbarView != null) {
                                        // The root is cast to FrameLayout, so a root of another
                                        // view type fails here with a ClassCastException instead
                                        // of the missing-view error.
                                        return@viewBinding AuthBonusOtherBindBinding(
                                            it as FrameLayout,
                                            actionView,
                                            appbarView,
                                            buttonView,
                                            progressView,
                                            subtitleView,
                                            titleView,
                                            toolbarView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if every view before the
        // toolbar is found but the toolbar is missing, id still holds the toolbar id and its
        // resource name ends up in the message.
        val resourceName = it.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The viewModels() delegate scopes the view model to this fragment and creates it lazily on
     * first access, so it outlives configuration changes of the view.
     */
    override val viewModel: AuthBonusOtherBindViewModel by viewModels()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetBindBonusCardStatus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Hands the toolbar and title views to the app bar's offset-listener setup before any
            // state is collected.
            authBonusOtherBindAppbarView.initOffsetListener(
                authBonusOtherBindToolbarView,
                authBonusOtherBindTitleView
            )

            // Scoped to viewLifecycleOwner rather than the fragment, so collection ends when the
            // view is destroyed; repeatOnLifecycle cancels the block below STARTED and relaunches
            // it on return, re-collecting from the flow's current value.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Because of filterNotNull, a null emission leaves the toolbar showing its
                    // last state instead of clearing it.
                    viewModel.appBarItemFlow.filterNotNull().collect {
                        authBonusOtherBindToolbarView.bindState(it)
                    }
                }
            }

            // Each flow gets its own coroutine because collect suspends until cancellation; a
            // second collect placed in the same block would never start.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.titleItemFlow.filterNotNull().collect {
                        authBonusOtherBindTitleView.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The subtitle keeps the same null-skipping rule as the other views, even
                    // though its flow is named as a state flow.
                    viewModel.subtitleStateFlow.filterNotNull().collect {
                        authBonusOtherBindSubtitleView.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.buttonItemFlow.filterNotNull().collect {
                        authBonusOtherBindButtonView.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.actionItemFlow.filterNotNull().collect {
                        authBonusOtherBindActionView.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The request state drives the full-screen progress view; this is the last of
                    // the six independent collectors, and their relative start order carries no
                    // meaning.
                    viewModel.requestStateFlow.filterNotNull().collect {
                        authBonusOtherBindProgressView.bindState(it)
                    }
                }
            }
        }
    }
}
