/*
 * Backs the screen that adds a new child or edits a saved one. It holds the entered name, birthday
 * and gender, and publishes each widget's state through StateFlows and LiveData for the view to
 * render. start must run first: it reads the EditChildState argument, copies a saved child's
 * fields into local state and builds every widget once. Each later change writes its local field,
 * then rebuilds that widget and the save button, whose presence follows hasChanges. Saving
 * validates both fields, sends an add or edit Completable to the repository and reports the result
 * by snackbar and navigation.
 */
package ru.melvilor.dmbonus.children.edit

import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.children.mapper.BenefitsResourcesHolder
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.exceptionshandler.handleCompletable
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.error.AddCabinetChildException
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

/**
 * Each update method replaces its StateFlow value with a freshly built state, so the callbacks
 * inside that state capture the values current when it was built.
 */
class ChildEditViewModel(
    private val profileAnalytics: ProfileReporter,
    @JvmField internal val nav: AppNavigator,
    private val navPersonalDataSettings: PersonalDataNavigator,
    private val navChildren: ChildEditActions,
    internal val birthdayMapper: BirthdayDateFormatter,
    private val childrenRepository: CabinetChildrenRepository,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val resManager: ResourceProvider,
    private val cabinetEditChildMapper: BenefitsResourcesHolder,
    private val childBirthdaySecondBannerMapper: ChildBirthdaySecondBannerMapper,
    internal val exchanger: DataMediator,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read once at construction. With this flag on, saveChild validates and routes by state
     * itself, and saveButtonVisible is always false.
     */
    private val dateChangeRestricted = feature.isEnabled(FeatureFlag.CabinetChildDateChangeRestrictFeature)

    /**
     * Gates the birthday bonus banner in updateBirthdayField; with the flag off, bonusState stays
     * null.
     */
    private val birthdayBonusesEnabled = feature.isEnabled(FeatureFlag.BirthdayBonuses)

    /**
     * Null while nothing differs from the saved child, which hides the button; for a new child
     * hasChanges is always true, so the button is always built.
     */
    val saveButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val saveButtonStateFlow = saveButtonState.asStateFlow()

    val toolbarState = MutableStateFlow<AppBarItem.State?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()

    val genderState = MutableStateFlow<CabinetGenderItem.State?>(null)
    val genderStateFlow = genderState.asStateFlow()

    val nameFieldState = MutableStateFlow<TextFieldItem.State?>(null)
    val nameFieldStateFlow = nameFieldState.asStateFlow()

    val birthdayFieldState = MutableStateFlow<TextFieldItem.State?>(null)
    val birthdayFieldStateFlow = birthdayFieldState.asStateFlow()

    val bonusState = MutableStateFlow<NotificationItem.State?>(null)
    val bonusStateFlow = bonusState.asStateFlow()

    /**
     * True only when editing a saved child with the date restriction flag off; it is reassigned on
     * every updateSaveButton.
     */
    val saveButtonVisible = MutableLiveData<Boolean>()
    /**
     * Fired as a one-shot Unit event when back is pressed on a saved child with unsaved changes;
     * the fragment's dialog answers through onSaveClick.
     */
    val dismissEvent = MutableLiveData<Unit>()
    /**
     * Receives the calendar the date picker should open at; it is set only from the birthday
     * field's click.
     */
    val birthdayCalendar = MutableLiveData<Calendar>()

    val birthdayPickerListener = CalendarUpdateObserver(this)

    /**
     * Holds the running save subscription and is passed by property reference to safeSubscribe.
     */
    private var saveDisposable: Disposable? = null
    /**
     * Progress while a save is in flight, so saveChildData returns early and repeated taps don't
     * start a second request.
     */
    @JvmField internal var requestState: RequestState = RequestState.Idle

    // State
    private var name: String = ""
    /**
     * Kept as the ISO string the model carries; updateBirthdayField parses it only for display and
     * for the picker.
     */
    internal var birthday: String = ""
    private var gender: Gender = Gender.FEMALE
    /**
     * Stays New until start reads the argument, and for New hasChanges is always true.
     */
    internal var editState: EditChildState = EditChildState.New()
    /**
     * Both errors start null, so no field shows an error until validateField has run for it.
     */
    private var validationErrors = Validator(null, null)

    override fun start(arguments: Bundle, state: Bundle?) {
        // A missing or wrongly typed argument falls back to a fresh New state.
        editState = arguments.get(ARG_CHILD_STATE) as? EditChildState ?: EditChildState.New()
        (editState as? EditChildState.Edit)?.childModel?.let { child ->
            name = child.name
            birthday = child.birthday
            gender = child.gender
        }

        val startTitleState = AppBarItem.State.Icons(
            leftButton = AppBarItem.ButtonIconConfig(
                ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = ::handleBackPressed
            ),
        )
        toolbarState.value = startTitleState

        // Builds every widget once; later changes rebuild only the widgets they affect.
        updateNameField()
        updateBirthdayField()
        updateGenderState()
        updateSaveButton()
    }

    /** The app bar's back arrow: as the screen's back press, unsaved changes of a child ask first. */
    private fun handleBackPressed() {
        // A new child pops directly even with filled-in fields, because only the Edit state is
        // guarded.
        if (editState is EditChildState.Edit && hasChanges()) dismissEvent.emitUnitEvent() else nav.pop()
    }

    /** "Save changes?" answered yes (EditChildFragment's dismiss dialog). */
    fun onSaveClick() = saveChildData()

    /**
     * Rebuilds the birthday field and the bonus banner from the current birthday string and its
     * validation error.
     */
    internal fun updateBirthdayField() {
        val prevDate = birthday
        // Null when the string is blank or can't be parsed, which leaves the field empty and opens
        // the picker at today.
        val date = birthdayMapper.parseIsoDate(prevDate)
        // Uses ru_RU when the device offers that locale, otherwise the default locale.
        val calendar = Calendar.getInstance(
            Locale.getAvailableLocales()
                .find { it == Locale("ru", "RU") }
                ?: Locale.getDefault()
        )
        calendar.time = date ?: Date()
        val child = editState

        if (birthdayBonusesEnabled && child is EditChildState.Edit) {
            with(child.childModel) {
                // Builds the banner from the saved child's id and bonus info; the banner's action
                // goes to handleNotificationAction.
                bonusState.value = withNonNull2(id, bonusInfo) { childId, info ->
                    childBirthdaySecondBannerMapper.fromChildModelToChildPage(childId, info, ::handleNotificationAction)
                }
            }
        } else bonusState.value = null

        // A blank or unparseable birthday shows an empty field rather than the raw string.
        val formattedDate = date?.let(birthdayMapper::formatDotDate).orEmpty()
        val error = validationErrors.isBirthdayError

        val childHasChanges = editState is EditChildState.Edit
        // An error outranks the disabled look, so a saved child's field with an error still shows
        // ERROR. Without an error, a saved child's birthday is read-only, and only a new child's
        // field is editable.
        val widgetState = when {
            !error.isNullOrEmpty() -> WidgetState.ERROR
            childHasChanges -> WidgetState.DISABLED
            else -> WidgetState.ENABLED
        }

        // The field opens the picker at the date currently in it; the disabled field of a saved
        // child, whose birthday can't change, opens the sheet that says so.
        val onEditClick: (TextFieldItem.State) -> Unit = { birthdayCalendar.value = calendar }

        // The click reads birthdayFieldState at click time, but onEditClick ignores it and posts
        // the calendar captured when this state was built.
        birthdayFieldState.value = TextFieldItem.State(
            id = TAG_BIRTHDAY_FIELD,
            value = formattedDate,

            editTextClicked = { birthdayFieldState.value?.let(onEditClick) },
            disableOnClicked = { navChildren.openBirthdayPicker() },

            errorText = error,
            label = cabinetEditChildMapper.resManager.getString2(R.string.cabinet_edit_child_birthday_title),

            fill = TextFieldItemFill.AdditionalOutlined,
            isFocusCross = false,

            size = TextFieldItemSize.ExactSize.Large,
            widgetState = widgetState
        )
    }

    /**
     * The button exists only while hasChanges holds, and its click goes to saveChild rather than
     * straight to saveChildData.
     */
    internal fun updateSaveButton() {
        val buttonState = if (hasChanges()) {
            ButtonItem.State(
                id = TAG_BUTTON,

                onClick = this::saveChild,

                size = ButtonItem.Size.Medium(),

                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,

                text = cabinetEditChildMapper.resManager.getString2(R.string.cabinet_edit_child_save),
                width = ViewDimension.MatchParent,
                dmPadding = DpRectPresets.presetRect014
            )
        } else null
        saveButtonState.value = buttonState
        saveButtonVisible.value = !dateChangeRestricted && editState is EditChildState.Edit
    }

    /**
     * Rebuilds both radio items from gender. Exactly one is selected, because the boy item uses
     * isMale and the girl item uses its negation.
     */
    private fun updateGenderState() {
        // A tap stores the gender and rebuilds this widget and the save button, which appears or
        // vanishes as the choice stops or starts matching the saved child.
        val onGenderChanged: (Gender) -> Unit = { newGender ->
            gender = newGender
            updateGenderState()
            updateSaveButton()
        }
        val isMale = gender == Gender.MALE
        genderState.value = CabinetGenderItem.State(
            id = TAG_GENDER,

            girlRadioItemState = RadioItem.State(
                id = TAG_GIRL_RADIOBUTTON,

                onClick = { onGenderChanged(Gender.FEMALE) },

                title = TextValueState(
                    value = cabinetEditChildMapper.resManager.getString2(R.string.cabinet_edit_child_female)
                ),

                kind = RadioItem.Kind.Simple,
                isSelected = !isMale,
                data = Gender.FEMALE.value,
                paddings = DpRectPresets.presetRect046,
            ),
            boyRadioItemState = RadioItem.State(
                id = TAG_BOY_RADIOBUTTON,

                onClick = { onGenderChanged(Gender.MALE) },

                title = TextValueState(
                    value = cabinetEditChildMapper.resManager.getString2(R.string.cabinet_edit_child_male)
                ),

                kind = RadioItem.Kind.Simple,
                isSelected = isMale,
                data = Gender.MALE.value,
                paddings = DpRectPresets.presetRect046,
            )
        )
    }

    /**
     * Rebuilds the name field from name and its current validation error.
     */
    private fun updateNameField() {
        val prevName = name
        val error = validationErrors.isNameError

        // Each keystroke stores the text and rebuilds the field and the save button, so the button
        // appears as soon as the name differs from the saved one.
        val onValueChange: (String) -> Unit = { newName ->
            validateField(ChildEditFieldType.NAME)
            name = newName
            updateNameField()
            updateSaveButton()
        }
        // Leaving the field validates it, which shows or clears the error text.
        val onFocusLost: () -> Unit = { validateField(ChildEditFieldType.NAME) }

        // Unlike the birthday, the name stays editable for saved children.
        val state = if (!error.isNullOrEmpty()) WidgetState.ERROR else WidgetState.ENABLED

        nameFieldState.value = TextFieldItem.State(
            id = TAG_NAME_FIELD,

            value = prevName,

            onValueChanged = { _, text, _ -> onValueChange(text) },

            onFocusChange = { hasFocus -> if (!hasFocus) onFocusLost() },

            errorText = error,
            label = cabinetEditChildMapper.resManager.getString2(R.string.cabinet_edit_child_name_title),

            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            ime = EditorInfo.IME_ACTION_DONE,

            fill = TextFieldItemFill.AdditionalOutlined,

            size = TextFieldItemSize.ExactSize.Large,
            widgetState = state
        )
    }

    /**
     * A new child always counts as changed. A saved child compares the three fields, so renaming
     * and then typing the old name back gives false and hides the save button.
     */
    internal fun hasChanges(): Boolean {
        return when(val state = editState) {
            is EditChildState.Edit -> {
                name != state.childModel.name ||
                    birthday != state.childModel.birthday ||
                    gender != state.childModel.gender
            }
            is EditChildState.New -> true
        }
    }

    /**
     * With the restriction flag off this only delegates to saveChildData; with it on, the fields
     * are validated here first and a saved child then goes to saveChildData.
     */
    private fun saveChild(buttonState: ButtonItem.State) {
        if (dateChangeRestricted) {
            // Both calls run before the results are combined, so each field shows its own error
            // even when the other fails; writing the calls inside && would skip the second one.
            val birthdayValid = validateField(ChildEditFieldType.BIRTHDAY)
            val nameValid = validateField(ChildEditFieldType.NAME)
            if (!(birthdayValid && nameValid)) return
            when (val child = editState) {
                is EditChildState.Edit -> saveChildData()
                is EditChildState.New -> {
                    val model = ChildModel(
                        id = "",
                        name = name,
                        birthday = birthday,
                        gender = gender,
                        ordinalNumber = child.childrenCount
                    )
                    navChildren.deleteChild(model)
                }
            }
        } else saveChildData()
    }

    private fun saveChildData() {
        // Stops a second request while one is still running.
        if (requestState.isProgress()) return

        val birthdayValid = validateField(ChildEditFieldType.BIRTHDAY)
        val nameValid = validateField(ChildEditFieldType.NAME)
        if (!(birthdayValid && nameValid)) return

        // A new child is sent with an empty id and its ordinal number taken from childrenCount. A
        // saved child is sent as a copy that changes only name, birthday and gender and keeps its
        // id and other fields.
        val completable = when(val child = editState) {
            is EditChildState.New -> {
                childrenRepository.addChild(
                    ChildModel(
                        id = "",
                        name = name,
                        birthday = birthday,
                        gender = gender,
                        ordinalNumber = child.childrenCount
                    )
                )
            }
            is EditChildState.Edit -> childrenRepository
                .editChild(child.childModel.copy(name = name, birthday = birthday, gender = gender))
        }
        // Loading turns on at subscribe and off in doFinally, which runs on success, error or
        // disposal, so requestState returns to Idle in every case.
        val disposable = completable
            .applyIoToMainCompletable()
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .handleCompletable(generalExceptionHandlerDelegate)
            .subscribeBy(
                onError = ::onChildDataSaveError,
                onComplete = ::onChildDataSaved
            )
        // Stores the new subscription through the saveDisposable property reference.
        safeSubscribe(::saveDisposable) { disposable }
    }

    /**
     * An AddCabinetChildException carries its own message resource; any other error shows the
     * general error text. Neither path leaves the screen.
     */
    private fun onChildDataSaveError(e: Throwable) {
        when (e) {
            is AddCabinetChildException -> nav.showSnackbarText(resManager.getString2(e.toastMessageRes), false)
            else -> nav.showSnackbarText(resManager.getString2(R.string.general_error), false)
        }
    }

    /**
     * Only a new child gets the added message and the age analytics event, and a null result from
     * calculateAge skips the event. Both kinds of save then call trackView on navChildren.
     */
    private fun onChildDataSaved() {
        if (editState is EditChildState.New) {
            nav.showSnackbarText(resManager.getString2(R.string.cabinet_edit_child_added_message), false)
        }

        if (editState is EditChildState.New) {
            val age = DateUtils2.calculateAge(birthday)
            age?.let {
                profileAnalytics.onProfileSectionViewed(age)
            }
        }

        navChildren.trackView(Analytics.AccountSource.NONE)
    }

    /**
     * Replaces the Validator with a copy, so the other field's error survives.
     */
    private fun setValidationError(type: ChildEditFieldType, error: String?) {
        validationErrors = when(type) {
            ChildEditFieldType.NAME -> validationErrors.copy(isNameError = error)
            ChildEditFieldType.BIRTHDAY -> validationErrors.copy(isBirthdayError = error)
        }
    }

    /**
     * Rebuilds the name field, the gender and the save button; the birthday field keeps its
     * current state.
     */
    private fun setLoading(state: Boolean) {
        requestState = if (state) RequestState.Progress() else RequestState.Idle
        updateNameField()
        updateGenderState()
        updateSaveButton()
    }

    @Suppress("MoveVariableDeclarationIntoWhen")
    private fun validateField(type: ChildEditFieldType): Boolean {
        val mapperResources = cabinetEditChildMapper.resManager
        val error = when (type) {
            ChildEditFieldType.NAME -> {
                val name = name
                when {
                    // Blank input, including whitespace only, is checked first, so it gets the
                    // empty-name message rather than the invalid-name one.
                    name.isBlank() -> mapperResources.getString2(R.string.cabinet_edit_child_empty_name_error)

                    !name.isValidName() -> mapperResources.getString2(R.string.cabinet_personal_data_incorrect_name_error)

                    else -> null
                }
            }
            ChildEditFieldType.BIRTHDAY -> {
                val birthday = birthday
                when {
                    // Only emptiness is checked here; the date value itself is not.
                    birthday.isBlank() -> mapperResources.getString2(R.string.cabinet_edit_child_empty_birthday_error)
                    else -> null
                }
            }
        }
        setValidationError(type, error)
        when(type) {
            ChildEditFieldType.NAME -> updateNameField()
            ChildEditFieldType.BIRTHDAY -> updateBirthdayField()
        }
        return error == null
    }

    /**
     * The passed state is not used; the saved child's bonusInfo.state decides. INCOMPLETE_PROFILE
     * opens personal data; any other value, including a new child or missing info, dismisses the
     * screen.
     */
    private fun handleNotificationAction(state: NotificationItem.State) {
        val child = editState as? EditChildState.Edit
        val bonusState = child?.childModel?.bonusInfo?.state
        if (bonusState != "INCOMPLETE_PROFILE") {
            navChildren.dismissScreen()
        } else {
            navPersonalDataSettings.openPersonalData()
        }
    }

    private enum class ChildEditFieldType {
        NAME,
        BIRTHDAY
    }

    /**
     * Each field holds the error text to show, or null when that field is valid.
     */
    private data class Validator(
        val isBirthdayError: String?,
        val isNameError: String?
    )

    companion object {
        /**
         * Key of the EditChildState argument read in start.
         */
        private const val ARG_CHILD_STATE = "ARG_STATE"

        /**
         * Ids given to the widget states built in the update methods.
         */
        private const val TAG_NAME_FIELD = "name_text_field_id"
        private const val TAG_GENDER = "gender_switch"
        private const val TAG_GIRL_RADIOBUTTON = "girl_riv_id"
        private const val TAG_BOY_RADIOBUTTON = "boy_riv_id"
        private const val TAG_BIRTHDAY_FIELD = "birthday_text_field_id"
        private const val TAG_BUTTON = "save_edit_child_button"
    }
}
