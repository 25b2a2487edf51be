/*
 * Shows the screen where the user types a confirmation code and keeps it in step with
 * AuthConfirmCodeViewModel. Once the view exists, it launches four lifecycle-bound collectors that
 * push the view model's variant, code, timer item and send state into the bound views. It then
 * registers one SmsCodeReceiver for two broadcast actions and only after that calls start. Codes
 * that reach the receiver go back into the view model through ConfirmCodeInputFunction and come
 * out again on codeFlow to fill the field.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthCodeEntryBinding
import ru.melvilor.dmbonus.authorization.presentation.code.receiver.SmsCodeReceiver
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.zoo.R
import kotlin.LazyThreadSafetyMode

/**
 * Экран подтверждения кода.
 * Назначение: ввод кода авторизации
 */
internal class AuthConfirmCodeFragment :

    CodeBaseFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetSmsCode

    private val binding: AuthCodeEntryBinding by viewBindingLazy(AuthConfirmCodeBinder())

    override val defaultBackgroundColor = R.color.base_light4

    override val layoutRes: Int = R.layout.fragment_auth_confirm_code_view

    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The store and factory both come from storeOwner, which is the fragment itself, so the view
     * model outlives view recreation; it is created on the first read of viewModel.
     */
    private val viewModelLazy = ViewModelLazy(
        AuthConfirmCodeViewModel::class,
        { storeOwner.viewModelStore },
        { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )

    override val viewModel: AuthConfirmCodeViewModel
        get() = viewModelLazy.value

    /**
     * Built once per fragment, on first use in onViewCreated, and reused across view recreations;
     * its input function writes each received code into the view model state.
     */
    private val confirmCodeReceiver by lazy { SmsCodeReceiver(this, ConfirmCodeInputFunction(viewModel)) }

    private fun changeCodeFieldText(state: TextFieldCodeItem.State) {
        binding.authConfirmCodeFieldView.bindState(state)
    }

    /**
     * The timer line under the field: a text item is shown, a request in progress shows the
     * progress, anything else hides both.
     */
    private fun change(item: RecyclerItem?) {
        with(binding) {
            // bindState runs only for a text state, so a hidden request view keeps whatever
            // content was last bound to it.
            authConfirmCodeRequestView.isVisible = item is DmTextItem.State
            (item as? DmTextItem.State)?.let(authConfirmCodeRequestView::bindState)
            authConfirmCodeProgressView.isVisible = item is RequestState.Progress
        }
    }

    /**
     * Toggles the same progress view as change, so whichever of itemsFlow and sendEnabledFlow
     * emits last decides whether it shows.
     */
    private fun onSendStateChanged(isLoading: Boolean) {
        binding.authConfirmCodeProgressView.isVisible = isLoading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This single call removes both registrations made in onViewCreated, because both used
        // this same receiver instance.
        context?.unregisterReceiver(confirmCodeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            authConfirmCodeAppbarView.initOffsetListener(authConfirmCodeToolbarView, authConfirmCodeTitleView)

            val variantStateFlow = viewModel.variantStateFlow
            val variantOwner = viewLifecycleOwner
            // Each collector restarts every time the view reaches STARTED and is cancelled when
            // the view drops below that state, so no stopped view is updated.
            variantOwner.lifecycleScope.launch {
                variantOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    variantStateFlow.collect {
                        // A null variant is skipped, which leaves the previously bound title and
                        // subtitle on screen.
                        it ?: return@collect
                        val currentBinding = binding
                        // A missing titleState or config sets the large title to null, while the
                        // toolbar is rebound only when titleState itself is present.
                        currentBinding.authConfirmCodeTitleView.text = it.titleState?.config?.title
                        it.titleState?.let(currentBinding.authConfirmCodeToolbarView::bindState)
                        it.subtitleState?.let(binding.authConfirmCodeSubtitleView::bindState)
                    }
                }
            }

            val codeFlow = viewModel.codeFlow
            val codeOwner = viewLifecycleOwner
            codeOwner.lifecycleScope.launch {
                codeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    codeFlow.collect { changeCodeFieldText(it) }
                }
            }

            val itemsFlow = viewModel.itemsFlow
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    itemsFlow.collect { change(it) }
                }
            }

            val sendEnabledFlow = viewModel.sendEnabledFlow
            val sendEnabledOwner = viewLifecycleOwner
            sendEnabledOwner.lifecycleScope.launch {
                sendEnabledOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sendEnabledFlow.collect { onSendStateChanged(it) }
                }
            }

            // Only senders that hold the Play services SEND permission can deliver the SMS
            // Retriever broadcast; the registration is exported because that broadcast comes from
            // outside the app.
            ContextCompat.registerReceiver(
                requireContext(),
                confirmCodeReceiver,
                IntentFilter().apply {
                    addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                },
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            // The push action shares the same receiver but is not exported, so it only accepts
            // broadcasts from within this app.
            ContextCompat.registerReceiver(
                requireContext(),
                confirmCodeReceiver,
                IntentFilter().apply {
                    addAction("ru.melvilor.dmbonus.action.PUSH_RETRIEVED")
                },
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            // Runs after the collectors are launched and the receivers registered, and it runs
            // again each time the view is recreated.
            viewModel.start()
        }
    }
}
