/*
 * Loads the homes for one pet type and shows them as a tappable list in the base search screen,
 * starting the load from init. An empty result or a failed load switches to the error state, whose
 * retry calls reload. Tapping a row puts the chosen HomeModel into the shared DataMediator under a
 * fixed key and closes the screen, so the opener reads the choice from there.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.home.GetPetHomeItemsUseCase
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetThumbnailSizeMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class PetHomeSearchViewModel(
    private val mapper: PetThumbnailSizeMapper,
    private val getHomesPetProfileUseCase: GetPetHomeItemsUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : SearchViewModel(savedStateHandle) {

    /**
     * The pet type comes from saved state under PET_TYPE and is passed unchanged to the use case
     * on every load.
     */
    private val petType: String = stateHandle["PET_TYPE"] ?: ""

    init {
        fetchData()
    }

    override suspend fun fetchSearchData() {
        // runCatching turns any throw from the use case, cancellation included, into a failure
        // handled by onMainError.
        runCatching { getHomesPetProfileUseCase.getHomeItems(petType) }
            .onSuccess { homes ->
                if (homes.isEmpty()) updateError() else {
                    val onItemClick: (CategoryItem.State) -> Unit = this::onClickHome
                    updateList(
                        homes.mapIndexed { index, item ->
                            CategoryItem.State(
                                id = item.code + "_index",
                                title = TextValueState(item.name),
                                caption = null,
                                hasDivider = index != homes.lastIndex,
                                data = item,
                                onClick = onItemClick,
                                paddings = DpRectPresets.presetRect068
                            )
                        }
                    )
                }
            }
            .onFailure(this::onMainError)
    }

    private fun onClickHome(state: CategoryItem.State) {
        val data = state.data
        // Only a HomeModel payload is published, but the screen is popped either way.
        if (data is HomeModel) {
            exchanger.setValueForKey(data, "PET_HOMES")
        }
        nav.pop()
    }

    private fun onMainError(error: Throwable) {
        // runCatching also catches cancellation, so it is rethrown here to let coroutine
        // cancellation go on instead of showing an error.
        if (error is CancellationException) throw error
        generalExceptionHandlerDelegate.reportError(error, CallerFinder.find(), false, true)
        updateError()
    }

    /**
     * As a getter it builds a new state on each read, and its close action pops the screen without
     * storing a choice.
     */
    override val headerState: ModalHeaderItem.State get() = ModalHeaderItem.State(
        id = "header_lives_id",
        title = mapper.resManager.getString(R.string.pet_lives_title),
    ) {
        nav.pop()
    }

    /**
     * The error view's height matches the thumbnail size.
     */
    override val requestStateError: RequestState.Error get() = RequestState.Error(
        height = PetThumbnailSizeMapper.imageSizePx,
        message = mapper.resManager.getString(R.string.error),
        reloadClicked = { this.reload() }
    )

    override val requestStateProgress: RequestState.Progress get() = RequestState.Progress(
        height = PetThumbnailSizeMapper.imageSizePx
    )
}
