/*
 * Drives a personal-data screen: it loads the authorized user and the linked social accounts, lets
 * the user edit them, validates the edits and saves them. Two user copies are kept: savedUser is
 * the last version loaded or saved, and changedUser is the working copy that field callbacks
 * replace. buildItems turns these copies, the validation maps and the feature flags into one
 * recycler list, which is published through itemsFlow. The save button shows only while the two
 * copies differ. loadData must finish before edits have an effect, because the gender and birthday
 * handlers copy changedUser and do nothing while it is null. Saving validates every field, shows
 * progress, persists the user and then either closes the screen or resets both copies to the saved
 * result.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.app.Application
import android.net.Uri
import android.text.InputType

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager as Apm
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionUseCase as SocialGetCodeChallengeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthStatusUseCase as SocialGoogleLoginUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.social.AuthSocialUseCase as SocialGoogleLogoutUseCase
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.common.delegate.AlfaIdAuthDelegate
import ru.melvilor.dmbonus.cabinet.common.delegate.VkNativeAuthDelegate
import ru.melvilor.dmbonus.deviceid.DeviceIdRepository
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter as BirthdayMapper
import ru.melvilor.dmbonus.domain.linkedsocial.SocialAccountLinker as LinkedSocialInteractor
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocial
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialType
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardState
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.emitUnitEvent as call
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags as FeatureFlagProvider
import ru.melvilor.dmbonus.nav.Navigator as Navigation
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator as DialogNavigation
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigation
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.personaldataandsettings.mapper.CategoryItemFactory as PersonalDataNewMapper
import ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButton
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy as lazyUnsafe
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.findCaller as errorSource
import ru.melvilor.dmbonus.utils.isZooFlavor
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.socialButtonMargins
import ru.melvilor.dmbonus.utils.socialOtherTitleMargins
import ru.melvilor.dmbonus.utils.socialTitleMargins
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.webview.api.WebViewOpener as WebViewNavigation

import ru.melvilor.dmbonus.zoo.R

import ru.tinkoff.core.tinkoffId.TinkoffIdAuth

import java.util.Calendar

/**
 * Several dependencies are internal rather than private, so code in the same module can reach
 * them. TinkoffAuthResultHandler is handed this instance at construction.
 */
class PersonalDataViewModel(
    internal val application: Application,
    val nav: Navigation,
    private val navExternal: ExternalNavigation,
    private val navDialog: DialogNavigation,
    private val navWebView: WebViewNavigation,
    internal val userRepository: UserRepository,
    private val birthdayMapper: BirthdayMapper,
    private val userFieldsMapper: PersonalDataNewMapper,
    private val dmPreferences: AppPreferences,
    internal val exchanger: Exchanger,
    private val feature: FeatureFlagProvider,
    private val socialGetCodeChallengeUseCase: SocialGetCodeChallengeUseCase,
    private val socialGoogleLoginUseCase: SocialGoogleLoginUseCase,
    private val socialGoogleLogoutUseCase: SocialGoogleLogoutUseCase,
    internal val linkedSocialInteractor: LinkedSocialInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    internal val alfaIdAuthDelegate: AlfaIdAuthDelegate,
    internal val vkNativeAuthDelegate: VkNativeAuthDelegate,
    internal val buildConfigProvider: BuildConfigProvider,
    internal val deviceIdRepository: DeviceIdRepository,
    private val apm: Apm,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    private companion object {
        /**
         * Key under which tinkoffResultHandler is subscribed in the exchanger when the Tinkoff
         * link button is clicked; onCleared clears the same key.
         */
        const val TINKOFF_AUTH_RESULT_KEY = "TINKOFF_AUTH_RESULT_KEY"
    }

    /**
     * Baseline for the save button: updateSaveButton compares it with changedUser by equality. It
     * is also the "before" state for the card-activation message in saveUser.
     */
    internal var savedUser: UserSelf.Authorized? = null
    /**
     * Working copy that the fields edit. Edits replace it with data-class copies instead of
     * mutating it. All three validators read their values from here, so validation always sees the
     * latest edit.
     */
    internal var changedUser: UserSelf.Authorized? = null
    /**
     * Becomes true after the first successful save in this view model and is never reset here;
     * from then on the restricted-card notification is no longer built.
     */
    private var isUserSaved: Boolean = false
    /**
     * Stays null until loadData succeeds. buildItems treats null as "nothing linked", so the
     * screen offers only link buttons until then.
     */
    internal var linkedSocials: Set<LinkedSocial>? = null

    /**
     * These flags are read once, at construction, so a flag change only shows after the view model
     * is recreated. The Tinkoff flag, by contrast, is read on every buildItems call.
     */
    private val isGoogleAuthEnabled = feature.isEnabled(FeatureFlag.GoogleAuthorizationFeature)
    private val isVkAuthEnabled = feature.isEnabled(FeatureFlag.VkAuthorizationFeature)
    /**
     * Computed on the first read and then kept, so the delegate is asked when the first list is
     * built rather than in the constructor.
     */
    private val isVkNativeAuthEnabled: Boolean by lazyUnsafe { vkNativeAuthDelegate.isEnabled() }
    private val isAlfaIdAuthEnabled = feature.isEnabled(FeatureFlag.AlfaIdAuth)

    /**
     * Starts in Progress so the screen shows loading until the first buildItems call, or a failed
     * load, sets it to Idle.
     */
    private val _progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow: StateFlow<RequestState> = _progressState.asStateFlow()

    private val _itemsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    /**
     * Holds the whole screen content; buildItems replaces the list as a whole each time it runs.
     */
    val itemsFlow: StateFlow<List<RecyclerItem>> = _itemsState.asStateFlow()

    private val _saveButtonState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    /**
     * A null value means no save button is shown.
     */
    val saveButtonFlow: StateFlow<MainButtonContainer.State.Single?> = _saveButtonState.asStateFlow()

    internal val pendingState = MutableStateFlow<String?>(null)
    /**
     * Nothing in this class writes pendingState; the screen only ever sees it through this
     * read-only view.
     */
    val pendingStateFlow: StateFlow<String?> = pendingState.asStateFlow()

    // Emits the position of the first field with an error, or null
    private val scrollToErrorEvents = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    /**
     * The underlying flow has extraBufferCapacity 1, so checkValidation can emit with tryEmit from
     * plain code. With no collector the event is dropped, and a second event while one is still
     * buffered is rejected.
     */
    val scrollToErrorFlow: SharedFlow<Int?> = scrollToErrorEvents.asSharedFlow()

    /**
     * A key present here means that field is drawn in the ERROR state, with the stored message.
     * validateField adds and removes entries, and saving succeeds only when the map is empty.
     */
    internal val validationErrors = LinkedHashMap<PersonalDataNewMapper.ValidationError, String>()
    /**
     * This class only reads this map: a true entry makes checkValidation return true for that
     * field right away, with no rebuild and no scroll.
     */
    internal val validatedFields = LinkedHashMap<PersonalDataNewMapper.ValidationError, Boolean>()

    val showKeyboardEvent = MutableLiveData<Unit>()
    /** Leaving with unsaved edits: the screen asks whether to save them. */
    val resultEvents = MutableLiveData<Unit>()
    /**
     * Fired by updateProgress when a save starts, so the keyboard closes while the request runs.
     */
    val hideKeyboardEvent = MutableLiveData<Unit>()

    /**
     * Set only through updateProgress. saveUser starts only while this is Idle, so a second tap
     * during a save is ignored. updateSaveButton also uses it to show the spinner on the button.
     */
    internal var requestState: RequestState = RequestState.Idle

    internal var pendingToken: String = ""

    /**
     * Created once for each view model. tinkoffLinkClicked parses its redirectUri to build the
     * launch intent.
     */
    internal val tinkoffAuthClient = TinkoffIdAuth(
        application,
        "TID_CLIENT_ID",
        "mobile://www.shop.example/auth/tinkoff"
    )

    /**
     * Subscribed to the exchanger on each Tinkoff link click and released in onCleared.
     */
    internal val tinkoffResultHandler = TinkoffAuthResultHandler(this)

    init {
        initDelegates(alfaIdAuthDelegate, vkNativeAuthDelegate)
    }

    /**
     * Maps the text field ids used in buildItems to their validation keys, so the ids here must
     * match those passed to addTextField.
     */
    val validationErrorsByFieldId: Map<String, PersonalDataNewMapper.ValidationError> = mapOf(
        "email_textfield" to PersonalDataNewMapper.ValidationError.Email,
        "name_textfield" to PersonalDataNewMapper.ValidationError.FirstName,
        "last_name_textfield" to PersonalDataNewMapper.ValidationError.LastName
    )

    /**
     * Updates requestState first, so that the save button and the list built right after it
     * already reflect the new state. The keyboard is hidden only when progress starts.
     */
    private fun updateProgress(isProgress: Boolean) {
        requestState = if (isProgress) RequestState.Progress() else RequestState.Idle
        if (isProgress) {
            hideKeyboardEvent.call()
        }
        updateSaveButton()
        buildItems()
    }

    /**
     * The delegate runs the account-linking call and reports the outcome. On success, data is
     * reloaded with the caller's isForce (false from vkNativeLinkClicked); on error, a generic
     * message is shown.
     */
    private fun authorizeVkNative(
        code: String,
        codeVerifier: String,
        state: String,
        deviceId: String,
        isForce: Boolean
    ) {
        vkNativeAuthDelegate.authorize(
            onSocialAuthorize = {
                linkedSocialInteractor.linkVk(code, codeVerifier, state, deviceId).await()
            },
            onSuccess = { loadData(isForce) },
            onError = { nav.showError(resManager.getString(R.string.general_error), false) }
        )
    }

    /**
     * Builds the list in three parts: the editable fields, the social-account section, and a
     * bottom spacer. It then publishes the list and sets progress to Idle. It reads changedUser
     * and isUserSaved once, at the start, and the field callbacks capture those values.
     */
    fun buildItems() {
        val items = ArrayList<RecyclerItem>()
        val user = changedUser
        val isSaved = isUserSaved
        // Function references keep the builder code below free of direct calls into the view
        // model's private methods.
        val showBirthdayPicker: (Calendar) -> Unit = ::onShowBirthdayPicker
        // Text edits replace changedUser and refresh the save button, with no rebuild. If there is
        // no user yet, an edit sets it to null.
        val onUserChanged: (UserSelf.Authorized?) -> Unit = { changedUser = it; updateSaveButton() }
        val onGenderChanged: (String) -> Unit = ::changedGender
        val onCheckValidation: (PersonalDataNewMapper.ValidationError?) -> Boolean = ::checkValidation

        val fields = ArrayList<RecyclerItem>()
        val mapperResManager = userFieldsMapper.resManager
        // Shown only before any save in this session, and only when the card state is RESTRICTED.
        // With no user loaded, the safe call gives null and no notification is shown.
        val bonusCardNotification = NotificationItem.State(
            id = "personal_data_new_notification",
            size = NotificationItem.Size.Medium,
            caption = TextValueState(mapperResManager.getString(R.string.cabinet_personal_data_bonus_card_disclaimer)),
            fill = NotificationItem.Fill.BaseLight,
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention)
        ).takeIf { !isSaved }
            ?.takeIf { user?.card?.cardState == UserLoyaltyCardState.RESTRICTED }
        if (bonusCardNotification != null) {
            fields.add(bonusCardNotification)
        }

        // All field rows share the same fill and size.
        val textFieldFill = TextFieldItemFill.AdditionalOutlined
        val textFieldSize = TextFieldItemSize.ExactSize.Large
        // The phone cannot be typed in: the field takes no focus and uses TYPE_NULL. A tap hands
        // the user to the mapper's onPhoneClicked instead.
        fields.add(
            TextFieldItem.State(
                id = "phone_textfield",
                value = user?.user?.phone,
                isFocusable = false,
                editTextClicked = { userFieldsMapper.onPhoneClicked(user) },
                mask = TextFieldItem.Mask(userFieldsMapper.textFieldMaskRegex.phoneMask, isPhoneMask = true),
                label = mapperResManager.getString(R.string.card_owner_phone_number),
                inputType = InputType.TYPE_NULL,
                size = textFieldSize,
                fill = textFieldFill,
                trailingIcon = IconForButton(ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right))
            )
        )

        // A null email shows as an empty field. Each text field takes its error text and ERROR
        // state from validationErrors, and checks itself when it loses focus.
        val emailError = PersonalDataNewMapper.ValidationError.Email
        userFieldsMapper.addTextField(
            fields,
            "email_textfield",
            R.string.card_owner_email,
            user?.user?.email ?: "",
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            { email: String -> onUserChanged(user?.let { it.copy(user = it.user.copy(email = email)) }) },
            { hasFocus: Boolean -> if (!hasFocus) onCheckValidation(emailError) },
            validationErrors[emailError],
            if (validationErrors.containsKey(emailError)) WidgetState.ERROR else WidgetState.ENABLED
        )

        // Typed characters go straight into changedUser through onUserChanged; validation waits
        // until the field loses focus.
        val firstNameError = PersonalDataNewMapper.ValidationError.FirstName
        userFieldsMapper.addTextField(
            fields,
            "name_textfield",
            R.string.cabinet_personal_data_name_hint,
            user?.user?.name?.first ?: "",
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            { first: String ->
                onUserChanged(user?.let { it.copy(user = it.user.copy(name = it.user.name?.copy(first = first))) })
            },
            { hasFocus: Boolean -> if (!hasFocus) onCheckValidation(firstNameError) },
            validationErrors[firstNameError],
            if (validationErrors.containsKey(firstNameError)) WidgetState.ERROR else WidgetState.ENABLED
        )

        // The last name is built like the first name, but validateLastName allows it to be empty.
        val lastNameError = PersonalDataNewMapper.ValidationError.LastName
        userFieldsMapper.addTextField(
            fields,
            "last_name_textfield",
            R.string.cabinet_personal_data_family_hint,
            user?.user?.name?.last ?: "",
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            { last: String ->
                onUserChanged(user?.let { it.copy(user = it.user.copy(name = it.user.name?.copy(last = last))) })
            },
            { hasFocus: Boolean -> if (!hasFocus) onCheckValidation(lastNameError) },
            validationErrors[lastNameError],
            if (validationErrors.containsKey(lastNameError)) WidgetState.ERROR else WidgetState.ENABLED
        )

        // Without a saved birthday the picker opens at the date 18 years ago
        val adultBirthDate = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.time
        // birthDate is null when the user has no birthday. In that case the field shows an empty
        // string and the picker opens at the adult date.
        val birthDate = user?.user?.birthday?.let { DateUtils2.parseDate(it) }
        // The calendar is fixed when the list is built. Picking a date calls setUser, which
        // rebuilds the list, so the next tap opens at the new date.
        val birthdayCalendar = Calendar.getInstance().apply { time = birthDate ?: adultBirthDate }
        fields.add(
            TextFieldItem.State(
                id = "birthday_textfield",
                value = birthDate?.let { userFieldsMapper.birthdayMapper.formatDotDate(it) } ?: "",
                isFocusable = false,
                editTextClicked = { showBirthdayPicker(birthdayCalendar) },
                label = mapperResManager.getString(R.string.cabinet_personal_data_birthday_title),
                inputType = InputType.TYPE_NULL,
                size = textFieldSize,
                fill = textFieldFill
            )
        )

        // The gender is a string and is compared with Gender.value. A tap on the option that is
        // already selected is ignored, so it causes no setUser call and no rebuild.
        val gender = user?.user?.gender
        val onGenderClick: (RadioItem.State) -> Unit = { state ->
            (state.data as? String)?.let { if (it != gender) onGenderChanged(it) }
        }
        // The data field carries the Gender value that onGenderClick reads back. When gender is
        // null or any other string, neither option is selected.
        fields.add(
            RadioItem.State(
                id = "girl_id",
                title = TextValueState(mapperResManager.getString(R.string.cabinet_personal_data_female_text)),
                kind = RadioItem.Kind.Complex(),
                isSelected = gender == Gender.FEMALE.value,
                data = Gender.FEMALE.value,
                paddings = DpRectPresets.presetRect103,
                onClick = onGenderClick
            )
        )
        fields.add(
            RadioItem.State(
                id = "boy_id",
                title = TextValueState(mapperResManager.getString(R.string.cabinet_personal_data_male_text)),
                kind = RadioItem.Kind.Complex(),
                isSelected = gender == Gender.MALE.value,
                data = Gender.MALE.value,
                onClick = onGenderClick
            )
        )
        // The fields always come first, in a fixed order: an optional notification, then phone,
        // email, first name, last name, birthday and the two gender options.
        items.addAll(fields)

        val isVkNativeEnabled = isVkNativeAuthEnabled
        val socials = linkedSocials
        // A social type counts as linked if any entry has that type. Its id, used for unlinking,
        // comes from the first such entry.
        val isVkLinked = socials?.any { it.type == LinkedSocialType.VK } ?: false
        val vkId = socials?.firstOrNull { it.type == LinkedSocialType.VK }?.id
        val onVkLink: (ButtonItem.State) -> Unit = ::vkLinkClicked
        val onVkNativeLink: (ButtonItem.State) -> Unit = ::vkNativeLinkClicked
        val onVkUnlink: (String) -> Unit = ::vkUnlinkClicked
        val onVkNativeUnlink: (String) -> Unit = ::vkNativeUnlinkClicked

        val isGoogleLinked = linkedSocials?.any { it.type == LinkedSocialType.GOOGLE } ?: false
        val googleId = linkedSocials?.firstOrNull { it.type == LinkedSocialType.GOOGLE }?.id
        val onGoogleLink: (ButtonItem.State) -> Unit = ::googleLinkClicked
        val onGoogleUnlink: (String) -> Unit = ::googleUnlinkClicked

        val isTinkoffLinked = linkedSocials?.any { it.type == LinkedSocialType.TINKOFF } ?: false
        // Unlike the other login flags, this one is read again on every build.
        val isTinkoffEnabled = feature.isEnabled(FeatureFlag.TinkoffAuth)
        val tinkoffId = linkedSocials?.firstOrNull { it.type == LinkedSocialType.TINKOFF }?.id
        val onTinkoffLink: (ButtonItem.State) -> Unit = ::tinkoffLinkClicked
        val onTinkoffUnlink: (String) -> Unit = ::tinkoffUnlinkClicked

        // A hidden Google login removes both the Google unlink row and the Google link button,
        // whatever the flag and link state.
        val isGoogleHidden = dmPreferences.isGoogleAuthHidden()

        val isAlfaIdLinked = linkedSocials?.any { it.type == LinkedSocialType.ALFA_ID } ?: false
        val alfaId = linkedSocials?.firstOrNull { it.type == LinkedSocialType.ALFA_ID }?.id
        val onAlfaIdLink: (ButtonItem.State) -> Unit = ::alfaIdLinkClicked
        // Unlinking goes straight through unlinkSocial, with no handler of its own.
        val onAlfaIdUnlink: (String) -> Unit = { id -> unlinkSocial(id) }

        val titleStyle = R.style.Bold_150B_BaseDark
        val linkedItems = ArrayList<RecyclerItem>()
        val linkButtons = ArrayList<RecyclerItem>()
        // Because && binds tighter than ||, each clause pairs one social type with its own flag.
        // The "linked" header appears when at least one linked type has its login enabled.
        if (isVkLinked && (isVkAuthEnabled || isVkNativeEnabled) || isGoogleLinked && isGoogleAuthEnabled ||
            isTinkoffEnabled && isTinkoffLinked || isAlfaIdLinked && isAlfaIdAuthEnabled
        ) {
            linkedItems.add(
                DmTextItem.State(
                    id = "social_network",
                    text = mapperResManager.getString(R.string.cabinet_personal_data_linked_social_text),
                    textColor = ColorValue.Res(R.color.base_dark),
                    appearance = titleStyle,
                    margins = socialTitleMargins
                )
            )
            // Pairs of "login type enabled" to "social linked"
            val socialStates = listOf(
                isVkAuthEnabled to isVkLinked,
                isVkNativeEnabled to isVkLinked,
                isAlfaIdAuthEnabled to isAlfaIdLinked,
                isGoogleAuthEnabled to isGoogleLinked,
                isTinkoffEnabled to isTinkoffLinked
            )
            // VK is listed twice, once for each of its two flags. Example: VK linked and enabled,
            // Google enabled but not linked; the Google pair is (true, false), so the "link other"
            // header is added under the unlink rows.
            if (socialStates.any { (isEnabled, isLinked) -> isEnabled && !isLinked }) {
                linkButtons.add(
                    DmTextItem.State(
                        id = "social_network_other",
                        text = mapperResManager.getString(R.string.cabinet_personal_data_link_other_social_text),
                        textColor = ColorValue.Res(R.color.base_dark),
                        appearance = titleStyle,
                        margins = socialOtherTitleMargins
                    )
                )
            }
        } else if (isVkAuthEnabled || isVkNativeEnabled || isGoogleAuthEnabled || isTinkoffEnabled || isAlfaIdAuthEnabled) {
            linkButtons.add(
                DmTextItem.State(
                    id = "social_network_now",
                    text = mapperResManager.getString(R.string.cabinet_personal_data_link_social_text),
                    textColor = ColorValue.Res(R.color.base_dark),
                    appearance = titleStyle,
                    margins = socialTitleMargins
                )
            )
        }

        // Either VK flag is enough to show the unlink row. The click goes to the native handler
        // when native login is enabled, and to the classic one otherwise.
        if (isVkLinked && (isVkAuthEnabled || isVkNativeEnabled)) {
            linkedItems.add(
                userFieldsMapper.buildUnlinkItem(
                    { vkId?.let { id -> if (isVkNativeEnabled) onVkNativeUnlink(id) else onVkUnlink(id) } },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_vk_unlink_text)
                )
            )
        } else if (isVkNativeEnabled) {
            // When both VK flags are on, only the native button is built. The classic button
            // appears only when native login is off.
            linkButtons.add(
                ButtonItem.State(
                    id = "vk_native_social_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = mapperResManager.getString(R.string.cabinet_personal_data_date_vk_text),
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue),
                    onClick = onVkNativeLink,
                    dmPadding = socialButtonMargins,
                    width = ViewDimension.MatchParent
                )
            )
        } else if (isVkAuthEnabled) {
            // The classic button is wrapped in SocialVkButton.State, whose outer id differs from
            // the inner button's id. Unlike the other link buttons, it has no dmPadding.
            linkButtons.add(
                SocialVkButton.State(
                    "social_vk_button",
                    ButtonItem.State(
                        id = "social_vk_button_inside",
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        size = ButtonItem.Size.Medium(),
                        text = mapperResManager.getString(R.string.cabinet_personal_data_date_vk_text),
                        leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue),
                        onClick = onVkLink,
                        width = ViewDimension.MatchParent
                    )
                )
            )
        }

        // Each remaining type follows the same rule: an unlink row if it is enabled and linked, a
        // link button if it is enabled only, and nothing if it is disabled.
        if (isAlfaIdAuthEnabled && isAlfaIdLinked) {
            linkedItems.add(
                userFieldsMapper.buildUnlinkItem(
                    { alfaId?.let(onAlfaIdUnlink) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_alfa_auth),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_alfa_id_unlink_text)
                )
            )
        } else if (isAlfaIdAuthEnabled) {
            linkButtons.add(
                ButtonItem.State(
                    id = "alfa_id_social_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = mapperResManager.getString(R.string.cabinet_personal_data_date_alfa_id_text),
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_alfa_auth),
                    onClick = onAlfaIdLink,
                    dmPadding = socialButtonMargins,
                    width = ViewDimension.MatchParent
                )
            )
        }

        // The Tinkoff pair uses the flag read in this build, not a value fixed at construction.
        if (isTinkoffLinked && isTinkoffEnabled) {
            linkedItems.add(
                userFieldsMapper.buildUnlinkItem(
                    { tinkoffId?.let(onTinkoffUnlink) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_tinkoff),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_tinkoff_unlink_text)
                )
            )
        } else if (isTinkoffEnabled) {
            linkButtons.add(
                ButtonItem.State(
                    id = "tinkoff_social_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = mapperResManager.getString(R.string.cabinet_personal_data_date_tinkoff_text),
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_tinkoff),
                    onClick = onTinkoffLink,
                    dmPadding = socialButtonMargins,
                    width = ViewDimension.MatchParent
                )
            )
        }

        // Google adds isGoogleHidden to the usual enabled-and-linked test.
        if (isGoogleLinked && !isGoogleHidden && isGoogleAuthEnabled) {
            linkedItems.add(
                userFieldsMapper.buildUnlinkItem(
                    { googleId?.let(onGoogleUnlink) },
                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_google),
                    mapperResManager.getString(R.string.cabinet_personal_data_date_google_unlink_text)
                )
            )
        } else if (!isGoogleHidden && isGoogleAuthEnabled) {
            linkButtons.add(
                ButtonItem.State(
                    id = "google_social_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = mapperResManager.getString(R.string.cabinet_personal_data_date_google_text),
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_google),
                    onClick = onGoogleLink,
                    dmPadding = socialButtonMargins,
                    width = ViewDimension.MatchParent
                )
            )
        }

        // Every linked social except the last one gets a divider
        for (index in 0 until linkedItems.size - 1) {
            // For an empty list the range 0 until -1 is empty, so nothing runs. With three linked
            // rows, indices 0 and 1 get a divider and index 2 does not. Only CategoryItem.State
            // entries are copied; other types are left as they are.
            val item = linkedItems[index]
            if (item is CategoryItem.State) {
                linkedItems[index] = item.copy(hasDivider = true)
            }
        }
        // Unlink rows come first, then the headers and link buttons. Within each group the order
        // is VK, Alfa, Tinkoff, Google.
        items.addAll(linkedItems + linkButtons)
        items.add(
            EmptyItem.State(
                id = "personal_data_bottom_space",
                heightDp = dpToPx(16),
                backgroundColor = R.color.colorTransparent
            )
        )

        // Publishing the list also moves the screen progress to Idle, which ends the initial
        // loading state. This is separate from requestState, which tracks saving.
        _itemsState.value = items
        _progressState.value = RequestState.Idle
    }

    /**
     * With a key, only that field is checked; with null, every field in ValidationError.all is
     * checked. The result covers all stored errors, not just the requested field: leaving a valid
     * first-name field returns false if an email error is still stored.
     */
    fun checkValidation(error: PersonalDataNewMapper.ValidationError?): Boolean {
        if (error != null) {
            // A field already marked as validated short-circuits here, with no rebuild and no
            // scroll event.
            if (validatedFields[error] == true) return true
            validateField(error)
        } else {
            PersonalDataNewMapper.ValidationError.all.forEach(::validateField)
        }

        // Rebuilding is what shows the new error texts and ERROR states on the fields.
        buildItems()

        if (validationErrors.isNotEmpty()) {
            // The index is taken from the full list just published, so it counts any notification
            // above the fields. With the restricted-card notification at 0 and the phone at 1, an
            // email error is at 2. If no ERROR field is found, -1 is sent as null.
            val firstErrorIndex = itemsFlow.value.indexOfFirst { item ->
                (item as? TextFieldItem.State)?.widgetState == WidgetState.ERROR
            }
            scrollToErrorEvents.tryEmit(firstErrorIndex.takeIf { it != -1 })
        }

        return validationErrors.isEmpty()
    }

    /**
     * The when covers every ValidationError value, so a new value will not compile until it gets a
     * validator here. A message stores the error; null removes it.
     */
    private fun validateField(error: PersonalDataNewMapper.ValidationError) {
        val validate: () -> String? = when (error) {
            PersonalDataNewMapper.ValidationError.Email -> ::validateEmail
            PersonalDataNewMapper.ValidationError.FirstName -> ::validateFirstName
            PersonalDataNewMapper.ValidationError.LastName -> ::validateLastName
        }
        val message = validate()
        if (message != null) {
            validationErrors[error] = message
            return
        }
        validationErrors.remove(error)
    }

    /**
     * The trimmed value is validated, but the stored email is left untrimmed. A null changedUser
     * yields null here, which is reported as the empty-field message.
     */
    private fun validateEmail(): String? {
        val email = changedUser?.user?.email?.trim()
        return when {
            email.isNullOrEmpty() -> resManager.getString(R.string.cabinet_main_2_personal_data_email_empty_text)
            !email.isValidEmail() -> resManager.getString(R.string.cabinet_main_2_personal_data_email_error_text)
            else -> null
        }
    }

    /**
     * The checks run in order: empty, then isValidName, then length. A one-letter name that passes
     * isValidName still gets the length message.
     */
    private fun validateFirstName(): String? {
        val first = changedUser?.user?.name?.first?.trim()
        return when {
            first.isNullOrEmpty() -> resManager.getString(R.string.cabinet_main_2_personal_data_first_name_empty_text)
            !first.isValidName() -> resManager.getString(R.string.cabinet_main_2_personal_data_first_name_error_text)
            first.length < 2 -> resManager.getString(R.string.recipient_name_length_error)
            else -> null
        }
    }

    /**
     * An empty or missing last name passes; one that is present must pass the same name and length
     * checks as the first name.
     */
    private fun validateLastName(): String? {
        val last = changedUser?.user?.name?.last?.trim()
        return when {
            last.isNullOrEmpty() -> null // Фамилия не обязательна
            !last.isValidName() -> resManager.getString(R.string.cabinet_main_2_personal_data_last_name_error_text)
            last.length < 2 -> resManager.getString(R.string.recipient_name_length_error)
            else -> null
        }
    }

    /**
     * The user and the linked socials load one after the other. If either load fails, savedUser,
     * changedUser and linkedSocials keep their old values (socials are stored before the user). On
     * success, setUser replaces changedUser, so any unsaved edits are dropped on reload.
     */
    fun loadData(isForce: Boolean) {
        viewModelScope.launch {
            try {
                val user = userRepository.getAuthorizedUser(isForce).await()
                linkedSocials = linkedSocialInteractor.getLinkedSocials().await()
                savedUser = user
                setUser(user)
            } catch (e: Throwable) {
                // The error goes to the shared handler, and progress is cleared so the screen is
                // not stuck loading.
                generalExceptionHandlerDelegate.handle(e, errorSource(), true, true)
                _progressState.value = RequestState.Idle
            }
        }
    }

    /**
     * Uses data-class equality: retyping the original value hides the button again. isLoading
     * follows requestState, so the button spins during a save.
     */
    private fun updateSaveButton() {
        _saveButtonState.value = if (changedUser != savedUser) {
            MainButtonContainer.State.Single(
                button = ButtonItem.State(
                    id = "save_button",
                    isLoading = requestState.isProgress(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = userFieldsMapper.resManager.getString(R.string.cabinet_personal_data_save),
                    onClick = { saveUser(false) },
                    width = ViewDimension.MatchParent
                )
            )
        } else {
            null
        }
    }

    /**
     * Needs a loaded user and no save already running. checkValidation(null) runs every validator
     * and rebuilds the list before anything starts; if an error remains, nothing is sent.
     */
    fun saveUser(popOnSuccess: Boolean) {
        val user = changedUser
        if (user != null && requestState.isIdle() && checkValidation(null)) {
            viewModelScope.launch {
                // Moves into Progress before the request, which blocks another save and hides the
                // keyboard.
                updateProgress(true)
                // A failure is reported to the shared handler and also shown as a generic error
                // below.
                val result = try {
                    Result.success(userRepository.saveUser(user).await())
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.handle(e, errorSource(), true, true)
                    Result.failure(e)
                }
                // The activation message needs a build that is not the zoo flavor, a first name
                // and email both blank before the save, and both filled in the saved result.
                // Otherwise the plain "changes saved" message is used.
                result.onSuccess { saved ->
                    isUserSaved = true
                    // With nothing loaded before, the user being saved serves as the "before"
                    // state.
                    val previous = savedUser ?: user
                    // Filling in the first name and e-mail for the first time activates the card
                    val messageRes = if (!isZooFlavor(buildConfigProvider) &&
                        previous.user.name?.first.isNullOrBlank() &&
                        !saved.user.name?.first.isNullOrBlank() &&
                        previous.user.email.isNullOrBlank() &&
                        !saved.user.email.isNullOrBlank()
                    ) {
                        R.string.cabinet_personal_data_card_activated_message
                    } else {
                        R.string.cabinet_personal_data_card_changes_saved_message
                    }
                    nav.showMessage(resManager.getString(messageRes))
                    // savedUser is updated before setUser, so that updateSaveButton afterwards
                    // sees equal copies and hides the button.
                    savedUser = saved
                    if (popOnSuccess) {
                        // When closing the screen, changedUser is left as it was.
                        nav.pop()
                    } else {
                        setUser(saved)
                    }
                }
                if (result.exceptionOrNull() != null) {
                    nav.showError(resManager.getString(R.string.general_error), false)
                }
                // Runs after both success and failure, returning to Idle and rebuilding the list,
                // even after nav.pop.
                updateProgress(false)
            }
        }
    }

    /**
     * Sends the enum name of the social type as a CRITICAL-level APM event before each link flow.
     */
    private fun logAuthorizationLink(authType: String) {
        apm.sendEvent(
            ApmEvent(
                "authorization_link",
                "auth_type: $authType",
                ApmEvent.ApmEventLevel.CRITICAL
            )
        )
    }

    /**
     * Rebuilds the list before the button; both read changedUser, which is set first.
     */
    internal fun setUser(user: UserSelf.Authorized) {
        changedUser = user
        buildItems()
        updateSaveButton()
    }

    /**
     * Pairs with the subscribe in tinkoffLinkClicked, so the key is cleared when the view model is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.clear(TINKOFF_AUTH_RESULT_KEY)
    }

    /**
     * Every caller passes a linked social's id as token. On success, a message is shown and the
     * data reloads without force; on failure, the handler is called with its third argument false
     * and an unlink error is shown.
     */
    private fun unlinkSocial(token: String) {
        viewModelScope.launch {
            val result = try {
                linkedSocialInteractor.unlinkSocial(token).await()
                Result.success(Unit)
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handle(e, errorSource(), false, true)
                Result.failure(e)
            }
            if (result.isSuccess) {
                nav.showMessage(resManager.getString(R.string.link_social_success))
                loadData(false)
            }
            if (result.exceptionOrNull() != null) {
                nav.showError(resManager.getString(R.string.unlink_social_failed), false)
            }
        }
    }

    /**
     * Both date constraints are passed as 0. onInitPicker returns the builder unchanged.
     */
    private fun onShowBirthdayPicker(calendar: Calendar) {
        navDialog.showDatePicker(
            DatePickerArgs(
                initialDate = calendar,
                maxDateConstraint = 0,
                minDateConstraint = 0,
                onInitPicker = { _, _, builder -> builder },
                // The picker hands over the year, the zero-based month and the day, in this order.
                onDatePicked = { year, month, day ->
                    val date = Calendar.getInstance().apply { set(year, month, day) }.time
                    changedUser?.let { user ->
                        setUser(user.copy(user = user.user.copy(birthday = birthdayMapper.formatIsoDate(date))))
                    }
                },
                title = resManager.getString(R.string.cabinet_personal_data_birthday_title)
            )
        )
    }

    /**
     * Ignored while no user is loaded; otherwise it goes through setUser, so the radio buttons and
     * save button refresh together.
     */
    private fun changedGender(gender: String) {
        changedUser?.let { user ->
            setUser(user.copy(user = user.user.copy(gender = gender)))
        }
    }

    /**
     * Logs the event, then opens the VK authorization web view.
     */
    private fun vkLinkClicked(clickState: ButtonItem.State) {
        logAuthorizationLink(LinkedSocialType.VK.name)
        navWebView.openVkAuthorization()
    }

    /**
     * The delegate hands back the code, verifier, state and device id that the linking call needs;
     * the reload after a link is not forced.
     */
    private fun vkNativeLinkClicked(clickState: ButtonItem.State) {
        logAuthorizationLink(LinkedSocialType.VK.name)
        vkNativeAuthDelegate.startAuth { code, codeVerifier, state, deviceId ->
            authorizeVkNative(code, codeVerifier, state, deviceId, false)
        }
    }

    private fun vkUnlinkClicked(linkedSocialId: String) = unlinkSocial(linkedSocialId)

    private fun vkNativeUnlinkClicked(linkedSocialId: String) = unlinkSocial(linkedSocialId)

    private fun googleLinkClicked(clickState: ButtonItem.State) {
        logAuthorizationLink(LinkedSocialType.GOOGLE.name)
        // The sign-in intent comes from the repository behind the login use case and is started
        // through the external navigator.
        navExternal.startForResult(socialGoogleLoginUseCase.authSocialRepository.getAuthIntent(), null)
    }

    private fun googleUnlinkClicked(linkedSocialId: String) = unlinkSocial(linkedSocialId)

    /**
     * The handler subscribes before the intent launches, so it is in place before a result can
     * arrive. tryLaunch is used for the launch.
     */
    private fun tinkoffLinkClicked(clickState: ButtonItem.State) {
        logAuthorizationLink(LinkedSocialType.TINKOFF.name)
        exchanger.subscribe(TINKOFF_AUTH_RESULT_KEY, tinkoffResultHandler)
        navExternal.tryLaunch(tinkoffAuthClient.createTinkoffAuthIntent(Uri.parse(tinkoffAuthClient.redirectUri)))
    }

    private fun tinkoffUnlinkClicked(linkedSocialId: String) = unlinkSocial(linkedSocialId)

    /**
     * Logs the event, then leaves the whole flow to the Alfa ID delegate.
     */
    private fun alfaIdLinkClicked(clickState: ButtonItem.State) {
        logAuthorizationLink(LinkedSocialType.ALFA_ID.name)
        alfaIdAuthDelegate.startAuth()
    }
}
