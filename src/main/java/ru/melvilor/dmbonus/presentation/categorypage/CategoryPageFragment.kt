/*
 * Renders a category screen: an app bar holding a category header, ads carousel, filter row and
 * optional express promo above a list of goods, plus a toolbar whose title fades in as the bar
 * collapses. Views are looked up in onViewCreated, but creating the adapter, starting the view
 * model and collecting every state flow all wait for the app bar's first global layout. After
 * that, each view model flow drives one view. The express flag read from the arguments sets the
 * colors of the status bar, the filter row and the app bar.
 */
package ru.melvilor.dmbonus.presentation.categorypage

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import g.AppCompatActivity
import ru.melvilor.dmbonus.nav.Navigator
import j3.ContextCompat
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.ui.adscarousel.AdsCarousel
import ru.melvilor.dmbonus.ui.adscarousel.AdsCarouselView
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import w20.attachListener
import ru.melvilor.dmbonus.analytics.Analytics

class CategoryPageFragment : Hilt_CategoryPageFragment(), CategoryPage.View {
    /**
     * Read from the EXPRESS argument in onViewCreated, which runs before onStart, so the status
     * bar handlers see the final value.
     */
    private var isExpress = false
    private lateinit var top: CoordinatorLayout
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adsCarousel: AdsCarouselView
    private lateinit var categoryTop: CategoryTopView

    override val layoutId = R.layout.category_page_fragment

    override val defaultWindowBackground = R.color.colorWhite

    override val screenName = Analytics.ScreenName.CategoryPage

    override val viewModel: CategoryPageViewModel by viewModels()

    @Inject lateinit var nav: Navigator

    lateinit var toolbar: DmToolbarView
    lateinit var appBar: AppBarLayout
    lateinit var recycler: RecyclerView
    /**
     * Assigned only inside the first global layout callback, so calling bindRecyclerState before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecyclerAdapter
    lateinit var progressError: BigProgressErrorView
    lateinit var expressPromo: ExpressPromoItemView
    lateinit var filterView: GoodsFiltersItemView

    fun bindBanners(bannerList: List<Banner>?) {
        // Hidden for both null and an empty list, but an empty list is still passed on to the
        // carousel, while null skips the bind call.
        adsCarousel.isVisible = bannerList != null && bannerList.isNotEmpty()
        bannerList?.let {
            // The carousel reports banner views and clicks straight to the view model through
            // these method references.
            adsCarousel.bindBanners(
                AdsCarousel.BannerState(
                    it,
                    viewModel::bannerViewed,
                    viewModel::bannerClicked
                )
            )
        }
    }

    // Cross-fades the toolbar title and the category title while the app bar collapses.
    private fun handleToolbar(verticalOffset: Int) {
        val filterHeight = if (filterView.isVisible) filterView.height else 0
        val fullHeight = appBar.height + toolbar.height
        // Integer division: with an app bar of 400 px and a toolbar of 100 px this is 500 / 100 =
        // 5.
        val maxIncrement = fullHeight / toolbar.height
        val offset = abs(verticalOffset.toFloat())
        // Share of the collapsible range already scrolled, where the filter row's height is
        // subtracted only while it is visible. With the numbers above, no filters and an offset of
        // -150, this is 150 / 300 = 0.5.
        val fraction = offset / (appBar.height - toolbar.height - filterHeight)
        val increment = min(fraction, 1f)
        // Falls from maxIncrement at offset 0 to 0 at full collapse. With 5 it is 2.5 half way and
        // drops below 1 only after 80 percent, so the visible cross-fade happens in the last fifth
        // of the scroll.
        val alpha = (maxIncrement - (increment * maxIncrement))
        // At full collapse alpha is 0, which gives the toolbar title full opacity and the category
        // title none.
        toolbar.titleHolder.alpha = 1f - alpha
        categoryTop.title.alpha = alpha
    }

    override fun bindCategoryState(categoryState: CategoryTop.State?) {
        // A null state leaves the header as it was last bound.
        categoryState?.let { categoryTop.bindState(it) }
    }

    override fun bindRecyclerState(recyclerState: List<RecyclerItem>) {
        // Only recommendation list items get an attach listener, keyed by their id, which invokes
        // the item's onView callback if it is set.
        adapter.setAttachListeners(
            recyclerState.filterIsInstance<GoodsRecommendationsListItem.State>().associate {
                it.provideId() to attachListener({ it.onView?.invoke() })
            }
        )
        // Listeners are replaced before the new state is bound. The collector in onViewCreated
        // repeats these same two steps inline.
        adapter.bindState(recyclerState)
    }

    override fun onStart() {
        super.onStart()
        // Express pages keep a yellow status bar only while started, and onStop sets it back to
        // white.
        if (isExpress) requireActivity().changeStatusBarColor(
            R.color.express_header_yellow
        )
    }

    override fun onStop() {
        super.onStop()
        if (isExpress) requireActivity().changeStatusBarColor(R.color.colorWhite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.category_page_toolbar)
        top = view.findViewById(R.id.category_page_top)
        categoryTop = view.findViewById(R.id.category_page_category_top)
        recycler = view.findViewById(R.id.category_page_recycler)
        appBar = view.findViewById(R.id.category_page_appbar_layout)
        progressError = view.findViewById(R.id.category_page_progress_error)
        adsCarousel = view.findViewById(R.id.category_page_ads_carousel)
        filterView = view.findViewById(R.id.category_page_filter_view)
        expressPromo = view.findViewById(R.id.category_page_express_promo)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        // With no item animator, rebinding the list updates rows without change animations.
        recycler.itemAnimator = null
        layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        val dividerItemDecoration = NoLastDividerItemDecoration(
            context,
            layoutManager.orientation
        )
        // The drawable is applied only when the lookup returns non-null.
        ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_24)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recycler.addItemDecoration(dividerItemDecoration)

        // Runs on every offset change, so the title cross-fade follows the scroll position.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> handleToolbar(verticalOffset) })

        // Missing arguments and a missing key both mean a normal, non-express page.
        isExpress = arguments?.getBoolean("EXPRESS", false) ?: false

        val backgroundColor = if (isExpress) R.color.express_header_yellow else R.color.colorWhite
        filterView.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))

        // Deferring this block to a layout pass means the adapter and all collectors are created
        // only once the app bar has been laid out.
        appBar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // If the app bar is not attached on this first call, no setup happens, because the
                // listener is removed below either way.
                if (appBar.isAttachedToWindow) {
                    adapter = RecyclerAdapter()
                    recycler.adapter = adapter
                    // Null arguments skip starting the view model.
                    arguments?.let(viewModel::start)
                    // Collectors run in the view lifecycle scope, so they are cancelled when the
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel
                            .recyclerViewState
                            .collect {
                                // The app bar takes the page color only once the list has items,
                                // and an empty list leaves its background unchanged.
                                if (it.isNotEmpty()) appBar.setBackgroundColor(
                                    ContextCompat.getColor(requireContext(), backgroundColor)
                                )
                                adapter.setAttachListeners(
                                    it.filterIsInstance<GoodsRecommendationsListItem.State>().associate {
                                        it.provideId() to attachListener({ it.onView?.invoke() })
                                    }
                                )
                                adapter.bindState(it)
                            }
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.toolbarState.collect {
                            // A null toolbar state hides the toolbar. The filter and express promo
                            // collectors below follow the same rule.
                            toolbar.isVisible = it != null
                            it?.let { toolbar.bindState(it) }
                        }
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel
                            .goodsFiltersState
                            .collect {
                                filterView.isVisible = it != null
                                it?.run { filterView.bindState(this) }
                            }
                    }
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.categoryViewState.collect { it?.run { bindCategoryState(it) } } }
                    // Every emitted request state is passed to the progress and error view
                    // unfiltered.
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.requestStateState.collect { progressError.bindState(it) } }
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.adsBannersViewState.collect { bindBanners(it) } }
                    viewLifecycleOwner.lifecycleScope.launch { viewModel
						.expressPromoItem
						.collect {
							expressPromo.isVisible = it != null
							it?.run { expressPromo.bindState(it) }
						}
					}
                }
                // The listener removes itself after its first call, so the setup never repeats on
                // later layouts. The isAlive check avoids calling remove on a dead observer, which
                // throws IllegalStateException.
                if (appBar.viewTreeObserver.isAlive) appBar.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
            }

        })
    }
}
