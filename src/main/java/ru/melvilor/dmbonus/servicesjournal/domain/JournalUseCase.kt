/*
 * Use case holding a ProductIdRepository; it declares no operations of its own.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

import ru.melvilor.dmbonus.servicesjournal.data.ProductIdRepository

class JournalUseCase(
    private val repository: ProductIdRepository,
) {

}
