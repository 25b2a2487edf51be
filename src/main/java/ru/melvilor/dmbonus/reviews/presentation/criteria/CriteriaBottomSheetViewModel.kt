/*
 * Builds the content of a bottom sheet for one review criterion. start reads the criterion and the
 * current selection from the arguments, then publishes a title row followed by one row per
 * criterion value through items. Multiple-choice criteria become checkbox rows and single-choice
 * criteria become radio rows. Each row is pre-checked when its value is already in the selection
 * for that criterion. buttonState carries a confirm button only for multiple-choice criteria and
 * stays null otherwise, and both flows stay empty or null until start runs.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaType
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class CriteriaBottomSheetViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    /**
     * Set in start from the arguments, so reading it before start has run throws. Its criteria map
     * is keyed by CriteriaModel to find the values already picked for that criterion.
     */
    lateinit var reviewsSelectedCriteria: ReviewsSelectedCriteria

    private val mutableItems = MutableStateFlow<List<Any>>(emptyList())
    val items = mutableItems.asStateFlow()

    private val mutableButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = mutableButtonState.asStateFlow()

    var criteriaModel: CriteriaModel? = null

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // The key must be present with a CriteriaModel value, because a missing entry makes the
        // non-null cast throw instead of leaving criteriaModel null.
        criteriaModel = arguments.get("WRITE_RIVEW_BOTTOM_SHEET_CRITERIA") as CriteriaModel
        reviewsSelectedCriteria = arguments["WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_SELECTED"] as ReviewsSelectedCriteria
        val newItems = mutableListOf<Any>()
        newItems.add(
            TitleItem.State(
                id = "criteria_reviews_title",
                title = criteriaModel?.name.orEmpty(),
                padding = DpRect(0.dp, 16.dp, 24.dp, 0.dp),
                styleRes = R.style.Bold_160B_Black
            )
        )
        // Criteria whose type matches neither MULTI nor SINGLE get no value rows, so the list then
        // holds only the title.
        criteriaModel?.values?.forEach { criteriaValue ->
            if (criteriaModel?.type == CriteriaType.MULTI.value) {
                // Row ids embed the value text, so two equal values in one criterion would produce
                // equal ids.
                newItems.add(
                    CheckBoxItem.State(
                        id = "criteria_reviews_multi${criteriaValue}",
                        title = criteriaValue.orEmpty(),
                        isChecked = reviewsSelectedCriteria.criteria[criteriaModel].orEmpty().contains(criteriaValue),
                        onClickListener = ::onCheckBoxClick
                    )
                )
            } else if (criteriaModel?.type == CriteriaType.SINGLE.value) {
                newItems.add(
                    RadioItem.State(
                        id = "criteria_reviews_single_${criteriaValue}",
                        style = RadioItem.Style.Simple,
                        title = criteriaValue.orEmpty(),
                        isChecked = reviewsSelectedCriteria.criteria[criteriaModel].orEmpty().contains(criteriaValue),
                        padding = Dimens2.radioItemPadding,
                        onClickListener = ::onClickRadio
                    )
                )
            }
        }
        // The confirm button is only shown for multiple-choice criteria
        mutableButtonState.value = ButtonItem.State(
            id = "",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            title = resManager.getString(R.string.select),
            clickListener = ::onSendButtonClick,
            padding = Dimens2.x14,
            viewWidth = ViewDimension.MatchParent
        ).takeIf { criteriaModel?.type == CriteriaType.MULTI.value }
        // The list is published once, after it is fully built, so observers never see a partial
        // list.
        mutableItems.value = newItems
    }
}
