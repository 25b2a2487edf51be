/*
 * Holds one of two actions, chosen by index at construction, and runs it on invoke after casting
 * the shared DelegatingViewModel to the type that action needs. The Any return type lets the two
 * arms yield different values: an RxJava Disposable or Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.ViewModelUnitReference

// Shared callback: index 0 subscribes the cabinet to favorites updates, any other index closes the pet vaccination editor.
internal class CabinetCallback(private val viewModel: DelegatingViewModel, private val index: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (index) {

            0 -> {

                // This cast throws ClassCastException unless the instance was built with a
                // CabinetMainViewModel. The Disposable from subscribe() is returned, and nothing
                // here disposes it.
                val cabinetViewModel = viewModel as CabinetMainViewModel
                cabinetViewModel.favoritesInteractor.favoritesRepository.getFavoritesBehaviour()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { cabinetViewModel.onFavoritesChanged(it) }
                    .subscribe()
            }
            else -> {

                // Every index other than 0, negative ones included, lands here and hands
                // closeWithConfirmation a reference to navigateBack on the same view model.
                val editorViewModel = viewModel as PetVaccinationEditorViewModel
                editorViewModel.closeWithConfirmation(
                    ViewModelUnitReference(0, editorViewModel, PetVaccinationEditorViewModel::class.java,
                        "navigateBack", "navigateBack()V", 0)
                )
                Unit
            }
        }
    }
}
