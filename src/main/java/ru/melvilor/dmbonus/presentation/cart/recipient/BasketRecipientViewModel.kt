/*
 * A view model for a cart recipient form that collects a name, phone, email and mailing flag and
 * publishes a LiveData state for each input, the switch, the submit button and the toolbar. Field
 * values live in plain properties that the input listeners update; each listener then rebuilds and
 * republishes its own state. The constructor starts loading the user and stored contacts, and
 * start must then be called with arguments to pick the cart mode, reload the basket and build the
 * button and toolbar. Submitting validates every field, writes a recipient into the basket
 * repository, saves the contacts locally and navigates on.
 */
package ru.melvilor.dmbonus.presentation.cart.recipient

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import my.BasketRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.analytics.Analytics
import yd.toSingle
import yx.ErrorMessageHelper
import u.putBoolean
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.user.SimpleUserData
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.settingswitchitem.SettingsSwitchItem

/**
 * Holds all form state itself, so the view only renders states and forwards callbacks through the
 * lambdas inside them.
 */
class BasketRecipientViewModel(
    private val app: Application,
    private val basketRepository: BasketRepository,
    private val dmPreferences: AppPreferences,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Only ever set to true followed at once by null, from the submit click and from the mailing
     * switch.
     */
    private val _keyboardState = MutableLiveData<Boolean>()
    val keyboardState: LiveData<Boolean> = _keyboardState

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarState: LiveData<DmToolbar.ToolbarState> = _toolbarState

    private val _nextState = MutableLiveData<BigButtItem.State>()
    val nextState: LiveData<BigButtItem.State> = _nextState

    private val _nameInputState = MutableLiveData<InputItem.State>()
    val nameInputState: LiveData<InputItem.State> = _nameInputState

    private val _phoneInputState = MutableLiveData<InputItem.State>()
    val phoneInputState: LiveData<InputItem.State> = _phoneInputState

    private val _emailInputState = MutableLiveData<InputItem.State>()
    val emailInputState: LiveData<InputItem.State> = _emailInputState

    private val _mailingSwitchState = MutableLiveData<SettingsSwitchItem.State>()
    val mailingSwitchState: LiveData<SettingsSwitchItem.State> = _mailingSwitchState

    /**
     * Current field values, fed by the input listeners and by loadUserData. phoneText is the
     * mask's extracted value, and submit prepends +7 to it.
     */
    private var nameText = ""
    private var phoneText = ""
    private var emailText = ""
    private var mailing = false

    /**
     * The needValidate flags only ever go from false to true, on submit or when a field's edit
     * callback reports false. The validated flags hold the latest check result. formValidation
     * combines each pair into the field's error state.
     */
    private var needValidateName = false
    private var needValidatePhone = false
    private var needValidateEmail = false
    private var nameValidated = false
    private var phoneValidated = false
    private var emailValidated = false

    /**
     * Handed as property references to safeSubscribe, one per kind of load.
     */
    private var userDisposable: Disposable? = null
    private var basketDisposable: Disposable? = null

    /**
     * Stays CLASSIC until start reads the mode from the arguments.
     */
    private var cartUI: CartUi = CartUi.CLASSIC
    /**
     * Set only when the user load succeeds. Until then it is false, so a recipient submitted
     * earlier is marked anonymous.
     */
    private var isAuth: Boolean = false

    /**
     * mailing is read before the switch state is built so that the switch shows the stored value;
     * the user load finishes later and fills the fields then.
     */
    init {
        mailing = dmPreferences.isMailingEnabled
        analytics.trackScreen()
        loadUserData()
        generateMailingSwitchState(mailing)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key falls back to CLASSIC, but a present name that matches no CartUi constant
        // makes valueOf throw IllegalArgumentException.
        val cartUIName: String = arguments.getString("CARTUI_STATE_KEY") ?: CartUi.CLASSIC.name
        cartUI = CartUi.valueOf(cartUIName)

        // The reset runs before reloadBasket, so in CLASSIC mode the basket request is built from
        // the freshly reset user input.
        when (cartUI) {
            CartUi.CLASSIC -> {
                basketRepository.reset()
            }
            else -> Unit
        }
        reloadBasket()
        initButt()
        updateToolbar()
    }

    /**
     * Only CLASSIC mode saves the typed contacts when the view model is cleared; the other modes
     * save only after a successful submit.
     */
    override fun onCleared() {
        when (cartUI) {
            CartUi.CLASSIC -> saveUserData()
            else -> Unit
        }
        super.onCleared()
    }

    fun gotoDmRules() {
        nav.openUrl(
            url = "https://feedback.store.example/pravila_prodazh#konfidentsialnost",
            app = app
        )
    }

    private fun initButt() {
        // As an expression, this when must cover every CartUi constant, so adding a new constant
        // requires a label here.
        val buttText: String = when (cartUI) {
            CartUi.CLASSIC -> app.getString(R.string.further)
            CartUi.FASTCART,
            CartUi.EXPRESS -> app.getString(R.string.save)
        }

        _nextState.value = BigButtItem.State(
            backgroundColor = BigButtItem.BLUE_COLOR,
            buttText = buttText,
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = BigButtItem.WHITE_COLOR,
            onClick = { applyUserData() },
        )
    }

    /**
     * Raising all three needValidate flags before regenerating makes every invalid field show its
     * error, even fields the user never touched. Only the first failing field gets a message, in
     * the order name, phone, email. For example, with a valid name and an invalid phone and email,
     * both fields turn red but only the phone message is shown.
     */
    private fun applyUserData() {
        // One-shot keyboard event, reset right after being emitted
        _keyboardState.value = true
        _keyboardState.value = null
        needValidateEmail = true
        needValidateName = true
        needValidatePhone = true
        generateNameInputState()
        generatePhoneInputState()
        generateEmailInputState()
        if (!nameValidated) {
            showError(R.string.recipient_name_error, "app.getString(R.string.recipient_name_error)")
        } else if (!phoneValidated) {
            showError(R.string.recipient_phone_error, "app.getString(R.string.recipient_phone_error)")
        } else if (!emailValidated) {
            showError(R.string.recipient_email_error, "app.getString(R.string.recipient_email_error)")
        }

        if (emailValidated && phoneValidated && nameValidated) {
            sendSubmitContactsAnalyticsEvent(true)
            // The name is checked on trimmed text but stored untrimmed while typing, so it is
            // trimmed here and the field is redrawn with the trimmed value.
            nameText = nameText.trim()
            generateNameInputState()
            // phoneCode receives the bare extracted digits and phone the prefixed form, so
            // 1234567890 becomes +71234567890. anonymous is the inverse of isAuth at submit time.
            basketRepository.updateUserInput(
                basketRepository.userInput.copy(
                    recipient = BasketRecipient(
                        name = nameText,
                        phoneCode = phoneText,
                        phone = "+7$phoneText",
                        mail = emailText,
                        sms = mailing,
                        anonymous = !isAuth
                    )
                )
            )

            // Saving happens before navigation, so the next screen and later visits see the
            // submitted contacts.
            saveUserData()
            nav.goToNextStep()
        } else {
            sendSubmitContactsAnalyticsEvent(false)
        }
    }

    private fun showError(
        @StringRes textRes: Int,
        errorDefault: String
    ) {
        // fromInput is always true here because every message comes from a form field check.
        ErrorMessageHelper.showError(
            context = app,
            errorRes = textRes,
            errorDefault = errorDefault,
            nav = nav,
            fromInput = true
        )
    }

    /**
     * Rebuilds the whole state from the current properties. Its own listeners call it again, so
     * every keystroke or edit-state change republishes a new state.
     */
    private fun generateNameInputState() {
        _nameInputState.value = InputItem.State(
            hint = app.getString(R.string.recipient_name),
            text = nameText,
            clear = nameText.isEmpty(),
            paddingStart = InputItem.PADD_40_ICON,
            paddingEnd = InputItem.PADD_40_ICON,
            imeOptions = 5,
            inputType = 16480,
            fill = nameText.isNotEmpty(),
            validation = formValidation(needValidateName, nameValidated),
            iconRes = R.drawable.ic_user_black_17,
            onTextChangeListener = { _, _, text ->
                nameText = text
                nameValidated = InputItem.isDmNameValid(text.trim())
                generateNameInputState()
            },
            onEditChanged = {
                needValidateName = !it || needValidateName
                generateNameInputState()
            }
        )
    }

    /**
     * Unlike name and email, phone validity comes from the mask listener's first argument rather
     * than a check in this class.
     */
    private fun generatePhoneInputState() {
        _phoneInputState.value = InputItem.State(
            hint = app.getString(R.string.card_owner_phone_number),
            text = phoneText,
            mask = "+7 [000] [000]-[00]-[00]",
            paddingStart = InputItem.PADD_40_ICON,
            paddingEnd = InputItem.PADD_40_ICON,
            imeOptions = 5,
            inputType = 3,
            prefix = "+7 ",
            fill = phoneText.isNotEmpty(),
            validation = formValidation(needValidatePhone, phoneValidated),
            iconRes = R.drawable.ic_phone_black_22,
            onEditChanged = {
                needValidatePhone = !it || needValidatePhone
                generatePhoneInputState()
            },
            onTextChangeListener = { valid, extractedValue, _ ->
                phoneText = extractedValue
                phoneValidated = valid
                generatePhoneInputState()
            }
        )
    }

    /**
     * Email is trimmed as it is typed, so the stored value and the validity check always see the
     * same string.
     */
    private fun generateEmailInputState() {
        _emailInputState.value = InputItem.State(
            hint = app.getString(R.string.card_owner_email),
            text = emailText,
            paddingStart = InputItem.PADD_40_ICON,
            paddingEnd = InputItem.PADD_40_ICON,
            imeOptions = 6,
            inputType = 32,
            fill = emailText.isNotEmpty(),
            validation = formValidation(needValidateEmail, emailValidated),
            iconRes = R.drawable.ic_email_black_24,
            onTextChangeListener = { _, _, text ->
                emailText = text.trim()
                emailValidated = InputItem.isEmailValid(emailText)
                generateEmailInputState()
            },
            onEditChanged = {
                needValidateEmail = !it || needValidateEmail
                generateEmailInputState()
            }
        )
    }

    /**
     * Toggling persists the choice under KEY_BASKET_MAIL and rebuilds the switch with the new
     * checked value.
     */
    private fun generateMailingSwitchState(
        checked: Boolean
    ) {
        _mailingSwitchState.value = SettingsSwitchItem.State(
            null,
            text = app.getString(R.string.input_recipient_subscription),
            isChecked = checked,
            onChecked = { isChecked: Boolean ->
                _keyboardState.value = true
                _keyboardState.value = null
                mailing = isChecked
                dmPreferences.sharedPreferences.putBoolean("KEY_BASKET_MAIL", isChecked)
                generateMailingSwitchState(isChecked)
            }
        )
    }

    /**
     * Contacts saved locally win over the profile. The profile is used only when all three saved
     * fields are empty and the user is authorized.
     */
    private fun loadUserData() {
        safeSubscribe(::userDisposable) {
            userRepository
                .getUserSelf()
                .toSingle()
                .doOnSuccess {
                    val simpleUserData: SimpleUserData? = dmPreferences.getSimpleUserData()
                    if (simpleUserData != null) {
                        nameText = simpleUserData.name
                        phoneText = simpleUserData.phone
                        emailText = simpleUserData.email
                    }
                    // Fall back to the profile of an authorized user when nothing was saved locally
                    if (nameText.isEmpty() && phoneText.isEmpty() && emailText.isEmpty() && it is UserSelf.Authorized) {
                        val firstName = it.user.name?.first ?: ""
                        val lastName = it.user.name?.last ?: ""
                        // Joining then trimming drops the separator when a part is missing, so a
                        // first name with no last name gives just the first name.
                        nameText = TextUtils.join(" ", listOf(firstName, lastName)).trim()
                        phoneText = it.user.phone ?: ""
                        emailText = it.user.email ?: ""
                    }
                    isAuth = when (it) {
                        is UserSelf.Authorized -> true
                        is UserSelf.Anonymous -> false
                    }
                }
                .doFinally {
                    // doFinally rebuilds the fields after success or error, so the inputs appear
                    // even when the user load fails.
                    generateNameInputState()
                    generatePhoneInputState()
                    generateEmailInputState()
                }
                .subscribe()
        }
    }

    /**
     * Sends a request built from the current user input.
     */
    private fun reloadBasket() {
        safeSubscribe(::basketDisposable) {
            basketRepository
                .loadBasket(
                    request = BasketRequest.from(basketRepository.userInput)
                )
                .toSingle()
                .doOnSuccess { basketStatus ->
                    basketRepository.userInput.selectedVariant?.let {
                        // The returned status is stored only when a variant is selected, but the
                        // toolbar is refreshed either way, falling back to defaultStatus.
                        basketRepository.updateStatus(basketStatus)
                    }

                    updateToolbar()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Trims the name and writes the three fields as one record under profile_simple_data, which
     * loadUserData reads back through getSimpleUserData.
     */
    private fun saveUserData() {
        nameText = nameText.trim()
        generateNameInputState()
        dmPreferences.saveSimpleUserData(
            SimpleUserData(
                name = nameText,
                phone = phoneText,
                email = emailText
            ),
            "profile_simple_data"
        )
    }

    /**
     * Returns ERROR only when validation has been requested and the field is invalid. For example,
     * an invalid field the user has not yet left still shows IDLE.
     */
    private fun formValidation(needValidation: Boolean, validated: Boolean): Validation =
        if (needValidation && !validated) {
            Validation.ERROR
        } else {
            Validation.IDLE
        }

    private fun sendSubmitContactsAnalyticsEvent(isCorrectContacts: Boolean) {
        analytics.sendContactsSubmit(isCorrectContacts)
    }

    /**
     * The back button shows only in CLASSIC mode. The basket click reads the status when tapped,
     * so it reflects a basket reload that finished after the toolbar was built.
     */
    private fun updateToolbar() {
        _toolbarState.value = DmToolbar.asBasket(
            status =
                basketRepository.getStatus() ?: basketRepository.defaultStatus,
            backButtonVisibility = cartUI == CartUi.CLASSIC,
            titleText = app.getString(R.string.recipient),
            onCloseClick = {
                nav.pop()
            },
            onBasketClick = {
                nav.openBasket(
                    status = basketRepository.getStatus() ?: basketRepository.defaultStatus,
                    userInput = basketRepository.userInput
                )
            }
        )
    }
}
