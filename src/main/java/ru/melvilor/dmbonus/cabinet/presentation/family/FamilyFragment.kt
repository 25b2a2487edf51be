/*
 * Hosts the family section of the cabinet, putting one of four content views into the content
 * container depending on what the view model's familyState emits. Request state and toolbar state
 * are collected alongside it while the view is at least STARTED. Each content view is built on
 * first use, reused and rebound on later emissions, and dropped in onDestroyView. The view model's
 * family status receiver is registered in onResume and unregistered in onPause, so it listens only
 * while the screen is resumed.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyInfoView
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyInviteView
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyItem
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyNewInvitationView
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyPromoView
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.addBackCallback
import ru.melvilor.dmbonus.zoo.R

/**
 * Shows one of four family screens in familyContentContainer, switching whenever the view model's
 * familyState emits.
 */
class FamilyFragment : HiltFamilyFragment(), ScreenMarker {

    override val viewModel by viewModels<FamilyViewModel>()
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.Family
    override val layoutRes get() = R.layout.fragment_cabinet_family
    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    /**
     * Cached for one view lifecycle; nulled in onDestroyView so a recreated view builds fresh
     * instances with its new context.
     */
    internal var promoView: FamilyPromoView? = null
    var inviteView: FamilyInviteView? = null
    var infoView: FamilyInfoView? = null
    internal var newInvitationView: FamilyNewInvitationView? = null

    var animator: ValueAnimator? = null
    var progressView: BigProgressErrorView? = null
    var familyContentContainer: ViewGroup? = null
    var toolbar: DmToolbarView? = null
    var confettiView: LottieAnimationView? = null
    var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Enabled from construction and forwards every back press to the view model; it is removed in
     * onDestroyView before the next view registers it again.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    /**
     * Resets the request state to Idle when an animation it is attached to ends; onDestroyView
     * detaches it from confettiView.
     */
    val confettiListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            viewModel.updateRequestState(RequestState.Idle, false)
        }
    }

    override fun onDestroyView() {
        promoView = null
        inviteView = null
        infoView = null
        newInvitationView = null
        backCallback.remove()
        confettiView?.removeAnimatorListener(confettiListener)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(viewModel.broadcastHelper.context)
            .unregisterReceiver(viewModel.familyStatusReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume so a grant made while the screen was away is picked up; this
        // check only ever sets the flag to true.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            viewModel.hasContactsPermission = true
        }
        val filter = IntentFilter("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED")
        viewModel.broadcastHelper.register(viewModel.familyStatusReceiver, filter)
    }

    override fun onStop() {
        super.onStop()

        // Stops a running cross-fade; ValueAnimator.cancel also delivers onAnimationEnd to its
        // listeners, including the one added in showContent.
        animator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressView = view.findViewById(R.id.family_big_progress)
        familyContentContainer = view.findViewById(R.id.family_page_content)
        toolbar = view.findViewById(R.id.family_promocodes_toolbar)
        confettiView = view.findViewById(R.id.family_confetti)
        refreshLayout = view.findViewById(R.id.family_refresh)
        val fragmentContainer = view.findViewById<ConstraintLayout>(R.id.family_main_container)

        refreshLayout?.setOnRefreshListener { viewModel.refresh() }

        addBackCallback(backCallback)

        // collect does not return while the flow is active, so each flow gets its own coroutine;
        // repeatOnLifecycle cancels collection below STARTED and restarts it on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.familyState.collect { familyState ->
                    when (familyState) {
                        is FamilyItem.PromoState -> {
                            hideKeyboard()
                            // showContent runs before bindState, so the view is already attached
                            // when it receives the state.
                            if (promoView == null) promoView = FamilyPromoView(requireContext())
                            promoView?.let { showContent(it, true) }
                            promoView?.bindState(familyState)
                        }
                        is FamilyItem.InviteState -> {
                            if (inviteView == null) inviteView = FamilyInviteView(requireContext())
                            inviteView?.let { showContent(it, true) }
                            inviteView?.bindState(familyState)
                        }
                        is FamilyItem.InfoState -> {
                            hideKeyboard()
                            if (infoView == null) infoView = FamilyInfoView(requireContext())
                            // Only InfoState decides per emission whether to animate; the other
                            // three states always ask for a cross-fade.
                            infoView?.let { showContent(it, familyState.withAnimation) }
                            infoView?.bindState(familyState)
                        }
                        is FamilyItem.NewInvitationState -> {
                            if (newInvitationView == null) newInvitationView = FamilyNewInvitationView(requireContext())
                            newInvitationView?.let { showContent(it, true) }
                            newInvitationView?.bindState(familyState)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            FamilyRequestStateCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                viewModel.requestState,
                this@FamilyFragment
            ).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ToolbarStateCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                viewModel.toolbarState,
                this@FamilyFragment
            ).collect()
        }

        arguments?.let {
            viewModel.start(it)
        } ?: run {
            viewModel.start()
        }
    }

    // Cross-fades from the current child to [view] when animated, otherwise swaps it in directly.
    fun showContent(view: ConstraintLayout, animation: Boolean) {
        // Three cases: a view of a different class is shown and animation is wanted, so the new
        // view is faded in over the old one; the container is empty or animation is off, so it is
        // cleared and the view added at full alpha; otherwise a view of the same class is already
        // shown and nothing changes. For example, a second InviteState leaves the attached
        // FamilyInviteView in place and only rebinds it.
        if (familyContentContainer?.childCount.orZeroInt() > 0
            && !view.javaClass.isInstance(familyContentContainer?.getChildAt(0)) && animation
        ) {
            val viewOld = familyContentContainer?.getChildAt(0)
            // Removing first keeps addView from throwing if the view is still a child here, and
            // appending puts it last so it draws above the old view.
            familyContentContainer?.removeView(view)
            familyContentContainer?.addView(view)
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // Runs from 0 to 1 over the platform's medium animation time; both listeners
                // receive the old and new views.
                duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                addUpdateListener(
                    FamilyAlphaUpdateListener(viewOld, view)
                )
                addListener(
                    FamilyAnimationListener(this@FamilyFragment, viewOld, view)
                )
                start()
            }
        } else if (familyContentContainer?.childCount.orZeroInt() == 0 || !animation) {
            familyContentContainer?.removeAllViews()
            // addView throws if the view still has a parent, so it is detached first; alpha is
            // reset in case an earlier cross-fade left it lower.
            if (view.parent != null) (view.parent as ViewGroup).removeView(view)
            view.alpha = 1f
            familyContentContainer?.addView(view)
        }
    }

}
