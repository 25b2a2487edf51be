/*
 * Drives a bottom-sheet list for picking a pet breed, built on SearchViewModel. Two values read
 * from stateHandle pick between a searchable sheet with a text field and a plain list, and supply
 * the pet type sent with each fetch. fetchSearchData asks FetchBreedUseCase for breeds matching
 * the current search text and maps each one to a clickable CategoryItem, or shows a single
 * empty-result text, then passes the rows to updateList. Tapping a breed stores it in DataMediator
 * under "PET_BREED" and pops the navigator, so the caller reads the choice from there.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed

import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileRequestModel
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.breed.FetchBreedUseCase
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetCardSizeMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import kotlin.coroutines.cancellation.CancellationException

class PetBreedSearchViewModel(
    private val getBreedPetProfileUseCase: FetchBreedUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val mapper: PetCardSizeMapper,
    private val nav: AppNavigator,
    private val exchanger: DataMediator,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle,
) : SearchViewModel(savedStateHandle) {

    /**
     * Built anew on each read; the progress and error states share the height from
     * PetCardSizeMapper.imageSizePx.
     */
    override val requestStateProgress: RequestState.Progress
        get() = RequestState.Progress(
            height = PetCardSizeMapper.imageSizePx
        )

    /**
     * The retry button is bound to reload from the base class.
     */
    override val requestStateError: RequestState.Error
        get() = RequestState.Error(
            height = PetCardSizeMapper.imageSizePx,
            message = mapper.resManager.getString(R.string.error),
            reloadClicked = ::reload
        )

    /**
     * Only the id and title differ between the two branches; both close the sheet by popping the
     * navigator.
     */
    override val headerState: ModalHeaderItem.State get() {
        return if (isSearch) {
            ModalHeaderItem.State(
                id = "species_header_pet_profile_id",
                title = mapper.resManager.getString(R.string.research_title_species_pet_profile),
                hasCross = true,
                onClickClose = { nav.pop() },
            )
        } else {
            ModalHeaderItem.State(
                id = "kind_header_pet_profile_id",
                title = mapper.resManager.getString(R.string.research_title_kind_pet_profile),
                hasCross = true,
                onClickClose = { nav.pop() },
            )
        }
    }

    /**
     * A missing key counts as false, which selects the plain-list mode. These two fields must stay
     * above init, because fields initialise in declaration order and fetchData runs from there.
     */
    private val isSearch: Boolean = stateHandle.get<Boolean>("SEARCH") ?: false
    /**
     * A missing key gives an empty string, which is still sent as-is in every request.
     */
    private val petType: String = stateHandle.get<String>("PET_TYPE") ?: ""

    init {
        fetchData()
    }

    /**
     * In search mode the sheet skips its collapsed state and opens 40 dp, converted to pixels,
     * below the top. Otherwise the default settings are used unchanged.
     */
    override val settings get() = if (isSearch) {
        BottomSheetDialogSettings.DEFAULT.copy(
            skipCollapsed = true,
            expandedOffsetPx = DimensionUtils.dpToPx(40.dp)
        )
    } else {
        BottomSheetDialogSettings.DEFAULT
    }

    /**
     * Null in plain-list mode, so no search field is shown; in search mode each edit goes to
     * onValueChanged.
     */
    override val textFieldItemState: TextFieldItem.State? get() {
        return if (isSearch) {
            TextFieldItem.State(
                id = "species_search",
                value = null,
                label = mapper.resManager.getString(R.string.research_species),
                inputType = 131216,
                ime = 6,
                size = TextFieldItemSize.ExactSize.Small,
                fill = TextFieldItemFill.AdditionalOutlined,
                leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
                clearIcon = TextFieldItem.ClearIcon(),
                paddings = Dimens2.searchFieldMargins,
                onValueChanged = ::onValueChanged
            )
        } else null
    }

    override suspend fun fetchSearchData() {
        // Any failure other than cancellation is reported and switched to the error state. The early return leaves the
        // current list in place.
        val res = try {
            // A null searchValue is sent as an empty string, together with petType.
            getBreedPetProfileUseCase.fetch(
                BreedPetProfileRequestModel(
                    searchValue.orEmpty(),
                    petType
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            updateError()
            // Also skips updateList and the scroll below.
            return
        }
        // Each breed becomes a row whose id is "breed" plus its id, so id 42 gives "breed42". The
        // model itself is carried in data for the click handler.
        val categoryItems = res.map { item ->
            CategoryItem.State(
                id = "breed${item.id}",
                title = TextValueState(item.name),
                caption = null,
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                data = item,
                paddings = Dimens2.categoryItemMargins,
                onClick = { data: CategoryItem.State ->
                    (data.data as? BreedPetProfileModel.BreedModel)?.let {
                        // Only a BreedModel is stored; any other data is ignored, but the sheet is
                        // still popped.
                        exchanger.setValueForKey(it, "PET_BREED")
                    }
                    nav.pop()
                }
            )
        }
        // An empty result shows a single text row instead of an empty list.
        val items = if (categoryItems.isEmpty()) {
            listOf(
                DmTextItem.State(
                    id = "search_empty_id",
                    text = mapper.resManager.getString(R.string.research_species_empty),
                    appearance = R.style.Regular_100_BaseDark,
                    margins = Dimens2.emptyTextMargin,
                    width = ViewDimension.MatchParent
                )
            )
        } else {
            categoryItems
        }
        updateList(items)
        // Jumps back to the top, so a new result set starts at its first row.
        onScrollToPosition(0)
    }
}
