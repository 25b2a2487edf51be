/*
 * Drives the screen for editing or deleting one vaccination in a pet's profile. Screen data and
 * the map of unsaved edits arrive through DataMediator keys, and start registers both observers
 * before it reads vaccinationData to choose the type and build the state. Every user action
 * creates a new MappingArgs copy and passes it to updateState. updateState writes edited state
 * back into the shared map under the pet-and-type key, then rebuilds the recycler items from that
 * state plus the loaded goods. Save and delete go through SaveVaccinationLambda, and navigateBack
 * clears the keys before popping.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.LoadState2 as UiStatus
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.VaccinationType
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationScreenData
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.PetVaccinationMapper
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.PetVaccinationMapper.FastTagPeriod
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.utils.VaccinationIntervalUtils
import ru.melvilor.dmbonus.petprofile.api.presentation.model.CreatePetProfileModel
import ru.melvilor.dmbonus.petprofile.api.presentation.model.VaccinationModel
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.AuthSessionUseCase
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.ErrorReporter
import java.util.Calendar
import java.util.Locale

/**
 * Also acts as the mapper's callback target, the scroll keeper provider and the product delegate's
 * view, so item clicks and goods-card events all come back to this instance.
 */
class PetVaccinationEditorViewModel(
    internal val nav: AppNavigator,
    private val deepLink: GoodsDeeplinks,
    private val exchanger: DataMediator,
    private val navDialog: DialogNavigator,
    internal val resManager: ResourceProvider,
    private val petVaccinationEditingMapper: PetVaccinationMapper,
    private val birthdayMapper: BirthdayDateFormatter,
    internal val setPutPetProfileUseCase: AuthSessionUseCase,
    internal val loadGoodsListInteractor: GoodsListLoader,
    private val goodsDelegate: ProductDelegateImpl,
    generalExceptionHandlerDelegate: ErrorReporter,
    stateHandle: SavedStateHandle,
) : BaseViewModel(stateHandle, generalExceptionHandlerDelegate),
    PetVaccinationMapper.VaccinationEditingCallbacks,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(),
    ProductDelegateView {

    /**
     * The args key is always removed; the edits map is either trimmed or removed.
     */
    internal fun navigateBack() {
        exchanger.removeKey("VACCINATION_EDITOR_ARGS")
        // Example: entries "7_A" and "7_B" with current key "7_A" leaves only "7_B" stored. With
        // one or no entries the whole key is removed, whatever key that entry has.
        if (editableData.size > 1) {
            // Other vaccinations still keep unsaved edits: store them without the current one
            exchanger.setValueForKey(editableData - buildStorageKey(), "VACCINATIONS_EDITABLE_DATA")
        } else {
            exchanger.removeKey("VACCINATIONS_EDITABLE_DATA")
        }
        nav.pop()
    }

    /**
     * Builds the profile to save by merging the edited vaccination into the profile's list.
     * Example with list [A, B] and selected B: saving gives [A, B'], deleting gives [A]. With
     * selected C, which is not in the list, saving gives [A, B, C'].
     */
    internal fun buildPetProfile(isDeleteFlow: Boolean): CreatePetProfileModel {
        val profile = vaccinationData?.petProfileDataForVaccination
        val vaccinationsFromProfile = vaccinationData?.petVaccinationList ?: listOf()
        // One snapshot of state, so the edited model and the list filter use the same values.
        val state = this.state
        val editedVaccination = VaccinationModel(
            code = state.selectedVaccinationTypeCode,
            createDate = state.editableVaccinationDate,
            nextDate = state.editableNextVaccinationDate,
            comment = state.editableVaccinationCommentText
        )
        // Decided against the original list before mapping, since mapping may drop or replace the
        // matching entry.
        val needToAppendEdited = !vaccinationsFromProfile.any { it.code == state.selectedVaccinationTypeCode }
        val resultVaccinationList = vaccinationsFromProfile
            .mapNotNull { vaccination ->
                val isEdited = vaccination.code == state.selectedVaccinationTypeCode
                when {
                    isDeleteFlow && isEdited -> null
                    isEdited -> editedVaccination
                    else -> VaccinationModel(
                        code = vaccination.code,
                        createDate = vaccination.createDate,
                        nextDate = vaccination.nextDate,
                        comment = vaccination.comment
                    )
                }
            }
            .let {
                // New types are appended at the end, after all existing entries.
                if (needToAppendEdited) it + editedVaccination else it
            }
        // Profile fields are copied from the screen data, with empty strings for name, gender and
        // birthday when no profile is present. The type code comes from the editing state.
        return CreatePetProfileModel(
            name = profile?.name.orEmpty(),
            gender = profile?.gender.orEmpty(),
            birthday = profile?.birthday.orEmpty(),
            typeCode = state.petCodeModelValue,
            breedCode = profile?.breedCode,
            foodCodes = profile?.foodCodes,
            homeCodes = profile?.homeCodes,
            ordinalNumber = profile?.ordinalNumber,
            healthConditionsCodes = profile?.healthConditionsCodes,
            neuter = profile?.neuter,
            imageId = profile?.imageId,
            vaccination = resultVaccinationList
        )
    }

    /**
     * Render state for the view. Items, title and keyboard flag are replaced separately through
     * updateUiState copies.
     */
    data class UIState(
        override val uiStatus: UiStatus,
        val recyclerItems: List<RecyclerItem>,
        val appbar: AppbarV2Item.State,
        val loadingItemState: LoadingItem.State,
        val needHideKeyboard: Boolean,
        val saveButtonState: ButtonItem.State,
        val title: String,
    ) : UiStatusHolder()

    /**
     * Lazy, so every initial state reuses the same loading item instance.
     */
    private val loadingItemState = lazy { LoadingItem.State(id = "pet_vaccination_editing_loading") }

    /**
     * Any value that is not VaccinationScreenData sets vaccinationData to null instead of keeping
     * the old one.
     */
    private val argsObserver = lazy {
        Observer<Any?> { value ->
            vaccinationData = value as? VaccinationScreenData
        }
    }

    /** VaccinationsObserver keeps the stored edits and takes back this pet's and type's own. */
    private val editableDataObserver = lazy { VaccinationsObserver(this) }
    /**
     * Read once from the saved state. If it is absent, buildStorageKey renders it as "null" and
     * MappingArgs receives an empty string.
     */
    internal val petId = stateHandle.get<String>("VACCINATION_EDITOR_PET_ID")
    /**
     * Unsaved edits keyed by buildStorageKey, read by navigateBack and merged into by updateState.
     */
    internal var editableData: Map<String, PetVaccinationMapper.MappingArgs> = mapOf()
    /**
     * Placeholder until start replaces it with restored or freshly built state.
     */
    internal var state: PetVaccinationMapper.MappingArgs = PetVaccinationMapper.MappingArgs(
        provider = this,
        scrollKeeperProvider = this
    )
    /**
     * Set only by argsObserver; null until the args key delivers a value.
     */
    internal var vaccinationData: VaccinationScreenData? = null
    /**
     * Goods for the vaccination's category, passed to the item builder on each render.
     */
    internal var goods: List<Goods> = listOf()

    /**
     * Attaching in init lets the delegate call back into this view before start runs.
     */
    init {
        goodsDelegate.attachProvider(this)
    }

    /**
     * No base loading step; content comes from the exchanger keys in start.
     */
    override suspend fun loadState() = null

    /**
     * The back button goes through confirmUnsavedChanges, so leaving with edits asks first.
     */
    override fun getInitialState(): UIState {
        return UIState(
            uiStatus = UiStatus.LOADING,
            recyclerItems = listOf(),
            appbar = AppbarV2Item.State(
                id = "pet_vaccination_editing_app_bar",
                type = AppbarV2Item.Type.onlyBackButton { confirmUnsavedChanges(::navigateBack) },
                isShadowed = true,
                title = TextValueState(
                    value = "",
                    maxLines = 2
                )
            ),
            loadingItemState = loadingItemState.value,
            needHideKeyboard = false,
            saveButtonState = petVaccinationEditingMapper.createSaveButtonState(::onClickSaveButton),
            title = "",
        )
    }

    /**
     * Builds fresh editing state for a type code from the profile's stored vaccination. An empty
     * or unknown code gives empty stored values with today-based defaults.
     */
    private fun buildVaccinationData(vaccinationCode: String): PetVaccinationMapper.MappingArgs {
        val vaccination = vaccinationData
            ?.petVaccinationList
            ?.find { it.code == vaccinationCode }
        val vaccinationDate = vaccination?.createDate.orEmpty()
        val nextVaccinationDate = vaccination?.nextDate.orEmpty()
        // Without a stored next date it is proposed from today by the vaccination type
        val editableNextVaccinationDate = nextVaccinationDate
            .ifEmpty {
                val calendar = DateUtils2.getRussianCalendar()
                val currentDate = birthdayMapper.formatIsoDate(calendar.time)
                // The code is matched against VaccinationType entries; no match falls into the
                // one-year branch.
                val vaccinationType = VaccinationType.entries.find {
                    it.code == vaccinationCode
                }
                when (vaccinationType) {
                    VaccinationType.FLEA_TICK_PROTECTION,
                    VaccinationType.HELMINTHS_PROTECTION -> {
                        // Flea/tick and helminth protection propose today plus
                        // SIX_MONTHS.fastTagValue months; every other type proposes
                        // ONE_YEAR.fastTagValue years.
                        with(DateUtils2) { currentDate.shiftDateString(
                            months = FastTagPeriod.SIX_MONTHS.fastTagValue
                        ) }
                    }
                    else -> {
                        with(DateUtils2) { currentDate.shiftDateString(
                            years = FastTagPeriod.ONE_YEAR.fastTagValue
                        ) }
                    }
                }
            }
        val vaccinationComment = vaccination?.comment.orEmpty()
        // needWarning drives both the vaccination date error and the warning notification.
        val needWarning = vaccination?.needWarning ?: false

        // The next-date error is set when the stored date, or the proposed one if none is stored,
        // falls before today.
        return PetVaccinationMapper.MappingArgs(
            provider = this,
            scrollKeeperProvider = this,
            editingValidator = PetVaccinationMapper.EditingValidator(
                isVaccinationDateError = needWarning,
                isNextVaccinationDateError = DateUtils2.isDayBefore(
                    nextVaccinationDate.ifEmpty { editableNextVaccinationDate },
                    getCurrentDate()
                )
            ),
            selectedVaccinationTypeCode = vaccinationCode,
            petCodeModelValue = vaccinationData?.petCodeModelValue.orEmpty(),
            remainingVaccinationDays = if (vaccinationDate.isEmpty()) null else vaccination?.daysLeft.orZeroInt(),
            vaccinationDate = vaccinationDate,
            editableVaccinationDate = vaccinationDate.ifEmpty { getCurrentDate() },
            nextVaccinationDate = nextVaccinationDate,
            editableNextVaccinationDate = editableNextVaccinationDate,
            vaccinationCommentText = vaccinationComment,
            editableVaccinationCommentText = vaccinationComment,
            editableFastTagCode = if (vaccinationDate.isEmpty()) {
                val vaccinationType = VaccinationType.entries.find {
                    it.code == vaccinationCode
                }
                when (vaccinationType) {
                    VaccinationType.FLEA_TICK_PROTECTION,
                    VaccinationType.HELMINTHS_PROTECTION -> {
                        FastTagPeriod.SIX_MONTHS.code
                    }
                    else -> {
                        FastTagPeriod.ONE_YEAR.code
                    }
                }
            } else {
                // For a stored record the tag is derived from the interval between the stored
                // dates.
                VaccinationIntervalUtils.getIntervalCode(
                    startDate = vaccinationDate,
                    endDate = nextVaccinationDate
                )
            },
            needWarningNotification = needWarning,
            petId = petId.orEmpty(),
            petVaccinationList = vaccinationData?.petVaccinationList ?: listOf(),
            vaccinationWidgetsList = vaccinationData?.vaccinationWidgetsList ?: listOf(),
            vaccinationCategories = vaccinationData?.vaccinationCategories ?: listOf()
        )
    }

    /**
     * The new type's state replaces the whole current state, so edits made under the previous type
     * are not carried over. Example: A is selected; clicking A gives an empty code and the default
     * title, and clicking B builds B's state.
     */
    override fun onClickVaccinationTagType(state: TagItem.State) {
        val chosenCode = state.data as? String ?: ""
        // Clicking the already selected type clears the selection
        val newVaccinationCode = chosenCode.takeIf { it != this.state.selectedVaccinationTypeCode }
        val newData = buildVaccinationData(newVaccinationCode.orEmpty())
        setVaccinationTitle(newVaccinationCode.orEmpty())
        updateState(newData)
    }

    /**
     * The item's data string is the catalog category name; openCatalog ignores an empty one.
     */
    override fun onClickPetVaccinationCategory(state: CategoryItem.State) {
        val text = (state.data as? String).orEmpty()
        openCatalog(text)
    }

    /**
     * The button's data string is used as the catalog category name, as in
     * onClickPetVaccinationCategory.
     */
    override fun onClickVaccinationProductsBtn(state: ButtonItem.State) {
        val product = (state.data as? String).orEmpty()
        openCatalog(product)
    }

    override fun onClickSaveButton(state: ButtonItem.State) {
        // Launched because saving suspends; navigateBack is the callback passed on.
        launch {
            savePetProfile(isDeleting = false, onSaved = ::navigateBack)
        }
    }

    override fun onClickDeleteButton(state: ButtonItem.State) {
        // Hides the keyboard before the confirmation. Only the positive answer deletes, through
        // the same save path with isDeleting set.
        hideMessages()
        val message = resManager.getString(R.string.pets_vaccination_editor_deliting_dialog_text)
        val negativeText = resManager.getString(R.string.pets_vaccination_editor_no)
        val positiveText = resManager.getString(R.string.pets_vaccination_editor_yes)
        navDialog.showDialog(
            message = message,
            positiveText = positiveText,
            negativeText = negativeText,
            onPositive = {
                launch {
                    savePetProfile(isDeleting = true, onSaved = ::navigateBack)
                }
            }
        )
    }

    private suspend fun savePetProfile(isDeleting: Boolean, onSaved: () -> Unit) {
        // The lambda object is created with this view model and invoked at once.
        SaveVaccinationLambda(this, isDeleting, onSaved)()
    }

    /**
     * Sets the flag and clears it at once, so the view sees a single request to hide the keyboard
     * and does not repeat it on later renders.
     */
    private fun hideMessages() {
        updateUiState { uiState: UIState -> uiState.copy(needHideKeyboard = true) }
        updateUiState { uiState: UIState -> uiState.copy(needHideKeyboard = false) }
    }

    override fun onChangeComment(commentText: String) {
        // Text longer than 3000 characters is ignored and the state stays as it was; exactly 3000
        // is accepted.
        if (commentText.length > 3000) return
        updateState(state.copy(editableVaccinationCommentText = commentText, hasUserEditedData = true))
    }

    override fun onClickCommentEnter() {
        hideMessages()
    }

    override fun onClickShowCalendar(datePickerArgs: DatePickerArgs) {
        hideMessages()
        navDialog.showDatePicker(datePickerArgs)
    }

    /**
     * month goes to Calendar.set unchanged, so it is zero-based as in java.util.Calendar. ru_RU is
     * used when the runtime offers it, otherwise the default locale.
     */
    override fun onChooseVaccinationDateCalendar(year: Int, month: Int, day: Int) {
        val localeOfCountry = Locale("ru", "RU")
        val chosenLocale = Locale.getAvailableLocales()
            .find { it == localeOfCountry }
            ?: Locale.getDefault()
        val calendar = Calendar.getInstance(chosenLocale)
        calendar.set(year, month, day)
        val newEditableDate = birthdayMapper.formatIsoDate(calendar.time)
        // The fast tag is recomputed from the new start date and the current next date.
        val newFastTagPeriod = VaccinationIntervalUtils.getIntervalCode(
            startDate = newEditableDate,
            endDate = state.editableNextVaccinationDate
        )
        // The date error is set only when formatting yields an empty string; the next-date error
        // is kept rather than checked again.
        val newValidatorWithNoErrors = PetVaccinationMapper.EditingValidator(
            isVaccinationDateError = newEditableDate.isEmpty(),
            isNextVaccinationDateError = state.editingValidator.isNextVaccinationDateError
        )
        updateState(
            state.copy(
                editingValidator = newValidatorWithNoErrors,
                editableVaccinationDate = newEditableDate,
                editableFastTagCode = newFastTagPeriod,
                hasUserEditedData = true,
            )
        )
    }

    /**
     * Sets the next date to the vaccination date shifted by the tag's period. Unknown tag data
     * leaves the state unchanged.
     */
    override fun onClickFastTag(state: TagItem.State) {
        val chosenTagCode = state.data as? String ?: ""
        val period = FastTagPeriod.entries.find { it.code == chosenTagCode } ?: return
        // Each period fills exactly one unit. Example: THREE_WEEKS gives (fastTagValue, 0, 0), so
        // only days shift; ONE_YEAR shifts only years.
        val (byDays, byMonths, byYears) = when (period) {
            FastTagPeriod.ONE_WEEK,
            FastTagPeriod.TWO_WEEKS,
            FastTagPeriod.THREE_WEEKS -> Triple(period.fastTagValue, 0, 0)
            FastTagPeriod.ONE_MONTH,
            FastTagPeriod.TWO_MONTHS,
            FastTagPeriod.THREE_MONTHS,
            FastTagPeriod.FOUR_MONTHS,
            FastTagPeriod.FIVE_MONTHS,
            FastTagPeriod.SIX_MONTHS -> Triple(0, period.fastTagValue, 0)
            FastTagPeriod.ONE_YEAR -> Triple(0, 0, period.fastTagValue)
        }
        // Qualified this refers to the view model's state, since the parameter named state shadows
        // it here.
        val newNextVaccinationDate = with(DateUtils2) { this@PetVaccinationEditorViewModel.state.editableVaccinationDate.shiftDateString(
            days = byDays,
            months = byMonths,
            years = byYears
        ) }
        // Choosing a tag clears the vaccination date error and rechecks the new next date against
        // today.
        val newValidatorWithNoErrors = PetVaccinationMapper.EditingValidator(
            isVaccinationDateError = false,
            isNextVaccinationDateError = DateUtils2.isDayBefore(newNextVaccinationDate, getCurrentDate())
        )
        updateState(
            this.state.copy(
                editingValidator = newValidatorWithNoErrors,
                editableNextVaccinationDate = newNextVaccinationDate,
                editableFastTagCode = period.code,
                hasUserEditedData = true,
            )
        )
    }

    /**
     * Today in the same ISO format as the stored dates, so date comparisons use matching strings.
     */
    private fun getCurrentDate(): String {
        val calendar = DateUtils2.getRussianCalendar()
        return birthdayMapper.formatIsoDate(calendar.time)
    }

    /**
     * Same as the vaccination date picker, but it sets the next date and derives the tag from the
     * current start date.
     */
    override fun onChooseNextVaccinationDateCalendar(year: Int, month: Int, day: Int) {
        val localeOfCountry = Locale("ru", "RU")
        val chosenLocale = Locale.getAvailableLocales()
            .find { it == localeOfCountry }
            ?: Locale.getDefault()
        val calendar = Calendar.getInstance(chosenLocale)
        calendar.set(year, month, day)
        val newEditableNextDate = birthdayMapper.formatIsoDate(calendar.time)
        val newFastTagPeriod = VaccinationIntervalUtils.getIntervalCode(
            startDate = state.editableVaccinationDate,
            endDate = newEditableNextDate
        )
        // Picking a next date clears the vaccination date error; the new date is marked as an
        // error if it is before today.
        val newValidatorWithNoErrors = PetVaccinationMapper.EditingValidator(
            isVaccinationDateError = false,
            isNextVaccinationDateError = DateUtils2.isDayBefore(newEditableNextDate, getCurrentDate())
        )
        updateState(
            state.copy(
                editingValidator = newValidatorWithNoErrors,
                editableNextVaccinationDate = newEditableNextDate,
                editableFastTagCode = newFastTagPeriod,
                hasUserEditedData = true,
            )
        )
    }

    // Key of the current vaccination in the shared map of unsaved edits
    internal fun buildStorageKey(): String {
        // Example: pet "7" and type "RABIES" give "7_RABIES"; a null part renders as "null".
        return "${petId}_${vaccinationData?.selectedVaccinationTypeCode}"
    }

    /**
     * Empty names are skipped. The name is appended to the fixed catalog path as is and opened
     * through the deeplink handler.
     */
    private fun openCatalog(categoryName: String) {
        if (categoryName.isEmpty()) return
        val link = "https://petstore.example/catalog/index/name/".plus(categoryName)
        deepLink.handleWithAnalytics(link, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
    }

    /**
     * The order matters: observers are registered, then the title and state are built from
     * vaccinationData, then goods are loaded.
     */
    override fun start() {
        super.start()
        exchanger.observeKey("VACCINATION_EDITOR_ARGS", argsObserver.value)
        exchanger.observeKey("VACCINATIONS_EDITABLE_DATA", editableDataObserver.value)
        setVaccinationTitle(vaccinationData?.selectedVaccinationTypeCode.orEmpty())
        val currentState = state
        // Restored edited state is kept but rebound to this instance's providers; otherwise the
        // state is rebuilt from the screen data.
        val newState = if (currentState.hasUserEditedData) {
            currentState.copy(
                provider = this,
                scrollKeeperProvider = this
            )
        } else {
            buildVaccinationData(vaccinationData?.selectedVaccinationTypeCode.orEmpty())
        }
        // The listener re-renders with the state current at the time of the update.
        goodsDelegate.setUpdateListener { updateState(state) }
        updateState(newState)
        // Goods are loaded only when the selected type exists in the profile's list; otherwise
        // start ends here.
        val vaccination = vaccinationData
            ?.petVaccinationList
            ?.find { it.code == vaccinationData?.selectedVaccinationTypeCode }
            ?: return
        // LoadGoodsLambda loads the goods of the vaccination's category into goods and re-renders
        // the current state so the items include them.
        launch { LoadGoodsLambda(this@PetVaccinationEditorViewModel, vaccination.category)() }
    }

    /**
     * The delegate is stopped and cleared before the base cleanup.
     */
    override fun onCleared() {
        goodsDelegate.stop()
        goodsDelegate.clear()
        super.onCleared()
    }

    /**
     * Central render path: stores the state, saves it into the shared edits map when edited, and
     * rebuilds the items.
     */
    internal fun updateState(newState: PetVaccinationMapper.MappingArgs) {
        state = newState
        if (newState.hasUserEditedData) {
            // The map is copied with the current key added or replaced; editableData itself is not
            // changed here.
            val toJson = editableData + (buildStorageKey() to state)
            exchanger.setValueForKey(toJson, "VACCINATIONS_EDITABLE_DATA")
        }
        val currentState = state
        // The save button is shown after any edit, or for a record with no stored vaccination
        // date.
        val needUpdateSaveButton = currentState.hasUserEditedData || currentState.vaccinationDate.isEmpty()

        // Items are built in a coroutine from this call's state and the goods list as it is when
        // that coroutine runs.
        launch {
            val stateForItems = newState.copy(
                needShowSaveButton = needUpdateSaveButton
            )

            val items = petVaccinationEditingMapper.buildItems(stateForItems, goods, goodsDelegate)
            updateUiState { uiState: UIState -> uiState.copy(recyclerItems = items) }
        }
    }

    /**
     * Without edits it leaves at once. With edits a dialog asks: "no" leaves without saving, "yes"
     * saves and passes onLeave as the callback.
     */
    internal fun confirmUnsavedChanges(onLeave: () -> Unit) {
        if (state.hasUserEditedData) {
            val message = resManager.getString(R.string.pets_vaccination_editor_saving_dialog_text)
            val negativeText = resManager.getString(R.string.pets_vaccination_editor_no)
            val positiveText = resManager.getString(R.string.pets_vaccination_editor_yes)
            navDialog.showDialog(
                message = message,
                positiveText = positiveText,
                negativeText = negativeText,
                onNegative = onLeave,
                onPositive = {
                    launch {
                        savePetProfile(isDeleting = false, onSaved = onLeave)
                    }
                }
            )
            return
        }
        onLeave()
    }

    /**
     * Uses the matching type's name; an empty or unknown code gets the generic choose-type title.
     */
    private fun setVaccinationTitle(petVaccinationTypeCodeValue: String) {
        val newTitle = VaccinationType.entries.find {
            it.code == petVaccinationTypeCodeValue
        }?.nameOfType ?: resManager.getString(
            R.string.pets_vaccination_editor_choose_type_of_vaccination_title
        )
        updateUiState { uiState: UIState -> uiState.copy(title = newTitle) }
    }

    /**
     * Re-renders with the unchanged state, which also stores it again in the edits map if it is
     * edited.
     */
    fun refreshItems() {
        updateState(state)
    }

    /**
     * All of these delegate notifications only re-render the items; the product id is not used.
     */
    fun onCartChanged() {
        refreshItems()
    }

    fun onFavoritesChanged() {
        refreshItems()
    }

    fun onGoodsUpdated() {
        refreshItems()
    }

    fun onSubscriptionChanged() {
        refreshItems()
    }

    fun onPriceChanged() {
        refreshItems()
    }

    fun onStockChanged() {
        refreshItems()
    }

    fun onDeliveryChanged() {
        refreshItems()
    }

    fun onProductChanged(productId: ProductUniqueId) {
        refreshItems()
    }

    /**
     * -1 gives the delegate no list position for any product.
     */
    fun getGoodsPosition(goodsId: ProductUniqueId): Int {
        return -1
    }

    /**
     * An empty list name and false show flags are returned for every product.
     */
    fun getListName(): String {
        return ""
    }

    fun needShowFavorites(): Boolean {
        return false
    }

    fun needShowCart(): Boolean {
        return false
    }

    fun needShowSimilar(): Boolean {
        return false
    }

    fun needShowRating(): Boolean {
        return false
    }

    /**
     * No view source is given and the page is UNDEFINED for analytics.
     */
    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        return null
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage.UNDEFINED
    }

    // ProductDelegateView as declared: the goods cards' cart, favourite and product events re-render
    // the items through the handlers above; this screen shows no progress, dialog or snackbar of its own.
    override fun getProductId2(): String = ""
    override fun isLoading(): Boolean = false
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun hideDialog() {}
    override fun isFavourite(): Boolean = false
    /**
     * Refresh and cart or favourite updates all lead to refreshItems.
     */
    override fun onRefresh2() = refreshItems()
    override fun updateCartView() = onCartChanged()
    override fun onCartUpdated() = onCartChanged()
    override fun onAddedFavorite(productId: String) = onFavoritesChanged()
    override fun onRemovedFavorite(productId: String) = onFavoritesChanged()
    override fun showSpinner() {}
    override fun showError() {}
    override fun showAddedToCart() {}
    override fun isInCart(): Boolean = false
    override fun isAvailable(): Boolean = false
    override fun getProductName(): String? = null
    /**
     * -1 is returned as the count for every product.
     */
    override fun getProductCount(id: ProductUniqueId): Int = -1
    override fun onProductSelected(id: ProductUniqueId) {}
}
