/*
 * Holds a FavoritesListModel in an ExpiringMemoryStorage built with a five-second duration on the
 * given dispatcher, and exposes one Mutex per cache instance through MutexProvider.
 */
package ru.melvilor.dmbonus.data.favorites

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.sync.Mutex

import ru.melvilor.dmbonus.domain.storage.core.MutexProvider
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoritesListModel
import kotlinx.coroutines.CoroutineDispatcher

class FavoritesMemoryCache(dispatcher: CoroutineDispatcher) :
    ExpiringMemoryStorage<FavoritesListModel>(
        5L, TimeUnit.SECONDS, dispatcher
    ), MutexProvider {

    override val mutex = Mutex()
}
