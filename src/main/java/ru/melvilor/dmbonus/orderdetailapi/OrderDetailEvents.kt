package ru.melvilor.dmbonus.orderdetailapi

import ru.melvilor.dmbonus.utils.ViewModelDisposables

/**
 * Declares no members of its own; everything comes from ViewModelDisposables.
 */
interface OrderDetailEvents : ViewModelDisposables {
}
