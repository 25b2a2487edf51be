/*
 * Drives a screen for creating, editing and deleting a pet profile, turning a PetModel plus
 * server-supplied field definitions into a list of recycler item states. Loading runs as one chain
 * of suspend calls: loadPet, then loadBirthdays, then loadFields, then loadFood, and finally a
 * callback that calls showPet; for a new pet the chain starts at loadFields once a type is chosen.
 * Every edit produces a copied PetModel that goes through submitModel, which stores it, recomputes
 * hasChanges against initialModel and rebuilds all items and button states from the shared model,
 * validator, loadingState, fieldsList and foodList. Selector and confirmation screens return their
 * results through Exchanger keys observed just before navigation, and onCleared removes those
 * keys. Saving first validates the required fields, may ask for birthday confirmation, and then
 * creates or updates the pet, refreshes the pet list and pops the screen.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

import android.net.Uri
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateMapper
import ru.melvilor.dmbonus.domain.media.MediaInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.feature.mediachooser.api.MediaChooserDelegate
import ru.melvilor.dmbonus.feature.mediachooser.delegate.MediaChooserDelegateImpl
import ru.melvilor.dmbonus.feature.mediachooser.model.MediaChooserResult
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.datepicker.DatePickerArgs
import ru.melvilor.dmbonus.nav.model.mediachooser.MediaChooserArguments
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.nav.model.petprofile.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.domain.auth.GetByIdPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.auth.SetCreatePetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.auth.SetDeletePetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.auth.SetPutPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.birthday.GetBirthdayPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.field.GetFieldsPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.food.GetFoodPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.mappers.PetProfileMapper
import ru.melvilor.dmbonus.petprofile.mappers.PetsEditorMapper
import ru.melvilor.dmbonus.petprofile.models.PetModel
import ru.melvilor.dmbonus.petprofile.models.PetSex
import ru.melvilor.dmbonus.petprofile.models.PhotoHintState
import ru.melvilor.dmbonus.petprofile.models.breed.BreedPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.field.FieldCode
import ru.melvilor.dmbonus.petprofile.models.field.FieldsPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.food.FoodPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.home.HomesPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.photo.PetPhoto
import ru.melvilor.dmbonus.petprofile.models.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItem
import ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItem
import ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.deleteButtonPadding
import ru.melvilor.dmbonus.utils.domain.FileHelper
import ru.melvilor.dmbonus.utils.editorButtonPadding
import ru.melvilor.dmbonus.utils.radioItemPadding
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.saveButtonPadding
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * Because it is also the PetsEditorMapper.Provider, the built item states call back into the
 * overridden handlers below. Every user action ends in submitModel, so the UI always reflects the
 * latest model and flags.
 */
class PetsEditorViewModel(
    mediaChooserDelegate: MediaChooserDelegateImpl,
    private val setCreatePetProfileUseCase: SetCreatePetProfileUseCase,
    private val setPutPetProfileUseCase: SetPutPetProfileUseCase,
    private val setDeletePetProfileUseCase: SetDeletePetProfileUseCase,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val getByIdPetProfileUseCase: GetByIdPetProfileUseCase,
    private val getFieldsPetProfileUseCase: GetFieldsPetProfileUseCase,
    private val getFoodPetProfileUseCase: GetFoodPetProfileUseCase,
    private val getBirthdayPetProfileUseCase: GetBirthdayPetProfileUseCase,
    private val mediaInteractor: MediaInteractor,
    private val petsBirthdayMapper: PetProfileMapper,
    private val fileHelper: FileHelper,
    private val mapper: PetsEditorMapper,
    private val birthdayMapper: BirthdayDateMapper,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val feature: FeatureFlags,
    stateHandle: SavedStateHandle
) : BaseViewModel(), MediaChooserDelegate.Provider, PetsEditorMapper.Provider {

    /**
     * Kept as the interface type. onCleared casts it back to MediaChooserDelegateImpl, which
     * always succeeds because the constructor only accepts that class.
     */
    private val mediaChooserDelegate: MediaChooserDelegate = mediaChooserDelegate

    /**
     * Read from the "EDITOR" key. A New value means create mode and an Edit value means the pet
     * with petId is loaded. A null value makes fetchData show the load error straight away.
     */
    private val petEditorArgs = stateHandle.get<PetEditorArgs>("EDITOR")
    /**
     * Updated only by submitModel, as value != initialModel. onBackPressed uses it to decide
     * whether leaving needs a confirmation.
     */
    private var hasChanges: Boolean = false

    // Internal data
    private var initialModel: PetModel? = null
    /**
     * The working copy that every handler copies and passes to submitModel. While it is null, most
     * handlers return without doing anything.
     */
    private var model: PetModel? = null
    /**
     * Holds the current loading coroutine so that a new fetch or a new type selection can cancel
     * one still in progress.
     */
    private var loadJob: Job? = null
    /**
     * Field definitions for the current pet type. They decide both which items are shown, and in
     * what order, and which fields are required when saving.
     */
    private var fieldsList: List<FieldsPetProfileModel.FieldModel> = emptyList()
    /**
     * All food options for the type. The pet's own selection lives in model.foods and is matched
     * against these by code.
     */
    private var foodList: List<FoodPetProfileModel.FoodModel> = emptyList()
    /**
     * Error flags from the last validation. submitModel reads them to show error texts;
     * onChangeName and onClickDayCalendar update single flags.
     */
    private var validator = PetsEditorMapper.Validator()
    /**
     * Flags for the photo upload, save and delete progress. Each coroutine sets its own flag, and
     * a success or save error resets all of them to false.
     */
    private var loadingState = PetsEditorMapper.LoadingState(false, false, false)

    /**
     * True only when the birthday list loaded with the BonusPetProfile flag contains this pet's
     * id. onPhotoExpanded needs it before it shows the photo hint.
     */
    private var petExists: Boolean = false

    // UI state
    private val itemsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val items: StateFlow<List<RecyclerItem>> = itemsState.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    /**
     * The standalone save button, shown outside the list. submitModel sets it to null to hide the
     * button.
     */
    val saveButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val saveButtonFlow: StateFlow<ButtonItem.State?> = saveButtonState.asStateFlow()

    /**
     * The standalone delete button. It is used only for pets whose type is not "other", since
     * those get their buttons inside the list instead.
     */
    val deleteButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val deleteButtonFlow: StateFlow<ButtonItem.State?> = deleteButtonState.asStateFlow()

    /**
     * Set to START and then straight back to NONE, so it acts as a one-shot signal to show the
     * photo hint.
     */
    val photoState = MutableStateFlow(PhotoHintState.NONE)
    val photoStateFlow: StateFlow<PhotoHintState> = photoState.asStateFlow()

    private val appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarStateFlow: StateFlow<AppBarItem.State?> = appBarState.asStateFlow()

    /**
     * Set by submitModel to whether the current type isOther().
     */
    private val breedEnabledState = MutableStateFlow<Boolean?>(null)
    val breedEnabledFlow: StateFlow<Boolean?> = breedEnabledState.asStateFlow()

    /**
     * Set to true and then straight back to false by pulseClick on each user click.
     */
    val clickPulse = MutableStateFlow(false)
    val clickPulseFlow: StateFlow<Boolean> = clickPulse.asStateFlow()

    /**
     * Holds the list index of the first invalid field. onClickSave sets it and then clears it to
     * null right after, so it acts as a scroll request rather than lasting state.
     */
    private val errorPositionState = MutableStateFlow<Int?>(null)
    val errorPositionFlow: StateFlow<Int?> = errorPositionState.asStateFlow()

    /**
     * Not read or written by any code in this class.
     */
    var isPhotoExpanded: Boolean = false

    // Result of the pet type, breed and home selectors
    private val selectionObserver: Observer<Any?> by lazy {
        // Shared by the "PET_TYPE", "PET_BREED" and "PET_HOMES" keys, so it dispatches on the
        // result's class. A new type restarts the field loading, while a breed or home is copied
        // into the model. Any other value is ignored.
        Observer<Any?> { result ->
            when (result) {
                is TypesPetProfileModel.TypeModel -> onPetTypeSelected(result)
                is BreedPetProfileModel.BreedModel -> submitModel(model?.copy(breed = result))
                is HomesPetProfileModel.HomeModel -> submitModel(model?.copy(home = result))
            }
        }
    }

    // Result of the birthday confirmation screen
    private val saveObserver: Observer<Any?> by lazy {
        // Registered under "SAVE" before the birthday confirmation screen opens. Whatever value
        // comes back triggers save(), skipping validation and the confirmation step.
        Observer<Any?> { save() }
    }

    /**
     * Runs at construction time: it links the media chooser back to this class, listens for the
     * option picked in the chooser, and starts loading straight away.
     */
    init {
        mediaChooserDelegate.provider = this
        mediaChooserDelegate.exchanger.observe("SELECTION_OPTION", mediaChooserDelegate.selectionObserver)
        fetchData()
    }

    /**
     * Gives petExists its value before the fields load. When the BonusPetProfile flag is off,
     * petExists keeps its previous value and loading goes straight on to the fields.
     */
    private suspend fun loadBirthdays(typeId: String, petId: String, onLoaded: () -> Unit) {
        if (!feature.isEnabled(FeatureFlag.BonusPetProfile)) {
            loadFields(typeId, onLoaded)
            return
        }
        // Passing true to getBirthdayPetProfileUseCase is kept exactly as it is. On failure both
        // onFailure handlers run in turn: the general handler gets the exception, and then the
        // retryable load error is shown.
        runCatching { getBirthdayPetProfileUseCase.invoke(true) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess { list ->
                petExists = petsBirthdayMapper.mapBirthdays(list).any { it.petId == petId }
                loadFields(typeId, onLoaded)
            }
            .onFailure {
                showLoadError(::fetchData)
            }
    }

    /**
     * Runs inside the coroutine started by save(). It sends the mapped request and, on success,
     * resets the loading flags, shows a success message and closes the screen.
     */
    private suspend fun createPet(pet: PetModel) {
        runCatching { setCreatePetProfileUseCase.invoke(mapper.mapToRequest(pet)) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess {
                // true is sent for a newly created pet, while updates and deletes send false on
                // the same key.
                exchanger.send("REFRESH_PET_LIST", true)
                loadingState = PetsEditorMapper.LoadingState(false, false, false)
                submitModel(pet)
                nav.showSuccess(resManager.getString(R.string.pets_editor_is_save), true)
                val petTypeEngId = pet.type.id
                // The save event goes to analytics only when the arguments carry a petProfileType.
                val cabinetSource = petEditorArgs?.petProfileType
                if (cabinetSource != null) {
                    analytics.trackPetProfileSave(cabinetSource.value, petTypeEngId)
                }
                nav.pop()
            }
            .onFailure {
                // A failure first reaches the general exception handler above, and then
                // onSaveError clears the save spinner and shows the generic error.
                onSaveError(pet)
            }
    }

    /**
     * Works like createPet, but calls the put use case with the pet id and shows no success
     * message before popping.
     */
    private suspend fun updatePet(pet: PetModel) {
        runCatching { setPutPetProfileUseCase.invoke(pet.id, mapper.mapToRequest(pet)) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess {
                exchanger.send("REFRESH_PET_LIST", false)
                loadingState = PetsEditorMapper.LoadingState(false, false, false)
                submitModel(pet)
                val petTypeEngId = pet.type.id
                val cabinetSource = petEditorArgs?.petProfileType
                if (cabinetSource != null) {
                    analytics.trackPetProfileSave(cabinetSource.value, petTypeEngId)
                }
                nav.pop()
            }
            .onFailure {
                onSaveError(pet)
            }
    }

    /**
     * Builds the title from this order of checks: create mode always uses the generic editor
     * title; a pet of type "other" shows its name, or the type name if the name is empty; other
     * pets show their name, or else the breed name, or else the type name. For example, an unnamed
     * pet with breed "Beagle" is titled "Beagle".
     */
    private fun updateAppBar(pet: PetModel) {
        val name = pet.name
        val breedName = pet.breed.name
        val type = pet.type
        val typeName = type.name
        val isNew = petEditorArgs is PetEditorArgs.New
        val isOther = type.isOther()
        val onBackClick: () -> Unit = { onBackPressed() }
        val title = when {
            isNew -> mapper.resManager.getString(R.string.pets_editor_title)
            isOther -> name.ifEmpty { typeName }
            name.isEmpty() -> breedName.ifEmpty { typeName }
            else -> name
        }
        appBarState.value = AppBarItem.State.Icons(
            AppBarItem.AppBarConfig(title = title),
            AppBarItem.ButtonIconConfig(UikitR.drawable.ic_24_arrow_long_left, onClick = onBackClick)
        )
    }

    override fun onSwitchCheckedChange(state: SwitcherItem.State) {
        pulseClick()
        submitModel(model?.copy(isCastrated = state.isChecked))
    }

    /**
     * DELETE_PHOTO is offered only when the model already has a photo, so a pet without a photo
     * sees just the camera and gallery options.
     */
    override fun onClickPhotoAction() {
        val openGroupType = mutableListOf(
            MediaChooserOption.CAMERA,
            MediaChooserOption.GALLERY_PHOTO
        )
        if (model?.photo != null) {
            openGroupType.add(MediaChooserOption.DELETE_PHOTO)
        }
        val mediaOptionsChooserArgs = MediaChooserArguments(
            resManager.getString(R.string.pets_editor_photo_chooser),
            openGroupType
        )
        nav.openMediaChooser(mediaOptionsChooserArgs)
    }

    /**
     * Validates before saving. Each field's isRequired flag is collected by its code, and each
     * required field is checked for an empty value. isConfirmed set to true skips the birthday
     * confirmation.
     */
    override fun onClickSave(isConfirmed: Boolean) {
        pulseClick()
        val initial = initialModel ?: return
        val current = model ?: return
        var isBirthdayRequired = false
        var isTypeRequired = false
        var isHomeRequired = false
        var isBreedRequired = false
        var isNameRequired = false
        // Codes missing from fieldsList keep their flag false, so those fields are never reported
        // as empty. The name is still passed to validateName with required set to false.
        for (field in fieldsList) {
            val isRequired = field.isRequired
            when (field.code) {
                FieldCode.TYPE -> isTypeRequired = isRequired
                FieldCode.HOME -> isHomeRequired = isRequired
                FieldCode.NAME -> isNameRequired = isRequired
                FieldCode.BIRTHDAY -> isBirthdayRequired = isRequired
                FieldCode.BREED -> isBreedRequired = isRequired
                else -> Unit
            }
        }
        val birthday = current.birthday
        val isBirthdayEmpty = isBirthdayRequired && birthday.isEmpty()
        // Emptiness is measured by equality with each model's EMPTY constant, not by a blank name.
        val isTypeEmpty = isTypeRequired && current.type == TypesPetProfileModel.TypeModel.EMPTY
        val isHomeEmpty = isHomeRequired && current.home == HomesPetProfileModel.HomeModel.EMPTY
        val isBreedEmpty = isBreedRequired && current.breed == BreedPetProfileModel.BreedModel.EMPTY
        val nameError = mapper.validateName(current.name, isNameRequired)
        validator = PetsEditorMapper.Validator(isBirthdayEmpty, isTypeEmpty, nameError, isBreedEmpty, isHomeEmpty)
        // Any error stores the new validator, asks the list to scroll and re-renders with error
        // texts, then stops without saving.
        if (isBirthdayEmpty || isTypeEmpty || isHomeEmpty || isBreedEmpty || nameError != null) {
            // Scroll to the first field with an error
            val list = items.value
            val currentValidator = validator
            // The when returns the first true flag in this order: type, birthday, name, breed,
            // home. So the scroll target follows that priority rather than screen order. For
            // example, if both the name and the breed are empty, the name field is the one found.
            val index = list.indexOfFirst { item ->
                when {
                    currentValidator.isTypeEmpty -> item.provideId() == "pet_type_id"
                    currentValidator.isBirthdayEmpty -> item.provideId() == "birthday_pet_text_field_id"
                    currentValidator.nameError != null -> item.provideId() == "name_pet_text_field_id"
                    currentValidator.isBreedEmpty -> item.provideId() == "pet_breed_id"
                    currentValidator.isHomeEmpty -> item.provideId() == "pet_lives_id"
                    else -> false
                }
            }
            // indexOfFirst returns -1 when the item is not in the list, and that becomes null, so
            // no scroll happens.
            errorPositionState.value = if (index == -1) null else index
            errorPositionState.value = null
            submitModel(current)
            return
        }
        if (isConfirmed) {
            save()
        } else if (initial.birthday.isEmpty() && birthday.isNotEmpty()) {
            exchanger.observe("SAVE", saveObserver)
            nav.openBirthdayConfirmation(birthday, BirthdayRecipient.PETS)
        } else {
            save()
        }
    }

    override fun onClickPetTypeSelector(state: SelectItem.State) {
        pulseClick()
        // The observer is registered before navigation so the selected type is received when it
        // comes back on the "PET_TYPE" key.
        exchanger.observe("PET_TYPE", selectionObserver)
        nav.openPetTypeSelector()
    }

    /**
     * Non-null args open the date picker directly. Null args open the birthday confirmation screen
     * with no date, and its "SAVE" result goes to saveObserver.
     */
    override fun onClickShowCalendar(args: DatePickerArgs?) {
        pulseClick()
        if (args != null) {
            nav.openDatePicker(args)
        } else {
            exchanger.observe("SAVE", saveObserver)
            nav.openBirthdayConfirmation(null, BirthdayRecipient.PETS)
        }
    }

    /**
     * The keyboard's Done action goes through the same validation path as the save button.
     */
    override fun onClickEnter() {
        pulseClick()
        onClickSave(false)
    }

    override fun onError(message: String): Unit {
        nav.showError(message, true)
        return Unit
    }

    override fun onClickDelete() {
        pulseClick()
        // Deletion runs only after the positive button is pressed; cancelling leaves the model as
        // it is.
        nav.showDialog(
            message = resManager.getString(R.string.pets_editor_delete_message),
            positiveText = resManager.getString(R.string.pets_editor_delete_btn),
            negativeText = resManager.getString(R.string.pets_editor_cancel),
            onPositiveClick = ::fetchDelete
        )
    }

    override fun onClickBreedSelector(state: SelectItem.State) {
        pulseClick()
        // The breed selector needs the current type's id and its isOther flag, so nothing opens
        // before a model exists.
        val petType = model?.type ?: return
        exchanger.observe("PET_BREED", selectionObserver)
        val isOther = petType.isOther()
        val typeId = petType.id
        nav.openPetBreedSelector(typeId, isOther)
    }

    override fun onPhotoExpanded(isExpanded: Boolean) {
        // The hint is shown only when the photo is expanded, the pet was found in the birthday
        // list and the PhotoPetProfile flag is on. In every other case the state stays NONE.
        if (isExpanded && petExists && feature.isEnabled(FeatureFlag.PhotoPetProfile)) {
            photoState.value = PhotoHintState.START
            photoState.value = PhotoHintState.NONE
        } else {
            photoState.value = PhotoHintState.NONE
        }
    }

    /**
     * Receives the date picked in the calendar. The month is passed unchanged to Calendar.set, so
     * it follows Calendar's zero-based months.
     */
    override fun onClickDayCalendar(year: Int, month: Int, day: Int) {
        val ruRuLocale = Locale("ru", "RU")
        // Uses the ru-RU locale if the device offers it, and otherwise the default locale.
        val rusLocale = Locale.getAvailableLocales()
            .firstOrNull { it == ruRuLocale } ?: Locale.getDefault()
        val calendar = Calendar.getInstance(rusLocale)
        calendar.set(year, month, day)
        // The date is stored in the server format. submitModel later parses it back and shows it
        // in the display format.
        val formattedDate = birthdayMapper.serverDateFormat.format(calendar.time)
        // Clears the birthday error once a non-empty date has been formatted.
        validator = validator.copy(isBirthdayEmpty = formattedDate.isEmpty())
        submitModel(model?.copy(birthday = formattedDate))
    }

    override fun onLoadImageFailure() {
        nav.showError(resManager.getString(R.string.error_button_text), true)
    }

    override fun onDeletePhoto(): Unit {
        submitModel(model?.copy(photo = null))
        return Unit
    }

    /**
     * Toggles one food by its code. For example, with foods [A, B], tapping B gives [A] and
     * tapping C gives [A, C].
     */
    override fun onClickRation(state: TagItem.State) {
        pulseClick()
        // Tags whose data is not a FoodModel are ignored.
        val selected = state.data as? FoodPetProfileModel.FoodModel ?: return
        val current = model ?: return
        val res = current.foods.toMutableList()
        val index = res.indexOfFirst { it.code == selected.code }
        if (index != -1) {
            res.removeAt(index)
        } else {
            res.add(selected)
        }
        submitModel(current.copy(foods = res))
    }

    override fun onPhotosSelected(uris: List<Uri>) {
    }

    /**
     * Entry point for loading and also the retry action behind every load error. It shows progress
     * first, and create mode goes straight to type selection.
     */
    fun fetchData() {
        requestState.value = RequestState.Progress()
        val args = petEditorArgs
        if (args == null) {
            showLoadError(::fetchData)
            return
        }
        if (args is PetEditorArgs.New) {
            petExists = false
            onPetTypeSelected(args.type)
        } else if (args is PetEditorArgs.Edit) {
            // The edit chain ends by showing initialModel as it was set by loadPet.
            val onLoaded: () -> Unit = { initialModel?.let { showPet(it) } }
            // Cancels a load that is still running so that two chains cannot write to the shared
            // lists at the same time.
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                loadPet(args.petId, onLoaded)
            }
        }
    }

    /**
     * First step of the edit chain. initialModel is set before the rest of the chain runs, so
     * later steps and showPet can read it.
     */
    private suspend fun loadPet(petId: String, onLoaded: () -> Unit) {
        runCatching { getByIdPetProfileUseCase.invoke(petId) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess { pet ->
                initialModel = pet
                loadBirthdays(pet.type.id, pet.id, onLoaded)
            }
            .onFailure {
                showLoadError(::fetchData)
            }
    }

    /**
     * Resets the baseline for hasChanges to this pet. When the same object is then submitted,
     * hasChanges becomes false.
     */
    private fun showPet(pet: PetModel) {
        initialModel = pet
        updateAppBar(pet)
        submitModel(pet)
    }

    override fun onClickGender(state: RadioItem.State) {
        pulseClick()
        // The radio's data must be a PetSex; any other data is ignored.
        val gender = state.data as? PetSex ?: return
        submitModel(model?.copy(gender = gender))
    }

    /**
     * Loads the field definitions for the type and then the food options. An empty result counts
     * as a failure and shows the retryable load error.
     */
    private suspend fun loadFields(typeId: String, onLoaded: () -> Unit) {
        runCatching { getFieldsPetProfileUseCase.invoke(typeId) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess { result ->
                if (result.isEmpty()) {
                    showLoadError(::fetchData)
                    // This returns only from the onSuccess lambda, so the chained onFailure
                    // handlers still run normally and do nothing, because the result was a
                    // success.
                    return
                }
                fieldsList = result
                loadFood(typeId, onLoaded)
            }
            .onFailure {
                showLoadError(::fetchData)
            }
    }

    /**
     * Re-validates on every keystroke with required set to false, so typing is checked for the
     * other name errors without the required check that onClickSave applies.
     */
    override fun onChangeName(name: String) {
        validator = validator.copy(nameError = mapper.validateName(name, false))
        submitModel(model?.copy(name = name))
    }

    /**
     * Last step of both loading chains. Storing foodList before onLoaded runs makes sure the
     * ration tags are built from the new options.
     */
    private suspend fun loadFood(typeId: String, onLoaded: () -> Unit) {
        runCatching { getFoodPetProfileUseCase.invoke(typeId) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess { food ->
                foodList = food
                onLoaded()
            }
            .onFailure {
                showLoadError(::fetchData)
            }
    }

    /**
     * Also reached from the birthday confirmation result without validation. It does nothing while
     * a save is running, while a photo is uploading with the PhotoPetProfile flag on, or when
     * there is no model.
     */
    fun save() {
        if (feature.isEnabled(FeatureFlag.PhotoPetProfile) && loadingState.isPhotoLoading) return
        if (loadingState.isSaveLoading) return
        val currentModel = model ?: return
        // Setting the save flag and re-rendering before launching shows the spinner and blocks
        // repeat saves until create or update finishes.
        loadingState = loadingState.copy(isSaveLoading = true, isDeleteLoading = false)
        submitModel(currentModel)
        viewModelScope.launch {
            // The choice between create and update depends only on the arguments: New creates, and
            // every other value updates using pet.id.
            if (petEditorArgs is PetEditorArgs.New) {
                createPet(currentModel)
            } else {
                updatePet(currentModel)
            }
        }
    }

    /**
     * Called from the dialog's positive button. It re-renders with the delete flag on, calls the
     * delete use case, and on success refreshes the list and pops the screen.
     */
    private fun fetchDelete() {
        val currentModel = model ?: return
        loadingState = loadingState.copy(isDeleteLoading = true)
        submitModel(currentModel)
        viewModelScope.launch {
            runCatching { setDeletePetProfileUseCase.invoke(currentModel.id) }
                .onFailure {
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
                }
                .onSuccess {
                    exchanger.send("REFRESH_PET_LIST", false)
                    nav.pop()
                }
                .onFailure {
                    // A delete failure reuses the save error path, which clears all loading flags
                    // and shows the generic error.
                    onSaveError(currentModel)
                }
        }
    }

    fun pulseClick() {
        clickPulse.value = true
        clickPulse.value = false
    }

    /**
     * Removes every Exchanger key this class may have observed and detaches the media chooser, so
     * no callback reaches this class after it is cleared.
     */
    override fun onCleared() {
        exchanger.remove("PET_TYPE")
        exchanger.remove("PET_BREED")
        exchanger.remove("PET_HOMES")
        exchanger.remove("SAVE")
        val delegate = mediaChooserDelegate as MediaChooserDelegateImpl
        delegate.provider = null
        for (handler in delegate.handlers) {
            handler.release()
        }
        delegate.exchanger.remove("SELECTION_OPTION")
        super.onCleared()
    }

    /**
     * The camera result already carries both the display uri and the file, so the upload starts
     * directly.
     */
    override fun onPhotoTaken(result: MediaChooserResult): Unit {
        viewModelScope.launch {
            uploadPhoto(result.uri, result.file)
        }
        return Unit
    }

    /**
     * Create mode always asks before leaving. Edit mode asks only when hasChanges is true, and
     * otherwise pops straight away.
     */
    fun onBackPressed() {
        pulseClick()
        when {
            petEditorArgs is PetEditorArgs.New -> {
                showConfirmDialog(R.string.pets_editor_save_back_pressed_message)
            }

            hasChanges -> {
                showConfirmDialog(R.string.pets_editor_change_back_pressed_message)
            }

            else -> {
                nav.pop()
            }
        }
    }

    /**
     * Restarts the field loading for the selected type after a 300 ms delay. A newer call cancels
     * a pending one, so only the latest type is loaded. The chain then shows a fresh PetModel with
     * only the type set.
     */
    fun onPetTypeSelected(type: TypesPetProfileModel.TypeModel) {
        requestState.value = RequestState.Progress()
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(300L)
            // This path skips loadBirthdays, so petExists is not recomputed here.
            loadFields(type.id) { showPet(PetModel(type = type)) }
        }
    }

    /**
     * Only the first picked uri is used. It is copied into a new file from fileHelper, and the
     * upload starts only when getUriForFile returns a non-null uri for that file. An empty list
     * shows the generic error instead.
     */
    override fun onPhotoPicked(uris: List<Uri>): Unit {
        val uri = uris.firstOrNull()
        if (uri != null) {
            val destination = fileHelper.createFile()
            val path = fileHelper.getUriForFile(destination)
            fileHelper.copy(uri, destination)
            if (path != null) {
                viewModelScope.launch {
                    // The picked uri is kept for the local preview, while the copied file is what
                    // gets uploaded.
                    uploadPhoto(uri, destination)
                }
            }
        } else {
            nav.showError(resManager.getString(R.string.error_button_text), true)
        }
        return Unit
    }

    /**
     * Shows the photo spinner during the upload. On success it stores both the local uri and the
     * returned url; on failure it clears the spinner and shows the image error.
     */
    private suspend fun uploadPhoto(uri: Uri, imageFile: File) {
        loadingState = loadingState.copy(isPhotoLoading = true)
        submitModel(model)
        runCatching { mediaInteractor.uploadImage(imageFile) }
            .onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            }
            .onSuccess { url ->
                loadingState = loadingState.copy(isPhotoLoading = false)
                // The model is read again after the upload, so edits made while it was running are
                // kept.
                submitModel(model?.copy(photo = PetPhoto(uri = uri, url = url)))
            }
            .onFailure {
                loadingState = loadingState.copy(isPhotoLoading = false)
                submitModel(model)
                onLoadImageFailure()
            }
    }

    /**
     * Not shown while a save or delete is running. The positive button goes through
     * onClickSave(false), so validation still applies, and the negative button pops without
     * saving.
     */
    private fun showConfirmDialog(@StringRes messageResId: Int) {
        val loading = loadingState
        if (!loading.isDeleteLoading && !loading.isSaveLoading) {
            nav.showDialog(
                message = resManager.getString(messageResId),
                positiveText = resManager.getString(R.string.pets_editor_yes),
                negativeText = resManager.getString(R.string.pets_editor_no),
                onNegativeClick = nav::pop,
                onPositiveClick = { onClickSave(false) }
            )
        }
    }

    /**
     * The retry passed in is always ::fetchData, so a retry restarts the whole loading chain.
     */
    private fun showLoadError(retry: () -> Unit) {
        requestState.value = RequestState.Error(errorListener = retry)
    }

    /**
     * Clears every loading flag, not only the save flag, and re-renders the given pet before
     * showing the generic error.
     */
    private fun onSaveError(pet: PetModel) {
        loadingState = PetsEditorMapper.LoadingState(false, false, false)
        submitModel(pet)
        nav.showError(resManager.getString(R.string.error_button_text), true)
    }

    // Rebuilds the editor items and buttons for the given pet
    private fun submitModel(value: PetModel?) {
        // A null value is ignored, so the model, hasChanges and the items all stay as they were.
        if (value == null) return
        this.hasChanges = value != initialModel
        model = value
        val type = value.type
        breedEnabledState.value = type.isOther()
        val hasChanges = this.hasChanges
        val loading = loadingState
        val foods = foodList
        val fields = fieldsList
        val currentValidator = validator
        // An empty string when there is no initialModel. The birthday field and the warning text
        // compare it with the current birthday.
        val fetchBirthday = initialModel?.birthday ?: ""
        val isNew = petEditorArgs is PetEditorArgs.New
        val birthday = value.birthday
        val resources = mapper.resManager
        val itemsList = ArrayList<RecyclerItem>()
        // Items are built in the same order as fieldsList. PHOTO is left out when its flag is off,
        // and RATION is left out when there are no foods.
        for (field in fields) {
            val gender = value.gender
            val item: RecyclerItem? = when (field.code) {
                FieldCode.PHOTO -> {
                    val photo = value.photo
                    val uri = photo?.uri
                    val url = photo?.url
                    if (mapper.featureFlags.isEnabled(FeatureFlag.PhotoPetProfile)) {
                        // An image exists only when there is a non-empty url or a uri. The url is
                        // used only when there is no uri, so a newly picked photo's local uri wins
                        // over the stored url. For example, url "x" with uri null shows the url,
                        // while a uri with any url shows the uri.
                        val image = if (!url.isNullOrEmpty() || uri != null) {
                            val imageUrl = if (url != null && url.isNotEmpty() && uri == null) ImageValue.Url(url) else null
                            PetPhotoItem.Image(imageUrl, uri)
                        } else {
                            null
                        }
                        PetPhotoItem.State(
                            image,
                            loading.isPhotoLoading,
                            ::onLoadImageFailure,
                            ::onPhotoExpanded,
                            ::onClickPhotoAction
                        )
                    } else {
                        null
                    }
                }

                FieldCode.TYPE -> {
                    val error = if (currentValidator.isTypeEmpty) {
                        resources.getString(R.string.pets_editor_pet_type_error)
                    } else {
                        null
                    }
                    SelectItem.State(
                        "pet_type_id",
                        field.title,
                        type.name,
                        SelectItem.Size.LARGE,
                        SelectItem.Fill.ADDITIONAL_OUTLINED,
                        isLoading = false,
                        errorText = error,
                        isEnabled = isNew,
                        isError = error != null,
                        onClick = ::onClickPetTypeSelector
                    )
                }

                FieldCode.HOME -> {
                    val error = if (currentValidator.isHomeEmpty) {
                        resources.getString(R.string.pets_editor_pet_home_error)
                    } else {
                        null
                    }
                    SelectItem.State(
                        "pet_lives_id",
                        field.title,
                        value.home.name,
                        SelectItem.Size.LARGE,
                        SelectItem.Fill.ADDITIONAL_OUTLINED,
                        isLoading = false,
                        errorText = error,
                        isEnabled = true,
                        isError = error != null,
                        onClick = ::onClickHomeSelector
                    )
                }

                FieldCode.NAME -> {
                    val onChangeName: (String) -> Unit = ::onChangeName
                    val onEnter: () -> Unit = ::onClickEnter
                    // Turns the validator's name error into a string resource, and any error
                    // switches the field to WidgetState.ERROR.
                    val errorId = when (currentValidator.nameError) {
                        PetsEditorMapper.Validator.NameError.EMPTY -> R.string.pets_editor_pet_name_error
                        PetsEditorMapper.Validator.NameError.SPECIAL_CHARACTERS -> R.string.pets_editor_pet_name_spec_error
                        PetsEditorMapper.Validator.NameError.TOO_LONG -> R.string.pets_editor_pet_name_long_error
                        else -> null
                    }
                    val state = if (errorId != null) WidgetState.ERROR else WidgetState.ENABLED
                    val error = errorId?.let { resources.getString(it) }
                    // The clear icon goes through onChangeName with an empty string, so the name
                    // is validated again as well as emptied.
                    val clearIcon = TextFieldItem.ClearIcon(onClick = { onChangeName("") })
                    TextFieldItem.State(
                        "name_pet_text_field_id",
                        value.name,
                        { text: String -> onChangeName(text) },
                        onEnter,
                        isSingleLine = true,
                        errorText = error,
                        label = field.title,
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                        imeOptions = EditorInfo.IME_ACTION_DONE,
                        size = TextFieldItemSize.ExactSize.Large,
                        fill = TextFieldItemFill.AdditionalOutlined,
                        endIcon = clearIcon,
                        state = state
                    )
                }

                FieldCode.CASTRATION -> {
                    // A null gender is treated as male, so the switch reads castration until
                    // female is chosen.
                    val petGender = gender ?: PetSex.MALE
                    val title = resources.getString(
                        if (petGender == PetSex.MALE) R.string.pets_castration else R.string.pets_sterilization
                    )
                    val switcherState = SwitcherItem.State(
                        "switcher_id",
                        isChecked = value.isCastrated,
                        onCheckedChange = ::onSwitchCheckedChange
                    )
                    PetSwitchItem.State(title, switcherState)
                }

                FieldCode.RATION -> {
                    if (foods.isNotEmpty()) {
                        val onClickRation: (TagItem.State) -> Unit = ::onClickRation
                        val tags = foods.map { food ->
                            val isSelected = value.foods.any { it.code == food.code }
                            TagItem.State(
                                food.id,
                                food.name,
                                fill = TagItem.Fill.ADDITIONAL,
                                size = TagItem.Size.Size40,
                                isSelected = isSelected,
                                data = food,
                                onClick = onClickRation
                            )
                        }
                        PetRationItem.State(field.title, RequestState.Idle, tags)
                    } else {
                        null
                    }
                }

                FieldCode.BIRTHDAY -> {
                    val onShowCalendar: (DatePickerArgs?) -> Unit = ::onClickShowCalendar
                    val onDayCalendar: (Int, Int, Int) -> Unit = ::onClickDayCalendar
                    val calendar = DateUtils2.getCalendar()
                    calendar.add(Calendar.YEAR, 0)
                    val maxDate = calendar.time
                    val date = DateUtils2.parseDate(birthday)
                    val error = if (currentValidator.isBirthdayEmpty) {
                        resources.getString(R.string.pets_editor_error_birthday)
                    } else {
                        null
                    }
                    // An error takes priority. Otherwise the field is disabled only when both the
                    // stored birthday and the current one are non-empty, which means a birthday
                    // that is already saved cannot be changed here.
                    val state = when {
                        error != null -> WidgetState.ERROR
                        fetchBirthday.isEmpty() || birthday.isEmpty() -> WidgetState.ENABLED
                        fetchBirthday.isNotEmpty() && birthday.isNotEmpty() -> WidgetState.DISABLED
                        else -> WidgetState.ENABLED
                    }
                    val formatted = date?.let { mapper.birthdayMapper.displayDateFormat.format(it) }
                    val text = formatted ?: ""
                    // The click opens the calendar only while one of the two birthdays is empty,
                    // matching the enabled state above.
                    val onBirthdayClick: () -> Unit = {
                        if (fetchBirthday.isEmpty() || birthday.isEmpty()) {
                            onShowCalendar(DatePickerArgs(date, maxDate, onDayCalendar))
                        }
                    }
                    TextFieldItem.State(
                        "birthday_pet_text_field_id",
                        text,
                        isEditable = false,
                        onClick = onBirthdayClick,
                        onIconClick = onBirthdayClick,
                        errorText = error,
                        label = field.title,
                        size = TextFieldItemSize.ExactSize.Large,
                        fill = TextFieldItemFill.AdditionalOutlined,
                        state = state
                    )
                }

                FieldCode.GENDER -> {
                    val onClickGender: (RadioItem.State) -> Unit = ::onClickGender
                    // With no gender set, the male radio is shown checked and the female radio
                    // unchecked.
                    val petGender = gender ?: PetSex.MALE
                    val male = PetSex.MALE
                    val isMale = petGender == male
                    val simple = RadioItem.Style.Simple
                    val padding = radioItemPadding
                    val maleState = RadioItem.State(
                        "boy_riv_id",
                        simple,
                        resources.getString(male.value),
                        isChecked = isMale,
                        padding = padding,
                        data = male,
                        onClick = onClickGender
                    )
                    val female = PetSex.FEMALE
                    val femaleState = RadioItem.State(
                        "girl_riv_id",
                        simple,
                        resources.getString(female.value),
                        isChecked = !isMale,
                        padding = padding,
                        data = female,
                        onClick = onClickGender
                    )
                    CabinetGenderItem.State("pet_gender_id", maleState, femaleState)
                }

                FieldCode.BREED -> {
                    val isOther = type.isOther()
                    val breedName = value.breed.name
                    // The breed error text depends on whether the type is "other".
                    val errorId = if (currentValidator.isBreedEmpty) {
                        if (isOther) {
                            R.string.pets_editor_pet_breed_error_first
                        } else {
                            R.string.pets_editor_pet_breed_error_second
                        }
                    } else {
                        null
                    }
                    val error = errorId?.let { resources.getString(it) }
                    SelectItem.State(
                        "pet_breed_id",
                        field.title,
                        breedName,
                        SelectItem.Size.LARGE,
                        SelectItem.Fill.ADDITIONAL_OUTLINED,
                        isLoading = false,
                        errorText = error,
                        isEnabled = true,
                        isError = error != null,
                        onClick = ::onClickBreedSelector
                    )
                }
            }
            if (item != null) {
                itemsList.add(item)
            }
        }
        val resultItems = itemsList.toMutableList()
        // The warning text is added when a birthday is being set for the first time, that is, when
        // there was none before and one exists now.
        if (fetchBirthday.isEmpty() && birthday.isNotEmpty()) {
            resultItems.add(
                DmTextItem.State(
                    "warning_for_birthday_id",
                    resources.getString(R.string.pets_editor_warning_for_birthday),
                    textAppearance = R.style.Regular_100_Black,
                    gravity = Gravity.CENTER
                )
            )
        }
        // Pets whose type is "other" get their buttons inside the list; all others use the
        // separate button flows set below.
        if (type.isOther()) {
            val onDelete: () -> Unit = ::onClickDelete
            val onSave: (Boolean) -> Unit = ::onClickSave
            val padding = editorButtonPadding
            // The lambda checks the loading snapshot taken at the start of this call, so a tap on
            // a spinning button is ignored.
            val saveButton = mapper.createSaveButton(loading.isSaveLoading, padding) {
                if (!loading.isSaveLoading) onSave(false)
            }
            val buttons = if (isNew) {
                listOf(saveButton)
            } else {
                val isDeleteLoading = loading.isDeleteLoading
                val deleteButton = mapper.createDeleteButton(isDeleteLoading, padding) {
                    if (!loading.isDeleteLoading) onDelete()
                }
                val list = ArrayList<ButtonItem.State>()
                // When editing, the inline save button appears only when there are unsaved changes
                // and no delete is running; the delete button is always added.
                if (hasChanges && !isDeleteLoading) {
                    list.add(saveButton)
                }
                list.add(deleteButton)
                list
            }
            resultItems.addAll(buttons)
        }
        itemsState.value = resultItems
        // Any successful render clears the progress or error overlay.
        requestState.value = RequestState.Idle
        val current = model
        if (current != null) {
            // This is the same as (isNew || hasChanges) && !isDeleteLoading. For example, editing
            // with no changes hides the button, and creating shows it unless a delete is running.
            val isSaveVisible = !(!isNew && !this.hasChanges || loadingState.isDeleteLoading)
            // The standalone delete button appears only when editing a type that is not "other"
            // and no save is running. Its spinner follows the delete flag.
            deleteButtonState.value = if (!isNew && !current.type.isOther() && !loadingState.isSaveLoading) {
                mapper.createDeleteButton(false, deleteButtonPadding) { onClickDelete() }
                    .copy(isLoading = loadingState.isDeleteLoading)
            } else {
                null
            }
            saveButtonState.value = if (isSaveVisible) {
                mapper.createSaveButton(false, saveButtonPadding) { onClickSave(false) }
                    .copy(isLoading = loadingState.isSaveLoading)
            } else {
                null
            }
        }
    }

    /**
     * Registers the shared observer under "PET_HOMES" and opens the home selector for the current
     * type. Nothing opens before a model exists.
     */
    override fun onClickHomeSelector(state: SelectItem.State) {
        pulseClick()
        val petType = model?.type ?: return
        exchanger.observe("PET_HOMES", selectionObserver)
        nav.openPetHomeSelector(petType.id)
    }
}
