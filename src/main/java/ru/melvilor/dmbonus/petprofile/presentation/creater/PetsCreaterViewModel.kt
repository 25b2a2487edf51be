/*
 * Drives a screen where the user picks pet types, either as a standalone creation flow or as an
 * onboarding step, and exposes app bar, button, request and item state as flows for the UI. On
 * construction it records that the creator was shown, sets the app bar and starts loading. For an
 * authorized user with no starting id, it first fetches existing pets to work out the next pet id,
 * then fetches pet types. Any failure, or an empty type list, switches to an error state whose
 * reload runs the whole load again. Each tap toggles a type in the selection and rebuilds the item
 * list from the cached types.
 */
package ru.melvilor.dmbonus.petprofile.presentation.creater

import android.view.Gravity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.petprofile.PetCreaterArgs
import ru.melvilor.dmbonus.petprofile.domain.anonymous.ClearAnonymousPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.anonymous.SetAnonymousPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.anonymous.SetCreaterShowPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.auth.GetPetProfileListUseCase
import ru.melvilor.dmbonus.petprofile.domain.type.GetPetTypesUseCase
import ru.melvilor.dmbonus.petprofile.mappers.PetProfileMapper2
import ru.melvilor.dmbonus.petprofile.models.PetKind
import ru.melvilor.dmbonus.petprofile.models.creater.PetCreaterType
import ru.melvilor.dmbonus.petprofile.models.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetItem
import ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class PetsCreaterViewModel(
    private val getTypesPetProfileUseCase: GetPetTypesUseCase,
    private val setAnonymousPetProfileUseCase: SetAnonymousPetProfileUseCase,
    private val clearAnonymousPetProfileUseCase: ClearAnonymousPetProfileUseCase,
    private val mapper: PetProfileMapper2,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val getListPetProfileUseCase: GetPetProfileListUseCase,
    private val authStateInteractor: AuthStateInteractor,
    setCreaterShowPetProfileUseCase: SetCreaterShowPetProfileUseCase,
    stateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read from saved state under the "CREATER" key; when absent, the screen falls back to CREATE
     * mode and has no starting pet id.
     */
    val args: PetCreaterArgs? = stateHandle["CREATER"]

    /**
     * Becomes true only after the pet list is fetched successfully, so a later reload does not
     * fetch it again.
     */
    private var isLoaded = false
    /**
     * A non-null value from args means the pet list fetch is skipped entirely.
     */
    private var nextPetId = args?.originalNumber

    private val appBarStateMutable = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarState = appBarStateMutable.asStateFlow()

    val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * Holds the types the user has toggled on; contains and remove rely on the type model's
     * equality.
     */
    private val selectedPets = arrayListOf<TypesPetProfileModel.TypeModel>()
    /**
     * The last loaded list, kept so a tap can redraw the items without another request.
     */
    private var types = listOf<TypesPetProfileModel.TypeModel>()

    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    val itemsState = MutableStateFlow<List<Any>>(listOf())
    val itemsStateFlow = itemsState.asStateFlow()

    init {
        setCreaterShowPetProfileUseCase()
        val title = if (getCreaterType() == PetCreaterType.CREATE) {
            AppBarItem.State.Icons(
                config = AppBarItem.AppBarConfig(
                    title = mapper.resManager.getString(R.string.pets_creater_title),
                ),
                leftButton = AppBarItem.ButtonIconConfig(
                    icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                    onClick = ::onBackPressed
                )
            )
        } else {
            // BOARDING mode gets no app bar at all.
            null
        }
        appBarStateMutable.value = title
        // The app bar is set before loading starts, so it shows while types are still being
        // fetched.
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            loadPetsAndAssignId { loadTypes() }
        }
    }

    private suspend fun loadPetsAndAssignId(block: suspend () -> Unit) {
        // Any one of these skips the pet fetch: an anonymous user, an id already known from args,
        // or pets already loaded.
        if (!authStateInteractor.isAuthorized() || nextPetId != null || isLoaded) {
            block()
        } else {
            val pets = try {
                getListPetProfileUseCase()
            } catch (t: Throwable) {
                generalExceptionHandlerDelegate.handle(t, ErrorAnalyticsUtils.getErrorPlace(), false, false)
                // On failure the error state is shown and pet types are not requested.
                return fetchData2()
            }
            // Numbering continues after the highest id among the existing pets
            nextPetId = (nextPetId ?: 0) + (pets.maxByOrNull { it.petIdInt }?.petIdInt?.plus(1) ?: 0)
            // With existing ids 3 and 7, nextPetId becomes 0 + 8 = 8; with no pets it becomes 0.
            isLoaded = true
            block()
        }
    }

    private suspend fun loadTypes() {
        val types = try {
            getTypesPetProfileUseCase()
        } catch (t: Throwable) {
            generalExceptionHandlerDelegate.handle(t, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            // Shares the pet-list failure path, so either request failing ends in the same
            // reloadable error.
            return fetchData2()
        }
        showPetTypes(types)
    }

    private fun getCreaterType() = args?.createrType ?: PetCreaterType.CREATE

    /**
     * Leaving an onboarding flow that was opened as the main root goes to the main tab, because
     * popping would leave nothing behind.
     */
    fun onBackPressed() {
        if (getCreaterType() == PetCreaterType.BOARDING && args?.isOpenMainRoot == true) {
            nav.openMainTab()
        } else {
            nav.pop()
        }
    }

    /**
     * Hides the button and shows an error whose reload calls fetchData, which goes through the
     * pet-list check again.
     */
    private fun fetchData2() {
        buttonState.value = null
        requestState.value = RequestState.Error(
            desc = mapper.resManager.getString(R.string.error),
            onReloadClick = ::fetchData
        )
    }

    private fun onClickFlexPetItem(state: FlexPetItem.State) {
        // remove returns false when the type was not selected, in which case it is added, so each
        // tap flips the type's state.
        if (!selectedPets.remove(state.type)) {
            selectedPets.add(state.type)
        }
        showPetTypes(types)
    }

    /**
     * The button performs only the same navigation as the back button.
     */
    private fun onClickButton(state: ButtonItem.State) {
        onBackPressed()
    }

    /**
     * Rebuilds the full item list on every call, whether after a load or after a tap.
     */
    private fun showPetTypes(types: List<TypesPetProfileModel.TypeModel>) {
        this.types = types
        // An empty type list is treated as an error, not as an empty screen.
        if (types.isEmpty()) {
            fetchData2()
        } else {
            itemsState.value = mutableListOf<Any>().apply {
                add(
                    when (getCreaterType()) {
                        PetCreaterType.BOARDING -> {
                            DmTextItem.State(
                                id = "creater_pets_subtitle_boarding_id",
                                text = mapper.resManager.getString(R.string.pets_creater_boarding_subtitle),
                                textAppearance = R.style.Bold_160B_Black,
                                gravity = Gravity.START,
                            )
                        }
                        PetCreaterType.CREATE -> {
                            DmTextItem.State(
                                id = "creater_pets_subtitle_create_id",
                                text = mapper.resManager.getString(R.string.pets_creater_create_subtitle),
                                textAppearance = R.style.Regular_100_Black,
                            )
                        }
                    }
                )
                // Types whose code matches no PetKind entry are dropped and never shown.
                val flexItems = types
                    .mapNotNull { type ->
                        val petKind = PetKind.entries.find { it.code.value == type.code }
                        if (petKind != null) {
                            FlexPetItem.State(
                                id = type.id,
                                petKind = petKind,
                                isEnable = selectedPets.contains(type),
                                type = type,
                                layoutParams = Dimens2.petItemPadding,
                                onClick = ::onClickFlexPetItem
                            )
                        } else {
                            null
                        }
                    }
                // The first row holds two items, the following rows three each
                val rows = flexItems
                    .drop(2)
                    .chunked(3)
                    .toMutableList()
                    .apply { add(0, flexItems.take(2)) }
                // Seven pet items give rows of 2, 3 and 2; a single item gives one row of 1,
                // because drop(2) leaves nothing to chunk.
                add(
                    FlexChoicePetItem.State(
                        items = rows
                    )
                )
            }
            // Clears any earlier error once a reload succeeds.
            requestState.value = RequestState.Idle
        }
        // Only BOARDING mode gets a button, so in CREATE mode buttonState stays null.
        if (getCreaterType() == PetCreaterType.BOARDING && types.isNotEmpty()) {
            val isSelectedAny = selectedPets.isNotEmpty()
            buttonState.value = ButtonItem.State(
                id = "creater_pets_button_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = if (isSelectedAny) {
                    // Nothing selected gives the special fill with the "no pet" text; any
                    // selection gives the primary fill with the save text.
                    ButtonItem.Fill.PRIMARY
                } else {
                    ButtonItem.Fill.SPECIAL
                },
                text = mapper.resManager.getString(if (isSelectedAny) R.string.save else R.string.pets_creater_no_pet),
                onClick = ::onClickButton,
                padding = Dimens2.buttonPadding,
                width = ViewDimension.MatchParent
            )
        }
    }

}
