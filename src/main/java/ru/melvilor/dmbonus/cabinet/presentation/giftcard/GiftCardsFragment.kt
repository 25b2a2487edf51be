/*
 * Shows a paged list of gift cards with an error view and two buttons. onViewCreated starts the
 * view model, binds the views and sets up the list's adapter, decoration, layout manager and
 * paging progress. It then subscribes five observers, each given this fragment, to the view
 * model's state flows. While the fragment is started, onStart and onStop add and remove one
 * exchanger listener, chosen by activationStatusInfoFlag.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import android.content.ContextWrapper
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.observeFlow
import ru.melvilor.dmbonus.ext.prepareFragment
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class GiftCardsFragment : BaseScreenFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GiftCardFragment

    /**
     * A typed handle on the fragment-scoped view model; the fragment reads GiftCardViewModel
     * members through it, while the viewModel override exposes the same instance as BaseViewModel.
     */
    private val viewModelDelegate = viewModels<GiftCardViewModel>()
    override val viewModel: BaseViewModel
        get() = viewModelDelegate.value

    override val layoutId: Int
        get() = R.layout.fragment_gift_card

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * View references stay null until onViewCreated looks them up, and they are null if an id is
     * missing from the layout, so every use goes through safe calls.
     */
    private var appBarLayout: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var list: RecyclerView? = null
    private var button: ButtonItemView? = null
    private var bigError: BigProgressErrorView? = null
    private var urlButton: ButtonItemView? = null

    /**
     * The adapter and pagedProgress are created in onViewCreated, after the views they wrap have
     * been looked up.
     */
    private var adapter: RecyclerAdapter? = null
    private var pagedProgress: RecyclerPagedProgress? = null
    override fun onStart() {
        super.onStart()

        // The exchanger key to listen on depends on the activation status flag
        viewModelDelegate.value.also {
            if (it.activationStatusInfoFlag.value) {
                it.exchanger.register("GIFT_CARD_ADDED_SUCCESSFULLY", it.navigationHelper)
            } else {
                it.exchanger.register("GIFT_CARD_UPDATE_ADAPTER", it.helper)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // onStop reads the flag again and removes the listener for the key that matches its
        // current value.
        viewModelDelegate.value.also {
            if (it.activationStatusInfoFlag.value) {
                it.exchanger.unregister("GIFT_CARD_ADDED_SUCCESSFULLY")
            } else {
                it.exchanger.unregister("GIFT_CARD_UPDATE_ADAPTER")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start is called on every view creation, before any state flow is observed.
        viewModelDelegate.value.start()
        prepareFragment()

        appBarLayout = view.findViewById(R.id.cabinet_gift_card_appbar_layout)
        title = view.findViewById(R.id.cabinet_gift_card_title)
        toolbar = view.findViewById(R.id.cabinet_gift_card_toolbar)
        list = view.findViewById(R.id.cabinet_gift_card_list)
        button = view.findViewById(R.id.cabinet_gift_card_button)
        bigError = view.findViewById(R.id.cabinet_gift_card_big_error)
        urlButton = view.findViewById(R.id.cabinet_gift_card_url)

        appBarLayout?.initOffsetListener(toolbar, title)

        // The adapter is attached to the list here; if the list is null, no adapter is attached.
        adapter = RecyclerAdapter().also {
            list?.adapter = it
        }
        // Throws ClassCastException if the host context is not a ContextWrapper.
        list?.addItemDecoration(GiftCardItemDecoration(context as ContextWrapper))
        list?.layoutManager = LinearLayoutManager(list?.context)

        // Paging progress is tied to the same list and big error view, and either one may be null.
        pagedProgress = RecyclerPagedProgress(
                recyclerView = list,
                bigProgressErrorView = bigError
        )

        // These subscriptions come last, so the views, adapter and pagedProgress are all assigned
        // before any observer is registered.
        viewModelDelegate.value.also {
            observeFlow(it.loadingState, GiftCardFirstObserver(this))
            observeFlow(it.errorState, GiftCardSecondObserver(this))
            observeFlow(it.dataState, GiftCardThirdObserver(this))
            observeFlow(it.updateState, GiftCardFourthObserver(this))
            observeFlow(it.buttonStateLiveData, GiftCardFifthObserver(this))
        }
    }
}
