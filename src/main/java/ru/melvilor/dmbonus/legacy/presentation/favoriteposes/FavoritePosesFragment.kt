/*
 * Shows the user's favorite points as a paged list with a collapsing toolbar and an add button,
 * binding each view to live data from the view model. The view model also acts as the adapter's
 * paging callback. Separate observers feed list state into the adapter, feed paging request state
 * into a progress helper, and set the button's visibility.
 */
package ru.melvilor.dmbonus.legacy.presentation.favoriteposes

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class FavoritePosesFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_favorite_poses
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.FavoritePoses

    override val viewModel: FavoritePosesViewModel by viewModels()

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * Runs again each time the fragment becomes started, so coming back to the screen reloads the
     * list from the view model's stored offset.
     */
    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.favorite_pos_appbar_layout)
        val toolbar = view.findViewById<DmToolbarView>(R.id.favorite_pos_toolbar)
        val title = view.findViewById<TextView>(R.id.favorite_pos_title)
        val recycler = view.findViewById<RecyclerView>(R.id.favorite_pos_list)
        val progress = view.findViewById<BigProgressErrorView>(R.id.favorite_pos_progress)
        val btn = view.findViewById<ButtonItemView>(R.id.favorite_pos_btn)

        appBarLayout.initOffsetListener(toolbar, title)
        // Each observer is tied to the view lifecycle owner, so it detaches when the view is
        // destroyed and does not stack up when the view is recreated.
        viewModel.toolbarState.observe(viewLifecycleOwner) {
            toolbar.bindState(it)
        }

        recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recycler.context)

        // With change animations off, updated rows rebind in place instead of cross-fading each
        // time the list state is pushed again.
        recycler.itemAnimator?.let { (it as? SimpleItemAnimator)?.setSupportsChangeAnimations(false) }

        val adapter = RecyclerAdapter()
        // The view model is passed as the adapter's paging callback object; its loadRange override
        // restarts loading from the requested offset.
        adapter.setInfinityCallbacks(viewModel)
        adapter.setBottomLoading(SimpleBottomLoading())
        recycler.adapter = adapter

        // Receives the paging request states observed below and switches between the list and the
        // big progress or error view.
        val recyclerProgress = RecyclerPagedProgress(recyclerView = recycler, progressErrorView = progress)

        viewModel.infinityLiveData.observe(viewLifecycleOwner) {
            adapter.bindState(it)
            // This observer and the paging observer both write the button's visibility, so
            // whichever emits last decides it; each one hides the button while its own state
            // reports an error.
            btn.visibility = if (it.requestState == InfinityState.a_2.ERROR) View.GONE else View.VISIBLE
        }

        viewModel.addButtonState.observe(viewLifecycleOwner) {
            btn.bindState(it)
        }

        viewModel.pagingState.observe(viewLifecycleOwner) {
            recyclerProgress.bindState(it)
            // Progress or Error hides the button. Any other value, including a null state, makes
            // it visible again.
            btn.visibility =
                if (it is RequestState.Error || it is RequestState.Progress) View.GONE else View.VISIBLE
        }

    }
}
