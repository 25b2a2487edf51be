/*
 * Shows the result of binding a bonus card, for a card that is not bound or one that is already
 * linked. onCreate starts the lazily created view model with the fragment arguments, but only when
 * arguments exist. onViewCreated finds the views and sets the title and action text from the view
 * model's screenState. It then collects four view-model flows into the toolbar, button, subtitle
 * and progress view while the view lifecycle is at least STARTED. View references are dropped in
 * onDestroyView, because the fragment can outlive its view.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.bonus.status

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.initSnacks
import ru.melvilor.dmbonus.ext.setSafeClickListener
import ru.melvilor.dmbonus.model.bonus.BindBonusCardStatusScreenState
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetBindBonusCardStatusFragment : BaseScreenFragment() {

    /**
     * The viewModels delegate scopes the view model to this fragment and creates it on first
     * access of viewModel.
     */
    private val viewModelLazy = viewModels<CabinetBindBonusCardStatusViewModel>()

    override val viewModel: CabinetBindBonusCardStatusViewModel
        get() = viewModelLazy.value

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int = R.layout.fragment_cabinet_bind_bonus_card_status

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBindBonusCardStatus

    private var appBar: AppBarLayout? = null

    private var titleView: TextView? = null

    private var toolbar: DmToolbarView? = null

    private var subtitleView: TextView? = null

    private var actionButton: ButtonItemView? = null

    private var actionView: TextView? = null

    private var progressView: ProgressFullView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, start is never called and the view model keeps its initial state.
        arguments?.let { viewModel.start(it, savedInstanceState) }
    }

    /**
     * Clearing the references lets the old view hierarchy be collected while the fragment instance
     * stays in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        titleView = null
        toolbar = null
        subtitleView = null
        actionButton = null
        actionView = null
        progressView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBar = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.cabinet_bind_bc_status_app_bar)
        titleView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.cabinet_bind_bc_status_title)
        toolbar = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.cabinet_bind_bc_status_toolbar)
        subtitleView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.cabinet_bind_bc_status_subtitle)
        actionButton = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.cabinet_bind_bc_status_button)
        actionView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.cabinet_bind_bc_status_action)
        progressView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.progress_view)

        appBar?.initOffsetListener(toolbar, titleView)

        // Both when expressions cover the two states listed here, so adding a value to
        // BindBonusCardStatusScreenState means updating them both before the code compiles.
        titleView?.setText(
            when (viewModel.screenState) {
                BindBonusCardStatusScreenState.NON_BINDING -> {
                    viewModel.resManager.getString(R.string.cabinet_non_binding_card_status_full_title)
                }
                BindBonusCardStatusScreenState.ALREADY_LINKED -> {
                    viewModel.resManager.getString(R.string.cabinet_already_linked_card_status_full_title)
                }
            }
        )

        actionView?.setText(
            when (viewModel.screenState) {
                BindBonusCardStatusScreenState.NON_BINDING -> {
                    viewModel.resManager.getString(R.string.cabinet_non_binding_card_status_action_title)
                }
                BindBonusCardStatusScreenState.ALREADY_LINKED -> {
                    viewModel.resManager.getString(R.string.cabinet_already_linked_card_status_action_title)
                }
            }
        )

        // Taps on the action text go to onActionClick; the button bound from buttonState gets no
        // listener here.
        actionView?.setSafeClickListener { viewModel.onActionClick() }

        // The lazy delegate is read once into a local that the four coroutines capture.
        val viewModel = viewModel
        val state = Lifecycle.State.STARTED
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it on return, so updates reach only a visible view. The null-safe calls
                // also cover collection after the references are cleared.
                repeatOnLifecycle(state) {
                    viewModel.toolbarState.collect { toolbar?.maximize(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.buttonState.collect { actionButton?.bindState(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.secondaryState.collect { subtitleView?.text = it }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    // requestState feeds the full-screen progress view, showing loading or error
                    // states during the view model's requests.
                    viewModel.requestState.collect { progressView?.setItem(it) }
                }
            }
        }
        // initSnacks is called on the fragment once the four collectors have been launched.
        this.initSnacks()
    }
}
