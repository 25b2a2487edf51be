/*
 * Shows a page as a vertical list that its view model fills. The fragment builds a RecyclerView
 * backed by a RecyclerAdapter, then hands each list state and action from the view model to that
 * adapter. For each goods-recommendations item in a new state, it registers an attach listener
 * keyed by the item's id, so that item's onView callback runs when its view is attached. Observers
 * start once in onCreate, while start runs on every view creation.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor

import com.melvilor.recycli.adapters.RecyclerAdapter
import adapters.FeedbackAdapter.AttachListener
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.observe

@AndroidEntryPoint
class MelvilorPageFragment : BaseZooFragment<MelvilorPageViewModel>(), RecyclerViewProvider {

    override val viewModel by viewModels<MelvilorPageViewModel>()

    override val layoutId: Int?
        get() = R.layout.main_page_fragment
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MainMelvilorPage

    override val defaultWindowBackground: Int
        get() = R.color.colorSqueeze

    private var adapter: RecyclerAdapter? = null

    private var recycler: RecyclerView? = null

    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than once each time the
        // view is recreated.
        viewModel.startObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing these stops the fragment from holding old views after its view is gone, and
        // provideRecyclerView returns null until the next onViewCreated.
        recycler = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        observeData()
        // Runs after the adapter exists and the observers are set up.
        viewModel.start()
    }

    private fun initViews(view: View) {
        initRecycler(view)
    }

    // Init views
    private fun initRecycler(view: View) {
        recycler = view.findViewById<RecyclerView>(R.id.main_page_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            this.adapter = RecyclerAdapter().also { this@MelvilorPageFragment.adapter = it }
            addItemDecoration(MelvilorPageRecyclerDecoration())
        }
    }

    private fun observeData() {
        observe(viewModel.recyclerState) {
            // A new map is built for every state and set before bindState, so items no longer in
            // the list lose their listener, and a null state sets an empty map.
            val listeners = mutableMapOf<String, AttachListener>()
            it?.apply {
                forEach {
                    if (it is GoodsRecommendationsListItem.State) {
                        val state = it as GoodsRecommendationsListItem.State
                        val id = state.provideId()
                        listeners[id] = object : AttachListener {
                            override fun onViewAttachedToWindow() {
                                state.onView?.invoke()
                            }
                            // Detaching does nothing, so onView fires on each attach.
                            override fun onViewDetachedFromWindow() {}
                        }
                    }
                }
            }
            adapter?.setAttachListeners(listeners)

            it?.let { items -> adapter?.bindState(items) }
        }

        observe(viewModel.recyclerAction) { it?.let { action -> adapter?.bindAction(action) } }
    }

    // Interfaces methods
    override fun provideRecyclerView(): RecyclerView? = recycler
}
