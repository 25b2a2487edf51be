/*
 * Drives a personal-data editing screen. It keeps the user being edited next to the first version
 * it received, validates the e-mail and name fields, and publishes recycler items, a save button,
 * progress and scroll-to-error events through flows. Each edit replaces changedUser, and
 * rebuildItems rebuilds the whole list from changedUser, validationErrors and linkedSocials;
 * updateMainButton shows the save button only while changedUser differs from originalUser. Linked
 * social accounts are loaded at construction and reloaded after every link or unlink attempt.
 * saveChanges validates every field, sends the edited user to the repository, reports changed
 * fields, shows a message and makes the saved user the new baseline.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import com.vk.auth.api.models.AuthResult
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.common.delegate.AlfaIdAuthDelegate
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.auth.LogoutInteractor
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateMapper
import ru.melvilor.dmbonus.domain.linkedsocial.SocialAccountLinker as LinkedSocialInteractor
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocial
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialType
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardState
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.setOnMainThread
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.personaldataandsettings.mapper.CategoryItemFactory as PersonalDataNewMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.CategoryItemFactory.ValidationError
import ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButton
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * userFieldsMapper builds the text-field and linked-social items and lends its resource manager
 * for list texts. resManager supplies the texts of alerts and messages shown through nav.
 */
class PersonalDataNewViewModel(
    private val app: Application,
    private val nav: Navigator,
    val userRepository: UserRepository,
    private val birthdayMapper: BirthdayDateMapper,
    private val userFieldsMapper: PersonalDataNewMapper,
    private val dmPreferences: AppPreferences,
    private val logoutInteractor: LogoutInteractor,
    private val exchanger: Exchanger,
    private val feature: FeatureFlags,
    private val loginInteractor: LoginInteractor,
    private val linkedSocialInteractor: LinkedSocialInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val analytics: Analytics,
    private val alfaIdAuthDelegate: AlfaIdAuthDelegate,
    private val buildConfigProvider: BuildConfigProvider,
): BaseViewModel() {

    /**
     * Baseline for the save button and the analytics diff. It is taken from the first
     * setAuthorizedUser call and replaced only after a successful save.
     */
    private var originalUser: UserSelf.Authorized? = null
    /**
     * Current edited copy of the user. Every edit stores a new copy here, and updateMainButton
     * compares it with originalUser by equals.
     */
    private var changedUser: UserSelf.Authorized? = null
    /**
     * Set to true after the first successful save and never reset; from then on the
     * restricted-card disclaimer stays hidden.
     */
    private var isSaved: Boolean = false
    /**
     * Stays null until the first load finishes, and again whenever getAll fails; rebuildItems
     * treats null as nothing linked.
     */
    private var linkedSocials: Set<LinkedSocial>? = null

    /**
     * These three flags are read once at construction, while the TinkoffAuth flag is read again on
     * every rebuild.
     */
    private val googleAuthEnabled = feature.isEnabled(FeatureFlag.GoogleAuthorizationFeature)
    private val vkAuthEnabled = feature.isEnabled(FeatureFlag.VkAuthorizationFeature)
    private val alfaAuthEnabled = feature.isEnabled(FeatureFlag.AlfaIdAuth)

    /**
     * Starts in Progress, and every rebuildItems sets it to Idle, so the screen shows progress
     * until the first list is built; save progress is tracked separately in requestState.
     */
    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressStateFlow = progressState.asStateFlow()

    private val itemsState = MutableStateFlow(emptyList<RecyclerItem>())
    val itemsStateFlow = itemsState.asStateFlow()

    private val mainButtonState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val mainButtonStateFlow = mainButtonState.asStateFlow()

    private val dialogState = MutableStateFlow<String?>(null)
    val dialogStateFlow = dialogState.asStateFlow()

    /**
     * The one-slot buffer lets the non-suspending tryEmit in checkValidation hand an event to a
     * collector that is still busy; a second event emitted before it is taken is not accepted. The
     * value is null when no error field is found in the list.
     */
    private val scrollToErrorEvents = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    val scrollToErrorFlow = scrollToErrorEvents.asSharedFlow()

    /**
     * Error message per field. A key being present switches that text field to WidgetState.ERROR,
     * and an empty map means the form is valid.
     */
    private val validationErrors = mutableMapOf<ValidationError, String>()
    private val touchedFields = mutableMapOf<ValidationError, Boolean>()

    val updateEvents = MutableLiveData<Unit>()
    /**
     * Fired only when saving starts, through setLoading(true).
     */
    val progressEvents = MutableLiveData<Unit>()
    /**
     * Guards saveChanges against a second submit while one is running and drives inAction on the
     * save button.
     */
    var requestState: RequestState = RequestState.Idle
        private set

    /**
     * Built once per view model and handed to nav.openTinkoffAuth in tinkoffLinkClicked.
     */
    private val tinkoffIdAuth = ru.tinkoff.core.tinkoffId.i(
        app,
        "YOUR_TINKOFF_ID_CLIENT_ID",
        "mobile://www.shop.example/auth/tinkoff",
    )

    /**
     * Registered in init and removed in onCleared, so results only reach this view model while it
     * is alive.
     */
    private val vkAuthCallback = object : com.vk.auth.main.H {
        override fun o(authResult: AuthResult) {
            super.o(authResult)
            // Only the stored success status links the account through bindVk(true). Any other
            // status, including a missing one, clears the vk_bind flag and shows the
            // already-linked alert instead.
            if (dmPreferences.preferences.getString("VK_BIND_STATUS", "") == "VK_STATUS_SUCCES") {
                bindVk(true)
            } else {
                dmPreferences.setBoolean("vk_bind", false)
                nav.showAlert(
                    message = resManager.getString(R.string.cabinet_personal_data_social_already_linked),
                    buttonText = resManager.getString(R.string.cabinet_personal_data_social_close),
                    dialogId = "",
                )
            }
        }
    }

    /**
     * The first list can come from this social load or from setAuthorizedUser, whichever comes
     * first; each rebuild reads the current state, so the order does not matter.
     */
    init {
        initDelegates(alfaIdAuthDelegate)
        com.vk.auth.main.d.a(vkAuthCallback)
        viewModelScope.launch { loadLinkedSocials() }
    }

    /**
     * Maps the ids of the three validated text fields built in rebuildItems to their
     * ValidationError keys.
     */
    val fieldTypes = mapOf(
        "email_textfield" to ValidationError.Email,
        "name_textfield" to ValidationError.FirstName,
        "last_name_textfield" to ValidationError.LastName,
    )

    /**
     * changedUser is replaced here; originalUser is taken from the first user received and then
     * kept for the comparison in updateMainButton.
     */
    fun setAuthorizedUser(authorized: UserSelf.Authorized?) {
        if (originalUser == null) originalUser = authorized
        changedUser = authorized
        rebuildItems()
        updateMainButton()
    }

    /**
     * Updates the save button and then rebuilds the list so inAction reflects the new
     * requestState. rebuildItems also resets progressState to Idle.
     */
    private fun setLoading(isLoading: Boolean) {
        requestState = if (isLoading) RequestState.Progress() else RequestState.Idle
        if (isLoading) {
            progressEvents.setOnMainThread()
        }
        updateMainButton()
        rebuildItems()
    }

    /**
     * Recomputes one field's message from the current changedUser and either stores it or clears
     * the stale entry.
     */
    private fun updateFieldError(field: ValidationError) {
        val error = when (field) {
            ValidationError.Email -> validateEmail()
            ValidationError.FirstName -> validateFirstName()
            ValidationError.LastName -> validateLastName()
        }

        if (error != null) {
            validationErrors[field] = error
        } else {
            validationErrors.remove(field)
        }
    }

    private fun validateEmail(): String? {
        val email = changedUser?.user?.email?.trim()
        return when {
            email.isNullOrEmpty() -> resManager.getString(R.string.cabinet_main_2_personal_data_email_empty_text)
            !InputItem.isEmailValid(email) -> resManager.getString(R.string.cabinet_main_2_personal_data_email_error_text)
            else -> null
        }
    }

    /**
     * The first name is required. The checks run in order: empty, then the name pattern, then the
     * minimum length of two. So a one-letter name that fits the pattern gets the length message,
     * and "  Jo " passes as "Jo".
     */
    private fun validateFirstName(): String? {
        val firstName = changedUser?.user?.name?.first?.trim()
        return when {
            firstName.isNullOrEmpty() -> resManager.getString(R.string.cabinet_main_2_personal_data_first_name_empty_text)
            !InputItem.isDmNameValid(firstName) -> resManager.getString(R.string.cabinet_main_2_personal_data_first_name_error_text)
            firstName.length < 2 -> resManager.getString(R.string.recipient_name_length_error)
            else -> null
        }
    }

    /**
     * The last name is optional, so empty or missing passes. A filled value follows the same
     * pattern and length checks as the first name.
     */
    private fun validateLastName(): String? {
        val lastName = changedUser?.user?.name?.last?.trim()
        return when {
            lastName.isNullOrEmpty() -> null
            !InputItem.isDmNameValid(lastName) -> resManager.getString(R.string.cabinet_main_2_personal_data_last_name_error_text)
            lastName.length < 2 -> resManager.getString(R.string.recipient_name_length_error)
            else -> null
        }
    }

    /**
     * With a field, only that field is revalidated; with null, every ValidationError is
     * revalidated. The result is true only when no field has an error, so a single-field check can
     * return false because of another field's earlier error.
     */
    fun checkValidation(field: ValidationError?): Boolean {
        if (field != null) {
            if (touchedFields[field] == true) {
                return true
            }
            updateFieldError(field)
        } else {
            ValidationError.all.forEach { updateFieldError(it) }
        }

        rebuildItems()

        // The index is a position in the rebuilt list. Without the disclaimer the email field sits
        // at index 1, after the phone field; with the disclaimer it moves to index 2.
        if (validationErrors.isNotEmpty()) {
            val items = itemsStateFlow.value
            val errorIndex = items.indexOfFirst { item ->
                (item as? TextFieldItem.State)?.widgetState == WidgetState.ERROR
            }.takeIf { it != -1 }

            scrollToErrorEvents.tryEmit(errorIndex)
        }

        return validationErrors.isEmpty()
    }

    /**
     * Goes through setAuthorizedUser so the list and the save button both follow the new gender;
     * without a user it does nothing.
     */
    private fun changedGender(gender: String) {
        val user = changedUser ?: return
        setAuthorizedUser(user.copy(user = user.user.copy(gender = gender)))
    }

    /**
     * Builds the full list from scratch on every call: optional disclaimer, phone, the three
     * validated text fields, birthday, the two gender radios, then the social section. The result
     * is published to itemsState.
     */
    private fun rebuildItems() {
        val items = ArrayList<RecyclerItem>()
        val localUser = changedUser
        val isSaved = isSaved
        // Text edits only store the new user here; they do not rebuild the list or the save
        // button.
        val onUserChanged: (UserSelf.Authorized?) -> Unit = { changedUser = it }
        val mapperResManager = userFieldsMapper.resManager

        val fieldItems = ArrayList<RecyclerItem>()
        val notification = NotificationItem.State(
            id = "personal_data_new_notification",
            size = NotificationItem.Size.Medium,
            text = TextValueState(mapperResManager.getString(R.string.cabinet_personal_data_bonus_card_disclaimer)),
            fill = NotificationItem.Fill.BaseAdditional(),
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
        )
        // The bonus card disclaimer is shown for a restricted card until the data has been saved
        if (!isSaved && localUser?.card?.cardState == UserLoyaltyCardState.RESTRICTED) {
            fieldItems.add(notification)
        }

        // The phone cannot be typed into; a tap is passed to the mapper together with the current
        // user.
        fieldItems.add(
            TextFieldItem.State(
                id = "phone_textfield",
                text = localUser?.user?.phone,
                isEditable = false,
                onClick = { userFieldsMapper.onPhoneClicked(localUser) },
                mask = TextFieldItem.Mask(userFieldsMapper.phoneMaskProvider.phoneMask, isPhone = true),
                label = mapperResManager.getString(R.string.card_owner_phone_number),
                inputType = 0,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                isClearable = false,
                endIcon = IconForButton(ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right)),
            )
        )

        // 32 is an e-mail input type, 8193 is text with capitalized words
        userFieldsMapper.addTextField(
            fieldItems,
            "email_textfield",
            R.string.card_owner_email,
            localUser?.user?.email.orEmpty(),
            32,
            { email -> onUserChanged(localUser?.let { it.copy(user = it.user.copy(email = email)) }) },
            { checkValidation(ValidationError.Email) },
            validationErrors[ValidationError.Email],
            if (validationErrors.containsKey(ValidationError.Email)) WidgetState.ERROR else WidgetState.ENABLED,
        )
        // The first-name lambda copies the name object with the new first name; the validation
        // lambda checks just this field.
        userFieldsMapper.addTextField(
            fieldItems,
            "name_textfield",
            R.string.cabinet_personal_data_name_hint,
            localUser?.user?.name?.first.orEmpty(),
            8193,
            { first -> onUserChanged(localUser?.let { it.copy(user = it.user.copy(name = it.user.name?.copy(first = first))) }) },
            { checkValidation(ValidationError.FirstName) },
            validationErrors[ValidationError.FirstName],
            if (validationErrors.containsKey(ValidationError.FirstName)) WidgetState.ERROR else WidgetState.ENABLED,
        )
        // Same wiring as the first name, but for the last name, whose empty value is accepted by
        // validateLastName.
        userFieldsMapper.addTextField(
            fieldItems,
            "last_name_textfield",
            R.string.cabinet_personal_data_family_hint,
            localUser?.user?.name?.last.orEmpty(),
            8193,
            { last -> onUserChanged(localUser?.let { it.copy(user = it.user.copy(name = it.user.name?.copy(last = last))) }) },
            { checkValidation(ValidationError.LastName) },
            validationErrors[ValidationError.LastName],
            if (validationErrors.containsKey(ValidationError.LastName)) WidgetState.ERROR else WidgetState.ENABLED,
        )

        // Without a saved birthday the picker opens at the date eighteen years ago
        val adultDate = DateUtils2.currentCalendar().apply { add(Calendar.YEAR, -18) }.time
        // Null when there is no birthday; the picker then opens at the adult date and the field
        // text stays empty.
        val birthdayDate = localUser?.user?.birthday?.let { DateUtils2.parseDate(it) }
        val birthdayCalendar = DateUtils2.currentCalendar().apply { time = birthdayDate ?: adultDate }
        // The display format comes from the mapper's birthdayMapper, while onShowBirthdayPicker
        // saves in the API format of the injected birthdayMapper.
        val birthdayText = birthdayDate?.let { userFieldsMapper.birthdayMapper.dateFormat.format(it) }.orEmpty()
        fieldItems.add(
            TextFieldItem.State(
                id = "birthday_textfield",
                text = birthdayText,
                isEditable = false,
                onClick = { onShowBirthdayPicker(birthdayCalendar) },
                label = mapperResManager.getString(R.string.cabinet_personal_data_birthday_title),
                inputType = 0,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
            )
        )

        // Any gender other than the MALE value, null included, checks the female radio. So a user
        // without a gender shows female as selected.
        val gender = localUser?.user?.gender
        val isMale = gender == Gender.MALE.value
        // Clicks on the already-selected value, or on a radio without a value, are ignored, so no
        // identical copy of the user is produced.
        val onGenderClicked: (RadioItem.State) -> Unit = { state ->
            val value = state.value
            if (value != null && value != gender) changedGender(value)
        }
        fieldItems.add(
            RadioItem.State(
                id = "girl_id",
                style = RadioItem.Style.Simple,
                text = mapperResManager.getString(R.string.cabinet_personal_data_female_text),
                isChecked = !isMale,
                padding = Dimens2.radioItemPadding,
                value = Gender.FEMALE.value,
                hasDivider = true,
                onClick = onGenderClicked,
            )
        )
        fieldItems.add(
            RadioItem.State(
                id = "boy_id",
                style = RadioItem.Style.Simple,
                text = mapperResManager.getString(R.string.cabinet_personal_data_male_text),
                isChecked = isMale,
                padding = Dimens2.radioItemPadding,
                value = Gender.MALE.value,
                onClick = onGenderClicked,
            )
        )
        items.addAll(fieldItems)

        // Read once, so every link check below sees the same snapshot even if a reload finishes
        // meanwhile.
        val linkedSocialsLocal = this.linkedSocials

        // A null list, meaning not loaded or failed, counts as not linked for every network.
        val isVkLinked = linkedSocialsLocal?.any { it.type == LinkedSocialType.VK } == true
        val vkId = linkedSocialsLocal?.firstOrNull { it.type == LinkedSocialType.VK }?.id

        val isGoogleLinked = linkedSocialsLocal?.any { it.type == LinkedSocialType.GOOGLE } == true
        val googleId = linkedSocialsLocal?.firstOrNull { it.type == LinkedSocialType.GOOGLE }?.id
        val onGoogleUnlinkClicked: (String) -> Unit = { id -> unlinkSocial(id) }

        val isTinkoffLinked = linkedSocialsLocal?.any { it.type == LinkedSocialType.TINKOFF } == true
        val tinkoffFeature = feature.isEnabled(FeatureFlag.TinkoffAuth)
        val tinkoffId = linkedSocialsLocal?.firstOrNull { it.type == LinkedSocialType.TINKOFF }?.id
        val onTinkoffUnlinkClicked: (String) -> Unit = { id -> unlinkSocial(id) }

        // Stored preference that hides Google both as a linked item and as a link button.
        val isGoogleHidden = dmPreferences.isGoogleAuthHidden()

        val isAlfaIdLinked = linkedSocialsLocal?.any { it.type == LinkedSocialType.ALFA_ID } == true
        val alfaId = linkedSocialsLocal?.firstOrNull { it.type == LinkedSocialType.ALFA_ID }?.id
        val onAlfaIdUnlinkClicked: (String) -> Unit = { id -> unlinkSocial(id) }

        // firstPartItems holds the section title and the unlink items for linked accounts;
        // secondPartItems holds the prompt title and the link buttons. Both fill in the order VK,
        // Alfa ID, Tinkoff, Google.
        val firstPartItems = ArrayList<RecyclerItem>()
        val secondPartItems = ArrayList<RecyclerItem>()
        val titleFont: Int? = R.style.Bold_150B_Black

        // When nothing is linked, the prompt title appears only if at least one network is
        // enabled; otherwise the social section is empty.
        if (!isVkLinked && !isGoogleLinked && !isTinkoffLinked && !isAlfaIdLinked) {
            if (vkAuthEnabled || googleAuthEnabled || tinkoffFeature || alfaAuthEnabled) {
                secondPartItems.add(
                    TextItem.State(
                        id = "social_network_now",
                        text = mapperResManager.getString(R.string.cabinet_personal_data_date_network_text),
                        textColor = ColorValue.Res(R.color.basedark1),
                        font = titleFont,
                        padding = Dimens2.socialTitlePadding,
                    )
                )
            }
        } else {
            firstPartItems.add(
                TextItem.State(
                    id = "social_network",
                    text = mapperResManager.getString(R.string.cabinet_personal_data_date_network_now_text),
                    textColor = ColorValue.Res(R.color.basedark1),
                    font = titleFont,
                    padding = Dimens2.socialTitlePadding,
                )
            )
            // Some enabled network is still not linked
            val hasOther = listOf(
                vkAuthEnabled to isVkLinked,
                alfaAuthEnabled to isAlfaIdLinked,
                googleAuthEnabled to isGoogleLinked,
                tinkoffFeature to isTinkoffLinked,
            ).any { (isEnabled, isLinked) -> isEnabled && !isLinked }
            // The second title appears only when at least one enabled network still has a link
            // button to show.
            if (hasOther) {
                secondPartItems.add(
                    TextItem.State(
                        id = "social_network_other",
                        text = mapperResManager.getString(R.string.cabinet_personal_data_date_network_other_text),
                        textColor = ColorValue.Res(R.color.basedark1),
                        font = titleFont,
                        padding = Dimens2.socialOtherTitlePadding,
                    )
                )
            }
        }

        // Each network follows the same rule: linked and enabled gives an unlink item in the first
        // part, enabled only gives a link button in the second part, and disabled shows nothing.
        if (isVkLinked && vkAuthEnabled) {
            firstPartItems.add(
                userFieldsMapper.createLinkedSocialItem(
                    { vkId?.let(::vkUnlinkClicked) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_vk_unlink_text),
                )
            )
        } else if (vkAuthEnabled) {
            // Only the VK button is wrapped in SocialVkButton.State; the other link buttons are
            // plain ButtonItem.State items.
            secondPartItems.add(
                SocialVkButton.State(
                    ButtonItem.State(
                        id = "social_vk_button_inside",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        titleString = mapperResManager.getString(R.string.cabinet_personal_data_date_vk_text),
                        iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue,
                        onClick = ::vkLinkClicked,
                        size = ViewDimension.MatchParent,
                        withShadow = false,
                    )
                )
            )
        }

        if (alfaAuthEnabled && isAlfaIdLinked) {
            firstPartItems.add(
                userFieldsMapper.createLinkedSocialItem(
                    { alfaId?.let(onAlfaIdUnlinkClicked) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_alfa_auth),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_alfa_id_unlink_text),
                )
            )
        } else if (alfaAuthEnabled) {
            secondPartItems.add(
                ButtonItem.State(
                    id = "alfa_id_social_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    titleString = mapperResManager.getString(R.string.cabinet_personal_data_date_alfa_id_text),
                    iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_alfa_auth,
                    onClick = ::alfaIdLinkClicked,
                    dmPadding = Dimens2.socialButtonPadding,
                    size = ViewDimension.MatchParent,
                    withShadow = false,
                )
            )
        }

        if (isTinkoffLinked && tinkoffFeature) {
            firstPartItems.add(
                userFieldsMapper.createLinkedSocialItem(
                    { tinkoffId?.let(onTinkoffUnlinkClicked) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_tinkoff),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_tinkoff_unlink_text),
                )
            )
        } else if (tinkoffFeature) {
            secondPartItems.add(
                ButtonItem.State(
                    id = "tinkoff_social_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    titleString = mapperResManager.getString(R.string.cabinet_personal_data_date_tinkoff_text),
                    iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_tinkoff,
                    onClick = ::tinkoffLinkClicked,
                    dmPadding = Dimens2.socialButtonPadding,
                    size = ViewDimension.MatchParent,
                    withShadow = false,
                )
            )
        }

        // Google needs one more condition than the others: the hidden preference must be off for
        // either the item or the button to appear.
        if (isGoogleLinked && !isGoogleHidden && googleAuthEnabled) {
            firstPartItems.add(
                userFieldsMapper.createLinkedSocialItem(
                    { googleId?.let(onGoogleUnlinkClicked) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_google),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_google_unlink_text),
                )
            )
        } else if (!isGoogleHidden && googleAuthEnabled) {
            secondPartItems.add(
                ButtonItem.State(
                    id = "google_social_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    titleString = mapperResManager.getString(R.string.cabinet_personal_data_date_google_text),
                    iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_google,
                    onClick = ::googleLinkClicked,
                    dmPadding = Dimens2.socialButtonPadding,
                    size = ViewDimension.MatchParent,
                    withShadow = false,
                )
            )
        }

        // Every linked network item except the last one gets a divider
        for (index in 0 until firstPartItems.size - 1) {
            // Index 0 is the title TextItem, so only CategoryItem.State entries are changed. For
            // example, a title and two linked items give a size of 3 and a loop over 0..1: index 0
            // is skipped, index 1 gets a divider and index 2 does not.
            val item = firstPartItems[index]
            if (item is CategoryItem.State) {
                firstPartItems[index] = item.copy(hasDivider = true)
            }
        }

        // Unlink items always come before link buttons, below the personal data fields.
        items.addAll(firstPartItems + secondPartItems)
        itemsState.value = items
        progressState.value = RequestState.Idle
    }

    /**
     * Shows the save button while changedUser is not equal to originalUser and publishes null
     * otherwise. The button's inAction follows requestState, so it reflects a save in progress.
     */
    private fun updateMainButton() {
        val mainButton = if (changedUser != originalUser) {
            MainButtonContainer.State.Single(
                isShowing = true,
                primaryAction = ButtonItem.State(
                    titleString = userFieldsMapper.resManager.getString(R.string.cabinet_personal_data_save),
                    size = ViewDimension.MatchParent,
                    id = "save_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    inAction = requestState.isProgress,
                    onClick = {
                        saveChanges(false)
                    }
                )
            )
        } else {
            null
        }
        mainButtonState.value = mainButton
    }

    /**
     * The link handlers ignore the clicked button state; they only start the matching auth flow.
     */
    private fun alfaIdLinkClicked(state: ButtonItem.State) {
        alfaIdAuthDelegate.authenticate()
    }

    private fun vkLinkClicked(state: ButtonItem.State) {
        nav.openVkAuth()
    }

    private fun vkUnlinkClicked(id: String) {
        unlinkSocial(id)
    }

    private fun googleLinkClicked(state: ButtonItem.State) {
        nav.openGoogleAuth()
    }

    /**
     * The result key is subscribed before the auth screen opens so the code can reach linkTinkoff.
     * onCleared removes the key.
     */
    private fun tinkoffLinkClicked(state: ButtonItem.State) {
        exchanger.subscribe("TINKOFF_AUTH_RESULT_KEY") { code: String -> linkTinkoff(code) }
        nav.openTinkoffAuth(tinkoffIdAuth)
    }

    /**
     * A failed link is swallowed by runCatching, and the list is reloaded either way, so the
     * screen shows whatever getAll returns afterwards.
     */
    private fun linkTinkoff(code: String) {
        viewModelScope.launch {
            runCatching { linkedSocialInteractor.linkTinkoff(code) }
            loadLinkedSocials()
        }
    }

    /**
     * Shared by every unlink item. Errors are swallowed, and the reload afterwards shows the state
     * returned by the server.
     */
    private fun unlinkSocial(id: String) {
        viewModelScope.launch {
            runCatching { linkedSocialInteractor.unlinkSocial(id) }
            loadLinkedSocials()
        }
    }

    /**
     * Public so a VK result can also arrive from outside the callback; false does nothing.
     */
    fun bindVk(success: Boolean) {
        viewModelScope.launch {
            if (success) {
                runCatching { linkedSocialInteractor.linkVk() }
                loadLinkedSocials()
            }
        }
    }

    /**
     * On failure linkedSocials becomes null, so the social section is rebuilt as if nothing were
     * linked.
     */
    private suspend fun loadLinkedSocials() {
        linkedSocials = runCatching { linkedSocialInteractor.getAll() }.getOrNull()
        rebuildItems()
    }

    /**
     * The picker opens at the given calendar. The chosen date is stored in API format through
     * setAuthorizedUser, and it is dropped if there is no user by then.
     */
    private fun onShowBirthdayPicker(calendar: Calendar) {
        nav.showDatePicker(calendar) { selected: Calendar ->
            val user = changedUser ?: return@showDatePicker
            setAuthorizedUser(user.copy(user = user.user.copy(birthday = birthdayMapper.toApiFormat(selected.time))))
        }
    }

    /**
     * Preconditions: a user must exist, no save may be running, and every field must pass
     * validation. A failed validation rebuilds the list with errors and emits a scroll event, but
     * sends nothing.
     */
    fun saveChanges(fromSuggest: Boolean) {
        val localUser = changedUser ?: return
        if (requestState.isIdle && checkValidation(null)) {
            viewModelScope.launch {
                setLoading(true)
                val result = try {
                    // The repository returns an Rx source that is awaited here. Any throwable is
                    // first passed to the general handler and then turned into a failure, so both
                    // paths reach setLoading(false).
                    Result.success(userRepository.editUser(localUser).await())
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.handleException(
                        e,
                        ErrorAnalyticsUtils.getErrorPlace(),
                        true,
                        true,
                    )
                    Result.failure(e)
                }
                // The diff must run before originalUser is replaced below; afterwards both sides
                // would be the saved user and nothing would be reported.
                result.onSuccess { authorized ->
                    if (BuildConfigUtils.isMainApp(buildConfigProvider)) {
                        val changedFields = ArrayList<Analytics.PersonalDataField>()
                        addIfChanged(
                            changedFields,
                            Analytics.PersonalDataField.EMAIL,
                            authorized.user.email,
                            originalUser?.user?.email,
                        )
                        addIfChanged(
                            changedFields,
                            Analytics.PersonalDataField.NAME,
                            authorized.user.name?.first,
                            originalUser?.user?.name?.first,
                        )
                        addIfChanged(
                            changedFields,
                            Analytics.PersonalDataField.SURNAME,
                            authorized.user.name?.last,
                            originalUser?.user?.name?.last,
                        )
                        addIfChanged(
                            changedFields,
                            Analytics.PersonalDataField.BIRTHDATE,
                            authorized.user.birthday,
                            originalUser?.user?.birthday,
                        )
                        addIfChanged(
                            changedFields,
                            Analytics.PersonalDataField.GENDER,
                            authorized.user.gender,
                            originalUser?.user?.gender,
                        )
                        analytics.personalDataChanged(changedFields)
                    }
                    isSaved = true
                    val previous = originalUser
                    // The card counts as activated once the first name and the e-mail are filled in for the first time
                    val messageRes = if (!BuildConfigUtils.isMainApp(buildConfigProvider)) {
                        // Falls back to the submitted user when there was no baseline; the
                        // activation check then compares a user with its own saved result.
                        val previousUser = previous ?: localUser
                        if (previousUser.user.name?.first.isNullOrBlank() &&
                            !authorized.user.name?.first.isNullOrBlank() &&
                            previousUser.user.email.isNullOrBlank() &&
                            !authorized.user.email.isNullOrBlank()
                        ) {
                            R.string.cabinet_personal_data_card_activated_message
                        } else {
                            R.string.cabinet_personal_data_card_changes_saved_message
                        }
                    } else {
                        R.string.cabinet_personal_data_card_changes_saved_message
                    }
                    nav.showSuccess(resManager.getString(messageRes), true)
                    // The saved user becomes the new baseline. setAuthorizedUser below keeps it,
                    // because originalUser is no longer null, and changedUser then equals it, so
                    // the save button hides.
                    originalUser = authorized
                    if (fromSuggest) {
                        nav.pop()
                    } else {
                        setAuthorizedUser(authorized)
                    }
                }
                // Every failure shows the same general error, after the handler above has already
                // processed the exception.
                result.onFailure {
                    nav.showError(resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error), true)
                }
                // Runs after success or failure, so requestState returns to Idle and the list and
                // button are rebuilt.
                setLoading(false)
            }
        }
    }

    /**
     * Unregisters the VK callback added in init and drops the result key, so no auth result
     * reaches a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        com.vk.auth.main.P.r(vkAuthCallback)
        exchanger.remove("TINKOFF_AUTH_RESULT_KEY")
    }

    companion object {
        private fun addIfChanged(
            list: ArrayList<Analytics.PersonalDataField>,
            element: Analytics.PersonalDataField,
            original: String?,
            current: String?
        ) {
            if (original != null && current != null && original != current) {
                list.add(element)
            }
        }
    }
}
