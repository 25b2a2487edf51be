/*
 * Shows a paged list of gift cards with a toolbar, a bottom button and a tappable link, all driven
 * by GiftCardViewModel. When the view is created, the view model is started, the views are looked
 * up and wired, and then four view-model states are observed. Request state goes to
 * RecyclerPagedProgress, toolbar and button states go to their views, and list state goes to the
 * paged adapter. All view references are nullable fields filled in initViews, so any binding to a
 * view missing from the layout is skipped.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import adapter.AdapterAction
import adapter.PagedDmBaseAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import fragmentutils.FragmentUtils
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import utils.DimensUtils
import utils.ObserveUtils

class GiftCardsFragment : Hilt_GiftCardsFragment() {

    override fun getLayoutId(): Int? {
        return R.layout.fragment_gift_card
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.GiftCardFragment
    }

    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var button: BigButtItemView? = null
    private var bigProgressError: BigProgressErrorView? = null
    private var url: TextView? = null
    private var pagedAdapter: PagedDmBaseAdapter? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    /**
     * Must run before observeData, because the observers bind into these fields. Safe calls leave
     * a field null and skip its setup when an id is not found.
     */
    private fun initViews(root: View) {
        with(root) {
            appBar = findViewById(R.id.cabinet_gift_card_appbar_layout)
            title = findViewById(R.id.cabinet_gift_card_title)
            toolbar = findViewById(R.id.cabinet_gift_card_toolbar)
            recycler = findViewById(R.id.cabinet_gift_card_list)
            button = findViewById(R.id.cabinet_gift_card_button)
            bigProgressError = findViewById(R.id.cabinet_gift_card_big_error)
            url = findViewById<TextView>(R.id.cabinet_gift_card_url)?.apply {
                setOnClickListener(this@GiftCardsFragment::onUrlClick)
            }

            // Inside this block, `this` is the toolbar, so the app bar's offset listener is given
            // both the toolbar and the title.
            with(toolbar) {
                appBar?.initOffsetListener(this, title)
            }

            pagedAdapter = PagedDmBaseAdapter()
            recycler?.apply {
                adapter = pagedAdapter
                addItemDecoration(createDecoration())
                layoutManager = LinearLayoutManager(context)
            }
            // Gets both the list and the full-screen progress/error view, so that requestState can
            // switch between them.
            recyclerPagedProgress = RecyclerPagedProgress(
                recycler = recycler,
                bigProgressError = bigProgressError
            )
        }
    }

    /**
     * An anonymous subclass that only overrides dividerHorizontalPadding, setting it to 24 dp as
     * converted by DimensUtils.
     */
    private fun createDecoration(): RecyclerView.ItemDecoration {
        return object : NoLastDividerItemDecoration(
            context, RecyclerView.VERTICAL
        ) {
            override val dividerHorizontalPadding = DimensUtils.dp(24f)
        }
    }

    override val viewModel: GiftCardViewModel by viewModels()

    /**
     * The view model is started before the views exist. Observation begins only after initViews,
     * so the bindings can find their targets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        FragmentUtils.prepare(this)
        initViews(view)
        observeData()
    }

    private fun observeData() {
        with(viewModel) {
            ObserveUtils.observe(this@GiftCardsFragment, requestState) {
                it?.run { recyclerPagedProgress?.bindState(this) }
            }

            ObserveUtils.observe(this@GiftCardsFragment, toolbarState) {
                it?.run { toolbar?.bindState(this) }
            }

            ObserveUtils.observe(this@GiftCardsFragment, nextButtonState) {
                it?.run { button?.bindState(this) }
            }

            // Each new list state is bound first, and then an Update action is sent so the adapter
            // refreshes with it.
            ObserveUtils.observe(this@GiftCardsFragment, listState) {
                it?.run {
                    pagedAdapter?.let {
                        it.bindState(this)
                        it.bindAction(AdapterAction.Update())
                    }
                }
            }
        }
    }

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    /**
     * The View parameter is unused. It is there so the method matches the click-listener signature
     * for the method reference.
     */
    private fun onUrlClick(view: View) {
        viewModel.openUrl(getString(ru.melvilor.dmbonus.ui.R.string.buy_cert_url))
    }

}
