/*
 * Builds the screen state for choosing values of one review criterion, then sends the chosen set
 * back through DataMediator and pops the screen. start reads the criterion and the current
 * selection from the arguments. It publishes a title, one checkbox or radio row per value, and a
 * button only for multi-select. Every row's click handler changes the same selectedCriteria object
 * taken from the arguments, so all edits build up there. A single-select click sends the result
 * and closes at once, while multi-select waits for the button.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import android.os.Bundle
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaType
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CriteriaViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    val nav: AppNavigator,
    private val resManager: ResourceProvider,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Both fields are set only in start. Until then, the click handlers and the button find them
     * null and do nothing.
     */
    private var criteriaModel: CriteriaModel? = null
    private var selectedCriteria: ReviewsSelectedCriteria? = null

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        criteriaModel = arguments["WRITE_RIVEW_BOTTOM_SHEET_CRITERIA"] as CriteriaModel
        selectedCriteria = arguments["WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_SELECTED"] as ReviewsSelectedCriteria

        val items = mutableListOf<Any>()
        var buttonItem: ButtonItem.State? = null
        items.add(
            TitleItem.State(
                id = "criteria_reviews_title",
                title = criteriaModel?.name ?: "",
                dmPadding = DpRect(0.dp, 16.dp, 24.dp, 0.dp),
                titleStyle = R.style.Bold_160B_BaseDark
            )
        )
        // Each value becomes one row. When the type matches neither MULTI nor SINGLE, no rows are
        // added and the sheet shows only the title.
        criteriaModel?.values?.forEach { value ->
            when (criteriaModel?.type) {
                CriteriaType.MULTI.value -> {
                    items.add(
                        CheckBoxItem.State(
                            id = "criteria_reviews_multi$value",
                            title = value ?: "",
                            isSelected = criteriaModel?.let {
                                // A row starts checked only if the selection map already holds
                                // this value under this exact criteria model key.
                                selectedCriteria?.criteria?.get(it)?.contains(value)
                            } ?: false,
                            onClick = {
                                val croteria = selectedCriteria
                                val model = criteriaModel
                                if (croteria != null && model != null) {
                                    // Toggles the clicked title in the set kept for this model and
                                    // builds a new set each time. Starting from {A}, clicking B
                                    // gives {A, B}, and then clicking A gives {B}. Nothing is sent
                                    // back here, and the item list is not emitted again.
                                    val containsCriteria = if (croteria.criteria.containsKey(model)) {
                                        croteria.criteria[model]?.contains(it.title) ?: false
                                    } else {
                                        false
                                    }
                                    if (containsCriteria) {
                                        croteria.criteria[model] = croteria.criteria[model].orEmpty() - it.title.toString()
                                    } else {
                                        if (croteria.criteria[model] == null) {
                                            croteria.criteria[model] = mutableSetOf(it.title.toString())
                                        } else {
                                            croteria.criteria[model] = croteria.criteria[model].orEmpty() + it.title.toString()
                                        }
                                    }
                                }
                            }
                        )
                    )
                }
                CriteriaType.SINGLE.value -> {
                    items.add(
                        RadioItem.State(
                            id = "criteria_reviews_single_$value",
                            isSelected = criteriaModel?.let {
                                selectedCriteria?.criteria?.get(it)?.contains(value)
                            } ?: false,
                            title = TextValueState(value ?: ""),
                            kind = RadioItem.Kind.Complex(),
                            onClick = {
                                val caiteria = selectedCriteria
                                val model = criteriaModel
                                if (caiteria != null && model != null) {
                                    // Single choice replaces the whole set. Starting from {A},
                                    // clicking B stores {B}, while clicking A again stores an
                                    // empty set.
                                    val containsCriteria = caiteria.criteria.containsKey(model) &&
                                            caiteria.criteria[model]?.contains(it.title.value) ?: false
                                    if (containsCriteria) {
                                        caiteria.criteria[model] = mutableSetOf()
                                    } else {
                                        caiteria.criteria[model] = mutableSetOf(it.title.value.toString())
                                    }
                                    // The updated selection is handed over under the same key the
                                    // multi-select button uses, and then the sheet closes.
                                    exchanger.setValueForKey(caiteria, "WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA")
                                    nav.pop()
                                }
                            }
                        )
                    )
                }
            }
        }

        // Only multi-select gets a confirm button. For any other type buttonItem stays null, and
        // the fragment hides the button.
        if (criteriaModel?.type == CriteriaType.MULTI.value) {
            buttonItem = ButtonItem.State(
                id = "",
                text = resManager.getString(R.string.select),
                size = ButtonItem.Size.Medium(),
                fill = ButtonItem.Fill.PRIMARY,
                dmPadding = DpRectPresets.presetRect027,
                kind = ButtonItem.Kind.MAIN,
                width = ViewDimension.MatchParent,
                onClick = {
                    val cr = selectedCriteria
                    if (cr != null) {
                        // Sends the selection object as the checkbox clicks left it, which may
                        // include empty sets, then closes the sheet.
                        exchanger.setValueForKey(cr, "WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA")
                        nav.pop()
                    }
                }
            )
        }

        // These are assigned only after the whole list is built, so collectors receive one
        // complete state.
        _button.value = buttonItem
        _items.value = items
    }

    /**
     * This is declared after start but is initialized in the constructor, so it holds an empty
     * list until start runs.
     */
    private val _items: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val items: StateFlow<List<Any>> = _items.asStateFlow()

    private val _button = MutableStateFlow<ButtonItem.State?>(null)
    val button = _button.asStateFlow()

}
