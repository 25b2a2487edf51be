/*
 * Drives the cart screen where the buyer picks or types in the order recipient. start reads the
 * launch arguments, then starts a basket status reload and a recipient list load, and the loaded
 * list decides whether the page shows a selection list, an edit form or the unauthorized form. The
 * name, phone and email fields keep their text and validity in private vars and are re-emitted as
 * InputItem states on every change, so the UI only observes StateFlows. Confirming the form, or
 * tapping a recipient with complete data, writes a BasketRecipient into BasketRepository and pops
 * the screen.
 */
package ru.melvilor.dmbonus.presentation.cart.chooserecipient

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import basket.BasketRepository
import errors.ErrorMessageHelper
import family.ChangeFamilySecondMembersDataInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import recipients.GetRecipientsInteractor
import ru.melvilor.dmbonus.mapper.chooserecipient.UserToRecipientMapper
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketUserInput
import ru.melvilor.dmbonus.model.family.Name
import ru.melvilor.dmbonus.model.transport.cabinet.user.User
import ru.melvilor.dmbonus.model.user.SimpleUserData
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.presentation.cart.chooserecipient.ChooseRecipientViewModel.ChooseRecipientPageState.PageType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.settingswitchitem.SettingsSwitchItem

/**
 * Several paths index users[0] (initEditPageType, onRecipientClick, saveUserData, applyUserData),
 * so they rely on loadRecipients having filled users first. The first entry is treated as the
 * account owner throughout.
 */
class ChooseRecipientViewModel(
    val app: Application,
    val basketRepository: BasketRepository,
    val getRecipientsInteractor: GetRecipientsInteractor,
    private val dmPreferences: AppPreferences,
    val userToRecipientMapper: UserToRecipientMapper,
    val changeFamilySecondMembersDataInteractor: ChangeFamilySecondMembersDataInteractor,
    private val nav: Navigator,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Set from the EDIT_RECIPIENT argument in start. When true, onBack can restore
     * currentBasketUserInput if the recipient was cleared.
     */
    var isEdit = false

    /**
     * Snapshot of the basket input taken in start in edit mode. Only onBack reads it, to roll the
     * basket back.
     */
    var currentBasketUserInput: BasketUserInput? = null

    /**
     * Holds raw input including surrounding spaces. It is trimmed only on submit or save.
     */
    private var nameText = ""

    /**
     * May or may not start with +7, depending on whether it came from the mask or from a User.
     * Submit paths strip the prefix before adding it back.
     */
    private var phoneText = ""

    private var emailText = ""

    /**
     * Starts from the stored preference and then follows the switch. The switch callback also
     * persists it under KEY_BASKET_MAIL.
     */
    private var mailing = dmPreferences.isMailingEnabled()

    /**
     * In this class the validity flags change only in the onTextChanged callbacks. Assigning
     * nameText, phoneText or emailText directly does not update them.
     */
    private var nameValidated = false

    private var phoneValidated = false

    private var emailValidated = false

    /**
     * Becomes true once getRecipients returns a list. applyUserData marks the recipient as owner
     * whenever this is false.
     */
    private var isAuth = false

    /**
     * Parsed from CARTUI_STATE_KEY in start. It picks the button label, whether the toolbar shows
     * a cross, and whether onCleared caches owner data.
     */
    private var cartUI = CartUi.CLASSIC

    /**
     * Raw recipients from the interactor, in the same order as recipientsState.
     */
    var users: List<User> = listOf()

    /**
     * Recipient tapped in the list. It is null when entering another person or before any choice.
     */
    private var selectedUser: User? = null

    /**
     * Once a flag is true, its field renders ERROR while invalid. Flags are raised on focus loss,
     * on submit and after the edit page is built.
     */
    private var needValidateName = false
    private var needValidatePhone = false
    private var needValidateEmail = false

    /**
     * The action lambdas live inside the state, so each copy() keeps previously set actions unless
     * they are overwritten.
     */
    data class ChooseRecipientPageState(
        val onAnotherPeopleAction: () -> Unit = {},
        val pageType: PageType = PageType.NA,
        val bonusCount: Double = 0.0,
        val needMailingSwitcher: Boolean = true,
        val onAuthorizeForBonusClickAction: (() -> Unit)? = null,
    ) {
        // NA is the value before any page was built. start uses it to tell a first launch apart.
        enum class PageType {
            SELECT, EDIT, UNAUTHORIZED, NA
        }
    }

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    private val _recipientsState = MutableStateFlow<List<ChooseRecipientItem.State>>(listOf())
    private val _pageState = MutableStateFlow(ChooseRecipientPageState())

    /**
     * Used as a pulse: it is set to true and then back to null, so the next true is a new value.
     */
    private val _keyboardState = MutableStateFlow<Boolean?>(null)
    private val _nextState = MutableStateFlow<BigButtItem.State?>(null)

    private val _nameInputState = MutableStateFlow<InputItem.State?>(null)
    private val _phoneInputState = MutableStateFlow<InputItem.State?>(null)
    private val _emailInputState = MutableStateFlow<InputItem.State?>(null)
    private val _mailingSwitchState = MutableStateFlow<SettingsSwitchItem.State?>(null)
    private val _loadState = MutableStateFlow<RequestState>(RequestState.Idle)

    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = _toolbarState
    val loadState: StateFlow<RequestState> = _loadState
    val recipientsState: StateFlow<List<ChooseRecipientItem.State>> = _recipientsState
    val pageState: StateFlow<ChooseRecipientPageState> = _pageState

    val keyboardState: StateFlow<Boolean?> = _keyboardState

    val nameInputState: StateFlow<InputItem.State?> = _nameInputState
    val phoneInputState: StateFlow<InputItem.State?> = _phoneInputState
    val emailInputState: StateFlow<InputItem.State?> = _emailInputState
    val mailingSwitchState: StateFlow<SettingsSwitchItem.State?> = _mailingSwitchState
    val nextState: StateFlow<BigButtItem.State?> = _nextState

    /**
     * Submit path of the next button. It switches all three fields into validating mode, re-emits
     * them so errors appear, and reports the first invalid field. Only when all three pass does it
     * write the recipient into the basket and leave the screen.
     */
    private fun applyUserData() {
        _keyboardState.value = true
        _keyboardState.value = null

        needValidatePhone = true
        needValidateName = true
        needValidateEmail = true

        generateNameInputState()
        generatePhoneInputState()
        generateEmailInputState()

        // Only one error is shown, checked in field order: name, then phone, then email.
        if (!nameValidated) {
            ErrorMessageHelper.showError(
                app,
                R.string.recipient_name_error,
                "app.getString(R.string.recipient_name_error)",
                nav,
                true
            )
        } else if (!phoneValidated) {
            ErrorMessageHelper.showError(
                app,
                R.string.recipient_phone_error,
                "app.getString(R.string.recipient_phone_error)",
                nav,
                true
            )
        } else if (!emailValidated) {
            ErrorMessageHelper.showError(
                app,
                R.string.recipient_email_error,
                "app.getString(R.string.recipient_email_error)",
                nav,
                true
            )
        }

        if (emailValidated && phoneValidated && nameValidated) {
            sendSubmitContactsAnalyticsEvent(true)

            nameText = nameText.trim()
            generateNameInputState()

            // Removing +7 first gives one form either way: both "9990001122" and "+79990001122"
            // become "+79990001122".
            val phoneWith7 = "+7${phoneText.removePrefix("+7")}"
            // Non-empty only when a list exists and the submitted person is not users[0]. That
            // includes a new person, because a null selectedUser differs from users[0]. The owner
            // and unauthorized buyers get an empty value.
            val badTokenAlert = if (users.isEmpty() || users[0] == selectedUser) {
                ""
            } else {
                phoneWith7
            }

            // With no recipient list, mailing follows the switch. With a list, only the owner can
            // opt in, and dmPreferences.isMailingEnabled() is consulted instead of the switch.
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(
                    recipient = BasketRecipient(
                        name = nameText, phoneNoCode = phoneText, phone = phoneWith7, email = emailText,
                        mailing = if (users.isEmpty()) _mailingSwitchState.value?.checked == true else selectedUser == users[0] && dmPreferences.isMailingEnabled(),
                        isOwner = !isAuth || (users.isNotEmpty() && selectedUser == users[0]),
                        approveWithBadToken = badTokenAlert
                    )
                )
            )
            // A chosen family member other than the owner has a blank name or email sent back to
            // their profile before the screen leaves. Values they already have are passed as null.
            if (users.isNotEmpty() && users[0] != selectedUser && selectedUser != null) {
                _loadState.value = RequestState.Progress()
                val nameForSave = if (getUserName(selectedUser).isBlank()) {
                    nameText
                } else {
                    null
                }
                val emailForSave = if ((selectedUser?.email ?: "").isBlank()) {
                    emailText
                } else {
                    null
                }
                // The result of runCatching is ignored, so a failed save still resets loading and
                // pops the screen.
                viewModelScope.launch {
                    runCatching {
                        withContext(Dispatchers.IO) {
                            changeFamilySecondMembersDataInteractor.repository.changeSecondMemberData(
                                emailForSave,
                                Name(nameForSave, null, null)
                            )
                        }
                    }
                    _loadState.value = RequestState.Idle
                    nav.pop()
                }
            } else {
                // Covers the owner, a new person, and unauthorized buyers. saveUserData writes
                // only for the selected owner, then the screen closes.
                saveUserData()
                nav.pop()
            }
        } else {
            sendSubmitContactsAnalyticsEvent(false)
        }
    }

    /**
     * An invalid value stays IDLE while needValidate is false. ERROR needs both a validation
     * request and a failed check.
     */
    private fun formValidation(needValidate: Boolean, isValidate: Boolean) : Validation =
        if (needValidate && !isValidate) Validation.ERROR else Validation.IDLE

    /**
     * Rebuilds the email field from the current vars. Its callbacks mutate those vars and call
     * this again, so each keystroke emits a fresh state. Email text is stored already trimmed.
     */
    private fun generateEmailInputState() {
        _emailInputState.value = InputItem.State(
            name = app.getString(R.string.card_owner_email),
            text = emailText,
            padding = InputItem.PADD_40_ICON,
            iconPadding = InputItem.PADD_40_ICON,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            showClearBtn = emailText.isNotEmpty(),
            validation = formValidation(needValidateEmail, emailValidated),
            startIconResId = R.drawable.ic_email_black_24,
            onTextChanged = { _, _, inputText ->
                emailText = inputText.trim()
                emailValidated = InputItem.isEmailValid(inputText.trim())
                generateEmailInputState()
            },
            onFocusChanged = { focused ->
                needValidateEmail = !focused || needValidateEmail
                generateEmailInputState()
            }
        )
    }

    /**
     * A toggle hides the keyboard, stores the choice and rebuilds the switch with the new checked
     * value.
     */
    private fun generateMailingSwitchState(mailingAgreement: Boolean) {
        _mailingSwitchState.value = SettingsSwitchItem.State(
            null,
            app.getString(R.string.input_recipient_subscription),
            mailingAgreement
        ) { isChecked ->
            _keyboardState.value = true
            _keyboardState.value = null
            mailing = isChecked
            // Written straight to the shared preferences with apply(), which saves asynchronously.
            dmPreferences.sharedPreferences.edit().putBoolean("KEY_BASKET_MAIL", mailing).apply()
            generateMailingSwitchState(mailing)
        }
    }

    /**
     * Unlike email, nameText keeps the untrimmed input, and only the validity check uses the
     * trimmed string. requestFocus is true on every rebuild.
     */
    private fun generateNameInputState() {
        _nameInputState.value = InputItem.State(
            name = app.getString(R.string.recipient_name),
            text = nameText,
            requestFocus = true,
            padding = InputItem.PADD_40_ICON,
            iconPadding = InputItem.PADD_40_ICON,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
            showClearBtn = nameText.isNotEmpty(),
            startIconResId = R.drawable.ic_user_black_17,
            validation = formValidation(needValidateName, nameValidated),
            onTextChanged = { _, _, nameString ->
                nameText = nameString
                nameValidated = InputItem.isDmNameValid(nameString.trim())
                generateNameInputState()
            },
            onFocusChanged = { focused ->
                needValidateName = !focused || needValidateName
                generateNameInputState()
            }
        )
    }

    /**
     * phoneText and phoneValidated come straight from the values the masked input reports, not
     * from a check in this class. The field starts with "+7 " already typed.
     */
    private fun generatePhoneInputState() {
        _phoneInputState.value = InputItem.State(
            name = app.getString(R.string.card_owner_phone_number),
            text = phoneText,
            padding = InputItem.PADD_40_ICON,
            iconPadding = InputItem.PADD_40_ICON,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            inputType = InputType.TYPE_CLASS_PHONE,
            showClearBtn = phoneText.isNotEmpty(),
            validation = formValidation(needValidatePhone, phoneValidated),
            startIconResId = R.drawable.ic_phone_black_22,
            mask = "+7 [000] [000]-[00]-[00]",
            initialText = "+7 ",
            onTextChanged = { validated, extractedValue, _ ->
                phoneText = extractedValue
                phoneValidated = validated
                generatePhoneInputState()
            },
            onFocusChanged = { focused ->
                needValidatePhone = !focused || needValidatePhone
                generatePhoneInputState()
            }
        )
    }

    /**
     * Joins first and last name and trims. A missing last name gives "Ivan" rather than "Ivan ",
     * and a null user gives "".
     */
    private fun getUserName(user: User?) = TextUtils.join(
        " ",
        listOf(user?.name?.first ?: "", user?.name?.last ?: "")
    ).trim()

    /**
     * Only the label differs by cart mode; every mode runs the same submit path through
     * applyUserData.
     */
    private fun initButt() {
        val textRes = when (cartUI) {
            CartUi.CLASSIC -> app.getString(R.string.further)
            CartUi.FASTCART, CartUi.EXPRESS -> app.getString(R.string.save)
        }
        _nextState.value = BigButtItem.State(
            text = textRes,
            backgroundColorRes = BigButtItem.BLUE_COLOR,
            textColorRes = BigButtItem.WHITE_COLOR,
            textSize = BigButtItem.TEXT_SIZE_20,
            onButtClicked = {
                _keyboardState.value = true
                applyUserData()
            },
        )
    }

    /**
     * Fills the form from one of three sources, then switches to the EDIT page. The sources are a
     * given user (the owner prefers cached SimpleUserData), a blank form for another person, or
     * the recipient already stored in the basket, which is then cleared from it.
     */
    private fun initEditPageType(userForFill: User?, anotherPeople: Boolean = false) {
        if (userForFill != null) {
            fun setDataFromUserObject() {
                nameText = getUserName(userForFill)
                phoneText = userForFill.phone ?: ""
                emailText = userForFill.email ?: ""
            }

            // For the owner, locally cached profile data wins over the server User when the cache
            // is present.
            if (users[0] == userForFill) {
                val simpleData = dmPreferences.getSimpleUserData()
                if (simpleData == null) {
                    setDataFromUserObject()
                } else {
                    nameText = simpleData.name
                    phoneText = simpleData.phone
                    emailText = simpleData.email
                }
            } else {
                setDataFromUserObject()
            }
        } else {
            if (anotherPeople) {
                // The phone flag is left unchanged here. These two resets only affect the first
                // render, because both flags are raised again at the end.
                needValidateName = false
                needValidateEmail = false

                nameText = ""
                phoneText = ""
                emailText = ""
            } else {
                val recipient = basketRepository.getUserInput().recipient
                if (recipient != null) {
                    nameText = recipient.name
                    phoneText = recipient.phoneNoCode ?: ""
                    emailText = recipient.email

                    // The basket recipient is consumed once and cleared, so later reads will not
                    // prefill from it again.
                    basketRepository.clearRecipient()
                } else {
                    nameText = ""
                    phoneText = ""
                    emailText = ""
                }
            }
        }

        // The mailing switch is offered only when filling the owner. A null userForFill never
        // equals users[0], so it is hidden for new people.
        _pageState.value = _pageState.value.copy(
            pageType = PageType.EDIT,
            needMailingSwitcher = userForFill == users[0]
        )
        generateMailingSwitchState(mailing)
        generateEmailInputState()
        generateNameInputState()
        generatePhoneInputState()

        // Raised after the states are emitted, so the first render shows no name or email errors.
        // The next rebuild, for example on a keystroke, marks invalid values.
        needValidateName = true
        needValidateEmail = true
    }

    /**
     * Shows the recipient list. The keyboard pulse is set to true here without being reset to
     * null.
     */
    private fun initSelectPageType() {
        _keyboardState.value = true
        _pageState.value = _pageState.value.copy(
            onAnotherPeopleAction = this::onAnotherPeopleClick,
            pageType = PageType.SELECT
        )
    }

    /**
     * Prefills from a recipient already in the basket, if any, and clears it, just like the
     * non-owner path of initEditPageType.
     */
    private fun initUnauthorizedPageType() {
        val recipient = basketRepository.getUserInput().recipient
        if (recipient != null) {
            nameText = recipient.name
            phoneText = recipient.phoneNoCode ?: ""
            emailText = recipient.email

            basketRepository.clearRecipient()
        } else {
            nameText = ""
            phoneText = ""
            emailText = ""
        }

        _pageState.value = _pageState.value.copy(
            onAnotherPeopleAction = this::onAnotherPeopleClick,
            pageType = PageType.UNAUTHORIZED,
            bonusCount = basketRepository.getStatus()?.bonus ?: basketRepository.getDefaultStatus().bonus ?: 0.0,
            onAuthorizeForBonusClickAction = this::onAuthorizeForBonusClick
        )

        // The unauthorized form always starts with the mailing switch off, whatever the stored
        // preference says.
        generateMailingSwitchState(false)

        generateNameInputState()
        generatePhoneInputState()
        generateEmailInputState()
    }

    internal fun onAuthorizeForBonusClick() {
        val title = app.getString(R.string.authorize_for_bonus_auth_reason)
        nav.openAuthOffer(title, AuthorizationReason.BasketRecipient, false)
    }

    /**
     * Clears any earlier selection so applyUserData treats the form as a new person.
     */
    internal fun onAnotherPeopleClick() {
        selectedUser = null
        initEditPageType(null, true)
    }

    /**
     * A recipient whose first name, email and phone are all non-blank is written to the basket at
     * once, and the screen closes. Otherwise the edit form opens, prefilled so the gaps can be
     * filled.
     */
    internal fun onRecipientClick(user: User) {
        selectedUser = user

        if (user.name?.first?.isNotBlank() == true
            && user.email?.isNotBlank() == true && user.phone?.isNotBlank() == true
        ) {
            val name = TextUtils
                .join(
                    " ",
                    listOf(
                        user.name?.first ?: "",
                        user.name?.last ?: ""
                    )
                )
                .trim()
            // For a phone of "+79990001122", phoneNoCode becomes "9990001122" and phoneWith7
            // becomes "+79990001122".
            val phone = user.phone?.removePrefix("+7")
            val phoneWith7 = "+7$phone"
            // Same rule as in applyUserData: only non-owners carry the phone in
            // approveWithBadToken, and only the owner may keep mailing on.
            val badToken = if (users[0] != user) phoneWith7 else ""
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(
                    recipient = BasketRecipient(
                        name = name, phoneNoCode = phone, phone = phoneWith7, email = user.email ?: "",
                        mailing = if (user == users[0]) dmPreferences.isMailingEnabled() else false,
                        isOwner = users.indexOf(user) == 0,
                        approveWithBadToken = badToken
                    )
                )
            )
            nav.pop()
        } else {
            initEditPageType(user, false)
        }
    }

    /**
     * Loads a fresh basket status on IO using a blocking call. The status is stored only when a
     * variant is selected, but the toolbar is redrawn either way. On failure nothing happens, and
     * the toolbar built in start stays.
     */
    private fun reloadBasket() {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    basketRepository.loadStatus(BasketRequest.from(basketRepository.getUserInput())).blockingGet()
                }
            }.onSuccess {
                if (basketRepository.getUserInput().selectedVariant != null) {
                    basketRepository.updateStatus(it)
                }
                updateToolbar()
            }
        }
    }

    /**
     * Caches the owner's trimmed form values under profile_simple_data. Nothing is written for
     * other recipients or when no one is selected.
     */
    private fun saveUserData() {
        if (selectedUser != null && selectedUser == users[0]) {
            nameText = nameText.trim()
            generateNameInputState()
            dmPreferences.putObject(SimpleUserData(nameText, phoneText, emailText), "profile_simple_data")
        }
    }

    private fun sendSubmitContactsAnalyticsEvent(isCorrectContacts: Boolean) {
        analytics.sendContactsValidation(isCorrectContacts)
    }

    /**
     * The link action reads the status again at tap time, so it opens the basket with whatever
     * status a later reload stored.
     */
    private fun updateToolbar() {
        val status = basketRepository.getStatus() ?: basketRepository.getDefaultStatus()
        _toolbarState.value = DmToolbar.asBasket(
            status = status,
            showCross = cartUI == CartUi.CLASSIC,
            backTitle = app.getString(R.string.recipient),
            onBackAction = { onBack() },
            onLinkClickAction = {
                val finalStatus = basketRepository.getStatus() ?: basketRepository.getDefaultStatus()
                val userInput = basketRepository.getUserInput()
                nav.openBasket(
                    status = finalStatus,
                    userInput = userInput
                )
            }
        )
    }

    /**
     * Fetches recipients on IO, replacing users and mapping each entry to a list item wired to
     * onRecipientClick. A null list is treated as not authorized. Any exception shows an error
     * state whose retry calls this again.
     */
    internal fun loadRecipients() {
        _loadState.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val list = getRecipientsInteractor.getRecipients()
                    if (list == null) {
                        null
                    } else {
                        users = list
                        list.map { userToRecipientMapper.invoke(app, it, this@ChooseRecipientViewModel::onRecipientClick) }
                    }
                }
            }.onSuccess { recipients ->
                val userData = dmPreferences.getSimpleUserData()
                // Cached owner data is loaded into the fields first; the page set-up that follows
                // may overwrite it.
                if (userData != null) {
                    nameText = userData.name
                    phoneText = userData.phone
                    emailText = userData.email
                }

                if (recipients != null) {
                    isAuth = true
                    // A reload while already editing stays on the edit page. With exactly one user
                    // it fills from that user; otherwise it fills from the basket recipient.
                    if (_pageState.value.pageType == PageType.EDIT) {
                        initEditPageType(
                            if (users.size == 1) users.first() else null
                        )
                    } else if (recipients.size == 1) {
                        initEditPageType(users.first())
                    } else {
                        initSelectPageType()
                    }
                    _recipientsState.value = recipients
                } else {
                    isAuth = false
                    initUnauthorizedPageType()
                }

                _loadState.value = RequestState.Idle
            }.onFailure {
                _loadState.value = RequestState.Error(retryAction = this@ChooseRecipientViewModel::loadRecipients)
            }
        }
    }

    /**
     * Opens the external rules page through the navigator.
     */
    fun gotoDmRules() {
        nav.openUrl("https://feedback.shop.example/pravila_prodazh#konfidentsialnost", app)
    }

    /**
     * From the edit form with several recipients, back returns to the list instead of leaving.
     * With exactly one recipient there is no list, so the screen closes.
     */
    fun onBack() {
        when {
            _pageState.value.pageType == PageType.EDIT && users.size != 1 -> {
                selectedUser = null
                initSelectPageType()
            }
            else -> {
                // In edit mode, if the basket recipient was cleared on this screen, the snapshot
                // taken in start is restored so the basket keeps its previous recipient.
                if (isEdit && basketRepository.getUserInput().recipient == null) {
                    currentBasketUserInput?.let { basketRepository.setUserInput(it) }
                }
                nav.pop()
            }
        }
    }

    /**
     * Only CLASSIC caches the owner's data on teardown.
     */
    override fun onCleared() {
        when(cartUI) {
            CartUi.CLASSIC -> {
                saveUserData()
            }
            CartUi.EXPRESS, CartUi.FASTCART -> Unit // no op
        }
        super.onCleared()
    }

    /**
     * Arguments are read first because isEdit and cartUI steer every later step. Then the two
     * loads start, and the button and toolbar are built at once; the toolbar is rebuilt when the
     * reload succeeds.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        analytics.trackScreen()
        isEdit = arguments.getBoolean("EDIT_RECIPIENT", false)
        if (isEdit) {
            // Taken before the clearRecipient call below can remove the recipient.
            currentBasketUserInput = basketRepository.getUserInput().copy()
        }
        // A missing key falls back to CLASSIC. A string that is not a CartUi name makes valueOf
        // throw IllegalArgumentException.
        cartUI = CartUi.valueOf(
            arguments.getString("CARTUI_STATE_KEY")
            ?: CartUi.CLASSIC.name
        )
        when (cartUI) {
            CartUi.CLASSIC -> {
                // The basket recipient is cleared only on a first start, while the page is still
                // NA, so the recipient list starts without a preset choice.
                if (_pageState.value.pageType == PageType.NA) {
                    basketRepository.clearRecipient()
                }
            }
            CartUi.EXPRESS, CartUi.FASTCART -> Unit // no op
        }
        reloadBasket()
        loadRecipients()
        initButt()
        updateToolbar()
    }
}
