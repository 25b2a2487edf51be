/*
 * Loads pet types for a search dialog and turns each one into a tappable category row, with a
 * header, a progress state and an error state that supplies the retry action. Loading begins when
 * the view model is created. A failed or empty load shows the error state. Tapping a row puts that
 * type into the exchanger under "PET_TYPE" and then pops the dialog.
 */
package ru.melvilor.dmbonus.petprofile.presentation.type

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.petprofile.domain.type.GetPetTypesUseCase
import ru.melvilor.dmbonus.petprofile.mappers.PetTypeMapper
import ru.melvilor.dmbonus.petprofile.models.PetType
import ru.melvilor.dmbonus.petprofile.models.type.TypesPetProfileModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R as uikitR
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R as ZooR

class PetTypeSearchViewModel(
    private val getTypesPetProfileUseCase: GetPetTypesUseCase,
    private val mapper: PetTypeMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val exchanger: Exchanger,
    private val nav: Navigator
) : SearchViewModel() {

    init {
        // Loading is started when the view model is constructed, so the list is requested before
        // any user action.
        reload()
    }

    /**
     * The getter builds a new state on each read, so the title string is fetched from resources
     * again every time.
     */
    override val headerState: HeaderForDialogItem.State
        get() = HeaderForDialogItem.State(
            uid = "header_type_id",
            title = mapper.resourceProvider.getString(ZooR.string.dialog_pets_creater_title),
            backClickListener = {
                nav.pop()
            },
            padding = Dimens2.headerPadding
        )

    override suspend fun loadTypes() {
        // runCatching turns any exception from the use case into a failed result instead of
        // letting it escape this suspend function.
        val result = runCatching {
            getTypesPetProfileUseCase.invoke()
        }.onFailure {
            generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, false)
        }
        // getOrNull is null on failure, so this block runs only after a successful load. An empty
        // list is treated like an error rather than shown as an empty screen.
        result.getOrNull()?.let { list ->
            if (list.isEmpty()) {
                showError()
            } else {
                // A single listener is shared by every row. It acts only when the row's data is a
                // TypesPetProfileModel.TypeModel and ignores any other data.
                val listener: ((CategoryItem.State) -> Unit) = { state ->
                    (state.data as? TypesPetProfileModel.TypeModel)?.let { type ->
                        exchanger.put("PET_TYPE", type)
                        // The type is stored before popping, so whatever reads the exchanger after
                        // the dialog closes can find it under "PET_TYPE".
                        nav.pop()
                    }
                }
                setItems(
                    items = list.mapTo(mutableListOf<CategoryItem.State>()) { item ->
                        val petType = PetType.entries.firstOrNull {
                            // A code that matches no PetType value falls back to PetType.OTHER, so
                            // unknown types still get OTHER's mini icon.
                            it.value == item.code
                        } ?: PetType.OTHER
                        CategoryItem.State(
                            uid = item.id,
                            title = TextValueState(
                                value = item.name
                            ),
                            leftImage = ImageState(
                                image = ImageValue.Res(petType.imageMiniResId),
                                size = RE_40_40
                            ),
                            rightImage = ImageValue.Res(uikitR.drawable.ic_24_arrow_short_right),
                            withDivider = true,
                            data = item,
                            select = listener,
                            padding = Dimens2.categoryItemPadding
                        )
                    }.apply {
                        // The last item is shown without a divider
                        if (this.isNotEmpty()) {
                            this[lastIndex] = this[lastIndex].copy(withDivider = false)
                        }
                    }
                )
            }
        }
        // Success and failure are exclusive, so at most one of the two branches shows the error in
        // a single call.
        result.exceptionOrNull()?.let {
            showError()
        }
    }

    /**
     * Retry calls reload, which requests the list again.
     */
    override val errorState: RequestState.Error
        get() = RequestState.Error(
            iconResId = PetTypeMapper.iconResId,
            title = mapper.resourceProvider.getString(ZooR.string.error),
            onClickRetry = {
                reload()
            }
        )

    /**
     * The progress state reuses the error state's icon.
     */
    override val progressState: RequestState.Progress
        get() = RequestState.Progress(
            iconResId = PetTypeMapper.iconResId
        )
}
