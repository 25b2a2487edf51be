/*
 * Names the two order pages: active and history.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

enum class MyOrdersPages {
    ACTIVE, HISTORY
}
