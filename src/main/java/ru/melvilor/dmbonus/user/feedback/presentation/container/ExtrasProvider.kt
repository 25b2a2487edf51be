/*
 * Builds view-model creation extras that let Hilt create FeedbackViewModel with the logical
 * conditions delegate from the dialog's view model.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

internal class ExtrasProvider(private val fragment: FeedbackContainerFragment) : () -> CreationExtras {

    // Фабрика ViewModel получает делегат из ViewModel диалога
    override fun invoke(): CreationExtras {
        val extras = MutableCreationExtras(fragment.defaultViewModelCreationExtras)
        // Hilt calls this with the assisted factory, and the cast throws if that factory is not
        // FeedbackViewModel.Factory. Reading dialogViewModelLazy here creates the dialog view
        // model if it does not exist yet.
        extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] = { factory: Any? ->
            (factory as FeedbackViewModel.Factory).create(fragment.dialogViewModelLazy.value.logicalConditionsDelegate)
        }

        return extras
    }
}
