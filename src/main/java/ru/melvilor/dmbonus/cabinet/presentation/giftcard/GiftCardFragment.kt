/*
 * Shows the gift card screen: a list of cards under a collapsing app bar, a toolbar, an action
 * button and a URL button. The view model is created lazily and scoped to this fragment. In
 * onViewCreated the fragment finds its views, sets up the list with its decoration, and subscribes
 * each view to one view-model state. Between onStart and onStop it registers the view model's
 * cardsRouter with the exchanger under a fixed key. It also implements AppBarController, so
 * callers can read the app bar and drop the reference to it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import android.content.ContextWrapper
import kotlin.LazyThreadSafetyMode
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

internal class GiftCardFragment : GiftCardFragmentHiltBase(), AppBarController {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GiftCardFragment
    override val defaultBackgroundColor: Int
        get() = R.color.base_light4
    /**
     * Assigned in init. The view model and its store are not touched until viewModel is first
     * read.
     */
    private val viewModelLazy: ViewModelLazy<GiftCardsViewModel>
    override val viewModel: GiftCardsViewModel
        get() = viewModelLazy.value
    override val layoutRes: Int
        get() = R.layout.fragment_gift_card

    init {
        // View model scoped to this fragment; factory and extras come from the owner when it provides them
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The owner is resolved once, without synchronization, and reused by all three suppliers
        // below.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        viewModelLazy = ViewModelLazy(
            GiftCardsViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )
    }

    /**
     * Set in onViewCreated and cleared by resetAppBar, so getAppBarLayout returns null before the
     * view exists and after a reset.
     */
    private var appBarLayout: AppBarLayout? = null
    override fun resetAppBar() {
        appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    /**
     * These view and helper references stay null until onViewCreated assigns them, and every use
     * goes through a null-safe call.
     */
    var adapter: RecyclerAdapter? = null
    var progress: RecyclerPagedProgress? = null

    var titleView: TextView? = null
    var toolbar: DmToolbarView? = null
    override var recyclerView: RecyclerView? = null
    var button: ButtonItemView? = null
    var errorView: BigProgressErrorView? = null
    var urlButton: ButtonItemView? = null

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The key is registered here and removed in onStop, so the two string literals must
            // match or the observation outlives the started state.
            exchanger.observeKey("GIFT_CARD_UPDATE_ADAPTER", cardsRouter)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.exchanger.removeKey("GIFT_CARD_UPDATE_ADAPTER")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        hideKeyboard()

        appBarLayout = view.findViewById(R.id.cabinet_gift_card_appbar_layout)
        titleView = view.findViewById(R.id.cabinet_gift_card_title)
        toolbar = view.findViewById(R.id.cabinet_gift_card_toolbar)
        recyclerView = view.findViewById(R.id.cabinet_gift_card_list)
        button = view.findViewById(R.id.cabinet_gift_card_button)
        errorView = view.findViewById(R.id.cabinet_gift_card_big_error)
        urlButton = view.findViewById(R.id.cabinet_gift_card_url)

        // Runs after the toolbar and title are looked up, because the listener receives both
        // references.
        appBarLayout?.initOffsetListener(toolbar, titleView)

        val recyclerAdapter = RecyclerAdapter()
        // The adapter is kept in a field so the items observer further down can bind lists into
        // it.
        adapter = recyclerAdapter
        recyclerView?.apply {
            adapter = recyclerAdapter
            // The fragment's context is cast to ContextWrapper for the decoration, so any other
            // context type fails the cast here.
            addItemDecoration(GiftCardItemDecoration(this@GiftCardFragment.context as ContextWrapper))
            layoutManager = LinearLayoutManager(context)
        }

        // Built after recyclerView and errorView are assigned, because it takes both at
        // construction.
        progress = RecyclerPagedProgress(
            recyclerView = recyclerView,
            progressError = errorView,
        )

        // The view model is read once into a local variable and shared by all the observers below.
        val viewModel = viewModel
        // A null state, or a view that is not set, leaves that view as it is.
        observeNewValues(viewModel.requestState) { state -> if (state != null) progress?.bindState(state) }
        observeNewValues(viewModel.toolbarState) { state -> if (state != null) toolbar?.bindState(state) }
        observeNewValues(viewModel.buttonState) { state -> if (state != null) button?.bindState(state) }
        // A non-null list replaces the adapter's state, and a null list is ignored.
        observeNewValues(viewModel.items) { list ->
            if (list != null) {
                adapter?.let {
                    it.bindState(list)
                    // The scroll action is bound only after the new state has been bound.
                    it.bindAction(RecyclerAction.RecyclerScrollAction(true))
                }
            }
        }
        // buttonState2 drives the URL button, while buttonState above drives the main button.
        observeNewValues(viewModel.buttonState2) { state -> if (state != null) urlButton?.bindState(state) }
    }
}
