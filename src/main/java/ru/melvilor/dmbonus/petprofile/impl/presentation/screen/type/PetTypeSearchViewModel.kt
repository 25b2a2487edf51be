/*
 * Loads pet types through the use case and shows them as a tappable category list inside a search
 * dialog with a closable header. The init block calls the base class's fetchData when the view
 * model is created, and the loaded result becomes either the list or an error state that offers
 * reload. Tapping a row stores the chosen type in the data mediator under a fixed key and pops the
 * navigator. Closing the header pops without storing anything.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type.GetPetTypeUseCase
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.ResourceSizeHolderCopy
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uikit.R as UiKitR
import ru.melvilor.dmbonus.zoo.R as ZooR

internal class PetTypeSearchViewModel(
    private val getTypesPetProfileUseCaseImpl: GetPetTypeUseCase,
    private val mapper: ResourceSizeHolderCopy,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    savedStateHandle: SavedStateHandle
) : SearchViewModel(savedStateHandle = savedStateHandle) {

    /**
     * Declared as a getter, so the header is rebuilt with a fresh resource string each time it is
     * read rather than being stored once.
     */
    override val headerState get() = ModalHeaderItem.State(
        id = HEADER_ID,
        title = mapper.resourceManager.getString(ZooR.string.dialog_pets_creator_title),
        hasCross = true,
        onClickClose = ::onClickClose
    )

    /**
     * Uses the avatar size as its height, the same as the progress state, and tapping reload calls
     * the base reload.
     */
    override val requestStateError get() = RequestState.Error(
        height = ResourceSizeHolderCopy.avatarSize,
        message = mapper.resourceManager.getString(ZooR.string.error),
        reloadClicked = ::reload
    )

    override val requestStateProgress get() = RequestState.Progress(
        height = ResourceSizeHolderCopy.avatarSize
    )

    init { fetchData() }

    override suspend fun fetchSearchData() {
        kotlin.runCatching { getTypesPetProfileUseCaseImpl.getPetType() }
            .onFailure {
                // Rethrowing here escapes the whole chain, so coroutine cancellation is neither
                // reported nor turned into an error state.
                if (it is CancellationException) throw it
                // Any other failure is reported, then onSuccess is skipped and the later onFailure
                // shows the error state.
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            .onSuccess {
                // An empty result is treated like a failure, showing the error state instead of an
                // empty list.
                if (it.isEmpty()) {
                    updateError()
                } else {
                    // Each row keeps the model itself in data, which onClick later casts back.
                    val state = it.map { type ->
                        val icon = type.code.miniPhoto
                        CategoryItem.State(
                            id = type.id,
                            title = TextValueState(value = type.name),
                            image = ImageState(value = ImageValue.Res(icon), resizableState = RE_40_40, round = null),
                            trailingIcon = ImageValue.Res(UiKitR.drawable.ic_24_arrow_short_right),
                            hasDivider = true,
                            data = type,
                            onClick = ::onClick,
                            paddings = DpRectPresets.presetRect068
                        )
                    }.toMutableList().apply {
                        // Removes the divider under the final row only. With three types, rows 0
                        // and 1 keep their dividers and row 2 loses it. getOrNull guards the empty
                        // case.
                        this.getOrNull(this.lastIndex)?.let {
                            this[this.lastIndex] = it.copy(
                                hasDivider = false
                            )
                        }
                    }
                    updateList(items = state)
                }
            }
            .onFailure { updateError() }
    }

    /**
     * A row whose data is not a TypeModel is ignored, and the dialog stays open.
     */
    private fun onClick(state: CategoryItem.State) {
        (state.data as? TypesPetProfileModel.TypeModel)?.let {
            // The value is set before pop, so it is already in the mediator when the dialog leaves
            // the stack.
            exchanger.setValueForKey(it, PET_TYPE)
            nav.pop()
        }
    }

    private fun onClickClose() {
        nav.pop()
    }

    companion object {
        private const val HEADER_ID = "header_type_id"
        /**
         * Key under which the chosen type is published; anything reading the selection from the
         * mediator must use the same string.
         */
        private const val PET_TYPE = "PET_TYPE"
    }
}
