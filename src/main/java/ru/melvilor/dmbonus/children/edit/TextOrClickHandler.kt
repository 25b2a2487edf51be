/*
 * Dispatches a one-argument callback by jsId. A value of 0 applies typed name text to
 * ChildEditViewModel, and any other value forwards a View click to
 * NotificationItemView.onClickableClicked.
 */
package ru.melvilor.dmbonus.children.edit

import android.view.View
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView

class TextOrClickHandler(private val target:Any, private val jsId:Int): Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when (jsId) {
            0 -> {
                val viewModel = target as ChildEditViewModel
                val inputText = value as String
                // Only react when the trimmed name actually changed
                if (viewModel.name != inputText.trim()) {
                    // For example, with the name stored as "Anna", typing "Anna " trims to "Anna"
                    // and nothing runs. Typing "Ann" clears the NAME error, stores "Ann", and
                    // refreshes the input and the form.
                    viewModel.setFieldError(ChildEditViewModel.Field.NAME, null)
                    viewModel.name = inputText.trim()
                    viewModel.updateNameInput()
                    viewModel.updateForm()
                }
                Unit
            }
            else -> NotificationItemView.onClickableClicked(target as NotificationItemView, value as View)
        }
    }
}
