/*
 * Shows the list of loyalty cards by binding the views found in onViewCreated to LiveData streams
 * from BonusDeletePresenter. The toolbar, top progress, top error and list state each have their
 * own observer tied to the view lifecycle. RecyclerPagedProgress coordinates the refresher,
 * recycler and error view. View references are nullable fields that onDestroyView clears, so every
 * use goes through a safe call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController as AppBarOwner
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class BonusDeleteFragment : BonusDeleteBaseFragment(), AppBarOwner {

    /**
     * viewModels() scopes the presenter to this fragment, so it survives configuration changes but
     * not removal of the fragment.
     */
    private val presenter: BonusDeletePresenter by viewModels()

    /**
     * Gives the base class the presenter under the BaseViewModel type.
     */
    override val viewModel: BaseViewModel get() = presenter

    private var appbarLayout: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var refresher: SwipeRefreshLayout? = null
    private var pagedProgress: RecyclerPagedProgress? = null
    private var errorView: BigProgressErrorView? = null
    private var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonusDelete

    override val layoutRes: Int? get() = R.layout.fragment_cabinet_delete_bonus

    override val defaultBackgroundColor: Int? get() {
        return R.color.base_light4
    }

    /**
     * Only drops the reference, so getAppBarLayout returns null until onViewCreated looks the view
     * up again.
     */
    override fun resetAppBar() {
        appbarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? = appbarLayout

    /**
     * Clears every view reference so the fragment does not keep the destroyed view hierarchy alive
     * while it stays on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        recycler = null
        errorView = null
        adapter = null
        refresher = null
        appbarLayout = null
        pagedProgress = null
    }

    /**
     * start() runs before super.onResume() and also in onViewCreated, so a first display calls it
     * twice in a row.
     */
    override fun onResume() {
        presenter.start()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.start()

        appbarLayout = view.findViewById(R.id.cabinet_bonus_delete_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_bonus_delete_toolbar)
        recycler = view.findViewById(R.id.cabinet_bonus_delete_list)
        errorView = view.findViewById(R.id.cabinet_bonus_delete_big_error)
        // Pull-to-refresh and the error retry action both go through presenter.loadCards().
        refresher = view.findViewById<SwipeRefreshLayout>(R.id.cabinet_bonus_delete_swipe)?.apply {
            setOnRefreshListener { presenter.loadCards() }
        }
        // Inside run, adapter means RecyclerView.adapter, so the fragment's own field has to be
        // assigned through this@BonusDeleteFragment.
        recycler?.run {
            adapter = RecyclerAdapter().also {
                this@BonusDeleteFragment.adapter = it
            }
            layoutManager = LinearLayoutManager(context)
        }

        // Has to be built after the findViewById calls above; any view that is still missing is
        // passed as null.
        pagedProgress = RecyclerPagedProgress(
            refresher = refresher,
            recycler = recycler,
            errorView = errorView,
        )

        presenter.toolbarState.observe(viewLifecycleOwner) { toolbar?.bindState(it) }
        presenter.progressLive.observe(viewLifecycleOwner) {
            // A null progress value counts as false.
            pagedProgress?.showTopProgress(it ?: false)
        }
        presenter.errorLive.observe(viewLifecycleOwner) { error ->
            pagedProgress?.showTopError(
                error = error,
                errorAction = { presenter.loadCards() },
                useNewError = true,
            )
        }

        presenter.stateLive.observe(viewLifecycleOwner) { state ->
            pagedProgress?.run {
                when (state) {
                    is RequestState.Content -> {
                        // A null response counts as zero items and empties the adapter:
                        // handleContent(0), then items = emptyList().
                        handleContent(state.response?.size ?: 0)
                        adapter?.items = state.response ?: emptyList()
                    }
                    is RequestState.Error -> showBottomError()
                    is RequestState.Loading -> showBottomProgress()
                    null -> hide()
                }
            }
        }
    }
}
