/*
 * Builds the phone entry screen: a masked phone field with a clear button, and a continue button
 * that starts disabled. Setup attaches watchers to the field's edit text. After that, two view
 * model flows drive the screen: each ui state emission is wrapped in a text field model for
 * PhoneStateApplier, and each loading value goes to PhoneLoadingApplier. Both collections are
 * bound to the view lifecycle.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields.ClearButtonClickListener
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields.ClearButtonController
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields.ClearButtonStateListener
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields.ClearButtonTextListener
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields.ClearButtonTextWatcher
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields.SimpleTextWatcher
import ru.tinkoff.dolyame.sdk.internal.uikit.util.InputTextListener
import ru.tinkoff.dolyame.sdk.internal.uikit.util.InputViewClickListener
import kotlinx.coroutines.flow.Flow

internal class PhoneFragment : BaseFragment(R.layout.dolyame_fragment_phone) {

    /**
     * Created through the factory from PhoneDependencyProvider and scoped to this fragment.
     */
    val viewModel by viewModels<PhoneInputViewModel>(factoryProducer = PhoneDependencyProvider)

    override val router: com.github.terrakok.cicerone.Router by lazy(PhoneRouterProvider(this))

    override val backAction: () -> Unit = PhoneBackAction(this)

    val diComponent by lazy(PhoneDiComponentProvider(this))

    val binding by ru.melvilor.dmbonus.ext.viewBinding(this, PhoneBindingFunction.BINDER)

    var phoneNumber: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Starts disabled, and no line in this setup turns it back on.
            buttonContinue.isEnabled = false
            buttonContinue.setProgressColor(ContextCompat.getColor(requireContext(), R.color.dolyame_white))

            // The binding already threw if the inflated layout has no phone field.
            val phoneInput = silPhoneNumber
            // Typing is off. Clicks go to InputViewClickListener, and a back press on the keyboard
            // only drops focus.
            phoneInput.textEditable = false
            phoneInput.setViewClickListener(InputViewClickListener(phoneInput))
            phoneInput.setOnKeyboardBackPressedListener { phoneInput.editText.clearFocus() }

            phoneInput.editText.addTextChangedListener(SimpleTextWatcher(InputTextListener(phoneInput)))

            // Phone number mask
            val maskDescriptor = MaskDescriptor()
            maskDescriptor.setSlots(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER)
            // The decoro watcher reformats the text into the Russian phone number slots whenever
            // it changes.
            phoneInput.editText.addTextChangedListener(DescriptorFormatWatcher(null, maskDescriptor))

            // Clear button placed into the right baubles container of the input
            val clearButton = ClearButtonController()
            clearButton.smartInputLayout = phoneInput
            clearButton.view = LayoutInflater.from(phoneInput.context)
                .inflate(R.layout.dolyame_sf_clear_button, phoneInput.rightBaublesContainer, false) as ImageView
            clearButton.view.setImageResource(R.drawable.dolyame_sf_cancel_rounded)
            clearButton.view.setOnClickListener(ClearButtonClickListener(clearButton))
            // The clear button follows both the layout's state changes and the text changes, so
            // its visibility stays in step with the field.
            phoneInput.textInputLayout.listeners.add(ClearButtonStateListener(clearButton))
            phoneInput.editText.addTextChangedListener(ClearButtonTextWatcher(ClearButtonTextListener(clearButton)))
            phoneInput.rightBaublesContainer.addView(clearButton.view)
            // Sets the visibility once now, because no listener has fired yet.
            clearButton.updateVisibility(clearButton.view)

            // Set before PhoneInputWatcher is attached, so this starting text reaches the mask and
            // clear button watchers but not the phone watcher.
            phoneInput.setText(" ")
            phoneInput.editText.addTextChangedListener(
                SimpleTextWatcher(PhoneInputWatcher(this@PhoneFragment, this))
            )

            buttonContinue.setOnClickListener(PhoneContinueClickListener(this@PhoneFragment))
        }

        viewModel.apply {
            // flowWithLifecycle collects only while the view lifecycle is at least started, and
            // launching in the view's scope cancels the collection when the view is destroyed.
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { PhoneStateApplier(this@PhoneFragment, savedInstanceState)(TextFieldUiModel(it, null, true)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            isLoading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { PhoneLoadingApplier(this@PhoneFragment)(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private companion object
}
