/*
 * Applies a checkbox toggle to its backing content item and starts a save coroutine in the view
 * model's scope, with the bound receiver cast to ArticleViewModel.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentCheckBox
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class CheckBoxStateHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(state: CheckBoxItem.State) {
        val viewModel = receiver as ArticleViewModel
        val item = state.data
        // States whose data is not a ServicesContentCheckBox are ignored, and the in-memory flag
        // is set before any save starts.
        if (item is ServicesContentCheckBox) {
            item.isChecked = state.isSelected
            // An empty id skips the save job, so only the local flag changes.
            item.id.takeIf { id -> id.isNotEmpty() }?.let { id ->
                viewModel.viewModelScope.launch(block = SaveCheckboxStateJob(viewModel, id, state))
            }
        }
    }
}
