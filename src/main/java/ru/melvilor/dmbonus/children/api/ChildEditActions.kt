/*
 * Declares the operations a child-editing screen can ask for: analytics tracking, closing, opening
 * the birthday picker, saving name or birthday, deleting a child, switching edit state and showing
 * a birthday celebration.
 */
package ru.melvilor.dmbonus.children.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel

interface ChildEditActions {
    fun trackView(source: Analytics.AccountSource)

    fun dismissScreen()

    fun openBirthdayPicker()

    /**
     * Both save calls take an analytics entry along with the new value.
     */
    fun saveChildName(name: String, entry: Analytics.ChildrenEntry)

    fun saveBirthday(birthday: ChildBirthdayModel, entry: Analytics.ChildrenEntry)

    fun deleteChild(child: ChildModel)

    fun trackClick(source: Analytics.ChildrenSource)

    fun showEditState(state: EditChildState)

    fun showBirthdayCelebration(birthday: ChildBirthdayModel, source: Analytics.BirthdayCelebrationSource)
}
