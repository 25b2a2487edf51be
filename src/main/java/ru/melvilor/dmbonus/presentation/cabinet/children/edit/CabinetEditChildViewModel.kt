/*
 * Runs a screen that adds a new child or edits an existing one. start reads an EditChildState
 * argument, copies an existing child's name, birthday and gender into working fields, and
 * publishes toolbar, input and button states through LiveData. Each input callback updates its
 * field and rebuilds the affected states, so the save button's state follows isUserChanged.
 * saveChild and deleteChild run repository calls wrapped by setProgress, which rebuilds the name,
 * gender and button states against requestState. On success the navigator pops with a result.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.edit

import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.LogoutInteractor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import repository.ChildrenRepository
import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper
import ru.melvilor.dmbonus.model.domain.cabinet.child.Child
import ru.melvilor.dmbonus.model.domain.cabinet.child.EditChildState
import ru.melvilor.dmbonus.model.error.AddCabinetChildException
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.applySchedulers
import util.call
import ru.melvilor.dmbonus.utils.dpToPx
import util.mainButtonType
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CabinetEditChildViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val birthdayMapper: CabinetBirthdayMapper,
    private val childrenRepository: ChildrenRepository,
    private val logoutInteractor: LogoutInteractor,
    private val childConverter: Child.Converter
) : BaseViewModel() {

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    fun getToolbarState(): LiveData<DmToolbar.ToolbarState> = _toolbarState

    /**
     * Null whenever isUserChanged is false, which only happens in Edit mode when all three fields
     * still match the stored child.
     */
    private val _saveButtonState = MutableLiveData<BigButtItem.State?>()
    fun getSaveButtonState(): LiveData<BigButtItem.State?> = _saveButtonState

    private val _genderSwitchState = MutableLiveData<InputSwitchItem.State>()
    fun getGenderSwitchState(): LiveData<InputSwitchItem.State> = _genderSwitchState

    private val _nameState = MutableLiveData<InputItem.State>()
    fun getNameState(): LiveData<InputItem.State> = _nameState

    private val _birthdayState = MutableLiveData<InputItem.State>()
    fun getBirthdayState(): LiveData<InputItem.State> = _birthdayState

    private val _isDeleteButtonVisible = MutableLiveData<Boolean>()
    fun isDeleteButtonVisible(): LiveData<Boolean> = _isDeleteButtonVisible

    /**
     * Fired through call() by handleBackPressed only when an edited child has unsaved differences.
     */
    private val _showExitDialog = MutableLiveData<Unit?>()
    fun getShowExitDialog(): LiveData<Unit?> = _showExitDialog

    /**
     * Carries the calendar to open the picker with, then goes straight back to null, so it acts as
     * a one-shot event.
     */
    private val _showBirthdayPicker = MutableLiveData<Calendar?>()
    fun getShowBirthdayPicker(): LiveData<Calendar?> = _showBirthdayPicker

    /**
     * Every state generator reads this, so it must be updated before the states are rebuilt, as
     * setProgress does.
     */
    var requestState: RequestState = RequestState.Idle
        private set
    private var state: EditChildState = EditChildState.New()

    /**
     * Working copy of the form; birthday holds the raw string from birthdayMapper.raw and is
     * parsed back with fromRaw for display.
     */
    private var name = ""
    private var birthday = ""
    private var gender: Gender = Gender.FEMALE

    /**
     * Slots handed by reference to safeSubscribe, one per operation.
     */
    private var saveDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key or a value of another type falls back to New, so the form opens empty with
        // FEMALE selected.
        state = (arguments.get("ARG_STATE") as? EditChildState) ?: EditChildState.New()
        if (state is EditChildState.Edit) {
            val child = (state as EditChildState.Edit).child
            name = child.name
            birthday = child.birthday
            gender = child.gender
        }
        // Fields are filled before the generators run because each generator reads them, and the
        // button state depends on all three.
        generateToolbarState()
        generateNameState()
        generateBirthdayState()
        generateGenderSwitchState()
        generateButtonsState()
    }

    private fun generateBirthdayState() {
        // An empty or unparsable birthday gives null here, so the text stays empty and the picker
        // opens on the current date.
        val currentDate = birthdayMapper.fromRaw(birthday)
        // Uses a ru-RU calendar when that locale is installed, otherwise the default one; the
        // locale affects fields such as the first day of the week.
        val calendar = Calendar.getInstance(Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault())
        calendar.time = currentDate ?: Date()
        // The field is disabled with TYPE_NULL, so it can't be typed into; onClick is the only way
        // to change the date, and it is ignored while a request runs.
        _birthdayState.value = InputItem.State(
            text = currentDate?.let { birthdayMapper.formatted(it) } ?: "",
            isEnabled = false,
            headText = app.getString(R.string.cabinet_edit_child_birthday_title),
            paddingRight = dpToPx(16f),
            paddingLeft = InputItem.PADD_40_ICON,
            inputType = InputType.TYPE_NULL,
            onClick = {
                if (!requestState.isProgress()) {
                    // One-shot event: reset right after delivering the calendar
                    _showBirthdayPicker.value = calendar
                    _showBirthdayPicker.value = null
                }
            }
        )
    }

    private fun generateButtonsState() {
        generateSaveButtonState()
        generateDeleteButtonState()
    }

    private fun generateDeleteButtonState() {
        // Deleting only makes sense for a stored child, so New mode never shows the button.
        _isDeleteButtonVisible.value = state is EditChildState.Edit
    }

    private fun generateGenderSwitchState() {
        // The left variant is FEMALE, so isSelectedLeft is true exactly for FEMALE; in
        // onVariantChanged any id other than MALE's maps to FEMALE.
        _genderSwitchState.value = InputSwitchItem.State(
            id = "gender_switch",
            leftVariant = InputVariant(Gender.FEMALE.value, R.string.cabinet_edit_child_female),
            rightVariant = InputVariant(Gender.MALE.value, R.string.cabinet_edit_child_male),
            isEnabled = !requestState.isProgress(),
            isSelectedLeft = gender == Gender.FEMALE,
            size = InputSwitchItem.Size.BIG,
            onVariantChanged = {
                gender = if (it.id == Gender.MALE.value) Gender.MALE else Gender.FEMALE
                generateButtonsState()
            }
        )
    }

    private fun generateNameState() {
        _nameState.value = InputItem.State(
            text = name,
            headText = app.getString(R.string.cabinet_edit_child_name_title),
            isFirstTextFocused = state is EditChildState.New,
            isEnabled = !requestState.isProgress(),
            paddingRight = dpToPx(16f),
            paddingLeft = InputItem.PADD_40_ICON,
            isClearVisible = name.isNotEmpty(),
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            onTextChanged = { _, _, text ->
                val correctedName = text.trim()
                if (name != correctedName) {
                    name = correctedName
                    // Republishing keeps the clear icon in step with whether the name is empty.
                    generateNameState()
                    generateButtonsState()
                }
            }
        )
    }

    private fun generateSaveButtonState() {
        // In New mode this is always true, so the save button state is always built for a new
        // child.
        val parameters = if (isUserChanged()) {
            BigButtItem.State(
                type = mainButtonType,
                text = app.getString(R.string.cabinet_edit_child_save),
                textSize = 20f,
                progressColor = if (requestState.isProgress()) BigButtItem.WHITE_COLOR else null,
                onClick = {
                    saveChild()
                }
            )
        } else {
            null
        }

        _saveButtonState.value = parameters
    }

    private fun generateToolbarState() {
        _toolbarState.value = DmToolbar.ToolbarState(
            title = app.getString(R.string.cabinet_edit_child_title),
            leftIcon = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            onLeftIconClick = {
                handleBackPressed()
            },
            type = DmToolbar.Type.CART_CENTER
        )
    }

    /**
     * All three fields must match the stored child for the form to count as unchanged; a new child
     * always counts as changed.
     */
    private fun isUserChanged(): Boolean {
        return when (state) {
            is EditChildState.Edit -> {
                val child = (state as EditChildState.Edit).child
                !(name == child.name && birthday == child.birthday && gender == child.gender)
            }
            is EditChildState.New -> true
        }
    }

    /**
     * The birthday and toolbar states are not rebuilt here; the birthday click checks requestState
     * at the moment it is clicked instead.
     */
    private fun setProgress(inProgress: Boolean) {
        requestState = if (inProgress) RequestState.Progress() else RequestState.Idle
        generateNameState()
        generateGenderSwitchState()
        generateButtonsState()
    }

    private fun showGeneralError() {
        nav.showError(app.getString(R.string.general_error), true)
    }

    /**
     * Checks run in order and only the first failure is reported; for example, a blank name and a
     * blank birthday together show only the empty-name error.
     */
    private fun validateData(): Boolean {
        val errorMessage = when {
            name.isBlank() ->
                R.string.cabinet_edit_child_empty_name_error
            !InputItem.isDmNameValid(name) ->
                R.string.cabinet_personal_data_incorrect_name_error
            birthday.isBlank() ->
                R.string.cabinet_edit_child_empty_birthday_error
            else -> null
        }
        // Shows the chosen message and returns false; when no check failed, the elvis operator
        // yields true.
        return errorMessage?.let {
            nav.showError(app.getString(it), true)
            false
        } ?: true
    }

    fun saveChild() {
        // Ignores taps while a request runs and stops before any repository call when validation
        // fails.
        if (requestState.isProgress() || !validateData()) return
        // The state is bound to a local value so that both branches get a smart cast.
        val disposable = when (val currentState = state) {
            is EditChildState.New -> {
                val child = childConverter.new(name, birthday, gender, currentState.childrenCount)
                childrenRepository.add(child)
            }
            is EditChildState.Edit -> {
                // copy keeps every other field of the stored child, such as its id, and replaces
                // only the three edited ones.
                val child = currentState.child.copy(name = name,
                    birthday = birthday,
                    gender = gender)
                childrenRepository.update(child)
            }
        }.applySchedulers()
            .doOnSubscribe { setProgress(true) }
            .doFinally { setProgress(false) }
            .handleCabinetAuth(nav, logoutInteractor)
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is AddCabinetChildException -> {
                            nav.showError(app.getString(error.toastMessageRes), true)
                        }
                        else -> {
                            showGeneralError()
                        }
                    }
                },
                onComplete = {
                    if (state is EditChildState.New) {
                        nav.showSuccess(app.getString(R.string.cabinet_edit_child_added_message), true)
                    }
                    nav.popWithResult()
                }
            )

        // The chain above is already subscribed, so the lambda only hands the existing disposable
        // to safeSubscribe.
        safeSubscribe(::saveDisposable) { disposable }
    }

    fun deleteChild() {
        if (requestState.isProgress()) return
        // In New mode there is nothing to delete, so the call returns without doing anything.
        val currentState = state as? EditChildState.Edit ?: return
        val child = currentState.child
        safeSubscribe(::deleteDisposable) {
            childrenRepository.delete(child.id)
                .applySchedulers()
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe { setProgress(true) }
                .doFinally { setProgress(false) }
                .subscribeBy(
                    onError = {
                        showGeneralError()
                    },
                    onComplete = {
                        nav.popWithResult()
                    }
                )
        }
    }

    /**
     * month follows Calendar's zero-based numbering, so 0 means January. The time of day keeps the
     * values getInstance filled in.
     */
    fun setBirthday(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance(Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault())
        cal.set(year, month, dayOfMonth)
        birthday = birthdayMapper.raw(cal.time)
        generateBirthdayState()
        // Buttons are rebuilt so the save state reflects whether the new date differs from the
        // stored one.
        generateButtonsState()
    }

    /**
     * Leaves without checking for changes, unlike handleBackPressed.
     */
    fun pop() {
        nav.pop()
    }

    /**
     * Only an edited child with differences asks for confirmation; in New mode the screen closes
     * at once, even if the user has typed data.
     */
    fun handleBackPressed() {
        when (state) {
            is EditChildState.Edit -> {
                if (isUserChanged()) {
                    _showExitDialog.call()
                } else {
                    nav.pop()
                }
            }
            else -> nav.pop()
        }
    }
}
