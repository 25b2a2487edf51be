/*
 * Shows a confirmation-code screen whose content comes entirely from the view model: toolbar and
 * title, two hints, an input field, a progress or error view, a resend button or countdown, and an
 * action button. Each field comes from observing one view-model stream and is set by its own bind
 * method, which shows or hides the matching view. A code delivered by SMS, by an in-app broadcast
 * or by an activity result is written straight into the input field. onViewCreated finds the
 * views, subscribes, registers the receiver and starts the view model with the fragment arguments,
 * and onDestroyView undoes each of these.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.ext.KeyboardUtils

import ru.melvilor.dmbonus.presentation.cart.basketconfirmation.SmsCodeBroadcastReceiver
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class BonusCardChangePhoneFragment : Hilt_BonusCardChangePhoneFragment() {


    /**
     * View references are nullable because they exist only between onViewCreated and
     * onDestroyView, and every bind method skips a view that is null.
     */
    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var noAccessToEmailButton: TextView? = null
    private var mainHint: TextView? = null
    private var extraHint: TextView? = null
    private var input: InputItemView? = null
    private var progress: BigProgressErrorView? = null
    private var smsCodeGetNewButton: TextView? = null
    private var smsCodeTimer: TextView? = null
    private var actionButton: BigButtItemView? = null


    /**
     * The base class inflates this layout, which is why mainContainer is looked up here but
     * declared there.
     */
    override val extraLayoutRes: Int
        get() = R.layout.fragment_bonus_card_change_phone

    val viewModel by viewModels<BonusCardChangePhoneViewModel>()

    override val screenName get() = Analytics.ScreenName.BonusCardChangePhone

    /**
     * Created lazily once per fragment instance, so the same object is registered in onViewCreated
     * and unregistered in onDestroyView, even when the view is recreated.
     */
    private val smsCodeBroadcastReceiver: SmsCodeBroadcastReceiver by lazy {
        SmsCodeBroadcastReceiver(this) { code ->
            input?.inputText?.setText(code)
        }
    }


    /**
     * Uses a no-op when the fragment is detached, because there is no context to register with.
     */
    private fun initSmsCodeReceiver() {
        val context = context ?: return
        val smsIntentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }
        // Exported so that system SMS retrieval broadcasts can arrive, but only from senders
        // holding SmsRetriever.SEND_PERMISSION.
        ContextCompat.registerReceiver(
            context,
            smsCodeBroadcastReceiver,
            smsIntentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        val pushIntentFilter = IntentFilter().apply {
            addAction("ru.melvilor.dmbonus.action.PUSH_RETRIEVED")
        }
        // The in-app action is registered on the same receiver but not exported, so only this app
        // can deliver it, and a single unregister later removes both filters.
        ContextCompat.registerReceiver(
            context,
            smsCodeBroadcastReceiver,
            pushIntentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Must run before observeData, because the bind methods write into these fields, and LiveData
     * may deliver a value as soon as observation starts.
     */
    private fun initViews(view: View) = with(view) {
        appBar = findViewById(R.id.bonus_card_change_phone_appbar_layout)
        toolbar = findViewById(R.id.bonus_card_change_phone_toolbar)
        title = findViewById(R.id.bonus_card_change_phone_title)
        mainContainer = findViewById(R.id.base_bottom_sheet_main_container)
        noAccessToEmailButton = findViewById(R.id.bonus_card_change_phone_no_access_to_email_button)
        mainHint = findViewById(R.id.bonus_card_change_phone_main_hint)
        extraHint = findViewById(R.id.bonus_card_change_phone_extra_hint)
        input = findViewById(R.id.bonus_card_change_phone_input)
        progress = findViewById(R.id.bonus_card_change_phone_progress)
        smsCodeGetNewButton = findViewById(R.id.bonus_card_change_phone_sms_code_get_new_button)
        smsCodeTimer = findViewById(R.id.bonus_card_change_phone_sms_code_timer)
        actionButton = findViewById(R.id.bonus_card_change_phone_action_button)

        appBar?.let { appBarLayout ->
            appBarLayout.initOffsetListener(toolbar, title)
        }
        noAccessToEmailButton?.let { button ->
            ViewUtils.onClick(button) { viewModel.noAccessToEmailClicked() }
        }
        smsCodeGetNewButton?.let { button ->
            ViewUtils.onClick(button) { viewModel.sendSmsCodeAgain() }
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view and are not duplicated when the
     * view is recreated.
     */
    private fun observeData() {
        viewModel.toolbarState.observe(viewLifecycleOwner) { state -> bindToolbarState(state) }
        viewModel.mainHintState.observe(viewLifecycleOwner) { mainHint -> bindMainHint(mainHint) }
        viewModel.extraHintState.observe(viewLifecycleOwner) { extraHint -> bindExtraHint(extraHint) }
        viewModel.inputState.observe(viewLifecycleOwner) { inputField -> bindInputField(inputField) }
        viewModel.inputState.observe(viewLifecycleOwner) { inputState -> bindInputState(inputState) }
        viewModel.sendEmailConfirmationCodeRequestState.observe(viewLifecycleOwner) { state -> bindRequestState(state) }
        viewModel.hideKeyboard.observe(viewLifecycleOwner) { hideKeyboard -> handleHideKeyboard(hideKeyboard) }
        viewModel.sendNewSmsCodeState.observe(viewLifecycleOwner) { state -> bindSendNewSmsCodeState(state) }
        viewModel.actionButtonState.observe(viewLifecycleOwner) { state -> bindActionButton(state) }
    }

    /**
     * A null state leaves both toolbar and title unchanged, while a non-null state sets the same
     * title text on both views.
     */
    private fun bindToolbarState(toolbarState: DmToolbar.ToolbarState?) = toolbarState?.let { state ->
        toolbar?.bindState(state)
        title?.text = state.title
    }

    private fun bindMainHint(mainHint: CharSequence?) = mainHint?.let {
        this.mainHint?.text = it
    }

    /**
     * Unit.let gives the block a label, so return@let can leave early after hiding the view when
     * the hint is null.
     */
    private fun bindExtraHint(extraHint: CharSequence?) = Unit.let {
        this.extraHint?.apply {
            if (extraHint == null) {
                visibility = View.GONE
                return@let
            }
            this.text = extraHint
            visibility = View.VISIBLE
        }
    }

    /**
     * A null state hides the whole input view, and a non-null state binds it and makes it visible
     * again.
     */
    private fun bindInputField(inputField: InputItem.State?) = Unit.let {
        input?.apply {
            if (inputField == null) {
                visibility = View.GONE
                return@let
            }
            bindState(inputField)
            visibility = View.VISIBLE
        }
    }

    private fun bindInputState(inputState: InputItem.State?) = Unit.let {
        input?.apply {
            if (inputState == null) {
                visibility = View.GONE
                return@let
            }
            bindState(inputState)
            visibility = View.VISIBLE
        }
    }

    /**
     * A null state counts as not in progress, so the title, main container and no-access button
     * are shown and the progress view is hidden. While in progress this swaps, and the title
     * becomes INVISIBLE so it keeps its space in the layout.
     */
    private fun bindRequestState(requestState: RequestState?) {
        val isProgress = requestState?.isProgress() ?: false
        title?.visibility = if (isProgress) View.INVISIBLE else View.VISIBLE
        progress?.apply {
            visibility = if (isProgress) View.VISIBLE else View.GONE
            bindState(requestState!!)
        }

        mainContainer?.visibility = if (isProgress) View.GONE else View.VISIBLE
        noAccessToEmailButton?.visibility = if (isProgress) View.GONE else View.VISIBLE
    }

    /**
     * A null state is ignored, leaving the resend button and timer as they were.
     */
    private fun bindSendNewSmsCodeState(sendNewSmsCodeState: BonusCardChangePhoneViewModel.SendNewSmsCodeState?) = sendNewSmsCodeState?.let {
        refreshNewSmsCodeState(sendNewSmsCodeState)
    }

    /**
     * Enabled shows the resend button and hides the countdown, while Timer hides the button and
     * shows its label. Any other state changes neither view.
     */
    private fun refreshNewSmsCodeState(timerState: BonusCardChangePhoneViewModel.SendNewSmsCodeState) {
        if (timerState == BonusCardChangePhoneViewModel.SendNewSmsCodeState.Enabled) {
            smsCodeTimer?.visibility = View.GONE
            smsCodeGetNewButton?.visibility = View.VISIBLE
        } else if (timerState is BonusCardChangePhoneViewModel.SendNewSmsCodeState.Timer) {
            smsCodeGetNewButton?.visibility = View.GONE
            smsCodeTimer?.apply {
                text = timerState.label
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any non-null value, false included, hides the keyboard, and only null does nothing.
     */
    private fun handleHideKeyboard(hideKeyboard: Boolean?) = hideKeyboard?.let {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * return@apply leaves the block after hiding the button, so bindState is never called with
     * null.
     */
    private fun bindActionButton(actionButtonState: BigButtItem.State?) {
        actionButton?.apply {
            if (actionButtonState == null) {
                visibility = View.GONE
                return@apply
            }
            bindState(actionButtonState)
            visibility = View.VISIBLE
        }
    }

    /**
     * Only an OK result with data for request code 2020 is handled: the code is extracted from the
     * SMS text in EXTRA_SMS_MESSAGE and put into the input.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK && data != null) {
            val code = FormatUtils.parseSmsCode(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            input?.inputText?.setText(code)
        }
    }

    /**
     * Stops the view model's countdown subscription and unregisters the receiver before the views
     * go away. The view fields are then cleared so the destroyed hierarchy is not kept by the
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(this)
        viewModel.unSubscribeFromTimer()
        context?.unregisterReceiver(smsCodeBroadcastReceiver)
        appBar = null
        toolbar = null
        title = null
        mainContainer = null
        noAccessToEmailButton = null
        mainHint = null
        extraHint = null
        input = null
        progress = null
        smsCodeGetNewButton = null
        smsCodeTimer = null
        actionButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        initSmsCodeReceiver()
        // The view model is started only when arguments were supplied, and without them it
        // receives no start call.
        arguments?.let { bundle ->
            viewModel.start(bundle)
        }
    }


}
