/*
 * Drives the phone-entry step of cabinet authentication. The fragment passes its arguments to the
 * view model in onCreate, looks up its views once the view exists, then renders each LiveData the
 * view model publishes onto those views. Back presses go to viewModel.exitAuth through a callback
 * tied to the view lifecycle and enabled only between onResume and onPause. View references are
 * nulled in onDestroyView, so each bind method uses safe calls and does nothing when there is no
 * view. On stop the keyboard is hidden and the view model's receiver is unregistered.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.phone

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.PhoneScreenState
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class CabinetEnterPhoneFragment : Hilt_CabinetEnterPhoneFragment() {

    override val layoutId = R.layout.fragment_cabinet_enter_phone
    override val screenName = Analytics.ScreenName.CabinetEnterPhone
    override val defaultWindowBackground: Int = R.color.colorWhite

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * the view fields below do not.
     */
    override val viewModel: CabinetEnterPhoneViewModel by viewModels()

    /**
     * Filled by initViews and cleared in onDestroyView; being nullable, a LiveData emission or
     * callback that arrives with no view becomes a no-op.
     */
    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var phone: InputItemView? = null
    private var next: BigButtItemView? = null
    private var termsOfUse: TextView? = null
    private var suggest: CabinetInputSuggestItemView? = null
    private var subtitle: TextView? = null

    /**
     * Created enabled. Registering it against viewLifecycleOwner removes it when the view is
     * destroyed, so initOnBackPressedListener adds it again for each new view.
     */
    private val onBackPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.exitAuth()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, start is not called and the view model keeps whatever state it
        // already holds.
        val state = arguments
        if (state != null) {
            viewModel.start(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        toolbar = null
        title = null
        phone = null
        next = null
        termsOfUse = null
        suggest = null
        subtitle = null
    }

    override fun onPause() {
        super.onPause()
        // While paused, back presses fall through to other callbacks or default handling instead
        // of leaving authentication.
        onBackPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(this)
        viewModel.unregisterReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initOnBackPressedListener()
        observeData()
        // Called on every view creation, after the observers are attached.
        viewModel.observeExchangeCodeNotifications()
    }

    private fun initOnBackPressedListener() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_enter_phone_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_enter_phone_toolbar)
        title = view.findViewById(R.id.cabinet_enter_phone_title)
        phone = view.findViewById(R.id.cabinet_enter_phone_phone_input)
        next = view.findViewById(R.id.cabinet_enter_phone_continue_button)
        termsOfUse = view.findViewById(R.id.cabinet_enter_phone_terms_of_use)
        suggest = view.findViewById(R.id.cabinet_enter_phone_suggest_item)
        subtitle = view.findViewById(R.id.cabinet_enter_phone_subtitle)
        // Needs toolbar and title already looked up, so it must stay after the findViewById calls.
        appBar?.initOffsetListener(toolbar, title)
        // Runs last because it returns early unless termsOfUse has been assigned.
        initTermsOfUse()
    }

    private fun initTermsOfUse() {
        val termsOfUse = termsOfUse ?: return
        // viewModel.state is read once per view creation, after start has run in onCreate. A null
        // state counts as login and shows the terms. The when has no else branch, so every state
        // must be listed here explicitly.
        val isTermsOfUseVisible = when (viewModel.state) {
            null,
            PhoneScreenState.LoginAndRegistration,
            PhoneScreenState.SocialLoginAndRegistration -> true
            PhoneScreenState.ChangePhoneNumber,
            is PhoneScreenState.AfterEmailAndPassword -> false
        }
        termsOfUse.visibility = if (isTermsOfUseVisible) View.VISIBLE else View.GONE
        // Lets clickable spans in the text set by bindTermsOfUse respond to taps.
        termsOfUse.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and gives
        // each new view the latest value.
        viewModel.toolbarState.observe(viewLifecycleOwner) { toolbarState -> bindToolbarState(toolbarState) }
        viewModel.nextButtonState.observe(viewLifecycleOwner) { nextButtonState -> bindNextButtonState(nextButtonState) }
        viewModel.termsOfUseState.observe(viewLifecycleOwner) { termsOfUseSpan -> bindTermsOfUse(termsOfUseSpan) }
        viewModel.subtitleState.observe(viewLifecycleOwner) { subtitle -> bindSubtitle(subtitle) }
        viewModel.phoneInputState.observe(viewLifecycleOwner) { phoneInputState -> bindPhoneInputState(phoneInputState) }
        viewModel.hideKeyboard.observe(viewLifecycleOwner) { hideKeyboard(it) }
        viewModel.suggestState.observe(viewLifecycleOwner) { state -> bindSuggestState(state) }
    }

    private fun bindToolbarState(state: DmToolbar.ToolbarState?) {
        // A null emission leaves the previous toolbar and title untouched.
        if (state == null) {
            return
        }
        toolbar?.bindState(state)
        title?.text = state.title
    }

    private fun bindSuggestState(state: CabinetInputSuggestItem.State?) {
        // Unlike the other binders, a null state here hides the suggestion item instead of leaving
        // it as it was.
        suggest?.visibility = if (state != null) View.VISIBLE else View.GONE
        if (state != null) {
            suggest?.bindState(state)
        }
    }

    private fun bindNextButtonState(state: BigButtItem.State?) {
        if (state == null) {
            return
        }
        next?.bindState(state)
    }

    private fun bindTermsOfUse(spannable: Spannable?) {
        termsOfUse?.text = spannable
    }

    private fun bindSubtitle(text: String?) {
        // Null, empty or whitespace-only text hides the subtitle; the text is assigned in every
        // case.
        subtitle?.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        subtitle?.text = text
    }

    private fun bindPhoneInputState(state: InputItem.State?) {
        if (state == null) {
            return
        }
        phone?.bindState(state)
    }

    private fun hideKeyboard(hide: Boolean?) {
        // Any non-null value, true or false, hides the keyboard; only null is ignored.
        if (hide == null) {
            return
        }
        KeyboardUtils.hideKeyboard(this)
    }
}
