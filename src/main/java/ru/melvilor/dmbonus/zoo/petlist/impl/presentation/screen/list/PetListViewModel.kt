/*
 * Holds the pet list screen's state. Each load function keeps its result in a private field and
 * reports failures instead of throwing. syncPets stores the pets and then calls showPets, which
 * rebuilds the recycler items, the add button with the terms line, and the request state from all
 * those fields at once. So accruals, terms and pet types must be loaded before syncPets for the
 * redraw to include them. The app bar state is built once in init. Item clicks come back through
 * the PetListActions overrides, which open other screens through the navigators, and the refresh
 * key observed in init is removed in onCleared.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import android.widget.ImageView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petbirthday.api.nav.PetBirthdayNavigator
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayAccrualsModel
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayArgs
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel
import ru.melvilor.dmbonus.petbirthday.impl.domain.usecase.PetBirthdayUseCase
import ru.melvilor.dmbonus.petcreator.api.domain.model.PetCreatorMode
import ru.melvilor.dmbonus.petcreator.api.nav.PetCreatorNavigator
import ru.melvilor.dmbonus.petcreator.api.nav.model.PetCreatorArgs
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetsState
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.nav.PetProfileNavigator
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetProfileDataForVaccination
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationScreenData
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.nav.VaccinationEditorNavigator
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync.SyncPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.terms.TermsLoader
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type.GetPetTypeUseCase
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.AddPetClickFunction
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.BackClickFunction
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.BirthdayClickFunction
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.CategoryClickFunction
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetCardClickFunction
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.VaccinationClickFunction
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.presentation.model.PetVaccinationItemData
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem

/**
 * The pet list: the user's pets (cards in pet profile v2, rows otherwise), the birthday accrual
 * banner, the add-pet button and the promotion terms line. Reloads on every view creation and on
 * each "REFRESH_PET_LIST" value that the editor sends.
 */
class PetListViewModel internal constructor(
    private val mapper: PetListMapper,
    private val syncPetProfileUseCase: SyncPetProfileUseCase,
    private val getPetTypeUseCase: GetPetTypeUseCase,
    private val termsLoader: TermsLoader,
    private val petBirthdayUseCase: PetBirthdayUseCase,
    private val featureFlags: FeatureFlags,
    private val errorReporter: ErrorReporter,
    val navigator: AppNavigator,
    private val petListNav: PetListNav,
    private val petProfileNav: PetProfileNavigator,
    private val petCreatorNav: PetCreatorNavigator,
    private val petBirthdayNav: PetBirthdayNavigator,
    private val exchanger: DataMediator,
    private val vaccinationEditorNav: VaccinationEditorNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle), PetListActions {

    /** Set by the editor's refresh message: true forces the birthday accruals past their cache. */
    @JvmField
    var isRefreshNeeded = false

    /**
     * Null when the saved state has no "LIST" entry; the editor and the creator then receive a
     * null analytics type.
     */
    private val args: PetListArgs? = savedStateHandle["LIST"]

    /**
     * Internal and mutable so that code in this module can set the state; screens collect the
     * read-only view below.
     */
    internal val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    /**
     * Holds the add button and the terms line, and stays EMPTY until the first showPets.
     */
    internal val listState = MutableStateFlow(PetListMapper.PetListItems.EMPTY)
    val listStateFlow: StateFlow<PetListMapper.PetListItems> = listState.asStateFlow()

    /**
     * The recycler items: the birthday banner when there is one, then one card or row per pet in
     * ordinal order.
     */
    private val petsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val petsStateFlow: StateFlow<List<RecyclerItem>> = petsState.asStateFlow()

    /**
     * Set once in init; nothing in this class changes it afterwards.
     */
    private val mutableAppBarState = MutableStateFlow<AppbarV2Item.State?>(null)
    val appBarState: StateFlow<AppbarV2Item.State?> = mutableAppBarState.asStateFlow()

    /**
     * Results of the last successful loads, read by showPets. A failed accruals, types or sync
     * load leaves the previous value in place, so one redraw may mix older and newer data.
     */
    private var birthdayAccruals: List<PetBirthdayAccrualsModel> = emptyList()
    /**
     * Unlike its neighbours, this is set back to null when the terms load fails, which hides the
     * terms line at the next redraw.
     */
    private var termsAmount: String? = null
    private var petTypes: List<TypesPetProfileModel.TypeModel> = emptyList()
    private var pets: List<PetConstructorModel> = emptyList()

    init {
        // The fill is chosen from the flag only once, here, while showPets checks the flag again
        // on each redraw.
        mutableAppBarState.value = AppbarV2Item.State(
            id = "pets_list_app_bar",
            type = AppbarV2Item.Type.onlyBackButton(BackClickFunction(this)),
            fill = if (isPetProfileV2()) {
                AppbarV2Item.Fill.Dark(ColorValue.Res(R.color.violet600))
            } else {
                AppbarV2Item.Fill.Light()
            },
            title = TextValueState(mapper.resManager.getString(R.string.pets_list_title))
        )
        // The observer stays registered until onCleared removes this key.
        exchanger.observeKey("REFRESH_PET_LIST", PetListLoadingObserver(this))
    }

    fun isPetProfileV2(): Boolean = featureFlags.isEnabled(FeatureFlag.ZooPetProfileV2)

    fun loadData() {
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch { collectPetsLoading() }
    }

    /** A failure keeps the previous accruals: the banner is an extra, never an error. */
    internal suspend fun loadBirthdays() {
        // The flag is read and cleared before the load starts, so one refresh forces at most one
        // uncached load, even when that load fails.
        val force = isRefreshNeeded
        isRefreshNeeded = false
        runCatching {
            // The repository call runs on the use case's own dispatcher, and runCatching catches
            // anything it throws instead of letting it reach the caller.
            withContext(petBirthdayUseCase.dispatcher) { petBirthdayUseCase.repository.loadBirthdayAccruals(force) }
        }.onSuccess { birthdayAccruals = it }
            .onFailure { errorReporter.reportError(it, CallerFinder.getCaller(), false, true) }
    }

    /** Without terms (or with an empty amount) the terms line is hidden. */
    internal suspend fun loadPromotionTerms() {
        // After the failure is reported, getOrNull turns it into null, which replaces any amount
        // from an earlier load.
        termsAmount = runCatching { termsLoader.loadTerms().amount }
            .onFailure { errorReporter.reportError(it, CallerFinder.getCaller(), false, true) }
            .getOrNull()
    }

    /** The types carry the vaccination widgets that the v2 cards show. */
    internal suspend fun loadPetTypes() {
        // A failure keeps the previous types. With none loaded at all, createPetCard finds no
        // match and the cards get an empty widget list.
        runCatching { getPetTypeUseCase.getPetType() }
            .onSuccess { petTypes = it }
            .onFailure { errorReporter.reportError(it, CallerFinder.getCaller(), false, true) }
    }

    internal suspend fun syncPets() {
        // On failure the error state gets a reload callback, and the function returns before pets
        // or the list are touched, so the previous items stay in petsState.
        val state = try {
            syncPetProfileUseCase.syncPetProfile()
        } catch (e: Throwable) {
            errorReporter.reportError(e, CallerFinder.getCaller(), false, true)
            requestState.value = RequestState.Error(reloadClicked = ListLoadDataCallback(this))
            return
        }
        // A Suggested result counts as no pets: the list then shows only the banner, if any, and
        // the request state becomes Empty.
        pets = when (state) {
            is PetsState.Loaded -> state.pets
            is PetsState.Updated -> state.pets
            is PetsState.Suggested -> emptyList()
        }
        showPets()
    }

    private fun showPets() {
        // The flag is read once per redraw, so every pet in one render gets the same kind of item.
        val isV2 = isPetProfileV2()
        val items = mutableListOf<RecyclerItem>()
        // A null banner adds no item, and the pets then start at the top of the list.
        mapper.bannerMapper.createBirthdayBanner(
            birthdayAccruals,
            DpRectPresets.presetRect050,
            BirthdayClickFunction(this)
        )?.let { items.add(it) }
        // Pets are sorted by ordinalNumber and numbered by their sorted position. isLast compares
        // that position with the last index, so of three pets only the one at index 2 gets no
        // divider.
        pets.sortedBy { it.ordinalNumber }.forEachIndexed { index, pet ->
            items.add(if (isV2) createPetCard(pet, index) else createPetRow(pet, index == pets.lastIndex))
        }
        petsState.value = items

        // An empty amount counts as no terms, so "" hides the terms line just as null does.
        val amount = termsAmount?.takeIf { it.isNotEmpty() }
        // The button exists only below PETS_LIMIT: with 9 pets it is built, with 10 or more it is
        // null.
        listState.value = PetListMapper.PetListItems(
            // The add button goes at the pets limit.
            button = if (pets.size < PETS_LIMIT) {
                // The padding depends on whether a terms line follows: buttonPadding with terms,
                // presetRect050 without.
                mapper.createAddPetButton(
                    onClick = ButtonStateHandler(this),
                    paddings = if (amount != null) DpRectPresets.buttonPadding else DpRectPresets.presetRect050,
                    isTransparent = isV2
                )
            } else null,
            terms = amount?.let { mapper.createTermsOfPromotionsText(it, isV2, ListTermsClickCallback(this)) }
        )
        // The request state follows the pet count alone: no pets gives Empty even when a birthday
        // banner is in the items, and any pet gives Idle.
        requestState.value = if (pets.isEmpty()) {
            RequestState.Empty(
                emptyText = mapper.resManager.getString(R.string.pets_list_empty_bonus),
                image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_mypet,
            )
        } else {
            RequestState.Idle
        }
    }

    /**
     * With an image URL the picture is loaded, cropped to fill and resized by RE_40_40, and the
     * type's icon is shown if the load fails. Without a URL the type's icon is shown directly.
     */
    private fun petIcon(pet: PetConstructorModel): ImageState {
        val url = pet.image?.url
        return if (url != null) {
            ImageState(
                value = ImageValue.Url(value = url, error = DrawableValue.Res(pet.typeModel.code.iconResId)),
                scaleType = ImageView.ScaleType.CENTER_CROP,
                resizableState = RE_40_40
            )
        } else {
            ImageState(value = ImageValue.Res(pet.typeModel.code.iconResId), resizableState = RE_40_40)
        }
    }

    /**
     * The first non-empty of the pet's name, breed name and type name: a pet with an empty name
     * and breed under the type "Cat" is titled "Cat".
     */
    private fun petTitle(pet: PetConstructorModel): String =
        pet.name.ifEmpty { pet.breedModel.name.ifEmpty { pet.typeModel.name } }

    /**
     * The bonus line appears only for an accrual marked active. index and count give the
     * vaccination mapper the card's place among all the pets.
     */
    private fun createPetCard(pet: PetConstructorModel, index: Int): PetProfileCardItem.State {
        // The widgets are found by matching the type code among the loaded petTypes; no match, or
        // no types loaded, gives an empty list.
        val widgets = petTypes.firstOrNull { it.code == pet.typeModel.code }?.vaccinationWidgetsList.orEmpty()
        return PetProfileCardItem.State(
            id = "pet_profile_card_${pet.id}",
            petCardTitleTextState = TextValueState(petTitle(pet)),
            bonusesInfoTextState = pet.accrual?.takeIf { it.isActive }?.let { TextValueState(it.text) },
            protectionAndVaccinationWidgetsList = mapper.petProtectionAndVaccinationMapper.mapVaccinations(
                petVaccinationList = pet.vaccination,
                vaccinationWidgetsList = widgets,
                vaccinationCategories = pet.vaccinationCategories,
                index = index,
                count = pets.size,
                onClick = VaccinationClickFunction(this),
                petModel = pet,
                isAdditionalWidgetShown = false
            ),
            data = pet,
            onClickPetCard = PetCardClickFunction(this),
            petImageState = petIcon(pet),
            petBackgroundRes = ImageValue.Res(mapper.getPetIconBackground(pet.typeModel.code))
        )
    }

    /**
     * A row uses the pet's id as its item id and has a divider under it unless it is the last row.
     */
    private fun createPetRow(pet: PetConstructorModel, isLast: Boolean): CategoryItem.State =
        CategoryItem.State(
            id = pet.id,
            title = TextValueState(petTitle(pet)),
            // Dogs and cats without a birth date get no birthday accruals: the row says so.
            caption = if (pet.birthday.isEmpty() && pet.typeModel.isDogOrCat()) {
                TextValueState(mapper.resManager.getString(R.string.pets_list_warning))
            } else null,
            image = petIcon(pet),
            trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
            hasDivider = !isLast,
            data = pet,
            onClick = CategoryClickFunction(this)
        )

    /**
     * The editor gets the pet's ordinalNumber as its index, together with the analytics type from
     * the screen arguments.
     */
    private fun openEditor(pet: PetConstructorModel) {
        petProfileNav.openEditor(
            PetEditorArgs.Edit(petId = pet.id, analyticsType = args?.analyticsType, index = pet.ordinalNumber)
        )
    }

    /**
     * Rows, selected rows and cards all open the editor; an item whose data is not a
     * PetConstructorModel is ignored.
     */
    override fun onCategoryClick(state: CategoryItem.State) {
        (state.data as? PetConstructorModel)?.let(::openEditor)
    }

    override fun onCategorySelected(state: CategoryItem.State) {
        (state.data as? PetConstructorModel)?.let(::openEditor)
    }

    override fun onPetCardClick(state: PetProfileCardItem.State) {
        (state.data as? PetConstructorModel)?.let(::openEditor)
    }

    override fun onTermsClick() {
        petListNav.openPetTerms()
    }

    override fun onBackClick() {
        navigator.pop()
    }

    /**
     * The add button is the only button this class builds, so any button click starts pet
     * creation.
     */
    override fun onButtonClick(state: ButtonItem.State) {
        onAddPetClick()
    }

    /**
     * The profile id is one past the highest ordinal number: pets numbered 0, 1 and 3 give 4, and
     * no pets give 0.
     */
    override fun onAddPetClick() {
        petCreatorNav.open(
            PetCreatorArgs(
                creatorType = PetCreatorMode.CREATE.name,
                profileType = args?.analyticsType,
                // The creator numbers the new pet after the last one.
                profileId = (pets.maxOfOrNull { it.ordinalNumber } ?: -1) + 1
            )
        )
    }

    /**
     * Returns without navigating when the item carries no PetVaccinationItemData or its pet is no
     * longer in the cached list.
     */
    override fun onVaccinationClick(state: PetProtectionAndVaccinationItem.State) {
        // The editor gets the widget's vaccination data and the pet's profile, which it saves back
        // with the edited vaccination list.
        val data = state.data as? PetVaccinationItemData ?: return
        val pet = pets.find { it.id == data.petId } ?: return
        vaccinationEditorNav.openVaccinationEditor(
            data.petId,
            VaccinationScreenData(
                selectedVaccinationTypeCode = data.selectedVaccinationTypeCode,
                petCodeModelValue = data.petCodeModelValue,
                vaccinationWidgetsList = data.vaccinationWidgetsList,
                petVaccinationList = data.petVaccinationList,
                vaccinationCategories = data.vaccinationCategories,
                petProfileDataForVaccination = PetProfileDataForVaccination(
                    name = pet.name,
                    gender = pet.gender?.code.orEmpty(),
                    birthday = pet.birthday,
                    breedCode = pet.breedModel.code,
                    homeCodes = pet.homeModel.code,
                    foodCodes = pet.foodList.map { it.code },
                    healthConditionsCodes = pet.healthConditions.map { it.code },
                    ordinalNumber = pet.ordinalNumber,
                    neuter = pet.isCastrationOrSterilization,
                    imageId = pet.image?.id.orEmpty()
                )
            )
        )
    }

    override fun onBirthdayClick(model: PetBirthdayModel) {
        // The birthday type is passed as its enum name, a string, together with the amount, the
        // pet ids and the all-amount flag.
        petBirthdayNav.navigate(PetBirthdayArgs(model.amount, model.birthdayType.name, model.petIds, model.isAllAmount))
    }

    override fun onCleared() {
        // The key is removed before the parent clears, so this view model stops observing refresh
        // messages once it is cleared.
        exchanger.removeKey("REFRESH_PET_LIST")
        super.onCleared()
    }

    private companion object {
        /**
         * The pet count at which the add button is no longer built.
         */
        const val PETS_LIMIT = 10
    }
}
