/*
 * Runs the phone-number step of cabinet authentication, binding its views to a view model's state.
 * When the view is created it passes the fragment arguments to the view model and binds the views.
 * It shows or hides the terms-of-use block according to the view model's screen state and
 * registers a back-press callback. It then collects the view model's flows only while the view is
 * STARTED and observes its LiveData for the view's lifetime. Back presses go to the view model
 * only while the fragment is resumed, and the keyboard is hidden whenever the fragment stops.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.phone

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinetauth.databinding.CabinetEnterPhoneBinding
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.PhoneScreenState
import ru.melvilor.dmbonus.ext.applyInsets
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetEnterPhoneFragment : BaseCabinetAuthFragment<CabinetEnterPhoneViewModel>() {

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Lazy delegate scoped to this fragment; the instance is created on first access and survives
     * configuration changes.
     */
    private val viewModelLazy = viewModels<CabinetEnterPhoneViewModel>()

    /**
     * Reading this property goes through the lazy delegate, so the base class and this fragment
     * share one instance.
     */
    override val viewModel: CabinetEnterPhoneViewModel
        get() = viewModelLazy.value

    /**
     * Created enabled; onPause and onResume flip it so that only a resumed fragment handles back
     * presses.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override val defaultWindowBackground: Int = ru.melvilor.dmbonus.zoo.R.color.baselight5

    override val layoutId: Int = ru.melvilor.dmbonus.zoo.R.layout.fragment_cabinet_enter_phone

    override val screenName = Analytics.ScreenName.CabinetEnterPhone

    // Binds the layout's views, failing with the resource name of the first missing one
    private val binding by viewBinding { view: View ->
        var id = R.id.cabinet_enter_phone_appbar
        // Before each lookup, id is set to the view being looked up. If a lookup returns null,
        // return@bind leaves the run block and control falls through to the throw below, which
        // then names that view. For example, if the subtitle is absent, id is
        // cabinet_enter_phone_subtitle when the exception is built.
        run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarItemView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_appbar_collapsing
            // The collapsing toolbar is only checked for presence; the binding constructor
            // receives no argument for it.
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_appbar_layout
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_continue_button_new
            val continueButtonNew = ViewBindings.findChildViewById<MainButtonContainerView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_new_phone_input
            val newPhoneInput = ViewBindings.findChildViewById<TextFieldItemView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_subtitle
            val subtitle = ViewBindings.findChildViewById<DmTextView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_suggest_item
            // Like the collapsing toolbar, the suggest item is only checked for presence and is
            // not passed on.
            ViewBindings.findChildViewById<CabinetInputSuggestItemView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_terms_of_use
            val termsOfUse = ViewBindings.findChildViewById<DmTextView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_terms_of_use_checkbox
            val termsOfUseCheckbox = ViewBindings.findChildViewById<CheckBoxItemView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_terms_of_use_checkbox_layout
            val termsOfUseCheckboxLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_terms_of_use_checkbox_text
            val termsOfUseCheckboxText = ViewBindings.findChildViewById<DmTextView>(view, id) ?: return@bind
            id = R.id.cabinet_enter_phone_title
            val title = ViewBindings.findChildViewById<DmTextView>(view, id) ?: return@bind
            // Returns from the viewBinding lambda and skips the throw. The layout root must be a
            // CoordinatorLayout or the cast fails. Arguments are positional, so their order must
            // match the binding constructor.
            return@viewBinding CabinetEnterPhoneBinding(
                view as CoordinatorLayout,
                appBar,
                appBarLayout,
                continueButtonNew,
                newPhoneInput,
                subtitle,
                termsOfUse,
                termsOfUseCheckbox,
                termsOfUseCheckboxLayout,
                termsOfUseCheckboxText,
                title
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // While paused, back presses fall through to other enabled callbacks or to the default
        // behaviour.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard so it does not stay open once the screen is no longer visible.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the view model is not started here.
        arguments?.let { viewModel.start(it) }

        binding.root.applyInsets()

        with(binding) {
            cabinetEnterPhoneAppbarLayout.initOffsetListener(cabinetEnterPhoneAppbar, cabinetEnterPhoneTitle)

            cabinetEnterPhoneTermsOfUse.apply {
                // A null screen state is treated like login or registration, so the terms are
                // shown. The when is exhaustive, so a new PhoneScreenState case must be added here
                // and in the checkbox mapping below. For example, ChangePhoneNumber hides both the
                // terms text and its checkbox.
                visibility = when(viewModel.phoneScreenState) {
                    null,
                    PhoneScreenState.LoginAndRegistration,
                    PhoneScreenState.SocialLoginAndRegistration -> View.VISIBLE
                    PhoneScreenState.ChangePhoneNumber,
                    is PhoneScreenState.AfterEmailAndPassword -> View.GONE
                }
                // Makes link spans inside the text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            // Must stay in step with the mapping above so the checkbox and the terms text appear
            // together.
            cabinetEnterPhoneTermsOfUseCheckboxLayout.visibility = when(viewModel.phoneScreenState) {
                null,
                PhoneScreenState.LoginAndRegistration,
                PhoneScreenState.SocialLoginAndRegistration -> View.VISIBLE
                PhoneScreenState.ChangePhoneNumber,
                is PhoneScreenState.AfterEmailAndPassword -> View.GONE
            }

            cabinetEnterPhoneTermsOfUseCheckboxText.movementMethod = LinkMovementMethod.getInstance()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. With
        // no activity attached, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        with(viewModel) {
            // Each collector below starts when the view reaches STARTED and is cancelled when it
            // falls below it. It restarts on the next start, so flows are not collected while the
            // screen is stopped.
            val state = Lifecycle.State.STARTED

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // Each phone state decides whether to hide the keyboard or to focus the
                        // phone field and show the keyboard.
                        phoneState.collect { phoneState ->
                            phoneState.render(
                                onHide = { hideKeyboard() },
                                onShow = { requestKeyboardFocusWithShowKeyboard(binding.cabinetEnterPhoneNewPhoneInput) }
                            )
                        }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // Each one-off event from the view model is passed back to
                        // viewModel.handle.
                        eventFlow.collect { viewModel.handle(it) }
                    }
                }
            }

            // LiveData delivers only to an active owner and re-delivers the latest value when the
            // owner becomes active again.
            accountErrorUpdateLiveData.observe(viewLifecycleOwner) { changeAccountError ->
                changeAccountError.render(
                    onContinueButtonState = { state ->
                        binding.cabinetEnterPhoneContinueButtonNew.state = state
                    },
                    onLoadersStart = { startAnimations() },
                    onLoadersFinish = { cancelAnimations() }
                )
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // The popup title arrives as a string resource id and is resolved with
                        // getString, while the text is used as given.
                        pageSelectEvent.collect { event ->
                            event.render(
                                onExplainShow = { title, text ->
                                    openTextAsPopup(getString(title), text)
                                }
                            )
                        }
                    }
                }
            }

            // Updates the collapsing title text whenever the view model publishes a new title.
            title.observe(viewLifecycleOwner) { title ->
                binding.cabinetEnterPhoneTitle.text = title
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // The checkbox is re-bound on every emission, including the first one
                        // after each restart.
                        checkboxState.collect { binding.cabinetEnterPhoneTermsOfUseCheckbox.bindState(it) }
                    }
                }
            }

            // The phone field is rebound on every emitted input state.
            phoneInputState.observe(viewLifecycleOwner) { phoneInputState ->
                binding.cabinetEnterPhoneNewPhoneInput.bindState(phoneInputState)
            }

            // Replaces the subtitle text with each new value from the view model.
            subtitle.observe(viewLifecycleOwner) { subtitle ->
                binding.cabinetEnterPhoneSubtitle.text = subtitle
            }
        }
    }
}
