/*
 * Runs the SMS code confirmation screen for a basket bonus write-off. It binds views to the view
 * model's LiveData states and forwards rules, skip, resend and back-press actions to the view
 * model. The code field can be filled automatically in two ways: from an SMS Retriever activity
 * result, or from a broadcast receiver. In the lifecycle, onCreate passes the arguments to the
 * view model, and onViewCreated registers the receiver and starts the timer. onDestroyView undoes
 * both.
 */
package ru.melvilor.dmbonus.presentation.cart.bonusconfirmation

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.presentation.cart.basketconfirmation.SmsCodeBroadcastReceiver
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as uiR
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.ext.clickWithDebounce

@AndroidEntryPoint
class BasketBonusConfirmationFragment : Hilt_BasketBonusConfirmationFragment() {

    companion object {
        /**
         * Request code compared in onActivityResult; results carrying any other request code are
         * ignored.
         */
        const val RESULT_CODE = 2020
    }

    override val layoutId = R.layout.basket_bonus_confirmation_fragment

    override val viewModel: BasketBonusConfirmationViewModel by viewModels()

    override val screenName = Analytics.ScreenName.BasketBonusConfirmation

    override val defaultWindowBackground: Int = R.color.colorWhite

    private lateinit var writeOffTotal: TextView
    private lateinit var phone: TextView
    private lateinit var code: InputItemView
    private lateinit var skip: TextView
    private lateinit var getNewSms: TextView
    private lateinit var timeCounter: TextView
    private lateinit var rules: TextView
    private lateinit var progress: BigProgressErrorView

    private lateinit var input: AppCompatEditText

    private var codeBroadcastReceiver: SmsCodeBroadcastReceiver? = null

    /**
     * The input is filled only for an OK result with this request code and non-null data;
     * FormatUtils.extractSmsCode reduces the full SMS text to the code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            input.setText(
                FormatUtils.extractSmsCode(
                    data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model is never started.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with subscribeToTimer at the end of onViewCreated, so each recreated view starts
        // its own subscription.
        viewModel.stopSubscribeTimer()
        // Undoes the registrations made in onViewCreated, keeping them bound to the view's
        // lifetime.
        context?.unregisterReceiver(codeBroadcastReceiver)
    }

    override fun onPause() {
        super.onPause()
        // While paused, back presses skip this callback and reach other handlers or the default
        // behaviour.
        onBackPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressCallback.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the keyboard reopens on the code field after returning to the
        // screen; onStop hides it again.
        code.requestFocus()
        KeyboardUtils.showKeyboard(this)
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All views must be looked up before the observers below, since those observers write into
        // them.
        writeOffTotal = view.findViewById(R.id.cabinet_landing_title)
        phone = view.findViewById(R.id.bonus_confirmation_phone)
        code = view.findViewById(R.id.bonus_confirmation_code)
        skip = view.findViewById(R.id.bonus_confirmation_skip)
        getNewSms = view.findViewById(R.id.bonus_confirmation_get_new_code)
        timeCounter = view.findViewById(R.id.bonus_confirmation_time_counter)
        rules = view.findViewById(R.id.bonus_confirmation_rules)
        progress = view.findViewById(R.id.bonus_confirmation_progress)


        rules.clickWithDebounce {
            viewModel.openRules()
        }

        // The editable field inside the InputItemView is cleared so a recreated view starts with
        // an empty code.
        input = code.findViewById(R.id.input_view_input)
        input.setText("")
        TextViewCompat.setTextAppearance(input, uiR.style.SmsOrEmailCode32ExtraBoldBlack)

        // Any code the receiver delivers is written straight into the input.
        codeBroadcastReceiver = SmsCodeBroadcastReceiver(this) {
            input.setText(it)
        }

        getNewSms.clickWithDebounce {
            // The link is hidden at once on tap so it cannot be tapped again before new timer
            // states arrive.
            getNewSms.visibility = View.GONE
            viewModel.requestNewSms()
        }

        viewModel.inputState.observe(viewLifecycleOwner) {
            code.bindState(it)
        }
        viewModel.bonusesState.observe(viewLifecycleOwner) {
            writeOffTotal.text = it
        }
        viewModel.phoneState.observe(viewLifecycleOwner) {
            phone.text = it
        }
        // Shows the resend link once the countdown is over, otherwise the remaining time
        viewModel.timerState.observe(viewLifecycleOwner) { counter ->
            if (counter <= 1) {
                // A counter of 1 or less counts as finished.
                getNewSms.visibility = View.VISIBLE
                timeCounter.visibility = View.GONE
            } else {
                timeCounter.visibility = View.VISIBLE
                getNewSms.visibility = View.GONE
                // For example, a counter of 75 is formatted as 01:15 and inserted into the
                // countdown string.
                val time = DateUtils.formatElapsedTime((if (counter <= 0) 59 else counter).toLong())
                timeCounter.text = String.format(getString(uiR.string.sms_code_count_down_text, time))
            }
        }
        viewModel.skipState.observe(viewLifecycleOwner) {
            skip.text = it
        }
        viewModel.rulesState.observe(viewLifecycleOwner) {
            rules.text = HtmlUtils.fromHtml(it)
        }
        // Null states are skipped, so the progress view keeps its last bound state.
        viewModel.progressState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                progress.bindState(state)
            }
        }

        skip.clickWithDebounce {
            viewModel.skip()
        }

        val ctx = context
        val receiver = codeBroadcastReceiver
        // The same receiver is registered twice. One registration is exported for the SMS
        // Retriever action and guarded by SmsRetriever.SEND_PERMISSION, so only senders holding
        // that permission can reach it. The other is not exported and handles the app's own push
        // action.
        if (ctx != null && receiver != null) {
            ContextCompat.registerReceiver(
                ctx,
                receiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            ContextCompat.registerReceiver(
                ctx,
                receiver,
                IntentFilter("ru.melvilor.dmbonus.action.PUSH_RETRIEVED"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
        viewModel.subscribeToTimer()
    }

    /**
     * Enabled from the start; onResume and onPause toggle it. Back presses go to the view model
     * instead of the default pop.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPress()
        }
    }
}
