/*
 * Wraps a BrandsRepository but declares no body or methods.
 */
package ru.melvilor.dmbonus.catalog.domain.brands

import ru.melvilor.dmbonus.domain.brands.BrandsRepository

internal class BrandsInteractor(private val brandsRepository: BrandsRepository)
