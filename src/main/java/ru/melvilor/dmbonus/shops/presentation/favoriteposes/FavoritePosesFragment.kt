/*
 * Builds the favorite poses screen. It finds the app bar, toolbar, list, progress view and bottom
 * button, wires them to the view model, and lets four observer binders push state into them. The
 * view model owns loading: the fragment starts it in onStart, and the adapter calls back into it
 * for further pages through setInfinityCallbacks. Three observers touch the same button, and two
 * of them set its visibility, each overwriting the other, so whichever of the infinity or request
 * state arrived last decides.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class FavoritePosesFragment: FavoritePosesBaseFragment() {

    override val viewModel: FavoritePosesViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.FavoritePoses

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override val layoutRes: Int get() = R.layout.fragment_favorite_poses

    override fun onStart() {
        super.onStart()
        // start is called on every onStart, so returning to the screen invokes it again; what a
        // repeated start does is up to the view model.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appbarLayout = view.findViewById<AppBarLayout>(R.id.favorite_pos_appbar_layout)
        val toolbarView = view.findViewById<DmToolbarView>(R.id.favorite_pos_toolbar)
        val toolbarTitleView = view.findViewById<TextView>(R.id.favorite_pos_title)
        val recyclerView = view.findViewById<RecyclerView>(R.id.favorite_pos_list)
        val progressBigErrorView = view.findViewById<BigProgressErrorView>(R.id.favorite_pos_progress)
        val buttonItemView = view.findViewById<ButtonItemView>(R.id.favorite_pos_btn)

        appbarLayout.initOffsetListener(toolbarView, toolbarTitleView)

        viewModel.toolbarState.observe(viewLifecycleOwner, ToolbarStateBinder(toolbar = toolbarView))

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val itemAnimator = recyclerView.itemAnimator as? SimpleItemAnimator
        // Change animations are switched off so items rebound with new data are not cross-faded;
        // the soft cast leaves any other kind of animator untouched.
        itemAnimator?.supportsChangeAnimations = false
        val adapter = RecyclerAdapter()
        adapter.setInfinityCallbacks(viewModel)
        adapter.setBottomLoading(SimpleBottomLoading())
        recyclerView.adapter = adapter

        val progress = RecyclerPagedProgress(
            recyclerView = recyclerView,
            progressError = progressBigErrorView,
        )

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when the view is recreated.
        viewModel.infinityData.observe(viewLifecycleOwner, InfinityStateBinder(adapter = adapter, buttonView = buttonItemView))

        viewModel.buttonState.observe(viewLifecycleOwner, ButtonStateBinder(buttonView = buttonItemView))

        viewModel.requestState.observe(viewLifecycleOwner, PagedProgressBinder(progress = progress, buttonView = buttonItemView))

    }
}
