/*
 * Declares an empty class with no members in this package.
 */
package ru.melvilor.dmbonus.presentation.services.product.list

class ServiceProductListViewModelKt
