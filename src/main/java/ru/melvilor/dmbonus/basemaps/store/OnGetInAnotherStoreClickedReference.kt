package ru.melvilor.dmbonus.basemaps.store

/** A tap on the "get it in another store" hint: the id of that store (StoresMapPresenter.onGetInAnotherStoreClicked). */
typealias OnGetInAnotherStoreClickedReference = (String) -> Unit
