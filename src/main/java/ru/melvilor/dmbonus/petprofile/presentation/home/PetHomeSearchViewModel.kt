/*
 * Loads the homes for one pet type and shows them as a tappable list inside a search dialog, with
 * header, progress and error states supplied through the SearchViewModel overrides. Loading starts
 * from init via reload(), and the error state's retry calls reload() again. Tapping a home stores
 * it in the exchanger under "PET_HOMES" and pops the dialog.
 */
package ru.melvilor.dmbonus.petprofile.presentation.home

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.petprofile.domain.home.GetHomesPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.mappers.HomeMapper
import ru.melvilor.dmbonus.petprofile.models.home.HomesPetProfileModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class PetHomeSearchViewModel(
    private val mapper: HomeMapper,
    private val getHomesPetProfileUseCase: GetHomesPetProfileUseCase,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    stateHandle: SavedStateHandle
) : SearchViewModel() {

    /**
     * A missing "PET_TYPE" argument becomes an empty string, which is passed to the use case
     * unchanged.
     */
    private val petType: String = stateHandle.get<String>("PET_TYPE").orEmpty()

    init {
        reload()
    }

    override fun getHeaderState(): HeaderForDialogItem.State {
        // Cancel only pops, so nothing is put into the exchanger and the caller gets no selection.
        return HeaderForDialogItem.State(
            id = "header_lives_id",
            title = mapper.resManager.getString(R.string.pet_lives_title),
            onCancelClick = { nav.pop() },
        )
    }

    override fun getProgressState(): RequestState.Progress {
        return RequestState.Progress(
            paddingTop = HomeMapper.STATE_PADDING_TOP
        )
    }

    override fun getErrorState(): RequestState.Error {
        // Retry calls the same reload() that init uses.
        return RequestState.Error(
            paddingTop = HomeMapper.STATE_PADDING_TOP,
            errorTitle = mapper.resManager.getString(R.string.error),
            onClick = { reload() }
        )
    }

    override suspend fun loadHomes() {
        val items = try {
            getHomesPetProfileUseCase.invoke(petType)
        } catch (e: Throwable) {
            // The exception is reported, and null lets the failure fall through to the no-items
            // branch.
            generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            null
        }
        // A failed load and an empty result both end in showNoItems(); this method never shows the
        // error state itself.
        if (items.isNullOrEmpty()) {
            showNoItems()
        } else {
            // The chosen home is handed back to the caller through the exchanger
            val onClick: (CategoryItem.State) -> Unit = {
                (it.data as? HomesPetProfileModel.HomeModel)?.let { homeModel ->
                    exchanger.put("PET_HOMES", homeModel)
                }
                nav.pop()
            }
            // The divider is hidden only on the last row: with three homes, rows 0 and 1 get one
            // and row 2 does not.
            showItems(
                items.mapIndexed { index, it ->
                    CategoryItem.State(
                        id = it.id,
                        title = TextValueState(it.name),
                        icon = null,
                        isVisibleDivider = index != items.lastIndex,
                        data = it,
                        onClick = onClick,
                        paddingBottom = Dimens2.itemPadding
                    )
                }
            )
        }
    }
}
