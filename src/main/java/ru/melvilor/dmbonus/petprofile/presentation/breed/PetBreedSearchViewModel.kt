/*
 * Drives a bottom-sheet dialog that lists pet breeds for one pet type. The pet type and a
 * search-mode flag are read from the saved state. Breeds are fetched through the use case with the
 * current query and shown as category rows, or as a single empty-result text row when none come
 * back. Typing cancels any running fetch, clears the list, shows the loading state and starts a
 * new fetch, so only the latest query fills the list. Choosing a row hands the breed to the
 * exchanger under "PET_BREED" and pops the dialog through the navigator.
 */
package ru.melvilor.dmbonus.petprofile.presentation.breed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.petprofile.domain.breed.BreedPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.mappers.PetProfileMapper
import ru.melvilor.dmbonus.petprofile.models.breed.BreedPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.breed.BreedPetProfileRequest
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class PetBreedSearchViewModel(
    private val getBreedPetProfileUseCase: BreedPetProfileUseCase,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val mapper: PetProfileMapper,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    stateHandle: SavedStateHandle,
) : SearchViewModel() {

    // In search mode the dialog shows a search field and is taller
    private val isSearch: Boolean = stateHandle["SEARCH"] ?: false
    /**
     * The pet type is sent with every breed request, together with the search query.
     */
    private val petType: String = stateHandle["PET_TYPE"] ?: ""

    /**
     * Starts loading as soon as the view model is built, before any view observes it.
     */
    init {
        reload()
    }

    /**
     * The header's id and title depend on the mode, and both versions close the dialog through the
     * same handler.
     */
    override val headerState: HeaderForDialogItem.State
        get() = if (isSearch) {
            HeaderForDialogItem.State(
                id = "species_header_pet_profile_id",
                name = mapper.resManager.getString(R.string.research_title_species_pet_profile),
                onClose = ::onClickClose,
            )
        } else {
            HeaderForDialogItem.State(
                id = "kind_header_pet_profile_id",
                name = mapper.resManager.getString(R.string.research_title_kind_pet_profile),
                onClose = ::onClickClose,
            )
        }

    override suspend fun loadBreeds() {
        // runCatching turns a failure of the use-case call into a Result, so it does not escape
        // the coroutine.
        runCatching {
            getBreedPetProfileUseCase.getBreeds(
                BreedPetProfileRequest(
                    searchQuery.orEmpty(),
                    petType,
                )
            )
        }.onFailure {
            // Cancellation is rethrown, so a search job cancelled by a newer query stops instead
            // of being reported as an error.
            if (it is CancellationException) throw it
            // Other failures go to the shared handler first. The later onFailure in this chain
            // then switches the screen to the error state.
            generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
        }.onSuccess { baseBreeds ->
            val onClick = ::onClickCategoryItem
            // Each breed becomes a row keyed "breed" plus its id, so id 7 gives "breed7". The row
            // keeps the model in data for the click handler.
            val items = baseBreeds.map {
                CategoryItem.State(
                    id = "breed${it.id}",
                    title = TextValueState(it.name),
                    subtitle = null,
                    showArrow = true,
                    data = it,
                    onClick = onClick,
                    padding = Dimens2.itemPadding,
                )
            }.ifEmpty {
                // An empty result is replaced by one text row, so a search with no matches shows a
                // message instead of a blank list.
                listOf(
                    DmTextItem.State(
                        id = "search_empty_id",
                        text = mapper.resManager.getString(R.string.research_species_empty),
                        style = R.style.Regular_100_Black,
                        padding = Dimens2.textPadding,
                        width = ViewDimension.MatchParent,
                    )
                )
            }
            updateItems(items = items)
            // Resets the selection to the first entry after each successful load.
            selectedIndex.post(0)
        }.onFailure {
            showError()
        }
    }

    /**
     * Tapping the error view calls reload again, which retries with the query already stored.
     */
    override val errorState: RequestState.Error
        get() = RequestState.Error(
            height = PetProfileMapper.requestStateHeight,
            errorText = mapper.resManager.getString(R.string.error),
            onClick = ::reload,
        )

    override val loadingState: RequestState.Progress
        get() = RequestState.Progress(
            height = PetProfileMapper.requestStateHeight,
        )

    override val bottomSheetSettings: BottomSheetDialogSettings
        get() = if (isSearch) {
            // Search mode skips the collapsed state and sets the half-expanded ratio to 1.0, so
            // the sheet opens at full height.
            BottomSheetDialogSettings.DEFAULT.copy(
                height = dpToPx(40),
                skipCollapsed = true,
                halfExpandedRatio = 1.0f,
            )
        } else {
            BottomSheetDialogSettings.DEFAULT
        }

    override val searchFieldState: TextFieldItem.State?
        get() = if (isSearch) {
            TextFieldItem.State(
                id = "species_search",
                lengthControl = ::onValueChanged,
                text = null,
                isSingleLine = true,
                placeholder = mapper.resManager.getString(R.string.research_species),
                inputType = 131216,
                imeOptions = 6,
                size = TextFieldItemSize.ExactSize.Small,
                fill = TextFieldItemFill.AdditionalOutlined,
                initialSrc = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
                padding = Dimens2.fieldPadding,
            )
        } else {
            null
        }

    /**
     * Only rows whose data is a breed model are written to the exchanger. Any click closes the
     * dialog.
     */
    private fun onClickCategoryItem(state: CategoryItem.State) {
        (state.data as? BreedPetProfileModel.BreedModel)?.let { breed ->
            exchanger.putValue(breed, "PET_BREED")
        }
        onClickClose()
    }

    private fun onValueChanged(isValid: Boolean, extractedValue: String, formattedValue: String) {
        // The formatted value is stored, so loadBreeds reads it when it builds the request.
        searchQuery = formattedValue
        // Cancelling the earlier job first keeps a slow older response from overwriting the
        // results for the new query.
        searchJob?.cancel()
        updateItems(
            items = listOf()
        )
        // The loading state is shown at once, before the new request starts.
        progressState.value = loadingState
        searchJob = viewModelScope.launch {
            loadBreeds()
        }
    }

    fun onClickClose() {
        nav.pop()
    }
}
