/*
 * Shows the user's bank cards in the cabinet as a list, together with a toolbar, a bottom button
 * and a full-screen progress/error view. When the view is created, the view model is started, the
 * views are looked up and the list adapter is wired up. The fragment then observes four view-model
 * streams, and each one pushes its state into a single view. View references live in nullable
 * fields that are filled in initViews and cleared in onDestroyView, so every binding goes through
 * safe calls.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bankcard

import ru.melvilor.dmbonus.analytics.Analytics
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ui.NotBlinkingItemAnimator
import ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItemView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class CabinetBankCardsFragment: CabinetListFragment<CabinetBankCardsViewModel>() {

    /**
     * The view model is scoped to this fragment and handed to the base class through getViewModel.
     */
    private val bankCardsViewModel: CabinetBankCardsViewModel by viewModels()

    /**
     * These fields are set only between initViews and onDestroyView, so the fragment keeps no
     * views after its view is gone.
     */
    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var button: BigButtItemView? = null
    private var recycler: RecyclerView? = null
    private var bigProgressError: BigProgressErrorView? = null

    private var bankCardsAdapter: RecyclerAdapter? = null

    override fun getViewModel() = bankCardsViewModel

    /**
     * Card items get 24dp of horizontal padding and 20dp of vertical padding. The disclaimer text
     * gets 24dp on every side and no divider. All other views fall back to the parent decoration's
     * offsets.
     */
    private fun createDecoration(): RecyclerView.ItemDecoration = object: NoLastDividerItemDecoration(context, RecyclerView.VERTICAL) {

        private val dp20 = 20f.dp
        private val _dividerHorizontalPadding = 24f.dp

        override fun getDividerHorizontalPadding() = _dividerHorizontalPadding

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            when {
                // Two neighbouring cards end up 40dp apart: 20dp bottom from the first card plus
                // 20dp top from the second.
                view is CabinetBankCardItemView -> outRect.set(24f.dp, dp20, 24f.dp, dp20)
                // The disclaimer is matched by both its view type and its state id, so other text
                // items keep the default offsets.
                view is TextItemView
                        && view.state.id == "cabinet_bank_cards_disclaimer"
                    -> outRect.set(24f.dp, 24f.dp, 24f.dp, 24f.dp)
                else -> super.getItemOffsets(outRect, view, parent, state)
            }
        }

        // The disclaimer text is drawn without a divider
        override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
            return child !is TextItemView
                    || child.state.id != "cabinet_bank_cards_disclaimer"
        }
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_bank_cards_appbar_layout)
        title = view.findViewById(R.id.cabinet_bank_cards_title)
        toolbar = view.findViewById(R.id.cabinet_bank_cards_toolbar)
        recycler = view.findViewById(R.id.cabinet_bank_cards_list)
        button = view.findViewById(R.id.cabinet_bank_cards_button)
        bigProgressError = view.findViewById(R.id.cabinet_bank_cards_big_error)


        // The offset listener is registered only when the layout has an app bar. The toolbar and
        // title are passed through even if they are null.
        appBar?.let { initOffsetListener(it, toolbar, title) }

        bankCardsAdapter = RecyclerAdapter()
        recycler?.apply {
            adapter = bankCardsAdapter
            itemAnimator = NotBlinkingItemAnimator()
            addItemDecoration(createDecoration())
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun observeData() {
        viewModel.apply {
            // The list is shown only while the request state is idle. A null state hides the list
            // and leaves the progress/error view unbound.
            observe(viewLifecycleOwner, requestState) { state ->
                recycler?.visibility = if (state?.isIdle() == true) View.VISIBLE else View.GONE
                if (state != null) {
                    bigProgressError?.bindState(state)
                }
            }

            observe(viewLifecycleOwner, toolbarState) { state ->
                if (state != null) {
                    toolbar?.bindState(state)
                }
            }

            observe(viewLifecycleOwner, nextButtonState) { state ->
                if (state != null) {
                    button?.bindState(state)
                }
            }

            observe(viewLifecycleOwner, listState) { list ->
                if (list != null) {
                    bankCardsAdapter?.bindState(list)
                }
            }
        }
    }

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetChildren

    override fun getLayoutId(): Int? = R.layout.fragment_cabinet_bank_cards

    override fun getDefaultWindowBackground() = R.color.colorWhite

    override fun onDestroyView() {
        super.onDestroyView()

        // All views and the adapter are dropped so nothing outlives the view. A later
        // onViewCreated rebuilds them in initViews.
        appBar = null
        title = null
        toolbar = null
        recycler = null
        button = null
        bigProgressError = null
        bankCardsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // start runs on every view creation, including when the fragment comes back from the back
        // stack, and it runs before any observer is attached.
        viewModel.start()

        // initViews must run before observeData, because the observers write into these fields. If
        // the fields were still null, the safe calls would silently drop the updates.
        initViews(view)
        observeData()
    }

}
