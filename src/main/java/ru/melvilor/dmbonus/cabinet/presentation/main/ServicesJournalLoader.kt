/*
 * Suspends while the services journal repository, reached through the view model's interactor,
 * loads its services.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

class ServicesJournalLoader(private val model: CabinetMainViewModel) {

    suspend fun load() = model.servicesJournalInteractor.repository.loadServices()
}
