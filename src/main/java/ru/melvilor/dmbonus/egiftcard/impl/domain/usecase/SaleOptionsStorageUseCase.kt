/*
 * Exposes a SaleOptionsStorage as a public property, adding no logic.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.SaleOptionsStorage

class SaleOptionsStorageUseCase(val repository: SaleOptionsStorage)
