/*
 * Builds the fixed content of the child birthday conditions screen and publishes it as a StateFlow
 * with one element. start decodes the analytics view source from the arguments and tracks the
 * opening. It then assembles three titled sections and a centred full-conditions link into a
 * single main item. Two mapper values change the content: a build config flag picks the text of
 * one condition, and a flag adds a third restriction.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.conditions

import android.os.Bundle
import android.view.Gravity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.mapper.child.ChildBirthdayConditionMapper
import ru.melvilor.dmbonus.cabinet.mapper.child.ChildBirthdayConditionTextClick
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.BirthdaySecondShortConditionMainItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.item.BirthdaySecondConditionItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.section.BirthdaySecondConditionSectionItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.BuildConfigUtils

class CabinetChildBirthdayConditionViewModel(
    private val cabinetChildBirthdayConditionMapper: ChildBirthdayConditionMapper,
    private val analytics: Analytics,
    private val nav: Navigator,
) : BaseViewModel() {

    /**
     * Starts empty, so a collector that subscribes before start runs receives an empty list.
     */
    private val _state = MutableStateFlow<List<BirthdaySecondShortConditionMainItem.State>>(emptyList())
    val state = _state.asStateFlow()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so a missing argument selects the first
        // ViewSource, not MY_CHILDREN. Only a negative value falls back: -1 gives MY_CHILDREN and
        // 2 gives values()[2]. An ordinal at or past the enum size throws an index exception.
        val viewFromOrdinal = arguments.getInt("ARG_VIEW_FROM")
        val viewFrom = if (viewFromOrdinal >= 0) {
            Analytics.ViewSource.values()[viewFromOrdinal]
        } else {
            Analytics.ViewSource.MY_CHILDREN
        }
        analytics.trackBirthdayConditionsOpened(viewFrom)
        // The back handler is not used directly; it is wrapped together with the mapper into the
        // click action of the full-conditions text.
        val onFullConditionClick = BackClickHandler(this)
        val mapper = cabinetChildBirthdayConditionMapper
        // Listed first in its section even though its string is condition 3; the display order
        // comes from the list below, not from the resource names.
        val purchaseCondition = BirthdaySecondConditionItem.State(
            "make_at_least_one_purchase",
            ru.melvilor.dmbonus.zoo.R.string.bonuses_500_condition_3
        )
        // Only the text resource changes with the flag; the item key stays bonuses_500_condition_1
        // in both cases.
        val firstConditionRes = if (BuildConfigUtils.isEnabled(mapper.buildConfig)) {
            ru.melvilor.dmbonus.zoo.R.string.bonuses_500_condition_1
        } else {
            ru.melvilor.dmbonus.zoo.R.string.bonuses_500_condition_2
        }
        val howToGetBonuses = BirthdaySecondConditionSectionItem.State(
            "how_to_get_500_bonuses",
            ru.melvilor.dmbonus.zoo.R.string.how_to_get_bonuses,
            listOf(
                purchaseCondition,
                BirthdaySecondConditionItem.State("bonuses_500_condition_1", firstConditionRes),
                BirthdaySecondConditionItem.State("bonuses_500_condition_4", ru.melvilor.dmbonus.zoo.R.string.bonuses_500_condition_4),
            )
        )
        val howToSpend = BirthdaySecondConditionSectionItem.State(
            "and_how_to_spend_them",
            ru.melvilor.dmbonus.zoo.R.string.and_how_to_spend_them,
            listOf(
                BirthdaySecondConditionItem.State("spend_condition_1", ru.melvilor.dmbonus.zoo.R.string.spend_condition_1),
                BirthdaySecondConditionItem.State("spend_condition_2", ru.melvilor.dmbonus.zoo.R.string.spend_condition_2),
            )
        )
        // Mutable so that the optional third restriction can be appended, which gives the section
        // two or three items.
        val restrictions = mutableListOf(
            BirthdaySecondConditionItem.State("restrictions_condition_1", ru.melvilor.dmbonus.zoo.R.string.restrictions_condition_1),
            BirthdaySecondConditionItem.State("restrictions_condition_2", ru.melvilor.dmbonus.zoo.R.string.restrictions_condition_2),
        )
        if (mapper.hasThirdRestriction) {
            restrictions.add(
                BirthdaySecondConditionItem.State("restrictions_condition_3", ru.melvilor.dmbonus.zoo.R.string.restrictions_condition_3)
            )
        }
        // Section order on screen is fixed: how to get the bonuses, how to spend them, then the
        // restrictions.
        val sections = listOf(
            howToGetBonuses,
            howToSpend,
            BirthdaySecondConditionSectionItem.State(
                "few_restrictions",
                ru.melvilor.dmbonus.zoo.R.string.few_restrictions,
                restrictions
            ),
        )
        val fullConditions = DmTextItem.State(
            text = mapper.fullConditionsText,
            style = ru.melvilor.dmbonus.zoo.R.style.Bold_135B_Secondary,
            onClick = ChildBirthdayConditionTextClick(onFullConditionClick, mapper),
            gravity = Gravity.CENTER,
        )
        // Assigning a new list emits it to the fragment's collector. The single main item carries
        // the illustration, the three sections, a false flag and the full-conditions link.
        _state.value = listOf(
            BirthdaySecondShortConditionMainItem.State(
                "BirthdaySecondShortConditionMainItem",
                ru.melvilor.dmbonus.uikit.R.drawable.ic_art_happybirthday2,
                sections,
                false,
                fullConditions,
            )
        )
    }
}
