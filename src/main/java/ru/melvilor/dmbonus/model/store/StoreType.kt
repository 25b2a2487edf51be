package ru.melvilor.dmbonus.model.store

import fg.b_2

/**
 * The b_2 strings match ShopType.str; the entries themselves carry no value.
 */
enum class StoreType {
    @b_2("store")
    STORE,
    @b_2("pos")
    POS
}
