/*
 * Shows a product page built from a collapsing app bar with image carousel and toolbar, a recycler
 * list, an add-to-basket bar, an express promo banner and a progress/error overlay, all driven by
 * ProductPageViewModel state. Setup waits for a global layout pass of the app bar, so the
 * recycler's width is measured before the view model starts. It then creates the adapter, hands
 * width and arguments to the view model and subscribes to its LiveData and flows for the life of
 * the view. Scrolling the app bar fades the toolbar in, and the "EXPRESS" argument switches the
 * status bar colour while the fragment is started.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView
import ru.melvilor.dmbonus.ui.imagecarousel.ImageCarouselItem
import ru.melvilor.dmbonus.ui.imagecarousel.ImageCarouselItemView
import ru.melvilor.dmbonus.ui.producttobasket.ProductToBasketView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import utils.attachListener
import kotlin.math.abs
import kotlin.math.min

class ProductPageFragment : Hilt_ProductPageFragment(), ProductPage.View {

    lateinit var nav: Navigator
    /**
     * Scoped to this fragment, so the same view model survives view recreation and configuration
     * changes.
     */
    override val viewModel: ProductPageViewModel by viewModels()
    private lateinit var toolbar: DmToolbarView
    private lateinit var appBar: AppBarLayout
    private lateinit var top: CoordinatorLayout
    private lateinit var snacksHolder: LinearLayout
    private lateinit var carousel: ImageCarouselItemView
    private lateinit var recycler: RecyclerView
    private lateinit var productToBasket: ProductToBasketView
    private lateinit var progressError: BigProgressErrorView
    private lateinit var expressPromo: ExpressPromoItemView
    private lateinit var adapter: RecyclerAdapter
    /**
     * Read from arguments in onViewCreated, which runs before onStart, so the status bar colouring
     * below sees the current value.
     */
    private var express: Boolean = false

    override val layoutId: Int?
        get() = R.layout.product_page_fragment
    override val screenName = ScreenName.ProductPage
    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than once per created
        // view.
        viewModel.startObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.goodsRecyclerViewState.removeObservers(this)
        viewModel.toolBarViewState.removeObservers(this)
    }

    override fun onStart() {
        // Colour is set before super.onStart and restored only if this page is an express page,
        // leaving other pages' status bar untouched.
        if (express) requireActivity().changeStatusBarColor(R.color.express_header_yellow)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        if (express) requireActivity().changeStatusBarColor(R.color.colorWhite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "savedInstanceState=$savedInstanceState"

        toolbar = view.findViewById(R.id.product_page_toolbar)
        top = view.findViewById(R.id.product_page_top)
        snacksHolder = view.findViewById(R.id.product_page_snacks)
        carousel = view.findViewById(R.id.product_page_carousel)
        recycler = view.findViewById(R.id.product_page_recycler)
        appBar = view.findViewById(R.id.product_page_appbar_layout)
        productToBasket = view.findViewById(R.id.product_page_product_to_basket)
        progressError = view.findViewById(R.id.product_page_progress_error)
        expressPromo = view.findViewById(R.id.product_page_express_promo)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        recycler.addItemDecoration(ProductItemDecoration())
        recycler.layoutManager = LinearLayoutManager(context)
        // Without an item animator, each bindState swaps item contents immediately instead of
        // animating changes.
        recycler.itemAnimator = null
        appBar.addOnOffsetChangedListener { _, verticalOffset ->
            handleToolbar(verticalOffset)
        }
        // A missing bundle or missing key both give false.
        express = arguments?.getBoolean("EXPRESS", false) ?: false
        // Deferred to the first layout pass so recycler.width is non-zero when handed to the view
        // model; the listener removes itself at the end and so runs only once.
        appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ObsoleteSdkInt")
            override fun onGlobalLayout() {
                // If the app bar is not attached at this pass, setup is skipped, and the listener
                // is still removed below.
                if (appBar.isAttachedToWindow) {
                    adapter = RecyclerAdapter()

                    recycler.adapter = adapter
                    // The width is passed before start(arguments), so the view model has it when
                    // it builds the first list state.
                    viewModel.setListWidth(recycler.width)

                    // With no arguments the view model is never started.
                    arguments?.let { viewModel.start(it) }
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Collected in the view lifecycle scope, so collection stops when the view
                        // is destroyed and restarts with the next view.
                        viewModel.requestState.collect {
                            progressError.bindState(it)

                            // On error the overlay gets an opaque white background that hides the
                            // page content; in other states it stays transparent over the content.
                            if (it is RequestState.Error) {
                                progressError.setBackgroundResource(R.color.colorWhite)
                            } else {
                                progressError.background = null
                            }

                            // The basket bar is hidden only in the error state.
                            productToBasket.visibility = if (it is RequestState.Error) View.GONE else View.VISIBLE
                        }
                    }
                    viewModel.goodsRecyclerViewState.observe(viewLifecycleOwner) {
                        it?.let {
                            bindRecyclerState(it)
                        }
                    }
                    viewModel.hideToolbarViewState.observe(viewLifecycleOwner) {
                        // Only true collapses the app bar; false or null leave it as the user left
                        // it.
                        if (it == true)
                            appBar.setExpanded(false)
                    }
                    viewModel.productToBasketState.observe(viewLifecycleOwner) {
                        productToBasket.bindState(it)
                    }
                    viewModel.toolBarViewState.observe(viewLifecycleOwner) {
                        it?.let {
                            bindToolbarState(it)
                        }
                    }
                    viewModel.carouselViewState.observe(viewLifecycleOwner) {
                        bindCarouselState(it)
                    }
                    viewModel.goodsRecyclerActions.observe(viewLifecycleOwner) {
                        it?.let {
                            bindRecyclerAction(it)
                            // Actions are one-shot: resetting after handling keeps the same action
                            // from being applied again when a new view re-observes.
                            viewModel.resetRecyclerAction()
                        }
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.expressPromoItemState.collect {
                            // A null state hides the banner; a non-null one shows it and binds it.
                            expressPromo.visibility = if (it != null) View.VISIBLE else View.GONE
                            it?.let {
                                expressPromo.bindState(it)
                            }
                        }
                    }
                }
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, hence the check.
                if (appBar.viewTreeObserver.isAlive) {
                    appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun handleToolbar(verticalOffset: Int) {
        // The offset is 0 when fully expanded and grows negative as the bar collapses; alpha
        // reaches 1 after three collapse ranges. Example: with collapseRange 100, offset -150
        // gives 150/300 = 0.5.
        val alpha = min(abs(verticalOffset.toFloat()) / (ViewUtils.collapseRange * 3.0f), 1.0f)
        toolbar.titleHolder.alpha = alpha
        // Drawable alpha uses 0..255, so 0.5 becomes 127.
        toolbar.background.alpha = (255 * alpha).toInt()
    }

    override fun provideSnackHolder(): LinearLayout = snacksHolder

    override fun bindCarouselState(carouselState: ImageCarouselItem.State) {
        carousel.bindState(carouselState)
    }

    override fun bindRecyclerAction(recyclerAction: RecyclerAction) {
        // Search focus collapses the app bar with animation before the adapter handles the action,
        // giving the focused field room on screen.
        if (recyclerAction is RecyclerAction.SearchFocusAction) {
            appBar.setExpanded(false, true)
        }
        adapter.bindAction(recyclerAction)
    }

    override fun bindRecyclerState(recyclerState: List<RecyclerItem>) {

        // Maps each recommendations item's id to a listener that calls its onView callback when
        // its view attaches; with duplicate ids the last item wins. Listeners are registered
        // before bindState so they are in place when the items are bound.
        recyclerState.filterIsInstance<GoodsRecommendationsListItem.State>().associate {
            it.provideId() to attachListener {
                it.onView?.invoke()
            }
        }.let { adapter.setAttachListeners(it) }

        adapter.bindState(recyclerState)
    }

    override fun bindToolbarState(toolbarState: DmToolbar.ToolbarState) {
        toolbar.bindState(toolbarState)
    }

}
