/*
 * Shows the favorite shops screen and binds its views to FavoriteShopsViewModel. The view model
 * supplies LiveData for the toolbar, the list, the bottom button and the request progress, and
 * each observer uses viewLifecycleOwner so bindings end with the view. The same view model also
 * serves as the list adapter's callbacks, so item events go straight back to it.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class FavoriteShopsFragment : Hilt_FavoriteShopsFragment() {

    override val viewModel: FavoriteShopsViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_favorite_shops
    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.FavoriteShops

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen calls start again and not only on
        // first creation.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBar: AppBarLayout = view.findViewById(R.id.favorite_shop_appbar_layout)
        val toolbar: DmToolbarView = view.findViewById(R.id.favorite_shop_toolbar)
        val title: TextView = view.findViewById(R.id.favorite_shop_title)
        val list: RecyclerView = view.findViewById(R.id.favorite_shop_list)
        val progressView: BigProgressErrorView = view.findViewById(R.id.favorite_shop_progress)
        val btn: BigButtItemView = view.findViewById(R.id.favorite_shop_btn)

        appBar.initOffsetListener(toolbar, title)

        viewModel.toolbarState.observe(viewLifecycleOwner) { toolbar.bindState(it) }

        list.layoutManager = LinearLayoutManager(list.context)
        val itemAnimator = list.itemAnimator
        // With change animations off, an item rebound in place is redrawn directly instead of
        // cross-fading between old and new contents.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // SimpleBottomLoading supplies the adapter's loading row, and recyclerState later drives
        // which items and status it shows.
        val favoriteShopsAdapter = RecyclerAdapter(
            callbacks = viewModel,
            loading = SimpleBottomLoading()
        )
        list.adapter = favoriteShopsAdapter
        // Full-screen progress and error for the list come from requestState, separately from the
        // adapter state bound below.
        val progress = RecyclerPagedProgress(recyclerView = list, progressErrorView = progressView)
        viewModel.recyclerState.observe(viewLifecycleOwner) { state ->
            favoriteShopsAdapter.bindState(state)
            // The bottom button is hidden while the list shows an error
            if (state.status == InfinityState.Status.ERROR) {
                ViewUtils.hide(btn)
            } else {
                ViewUtils.show(btn)
            }
        }
        viewModel.btnState.observe(viewLifecycleOwner) { state -> btn.bindState(state) }
        viewModel.requestState.observe(viewLifecycleOwner) { state -> progress.bindState(state) }
    }

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite
}
