/*
 * Wraps a private BrandsRepository given at construction and exposes nothing else.
 */
package ru.melvilor.dmbonus.domain.brands

class BrandsHolder(
    private val brandsRepository: BrandsRepository,
)
