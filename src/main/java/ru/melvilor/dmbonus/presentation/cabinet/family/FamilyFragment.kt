/*
 * Shows a family screen that swaps one of four page views inside a single container as the view
 * model emits page states. onViewCreated looks up the views, subscribes to pageState, commonState
 * and toolbarState, and only then starts the view model, so the first emissions are observed. Each
 * bind method creates its page view on first use, passes it through prepareView to cross-fade from
 * the current page, then binds the state. commonState drives pull-to-refresh, the full-screen
 * progress view and confetti, while pageAnimator is shared and canceled before each page switch
 * and in onStop.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melvilor.dmbonus.analytics.Analytics
import com.airbnb.lottie.LottieAnimationView
import extensions.FlowObserver
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.family.FamilyInfoView
import ru.melvilor.dmbonus.ui.family.FamilyInviteView
import ru.melvilor.dmbonus.ui.family.FamilyItem
import ru.melvilor.dmbonus.ui.family.FamilyNewInvitationView
import ru.melvilor.dmbonus.ui.family.FamilyPromoView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class FamilyFragment : Hilt_FamilyFragment() {

    override val viewModel by viewModels<FamilyViewModel>()

    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var toolbar: DmToolbarView
    private lateinit var bigProgressBar: BigProgressErrorView
    private lateinit var confetti: LottieAnimationView

    private lateinit var pageContentContainer: ViewGroup

    /**
     * Page views are created lazily and reused afterwards, so revisiting a page binds new state
     * into the same instance.
     */
    private var infoView: FamilyInfoView? = null
    private var newInvitationView: FamilyNewInvitationView? = null
    private var inviteView: FamilyInviteView? = null
    private var promoView: FamilyPromoView? = null

    /**
     * Kept so prepareView and onStop can cancel a fade that is still running.
     */
    private var pageAnimator: ValueAnimator? = null

    private fun animatePageChange(
        prevPage: View,
        nextPage: View,
    ) {
        // Fades prevPage out and nextPage in over the platform medium animation time; both pages
        // sit in the container during the fade.
        pageAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            addUpdateListener { p ->
                val value = p.getAnimatedValue() as Float
                prevPage.alpha = 1f - value
                nextPage.alpha = value
            }
            addListener(object : AnimatorListenerAdapter() {
                // A canceled fade can stop halfway, so the incoming page is forced fully opaque
                // while the outgoing one is still removed.
                override fun onAnimationCancel(animator: Animator) {
                    pageContentContainer.removeView(prevPage)
                    nextPage.alpha = 1F
                }

                override fun onAnimationEnd(animator: Animator) {
                    pageContentContainer.removeView(prevPage)
                }
            })
            start()
        }
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.Family

    override val layoutId: Int?
        get() = R.layout.fragment_cabinet_family

    override fun getDefaultWindowBackground() = R.color.colorWhite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        // Arguments are handed to the view model when present, otherwise it starts with no input.
        if (arguments != null) viewModel.start(arguments!!) else viewModel.start()
    }

    private fun initViews(rootView: View) {
        bigProgressBar = rootView.findViewById(R.id.family_big_progress)
        pageContentContainer = rootView.findViewById(R.id.family_page_content)
        toolbar = rootView.findViewById(R.id.family_promocodes_toolbar)
        confetti = rootView.findViewById(R.id.family_confetti)

        refresh = rootView.findViewById(R.id.family_refresh)
        // The gesture runs whatever refresh action the latest common state holds; when it is null
        // the gesture triggers nothing.
        refresh.setOnRefreshListener { viewModel.commonState.value.refreshAction?.invoke() }
    }

    private val CONFETTI_SIZE = 800F

    private fun setConfettiScale() {
        // Fits the 800-unit confetti to the refresh layout height, for example a height of 1600 px
        // gives a scale of 2.
        val scale = refresh.getHeight() / CONFETTI_SIZE
        confetti.setScaleX(scale)
        confetti.setScaleY(scale)
    }

    private fun observeData() {
        with(viewModel) {
            FlowObserver.observe(pageState, lifecycleScope) { state ->
                when (state) {
                    is FamilyItem.PromoState -> bindPromo(state)
                    is FamilyItem.InviteState -> bindInvitePage(state)
                    is FamilyItem.InfoState -> bindInfoPage(state)
                    is FamilyItem.NewInvitationState -> bindNewInvitationPage(state)
                }
            }
            FlowObserver.observe(commonState, lifecycleScope) { state ->
                val isLoading = state.loadState is RequestState.Progress
                // While the pull spinner is already showing, a Progress state is skipped so the
                // big progress view does not cover the page; any other state stops the spinner.
                if (refresh.isRefreshing && isLoading) return@observe
                refresh.isRefreshing = false
                // The big progress view is hidden only for Idle and shown for every other load
                // state.
                if (state.loadState is RequestState.Idle) ViewUtils.gone(bigProgressBar) else ViewUtils.visible(bigProgressBar)
                bigProgressBar.bindState(state.loadState)
                if (state.needConfetti) {
                    setConfettiScale()
                    confetti.playAnimation()
                }
            }
            FlowObserver.observe(toolbarState, lifecycleScope) { state ->
                if (state != null) toolbar.bindState(state)
            }
        }
    }

    private fun prepareView(
        view: View,
        animate: Boolean = true,
    ) {
        // Canceling first runs onAnimationCancel, which removes the outgoing page, so child 0 is
        // then the page currently on screen.
        pageAnimator?.cancel()
        // A view still attached to another parent cannot be added, so it is detached first.
        if (view.parent !== pageContentContainer) (view.parent as? ViewGroup)?.removeView(view)
        // Fades only when there is a current page of a different class; rebinding the same page
        // type skips the animation.
        if (animate && pageContentContainer.childCount > 0 && !view::class.java.isInstance(pageContentContainer.getChildAt(0))) {
            val firstChild = pageContentContainer.getChildAt(0)

            // Removing then re-adding places the view last, drawn above the page it fades over.
            pageContentContainer.removeView(view)
            pageContentContainer.addView(view)
            animatePageChange(firstChild, view)
            return
        }

        // The non-animated path clears the container before adding; with animate true and a
        // same-class page present, nothing is added and the existing view stays.
        if (pageContentContainer.childCount == 0 || !animate) {
            if (!animate) {
                pageContentContainer.removeAllViews()
            }
            view.alpha = 1f
            pageContentContainer.addView(view)
        }
    }

    private fun bindPromo(state: FamilyItem.PromoState) {
        KeyboardUtils.hideKeyboard(this)
        if (promoView == null) {
            promoView = FamilyPromoView(requireContext())
        }
        with(promoView!!) {
            prepareView(this)
            bindState(state)
        }
    }

    private fun bindInvitePage(state: FamilyItem.InviteState) {
        if (inviteView == null) {
            inviteView = FamilyInviteView(requireContext())
        }
        with(inviteView!!) {
            prepareView(this)
            bindState(state)
        }
    }

    private fun bindNewInvitationPage(state: FamilyItem.NewInvitationState) {
        if (newInvitationView == null) {
            newInvitationView = FamilyNewInvitationView(requireContext())
        }
        with(newInvitationView!!) {
            prepareView(this)
            bindState(state)
        }
    }

    private fun bindInfoPage(state: FamilyItem.InfoState) {
        KeyboardUtils.hideKeyboard(this)
        if (infoView == null) {
            infoView = FamilyInfoView(requireContext())
        }

        with(infoView!!) {
            // Only the info page lets its state decide whether the switch is animated.
            prepareView(this, state.withAnimation)
            bindState(state)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted while the screen was in the background
        // is reported.
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            viewModel.onContactsPermissionsGranted()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
        // Canceling here also removes any outgoing page left over from an unfinished fade.
        pageAnimator?.cancel()
    }
}
