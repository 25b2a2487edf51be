/*
 * Shows a bottom sheet for choosing values of one review criterion, using checkboxes when several
 * values are allowed and radio items when only one is. start reads the criterion and the current
 * selection from the arguments, then updateRecyclerState builds the item list and an optional
 * button. Checkbox clicks edit the shared selection map in place and leave the sheet open. A radio
 * click or the button press puts the whole selection object into the exchanger and pops the
 * screen. The map is keyed by the criterion model, so start must run before any handler.
 */
package ru.melvilor.dmbonus.newreviews.presentation.criteria

import android.os.Bundle
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.internal.ads.cn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaType
import ru.melvilor.dmbonus.model.reviews3.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.exchanger.Exchanger
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class CriteriaBottomSheetViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val exchanger: Exchanger
) : BaseViewModel() {

    private var criteria: CriteriaModel? = null
    /**
     * Set only in start; any handler or list build before that throws because the property is
     * uninitialized.
     */
    private lateinit var reviewsSelectedCriteria: ReviewsSelectedCriteria


    private val _recyclerViewState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val recyclerViewState = _recyclerViewState.asStateFlow()

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = _buttonState.asStateFlow()

    /**
     * Toggles one value in this criterion's set: a checked value is removed, otherwise it is
     * added. The first addition creates the set. With {"A"}, clicking "B" gives {"A","B"} and
     * clicking "B" again gives {"A"}. Removing the last value leaves an empty set in the map. The
     * list is not rebuilt here.
     */
    private fun onCheckBoxClick(state: CheckBoxItem.State) {
        criteria?.let {
            val selectedCriteria =
                reviewsSelectedCriteria.criteria.containsKey(it) && cn.b(reviewsSelectedCriteria.criteria[it]?.contains(state.text))
            if (selectedCriteria) {
                reviewsSelectedCriteria.criteria[it]?.remove(state.text)
            } else {
                if (reviewsSelectedCriteria.criteria[it] == null) {
                    reviewsSelectedCriteria.criteria[it] = mutableSetOf(state.text)
                } else {
                    reviewsSelectedCriteria.criteria[it]?.add(state.text)
                }
            }
        }
    }

    /**
     * Keeps at most one value. Clicking the chosen value stores an empty set, and any other value
     * replaces the set. The sheet then closes at once, so single-choice criteria need no button.
     */
    private fun onClickRadio(state: RadioItem.State) {
        criteria?.let {
            val selectedCriteria =
                reviewsSelectedCriteria.criteria.containsKey(it) && cn.b(reviewsSelectedCriteria.criteria[it]?.contains(state.text))
            if (selectedCriteria) {
                reviewsSelectedCriteria.criteria[it] = mutableSetOf()
            } else {
                reviewsSelectedCriteria.criteria[it] = mutableSetOf(state.text)
            }
            selectCriteriaVariant()
        }
    }

    private fun onSendButtonClick(state: ButtonItem.State) {
        selectCriteriaVariant()
    }

    // Hands the selection back to the caller and closes the sheet
    private fun selectCriteriaVariant() {
        exchanger.put("WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA", reviewsSelectedCriteria)
        pop()
    }

    /**
     * Puts the title first, then one item per criterion value. The item type comes from the
     * criterion type, so a type matching neither MULTI nor SINGLE yields only the title. Checked
     * flags are read from the selection map at build time.
     */
    private fun updateRecyclerState() {
        val list = mutableListOf<RecyclerItem>()

        list.add(TitleItem.State(
            id = "criteria_reviews_title",
            text = criteria?.name.orEmpty(),
            margin = DpRect(0.dp, 16.dp, 24.dp, 0.dp),
            textAppearance = ru.melvilor.dmbonus.zoo.R.style.Bold_160B_Black
        ))
        criteria?.values?.forEach {
            val criteriaType = criteria?.type
            when (criteriaType) {
                CriteriaType.MULTI.value -> {
                    list.add(
                        CheckBoxItem.State(
                            id = "criteria_reviews_multi$it",
                            text = it.orEmpty(),
                            isChecked = cn.b(reviewsSelectedCriteria.criteria[criteria]?.contains(it)),
                            onCheckBoxClick = ::onCheckBoxClick
                        )
                    )
                }
                CriteriaType.SINGLE.value -> {
                    list.add(
                        RadioItem.State(
                            id = "criteria_reviews_single_$it",
                            text = it.orEmpty(),
                            style = RadioItem.Style.Simple,
                            isChecked = cn.b(reviewsSelectedCriteria.criteria[criteria]?.contains(it)),
                            onClickRadio = ::onClickRadio,
                            margin = Colors.radioMargin
                        )
                    )
                }
            }
        }
        // Only multi-choice criteria get a confirm button; a null state means no button is shown.
        _buttonState.value = if (criteria?.type == CriteriaType.MULTI.value) {
            ButtonItem.State(
                id = "",
                text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.select),
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                widthMode = ViewDimension.MatchParent,
                dmPadding = Colors.buttonMargin,
                onClick = ::onSendButtonClick
            )
        } else {
            null
        }

        _recyclerViewState.value = list
    }

    fun pop() {
        nav.pop()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Both values must be set before updateRecyclerState reads them. A missing or differently
        // typed argument makes the cast fail here.
        criteria = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_CRITERIA") as CriteriaModel
        reviewsSelectedCriteria = arguments.get("WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_SELECTED") as ReviewsSelectedCriteria
        updateRecyclerState()
    }
}
