/*
 * Runs a bottom-sheet screen for choosing a basket variant, with a horizontal pager of cards in an
 * expandable panel above scroll content that subclasses supply. onCreateView finds the views and
 * wires the pager and the expander helper. It then subscribes to the view model's LiveData and
 * flows, and calls start last, so every observer is in place before the first emission. Reported
 * card heights raise a stored maximum, which sets the pager height in the start constraint set and
 * animates the sheet's peek height, with the nearest-shop block adding to that height. Back
 * presses and touches on the fade view go to the expander helper first, and backPress runs only
 * when the helper does not handle them.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.a0_2
import ru.melvilor.dmbonus.analytics.Analytics
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.relex.circleindicator.CircleIndicator2
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.ui.DMExpanderHelper
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.toPx

/**
 * Subclasses provide the view model, the content placed behind the sheet and the action for a back
 * press that the sheet does not handle.
 */
abstract class BasketSelectVariantFragment<T : BasketSelectVariantViewModel> : BaseFragment() {

    /**
     * Called on every view creation, before the adapter exists, with the frame that sits behind
     * the sheet.
     */
    abstract fun fillScrollContent(holder: ViewGroup)

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketSelectVariants

    override val layoutId: Int?
        get() = R.layout.basket_select_variant_fragment

    abstract val viewModel: T

    private lateinit var dots: CircleIndicator2
    private lateinit var toolbar: DmToolbarView
    private lateinit var next: BigButtItemView
    private lateinit var pager: RecyclerView
    private lateinit var top: CoordinatorLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var nearestShop: CheckoutShopItemView
    private lateinit var progressError: BigProgressErrorView
    private lateinit var bottom: MotionLayout
    private lateinit var backFade: View
    lateinit var scrollContent: FrameLayout

    /**
     * Largest positive card height seen for the current view. It only grows: reports of 300 then
     * 280 leave it at 300. onDestroyView resets it so a recreated view measures again.
     */
    private var maxCardHeight = 0

    private var dmExpanderHelper = DMExpanderHelper()

    override val defaultWindowBackground get() = R.color.colorWhite

    private lateinit var adapter: RecyclerAdapter
    private val snapHelper = a0_2()
    /**
     * Empty at first, so the pager shows no pages until recyclerState emits.
     */
    private var items: List<BasketSelectVariantItem.State> = ArrayList()

    fun bindRecyclerAction(recyclerAction: RecyclerAction) {
        adapter.bindAction(recyclerAction)
    }

    fun bindRecyclerState(recyclerState: List<RecyclerItem>) {
        adapter.bindState(recyclerState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        dots = view.findViewById(R.id.basket_select_variant_dots)
        toolbar = view.findViewById(R.id.basket_select_variant_toolbar)
        next = view.findViewById(R.id.basket_select_variant_next)
        pager = view.findViewById(R.id.basket_select_variant_bottom_pager)
        top = view.findViewById(R.id.basket_select_variant_top)
        appBar = view.findViewById(R.id.basket_select_variant_appbar_layout)
        nearestShop = view.findViewById(R.id.basket_select_variant_nearest_shop)
        progressError = view.findViewById(R.id.basket_select_variant_progress_error)
        bottom = view.findViewById(R.id.basket_select_variant_bottom)
        backFade = view.findViewById(R.id.basket_select_variant_back_fade)
        scrollContent = view.findViewById(R.id.basket_select_variant_scroll_content)

        // Stays hidden until nextButt emits a non-null state.
        next.visibility = View.GONE

        // Raises the pager in its parent's drawing order so it stays above its siblings.
        pager.bringToFront()
        pager.setHorizontalFadingEdgeEnabled(false)
        fillScrollContent(scrollContent)

        (pager.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        adapter = RecyclerAdapter()
        pager.adapter = adapter
        pager.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        bindRecyclerState(items)

        // Returning the helper's result consumes the touch only when the helper handled a back
        // step; otherwise the touch passes through.
        backFade.setOnTouchListener { v, event ->
            return@setOnTouchListener dmExpanderHelper.handleBack()
        }

        // The final callback is empty, so the helper gets no extra action from this screen.
        dmExpanderHelper.doWith(
            bottom, pager, dots, backFade, 152.dpToPx(),
            {}
        )

        // The sheet starts collapsed on every view creation.
        dmExpanderHelper.hide()

        // Tied to viewLifecycleOwner, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!dmExpanderHelper.handleBack()) {
                    backPress()
                }
            }
        })

        // The first component of the pair is ignored; only a height that is positive and above the
        // current maximum triggers a new layout.
        viewModel.cardSize.observe(viewLifecycleOwner) { (_, newHeight) ->
            if (newHeight > 0 && newHeight > maxCardHeight) {
                maxCardHeight = newHeight
                initHeights(newHeight)
            }
        }

        // A null list is ignored. The indicator is rewired on each non-empty emission, and its
        // scroll listener is removed before being added so the pager never holds it twice.
        viewModel.recyclerState.observe(viewLifecycleOwner) { list ->
            list?.let {
                bindRecyclerState(it)
                if (it.isNotEmpty()) {
                    // attach the page indicator to the pager and its snap helper
                    dots.H = pager
                    dots.I = snapHelper
                    dots.F = -1
                    dots.c()
                    pager.removeOnScrollListener(dots.J)
                    pager.addOnScrollListener(dots.J)
                }
            }
        }

        viewModel.nearestStoreState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                nearestShop.bindState(state)
                setNearestShopVisibility(true)
                // The delay gives the nearest-shop view time to lay out, so that initHeights reads
                // a non-zero height for it and counts it in the peek height.
                view.postDelayed({
                    initHeights(maxCardHeight)
                }, NEAREST_SHOP_SHOW_ANIMATION_DELAY)
            } else {
                setNearestShopVisibility(false)
            }
        }

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and null
        // toolbar states are skipped.
        viewModel.basketListToolbar.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            state?.let { toolbar.bindState(it) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.nextButt.observe(viewLifecycleOwner) { btnState ->
            if (btnState != null) {
                next.visibility = View.VISIBLE
                next.bindState(btnState)
            } else {
                next.visibility = View.GONE
            }
        }

        // Only an explicit false collapses the sheet completely; true and null do nothing here.
        viewModel.bootomVisibility.observe(viewLifecycleOwner) { expanded ->
            if (expanded != null && !expanded) dmExpanderHelper.hideComplete()
        }
        // Any state other than Idle locks dragging and shows the progress/error view. Every state,
        // Idle included, is still bound to that view.
        viewModel.requestState.observe(viewLifecycleOwner) { requestState ->
            if (requestState is RequestState.Idle) {
                dmExpanderHelper.isDraggable(true)
                progressError.visibility = View.GONE
            } else {
                dmExpanderHelper.isDraggable(false)
                progressError.visibility = View.VISIBLE
            }
            progressError.bindState(requestState)
        }
        // A null value leaves the sheet as it is.
        viewModel.expander.observe(viewLifecycleOwner) { expanded ->
            if (expanded == true) {
                dmExpanderHelper.expand()
            } else if (expanded == false) {
                dmExpanderHelper.hide()
            }
        }
        // A missing arguments bundle is replaced by an empty one, so start never receives null.
        viewModel.start(arguments ?: Bundle())

        return view
    }

    abstract fun backPress()

    private fun setNearestShopVisibility(isVisible: Boolean) {
        // Visibility is written into the motion layout's start constraint set rather than onto the
        // view itself, because the constraint set governs the view's visibility inside that
        // layout.
        val constraintSetStart = bottom.p(ru.melvilor.dmbonus.ui.R.id.start)
        constraintSetStart.i(R.id.basket_select_variant_nearest_shop).c.b = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        constraintSetStart.b(bottom) /*to force constraintLayout to update*/
    }

    companion object {

        /**
         * Duration of the peek-height animation, in milliseconds.
         */
        private const val PEEK_HEIGHT_ANIMATION_DURATION = 400L

        /**
         * Delay before the nearest-shop view is measured again, in milliseconds.
         */
        private const val NEAREST_SHOP_SHOW_ANIMATION_DELAY = 500L
    }

    /**
     * Peek height equals the pager height, plus the shop block, plus 46f.toPx(). The shop block is
     * its measured height plus 16.dpToPx(), or 0 if the view has not been measured. Example with
     * 16.dpToPx() = 48 and 46f.toPx() = 138: a pager of 600 and a shop of 200 give 600 + 248 + 138
     * = 986.
     */
    private fun initHeights(pagerHeight: Int) {
        val constraintSetStart = bottom.p(ru.melvilor.dmbonus.ui.R.id.start)
        constraintSetStart.i(R.id.basket_select_variant_bottom_pager).e.d = pagerHeight

        var nearestShopHeight = nearestShop.height
        if (nearestShopHeight != 0) {
            nearestShopHeight += 16.dpToPx()
        }

        val currentPeekHeight = DMBottomSheetBehaviour.from(bottom).peekHeight
        val peekHeight = pagerHeight + nearestShopHeight + 46f.toPx()
        animatePeekHeight(currentPeekHeight, peekHeight, nearestShopHeight)
    }

    /**
     * Animates the sheet's peek height from its current value to the target over 400 ms. The
     * bottom padding of the scroll content is set to the shop block height only when the animation
     * ends, so the content does not jump while the sheet moves.
     */
    private fun animatePeekHeight(from: Int, to: Int, scrollContentPadding: Int) {
        val behavior = DMBottomSheetBehaviour.from(bottom)
        val anim = ValueAnimator.ofInt(from, to)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = PEEK_HEIGHT_ANIMATION_DURATION
        anim.addUpdateListener { animation ->
            behavior.peekHeight = animation.animatedValue as Int
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                scrollContent.setPadding(0, 0, 0, scrollContentPadding)
            }
        })
        anim.start()
    }

    /**
     * The sheet is collapsed whenever the screen is paused.
     */
    override fun onPause() {
        dmExpanderHelper.hide()
        super.onPause()
    }

    /**
     * Clears the helper and resets the maximum height, so the next view starts from zero and
     * accepts the first positive card height it is given.
     */
    override fun onDestroyView() {
        dmExpanderHelper.hide()
        dmExpanderHelper.clear()
        maxCardHeight = 0
        super.onDestroyView()
    }
}
