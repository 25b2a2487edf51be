/*
 * Search-sheet view model where the user ticks a pet's health conditions and hands the chosen set
 * back. Preselected conditions from saved-state args seed both the fixed initialItems and the
 * editable selectedItems. fetchSearchData loads conditions through the use case and turns them
 * into checkbox rows, checked when their code is in selectedItems. Each tap edits selectedItems
 * and calls fetchData again. The button compares the two selections to choose Apply, which writes
 * to the exchanger and pops, or Close, which only pops.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetHealthConditionsArgs
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.healthconditions.GetHealthConditionsUseCase
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.ResourceSizeHolder
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class HealthConditionsSearchDialog(
    private val healthConditionsUseCase: GetHealthConditionsUseCase,
    private val mapper: ResourceSizeHolder,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : SearchViewModel(savedStateHandle) {

    /**
     * Null when no args were saved under this key, which leaves initialItems empty.
     */
    private val petHealthConditionsArgs = stateHandle.get<PetHealthConditionsArgs>("PET_HEALTH_CONDITIONS")

    private val initialItems = petHealthConditionsArgs?.let { args ->
        args.list.map { ConditionModel(
            it.id,
            it.name,
            it.code,
            it.index
        ) }.sortedWith(HealthConditionOrderComparator())
    } ?: emptyList()
    /**
     * Starts equal to initialItems; only onClickHealthConditions replaces it.
     */
    private var selectedItems: List<ConditionModel> = initialItems

    /**
     * Placed after the property initializers so selectedItems is already set when the rows are
     * built.
     */
    init {
        fetchData()
    }

    override suspend fun fetchSearchData() {
        val conditions = try {
            healthConditionsUseCase.getHealthConditions(petHealthConditionsArgs?.petTypeCode.orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure is reported and the error state, with its reload action, is shown;
            // return leaves the list untouched.
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            updateError()
            return
        }
        // An empty result also shows the error state rather than an empty list.
        if (conditions.isEmpty()) {
            updateError()
        } else {
            val items = selectedItems.toList()
            updateList(
                conditions.mapIndexed { index, condition ->
                    CheckBoxItem.State(
                        id = "pet_health_conditions_checkbox_id$index",
                        title = condition.name,
                        paddings = when (index) {
                            0 -> DpRectPresets.presetRect046
                            conditions.lastIndex -> DpRectPresets.presetRect073
                            else -> DpRectPresets.presetRect073
                        },
                        isSelected = items.any { item -> item.code == condition.code },
                        onClick = ::onClickHealthConditions,
                        data = condition
                    )
                }
            )
        }
    }

    // Toggles the clicked condition in the selection, matching by code
    private fun onClickHealthConditions(state: CheckBoxItem.State) {
        val data = state.data
        if (data is ConditionModel) {
            val list = selectedItems.toMutableList()
            // Matching by code keeps each condition at most once; the stored instance is removed,
            // not the row's data.
            val selected = list.firstOrNull { it.code == data.code }
            if (selected != null) {
                list.remove(selected)
            } else {
                list.add(data)
            }
            // Re-sorted after each toggle so the list order does not depend on tap order.
            selectedItems = list.sortedWith(HealthConditionComparator())
            // Triggers fetchData so rows can be rebuilt with the new checked flags.
            fetchData()
        }
    }

    override val buttonItemState: ButtonItem.State get() {
        // Set-style comparison: order and duplicates are ignored. With initial [A], selected [A]
        // gives Close; selected [A, B] or [] gives Apply.
        val isButtonEnabled = !(initialItems.containsAll(selectedItems) && selectedItems.containsAll(initialItems))
        val onClick: (ButtonItem.State) -> Unit = if (isButtonEnabled) ::onClickApply else ::onClickClose
        return ButtonItem.State(
            id = "pet_health_conditions_button_id",
            text = mapper.resourceManager.getString(
                if (isButtonEnabled) R.string.pet_health_conditions_button
                else R.string.pet_health_conditions_close
            ),
            fill = if (isButtonEnabled) ButtonItem.Fill.PRIMARY
            else ButtonItem.Fill.PRIMARY_ADDITIONAL,
            kind = ButtonItem.Kind.MAIN,
            size = ButtonItem.Size.Medium(),
            width = ViewDimension.MatchParent,
            onClick = onClick,
            dmPadding = DpRectPresets.presetRect073
        )
    }

    private fun onClickClose(state: ButtonItem.State) {
        nav.pop()
    }

    private fun onClickApply(state: ButtonItem.State) {
        // A copy of the selection goes out under the same key the args were read from.
        exchanger.setValueForKey(selectedItems.toList(), "PET_HEALTH_CONDITIONS")
        nav.pop()
    }

    /**
     * Parameterless overload for the header's onClickClose; the button uses the overload taking a
     * ButtonItem.State.
     */
    private fun onClickClose() {
        nav.pop()
    }

    override val headerState get() = ModalHeaderItem.State(
        id = "pet_health_conditions_header_id",
        title = mapper.resourceManager.getString(R.string.pet_health_conditions_title),
        hasGrabber = true,
        hasCross = false,
        onClickClose = ::onClickClose
    )

    /**
     * Tapping reload in the error view calls the base class reload.
     */
    override val requestStateError get() = RequestState.Error(
        height = ResourceSizeHolder.avatarSize,
        message = mapper.resourceManager.getString(R.string.error),
        reloadClicked = ::reload
    )

    override val requestStateProgress get() = RequestState.Progress(
        height = ResourceSizeHolder.avatarSize
    )
}
