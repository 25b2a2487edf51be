/*
 * Drives the basket step where the user picks a saved recipient from a list, or fills in and saves
 * a recipient's name, phone and email. start reads the launch flags and calls loadRecipients,
 * which fetches the recipients on the IO dispatcher. The result decides the page: a selection
 * list, an edit form filled from a chosen user, saved profile data or the last recipient, or an
 * unauthorized form with a bonus prompt. Field text lives in the mutable recipient strings, which
 * the text-field callbacks write and the validators and state builders read. Saving goes through
 * saveRecipient, whose success path calls handleBack to route to the next screen, while the two
 * switchers persist their flags to shared preferences.
 */
package ru.melvilor.dmbonus.basket.presentation.chooserecipient

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener as TriggerCartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.ExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.delegates.PreferenceReaders
import ru.melvilor.dmbonus.basket.mappers.UserToRecipientMapper
import ru.melvilor.dmbonus.basket.presentation.chooserecipient.ChooseRecipientViewModelCommon.ChooseRecipientPageState.PageType
import ru.melvilor.dmbonus.basket.ui.electronicrecepits.ElectronicReceiptsBannerItem
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basket.BasketDataSource
import ru.melvilor.dmbonus.domain.basket.BasketModelCacheInteractor
import ru.melvilor.dmbonus.domain.basket.BasketVariantsInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartNextStepInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.family.FamilyMembersInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.LastRecipientDataModel
import ru.melvilor.dmbonus.domain.usersapi.model.SimpleUserDataModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.services.nav.argsmapper.SnackbarArgsMapper
import ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * Holds all page state in mutable properties plus the public flows the UI collects, so every
 * method here reads and writes the same shared fields on the view model's scope.
 */
class ChooseRecipientViewModelCommon(
    protected val nav: Navigator,
    protected val dmSnackbarArgsMapper: SnackbarArgsMapper,
    protected val analytics: Analytics,
    protected val dmPreferences: AppPreferences,
    protected val authStateInteractor: AuthStateInteractor,
    protected val basketRecipientsInteractor: BasketDataSource,
    protected val basketListInteractor: BasketListFacade,
    protected val basketVariantsInteractor: BasketVariantsInteractor,
    protected val expressInteractor: ExpressInteractor,
    protected val changeFamilySecondMembersDataInteractor: FamilyMembersInteractor,
    protected val userToRecipientMapper: UserToRecipientMapper,
    protected val generalExceptionHandlerDelegate: ExceptionHandlerDelegate,
    protected val feature: FeatureFlags,
    protected val resManager: ResourceManager,
    protected val triggerCartAnalytics: TriggerCartAnalyticsReporter,
    protected val basketModelCacheInteractor: BasketModelCacheInteractor,
    protected val buildConfigProvider: BuildConfigProvider,
    protected val textFieldMaskRegex: TextFieldMaskRegex,
    private val cartNextStepInteractor: CartNextStepInteractor,
) : BaseViewModel() {

    companion object {
        /**
         * Index of the primary recipient inside recipients, and the first slot of fieldFlows.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set to true by the matching field's text listener on each user edit.
     */
    protected var isPhoneEdited: Boolean = false
    protected var isNameEdited: Boolean = false
    protected var isEmailEdited: Boolean = false
    /**
     * Launch flags copied from the arguments in start; handleBack and saveRecipient read them when
     * choosing the next screen and building the save request.
     */
    private var isBuyNow: Boolean = false
    private var isFromCheckout: Boolean = false
    private var isFastCart: Boolean = false
    protected var isEditRecipient: Boolean = false

    /**
     * Whether a field may show its error; resolveWidgetState gives ERROR only when this is true
     * and the matching valid flag is false.
     */
    protected var nameError: Boolean = false
    protected var phoneError: Boolean = false
    protected var emailError: Boolean = false

    /**
     * Current form text that the text listeners, validators, state builders and saveRecipient all
     * read and write.
     */
    protected var recipientName: String = ""
    protected var recipientPhone: String = ""
    protected var recipientEmail: String = ""

    /**
     * Both switcher flags come from shared preferences at construction and default to true when
     * the key has never been written.
     */
    private var isMailingEnabled: Boolean = dmPreferences.sharedPreferences.getBoolean("KEY_BASKET_MAIL", true)
    private var isElectronicReceiptsEnabled: Boolean = dmPreferences.sharedPreferences.getBoolean("KEY_ELECTRONIC_RECEIPTS", true)
    /**
     * When true, resolveWidgetState returns ENABLED for every field, which hides all errors;
     * onButtonClick clears it.
     */
    private var useProfileData: Boolean = false
    /**
     * Read once at construction, so a flag change later in this view model's life is not seen.
     */
    private val hasReceiptsFeature = feature.isEnabled(FeatureFlag.Receipts)
    private var phoneValid = false
    private var nameValid = false
    private var emailValid = false
    /**
     * Read from the base class arguments on first access and then cached; false when arguments is
     * null.
     */
    private val isFastCartLazy: Lazy<Boolean> = lazy { arguments?.getBoolean("IS_FAST_CART") ?: false }
    private val isCheckoutLazy: Lazy<Boolean> = lazy { arguments?.getBoolean("FROM_CHECKOUT") ?: false }

    val toolbarStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    val recipientsFlow = MutableStateFlow(emptyList<ChooseRecipientB3Item.State>())

    val pageStateFlow = MutableStateFlow(ChooseRecipientPageState())

    val switcherLoadingFlow = MutableStateFlow<Boolean?>(null)

    val mainButtonContainerFlow = MutableStateFlow<MainButtonContainer.State?>(null)

    val nextButtonFlow = MutableStateFlow<ButtonItem.State?>(null)

    val mailingSwitcherFlow = MutableStateFlow<SwitcherItem.State?>(null)
    val electronicReceiptsSwitcherFlow = MutableStateFlow<SwitcherItem.State?>(null)
    val receiptsBannerFlow = MutableStateFlow<ElectronicReceiptsBannerItem.State?>(null)

    val requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)

    /**
     * Three positional slots rather than one slot per field: rebuildFields may reorder the fields,
     * so slot 0 can hold the phone or email state, not only the name.
     */
    private val fieldFlows = listOf(
        MutableStateFlow<TextFieldItem.State?>(null),
        MutableStateFlow<TextFieldItem.State?>(null),
        MutableStateFlow<TextFieldItem.State?>(null),
    )
    /**
     * Each exposed flow mirrors a slot, and the name in each flow's name matches the field only
     * when rebuildFields keeps the default order.
     */
    val nameFieldFlow = fieldFlows[DEFAULT_INDEX].asStateFlow()
    val phoneFieldFlow = fieldFlows[1].asStateFlow()
    val emailFieldFlow = fieldFlows[2].asStateFlow()

    /**
     * Maps a field id to the slot flow it currently sits in; empty until the first rebuildFields,
     * so updateFieldState does nothing before that.
     */
    private var fieldStatesById = mapOf<String, MutableStateFlow<TextFieldItem.State?>>()

    /**
     * Recipients from the last successful load; the entry at DEFAULT_INDEX is treated as the
     * primary one in saving, switcher and profile-data decisions.
     */
    protected var recipients = listOf<UserModel>()

    private var nameErrorText = ""
    private var phoneErrorText = ""
    private var emailErrorText = ""

    protected var selectedUser: UserModel? = null

    /**
     * Registers a handler that forwards each error it receives to
     * analytics.registerCaughtException.
     */
    init {
        safeSubscribe(null) {
            analytics.registerCaughtException(it)
        }
    }

    /**
     * One immutable snapshot of the page; every update goes through copy, so fields not named keep
     * their previous values.
     */
    data class ChooseRecipientPageState(
        val onAnotherPeopleAction: () -> Unit = {},
        val pageType: PageType = PageType.NA,
        val bonusCount: Double = 0.0,
        val needMailingSwitcher: Boolean = true,
        val needElectronicReceiptsSwitcher: Boolean = false,
        val onAuthorizeForBonusClickAction: (() -> Unit)? = null,
        val forceFocus: Boolean = false,
    ) {
        // NA is the value before the first load finishes, SELECT shows the list, EDIT shows the
        // form, and UNAUTHORIZED is used when getRecipients returns null.
        enum class PageType {
            SELECT,
            EDIT,
            UNAUTHORIZED,
            NA
        }
    }

    /**
     * Called by the base class with the screen arguments; it sets the flags before loadRecipients
     * starts, because the load result and handleBack read them.
     */
    override fun start(arguments: Bundle, bundle: Bundle?) {
        analytics.trackChooseRecipientScreen()
        isEditRecipient = arguments.getBoolean("EDIT_RECIPIENT", false)
        isBuyNow = arguments.getBoolean("BASKET_CHECKOUT_BUY_NOW", false)
        isFromCheckout = arguments.getBoolean("FROM_CHECKOUT", false)
        isFastCart = arguments.getBoolean("IS_FAST_CART", false)
        // Only on the first start, when the page type is still NA, and only outside edit mode, is
        // the stored last recipient cleared; later getLastRecipient calls in this screen then
        // return nothing from a previous order.
        if (pageStateFlow.value.pageType == PageType.NA && !isEditRecipient) {
            basketRecipientsInteractor.recipientStorage.lastRecipient = null
        }
        // Starts the load coroutine without waiting, so the button and toolbar below are built
        // while the recipients are still loading.
        loadRecipients()
        val buttonText = if (isEditRecipient) {
            resManager.getString(R.string.save)
        } else {
            resManager.getString(R.string.further)
        }
        // The same button state goes to both the single-button flow and the container, so either
        // host view triggers onButtonClick.
        val buttonState = ButtonItem.State(
            id = "next",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = buttonText,
            onClick = ::onButtonClick,
            width = ViewDimension.MatchParent,
        )
        nextButtonFlow.value = buttonState
        mainButtonContainerFlow.value = MainButtonContainer.State.Single(true, button = buttonState)
        updateToolbar()
        // The recipient step is reported to trigger-cart analytics only when that feature flag is
        // on.
        if (feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)) {
            triggerCartAnalytics.trackStep(
                TriggerCartTrackable(
                    TriggerCartTrackable.TriggerCartStep.RECIPIENT,
                    null
                )
            )
        }
    }

    /**
     * Persists the profile form data before the view model is destroyed, under the same conditions
     * saveProfileSimpleData checks.
     */
    override fun onCleared() {
        saveProfileSimpleData()
        super.onCleared()
    }

    /**
     * Turns on all three error flags so that any invalid field shows its error after the rebuild.
     * The phone is only checked for being non-blank. isPrimary is true only when a user is
     * selected and that user is the first recipient.
     */
    private fun onButtonClick(state: ButtonItem.State) {
        useProfileData = false
        nameError = true
        phoneError = true
        emailError = true
        validateName()
        validateEmail()
        phoneValid = recipientPhone.isNotBlank()
        if (nameValid && emailValid && recipientPhone.isNotBlank()) {
            saveRecipient(
                name = recipientName.trim(),
                phone = recipientPhone,
                email = recipientEmail.trim(),
                middleName = selectedUser?.name?.middle ?: "",
                isPrimary = selectedUser != null && selectedUser == recipients.firstOrNull(),
                isPrimaryRequest = null,
                onSuccess = {
                    handleBack()
                }
            )
        } else {
            // Keeps the fields in their default order and does not move focus, so the user sees
            // the errors in place.
            rebuildFields(forceFocus = false, actionWithEmail = false)
        }
    }

    /**
     * Saves only for the unauthorized page or when the primary recipient is selected, so data
     * typed for another person never overwrites the stored profile data.
     */
    protected fun saveProfileSimpleData() {
        if (pageStateFlow.value.pageType == PageType.UNAUTHORIZED ||
            recipients.isNotEmpty() && selectedUser == recipients[DEFAULT_INDEX]
        ) {
            // The name is trimmed and its field refreshed before saving, so the stored copy and
            // the visible text match.
            recipientName = recipientName.trim()
            updateFieldState(generateNameInputState(false, null))
            dmPreferences.saveObject(
                SimpleUserDataModel(recipientName, recipientPhone, recipientEmail),
                "profile_simple_data"
            )
        }
    }

    /**
     * Finds the field's current slot by its id; a state whose id is not in the map is dropped.
     */
    protected fun updateFieldState(state: TextFieldItem.State) {
        fieldStatesById[state.id]?.value = state
    }

    /**
     * The back-button callback pops straight away, while the search-button callback goes through
     * onBackClick, which can return to the list instead.
     */
    protected fun updateToolbar() {
        toolbarStateFlow.value = DmToolbar.asBasket(
            false,
            0,
            true,
            resManager.getString(R.string.recipient),
            titleColorAttr = R.color.surface_secondary,
            trackButtonSearchClick = {
                onBackClick()
            },
            onButtonBackClick = {
                nav.pop()
            },
            search = false,
        )
    }

    /**
     * Has no effect while toolbarStateFlow is still null, so updateToolbar must have run first.
     */
    protected fun setToolbarTitle(string: String) {
        toolbarStateFlow.value = toolbarStateFlow.value?.copy(title = string)
    }

    /**
     * The blank check uses the raw text and the format check uses the trimmed text; on success the
     * old error text is kept but only shown when the field is in ERROR.
     */
    protected fun validateEmail() {
        when {
            recipientEmail.isBlank() -> {
                emailValid = false
                emailErrorText = resManager.getString(R.string.recipient_email_empty_error)
            }
            !InputItem.Companion.isEmailValid(recipientEmail.trim()) -> {
                emailValid = false
                emailErrorText = resManager.getString(R.string.recipient_email_incorrect_error)
            }
            else -> emailValid = true
        }
    }

    /**
     * Checks run in order blank, format, length, so only the first failure sets the error text; a
     * one-letter name that passes isDmNameValid gets the length error because its trimmed length 1
     * is below 2.
     */
    protected fun validateName() {
        when {
            recipientName.isBlank() -> {
                nameValid = false
                nameErrorText = resManager.getString(R.string.recipient_name_empty_error)
            }
            !InputItem.Companion.isDmNameValid(recipientName.trim()) -> {
                nameValid = false
                nameErrorText = resManager.getString(R.string.recipient_name_incorrect_error)
            }
            recipientName.trim().length < 2 -> {
                nameValid = false
                nameErrorText = resManager.getString(R.string.recipient_name_length_error)
            }
            else -> nameValid = true
        }
    }

    /**
     * useProfileData is checked first and overrides everything, so an error can only show once it
     * is cleared.
     */
    protected fun resolveWidgetState(isError: Boolean, isValid: Boolean) =
        when {
            useProfileData -> WidgetState.ENABLED
            isError && !isValid -> WidgetState.ERROR
            else -> WidgetState.ENABLED
        }

    /**
     * A missing part becomes an empty string before joining, and trim removes the leftover space:
     * first "A" with no last name gives "A " and then "A".
     */
    protected fun getFullName(recipient: UserModel?): String {
        val firstName = recipient?.name?.first ?: ""
        val lastName = recipient?.name?.last ?: ""
        return TextUtils.join(" ", listOf(firstName, lastName)).trim()
    }

    /**
     * Fills the recipient strings from one of several sources, then switches the page to EDIT,
     * sets the title and switchers, and rebuilds the fields.
     */
    private fun selectRecipient(recipient: UserModel? = null, useFirstNameAndLastNameOnly: Boolean = false, requestFocusOnFields: Boolean = true) {
        if (recipient != null) {
            // Copies the user's full name, phone and email into the form and marks the user as
            // selected.
            val selectExistRecipient = {
                selectedUser = recipient
                with(selectedUser) {
                    recipientName = getFullName(recipient)
                    recipientPhone = recipient.phone ?: ""
                    recipientEmail = recipient.email ?: ""
                }
            }
            // For the primary recipient, the locally saved profile data wins over the user model,
            // and selectedUser is left as the caller set it.
            if (recipients[DEFAULT_INDEX] == recipient) {
                val simpleUserDataModel = PreferenceReaders.readObject(dmPreferences, SimpleUserDataModel::class.java, "profile_simple_data")
                if (simpleUserDataModel != null) {
                    recipientName = simpleUserDataModel.name ?: ""
                    recipientPhone = simpleUserDataModel.phone ?: ""
                    recipientEmail = simpleUserDataModel.email ?: ""
                } else {
                    selectExistRecipient()
                }
            } else {
                selectExistRecipient()
            }
        } else {
            // The form for another person starts empty with the name and email errors hidden.
            if (useFirstNameAndLastNameOnly) {
                useProfileData = true
                nameError = false
                emailError = false
                recipientName = ""
                recipientPhone = ""
                recipientEmail = ""
            } else {
                // Without an explicit user, the interactor's last recipient fills the form; its
                // phone is taken without the code part.
                val prefferedSmallBasketRecipient = basketRecipientsInteractor.getLastRecipient()
                if (prefferedSmallBasketRecipient != null) {
                    recipientName = prefferedSmallBasketRecipient.name
                    recipientPhone = prefferedSmallBasketRecipient.phoneNoCode ?: ""
                    recipientEmail = prefferedSmallBasketRecipient.email
                } else {
                    useProfileData = true
                    recipientName = ""
                    recipientPhone = ""
                    recipientEmail = ""
                }
            }
        }

        // The title names the missing fields only when a phone is present: phone "x", name blank,
        // email filled gives recipient_title_name_required; a blank phone always gives the plain
        // title.
        val title = if (recipientPhone.isBlank()) {
            R.string.recipient
        } else {
            when {
                recipientName.isBlank() && recipientEmail.isBlank() -> R.string.recipient_title_two_field_required
                recipientName.isBlank() -> R.string.recipient_title_name_required
                recipientEmail.isBlank() -> R.string.recipient_title_email_required
                else -> R.string.recipient
            }
        }

        setToolbarTitle(resManager.getString(title))

        // Also true when selectedUser is null and recipients is empty, because firstOrNull then
        // returns null too.
        val isPrimaryRecipient = selectedUser == recipients.firstOrNull()
        // The isNotEmpty check comes first so that recipients[DEFAULT_INDEX] is only read from a
        // non-empty list; the mailing switcher shows for the primary recipient or when there is
        // only one recipient.
        pageStateFlow.value = pageStateFlow.value.copy(
            pageType = PageType.EDIT,
            needMailingSwitcher = recipients.isNotEmpty() && (recipient == recipients[DEFAULT_INDEX] || recipients.size == 1),
            needElectronicReceiptsSwitcher = hasReceiptsFeature && isPrimaryRecipient,
            forceFocus = requestFocusOnFields,
        )
        updateMailingSwitcher(isMailingEnabled)
        updateReceiptsSwitcher(isElectronicReceiptsEnabled)
        // actionWithEmail true moves empty fields to the top, so the forced focus lands on the
        // first field still to fill in.
        rebuildFields(requestFocusOnFields, actionWithEmail = true)
    }

    /**
     * Clears the selection before selectRecipient, so the empty-form branch runs and
     * isPrimaryRecipient is computed against no user.
     */
    private fun onAnotherPeopleClick() {
        selectedUser = null
        selectRecipient(useFirstNameAndLastNameOnly = true)
    }

    /**
     * Marks the tapped user as selected before deciding whether a form is needed.
     */
    private fun onRecipientClick(model: UserModel) {
        selectedUser = model
        val recipientFirstName = model.name?.first
        val recipientEmail = model.email
        val recipientPhone = model.phone
        // A user missing a first name, email or phone opens the form with all validation reset
        // instead of saving.
        if (recipientFirstName.isNullOrBlank() || recipientEmail.isNullOrBlank() || recipientPhone.isNullOrBlank()) {
            emailError = false
            nameError = false
            phoneError = false
            nameValid = false
            emailValid = false
            phoneValid = false
            selectRecipient(model, requestFocusOnFields = true)
        } else {
            // A complete user is stored as the last recipient data and saved without showing the
            // form; isPrimary compares the user with the entry at DEFAULT_INDEX.
            val recipientData = LastRecipientDataModel(
                fullName = getFullName(model),
                middleName = model.name?.middle ?: "",
                phone = recipientPhone,
                email = recipientEmail,
                isPrimary = model == recipients[DEFAULT_INDEX]
            )

            dmPreferences.saveObject(recipientData, "last_recipient_data_key")

            // Only first and last names form the saved name; the middle name is passed separately.
            val name = TextUtils.join(" ", listOf(recipientFirstName, model.name?.last ?: "")).trim()
            saveRecipient(
                name = name,
                phone = recipientPhone,
                email = recipientEmail,
                middleName = selectedUser?.name?.middle ?: "",
                isPrimary = recipientData.isPrimary,
                isPrimaryRequest = null,
                onSuccess = {
                    handleBack()
                }
            )
        }
    }

    /**
     * Builds each field state and places it in the slot matching its position in the list, then
     * maps ids to slots so later updateFieldState calls find the right flow.
     */
    private fun rebuildFields(forceFocus: Boolean, actionWithEmail: Boolean) {
        val fieldStates = listOf(
            recipientName to ::generateNameInputState,
            recipientPhone to ::generatePhoneInputState,
            recipientEmail to ::generateEmailInputState
        ).run {
            // Fields that are still empty go first
            if (actionWithEmail) {
                // The sort is stable on isNotBlank with false first: name "X", phone "" and email
                // "" give phone, email, name in slots 0, 1 and 2.
                sortedWith(compareBy { !it.first.isBlank() })
            } else {
                this
            }
        }
        val map = mutableListOf<Pair<String, MutableStateFlow<TextFieldItem.State?>>>()
        fieldStates.forEachIndexed { index, pair ->
            val isFirst = pair == fieldStates[DEFAULT_INDEX]
            // Only the first field may take the forced focus; the state in slot 2 gets ime value 6
            // and the other slots get 5.
            val state = pair.second(isFirst && forceFocus, if (index == 2) 6 else 5)
            fieldFlows[index].value = state
            map.add(state.id to fieldFlows[index])
        }
        // Replaces the whole map, so an id lookup always follows the latest ordering.
        fieldStatesById = map.toMap()
    }

    /**
     * Resets the request state and then routes by priority: buy-now opens checkout, edit mode
     * pops, the checkout argument launches the next cart step, and otherwise the express status
     * and fast-cart flags choose between confirmation and delivery.
     */
    protected fun handleBack() {
        requestStateFlow.value = RequestState.Idle
        pageStateFlow.value = pageStateFlow.value.copy(needElectronicReceiptsSwitcher = hasReceiptsFeature, forceFocus = false)
        when {
            isBuyNow -> nav.openCheckout(isBuyNow = true)
            isEditRecipient -> nav.pop()
            else -> when {
                // openNextStep runs in a coroutine on the view model scope, so navigation happens
                // after this method returns.
                isCheckoutLazy.value -> {
                    viewModelScope.launch {
                        cartNextStepInteractor.openNextStep()
                    }
                }
                !expressInteractor.isExpress() -> when {
                    // Both the cached argument and the flag set in start must be true for the fast
                    // cart to skip delivery.
                    isFastCartLazy.value && isFastCart -> nav.openBasketConfirmation()
                    else -> nav.openDelivery(null)
                }
                else -> nav.openBasketConfirmation()
            }
        }
    }

    /**
     * From the form, with zero or several recipients, it resets selection and validation and shows
     * the list; on any other page, or with exactly one recipient, it pops the screen.
     */
    fun onBackClick() {
        if (pageStateFlow.value.pageType == PageType.EDIT && recipients.size != 1) {
            selectedUser = null
            emailError = false
            nameError = false
            phoneError = false
            nameValid = false
            emailValid = false
            phoneValid = false
            showSelectRecipient()
        } else {
            nav.pop()
        }
    }

    /**
     * Each text change updates recipientName and revalidates but does not publish a new state, so
     * the error view changes only when focus leaves or the fields are rebuilt.
     */
    private fun generateNameInputState(forceFocus: Boolean, ime: Int?): TextFieldItem.State {
        return TextFieldItem.State(
            id = "name_text_field",
            text = recipientName,
            onTextChangeListener = { text ->
                recipientName = text
                isNameEdited = true
                validateName()
            },
            onFocusListener = { hasFocus ->
                if (!hasFocus) {
                    // Leaving the field enables its error and republishes its state to whichever
                    // slot currently holds this id.
                    nameError = true
                    updateFieldState(generateNameInputState(false, null))
                }
            },
            label = resManager.getString(R.string.recipient_name),
            inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            imeAction = ime ?: fieldStatesById["name_text_field"]?.value?.ime ?: EditorInfo.IME_ACTION_NEXT,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            state = resolveWidgetState(nameError, nameValid),
            iconBefore = UikitR.drawable.ic_24_profile,
            errorText = nameErrorText,
            forceFocus = forceFocus
        )
    }

    /**
     * The phone field has no format check: focus loss sets phoneValid to non-blank only, and the
     * value is masked with the regex provider's phone mask.
     */
    private fun generatePhoneInputState(forceFocus: Boolean, ime: Int?) =
        TextFieldItem.State(
            id = "phone_text_field",
            text = recipientPhone,
            onTextChangeListener = { text ->
                recipientPhone = text
                isPhoneEdited = true
            },
            onFocusListener = { hasFocus ->
                if (!hasFocus) {
                    phoneError = true
                    phoneValid = recipientPhone.isNotBlank()
                    updateFieldState(generatePhoneInputState(false, null))
                }
            },
            label = resManager.getString(R.string.card_owner_phone_number),
            inputType = InputType.TYPE_CLASS_PHONE,
            imeAction = ime ?: fieldStatesById["phone_text_field"]?.value?.ime ?: EditorInfo.IME_ACTION_NEXT,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            state = resolveWidgetState(phoneError, phoneValid),
            iconBefore = UikitR.drawable.ic_24_phone,
            forceFocus = forceFocus,
            errorText = phoneErrorText,
            mask = TextFieldItem.Mask(textFieldMaskRegex.getPhoneMask(), unmask = true)
        )

    /**
     * Same pattern as the name field: revalidate on each change, and show the error only after
     * focus leaves.
     */
    private fun generateEmailInputState(forceFocus: Boolean, ime: Int?) =
        TextFieldItem.State(
            id = "email_text_field",
            text = recipientEmail,
            onTextChangeListener = { text ->
                recipientEmail = text
                isEmailEdited = true
                validateEmail()
            },
            onFocusListener = { hasFocus ->
                if (!hasFocus) {
                    emailError = true
                    updateFieldState(generateEmailInputState(false, null))
                }
            },
            label = resManager.getString(R.string.card_owner_email),
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            imeAction = ime ?: fieldStatesById["email_text_field"]?.value?.ime ?: EditorInfo.IME_ACTION_NEXT,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            state = resolveWidgetState(emailError, emailValid),
            iconBefore = UikitR.drawable.ic_24_email,
            errorText = emailErrorText,
            forceFocus = forceFocus
        )

    /**
     * Switches to the list without clearing the form strings, so a later selectRecipient
     * overwrites them; the switcher loading flag is set to true here.
     */
    protected fun showSelectRecipient() {
        switcherLoadingFlow.value = true
        setToolbarTitle(resManager.getString(R.string.recipient))
        pageStateFlow.value = pageStateFlow.value.copy(
            onAnotherPeopleAction = ::onAnotherPeopleClick,
            pageType = PageType.SELECT,
            needElectronicReceiptsSwitcher = hasReceiptsFeature
        )
    }

    /**
     * Shows progress, then saves in a coroutine; on success the caller's callback runs, usually
     * handleBack, which resets the request state.
     */
    protected fun saveRecipient(
        name: String,
        phone: String,
        email: String,
        middleName: String,
        isPrimary: Boolean,
        isPrimaryRequest: Boolean?,
        onSuccess: () -> Unit,
    ) {
        requestStateFlow.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                // The interactor takes name, middle name, phone and email in that order, along
                // with the primary, checkout and buy-now flags.
                basketRecipientsInteractor.saveRecipient(
                    name,
                    middleName,
                    phone,
                    email,
                    isPrimary,
                    isFromCheckout,
                    isBuyNow,
                    isPrimaryRequest
                )
            }.onFailure {
                // On failure the exception goes to the shared handler first, and the later
                // onFailure then resets progress and shows the general error snackbar.
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }.onSuccess {
                onSuccess()
            }.onFailure {
                requestStateFlow.value = RequestState.Idle
                nav.showSnackbar(dmSnackbarArgsMapper.mapMessage(resManager.getString(R.string.general_toast_error)))
            }
        }
    }

    /**
     * The fetch runs on the IO dispatcher, and a null result means the unauthorized path; any
     * thrown error shows the error state with a retry.
     */
    fun loadRecipients() {
        requestStateFlow.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {

                    // recipients is replaced only when the interactor returns a list; on null it
                    // keeps its previous value.
                    basketRecipientsInteractor.getRecipients()?.let { userModelList ->
                        recipients = userModelList
                        userModelList.map { userModel ->
                            val city = with(StringBuilder()) {
                                userModel.let { userModel ->
                                    userModel.name?.let { name ->
                                        if (!name.first.isNullOrBlank()) {
                                            append(name.first)
                                        }
                                        if (!name.last.isNullOrBlank()) {
                                            if (!isBlank()) {
                                                append(" ")
                                            }
                                            append(name.last)
                                        }
                                    }
                                }
                                this
                            }.toString()

                            // Each item carries its UserModel as the tag, and a tap goes to
                            // onRecipientClick with that model.
                            ChooseRecipientB3Item.State(
                                id = userModel.toString(),
                                name = if (city.isNotBlank()) city else null,
                                phone = FormatUtils.format(userToRecipientMapper.resManager.getString(R.string.custom_edit_text_phone_mask_plus), userModel.phone),
                                icon = when (userModel.gender) {
                                    "male" -> UikitR.drawable.ic_prof_male
                                    "female" -> UikitR.drawable.ic_prof_female
                                    else -> UikitR.drawable.ic_prof_nogender
                                },
                                tag = userModel,
                                onItemClicked = ::onRecipientClick,
                            )
                        }

                    }

                }
            }.onSuccess { userModelList ->
                val simpleUserDataModel = PreferenceReaders.readObject(dmPreferences, SimpleUserDataModel::class.java, "profile_simple_data")
                // Saved profile data is loaded into the form first, and the branches below may
                // overwrite it.
                if (simpleUserDataModel != null) {
                    recipientName = simpleUserDataModel.name ?: ""
                    recipientPhone = simpleUserDataModel.phone ?: ""
                    recipientEmail = simpleUserDataModel.email ?: ""
                }
                if (userModelList != null) {
                    // Already editing: re-enter the form with no user. One recipient: select it
                    // automatically, or with a null user in edit mode so that the last recipient
                    // fills the form. Several recipients: show the list.
                    if (pageStateFlow.value.pageType == PageType.EDIT) {
                        selectRecipient(requestFocusOnFields = false)
                    } else if (userModelList.size == 1) {
                        selectedUser = recipients.first()
                        val recipient = if (isEditRecipient) null else recipients.first()
                        selectRecipient(recipient, requestFocusOnFields = isEditRecipient)
                    } else {
                        showSelectRecipient()
                    }
                    // The list is published after the page decision, so the selection page
                    // receives its items in the same pass.
                    recipientsFlow.value = userModelList
                } else {
                    // Focus is forced only on the first load, and only when neither a last
                    // recipient nor saved profile data fills the form.
                    var needFocus = pageStateFlow.value.pageType == PageType.NA

                    setToolbarTitle(resManager.getString(R.string.recipient))
                    // Source priority is last recipient, then saved profile data, then an empty
                    // form.
                    basketRecipientsInteractor.getLastRecipient()?.also { basketBasketRecipientModel ->
                        needFocus = false
                        recipientName = basketBasketRecipientModel.name
                        recipientPhone = basketBasketRecipientModel.phoneNoCode ?: ""
                        recipientEmail = basketBasketRecipientModel.email
                    } ?: PreferenceReaders.readObject(dmPreferences, SimpleUserDataModel::class.java, "profile_simple_data")?.also { simpleUserDataModel ->
                        needFocus = false
                        recipientName = simpleUserDataModel.name ?: ""
                        recipientPhone = simpleUserDataModel.phone ?: ""
                        recipientEmail = simpleUserDataModel.email ?: ""
                    } ?: run {
                        recipientName = ""
                        recipientPhone = ""
                        recipientEmail = ""
                    }
                    pageStateFlow.value = pageStateFlow.value.copy(
                        onAnotherPeopleAction = ::onAnotherPeopleClick,
                        pageType = PageType.UNAUTHORIZED,
                        bonusCount = if (basketModelCacheInteractor.isCartCached) {
                                orZero(basketModelCacheInteractor.cartRepository.getCart()?.summary?.bonus).toDouble()
                            } else {
                                basketModelCacheInteractor.basketCache.basketModel.bonus
                            } ?: 0.0,
                        needElectronicReceiptsSwitcher = hasReceiptsFeature,
                        onAuthorizeForBonusClickAction = {
                            nav.openAuth()
                        },
                        forceFocus = needFocus,
                    )
                    updateMailingSwitcher(isMailingEnabled)
                    // Shows the receipts switcher as on when its preference key has never been
                    // written, and otherwise uses the stored flag.
                    updateReceiptsSwitcher(
                        if (!dmPreferences.sharedPreferences.contains("KEY_ELECTRONIC_RECEIPTS")) {
                            true
                        } else {
                            isElectronicReceiptsEnabled
                        }
                    )
                    rebuildFields(forceFocus = needFocus, actionWithEmail = false)
                }
                // Progress is cleared only after the page state is fully built.
                requestStateFlow.value = RequestState.Idle
            }.onFailure {
                // The retry action calls loadRecipients again, which restarts from the progress
                // state.
                requestStateFlow.value = RequestState.Error(onRetryClick = ::loadRecipients)
            }
        }
    }

    /**
     * Stores the new flag with commit, which writes it synchronously, then republishes the
     * switcher so its state and the banner match the new value.
     */
    private fun onElectronicReceiptsSwitchChecked(state: SwitcherItem.State) {
        switcherLoadingFlow.value = true
        switcherLoadingFlow.value = null
        isElectronicReceiptsEnabled = state.isChecked
        dmPreferences.sharedPreferences
            .edit()
            .putBoolean("KEY_ELECTRONIC_RECEIPTS", state.isChecked)
            .commit()
        updateReceiptsSwitcher(state.isChecked)
    }

    private fun updateReceiptsSwitcher(isChecked: Boolean) {
        electronicReceiptsSwitcherFlow.value = SwitcherItem.State(
            id = "electronic_receipt_switcher",
            widthModifier = SwitcherItem.Dimension.MATCH_PARENT,
            text = resManager.getString(R.string.electronic_receipts_subscription),
            isChecked = isChecked,
            radius = Dimens2.switcherRadius,
            onCheckedListener = ::onElectronicReceiptsSwitchChecked
        )
        // The banner appears only when receipts are switched off and the receipts feature is
        // enabled.
        receiptsBannerFlow.value = if (isChecked.not() && hasReceiptsFeature) {
            ElectronicReceiptsBannerItem.State(UikitR.drawable.ic_prof_receipt)
        } else {
            null
        }
    }

    /**
     * The listener writes the flag to preferences and then calls this method again, so the
     * published state always carries the latest checked value and a fresh listener.
     */
    private fun updateMailingSwitcher(isChecked: Boolean) {
        mailingSwitcherFlow.value = SwitcherItem.State(
            id = "mailing_switcher",
            widthModifier = SwitcherItem.Dimension.MATCH_PARENT,
            text = resManager.getString(R.string.input_recipient_subscription),
            isChecked = isChecked,
            radius = Dimens2.switcherRadius,
            onCheckedListener = { it ->
                switcherLoadingFlow.value = true
                switcherLoadingFlow.value = null
                isMailingEnabled = it.isChecked
                dmPreferences.sharedPreferences
                    .edit()
                    .putBoolean("KEY_BASKET_MAIL", it.isChecked)
                    .commit()
                updateMailingSwitcher(it.isChecked)
            }
        )
    }

}
