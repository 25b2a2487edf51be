/*
 * Lists the store filter identifiers as a plain enum with no extra data.
 */
package ru.melvilor.dmbonus.model.store

enum class StoreFilterId {
    Favorites,
    AllToday,
    All,
    Shops,
    Poss,
    Postomats,
    Dm,
    DmMini,
    Zoo,
    Carriage,
    Fitting,
    PartialCheckout,
    ReturnAvailable,
    CardPayAvailable
}
