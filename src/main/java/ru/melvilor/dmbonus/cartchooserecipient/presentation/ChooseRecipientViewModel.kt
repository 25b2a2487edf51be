/*
 * Drives the choose-recipient screen through separate state flows, each nullable underneath and
 * exposed with filterNotNull, so the view sees nothing until a value is set. start reads the
 * arguments, builds the shared save button and calls loadRecipients, whose result picks the mode:
 * a null user list gives the guest form, one user gives the edit form, and otherwise the selection
 * list shows. The form's name, phone and e-mail live in plain variables updated on each keystroke,
 * and rebuildFields turns them into text field states with errors. A save validates them, writes
 * the recipient through setRecipientFromFields, then pops or opens the checkout.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel.ViewState.RecipientMode
import ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem
import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * The order's recipient: the signed-in user and a family member to pick from (SELECT), a form for one recipient's
 * name, phone and e-mail (EDIT), or the form for a guest (UNAUTHORIZED). The chosen or edited recipient is set on the
 * cart (BasketRecipientInteractor); from the checkout's "change" the screen then closes back to the checkout.
 */
class ChooseRecipientViewModel(
    private val nav: Navigator,
    private val checkoutNavigator: CheckoutNavigator,
    private val navAuthorization: AuthNavigator,
    internal val resManager: ResourceProvider,
    internal val recipientInteractor: BasketRecipientInteractor,
    private val preferences: AppPreferences,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * needShowKeyboard is true only when showForm opens the form with a blank name; SELECT states
     * keep the default false.
     */
    data class ViewState(val mode: RecipientMode, val needShowKeyboard: Boolean = false) {
        enum class RecipientMode { SELECT, EDIT, UNAUTHORIZED, NA }
    }

    private val viewStateFlow = MutableStateFlow<ViewState?>(null)
    private val toolbarFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    private val buttonFlow = MutableStateFlow<ButtonItem.State?>(null)
    private val mailingFlow = MutableStateFlow<SwitcherItem.State?>(null)
    private val receiptsFlow = MutableStateFlow<SwitcherItem.State?>(null)
    private val bannerFlow = MutableStateFlow<ElectronicReceiptsBannerItem.State?>(null)
    /**
     * Name, phone and e-mail field states sit at indices 0, 1 and 2, are read by the three input
     * flows below and are written only by rebuildFields.
     */
    private val fieldFlows = List(3) { MutableStateFlow<TextFieldItem.State?>(null) }

    val viewState: Flow<ViewState> = viewStateFlow.filterNotNull()
    val toolbarState: Flow<DmToolbar.ToolbarState> = toolbarFlow.filterNotNull()
    /**
     * Public and mutable. loadRecipients and saveRecipient set Progress, then Idle or an Error,
     * and the two give their Error a different retry action.
     */
    val progressState = MutableStateFlow<RequestState>(RequestState.Idle)
    val recipientsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val continueButtonState: Flow<ButtonItem.State> = buttonFlow.filterNotNull()
    /**
     * The same save button feeds this container as a single fixed button, so continueButtonState
     * and editButtonsState carry the same ButtonItem.
     */
    val editButtonsState: Flow<MainButtonContainer.State> = buttonFlow.filterNotNull().map { MainButtonContainer.State.Single(isFixed = true, button = it) }
    val electronicReceiptsBannerState: Flow<ElectronicReceiptsBannerItem.State> = bannerFlow.filterNotNull()
    val firstInputState: Flow<TextFieldItem.State> = fieldFlows[0].filterNotNull()
    val secondInputState: Flow<TextFieldItem.State> = fieldFlows[1].filterNotNull()
    val thirdInputState: Flow<TextFieldItem.State> = fieldFlows[2].filterNotNull()
    val mailingSwitchState: Flow<SwitcherItem.State> = mailingFlow.filterNotNull()
    val electronicReceiptsSwitchState: Flow<SwitcherItem.State> = receiptsFlow.filterNotNull()
    /**
     * Set true only when getRecipientUsers returns null; nothing in this class sets it back to
     * false.
     */
    val isUnauthorized = MutableStateFlow(false)

    /**
     * Read once at construction, so a flag change takes effect only in a new ViewModel.
     */
    private val hasReceiptsFeature = feature.isEnabled(FeatureFlag.Receipts)
    /**
     * These three come from the start arguments. isEditRecipient picks the button text and the
     * single-user prefill, and together with isFromCheckout it decides whether a save pops.
     * isBuyNow goes only into the login reason.
     */
    private var isEditRecipient = false
    private var isFromCheckout = false
    private var isBuyNow = false

    /** The user and a family member (null for a guest), and the one whose data the form holds. */
    internal var recipientUsers: List<UserModel> = emptyList()
    /**
     * Null for a new recipient from onAnotherRecipientClick and after going back to the list. On
     * save its middle name is sent, and savePersonal is true only when it equals the first entry
     * of recipientUsers.
     */
    internal var selectedRecipient: UserModel? = null

    /**
     * Form values, updated on each keystroke without rebuilding the field states; phone holds
     * digits only and must have exactly ten, the part after +7.
     */
    private var name = ""
    private var phone = ""
    private var email = ""
    /** Errors show only after the field lost its focus once, or after a submit. */
    private var showErrors = false

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // loadRecipients sets viewStateFlow only on success. This guard therefore skips repeat
        // starts once a mode is shown, while a start during loading or after a failure reads the
        // arguments and loads again.
        if (viewStateFlow.value != null) return
        isEditRecipient = arguments.getBoolean("EDIT_RECIPIENT", false)
        isFromCheckout = arguments.getBoolean("FROM_CHECKOUT", false)
        isBuyNow = arguments.getBoolean("BASKET_CHECKOUT_BUY_NOW", false)
        val button = ButtonItem.State(
            id = "choose_recipient_save",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(if (isEditRecipient) R.string.save else R.string.further),
            width = ViewDimension.MatchParent,
            onClick = { onSaveClick() },
        )
        buttonFlow.value = button
        setTitle(resManager.getString(R.string.recipient))
        loadRecipients()
    }

    private fun setTitle(title: String) {
        toolbarFlow.value = DmToolbar.asBackAndTitle(::onBackPressed, title)
    }

    fun loadRecipients() {
        progressState.value = RequestState.Progress()
        viewModelScope.launch {
            // A null result means a guest. Any exception lands in onFailure, whose retry reruns
            // this whole load.
            runCatching { recipientInteractor.getRecipientUsers() }
                .onSuccess { users ->
                    progressState.value = RequestState.Idle
                    if (users == null) {
                        isUnauthorized.value = true
                        fillFrom(null)
                        showForm(RecipientMode.UNAUTHORIZED)
                        return@onSuccess
                    }
                    recipientUsers = users
                    // Every user becomes a list item, even when the single-user branch then skips
                    // the list. A missing id falls back to the user's toString, a blank full name
                    // to null, and any gender other than male or female to the neutral icon.
                    recipientsState.value = users.map { user ->
                        ChooseRecipientCartItem.State(
                            id = user.id ?: user.toString(),
                            name = fullName(user).ifBlank { null },
                            phone = user.phone.orEmpty(),
                            ico = when (user.gender) {
                                "male" -> UikitR.drawable.ic_prof_male
                                "female" -> UikitR.drawable.ic_prof_female
                                else -> UikitR.drawable.ic_prof_nogender
                            },
                            callbackSubject = user,
                            onItemClickAction = ::onRecipientClick,
                        )
                    }
                    if (users.size == 1) {
                        // A single recipient has no list: its form opens, with the cart's recipient when editing it.
                        selectedRecipient = users.first()
                        fillFrom(if (isEditRecipient) null else users.first())
                        showForm(RecipientMode.EDIT)
                    } else {
                        // An empty user list also lands here and shows SELECT with no items.
                        viewStateFlow.value = ViewState(RecipientMode.SELECT)
                    }
                }
                .onFailure { progressState.value = RequestState.Error(reloadClicked = ::loadRecipients) }
        }
    }

    /** The form's values: the user's, or else the cart's recipient (editing it), or else empty. */
    private fun fillFrom(user: UserModel?) {
        // The name comes from first and last only; the middle name is not in the form and is
        // passed separately on save.
        if (user != null) {
            name = fullName(user)
            // nationalPhone reduces +7 999 123-45-67 to 9991234567, the ten digits phoneError
            // accepts.
            phone = nationalPhone(user.phone)
            email = user.email.orEmpty()
            return
        }
        // With no cart recipient, all three values become empty, giving a blank form that asks for
        // the keyboard.
        val recipient = recipientInteractor.getRecipient()
        name = recipient?.name.orEmpty()
        phone = nationalPhone(recipient?.phoneWithCode)
        email = recipient?.email.orEmpty()
    }

    private fun showForm(mode: RecipientMode) {
        // Errors are hidden again each time a form opens, until a field loses focus or save is
        // pressed.
        showErrors = false
        setTitle(resManager.getString(R.string.recipient))
        // Both switches start from stored preferences and are on when nothing is stored; setting
        // the receipts switch here may also post the banner.
        updateMailingSwitch(preferences.sharedPreferences.getBoolean(KEY_BASKET_MAIL, true))
        updateReceiptsSwitch(preferences.sharedPreferences.getBoolean(KEY_ELECTRONIC_RECEIPTS, true))
        rebuildFields()
        viewStateFlow.value = ViewState(mode, needShowKeyboard = name.isBlank())
    }

    /** A complete recipient is set on the cart at once; one with a missing name, phone or e-mail opens the form. */
    private fun onRecipientClick(user: UserModel) {
        selectedRecipient = user
        fillFrom(user)
        // Completeness here means non-blank only; the nameError, phoneError and emailError checks
        // run only in onSaveClick.
        if (name.isBlank() || phone.isBlank() || email.isBlank()) {
            showForm(RecipientMode.EDIT)
        } else {
            // Saving straight from the list shows no form. If no form was shown earlier,
            // receiptsFlow is still null and null is sent as the e-receipt choice.
            saveRecipient(user.name?.middle)
        }
    }

    fun onAnotherRecipientClick() {
        // Clearing selectedRecipient makes savePersonal false and sends no middle name for this
        // recipient.
        selectedRecipient = null
        name = ""
        phone = ""
        email = ""
        showForm(RecipientMode.EDIT)
    }

    private fun onSaveClick() {
        // Setting showErrors before rebuilding makes every field show its current error, including
        // untouched ones.
        showErrors = true
        rebuildFields()
        if (nameError() == null && phoneError() == null && emailError() == null) {
            // Only the name is trimmed in place; the e-mail is trimmed when sent, and the phone
            // already holds digits only.
            name = name.trim()
            saveRecipient(selectedRecipient?.name?.middle)
        }
    }

    private fun saveRecipient(middleName: String?) {
        progressState.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                // phoneNumber prepends +7 to the ten stored digits, so 9991234567 is sent as
                // +79991234567.
                recipientInteractor.setRecipientFromFields(
                    recipientName = name,
                    recipientMiddleName = middleName,
                    phoneNumber = "+7$phone",
                    recipientEmail = email.trim(),
                    emailEnable = true,
                    isRecipientConfirmed = true,
                    savePersonal = selectedRecipient != null && selectedRecipient == recipientUsers.firstOrNull(),
                    electronicReceiptRegistration = receiptsFlow.value?.isChecked,
                )
            }.onSuccess {
                progressState.value = RequestState.Idle
                // A save opened for editing or from the checkout returns to the previous screen;
                // otherwise the default checkout screen opens.
                when {
                    isEditRecipient || isFromCheckout -> nav.pop()
                    else -> checkoutNavigator.openCheckoutScreenDefault()
                }
            }.onFailure {
                // The error's retry only returns the state to Idle; nothing is resent until save
                // is pressed again.
                progressState.value = RequestState.Error(message = it.message, reloadClicked = { progressState.value = RequestState.Idle })
            }
        }
    }

    /** From the form back goes to the list, unless there is none (one recipient or a guest). */
    fun onBackPressed() {
        // Only EDIT with more than one user goes back to the list; SELECT, UNAUTHORIZED and the
        // single-user form leave the screen. The form values stay, but the next pick refills or
        // clears them.
        if (viewStateFlow.value?.mode == RecipientMode.EDIT && recipientUsers.size > 1) {
            selectedRecipient = null
            setTitle(resManager.getString(R.string.recipient))
            viewStateFlow.value = ViewState(RecipientMode.SELECT)
        } else {
            nav.pop()
        }
    }

    fun onLoginClick() {
        // isBuyNow is read only here, carried in the authorization reason.
        navAuthorization.openSocialEntry(AuthSocialEntryPointArgument(resManager.getString(R.string.authorize_for_bonus_auth_reason), AuthorizationReason.BasketRecipient(isBuyNow)))
    }

    fun onPersonalDataPolicyClick() {
        nav.openBrowser(resManager.getString(R.string.basket_recipient_warning_politics), "https://shop.example/personalization")
    }

    private fun nameError(): String? = when {
        name.isBlank() -> resManager.getString(R.string.recipient_name_empty_error)
        // Checks run in order: a blank name reports empty, a name InputItem rejects reports
        // incorrect, and only an accepted name reaches the length check, so an accepted one-letter
        // name gets the length error.
        !InputItem.isDmNameValid(name.trim()) -> resManager.getString(R.string.recipient_name_incorrect_error)
        name.trim().length < 2 -> resManager.getString(R.string.recipient_name_length_error)
        else -> null
    }

    /**
     * Exactly ten digits pass. Typing +7 999 123-45-67 stores 79991234567, eleven digits, which
     * fails, because only nationalPhone drops the leading digit, and it runs just when prefilling.
     */
    private fun phoneError(): String? = if (phone.length == 10) null else resManager.getString(R.string.card_owner_phone_number)

    private fun emailError(): String? = when {
        email.isBlank() -> resManager.getString(R.string.recipient_email_empty_error)
        !InputItem.isEmailValid(email.trim()) -> resManager.getString(R.string.recipient_email_incorrect_error)
        else -> null
    }

    /**
     * Errors are computed only here. This runs when a form opens, on the first focus loss and on
     * each save, while typing updates only the value variables, so shown errors can lag the text
     * until the next rebuild.
     */
    private fun rebuildFields() {
        fieldFlows[0].value = field("recipient_name", name, R.string.recipient_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME, nameError()) { name = it }
        fieldFlows[1].value = field("recipient_phone", phone, R.string.card_owner_phone_number, InputType.TYPE_CLASS_PHONE, phoneError()) {
            // Only digits are stored, so spaces, brackets and a leading + never count toward the
            // ten.
            phone = it.filter(Char::isDigit)
        }
        fieldFlows[2].value = field("recipient_email", email, R.string.card_owner_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, emailError()) { email = it }
    }

    /**
     * Builds one field state. The focus callback rebuilds all three fields on the first blur of
     * any field, and later blurs change nothing. The e-mail field, the last one, gets the Done
     * action and the others Next.
     */
    private fun field(id: String, value: String, label: Int, inputType: Int, error: String?, onText: (String) -> Unit) = TextFieldItem.State(
        id = id,
        value = value,
        onValueChanged = { _, _, text -> onText(text) },
        onFocusChange = { hasFocus ->
            if (!hasFocus && !showErrors) {
                showErrors = true
                rebuildFields()
            }
        },
        label = resManager.getString(label),
        inputType = inputType,
        ime = if (id == "recipient_email") EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT,
        size = TextFieldItemSize.ExactSize.Large,
        fill = TextFieldItemFill.AdditionalOutlined,
        errorText = error.takeIf { showErrors },
        widgetState = if (showErrors && error != null) WidgetState.ERROR else WidgetState.ENABLED,
    )

    /**
     * The listener stores the new value and rebuilds this state with it, keeping the shown switch
     * and the stored preference in step.
     */
    private fun updateMailingSwitch(isChecked: Boolean) {
        mailingFlow.value = SwitcherItem.State(
            id = "mailing_switcher",
            switchWidth = SwitcherItem.Dimension.MATCH_PARENT,
            text = resManager.getString(R.string.input_recipient_subscription),
            isChecked = isChecked,
            onCheckedChangeListener = {
                preferences.sharedPreferences.edit().putBoolean(KEY_BASKET_MAIL, it.isChecked).apply()
                updateMailingSwitch(it.isChecked)
            },
        )
    }

    /** The banner asks for e-receipts while they are switched off. */
    private fun updateReceiptsSwitch(isChecked: Boolean) {
        receiptsFlow.value = SwitcherItem.State(
            id = "electronic_receipt_switcher",
            switchWidth = SwitcherItem.Dimension.MATCH_PARENT,
            text = resManager.getString(R.string.electronic_receipts_subscription),
            isChecked = isChecked,
            onCheckedChangeListener = {
                preferences.sharedPreferences.edit().putBoolean(KEY_ELECTRONIC_RECEIPTS, it.isChecked).apply()
                updateReceiptsSwitch(it.isChecked)
            },
        )
        // A banner state is posted only when the switch is off and the Receipts flag is on.
        if (!isChecked && hasReceiptsFeature) {
            bannerFlow.value = ElectronicReceiptsBannerItem.State("receipts_banner", R.string.electronic_receipts_subscription, UikitR.drawable.ic_prof_receipt)
        }
    }

    /**
     * The two keys name shared preferences booleans holding the switch choices. nationalPhone
     * drops the first digit of any eleven-digit number, so 89991234567 also becomes 9991234567,
     * while other lengths keep all their digits.
     */
    companion object {
        private const val KEY_BASKET_MAIL = "KEY_BASKET_MAIL"
        private const val KEY_ELECTRONIC_RECEIPTS = "KEY_ELECTRONIC_RECEIPTS"

        /**
         * Joins first and last names with one space, skipping null parts; a null user or name
         * gives an empty string.
         */
        fun fullName(user: UserModel?): String = listOfNotNull(user?.name?.first, user?.name?.last).joinToString(" ").trim()

        /** The ten digits after the country code 7 (+7 999 ... or 7999...). */
        fun nationalPhone(phone: String?): String = phone.orEmpty().filter(Char::isDigit).let { if (it.length == 11) it.drop(1) else it }
    }
}
