/*
 * Shows the favourites goods list on top of the shared goods-list base fragment, adding a
 * recommendations block and an error wrapper that only this screen has. `initViews` hands the
 * layout's views to the base class setters, stores the two extra views and then starts observing.
 * Two streams drive the extra views: the view model's empty-favourites recommendations, and its
 * request state, which decides the error wrapper's visibility and height. `startObservers` runs in
 * `onCreate`, before any view exists.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListFragment
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import w20.launchObserve
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class FavoritesGoodsListFragment : BaseGoodsListFragment() {

    /**
     * Scoped to this fragment by `viewModels()`, and overrides the base class's view model.
     */
    override val viewModel: FavoritesGoodsListViewModel by viewModels()

    /**
     * Both views are assigned only in `initViews`, so `observeLocalData` must not run before those
     * assignments.
     */
    private lateinit var recommendationsBlock: GoodsRecommendationsListItemView
    private lateinit var errorWrapper: ScrollView

    private fun observeLocalData() {
        // A null value hides the block; any other value shows it and binds that value as its
        // state.
        launchObserve(viewModel.getEmptyFavoriteRecommendations(), viewLifecycleOwner.lifecycleScope) {
            if (it == null) {
                recommendationsBlock.visibility = View.GONE
            } else {
                recommendationsBlock.visibility = View.VISIBLE
                recommendationsBlock.bindState(it)
            }
        }
        // The height is chosen only when a request state arrives, from the recommendations value
        // at that moment. For example, Empty with no recommendations gives MATCH_PARENT, while
        // Empty with recommendations gives WRAP_CONTENT.
        viewModel.getRequestState().observe(viewLifecycleOwner) { requestState ->
            if (requestState is RequestState.Idle) {
                // Idle hides the wrapper and leaves the progress-error height unchanged.
                errorWrapper.visibility = View.GONE
            } else if (requestState is RequestState.Empty && viewModel.getEmptyFavoriteRecommendations().value == null) {
                // Nothing to show below the error view, so let it fill the screen
                bigProgressError.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                errorWrapper.visibility = View.VISIBLE
            } else {
                // Any non-Idle state other than the full-screen Empty case wraps its content,
                // leaving room for the recommendations below.
                bigProgressError.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                errorWrapper.visibility = View.VISIBLE
            }
        }
    }

    override val layoutId: Int? get() {
        return ru.melvilor.dmbonus.zoo.R.layout.favorites_goods_list_fragment
    }

    override val screenName: Analytics.ScreenName get() {
        return Analytics.ScreenName.GoodsList;
    }

    override fun initViews(view: View) {
        setToolbar(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_toolbar))
        setBigProgressError(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_big_progress_error))
        setTopContainer(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_top_container))
        setCategoryTop(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_category_top))
        setRecycler(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_recycler))
        setAppBar(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_appbar_layout))
        setSnacksHolder(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_snacks))
        setRefresh(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_refresh))
        setCollapsing(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_appbar_collapsing))
        setAppbarContainer(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_appbar_container))
        setFilterShopTypeChildrenWorld(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_list_filter_shop_type_first))
        setFilterShopTypeZoo(view.findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_list_filter_shop_type_second))
        recommendationsBlock = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_recommendations)
        errorWrapper = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.favorites_goods_list_error_wrapper)
        // Runs last so the lateinit views above are set before any observer callback reads them.
        observeLocalData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance, not once per view, so it is not repeated when the
        // view is recreated.
        viewModel.startObservers()
    }

    override val defaultWindowBackground: Int get() {
        return ru.melvilor.dmbonus.zoo.R.color.colorWhite
    }
}
