/*
 * Reload contract that returns a Completable, which the caller must subscribe to.
 */
package ru.melvilor.dmbonus.presentation.refreshable

import io.reactivex.rxjava3.core.Completable

interface RxRefreshable {

    fun refresh(): Completable

}
