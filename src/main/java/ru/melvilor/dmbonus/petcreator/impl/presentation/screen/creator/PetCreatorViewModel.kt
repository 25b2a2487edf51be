/*
 * A pet type picker screen that runs in one of two modes. In boarding mode the user toggles
 * several types and then saves them, or clears them, as an anonymous pet profile. In create mode
 * the user taps one type and the pet editor opens for it. Startup first loads the user's existing
 * pets to work out the next pet index, then loads the pet types and builds the grid. Every tap
 * changes `selectedPets` and then rebuilds the grid from the cached `petTypes`, and the screen
 * reads its state only through the four state flows.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import android.view.Gravity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
import ru.melvilor.dmbonus.petcreator.api.domain.model.PetCreatorMode
import ru.melvilor.dmbonus.petcreator.api.nav.model.PetCreatorArgs
import ru.melvilor.dmbonus.petcreator.impl.presentation.mapper.OnboardingNumberComparator
import ru.melvilor.dmbonus.petcreator.impl.presentation.mapper.PetCreatorMapper
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.nav.PetProfileNavigator
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetTypeArgs
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.ClearAnonymousPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.SetAnonymousPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.SetCreatorShowPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.FetchPetAuthUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type.GetPetTypeUseCase
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

public class PetCreatorViewModel(
    private val getTypesPetProfileUseCaseImpl: GetPetTypeUseCase,
    private val setAnonymousPetProfileUseCase: SetAnonymousPetProfileUseCase,
    private val clearAnonymousPetProfileUseCase: ClearAnonymousPetProfileUseCase,
    private val mapper: PetCreatorMapper,
    private val nav: AppNavigator,
    private val navApplication: ActivityNavigator,
    private val navPetProfile: PetProfileNavigator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getListPetProfileUseCase: FetchPetAuthUseCase,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val exchanger: DataMediator,
    setCreatorShowPetProfileUseCase: SetCreatorShowPetProfileUseCase,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read from the saved state under the key "CREATOR". When it is null, the mode falls back to
     * CREATE and no profile id, profile type or isEnabled flag is available.
     */
    private val args: PetCreatorArgs? =
        stateHandle["CREATOR"]

    /**
     * The index passed to the editor for a new pet. When args already supplies it, loadPets skips
     * the pet fetch. Otherwise a successful fetch replaces it with one past the highest ordinal
     * number.
     */
    private var nextPetIndex: Int? = args?.profileId

    /**
     * Set after a successful pet fetch, so that a reload from the error state fetches only the
     * types.
     */
    private var dataLoaded = false

    private val mutableAppBarState: MutableStateFlow<AppBarItem.State.Icons?> = MutableStateFlow(null)
    public val appBarState: StateFlow<AppBarItem.State.Icons?> = mutableAppBarState.asStateFlow()

    private val mutableButtonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    public val buttonState: StateFlow<ButtonItem.State?> = mutableButtonState.asStateFlow()

    /**
     * In boarding mode this holds any number of toggled types. In create mode it is cleared before
     * each tap adds one type.
     */
    private val selectedPets = mutableListOf<PetType>()

    private val mutableRequestState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    public val requestState: StateFlow<RequestState> = mutableRequestState.asStateFlow()

    private val mutableItemsState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    public val itemsState: StateFlow<List<RecyclerItem>> = mutableItemsState.asStateFlow()

    /**
     * The last list given to buildItems. Taps rebuild the grid from it, and create mode looks up
     * the type's id and name in it.
     */
    private var petTypes = emptyList<TypesPetProfileModel.TypeModel>()

    /**
     * commit writes the flag synchronously, before the app bar and the loading coroutine are set
     * up.
     */
    init {
        // Reset the "onboarding shown" flag
        setCreatorShowPetProfileUseCase.repository.preferences.preferences.edit()
            .putBoolean("IS_ZOO_ONBOARDING_SHOWED", false)
            .commit()
        // Only create mode shows an app bar with a back arrow. Boarding mode leaves the state
        // null.
        val appBarState = if (getCreatorMode() == PetCreatorMode.CREATE)
            AppBarItem.State.Icons(
                config = AppBarItem.AppBarConfig(
                    title = mapper.resManager.getString(R.string.pets_creator_title)
                ),
                leftButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                    onClick = ::onBackPressed
                )
            )
        else null
        mutableAppBarState.value = appBarState
        // Pets must load before types, because loadPets only runs its callback once the pet index
        // is settled or skipped.
        viewModelScope.launch {
            loadPets {
                loadPetTypes()
            }
        }
    }

    /**
     * A missing args or creatorType gives CREATE. A creatorType that names no PetCreatorMode makes
     * valueOf throw IllegalArgumentException.
     */
    public fun getCreatorMode(): PetCreatorMode {
        var mode = PetCreatorMode.CREATE
        args?.creatorType?.let {
            mode = PetCreatorMode.valueOf(it)
        }
        return mode
    }

    /**
     * In boarding mode with isEnabled true, the activity navigation is reset. Every other case
     * pops one screen. The save button also ends here.
     */
    public fun onBackPressed() {
        if (getCreatorMode() == PetCreatorMode.BOARDING) {
            if (args?.isEnabled == true) {
                navApplication.reset()
                return
            }
        }
        nav.pop()
    }

    /**
     * The reload callback of the error state. It reruns the whole chain, and loadPets skips the
     * fetch once dataLoaded or nextPetIndex is set.
     */
    private fun fetchData() {
        viewModelScope.launch {
            loadPets {
                loadPetTypes()
            }
        }
    }

    /**
     * The button is cleared so that only the error and its reload action are shown.
     */
    public fun showLoadError() {
        mutableButtonState.value = null
        mutableRequestState.value = RequestState.Error(
            errorText = mapper.resManager.getString(R.string.error),
            reloadClicked = ::fetchData
        )
    }

    private suspend fun loadPets(onLoaded: suspend () -> Unit) {
        // Guests, a caller-supplied index, or an earlier successful load all go straight to the
        // types without fetching pets.
        if (!isAuthorizedUseCase.execute() || nextPetIndex != null || dataLoaded) {
            onLoaded()
        } else {
            // A failure is reported and turned into null. The types are then not loaded and the
            // error state is shown instead.
            val result = runCatching {
                getListPetProfileUseCase.fetch()
            }.onFailure {
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.getCaller(), false, true)
            }.getOrNull()

            if (result != null) {
                // In this branch nextPetIndex is always null, because a non-null value takes the
                // first branch. So the index comes only from the fetched pets.
                val profileId = nextPetIndex.orZeroInt()
                // Example: existing ordinal numbers 0, 1 and 4 give a maximum of 4, so the new pet
                // gets index 5.
                val profileOffset = result.maxByOrNull {
                    it.ordinalNumber
                }?.ordinalNumber
                    ?.plus(other = 1)
                    ?.orZeroInt()
                nextPetIndex = profileId.plus(profileOffset.orZeroInt())
                dataLoaded = true
                onLoaded()
            } else {
                showLoadError()
            }
        }
    }

    /**
     * Only runs after loadPets lets it through. A failed or null result shows the error state, and
     * a non-null result builds the grid.
     */
    private suspend fun loadPetTypes() {
        val result = runCatching {
            getTypesPetProfileUseCaseImpl.getPetType()
        }.onFailure {
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.getCaller(), false, true)
        }.getOrNull()
        if (result != null) {
            buildItems(types = result)
        } else {
            showLoadError()
        }
    }

    /**
     * An empty list shows the error and returns before the button is built, so the button stays
     * cleared.
     */
    public fun buildItems(types: List<TypesPetProfileModel.TypeModel>) {
        petTypes = types
        if (types.isEmpty()) {
            showLoadError()
            return
        } else {
            // The boarding subtitle is bold and left-aligned. The create subtitle uses the regular
            // style with the item's default gravity.
            val info = when (getCreatorMode()) {
                PetCreatorMode.BOARDING -> DmTextItem.State(
                    id = "creater_pets_subtitle_boarding_id",
                    text = mapper.resManager.getString(R.string.pets_creator_boarding_subtitle),
                    appearance = R.style.Bold_160B_BaseDark,
                    gravity = Gravity.START
                )
                PetCreatorMode.CREATE -> DmTextItem.State(
                    id = "creater_pets_subtitle_create_id",
                    text = mapper.resManager.getString(R.string.pets_creator_create_subtitle),
                    appearance = R.style.Regular_100_BaseDark
                )
            }
            // The grid uses each type's code, ordered by OnboardingNumberComparator, not the order
            // in which the server returns them.
            val petsList = types.map { it.code }
            val sortedPetList = petsList.sortedWith(OnboardingNumberComparator())

            // Selection is checked with equality against selectedPets. It picks the active or
            // inactive background, while the border color is the same either way.
            val items = sortedPetList.map { petType ->
                val isSelected = selectedPets.any { it == petType }
                val backgroundColor =
                    if (isSelected) petType.onboardingActiveColor else petType.onboardingInactiveColor
                FlexPetItem.State(
                    petType.value,
                    mapper.resManager.getString(petType.onboardingTitle),
                    ImageValue.Res(petType.onboardingPhoto),
                    ColorValue.Res(backgroundColor),
                    ColorValue.Res(petType.onboardingBorderColor),
                    isSelected,
                    petType,
                    onClick = ::onClickFlexPetItem
                )
            }

            // A single item makes a first row of one. Seven items give rows of 2, 3 and 2, since
            // chunked leaves a shorter last row.
            val resList = buildList {
                // The subtitle is always the first recycler item, and the whole grid follows as a
                // single item.
                add(info)

                // The first row holds two pets, the following rows three each
                val firstRowSize = minOf(2, items.size)
                // Example: four pets give a first row of 2, and the remaining 2 form one short
                // row.
                val listStates: MutableList<List<FlexPetItem.State>> = items.subList(firstRowSize, items.size)
                    .chunked(3).toMutableList()
                // The two-pet row is inserted at the front so that it comes before the rows of
                // three.
                listStates.add(0, items.subList(0, firstRowSize))

                addAll(listOf(FlexChoicePetItem.State("flex_boarding_pets_state_id", listStates)))
            }
            mutableItemsState.value = resList
            // Idle replaces any earlier loading or error state once the items are set.
            mutableRequestState.value = RequestState.Idle
        }

        // Only boarding mode has a bottom button, and it is rebuilt on every tap. An empty
        // selection shows the no-pet text with the SPECIAL fill. Any selection shows save with the
        // PRIMARY fill.
        if (getCreatorMode() == PetCreatorMode.BOARDING) {
            val isSkipButton = selectedPets.isEmpty()
            val fill = if (!isSkipButton) ButtonItem.Fill.PRIMARY else ButtonItem.Fill.SPECIAL
            val textRes = if (!isSkipButton) R.string.save else R.string.pets_creator_no_pet
            val state = ButtonItem.State(
                id = "creater_pets_button_id",
                kind = ButtonItem.Kind.MAIN,
                fill = fill,
                size = ButtonItem.Size.Medium(),
                text = mapper.resManager.getString(textRes),
                onClick = ::onClickButton,
                dmPadding = DpRectPresets.defaultMargins,
                width = ViewDimension.MatchParent
            )
            mutableButtonState.value = state
        }
    }

    /**
     * Both modes ignore a tapped item whose data is not a PetType.
     */
    private fun onClickFlexPetItem(state: FlexPetItem.State) {
        val types = selectedPets

        when (getCreatorMode()) {

            PetCreatorMode.BOARDING -> {
                val type: PetType = state.data as? PetType ?: return
                // This is an identity match, so the toggle removes the same instance that an
                // earlier tap added.
                val typeExist = types.firstOrNull { it === type }

                if (typeExist != null) types.remove(typeExist)
                else types.add(type)

                // Rebuilding recolors the tiles and switches the button between its save and
                // no-pet forms.
                buildItems(petTypes)
            }

            PetCreatorMode.CREATE -> {
                val type: PetType = state.data as? PetType ?: return

                // Create mode keeps a single selection. The grid is rebuilt to highlight it before
                // navigating.
                types.clear()
                types.add(type)
                buildItems(petTypes)

                // If the tapped code has no entry in petTypes, nothing navigates and only the
                // highlight changes.
                val typeParams = petTypes.firstOrNull { it.code == type } ?: return
                val typeArgs = PetTypeArgs(
                    id = typeParams.id,
                    name = typeParams.name,
                    code = typeParams.code.name
                )

                // The creator screen is popped before the editor opens. The editor gets the type,
                // the analytics profile type from args, and nextPetIndex or 0.
                nav.pop()
                navPetProfile.openEditor(
                    PetEditorArgs.New(
                        typeModel = typeArgs,
                        analyticsType = args?.profileType,
                        index = nextPetIndex.orZeroInt()
                    )
                )
            }
        }
    }

    /**
     * An empty selection clears the anonymous profile, and otherwise a copy of the selection is
     * saved. Either way, navigation waits until the use case returns.
     */
    private fun onClickButton(state: ButtonItem.State) {
        viewModelScope.launch {
            if (selectedPets.isEmpty()) {
                clearAnonymousPetProfileUseCase()
            } else {
                setAnonymousPetProfileUseCase(selectedPets.toList())
            }
            onBackPressed()
        }
    }

}
