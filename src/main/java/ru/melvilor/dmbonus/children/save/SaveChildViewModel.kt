/*
 * Adapts the save-child delegate for the fragment by exposing three of its state flows under
 * screen names and registering it through initDelegates. On start it reads a ChildModel from the
 * arguments, fills the title and first-button states, and passes the model on to showSaveButton.
 */
package ru.melvilor.dmbonus.children.save

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.children.save.delegate.SaveChildViewModel as CabinetSaveChildDelegate
import ru.melvilor.dmbonus.children.save.delegate.ChildSaveOpenCalendarAction
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class SaveChildViewModel(
    val cabinetSaveChildDelegate: CabinetSaveChildDelegate,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {
    val titleFlow = cabinetSaveChildDelegate.progressStateFlow
    val firstButtonFlow = cabinetSaveChildDelegate.errorStateFlow
    val secondButtonFlow = cabinetSaveChildDelegate.buttonStateFlow

    init {
        initDelegates(
            cabinetSaveChildDelegate
        )
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        // If the bundle has no ChildModel under ARG_STATE, nothing below runs and no state is
        // written.
        BundleCompat.getParcelable(arguments, "ARG_STATE", ChildModel::class.java)?.let {
            val resManager = cabinetSaveChildDelegate.mapper.resManager
            // When the birthday cannot be parsed, formattedBirthday is null and the title is
            // formatted with an empty string in its place.
            val birthdayDate = DateUtils2.parseDate(it.birthday)
            val formattedBirthday = birthdayDate?.let { date -> DateUtils2.dayMonthYearNameFormat.format(date) }
            cabinetSaveChildDelegate.progressState.value = resManager.getFormattedString(
                R.string.cabinet_save_child_title_format,
                formattedBirthday ?: ""
            )
            // One action instance is created per start call and is invoked each time the button is
            // clicked.
            val click = ChildSaveOpenCalendarAction(cabinetSaveChildDelegate)
            cabinetSaveChildDelegate.errorState.value = ButtonItem.State(
                id = "cabinet_save_child_change_view",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cabinet_save_child_change),
                onClick = { click() },
                width = ViewDimension.MatchParent,
            )
            cabinetSaveChildDelegate.showSaveButton(it)
        }
    }
}
