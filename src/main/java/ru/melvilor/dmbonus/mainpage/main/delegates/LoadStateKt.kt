package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.utils.domain.Result2

// Maps a domain result to the load state of a main page block.
internal fun Result2<*>.toLoadState(): LoadState2 = when (this) {
    is Result2.Loading -> LoadState2.LOADING
    is Result2.Success<*> -> LoadState2.SUCCESS
    is Result2.Error -> LoadState2.ERROR
    else -> LoadState2.NONE
}
