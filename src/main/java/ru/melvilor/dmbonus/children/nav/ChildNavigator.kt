/*
 * Turns each ChildEditActions call into a navigation through the NavigationHost, packing any
 * arguments into a Bundle under string keys that the destination screens read back. Each action id
 * used here has a matching entry in ChildrenNavItems, which maps it to a fragment or dialog. Three
 * methods lead to the same birthday celebration action with different payloads.
 */
package ru.melvilor.dmbonus.children.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.ext.putEnum
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class ChildNavigator(
    private val navigatorDelegate: NavigationHost
):
    ChildEditActions{

    /**
     * ARG_VIEW_FROM holds the analytics source in all five methods that take one, and is stored
     * through the project's putEnum extension.
     */
    override fun trackClick(analiticsFrom: Analytics.ChildrenSource) {
        val bundle = Bundle()
        bundle.putEnum("ARG_VIEW_FROM", analiticsFrom)
        navigatorDelegate.navigateWithArgs(R.id.action_global_cabinet_birthday_condition_child, bundle)
    }

    override fun trackView(analiticsFrom: Analytics.AccountSource) {
        val bundle = Bundle()
        bundle.putEnum("ARG_VIEW_FROM", analiticsFrom)
        // This method goes through navigate rather than navigateWithArgs, and it leads to the
        // children list.
        navigatorDelegate.navigate(R.id.action_global_cabinet_children, bundle)
    }

    override fun openBirthdayPicker() {
        // No bundle is passed here or in dismissScreen.
        navigatorDelegate.navigateWithArgs(R.id.action_global_cabinet_cant_change_birthday_child)
    }

    override fun showEditState(state: EditChildState) {
        val bundle = Bundle()
        // EditChildState goes under ARG_STATE; deleteChild uses that same key for a ChildModel but
        // sends it to a different screen.
        bundle.putParcelable("ARG_STATE", state)
        navigatorDelegate.navigateWithArgs(R.id.action_global_cabinet_edit_child, bundle)
    }

    override fun dismissScreen() {
        navigatorDelegate.navigateWithArgs(R.id.action_global_cabinet_terms_of_promotions_dialog)
    }

    override fun saveBirthday(childBirthdayModel: ChildBirthdayModel, analiticsFrom: Analytics.ChildrenEntry) {
        val bundle = Bundle()
        bundle.putParcelable("CHILD_BIRTHDAY_KEY", childBirthdayModel)
        bundle.putEnum("ARG_VIEW_FROM", analiticsFrom)
        navigatorDelegate.navigateWithArgs(R.id.action_global_birthday_second_celebration, bundle)
    }

    /**
     * saveBirthday and this method build the same bundle shape. saveChildName sends a child id in
     * place of CHILD_BIRTHDAY_KEY, so the celebration screen may receive either one.
     */
    override fun showBirthdayCelebration(birthday: ChildBirthdayModel, source: Analytics.BirthdayCelebrationSource) {
        val bundle = Bundle()
        bundle.putParcelable("CHILD_BIRTHDAY_KEY", birthday)
        bundle.putEnum("ARG_VIEW_FROM", source)
        navigatorDelegate.navigateWithArgs(R.id.action_global_birthday_second_celebration, bundle)
    }

    override fun saveChildName(childId: String, analiticsFrom: Analytics.ChildrenEntry) {
        val bundle = Bundle()
        bundle.putString("CHILD_BIRTHDAY_CHILD_ID", childId)
        bundle.putEnum("ARG_VIEW_FROM", analiticsFrom)
        navigatorDelegate.navigateWithArgs(R.id.action_global_birthday_second_celebration, bundle)
    }

    override fun deleteChild(childModel: ChildModel) {
        // bundleOf picks the put call from the value's runtime type and throws
        // IllegalArgumentException for a type that a Bundle can't hold.
        navigatorDelegate.navigateWithArgs(R.id.action_global_cabinet_save_child, bundleOf("ARG_STATE" to childModel))
    }
}
