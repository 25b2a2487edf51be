/*
 * start registers one observer for the four selector keys and loads only once. fetchData resolves
 * the pet, then loadFields fetches its type's fields, foods and health conditions before
 * requestState turns Idle. Every edit goes through renderPet, which stores currentPet and
 * republishes the item list and both buttons from validationState and progressState. Leaving
 * compares currentPet with savedPet to decide whether to ask about saving. A first-time birthday
 * diverts the save to the birthday sheet, whose answer arrives on the SAVE key through
 * SaveObserver, with pendingAction kept for afterwards. Photo work goes through the media chooser
 * delegate and PhotoUploadAction2.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.net.Uri
import androidx.lifecycle.Observer
import java.io.File
import ru.melvilor.dmbonus.domain.media.MediaUseCase
import ru.melvilor.dmbonus.feature.mediachooser.api.model.ChosenMedia
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.MediaChooserNavigator
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.feature.mediachooser.delegate.MediaChooserDelegate
import ru.melvilor.dmbonus.utils.domain.MediaFileManager
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.common.api.BirthdayCallback
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.petbirthday.api.presentation.model.PetBirthdayStatus
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetGender
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.FieldModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.food.PetFood
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.nav.PetProfileNavigator
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetConditionArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetHealthConditionsArgs
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.field.GetFieldsUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.food.GetFoodsUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.healthconditions.GetHealthConditionsUseCase
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetEditorStateMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The pet editor: loads the pet (or starts a new one of the chosen type), its type's fields, foods
 * and health conditions, renders them through [PetEditorStateMapper] and saves with PUT (an existing
 * pet) or POST (a new one). Choices made on the selector screens come back through the exchanger.
 */
class PetEditorViewModel(
    internal val nav: AppNavigator,
    private val petProfileNav: PetProfileNavigator,
    internal val exchanger: DataMediator,
    private val navDialog: DialogNavigator,
    private val birthdayNav: BirthdayCallback,
    internal val resManager: ResourceProvider,
    private val mapper: PetEditorStateMapper,
    private val repository: PetProfileRepository,
    private val featureFlags: FeatureFlags,
    generalExceptionHandlerDelegate: ErrorReporter,
    stateHandle: SavedStateHandle,
    private val mediaChooserNav: MediaChooserNavigator,
    private val mediaChooserDelegate: MediaChooserDelegate,
    internal val fileHelper: MediaFileManager,
    internal val mediaInteractor: MediaUseCase,
) : BaseViewModel(stateHandle, generalExceptionHandlerDelegate), PetEditorStateMapper.EditorCallbacks {

    /**
     * The reporter also handed to BaseViewModel, kept as an internal property so other code in the
     * module can report through the same instance.
     */
    internal val generalExceptionHandler = generalExceptionHandlerDelegate
    /**
     * The three list use cases are built on the injected repository; loadFields calls them in turn
     * for the pet's type.
     */
    private val getFieldsUseCase = GetFieldsUseCase(repository)
    private val getFoodsUseCase = GetFoodsUseCase(repository)
    private val getHealthConditionsUseCase = GetHealthConditionsUseCase(repository)

    // Before the button flows below: their first states read these.
    internal var progressState = PetEditorStateMapper.Loading(false, false, false)
    /**
     * Error flags passed to the mapper on each render. submitPet sets nameError, and each selector
     * or editing callback clears its own flag before re-rendering.
     */
    internal var validationState = PetEditorStateMapper.Validator(false, false, false, false, false, false)
    /**
     * Read from the saved state under EDITOR. Edit versus New decides how the pet is loaded and
     * saved, whether delete is active, and isNewPet. Null makes fetchData fail into the error
     * state.
     */
    internal val editorArgs: PetEditorArgs? = stateHandle.get<PetEditorArgs>("EDITOR")

    /**
     * Each screen state is a private MutableStateFlow exposed as a read-only StateFlow beside it.
     */
    private val appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarFlow: StateFlow<AppBarItem.State?> = appBarState.asStateFlow()
    private val fieldsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val fieldsFlow: StateFlow<List<RecyclerItem>> = fieldsState.asStateFlow()
    /**
     * Starts as Progress, so the screen shows loading until loadFields sets Idle or a failure sets
     * Error.
     */
    private val requestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()
    /**
     * Its first value is built here from progressState and editorArgs. This is why those are
     * declared above.
     */
    private val deleteButtonState = MutableStateFlow(createDeleteButton())
    val deleteButtonFlow: StateFlow<ButtonItem.State> = deleteButtonState.asStateFlow()
    private val bottomButtonState = MutableStateFlow(createSaveButton())
    val bottomButtonFlow: StateFlow<ButtonItem.State> = bottomButtonState.asStateFlow()
    /**
     * Written only by onPhotoExpanded.
     */
    private val photoEnabledState = MutableStateFlow(false)
    val photoEnabledFlow: StateFlow<Boolean> = photoEnabledState.asStateFlow()
    private val clickLockState = MutableStateFlow(0)
    val clickLockFlow: StateFlow<Int> = clickLockState.asStateFlow()
    private val actionState = MutableStateFlow(-1)
    val actionFlow: StateFlow<Int> = actionState.asStateFlow()
    private val birthdayState = MutableStateFlow(PetBirthdayStatus.CANCEL)
    val birthdayFlow: StateFlow<PetBirthdayStatus> = birthdayState.asStateFlow()

    /** The pet as edited on screen, and the pet as last loaded or saved. */
    internal var currentPet: PetConstructorModel? = null
    /**
     * Baseline for onClose's unchanged check and for the first-birthday check in submitPet.
     * fetchData sets it, and a successful save sets it again. A type change from the selector
     * leaves it alone, so the restarted pet counts as changed.
     */
    internal var savedPet: PetConstructorModel? = null
    /** Set while the keyboard is open or a save runs; the floating button container then stays as it is. */
    var isSaveInProgress: Boolean = false
    /**
     * foodList, healthConditionsList and fields are filled together by loadFields for the current
     * type and handed to the mapper on every render.
     */
    internal var foodList: List<PetFood> = emptyList()
    internal var healthConditionsList: List<ConditionModel> = emptyList()
    /**
     * Decides which items the list shows: one mapped item per field, in this order.
     */
    private var fields: List<FieldModel> = emptyList()

    /**
     * One shared observer for all four selector keys. Whichever key changes, onSelectorResult
     * checks every one of them. Lazy, so the same instance is passed to each observeKey.
     */
    private val dataObserver = lazy { Observer<Any?> { onSelectorResult() } }
    /**
     * Registered on SAVE only when a save waits for the birthday sheet. Lazy, so it is created
     * once and reused.
     */
    private val saveObserver = lazy { SaveObserver(this) }
    /** What runs after the save that the birthday sheet confirms. */
    internal var pendingAction: (() -> Unit)? = null

    fun isPetProfileV2Enabled(): Boolean = featureFlags.isEnabled(FeatureFlag.ZooPetProfileV2)

    override fun start() {
        super.start()
        // Registered on each start, while the load below runs only once.
        exchanger.observeKey("PET_TYPE", dataObserver.value)
        exchanger.observeKey("PET_BREED", dataObserver.value)
        exchanger.observeKey("PET_HOMES", dataObserver.value)
        exchanger.observeKey("PET_HEALTH_CONDITIONS", dataObserver.value)
        // Loads only while no pet is on screen, so a later start keeps the unsaved edits.
        if (currentPet == null) fetchData()
    }

    /**
     * Back goes the same way as the app bar arrow, through onClose with its default arguments.
     */
    fun handleBackPress() = onClose()

    /** Loads the pet (editing) or builds an empty one of the chosen type (new), then its type's lists. */
    fun fetchData() {
        // Set before launching, so a retry from the error state shows loading again.
        requestState.value = RequestState.Progress()
        launch {
            val pet = try {
                // Edit fetches the stored pet. New takes EMPTY with the type whose code name
                // equals the args' code. If no type matches, first throws and the catch below
                // turns it into the error state.
                when (val args = editorArgs) {
                    is PetEditorArgs.Edit -> repository.getPet(args.petId)
                    is PetEditorArgs.New -> PetConstructorModel.EMPTY.copy(
                        typeModel = repository.getTypes().types.first { it.code.name == args.typeModel.code },
                        ordinalNumber = args.index,
                    )
                    // Missing args go into the same catch, so the screen shows the error with
                    // retry instead of crashing.
                    null -> throw IllegalStateException("no editor args")
                }
            } catch (e: Throwable) {
                exceptionHandler.handle(e, "PetEditorViewModel.save", false, true)
                // Retry reruns the whole of fetchData, not only the failed call.
                showError(::fetchData)
                return@launch
            }
            // Set before the lists load. For a new pet it is the empty model, so closing without
            // any edit leaves at once.
            savedPet = pet
            loadFields(pet)
        }
    }

    /**
     * All three lists must load, or none is used. On failure the screen shows an error whose retry
     * starts again from editorArgs, so after a type change the retry goes back to the original
     * type. currentPet changes only through the renderPet at the end.
     */
    private suspend fun loadFields(pet: PetConstructorModel) {
        try {
            fields = getFieldsUseCase.getFields(pet.typeModel.code)
            foodList = getFoodsUseCase.getFoods(pet.typeModel.code)
            healthConditionsList = getHealthConditionsUseCase.getHealthConditions(pet.typeModel.code.value)
        } catch (e: Throwable) {
            exceptionHandler.handle(e, "PetEditorViewModel.save", false, true)
            showError(::fetchData)
            return
        }
        // Idle is set before rendering, so the error or progress state is gone when the items
        // arrive.
        requestState.value = RequestState.Idle
        updateAppBar(pet)
        renderPet(pet)
    }

    /**
     * The title is the pet's name, or the type's name while the name is empty, as for a new
     * unnamed pet.
     */
    internal fun updateAppBar(pet: PetConstructorModel) {
        appBarState.value = AppBarItem.State.Icons(
            config = AppBarItem.AppBarConfig(title = pet.name.ifEmpty { pet.typeModel.name }),
            leftButton = AppBarItem.ButtonIconConfig(leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left, onClick = { onClose() }),
        )
    }

    /** Rebuilds the items from the pet; a null pet leaves the screen as it is. */
    internal fun renderPet(pet: PetConstructorModel?) {
        // Callers pass currentPet?.copy(...). A null therefore means nothing is loaded yet, and
        // the call does nothing.
        pet ?: return
        currentPet = pet
        // Edit mode comes from the args, not from the pet, so a new pet stays in new mode until
        // the screen closes.
        val isEditMode = editorArgs is PetEditorArgs.Edit
        val state = PetEditorStateMapper.EditorState(
            provider = this,
            model = pet,
            isNewPet = !isEditMode,
            validator = validationState,
            fetchHealthConditionsList = healthConditionsList,
            fetchFieldsList = fields,
            fetchFoodList = foodList,
            fetchBirthday = pet.birthday,
            loading = progressState,
            // The mapper enables the type field when this is set: a new pet's type may change, a saved pet's not.
            isDisabled = !isEditMode,
            isEditMode = isEditMode,
            extraItem = null,
            vaccinationWidgets = emptyList(),
        )
        // The title block comes first, then one item per field for which the mapper returns an
        // item. Fields it maps to null are dropped.
        fieldsState.value = listOf(mapper.createDataBlockTitle()) + fields.mapNotNull { mapper.createFieldItem(state, it) }
        // Both buttons are rebuilt on every render so their active flags follow progressState.
        bottomButtonState.value = createSaveButton()
        deleteButtonState.value = createDeleteButton()
    }

    /**
     * The save button is inactive while a save runs, which blocks a second tap.
     */
    private fun createSaveButton() = mapper.createSaveButton(
        isButtonActive = !progressState.isLoadingSave,
        paddings = DpRectPresets.presetRect057,
        onClick = { submitPet() },
        containerBackgroundColor = ru.melvilor.dmbonus.uikit.base.ColorValue.Res(R.color.base_light4),
    )

    /**
     * Delete is active only for an existing pet and only while no delete runs.
     */
    private fun createDeleteButton() = mapper.createDeleteButton(
        isButtonActive = editorArgs is PetEditorArgs.Edit && !progressState.isLoadingDelete,
        paddings = DpRectPresets.presetRect057,
        onClick = { deletePet() },
        isNeedModifier = false,
    )

    /**
     * Checks the name and type, then saves; onSaved runs after a successful save. A birthday given for
     * the first time can't be changed later: the birthday sheet asks first, and its save button saves.
     */
    internal fun submitPet(isConfirmed: Boolean = false, onSaved: (() -> Unit)? = null) {
        // Nothing to save until a pet is loaded.
        val pet = currentPet ?: return
        // A blank name, such as only spaces, sets nameError. Re-rendering shows the error and
        // nothing is sent.
        validationState = validationState.copy(nameError = pet.name.isBlank())
        if (validationState.nameError) {
            renderPet(pet)
            return
        }
        // Applies when the last saved pet had no birthday (null or empty, including no saved pet)
        // and the edited one has one. A call with isConfirmed skips this step.
        if (!isConfirmed && savedPet?.birthday.isNullOrEmpty() && pet.birthday.isNotEmpty()) {
            // onSaved is kept for the save that the sheet will start. The SAVE key is cleared and
            // then observed again before the sheet opens, and submitPet returns without saving.
            pendingAction = onSaved
            exchanger.removeKey("SAVE")
            exchanger.observeKey("SAVE", saveObserver.value)
            birthdayNav.onBirthdayUpdated(pet.birthday, BirthdayRecipient.PETS)
            return
        }
        // Marks the save as running and re-renders, so the save button turns inactive before the
        // request goes out.
        progressState = progressState.copy(isLoadingSave = true)
        isSaveInProgress = true
        renderPet(pet)
        launch {
            try {
                // An Edit pet goes with its id through createPet. A new pet is converted to a
                // create request and goes through updatePet. Both send the pet converted by
                // toPresentation.
                val saved = when (val args = editorArgs) {
                    is PetEditorArgs.Edit -> repository.createPet(args.petId, PetEditorStateMapper.toPresentation(pet))
                    else -> repository.updatePet(
                        ru.melvilor.dmbonus.petprofile.impl.data.mapper.PetProfileMapper.toCreateRequest(PetEditorStateMapper.toPresentation(pet))
                    )
                }
                // The saved result becomes the new baseline for the unchanged check; currentPet is
                // not replaced.
                savedPet = saved
                progressState = progressState.copy(isLoadingSave = false)
                isSaveInProgress = false
                // Both refresh keys are set to true for whatever observes them.
                exchanger.setValueForKey(true, "REFRESH_PET_LIST")
                exchanger.setValueForKey(true, "MAIN_PAGE_REFRESH")
                nav.showSnackbar(resManager.getString(R.string.pets_editor_is_save))
                // onSaved replaces the pop. It returns Unit, which is not null, so nav.pop runs
                // only when no onSaved was given.
                onSaved?.invoke() ?: nav.pop()
            } catch (e: Throwable) {
                // On failure the pet stays as edited and every loading flag is reset.
                exceptionHandler.handle(e, "PetEditorViewModel.save", false, true)
                handleSaveError(pet)
            }
        }
    }

    /**
     * Deletes at once, with no confirmation here. The button is active only for an Edit pet, so
     * pet.id is a stored pet's id.
     */
    internal fun deletePet() {
        val pet = currentPet ?: return
        progressState = progressState.copy(isLoadingDelete = true)
        renderPet(pet)
        launch {
            try {
                repository.deletePet(pet.id)
            } catch (e: Throwable) {
                exceptionHandler.handle(e, "PetEditorViewModel.save", false, true)
                // A failed delete reuses the save error path: loading reset, edits kept, generic
                // error snackbar.
                handleSaveError(pet)
                return@launch
            }
            exchanger.setValueForKey(true, "REFRESH_PET_LIST")
            exchanger.setValueForKey(true, "MAIN_PAGE_REFRESH")
            nav.showSnackbar(resManager.getString(R.string.pets_editor_is_delete))
            nav.pop()
        }
    }

    /**
     * Resets every loading flag, not only the one that failed, then re-renders the pet as it was
     * edited.
     */
    internal fun handleSaveError(pet: PetConstructorModel) {
        progressState = PetEditorStateMapper.Loading(false, false, false)
        isSaveInProgress = false
        renderPet(pet)
        nav.showSnackbarError(resManager.getString(R.string.error_button_text), false)
    }

    /**
     * Replaces the screen's state with an error whose reload button calls onRetry.
     */
    internal fun showError(onRetry: () -> Unit) {
        requestState.value = RequestState.Error(reloadClicked = onRetry)
    }

    /** A choice made on a selector screen: a new type restarts the pet, the others change it in place. */
    private fun onSelectorResult() {
        // A new type replaces the whole pet: EMPTY with that type, gender MALE for a dog or cat
        // and null otherwise, and the ordinal from the args or 0. The name, breed and other edits
        // are dropped. currentPet changes only once loadFields has fetched the new type's lists.
        exchanger.consumeValue<TypesPetProfileModel.TypeModel>("PET_TYPE")?.let { type ->
            val pet = PetConstructorModel.EMPTY.copy(
                typeModel = type,
                gender = if (type.isDogOrCat()) PetGender.MALE else null,
                ordinalNumber = editorArgs?.index ?: 0,
            )
            launch { loadFields(pet) }
        }
        exchanger.consumeValue<ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileModel.BreedModel>("PET_BREED")?.let { breed ->
            validationState = validationState.copy(isBreedError = false)
            renderPet(currentPet?.copy(breedModel = breed))
        }
        exchanger.consumeValue<ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel>("PET_HOMES")?.let { home ->
            validationState = validationState.copy(isHomeError = false)
            renderPet(currentPet?.copy(homeModel = home))
        }
        exchanger.consumeValue<List<ConditionModel>>("PET_HEALTH_CONDITIONS")?.let { conditions ->
            renderPet(currentPet?.copy(healthConditions = conditions))
        }
    }

    /**
     * The date picker's day as a Calendar date. Calendar months count from 0, so 0 is January.
     * Formatted as an ISO date, it replaces the birthday and clears the birthday error.
     */
    override fun onClickDayCalendar(year: Int, month: Int, day: Int) {
        val calendar = java.util.Calendar.getInstance()
        calendar.set(year, month, day)
        validationState = validationState.copy(isBirthdayError = false)
        renderPet(currentPet?.copy(birthday = ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter().formatIsoDate(calendar.time)))
    }

    /** Leaves at once when nothing changed (or when forced), otherwise asks whether to save first. */
    override fun onClose(isForce: Boolean, isConfirmed: Boolean, onClosed: (() -> Unit)?) {
        // Leaving always clears the SAVE key, pops, and only then runs onClosed.
        val leave = { exchanger.removeKey("SAVE"); nav.pop(); onClosed?.invoke(); Unit }
        // The unchanged check compares the edited pet with the last loaded or saved one using ==.
        if (isForce || currentPet == null || currentPet == savedPet) {
            leave()
            return
        }
        // No leaves without saving. Yes calls submitPet without onSaved, so a successful save pops
        // the screen, while a failure or a blank name keeps it open.
        navDialog.showDialog(
            message = resManager.getString(R.string.pets_vaccination_editor_saving_dialog_text),
            positiveText = resManager.getString(R.string.pets_vaccination_editor_yes),
            negativeText = resManager.getString(R.string.pets_vaccination_editor_no),
            onNegative = leave,
            onPositive = { submitPet() }
        )
    }

    override fun onRetry() = fetchData()

    /**
     * Needs a loaded pet; the search gets the type's code value.
     */
    override fun onClickBreedSelector(state: SelectItem.State) {
        val type = currentPet?.typeModel ?: return
        petProfileNav.openPetBreedSearch(type.code.value, true)
    }

    /** The media chooser (camera, gallery, and delete when there is a photo); the chosen option's command does the rest. */
    override fun onClickPhotoAction() {
        // Camera and gallery are always offered. Delete is offered only when the pet has an image.
        val options = mutableListOf(MediaChooserOption.CAMERA, MediaChooserOption.GALLERY_PHOTO)
        if (currentPet?.image != null) options.add(MediaChooserOption.DELETE_PHOTO)
        // The delegate gets this editor, and its observer is put on SELECTION_OPTION again, so it
        // handles the chosen option.
        mediaChooserDelegate.editor = this
        exchanger.removeKey("SELECTION_OPTION")
        exchanger.observeKey("SELECTION_OPTION", mediaChooserDelegate.observer)
        mediaChooserNav.open(MediaChooserArguments(resManager.getString(R.string.pets_editor_photo_chooser), options))
    }

    /** A picture taken or picked: it shows at once and goes up to the store (PhotoUploadAction2). */
    fun onPhotoSelected(media: ChosenMedia) = uploadPhoto(media.uri, media.file)

    fun uploadPhoto(uri: Uri, file: File) {
        // Each picture gets its own PhotoUploadAction2, invoked inside launch.
        launch { PhotoUploadAction2(this@PetEditorViewModel, uri, file)() }
    }

    fun showPhotoChooseError(message: String) = nav.showSnackbarError(message, false)

    /** An error of the photo with a retry ([action]). */
    fun showPhotoError(message: String, subtitle: String?, action: () -> Any?) =
        nav.showSnackbarWithAction(listOfNotNull(message, subtitle).joinToString("\n"), 8_000) { action() }

    /**
     * Only the model changes: no renderPet runs, so typing does not rebuild the list. The cleared
     * nameError shows on the next render.
     */
    override fun onChangeName(name: String) {
        val pet = currentPet ?: return
        validationState = validationState.copy(nameError = false)
        currentPet = pet.copy(name = name)
    }

    /**
     * The keyboard's enter key saves, just like the save button.
     */
    override fun onClickEnter() = submitPet()

    override fun onSwitchCheckedChange(state: SwitchItem.State) {
        // Flips the pet's current value and ignores the switch state passed in.
        renderPet(currentPet?.let { it.copy(isCastrationOrSterilization = !it.isCastrationOrSterilization) })
    }

    /**
     * The vaccination screen opens for the pet's id, the same as from the vaccination widget
     * below.
     */
    override fun onClickVaccinationCategory(state: CategoryItem.State) {
        val pet = currentPet ?: return
        petProfileNav.openVaccination(pet.id, true)
    }

    override fun onClickVaccinationWidget(state: PetProtectionAndVaccinationItem.State) {
        val pet = currentPet ?: return
        petProfileNav.openVaccination(pet.id, true)
    }

    /** No picker args: the birthday is set and can't change, and the birthday sheet says so. */
    override fun onClickShowCalendar(args: DatePickerArgs?) {
        if (args != null) navDialog.showDatePicker(args) else birthdayNav.onBirthdayUpdated(null, BirthdayRecipient.PETS)
    }

    /** The health conditions search of the pet's type, starting from the pet's conditions; its choice comes back as PET_HEALTH_CONDITIONS. */
    override fun onClickHealthConditions(state: SelectItem.State) {
        val pet = currentPet ?: return
        // The pet's conditions are copied into PetConditionArgs in an ArrayList for the args, so
        // the search starts with them selected.
        petProfileNav.openHealthConditions(
            PetHealthConditionsArgs(
                pet.typeModel.code.value,
                ArrayList(pet.healthConditions.map { PetConditionArgs(it.id, it.name, it.code, it.originalNumber) }),
            )
        )
    }

    /**
     * Home search for the pet's type; the choice comes back as PET_HOMES.
     */
    override fun onClickHomeSelector(state: SelectItem.State) {
        val type = currentPet?.typeModel ?: return
        petProfileNav.openPetHomeSearch(type.code.value)
    }

    /**
     * Toggles by equality with the tag's PetFood. For example, with [A], tapping A gives [] and
     * tapping B gives [A, B]. Tags whose data is not a PetFood are ignored.
     */
    override fun onClickRation(state: TagItem.State) {
        val pet = currentPet ?: return
        val food = state.data as? PetFood ?: return
        renderPet(pet.copy(foodList = if (food in pet.foodList) pet.foodList - food else pet.foodList + food))
    }

    /**
     * Data that is not a PetGender clears the gender to null.
     */
    override fun onClickGender(state: RadioItem.State) {
        renderPet(currentPet?.copy(gender = state.data as? PetGender))
    }

    override fun onPhotoExpanded(isExpanded: Boolean) {
        photoEnabledState.value = isExpanded
    }

    override fun onClickPetTypeSelector(state: SelectItem.State) = petProfileNav.openPetTypeSearch()

    override fun onLoadImageFailure() = nav.showSnackbarError(resManager.getString(R.string.error_button_text), false)
}
