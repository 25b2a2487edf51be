/*
 * Drives a screen that asks for an e-mail address. The view model publishes its UI through state
 * flows that a view observes: a toolbar whose back icon pops the navigator, a list of screen items
 * and an optional button. start() fetches the current user and, when the result is authorized,
 * prefills the address, disables the input and rebuilds the items through buildScreenItems().
 * Fields such as email, inputState, buttonHidden and requestState are read only during a rebuild,
 * so a change to them reaches the screen only after the next buildScreenItems() call. The input
 * and submit callbacks are objects built with this view model.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ECheckEmailViewModel(
    internal val navigator: AppNavigator,
    internal val echecksRouter: ECheckNavigation,
    internal val userRepository: UserSelfRepository,
    internal val resourceManager: ResourceProvider,
    internal val analyticsPropertiesDelegate: AnalyticsPropertyTracker,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Becomes true at the end of every buildScreenItems() call and is never reset here.
     */
    var stateUpdated = false

    /**
     * Holds the authorized user fetched in start() and stays null until that fetch returns an
     * authorized result.
     */
    internal var currentUser: UserSelf.Authorized? = null

    val toolbarState = MutableStateFlow(DmToolbar.ToolbarState())
    /**
     * Null means no button is shown, and buildScreenItems() sets it to null while buttonHidden is
     * true.
     */
    val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val button: StateFlow<ButtonItem.State?> = buttonState.asStateFlow()
    /**
     * Holds the item states in display order: image, title, subtitle, then text field. The type is
     * Any because the entries are different state classes.
     */
    val itemsState = MutableStateFlow<List<Any>>(listOf())
    /**
     * Is true while start() loads the user and is cleared in a finally block, so it also resets
     * when the fetch throws.
     */
    val loadingState = MutableStateFlow(false)
    val sendingState = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = sendingState.asStateFlow()

    /**
     * start() sets this just before it rebuilds, and buildScreenItems() clears it after building
     * the text field state. It marks a change to email made by code that is still waiting for one
     * rebuild.
     */
    internal var emailChanged: Boolean = false
    internal var buttonHidden: Boolean = false
    /**
     * Only its isProgress() result is read, and that value drives the button's loading indicator.
     */
    internal var requestState: RequestState = RequestState.Idle
    internal var inputState: WidgetState = WidgetState.ENABLED
    /**
     * Holds the current field text, starts empty and is copied into the text field's value on each
     * rebuild.
     */
    internal var email = ""

    /**
     * Sets the toolbar once at construction; the screen items are not built here.
     */
    init {
        toolbarState.value = DmToolbar.ToolbarState(
            leftIcon = R.drawable.ic_24_arrow_long_left,
            leftClicked = { navigator.pop() }
        )
    }

    /**
     * Replaces itemsState with a freshly built list instead of editing the old one, then sets or
     * clears the button. Callers must update email, inputState, buttonHidden and requestState
     * first, because each state copies those values when it is built.
     */
    fun buildScreenItems() {
        val currentItems = mutableListOf<Any>()

        ImageItem.State(
            id = "digital_cheques_email_top_image",
            icon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_digital_checks_header),
            height = ViewDimension.Dp(158),
            container = ImageItem.Container(
                background = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_secondary)
            ),
            scaleType = ImageView.ScaleType.FIT_CENTER
        ).run(currentItems::add)

        DmTextItem.State(
            id = "digital_cheques_title",
            text = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_email_title),
            appearance = ru.melvilor.dmbonus.zoo.R.style.Bold_160B_BaseDark,
            padding = DpRect(
                left = Dp(24f),
                top = Dp(24f),
                right = Dp(24f),
                bottom = Dp(0f)
            )
        ).run(currentItems::add)

        DmTextItem.State(
            id = "digital_cheques_text",
            text = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_email_subtitle),
            appearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark,
            padding = DpRect(
                left = Dp(24f),
                top = Dp(16f),
                right = Dp(24f),
                bottom = Dp(0f)
            )
        ).run(currentItems::add)

        // Shows email with widgetState taken from inputState, so after an authorized load the
        // field is prefilled and disabled. Edits go to EmailInputListener, and the keyboard offers
        // the Done action.
        TextFieldItem.State(
            id = "electronic_check_email_input",
            fill = TextFieldItemFill.AdditionalOutlined,
            value = email,
            size = TextFieldItemSize.ExactSize.Large,
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            onValueChanged = EmailInputListener(this@ECheckEmailViewModel),
            label = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.found_best_price_product_user_email_edit_hint),
            leadingIcon = R.drawable.ic_24_email,
            widgetState = inputState,
            ime = EditorInfo.IME_ACTION_DONE,
            paddings = DpRectPresets.presetRect022
        ).run(currentItems::add)
        if (emailChanged) emailChanged = false

        itemsState.value = currentItems

        // Example: with buttonHidden false and requestState in progress, the button is built with
        // isLoading true; with buttonHidden true the flow becomes null.
        buttonState.value = if (!buttonHidden) ButtonItem.State(
            id = "electronic_check_email_button",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_email_continue_button),
            onClick = EmailSubmitFunction(this),
            dmPadding = DpRect(
                left = Dp(24f),
                top = Dp(32f),
                right = Dp(24f),
                bottom = Dp(32f)
            ),
            width = ViewDimension.MatchParent,
            isLoading = requestState.isProgress(),
        ) else null

        stateUpdated = true
    }

    /**
     * The base start() runs first, and the load uses viewModelScope, so it is cancelled when the
     * view model is cleared.
     */
    override fun start() {
        super.start()
        // Loads the current user to prefill the e-mail field
        viewModelScope.launch {
            loadingState.value = true
            try {
                val user = userRepository.getUserSelfSuspend()
                // A result that is not authorized changes nothing, and the items are not rebuilt
                // here.
                if (user is UserSelf.Authorized) {
                    // A missing address becomes an empty string, so the field is still filled in,
                    // just blank.
                    email = user.user.email.orEmpty()
                    currentUser = user
                    inputState = WidgetState.DISABLED
                    emailChanged = true
                    buildScreenItems()
                }
            } finally {
                loadingState.value = false
            }
        }
    }
}
