/*
 * Shows the user's delivery addresses as a scrolling list with a collapsing toolbar, a title and a
 * bottom button, all driven by state streams from CabinetAddressesViewModel. onViewCreated starts
 * the view model, looks up the views and only then subscribes, so each observer writes into views
 * that already exist. The view fields are valid only between onViewCreated and onDestroyView,
 * which clears them so the fragment keeps no destroyed views, and every use goes through a
 * null-safe call.
 */
package ru.melvilor.dmbonus.presentation.cabinet.address.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.analytics.Analytics

class CabinetAddressesFragment : Hilt_CabinetAddressesFragment<CabinetAddressesViewModel>() {

    override val viewModel: CabinetAddressesViewModel by viewModels()

    override fun getScreenName() = Analytics.ScreenName.CabinetAddresses

    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var button: BigButtItemView? = null
    private var bigProgressError: BigProgressErrorView? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null
    private var pagedAdapter: RecyclerAdapter? = null

    override fun getLayoutId() = R.layout.fragment_cabinet_addresses

    override fun getDefaultWindowBackground() = R.color.colorWhite

    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        title = null
        toolbar = null
        recycler = null
        button = null
        bigProgressError = null
        recyclerPagedProgress = null
        pagedAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.start()
        hideKeyboard()
        initViews(view)
        observeData()
    }

    /**
     * Divider for the vertical list, with its horizontal padding set to 24 dp converted by dp.
     */
    private fun createDecoration(): RecyclerView.ItemDecoration {
        return object : NoLastDividerItemDecoration(context, LinearLayout.VERTICAL) {
            override val dividerHorizontalPadding = dp(24f)
        }
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_addresses_appbar_layout)
        title = view.findViewById(R.id.cabinet_addresses_title)
        toolbar = view.findViewById(R.id.cabinet_addresses_toolbar)
        recycler = view.findViewById(R.id.cabinet_addresses_list)
        button = view.findViewById(R.id.cabinet_addresses_button)
        bigProgressError = view.findViewById(R.id.cabinet_addresses_big_error)
        // The app bar's offset listener is tied to the toolbar and title, so it is set up only
        // after both views are found.
        appBar?.initOffsetListener(toolbar, title)
        // The adapter and its divider are created only when the list view is found, so otherwise
        // pagedAdapter stays null and listState updates are dropped.
        recycler?.let {
            pagedAdapter = RecyclerAdapter()
            it.addItemDecoration(createDecoration())
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = pagedAdapter
        }

        // Receives both the list and the error view; requestState values reach it through the
        // observer below.
        recyclerPagedProgress =
            RecyclerPagedProgress(recycler = recycler, bigProgressError = bigProgressError)
    }

    private fun observeData() {
        viewModel.apply {
            // Each observer returns early on a null value, so the view keeps the state it last
            // bound.
            observe(requestState) {
                recyclerPagedProgress?.bindState(it ?: return@observe)
            }
            observe(toolbarState) {
                toolbar?.bindState(it ?: return@observe)
            }
            observe(nextButtonState) {
                button?.bindState(it ?: return@observe)
            }
            observe(listState) {
                pagedAdapter?.apply {
                    bindState(it ?: return@observe)
                    // After every new list is bound, a scroll action is sent to the adapter as
                    // well.
                    bindAction(RecyclerAction.RecyclerScrollAction())
                }
            }
        }
    }

}
