/*
 * Single function object that serves two unrelated jobs chosen by the kind given at construction.
 * The argument's runtime type must match that kind, because each branch casts it with as and a
 * mismatch throws ClassCastException. The binder branch resolves each required child through
 * viewOrThrow and passes the results into a ChildEditBinding.
 */
package ru.melvilor.dmbonus.bonus.api.data.dao

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView
import ru.melvilor.dmbonus.children.databinding.ChildEditBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Kind 0 clears the loyalty card table on the given connection;
 * any other kind binds the child edit screen to the given root view.
 */
class ViewBindingOrDeleteFunction(private val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0-> { 
        val connection = p1 as SQLiteConnection
        // This is the same statement deleteAll runs. step executes it once, and finally closes the
        // statement even if step throws.
        val _stmt: SQLiteStatement = connection.prepare("DELETE FROM loyalty_card")
        try {
                _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit 
        }
      else -> { 
        val rootView = p1 as View
        val birthdayInfo: DmTextView = viewOrThrow(rootView, R.id.cabinet_child_birthday_info) 
        val appBar: AppBarItemView = viewOrThrow(rootView, R.id.cabinet_edit_child_appbar) 
        // The app bar layout and title lookups keep no result, so their only effect is to make
        // binding fail when those views are absent.
        viewOrThrow<AppBarLayout>(rootView, R.id.cabinet_edit_child_appbar_layout) 
        viewOrThrow<DmTextView>(rootView, R.id.cabinet_edit_child_appbar_title) 
        val birthdayField: TextFieldItemView = viewOrThrow(rootView, 
            R.id.cabinet_edit_child_birthday) 
        val birthdayBonuses: NotificationItemView = viewOrThrow(rootView, 
            R.id.cabinet_edit_child_birthday_bonuses) 
        val genderSwitch: CabinetGenderItemView = viewOrThrow(rootView, 
            R.id.cabinet_edit_child_gender_switch) 
        val nameField: TextFieldItemView = viewOrThrow(rootView, R.id.cabinet_edit_child_name) 
        val saveButton: ButtonItemView = viewOrThrow(rootView, R.id.cabinet_save_child_button) 
        // The root must be a ConstraintLayout or this cast throws. The order of these arguments,
        // not the lookup order, decides which binding field receives each view.
        return ChildEditBinding((rootView as ConstraintLayout), birthdayInfo, appBar, nameField, birthdayBonuses, genderSwitch, birthdayField, saveButton) 
        }
    }
  }
}

// Finds a required child view or fails with the resource name of the missing id.
private inline fun <reified T : View> viewOrThrow(rootView: View, id: Int): T =
    ViewBindings.findChildViewById<View>(rootView, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
