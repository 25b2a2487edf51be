/*
 * Shows the shopping basket as a RecyclerView and keeps the app bar, floating checkout button,
 * postpone-all checkbox, favorites counter and progress/error views in step with state streams
 * from BasketListViewModel. Data flows one way: each view-model stream is observed with the view
 * lifecycle and handed to a bind method, while user input (swipe refresh, the postpone-all
 * checkbox, an ad banner's first appearance) goes back as view-model calls. onCreateView must look
 * up every view before any observer can fire. The app bar's collapse offset drives the title scale
 * and the background fade, and the fade runs only while changeAppBarColor is set by
 * updateAppBarColor.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.abs

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.adsbasket.AdsBasket
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew
import ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounter
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounterView
import ru.melvilor.dmbonus.ui.giftcarditem.GiftCardItem
import ru.melvilor.dmbonus.ui.gooditembasket.GoodBasketItem
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.setBottomMargin

import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Hilt injects nav into this fragment and supplies the view model obtained through viewModels().
 */
@AndroidEntryPoint
class BasketListFragment : ScreenBaseFragment<BasketListState, BasketListViewModel>() {

    @Inject
    lateinit var nav: Navigator

    /**
     * Elevation given to the app bar only once it is at least 90% collapsed, and only while
     * changeAppBarColor is true.
     */
    private val appBarElevation = dp(4f).toFloat()

    /**
     * Kept in a field so bindPostponedSelection can detach and reattach the same instance; both
     * arguments are ignored, so any toggle calls postponeAll on the view model.
     */
    private val onChecked = CompoundButton.OnCheckedChangeListener { _, _ ->
        onPostponeAllChecked()
    }

    override val viewModel: BasketListViewModel by viewModels()

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: RecyclerAdapter

    private lateinit var appBar: AppBarLayout

    private lateinit var appBarActions: LinearLayout

    private lateinit var top: CoordinatorLayout

    private lateinit var basketTitle: TextView

    private lateinit var refresh: SwipeRefreshLayout

    private lateinit var progressError: BigProgressErrorView

    private lateinit var snacksHolder: LinearLayout

    private lateinit var floatingNext: CheckoutButtonItemView

    private lateinit var favoriteCounter: FavoriteGoodsCounterView

    private lateinit var postponeAll: AppCompatCheckBox

    private lateinit var postponeAllText: TextView

    private lateinit var selectAllPostponed: CheckoutButtonItemView

    private lateinit var errorWrapper: View

    private lateinit var emptyBasketRecommendations: GoodsRecommendationsListItemView

    /**
     * Collapse distance used to normalise the app bar offset in handleToolbar: an offset of 34dp
     * gives a ratio of 1.
     */
    private val dp34 = dp(34f).toFloat()

    private lateinit var dmFloatingButtonHelper: DmFloatingButtonHelper

    /**
     * Set only by updateAppBarColor; while false, handleToolbar scales the title but leaves the
     * app bar background alpha and elevation untouched.
     */
    private var changeAppBarColor = false

    override val layoutId = R.layout.basket_list_fragment

    override val screenName = Analytics.ScreenName.BasketList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every findViewById below reads from this root view, so the lateinit fields are usable
        // only after this line runs.
        val v = super.onCreateView(inflater, container, savedInstanceState)

        appBar = v.findViewById(R.id.basket_list_appbar_layout)
        appBarActions = v.findViewById(R.id.basket_list_appbar_actions)
        top = v.findViewById(R.id.basket_list_top)
        basketTitle = v.findViewById(R.id.basket_list_title)
        recycler = v.findViewById(R.id.basket_list_recycler)
        refresh = v.findViewById(R.id.basket_list_refresh)
        snacksHolder = v.findViewById(R.id.basket_list_snacks)
        progressError = v.findViewById(R.id.basket_list_progress_error)
        floatingNext = v.findViewById(R.id.basket_list_floating_next)
        favoriteCounter = v.findViewById(R.id.basket_list_favorites_button)
        postponeAll = v.findViewById(R.id.basket_list_postopone_all)
        postponeAllText = v.findViewById(R.id.basket_list_postopone_all_text)
        selectAllPostponed = v.findViewById(R.id.basket_list_select_all_postponed)
        errorWrapper = v.findViewById(R.id.basket_list_error_wrapper)
        emptyBasketRecommendations = v.findViewById(R.id.basket_list_recommendations)

        // Pivot on the left edge, with the vertical centre recomputed after each layout, so the
        // scaling in handleToolbar shrinks the title toward its left middle.
        basketTitle.pivotX = 0f
        basketTitle.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ -> view.pivotY = (bottom - top) / 2f }

        (recycler.itemAnimator as? SimpleItemAnimator)?.let {
            // Turning off change animations makes items rebound in place swap directly rather than
            // cross-fade.
            it.supportsChangeAnimations = false
        }
        recycler.addItemDecoration(
            BasketListItemDecoration()
        )
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Only requests new data; the spinner is switched off again through showRefreshLoader in
        // the basketRequestState observer.
        refresh.setOnRefreshListener {
            viewModel.refresh()
        }
        appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                handleToolbar(verticalOffset)
            }
        )
        // The listener is keyed by "adsbasket" and casts the item to AdsBasket.State, so that key
        // must belong only to ad banner items; the banner is reported as viewed on its first
        // appearance.
        adapter = RecyclerAdapter().apply {
            addFirstAppearanceListeners(
                mapOf(
                    "adsbasket" to object : RecyclerAdapter.FirstAppearanceListener {
                        override fun onFirstAppearance(recyclerItem: RecyclerItem) {
                            val banner = (recyclerItem as AdsBasket.State).banner
                            viewModel.bannerViewed(banner)
                        }
                    }
                )
            )
        }
        recycler.adapter = adapter

        val floatingBottomMargin = dp(88f)
        val listBottomMargin = dp(94f)

        // When the floating button hides, the snack margin follows the in-list item whose id is
        // "next_butt": its visible height is used, and if several children match, the last one
        // wins. If none is on screen, the margin falls back to 94dp.
        dmFloatingButtonHelper = DmFloatingButtonHelper(
            recyclerView = recycler,
            buttonId = "next_butt",
            button = floatingNext,
            addOnScroll = true,
            onVisibilityChange = { buttonIsVisible ->
                snacksHolder.setBottomMargin(
                    when {
                        buttonIsVisible -> floatingBottomMargin
                        else ->
                            Rect().let { rect ->
                                var bottomMargin = listBottomMargin
                                for (i in 0 until recycler.childCount) {
                                    val hasProvider = recycler.getChildAt(i)
                                    if (hasProvider is IdProvider && hasProvider.provideId() == "next_butt") {
                                        hasProvider.getGlobalVisibleRect(rect)
                                        bottomMargin = rect.height()
                                    }
                                }
                                bottomMargin
                            }
                    }
                )
            }
        )

        // This stream is observed before start() and the rest after it, so only this binding is
        // registered when start runs.
        viewModel.selectAllPostponedState.observe(viewLifecycleOwner, ::bindSelectAllPostponedState)
        viewModel.start()
        viewModel.basketListRecycler.observe(viewLifecycleOwner, ::onRecyclerStateChanged)
        viewModel.floatingButt.observe(viewLifecycleOwner, ::bindFloatingNextState)
        viewModel.postponedSelection.observe(viewLifecycleOwner, ::bindPostponedSelection)
        viewModel.basketRecyclerActions.observe(viewLifecycleOwner, ::onRecyclerActionChanged)
        // A progress state that carries an image resets the app bar to opaque white, because
        // updateAppBarColor is called with no list. Showing progress or an error also forces the
        // app bar open.
        viewModel.basketRequestState.observe(viewLifecycleOwner.lifecycleScope) {
            if (it.requestState is RequestState.Progress) {
                if ((it.requestState as RequestState.Progress).image != null) {
                    updateAppBarColor()
                }
            }

            if (it.showProgressError) {
                appBar.setExpanded(true)
            }

            recycler.visibility = if (it.showRecycler) View.VISIBLE else View.GONE
            errorWrapper.visibility = if (it.showProgressError) View.VISIBLE else View.GONE
            emptyBasketRecommendations.visibility = if (it.showEmptyRecommendations) View.VISIBLE else View.GONE
            progressError.visibility = if (!it.showProgressError) View.GONE else View.VISIBLE
            // The height is set before bindState and then set again below, so the final value is
            // WRAP_CONTENT when empty recommendations are shown and MATCH_PARENT otherwise.
            progressError.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Posting applies the refresh flag on the view's next pass through the message queue
            // instead of during this callback.
            refresh.post {
                refresh.isRefreshing = it.showRefreshLoader
            }
            progressError.bindState(it.requestState)
            if (it.showEmptyRecommendations) {
                progressError.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                progressError.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        viewModel.favoritesCounterState.observe(viewLifecycleOwner, ::bindFavoritesCounterState)
        // A null value leaves the previous recommendations binding on screen.
        viewModel.emptyBasketRecommendations.observe(viewLifecycleOwner.lifecycleScope) {
            if (it != null) {
                emptyBasketRecommendations.bindState(it)
            }
        }
        return v
    }

    /**
     * The view model and the floating-button helper are released before super, while the views are
     * still attached.
     */
    override fun onDestroyView() {
        viewModel.onDestroyBasketListView()
        dmFloatingButtonHelper.clear()
        super.onDestroyView()
    }

    private fun onPostponeAllChecked() {
        viewModel.postponeAll()
        postponeAll.post {

        }
    }

    private fun bindRecyclerAction(recyclerAction: RecyclerAction) {
        adapter.bindAction(recyclerAction)
    }

    private val TITLE_SCALE_FACTOR = 0.2f
    private val TITLE_UP = dp(8f).toFloat()

    /**
     * The offset is normalised by 34dp. For example, -17dp gives abs 0.5, so scale is 0.9 and
     * translationY is -4dp; with the fade on, alpha becomes 127. At 0 offset the title sits 8dp up
     * at full scale.
     */
    private fun handleToolbar(verticalOffset: Int) {
        val abs = abs(verticalOffset.toFloat()) / dp34
        val scale = 1f - abs * TITLE_SCALE_FACTOR
        val y = -TITLE_UP * (1 - abs)
        basketTitle.scaleX = scale
        basketTitle.scaleY = scale
        basketTitle.translationY = y
        appBarActions.translationY = y

        if (changeAppBarColor) {
            // abs can pass 1 when the offset exceeds 34dp, so alpha is capped at 255.
            appBar.background.alpha = minOf((255 * abs).toInt(), 255)
            appBar.elevation = if (abs >= 0.9f) appBarElevation else 0f
        }
    }

    /**
     * The app bar mode is chosen from the new list before the adapter receives it.
     */
    fun bindRecyclerState(recyclerState: List<RecyclerItem>) {
        updateAppBarColor(recyclerState)
        adapter.bindState(recyclerState)
    }

    private fun updateAppBarColor(recyclerState: List<RecyclerItem>? = null) {
        // A null or empty list makes the app bar opaque white with no elevation and stops the
        // fade. Any items make it transparent and enable the fade, so later scroll offsets bring
        // the background in.
        val isEmptyState = recyclerState.isNullOrEmpty()

        if (isEmptyState) {
            appBar.setBackgroundColor(Color.WHITE)
            appBar.background.alpha = 255
            appBar.elevation = 0f
            changeAppBarColor = false
        } else {
            appBar.background.alpha = 0
            changeAppBarColor = true
        }
    }

    private fun onRecyclerStateChanged(recyclerState: List<RecyclerItem>?) {
        if (recyclerState != null) {
            bindRecyclerState(recyclerState)
        }
    }

    /**
     * After the action is bound, the view model is asked to reset it; null values are ignored.
     */
    private fun onRecyclerActionChanged(recyclerAction: RecyclerAction?) {
        if (recyclerAction != null) {
            bindRecyclerAction(recyclerAction)
            viewModel.resetRecyclerAction()
        }
    }

    /**
     * A null state hides the counter, and a non-null state shows it and binds it.
     */
    private fun bindFavoritesCounterState(state: FavoriteGoodsCounter.State?) {
        if (state == null) {
            favoriteCounter.visibility = View.GONE
        } else {
            favoriteCounter.visibility = View.VISIBLE
            favoriteCounter.bindState(state)
        }
    }

    /**
     * The select-all-postponed button is shown and bound only for a non-null state.
     */
    private fun bindSelectAllPostponedState(state: CheckoutButtonItem.State?) {
        if (state == null) {
            selectAllPostponed.visibility = View.GONE
        } else {
            selectAllPostponed.visibility = View.VISIBLE
            selectAllPostponed.bindState(state)
        }
    }

    /**
     * The button is hidden by moving it 400px down instead of changing its visibility; a null
     * state leaves its last binding unchanged.
     */
    private fun bindFloatingNextState(state: CheckoutButtonItem.State?) {
        if (state != null) {
            floatingNext.translationY = 0f
            floatingNext.bindState(state)
        } else {
            floatingNext.translationY = 400f
        }
    }

    /**
     * The listener is removed while isChecked is set in code, so syncing from state does not call
     * postponeAll again. It is reattached afterwards.
     */
    private fun bindPostponedSelection(selection: BasketListViewModel.PostponedSelection) {
        postponeAll.setOnCheckedChangeListener(null)
        postponeAll.isChecked = selection.checked
        postponeAll.visibility = if (selection.visible) View.VISIBLE else View.GONE
        postponeAllText.visibility = if (!selection.visible) View.GONE else View.VISIBLE
        postponeAll.setOnCheckedChangeListener(onChecked)
    }

    /**
     * Spacing per item view class: goods and ad banners get 4dp vertical and 8dp side insets,
     * promotions get 4dp vertical, titles get 4dp below and bonus items 4dp above. Gift card and
     * promocode items are set to zero, and other views are left as passed in.
     */
    class BasketListItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            when (view) {
                is GoodBasketItem.View -> {
                    outRect.top = dp(4f)
                    outRect.bottom = dp(4f)
                    outRect.left = dp(8f)
                    outRect.right = dp(8f)
                }
                is BasketPromotionItem.View -> {
                    outRect.top = dp(4f)
                    outRect.bottom = dp(4f)
                }
                is TitleItem.View -> {
                    outRect.bottom = dp(4f)
                }
                is BasketBonusItemNew.View -> {
                    outRect.top = dp(4f)
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                is GiftCardItem.View -> {
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                is PromocodeItem.View -> {
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                is AdsBasket.View -> {
                    outRect.top = dp(4f)
                    outRect.bottom = dp(4f)
                    outRect.left = dp(8f)
                    outRect.right = dp(8f)
                }
            }
        }
    }

    /**
     * The view model's observers run only between onStart and onStop, paired with stopObservers
     * below.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startObservers()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopObservers()
    }

    /**
     * The same snacksHolder whose bottom margin the floating-button helper adjusts.
     */
    override fun provideSnackHolder() = snacksHolder

    override fun getDefaultWindowBackground() = R.color.colorSqueeze
}
