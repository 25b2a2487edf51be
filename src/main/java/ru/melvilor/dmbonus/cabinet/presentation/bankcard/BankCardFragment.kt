/*
 * Shows the cabinet's bank card screen. Once the view exists, it finds its views and sets up a
 * RecyclerAdapter with a card-specific item decoration. It then hands each of the view model's
 * state streams (request, toolbar, button, items) to a binder that updates those views. The view
 * model is driven through start(), onStop() and an exchanger key that, from onStart, routes a
 * signal to ResetLoadObserver to reload the cards.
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
import android.content.ContextWrapper
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ui.NotBlinkingItemAnimator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class BankCardFragment : HiltBankCardFragment(), AppBarController {
    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives view recreation and
     * is read by BankCardItemDecoration on each divider check.
     */
    override val viewModel: BankCardsViewModel by viewModels()
    
    var scrollForEmptyState: ScrollView? = null

    @JvmField
    var appBarLayout: AppBarLayout? = null

    var titleView: TextView? = null
    var toolbar: DmToolbarView? = null
    override var recyclerView: RecyclerView? = null
    var button: ButtonItemView? = null
    var errorView: BigProgressErrorView? = null
    var adapter: RecyclerAdapter? = null

    /**
     * Clears only the app bar reference, which onDestroyView does not touch.
     */
    override fun resetAppBar() {
        appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    override val screenName: Analytics.ScreenName get() {
        return Analytics.ScreenName.CabinetPaymentOptions
    }

    override val defaultBackgroundColor: Int? get() {
        return R.color.base_light4
    }

    override val layoutRes: Int? get() = R.layout.fragment_cabinet_bank_cards

    /**
     * Drops the view and adapter references once the view hierarchy is gone; the next
     * onViewCreated assigns them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        titleView = null
        toolbar = null
        recyclerView = null
        button = null
        errorView = null
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Registered on each start; ResetLoadObserver clears the cached payment bindings and calls
        // refreshData whenever the key is signalled.
        viewModel.exchanger.observeKey("RETURN_FROM_EXTERNAL_APP_FOR_BIND_QUICK_PAY", ResetLoadObserver(viewModel))
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started before any view is looked up or any observer attached.
        viewModel.start()
        appBarLayout = view.findViewById(R.id.cabinet_bank_cards_appbar_layout)
        titleView = view.findViewById(R.id.cabinet_bank_cards_title)
        toolbar = view.findViewById(R.id.cabinet_bank_cards_toolbar)
        recyclerView = view.findViewById(R.id.cabinet_bank_cards_list)
        button = view.findViewById(R.id.cabinet_bank_cards_button)
        errorView = view.findViewById(R.id.cabinet_bank_cards_big_error)
        scrollForEmptyState = view.findViewById(R.id.cabinet_bank_cards_scroll_for_empty_state)
        // Hooks the toolbar and title into the app bar through initOffsetListener; skipped if the
        // layout has no app bar view.
        appBarLayout?.let {
            it.initOffsetListener(toolbar, titleView)
        }

        adapter = RecyclerAdapter()
        recyclerView?.let {
            it.adapter = adapter
            it.itemAnimator = NotBlinkingItemAnimator()
            // The decoration keeps this fragment to read viewModel on each divider check; the cast
            // assumes the fragment's context is a ContextWrapper.
            it.addItemDecoration(BankCardItemDecoration(this, context as ContextWrapper))
            it.layoutManager = LinearLayoutManager(it.context)
        }

        // Each binder receives this fragment and so writes into the views found above; the toolbar
        // state is bound inline and ignored when null.
        observeNewValues(viewModel.requestState, RequestStateBinder(this))
        observeNewValues(viewModel.toolbarState) { state -> state?.let { toolbar?.bindState(it) } }
        observeNewValues(viewModel.buttonState, ButtonStateBinder(this))
        observeNewValues(viewModel.items, AdapterListBinder(this))
    }

}
