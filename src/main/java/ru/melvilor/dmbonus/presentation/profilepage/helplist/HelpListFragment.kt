/*
 * Builds the FAQ screen: it sets up the toolbar, the recycler list and the report button, then
 * sends user actions to HelpListViewModel. It renders two LiveData streams from that view model.
 * requestState drives the loading and error display, and recyclerViewState supplies the items.
 * onCreateView must create the adapter before it observes recyclerViewState, because bindState
 * writes straight into that adapter.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.nav.Navigator
import javax.inject.Inject
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class HelpListFragment : Hilt_HelpListFragment(), HelpList.View {

    override val layoutId = R.layout.help_list_fragment
    override val defaultWindowBackground: Int get() = R.color.colorWhite
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: RecyclerAdapter
    private lateinit var progressError: BigProgressErrorView
    private lateinit var toolbar: DmToolbarView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var report: Button

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.HelpList

    @Inject
    lateinit var nav: Navigator

    override val viewModel: HelpListViewModel by viewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // The view returned by the base class is asserted non-null, so a null view throws here
        // before any findViewById lookup runs.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        recycler = view.findViewById(R.id.help_list_recycler)
        progressError = view.findViewById(R.id.help_list_progress_error)
        report = view.findViewById(R.id.help_list_report)
        toolbar = view.findViewById(R.id.help_list_toolbar)

        // The title comes from the ui module's resources, not from the zoo R imported above.
        val title = requireContext().getString(ru.melvilor.dmbonus.ui.R.string.faq_title)
        toolbar.bindState(DmToolbar.asBackAndTitle(backClicked = { viewModel.back() }, title = title))

        layoutManager = LinearLayoutManager(context)

        report.setOnClickListener { viewModel.report() }
        recycler.addItemDecoration(RecyclerItemDecoration())
        recycler.layoutManager = layoutManager

        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        // Links the recycler to the full-screen progress/error view; the requestState observer
        // below updates it on each request status change.
        val progress = RecyclerPagedProgress(recyclerView = recycler, progressError = progressError)

        // start only loads on the first call for this view model instance, so a recreated view
        // reuses the existing list. The observers attached next still receive the latest stored
        // value.
        viewModel.start()

        viewModel.requestState.observe(viewLifecycleOwner) { requestState -> progress.bindState(requestState) }
        // A null list is ignored, which leaves the adapter's current items on screen.
        viewModel.recyclerViewState.observe(viewLifecycleOwner) { list -> if (list != null) bindState(list) }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.recyclerViewState.removeObservers(this)
    }

    /**
     * Each call passes the complete list to the adapter, which replaces the content shown instead
     * of appending to it.
     */
    override fun bindState(state: List<RecyclerItem>) {
        adapter.bindState(state)
    }
}
