/*
 * Shows a screen of bank cards. When the view is created, the fragment starts the view model,
 * finds its views by id, links the app bar to the toolbar and title, and sets up a recycler list.
 * It then passes the view model's state, error, loading and retry flows to four observer objects,
 * each given this fragment. The view fields hold views only between onViewCreated and
 * onDestroyView. While started, an exchanger event triggers a retry, and onStop is forwarded to
 * the view model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ui.NotBlinkingItemAnimator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class CabinetBankCardsFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives view recreation.
     */
    override val viewModel: CabinetBankCardsViewModel by viewModels()
    /**
     * Nullable view references with internal visibility, usable only while the view exists.
     */
    internal var appBarLayout: AppBarLayout? = null
    internal var titleView: TextView? = null
    private var toolbar: DmToolbarView? = null
    internal var list: RecyclerView? = null
    internal var button: ButtonItemView? = null
    internal var bigErrorView: BigProgressErrorView? = null
    internal var adapter: RecyclerAdapter? = null
    private var scrollView: ScrollView? = null

    override val layoutId: Int = R.layout.fragment_cabinet_bank_cards
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetChildren
    override val defaultWindowBackground: Int = R.color.baselight5

    /**
     * Drops every view and adapter reference so the fragment holds nothing from a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBarLayout = null
        titleView = null
        toolbar = null
        list = null
        button = null
        bigErrorView = null
        adapter = null
        scrollView = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on each start; when this event arrives the load is retried through
        // onRetryClick.
        viewModel.exchanger.subscribe("RETURN_FROM_EXTERNAL_APP_FOR_BIND_QUICK_PAY") {
            viewModel.onRetryClick()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started before the views are bound.
        viewModel.start()
        with(view) {
            appBarLayout = findViewById(R.id.cabinet_bank_cards_appbar_layout)
            titleView = findViewById(R.id.cabinet_bank_cards_title)
            toolbar = findViewById(R.id.cabinet_bank_cards_toolbar)
            list = findViewById(R.id.cabinet_bank_cards_list)
            button = findViewById(R.id.cabinet_bank_cards_button)
            bigErrorView = findViewById(R.id.cabinet_bank_cards_big_error)
            scrollView = findViewById(R.id.cabinet_bank_cards_scroll_for_empty_state)
        }

        // The offset listener is attached only when the app bar view was found.
        appBarLayout?.let {
            initOffsetListener(
                appBar = it,
                toolbar = toolbar,
                toolbarTitle = titleView
            )
        }

        RecyclerAdapter().let {
            adapter = it
            list?.apply {
                // Inside apply this assigns RecyclerView.adapter, while the fragment field was set
                // on the line above.
                adapter = it
                itemAnimator = NotBlinkingItemAnimator()
                // Passes the fragment's context, which may be null, explicitly rather than the
                // RecyclerView's.
                addItemDecoration(BankCardItemDecoration(this@CabinetBankCardsFragment.context))
                layoutManager = LinearLayoutManager(context)
            }
        }

        viewModel.run {
            // The this@ label is needed because inside run the receiver is the view model, not the
            // fragment.
            this@CabinetBankCardsFragment.observe(uiState, BankCardsFlowObserver(this@CabinetBankCardsFragment))
            this@CabinetBankCardsFragment.observe(errorFlow, BankCardsErrorObserver(this@CabinetBankCardsFragment))
            this@CabinetBankCardsFragment.observe(loadingFlow, BankCardsLoadingObserver(this@CabinetBankCardsFragment))
            this@CabinetBankCardsFragment.observe(retryFlow, BankCardsRetryListener(this@CabinetBankCardsFragment))
        }
    }
}
