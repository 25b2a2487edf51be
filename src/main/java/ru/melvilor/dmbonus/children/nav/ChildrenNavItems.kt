/*
 * Supplies the children section's navigation table. Each DmNavDestination ties a global action id
 * to its destination id and says whether the screen opens as a fragment or as a dialog. Each of
 * the seven action ids that ChildNavigator navigates to appears exactly once in this list.
 */
package ru.melvilor.dmbonus.children.nav

import ru.melvilor.dmbonus.children.CantChangeBirthdayChildFragment
import ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondFragment
import ru.melvilor.dmbonus.children.conditions.ConditionsBottomSheetFragment
import ru.melvilor.dmbonus.children.edit.EditChildFragment
import ru.melvilor.dmbonus.children.list.CabinetChildrenFragment
import ru.melvilor.dmbonus.children.save.SaveChildFragment
import ru.melvilor.dmbonus.children.terms.CabinetTermsOfPromotionsDialog
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state, so the list can be requested at any time and always comes out the same.
 */
class ChildrenNavItems : NavDestinationSource {
    /**
     * Each call builds a new list. Three entries are FragmentType: the children list, the edit
     * screen and the birthday celebration. Four are DialogType, which here includes
     * ConditionsBottomSheetFragment and SaveChildFragment.
     */
    override fun getDestinations(): List<DmNavDestination> {
        // A new screen needs an entry here with both ids, because ChildNavigator refers only to
        // the global action id. Entries without animation take DmNavDestination's default; only the
        // terms of promotions dialog sets Animation.None.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_cabinet_children,
                destinationId = R.id.global_cabinet_children,
                type = DmNavDestination.Type.FragmentType(CabinetChildrenFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cabinet_edit_child,
                destinationId = R.id.global_cabinet_edit_child,
                type = DmNavDestination.Type.FragmentType(EditChildFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cabinet_save_child,
                destinationId = R.id.global_cabinet_save_child,
                type = DmNavDestination.Type.DialogType(SaveChildFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cabinet_cant_change_birthday_child,
                destinationId = R.id.global_cabinet_cant_change_birthday_child,
                type = DmNavDestination.Type.DialogType(CantChangeBirthdayChildFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cabinet_birthday_condition_child,
                destinationId = R.id.global_cabinet_birthday_condition_child,
                type = DmNavDestination.Type.DialogType(ConditionsBottomSheetFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_birthday_second_celebration,
                destinationId = R.id.global_birthday_second_celebration,
                type = DmNavDestination.Type.FragmentType(BirthdaySecondFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cabinet_terms_of_promotions_dialog,
                destinationId = R.id.global_cabinet_terms_of_promotions_dialog,
                type = DmNavDestination.Type.DialogType(CabinetTermsOfPromotionsDialog::class),
                animation = DmNavDestination.Animation.None
            ),
        )
    }
}
