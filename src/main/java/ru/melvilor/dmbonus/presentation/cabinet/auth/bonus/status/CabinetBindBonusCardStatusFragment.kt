/*
 * Status screen that fills a title and an action label directly from the view model when its view
 * is built. It then follows four view model streams for the toolbar, the button, the subtitle and
 * the request progress. The view model is started in onCreate with both the arguments and the
 * saved-state bundle. View references exist only between initViews and onDestroyView. Every time a
 * view is created, the keyboard is hidden after the views and observers are set up.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.status

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils

class CabinetBindBonusCardStatusFragment : Hilt_CabinetBindBonusCardStatusFragment() {

    override val viewModel: CabinetBindBonusCardStatusViewModel by viewModels()

    override val layoutId: Int? = R.layout.fragment_cabinet_bind_bonus_card_status

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var subTitle: TextView? = null
    private var button: BigButtItemView? = null
    private var action: TextView? = null
    private var progress: ProgressFullView? = null

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_bind_bc_status_app_bar)
        title = view.findViewById(R.id.cabinet_bind_bc_status_title)
        toolbar = view.findViewById(R.id.cabinet_bind_bc_status_toolbar)
        subTitle = view.findViewById(R.id.cabinet_bind_bc_status_subtitle)
        button = view.findViewById(R.id.cabinet_bind_bc_status_button)
        action = view.findViewById(R.id.cabinet_bind_bc_status_action)
        progress = view.findViewById(R.id.progress_view)

        appBar?.initOffsetListener(toolbar, title)
        // The title and action text are read once per view creation, not observed, so later
        // changes in the view model reach them only when the view is rebuilt.
        title?.text = viewModel.getFullTitle()
        action?.text = viewModel.getActionTitle()
        // Clicks on the action label are forwarded to the view model.
        action?.let { ViewUtils.setClickListener(it) { viewModel.onActionClick() } }
    }

    private fun observeData() {
        viewModel.run {
            toolbarState.observe(viewLifecycleOwner) { state ->
                onToolbarState(this@CabinetBindBonusCardStatusFragment, state)
            }
            buttonState.observe(viewLifecycleOwner) { state ->
                onButtonState(this@CabinetBindBonusCardStatusFragment, state)
            }
            subTitleState.observe(viewLifecycleOwner) { state ->
                onSubTitleState(this@CabinetBindBonusCardStatusFragment, state)
            }
            requestState.observe(viewLifecycleOwner) { state ->
                onRequestState(this@CabinetBindBonusCardStatusFragment, state)
            }
        }
    }

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetBindBonusCardStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation, savedInstanceState is null. Without arguments, the view model is not
        // started at all.
        arguments?.let { viewModel.start(it, savedInstanceState) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        title = null
        toolbar = null
        subTitle = null
        button = null
        action = null
        progress = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        // This runs on every view creation, including when the view is recreated after returning
        // to this screen.
        KeyboardUtils.hideKeyboard(this)
    }

    companion object {
        private fun onToolbarState(fragment: CabinetBindBonusCardStatusFragment, state: DmToolbar.ToolbarState?) {
            if (state != null) {
                fragment.toolbar?.bindState(state)
            }
        }

        /**
         * A null button state leaves whatever state was bound last.
         */
        private fun onButtonState(fragment: CabinetBindBonusCardStatusFragment, state: BigButtItem.State?) {
            if (state != null) {
                fragment.button?.bindState(state)
            }
        }
        /**
         * A null subtitle keeps the previous text rather than clearing it.
         */
        private fun onSubTitleState(fragment: CabinetBindBonusCardStatusFragment, state: CharSequence?) {
            if (state != null) {
                fragment.subTitle?.text = state
            }
        }

        private fun onRequestState(fragment: CabinetBindBonusCardStatusFragment, state: RequestState?) {
            // Both a null state and a non-progress state hide the overlay. For example, the
            // overlay is VISIBLE only while isProgress() returns true and is GONE otherwise.
            fragment.progress?.visibility = if (state?.isProgress() == true) View.VISIBLE else View.GONE
        }
    }

}
