/*
 * On an edit error, reports the throwable under edit_user_self through the repository, then prints
 * its stack trace.
 */
package ru.melvilor.dmbonus.data.user

import io.reactivex.rxjava3.functions.Consumer

internal class EditUserErrorConsumer(private val repository: UserRepositoryImpl) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        repository.reportCriticalError("edit_user_self", it)
        it.printStackTrace()
    }
}
