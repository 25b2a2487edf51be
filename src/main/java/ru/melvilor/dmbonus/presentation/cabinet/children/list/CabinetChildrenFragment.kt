/*
 * Shows the cabinet's list of children with a collapsing toolbar, an add button and a notice about
 * the children limit, all driven by CabinetChildrenViewModel. onViewCreated starts the view model,
 * hides the keyboard, finds and wires the views, then subscribes to the view model's streams, each
 * of which feeds one view. View references live in nullable fields that are set in initViews and
 * cleared in onDestroyView, so every observer reaches its view through a safe call. initViews must
 * run before observeData, or the observers would find null fields and their updates would be
 * dropped.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dpToPx
import extensions.observeWithNonNull
import ru.melvilor.dmbonus.analytics.Analytics

class CabinetChildrenFragment : Hilt_CabinetChildrenFragment() {

    override val screenName = Analytics.ScreenName.CabinetChildren

    override val layoutId = R.layout.fragment_cabinet_children
    override val defaultWindowBackground = R.color.colorWhite

    override val viewModel: CabinetChildrenViewModel by viewModels()

    /**
     * These references are set in initViews and nulled in onDestroyView, so the fragment does not
     * keep the destroyed view hierarchy alive between view lifecycles.
     */
    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var button: BigButtItemView? = null
    private var bigProgressError: BigProgressErrorView? = null
    private var childrenCountDisclaimer: View? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null
    private var pagedAdapter: RecyclerAdapter? = null

    /**
     * Builds a new divider decoration on each call, with dividers inset by 24dp converted to
     * pixels; initViews calls it once per created view.
     */
    private fun createDecoration() = object : NoLastDividerItemDecoration(
        context,
        RecyclerView.VERTICAL,
    ) {
        override val dividerHorizontalPadding: Int =
            24f.dpToPx()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        title = null
        toolbar = null
        recycler = null
        button = null
        bigProgressError = null
        childrenCountDisclaimer = null
        recyclerPagedProgress = null
        pagedAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started before the observers are attached; isCountDisclaimerVisible is
        // LiveData, which hands its latest value to an observer when it subscribes, so a value set
        // during start is still shown.
        viewModel.start()
        KeyboardUtils.hide(this)
        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_children_appbar_layout)
        title = view.findViewById(R.id.cabinet_children_title)
        toolbar = view.findViewById(R.id.cabinet_children_toolbar)
        recycler = view.findViewById(R.id.cabinet_children_list)
        button = view.findViewById(R.id.cabinet_children_button)
        bigProgressError = view.findViewById(R.id.cabinet_children_big_error)
        childrenCountDisclaimer = view.findViewById(R.id.children_count_disclaimer)

        appBar?.initOffsetListener(
            toolbar,
            title,
        )

        // A fresh adapter is created for each view, because the previous one was released in
        // onDestroyView.
        pagedAdapter = RecyclerAdapter()
        recycler?.run {
            adapter = pagedAdapter
            addItemDecoration(createDecoration())
            layoutManager = LinearLayoutManager(context)
        }

        // This must follow the recycler lookup, because the recycler and error view are passed by
        // value here; building it earlier would pass null.
        recyclerPagedProgress = RecyclerPagedProgress(
            recycler = recycler,
            bigProgressError = bigProgressError,
        )
    }

    private fun observeData() {
        viewModel.run {
            // Each observer forwards a non-null state to a single view and ignores nulls.
            observeWithNonNull(requestState) { if (it != null) recyclerPagedProgress?.bindState(it) }
            observeWithNonNull(toolbarState) { if (it != null) toolbar?.bindState(it) }
            observeWithNonNull(nextButtonState) { if (it != null) button?.bindState(it) }
            // When the disclaimer is shown, the add button is hidden
            observeWithNonNull(isCountDisclaimerVisible) {
                // Comparing with true treats a null value as false, so the notice stays hidden and
                // the button stays visible.
                childrenCountDisclaimer?.visibility = if (it == true) View.VISIBLE else View.GONE
                button?.visibility = if (it == true) View.GONE else View.VISIBLE
            }
            observeWithNonNull(listState) {
                if (it != null) {
                    pagedAdapter?.bindState(it)
                    // A scroll action is bound after every list update, right after the new items.
                    pagedAdapter?.bindAction(RecyclerAction.RecyclerScrollAction())
                }
            }
        }
    }

}
