/*
 * Runs the screen where the user enters an SMS code. Arguments go to the view model once per
 * fragment creation. Each view creation finds the views, observes the view model's LiveData states
 * and registers one receiver that writes incoming codes into the input. It also starts the resend
 * timer. onDestroyView undoes these steps in reverse: it unsubscribes the timer, unregisters the
 * receiver and drops the view references. Timer states switch the screen between a countdown label
 * and a resend button.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.sms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.presentation.cart.basketconfirmation.SmsCodeBroadcastReceiver
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButtonView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.ext.gone
import utils.visible
import widget.setTextAppearanceCompat

class CabinetSmsCodeFragment : Hilt_CabinetSmsCodeFragment() {

    var input: AppCompatEditText? = null
    override val viewModel by viewModels<CabinetSmsCodeViewModel>()

    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var smsCode: InputItemView? = null
    private var getNewButton: SimpleLineButtonView? = null
    private var timer: TextView? = null

    override fun getLayoutId(): Int? = R.layout.fragment_cabinet_sms_code

    override fun getScreenName(): Analytics.ScreenName? = Analytics.ScreenName.CabinetSmsCode

    /**
     * Created lazily, once per fragment instance, so the same object is registered in
     * initSmsCodeReceiver and unregistered in onDestroyView. A code it delivers is written into
     * input, which is null between onDestroyView and the next initViews.
     */
    private val codeBroadcastReceiver: SmsCodeBroadcastReceiver by lazy {
        SmsCodeBroadcastReceiver(
            lifecycleOwner = this@CabinetSmsCodeFragment,
            onSuccess = { smsCode ->
                input?.setText(smsCode)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start runs only when arguments exist, and only here, so recreating the view does not
        // restart the view model.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with subscribeToTimer in onViewCreated, so each view lifetime holds one timer
        // subscription.
        viewModel.unSubscribeFromTimer()
        // unregisterReceiver removes the receiver from both filters registered in
        // initSmsCodeReceiver in one call.
        context?.unregisterReceiver(codeBroadcastReceiver)
        appBar = null
        toolbar = null
        title = null
        subtitle = null
        smsCode = null
        getNewButton = null
        timer  = null
        input = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        initSmsCodeReceiver()
        viewModel.subscribeToTimer()
    }

    private fun initSmsCodeReceiver() {
        val ctx = context ?: return
        // The SMS retriever filter requires the sender to hold SEND_PERMISSION and is exported so
        // Play services can deliver to it. The push filter below is not exported, so only the
        // app's own broadcasts reach it.
        val smsFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(
            ctx,
            codeBroadcastReceiver,
            smsFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        val pushFilter = IntentFilter("ru.melvilor.dmbonus.action.PUSH_RETRIEVED")
        ContextCompat.registerReceiver(
            ctx,
            codeBroadcastReceiver,
            pushFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun initViews(view: View) = with(view) {
        appBar = findViewById(R.id.cabinet_sms_code_appbar_layout)
        toolbar = findViewById(R.id.cabinet_enter_phone_toolbar)
        title = findViewById(R.id.cabinet_sms_code_title)
        subtitle = findViewById(R.id.cabinet_sms_code_subtitle)
        smsCode = findViewById(R.id.cabinet_sms_code_input)
        getNewButton = findViewById(R.id.cabinet_sms_code_get_new)
        timer = findViewById(R.id.cabinet_sms_code_timer)
        // Needs toolbar and title already looked up, which is why it runs after the findViewById
        // calls.
        appBar?.initOffsetListener(toolbar, title)
        // input is the edit text nested inside the smsCode item view, found by id within that
        // view. Both the receiver and onActivityResult write codes into it.
        input = smsCode?.findViewById(R.id.input_view_input)
        input?.setTextAppearanceCompat(ru.melvilor.dmbonus.ui.R.style.SmsOrEmailCode32ExtraBoldBlack)
    }

    private fun observeData() = with(viewModel) {
        // Every observer except subtitleState skips null values; the subtitle observer passes its
        // value straight to setText.
        toolbarState.observe(viewLifecycleOwner) { state ->
            state?.let {
                toolbar?.bindState(it)
            }
        }
        subtitleState.observe(viewLifecycleOwner) { spannable ->
            subtitle?.setText(spannable)
        }
        inputState.observe(viewLifecycleOwner) { state ->
            state?.let {
                smsCode?.bindState(it)
            }
        }
        sendNewCodeState.observe(viewLifecycleOwner) { state ->
            state?.let {
                refreshNewCodeState(it)
            }
        }
        sendNewCodeButtonState.observe(viewLifecycleOwner) { state ->
            state?.let {
                getNewButton?.bindState(it)
            }
        }
        // Any non-null value hides the keyboard; the value itself is not read.
        hideKeyboard.observe(viewLifecycleOwner) { b ->
            b?.let {
                KeyboardUtils.hideKeyboard(this@CabinetSmsCodeFragment)
            }
        }
    }

    private fun refreshNewCodeState(timerState: CabinetSmsCodeViewModel.SendNewCodeState) {
        // Enabled hides the countdown and shows the resend button, and Timer does the reverse and
        // sets its label. After any state arrives, exactly one of the two is visible.
        when (timerState) {
            CabinetSmsCodeViewModel.SendNewCodeState.Enabled -> {
                timer?.gone()
                getNewButton?.visible()
            }
            is CabinetSmsCodeViewModel.SendNewCodeState.Timer -> {
                getNewButton?.gone()
                timer?.apply {
                    text = timerState.label
                    visible()
                }
            }
        }
    }

    override fun getDefaultWindowBackground() = R.color.colorWhite

    // Result of the SMS user consent prompt carrying the received message
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2020 with RESULT_OK and non-null data is handled.
        // FormatUtils.extractSmsCode pulls the code out of the full message text stored under
        // EXTRA_SMS_MESSAGE.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK && data != null) {
            val smsCode = FormatUtils.extractSmsCode(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            input?.setText(smsCode)
        }
    }
}
