/*
 * Shows a paged list of favorite items under an app bar whose scroll offset drives the toolbar and
 * title, with a progress and error view and a button below. Each part is bound to its own LiveData
 * from the view model. These are observed with the view lifecycle, so the observers end with the
 * view. The view model also serves as the adapter's item handler, and start is called on it on
 * every onStart.
 */
package ru.melvilor.dmbonus.presentation.favoriteposes

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

@AndroidEntryPoint
class FavoritePosesFragment : BaseFragment<FavoritePosesViewModel>() {

    override val viewModel by viewModels<FavoritePosesViewModel>()

    override val layoutId: Int? get() = R.layout.fragment_favorite_poses

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.FavoritePoses

    override val defaultWindowBackground: Int get() = R.color.colorWhite

    override fun onStart() {
        super.onStart()
        // This runs on each return to the foreground, not once per view, so whatever start does
        // happens again after the screen was stopped.
        viewModel.start()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?

    ) = with(view) {
        super.onViewCreated(view, savedInstanceState)

        val appbar = findViewById<AppBarLayout>(R.id.favorite_pos_appbar_layout)
        val toolbar = findViewById<DmToolbarView>(R.id.favorite_pos_toolbar)
        val title = findViewById<TextView>(R.id.favorite_pos_title)
        val list = findViewById<RecyclerView>(R.id.favorite_pos_list)
        val progress = findViewById<BigProgressErrorView>(R.id.favorite_pos_progress)
        val btn = findViewById<BigButtItemView>(R.id.favorite_pos_btn)

        appbar.initOffsetListener(toolbar = toolbar, toolbarTitle = title)

        viewModel.toolbarState.observe(viewLifecycleOwner, {
            toolbar.bindState(it)
        })

        // Vertical list. Change animations are turned off next when the animator is a
        // DefaultItemAnimator, so changed rows rebind in place without a crossfade.
        list.layoutManager = LinearLayoutManager(list.context)
        (list.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        val adapter = RecyclerAdapter(
            itemMvi = viewModel,
            bottomLoadingDelegate = SimpleBottomLoading()
        )
        list.adapter = adapter

        // Joins the list and the progress and error view; it is fed from requestState below.
        val pagedProgress = RecyclerPagedProgress(
            recyclerView = list,
            progressErrorView = progress,
        )

        viewModel.recyclerState.observe(viewLifecycleOwner) {
            adapter.bindState(it)
            // The button is hidden only in the ERROR status and shown again in any other, for
            // example once a later state leaves ERROR.
            if (it.status == InfinityState.Status.ERROR) {
                btn.hide()
            } else {
                btn.show()
            }
        }

        viewModel.btnState.observe(viewLifecycleOwner) {
            btn.bindState(it)
        }

        viewModel.requestState.observe(viewLifecycleOwner) {
            pagedProgress.bindState(it)
        }
    }
}
