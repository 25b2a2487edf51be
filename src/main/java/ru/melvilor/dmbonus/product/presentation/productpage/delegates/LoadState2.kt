/*
 * Enumerates four load phases: none, loading, success and error.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

enum class LoadState2 {
    NONE, LOADING, SUCCESS, ERROR
}
