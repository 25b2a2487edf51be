/*
 * Shows the cabinet settings screen as a list driven by the view model's LiveData. On view
 * creation it starts the view model, hides the keyboard, finds the views and wires the recycler,
 * then registers observers. Those observers push state into the list adapter, the toolbar, the
 * paged progress/error helper and a full-screen progress overlay. A logout event opens a yes/no
 * dialog whose positive answer calls the view model's logout. View references live in nullable
 * fields that are set in initViews and cleared in onDestroyView, so every observer reaches them
 * through safe calls.
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.zoo.R
import w20.LiveDataExtensions
import ru.melvilor.dmbonus.analytics.Analytics

class CabinetSettingsFragment : Hilt_CabinetSettingsFragment() {
    override val viewModel: CabinetSettingsViewModel by viewModels()

    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var bigProgressError: BigProgressErrorView? = null
    private var progress: ProgressFullView? = null
    /**
     * The same instance is set as the recycler's adapter, and listState is bound into it from
     * observeData.
     */
    private var pagedAdapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetSettings

    override val defaultWindowBackground: Int = R.color.colorWhite

    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    override val layoutId: Int? = R.layout.fragment_cabinet_settings

    /**
     * Nulls every view reference after super, so the fragment keeps nothing from the destroyed
     * hierarchy; any observer callback that arrives later finds null fields, and its safe calls do
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        toolbar = null
        title = null
        recycler = null
        bigProgressError = null
        progress = null
        recyclerPagedProgress = null
        pagedAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started before the views exist; its results reach the UI only through the observers that
        // observeData registers afterwards.
        viewModel.start()
        KeyboardUtils.hideKeyboard(this)
        initViews(view)
        // Must follow initViews, because the observer lambdas read the fields that initViews
        // fills.
        observeData()
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_settings_appbar_layout)
        title = view.findViewById(R.id.cabinet_settings_title)
        toolbar = view.findViewById(R.id.cabinet_settings_toolbar)
        recycler = view.findViewById(R.id.cabinet_settings_recycler)
        bigProgressError = view.findViewById(R.id.cabinet_settings_big_error)
        progress = view.findViewById(R.id.progress_view)

        // Ties the app bar's scroll offset to the toolbar and title views.
        appBar?.initOffsetListener(toolbar, title)
        recycler?.apply {
            pagedAdapter = RecyclerAdapter()
            adapter = pagedAdapter
            // With no item animator, rebinding list state does not animate rows.
            itemAnimator = null
            addItemDecoration(CabinetSettingsItemDecoration(context))

            layoutManager = LinearLayoutManager(context)
        }
        // Built only after both the error view and the recycler are found; requestState is routed
        // through this helper instead of toggling those views here.
        recyclerPagedProgress = RecyclerPagedProgress(bigProgressError = bigProgressError, recycler = recycler)
    }

    private fun observeData() {
        LiveDataExtensions.observe(this, viewModel.requestState) {
            // Null states are skipped, so the current UI stays as it is.
            it?.let { recyclerPagedProgress?.bindState(it) }
        }
        LiveDataExtensions.observe(this, viewModel.toolbarState) {
            it?.let { this.toolbar?.bindState(it) }
        }
        LiveDataExtensions.observe(this, viewModel.listState) {
            it?.let { pagedAdapter?.bindState(it) }
        }

        LiveDataExtensions.observeEvent(this, viewModel.showLogoutDialog) {
            showLogoutDialog()
        }

        LiveDataExtensions.observe(this, viewModel.progressRequestState) {
            // The overlay is visible only when the state is non-null and isProgress is exactly
            // true; a null state hides it.
            progress?.isVisible = it?.isProgress == true
        }
    }

    private fun showLogoutDialog() {
        // Only the positive button triggers logout; cancel closes the dialog without calling the
        // view model.
        showYesNoDialog(
            styleId = ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
            messageId = ru.melvilor.dmbonus.ui.R.string.cabinet_personal_data_logout_message,
            positiveMessageId = ru.melvilor.dmbonus.ui.R.string.cabinet_personal_data_logout,
            negativeMessageId = ru.melvilor.dmbonus.ui.R.string.cancel,
            onPositiveClicked = {
                viewModel.logout()
            }
        )
    }
}
