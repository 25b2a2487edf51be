/*
 * Backs the screen that adds a new child or edits an existing one in the cabinet. start reads the
 * EditChildState, copies the child's name, birthday and gender into private fields, and publishes
 * one state object per widget through separate StateFlows. Each widget callback changes a private
 * field and then rebuilds the affected widget and the save button from scratch. Saving validates
 * name and birthday, then either opens a confirmation screen or calls the children repository
 * through an Rx chain, which toggles the loading state and pops the screen on success. start must
 * run before any other call, because the callbacks read the fields it seeds.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.edit

import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as ProfileAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.handleError
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem
import ru.melvilor.dmbonus.cabinet.mapper.child.CabinetChildMapper
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateMapper
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildBonusInfoModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState.Edit
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState.New
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.rx
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagsFacade
import ru.melvilor.dmbonus.model.error.AddCabinetChildException
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarModel
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.delegateBinder
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * All widget state is rebuilt from the private fields below, so a field change counts on screen
 * only after the matching update function runs.
 */
class CabinetEditChildViewModel(
    private val analytics: Analytics,
    private val profileAnalytics: ProfileAnalytics,
    internal val nav: Navigator,
    private val birthdayMapper: BirthdayDateMapper,
    private val childrenRepository: CabinetChildrenRepository,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val cabinetEditChildMapper: CabinetChildMapper,
    private val childBirthdaySecondBannerMapper: ChildBirthdaySecondBannerMapper,
    internal val exchanger: Exchanger,
    feature: FeatureFlagsFacade
) : BaseViewModel() {

    /**
     * Read once at construction. It decides whether tapping the birthday of an existing child
     * opens the restriction screen or shows a snackbar, whether a new child goes through the
     * confirmation screen, and what childEditable holds.
     */
    private val isDateChangeRestricted = feature.isEnabled(FeatureFlag.CabinetChildDateChangeRestrictFeature)
    /**
     * Read once at construction; the birthday bonus banner is published only when this is on and
     * an existing child is being edited.
     */
    private val isBirthdayBonusesEnabled = feature.isEnabled(FeatureFlag.BirthdayBonuses)

    private val _mutItemsFlow = MutableStateFlow(emptyList<Any>())

    /**
     * Stays null, which hides the button, whenever hasChanges returns false; only updateSaveButton
     * writes it.
     */
    private val _mutSubmitButtonFlow = MutableStateFlow<ButtonItem.State?>(null)
    /**
     * Составное состояние - конечная кнопка/кнопка отправки (может быть null)
     */
    val submitButtonFlow: StateFlow<ButtonItem.State?> = _mutSubmitButtonFlow.asStateFlow()

    private val _mutToolbarFlow = MutableStateFlow<AppBarItem.State.Icons?>(null)
    /**
     * Составное состояние - шапка Экрана (иконки)
     */
    val toolbarFlow: StateFlow<AppBarItem.State.Icons?> = _mutToolbarFlow.asStateFlow()

    private val _mutGenderFlow = MutableStateFlow<CabinetGenderItem.State?>(null)
    /**
     * Составное состояние - выбор пола
     */
    val genderFlow: StateFlow<CabinetGenderItem.State?> = _mutGenderFlow.asStateFlow()

    private val _mutNameFlow = MutableStateFlow<TextFieldItem.State?>(null)
    /**
     * Составное состояние - поле/виджет ввода имени
     */
    val nameFlow: StateFlow<TextFieldItem.State?> = _mutNameFlow.asStateFlow()

    private val _mutBirthdayFlow = MutableStateFlow<TextFieldItem.State?>(null)
    /**
     * Составное состояние - поле/виджет даты рождения
     */
    val birthdayFlow: StateFlow<TextFieldItem.State?> = _mutBirthdayFlow.asStateFlow()

    /**
     * Holds whatever delegateBinder returns for the child's id and bonus info, or null when the
     * banner is not shown.
     */
    private val _mutBonusFlow = MutableStateFlow<Any?>(null)
    /**
     * Составное состояние - данные по ДР-бонусам
     */
    val bonusFlow: StateFlow<Any?> = _mutBonusFlow.asStateFlow()


    /** true при редактировании ребёнка, если смена даты рождения не ограничена */
    val childEditable = MutableLiveData<Boolean>()

    val refreshEvents = MutableLiveData<Unit>()

    /** Событие открытия DateTimePicker'а с параметрами */
    val birthdayPickerEvent = MutableLiveData<Calendar?>()


    /**
     * The running save subscription, handed to safeSubscribe by property reference.
     */
    private var saveDisposable: Disposable? = null
    /**
     * Progress while a save request is in flight. saveChild returns early and the birthday picker
     * will not open while it is set.
     */
    private var requestState: RequestState = RequestState.Idle

    /**
     * Holds the trimmed name; onValueChanged only replaces it when the trimmed text actually
     * differs.
     */
    private var childName = ""
    /**
     * Kept in the raw string form of ChildModel.birthday; it is parsed with birthdayMapper only
     * when the field is rendered.
     */
    private var birthday = ""
    /**
     * Default for a new child; start overwrites it from the model when editing.
     */
    private var gender: Gender = Gender.FEMALE
    /**
     * New with default arguments unless start finds a state in the arguments; hasChanges, the
     * birthday field and the save path all branch on it.
     */
    internal var editState: EditChildState = EditChildState.New()

    /**
     * Replaced as a whole by setValidationError; the text fields read it only when they are
     * rebuilt.
     */
    private var validationErrors = ValidationErrors()

    /**
     * A null entry means that field has no error. The render code also treats an empty string as
     * no error.
     */
    private data class ValidationErrors(
        val birthdayError: String? = null,
        val nameError: String? = null
    ) {
        override fun toString(): String =
            "Validator(isBirthdayError=$birthdayError, isNameError=$nameError)"
    }

    /**
     * Must run first. It seeds the fields from the arguments and then publishes the first state of
     * every widget.
     */
    override fun start(arguments: Bundle, savedInstance: Bundle?) {
        // A missing value, or one of another type, falls back to a fresh New state.
        editState = arguments["ARG_STATE"] as? EditChildState ?: EditChildState.New()
        (editState as? EditChildState.Edit)?.let {
            // Copying the model's values here makes hasChanges start out false for an existing
            // child, so the save button is hidden until something differs.
            it.childModel?.let { model ->
                childName = model.name
                birthday = model.birthday
                gender = model.gender
            }
        }

        // The toolbar icon just pops the screen, the same as onBackPressed.
        _mutToolbarFlow.value = AppBarItem.State.Icons(
            rightIcon = AppBarItem.ButtonIconConfig(
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = { onBackPressed() }
            )
        )

        // генерим те же события UI, что и при изменении сущностей
        updateNameField()
        updateBirthdayField()
        updateGenderField()
        updateSaveButton()
    }

    /**
     * Взаимодействие с полем Дата Рождения
     */
    internal fun updateBirthdayField() {
        // When parsing gives null, the calendar below starts at the current date and the field
        // shows an empty string.
        val currentBirthdayMillis = birthdayMapper.parse(birthday)
        // русская локаль, если доступна на устройстве, иначе локаль по умолчанию
        val ruLocale = Locale("ru", "RU")
        val locale = Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault()
        // Built on every rebuild of the field and captured by onEditClick, so the picker opens at
        // the birthday as of the last render.
        val calendar = Calendar.getInstance(locale).apply {
            time = currentBirthdayMillis ?: Date()
        }

        // баннер бонусов ДР
        _mutBonusFlow.value = if (isBirthdayBonusesEnabled && editState is Edit) {
            // Receives the child's id and bonus info from the Edit state, and passes
            // onClickTermsOfPromotions as the banner's click handler.
            delegateBinder({ childId: String, info: ChildBonusInfoModel ->
                childBirthdaySecondBannerMapper.fromChildModelToChildPage(
                    childId,
                    info,
                    ::onClickTermsOfPromotions
                )
            }, (editState as? Edit)?.childModel?.id, (editState as? Edit)?.childModel?.bonusInfo)
        } else null

        // Shared by the field and its end icon. It clears the stored birthday error without
        // rebuilding the field, so the shown error stays until the next updateBirthdayField call.
        // In New state the calendar is posted and then at once reset to null: active observers get
        // the calendar synchronously, and an observer that attaches later only sees null, so
        // observers must ignore null.
        val onEditClick = {
            setValidationError(ChildField.BIRTHDAY, null)

            if (editState is Edit) {
                // The field is rendered DISABLED for an existing child, but its click handler
                // still runs and chooses between the restriction screen and a warning snackbar.
                if (isDateChangeRestricted) {
                    nav.openChildBirthdayChangeRestriction()
                } else {
                    nav.showSnackbar(
                        DmSnackbarModel(
                            message = cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_birthday_error_message),
                            warning = true,
                            darkTheme = true,
                            isPlainText = true,
                            titleResIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_error_small,
                            verticalOffset = 16f,
                            iconColor = R.color.colorAmethyst,
                        )
                    )
                }
            } else if (!requestState.isProgress) {
                // открытие выбора даты по событию
                birthdayPickerEvent.value = calendar
                // сбрасываем
                birthdayPickerEvent.value = null
            }
        }

        // поле
        _mutBirthdayFlow.value = TextFieldItem.State(
            id = "birthday_text_field_id",
            value = currentBirthdayMillis?.let { birthdayMapper.dateFormat.format(it) } ?: "",
            label = cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_birthday_title),
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            state = when {
                // An error takes priority over the disabled look. For example, editing a child
                // whose birthday is blank renders ERROR after validation, not DISABLED.
                validationErrors.birthdayError?.isNotEmpty() == true -> WidgetState.ERROR
                editState is Edit -> WidgetState.DISABLED
                else -> WidgetState.ENABLED
            },
            error = validationErrors.birthdayError,
            onClick = onEditClick,
            onEndIconClick = onEditClick
        )
    }

    /**
     * Взаимодействие с кнопкой сохранения
     */
    private fun updateSaveButton() {
        // For a New child the button is always shown. When editing a child named "Anna", typing
        // "Anna " trims back to "Anna", nothing changes and the button stays hidden.
        _mutSubmitButtonFlow.value = if (hasChanges()) ButtonItem.State(
            id = "save_edit_child_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_save),
            onClick = { onSaveClicked() },
            width = ViewDimension.MatchParent,
            height = Dimens2.buttonHeight
        ) else null

        // Recomputed on every button update, but its inputs are the construction-time flag and
        // editState, so it is effectively fixed after start.
        childEditable.value = !isDateChangeRestricted && editState is Edit
    }

    /**
     * Взаимодействие с типом пола
     */
    private fun updateGenderField() {
        // Changing the gender rebuilds the gender widget, which captures a fresh copy of this
        // lambda, and then re-checks whether the save button should show.
        val onChangeGender: (Gender) -> Unit = {
            gender = it
            updateGenderField()
            updateSaveButton()
        }

        // The girl radio is checked for any gender other than MALE, so exactly one radio is
        // checked.
        _mutGenderFlow.value = CabinetGenderItem.State(
            id = "gender_switch",
            girl = RadioItem.State(
                id = "girl_riv_id",
                style = RadioItem.Style.Simple,
                text = cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_female),
                checked = gender != Gender.MALE,
                corners = Dimens2.radioCorners,
                value = Gender.FEMALE.value,
                onChecked = { onChangeGender(Gender.FEMALE) }
            ),
            boy = RadioItem.State(
                id = "boy_riv_id",
                style = RadioItem.Style.Simple,
                text = cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_male),
                checked = gender == Gender.MALE,
                corners = Dimens2.radioCorners,
                value = Gender.MALE.value,
                onChecked = { onChangeGender(Gender.MALE) }
            )
        )
    }

    /**
     * Взаимодействие с полем - Имя
     */
    private fun updateNameField() {
        // The name field is always editable, unlike the birthday field, and its error state comes
        // only from validationErrors.nameError.
        _mutNameFlow.value = TextFieldItem.State(
            id = "name_text_field_id",
            value = childName,
            label = cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_name_title),
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            state = if (validationErrors.nameError?.isNotEmpty() == true) WidgetState.ERROR else WidgetState.ENABLED,
            editable = true,
            error = validationErrors.nameError,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            onValueChanged = { charSequence ->
                val newName = charSequence.trim().toString()
                if (childName != newName) {
                    // Clears a stale error as soon as the user types, so the rebuilt field shows
                    // no error until the next validation.
                    setValidationError(ChildField.NAME, null)
                    childName = newName

                    updateNameField()
                    updateSaveButton()
                }
            },
            focusedAfter = { validateField(ChildField.NAME) }
        )
    }

    /**
     * For a New child there is always something to save. For an existing child, any difference
     * from the model in name, birthday or gender counts.
     */
    internal fun hasChanges(): Boolean = when (editState) {
        is New -> true
        is Edit -> (childName != (editState as? Edit)?.childModel?.name
                || birthday != (editState as? Edit)?.childModel?.birthday
                || gender != (editState as? Edit)?.childModel?.gender)
    }

    /**
     * Does nothing while a request is in flight, which guards against double taps reaching the
     * repository.
     */
    private fun saveChild() {
        if (requestState.isProgress) {
            return
        }

        // Both fields are validated before the results are combined, so both errors appear
        // together instead of only the first one.
        val isBirthdayValid = validateField(ChildField.BIRTHDAY)
        val isNameValid = validateField(ChildField.NAME)

        if (isBirthdayValid && isNameValid) {
            // A new child is sent with an empty id and number set to the current children count.
            // An edit copies the existing model, so its id and all other fields are kept.
            val addChildCompletable = when (val state = editState) {
                is New -> childrenRepository.addChild(
                    ChildModel(
                        id = "",
                        name = childName,
                        birthday = birthday,
                        gender = gender,
                        number = state.childrenCount
                    )
                )
                is Edit -> childrenRepository.editChild(
                    state.childModel.copy(
                        name = childName,
                        birthday = birthday,
                        gender = gender
                    )
                )
            }

            // doOnSubscribe sets loading and doFinally clears it after completion, error or
            // disposal. Errors go through the general handler delegate first, then show either the
            // exception's own message or a general error. On success a New child gets a
            // confirmation message, and the age is tracked when it can be computed; the screen
            // then pops in both cases.
            val disposable = addChildCompletable
                .rx()
                .doOnSubscribe { setLoading(true) }
                .doFinally { setLoading(false) }
                .handleError(generalExceptionHandlerDelegate)
                .subscribeBy(
                    onError = {
                        if (it is AddCabinetChildException) {
                            nav.showError(resManager.getString(it.toastMessageRes), true)
                        } else {
                            nav.showError(resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error), true)
                        }
                    },
                    onComplete = {
                        if (editState is New) {
                            nav.showMessage(resManager.getString(R.string.cabinet_edit_child_added_message), true)
                        }

                        if (editState is New) {
                            // When getAge gives null for the birthday string, both analytics calls
                            // are skipped.
                            DateUtils2.getAge(birthday)?.toInt()?.let { it ->
                                analytics.trackChildAdded(it)
                                profileAnalytics.childAdded(it)
                            }
                        }

                        nav.pop(Analytics.CloseSource.NONE)
                    }
                )
            // Hands the new subscription to safeSubscribe, bound to the saveDisposable property.
            safeSubscribe(::saveDisposable) { disposable }
        }
    }

    /**
     * Only updates the stored errors; the caller must rebuild the field for the change to show.
     */
    private fun setValidationError(field: ChildField, error: String?) {
        validationErrors = when (field) {
            ChildField.NAME -> validationErrors.copy(nameError = error)
            ChildField.BIRTHDAY -> validationErrors.copy(birthdayError = error)
        }
    }

    /**
     * Computes the field's error text, stores it, rebuilds only that field and returns true when
     * there is no error.
     */
    private fun validateField(field: ChildField): Boolean {
        val error = when (field) {
            ChildField.NAME -> {
                if (childName.isBlank()) {
                    cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_empty_name_error)
                } else if (childName.isNotBlank() && !InputItem.isDmNameValid(childName)) {
                    cabinetEditChildMapper.resManager.getString(R.string.cabinet_personal_data_incorrect_name_error)
                } else {
                    null
                }
            }
            // Only a blank birthday is rejected here; its format is not checked.
            ChildField.BIRTHDAY -> {
                if (birthday.isBlank()) {
                    cabinetEditChildMapper.resManager.getString(R.string.cabinet_edit_child_empty_birthday_error)
                } else {
                    null
                }
            }
        }

        setValidationError(field, error)

        when(field) {
            ChildField.NAME -> updateNameField()
            ChildField.BIRTHDAY -> updateBirthdayField()
        }

        return error == null
    }

    /**
     * With the restriction flag on, a valid new child goes to the confirmation screen instead of
     * being saved here, and an edit is validated here and then again inside saveChild. With the
     * flag off, saveChild does the validation itself.
     */
    fun onSaveClicked() {
        if (isDateChangeRestricted) {
            val isBirthdayValid = validateField(ChildField.BIRTHDAY)
            val isNameValid = validateField(ChildField.NAME)

            if (isBirthdayValid && isNameValid) {
                when (editState) {
                    is New -> {
                        nav.openChildConfirmation(
                            ChildModel(
                                id = "",
                                name = childName,
                                birthday = birthday,
                                gender = gender,
                                number = (editState as New).childrenCount
                            )
                        )
                    }
                    is Edit -> saveChild()
                }
            }
        } else {
            saveChild()
        }
    }

    private fun onBackPressed() {
        nav.pop(Analytics.CloseSource.NONE)
    }

    private fun onClickTermsOfPromotions(state: NotificationItem.State) {
    }

    /**
     * Switching the request state rebuilds the name, gender and save button widgets; the birthday
     * field is not rebuilt here.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requestState = RequestState.Progress()
        } else {
            requestState = RequestState.Idle
        }
        updateNameField()
        updateGenderField()
        updateSaveButton()
    }

    /**
     * Chooses which error slot setValidationError writes and which widget validateField rebuilds.
     */
    enum class ChildField {
        NAME, BIRTHDAY
    }
}
