/*
 * Runs the SMS code entry screen: it hands its arguments to the view model, then binds view model
 * streams to the title, the error text, the visibility of the "get new" control and the code
 * field. Codes reach the field in two ways. One is an activity result carrying the retrieved SMS
 * text. The other is a broadcast receiver registered for two actions in onViewCreated and
 * unregistered in onDestroyView. Until onViewCreated assigns codeInput, every write to the field
 * goes through a safe call and does nothing.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.sms

import androidx.core.content.ContextCompat

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinetauth.databinding.CabinetSmsCodeBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.utils.filterNumbers
import ru.melvilor.dmbonus.zoo.R
import javax.inject.Inject

class CabinetSmsCodeFragment : BaseFragmentV2() {

    private val binding by viewBinding(CabinetSmsCodeBinding::bind)
    override val viewModel: CabinetSmsCodeViewModel by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is applied only when all three checks pass: request code 2020, RESULT_OK and
        // non-null data. The message text is passed through filterNumbers before it replaces the
        // field contents.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK && data != null) {
            codeInput?.setText(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).filterNumbers())
        }
    }

    override val layoutId: Int get() = R.layout.fragment_cabinet_sms_code
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetSmsCode
    override val defaultWindowBackground: Int get() = R.color.baselight5

    @Inject lateinit var featureFlags: FeatureFlags

    /**
     * Undoes the setup done in onViewCreated. It disposes the view model's disposables if any
     * exist and unregisters the same lazily created receiver instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposables?.dispose()
        context?.unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { viewModel.start(it) }

        binding.cabinetSmsCodeAppbarLayout.initOffsetListener(binding.cabinetSmsCodeAppbar, binding.cabinetSmsCodeTitle)

        // The editable field is looked up by an inner id inside the custom input view. If the
        // lookup fails, codeInput stays null and every later write to it is skipped.
        codeInput = binding.cabinetSmsCodeInput.findViewById<AppCompatEditText>(ru.melvilor.dmbonus.ui.R.id.input_view_input)?.apply {
            TextViewCompat.setTextAppearance(this, ru.melvilor.dmbonus.ui.R.style.SmsOrEmailCode32ExtraBoldBlack)
        }

        val hiddenFlow = viewModel.hiddenLiveData
        val owner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view stops and restarts it on the next
        // start, so the "get new" visibility is only written while the view is at least STARTED.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hiddenFlow.collect {
                    binding.cabinetSmsCodeGetNew.hidden = it
                }
            }
        }

        // These observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and are added again on the next onViewCreated.
        viewModel.smsCodeLiveData.observe(viewLifecycleOwner) {
            binding.cabinetSmsCodeTitle.text = it
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            codeInput?.error = it
        }
        viewModel.backClickLiveData.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
        viewModel.clearClickLiveData.observe(viewLifecycleOwner) {
            codeInput?.text?.clear()
        }
        viewModel.applyClickLiveData.observe(viewLifecycleOwner) {
            codeInput?.setText(it)
        }

        val filter = IntentFilter().apply {
            addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        }

        // This receiver is exported but requires the sender to hold SmsRetriever.SEND_PERMISSION.
        // The next registration uses an app-specific action and is not exported. Both use the same
        // receiver object.
        ContextCompat.registerReceiver(requireContext(), smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(requireContext(), smsReceiver, IntentFilter("ru.melvilor.dmbonus.action.PUSH_RETRIEVED"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // Starts listening for the incoming code through the base view model's guarded subscription
        val baseViewModel: BaseViewModel = viewModel
        baseViewModel.safeSubscribe(
            { baseViewModel.startSmsListening() },
            { baseViewModel.onSmsListeningResult(it) }
        )
    }

    /**
     * Set only in onViewCreated, so it is null before that point.
     */
    var codeInput: AppCompatEditText? = null

    /**
     * Lazy creation makes the registration in onViewCreated and the unregistration in
     * onDestroyView refer to one instance. Android matches receivers by instance when
     * unregistering.
     */
    private val smsReceiver by lazy {
        SmsBroadcastReceiver(
            this,
            SmsReceiverCallback(this)
        )
    }
}
