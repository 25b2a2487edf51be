/*
 * Lets the user enter the email address that digital cheques are sent to. renderState reads the
 * private fields (email, emailValidation, requestState, hideButton, focusRequested) and publishes
 * a fresh item list to itemsState and a button, or null, to buttonState. Any change to those
 * fields shows on screen only after renderState runs again. start launches the user loading in
 * DigitalChequesEmailViewModelImpl and passes this instance, so that code works on this class's
 * internal fields. The input's text, clear and continue callbacks are bound to member functions by
 * reference.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker as AnalyticsUserPropertiesDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.uikit.R as DmR
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class DigitalChequesEmailViewModel(
    private val nav: Navigator,
    private val userRepository: UserRepository,
    private val resManager: ResourceManager,
    private val analyticsUserPropertiesDelegate: AnalyticsUserPropertiesDelegate
) : BaseViewModel() {

    /**
     * Set to true at the end of each renderState call and never reset in this class.
     */
    private var contentRendered = false

    private var email: String = ""
    private var emailValidation: Validation = Validation.IDLE
    /**
     * When true, renderState publishes null to buttonState, so no button is shown.
     */
    internal var hideButton = false
    /**
     * One-shot flag: renderState passes it into the input's focusRequest and then clears it, so
     * focus is requested only on the render right after it was set.
     */
    internal var focusRequested = false
    private var authorizedUser: UserSelf.Authorized? = null
    /**
     * Read by renderState for the input's enabled flag and the button's progress state.
     */
    private var requestState: RequestState = RequestState.Idle

    val toolbarState = MutableStateFlow(DmToolbar.ToolbarState())

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = _buttonState.asStateFlow()

    /**
     * Replaced as a whole list on every renderState call, in the order: image, title, subtitle,
     * input.
     */
    val itemsState = MutableStateFlow<List<Any>>(listOf())

    internal val checkingState = MutableStateFlow(false)

    /**
     * Written only inside this class; outside code observes it through the read-only
     * sendingStateFlow.
     */
    private val sendingState = MutableStateFlow(false)
    val sendingStateFlow = sendingState.asStateFlow()

    init {
        toolbarState.value = DmToolbar.ToolbarState(
            needToolbar = true,
            navButtonIcon = DmR.drawable.ic_24_arrow_long_left,
            navButtonAction = {
                nav.pop()
            }
        )
    }

    fun renderState() {
        val list = ArrayList<Any>()
        list.add(
            ImageItem.State(
                id = "digital_cheques_email_top_image",
                value = ImageValue.Res(
                    ru.melvilor.dmbonus.zoo.R.drawable.ic_digital_checks_header
                ),
                margin = Dimens.topImageMargin,
                height = ViewDimension.Dp(158),
                background = ImageItem.Container(
                    color = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_secondary)
                ),
                scaleType = ImageView.ScaleType.FIT_CENTER
            )
        )
        list.add(
            TextItem.State(
                id = "digital_cheques_title",
                text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_email_title),
                style = ru.melvilor.dmbonus.zoo.R.style.Bold_160B_Black,
                margin = DpRect(24.dp, 24.dp, 24.dp, 0.dp),
            )
        )
        list.add(
            TextItem.State(
                id = "digital_cheques_text",
                text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_email_subtitle),
                style = ru.melvilor.dmbonus.zoo.R.style.Regular_100_Black,
                margin = DpRect(24.dp, 16.dp, 24.dp, 0.dp),
            )
        )
        // The text and validation come from the fields, so typing only shows through a later
        // render that copies them back into this item.
        list.add(
            InputItem.State(
                id = "electronic_check_email_input",
                text = email,
                enabled = requestState != RequestState.Progress(),
                hint = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.found_best_price_product_user_email_edit_hint),
                validation = emailValidation,
                textChangeListener = ::onEmailChanged,
                clearTextListener = ::onEmailClear,
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                isClearButtonVisible = email.isNotEmpty(),
                leftIcon = DmR.drawable.ic_24_email,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                paddingStart = InputItem.PADD_40_ICON,
                paddingEnd = InputItem.PADD_40_ICON,
                focusRequest = focusRequested,
                margin = DpRect(24.dp, 24.dp, 24.dp, 0.dp),
            )
        )
        // Cleared after the item has captured true, so the next render passes false and does not
        // pull focus again.
        if (focusRequested) focusRequested = false
        itemsState.value = list
        // A null state removes the button instead of disabling it.
        _buttonState.value = if (hideButton) {
            null
        } else {
            ButtonItem.State(
                id = "electronic_check_email_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_email_continue_button),
                isProgress = requestState.isProgress(),
                dmPadding = DpRect(24.dp, 32.dp, 24.dp, 32.dp),
                width = ViewDimension.MatchParent,
                onClickListener = ::onContinueButtonClick
            )
        }
        contentRendered = true
    }

    override fun start() {
        super.start()
        // Runs in viewModelScope, so the loading is cancelled when the ViewModel is cleared.
        viewModelScope.launch { DigitalChequesEmailViewModelImpl.loadUserCoroutine(this@DigitalChequesEmailViewModel) }
    }

    /**
     * Trims before checking, so surrounding spaces don't affect the result, while email itself
     * keeps them. Whitespace-only input trims to empty and gets ERROR. Only the field changes
     * here; the input shows the new state after the next renderState.
     */
    fun validateEmail() {
        emailValidation = if (
            InputItem.isEmailValid(email.trim()) && email.trim().isNotEmpty()
        ) Validation.IDLE else Validation.ERROR
    }
}
