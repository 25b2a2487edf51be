/*
 * Assembles the conditions screen as a single main item holding three sections and publishes it
 * through a state flow that the fragment binds to its list. The list is empty until start runs.
 * start picks some texts by build type, by a feature flag and by the mapper's date-change
 * restriction. It also wires the full-terms text to open the conditions URL through the navigator.
 */
package ru.melvilor.dmbonus.children.conditions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.children.mapper.ChildCabinetConfig
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.BirthdaySecondShortConditionMainItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.item.BirthdaySecondConditionItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.section.BirthdaySecondConditionSectionItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.zoo.R

/**
 * navExternal is public because ClickRouter with kind 0 reads it from this view model.
 */
class ConditionsViewModel(
    private val cabinetChildBirthdayConditionMapper: ChildCabinetConfig,
    val navExternal: AppNavigator,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    private val newSpendingFeature = feature.lazyBooleanFlag(FeatureFlag.NewBirthdaySpendingConditionFeature)

    /**
     * Starting with an empty list means collectors bind nothing until start assigns the items; the
     * read-only view keeps writes inside this class.
     */
    private val _state = MutableStateFlow<List<BirthdaySecondShortConditionMainItem.State>>(emptyList())
    val state = _state.asStateFlow()

    /**
     * Inside with, unqualified names such as buildConfigProvider, isChildDateChangeRestricted,
     * fullPromotionText and birthdayConditionsUrl resolve on the mapper before the view model.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        with(cabinetChildBirthdayConditionMapper) {

            // The flag is read when the list is built, so a later flag change shows only after
            // start runs again.
            val newSpending = newSpendingFeature.value
            // Kind 0 makes the router cast this to ConditionsViewModel and the clicked value to
            // String, so the URL passed below must be a String or the cast throws.
            val onFullConditionClick = ClickRouter(this@ConditionsViewModel, 0)

            // The result holds one main item. For example, with a zoo build, the new-spending flag
            // on and date changes restricted, the sections hold 3, 2 and 3 conditions; with the
            // restriction off, the last section holds 2.
            val conditionsItems = listOf(
                BirthdaySecondShortConditionMainItem.State(
                    id = "BirthdaySecondShortConditionMainItem",
                    icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_happybirthday2,
                    conditions = listOf(
                        BirthdaySecondConditionSectionItem.State(
                            id = "how_to_get_500_bonuses",
                            title = R.string.how_to_get_bonuses,
                            conditions = listOf(
                                BirthdaySecondConditionItem.State(
                                    id = "make_at_least_one_purchase",
                                    value = R.string.bonuses_500_condition_3
                                ),
                                BirthdaySecondConditionItem.State(
                                    id = "bonuses_500_condition_1",
                                    value = if (buildConfigProvider.isZooBuild()) R.string.bonuses_500_condition_1 else R.string.bonuses_500_condition_2
                                ),
                                BirthdaySecondConditionItem.State(
                                    id = "bonuses_500_condition_4",
                                    value = R.string.bonuses_500_condition_4
                                ),
                            )
                        ),
                        BirthdaySecondConditionSectionItem.State(
                            id = "and_how_to_spend_them",
                            title = R.string.and_how_to_spend_them,
                            conditions = listOf(
                                BirthdaySecondConditionItem.State(
                                    id = "spend_condition_1",
                                    value = if (newSpending) R.string.spend_condition_1_new else R.string.spend_condition_1
                                ),
                                BirthdaySecondConditionItem.State(
                                    id = "spend_condition_2",
                                    value = R.string.spend_condition_2
                                )
                            )
                        ),
                        BirthdaySecondConditionSectionItem.State(
                            id = "few_restrictions",
                            title = R.string.few_restrictions,
                            conditions = mutableListOf(
                                BirthdaySecondConditionItem.State(
                                    id = "restrictions_condition_1",
                                    value = R.string.restrictions_condition_1
                                ),
                                BirthdaySecondConditionItem.State(
                                    id = "restrictions_condition_2",
                                    value = R.string.restrictions_condition_2
                                ),
                            ).apply {
                                // A mutable list is used so this third restriction can be appended
                                // only when date changes are restricted.
                                if (isChildDateChangeRestricted) {
                                    add(
                                        BirthdaySecondConditionItem.State(
                                            id = "restrictions_condition_3",
                                            value = R.string.restrictions_condition_3
                                        )
                                    )
                                }
                            }
                        )
                    ),
                    fullTermsState = DmTextItem.State(
                        text = fullPromotionText,
                        appearance = R.style.Bold_135B_Secondary,
                        maxLines = 17,
                        click = {
                            onFullConditionClick(birthdayConditionsUrl)
                        }
                    )
                )
            )

            // The whole list is replaced at once. The state flow skips emitting when the new list
            // equals the current one, so repeated starts with the same inputs cause no rebinding.
            _state.value = conditionsItems
        }
    }
}
