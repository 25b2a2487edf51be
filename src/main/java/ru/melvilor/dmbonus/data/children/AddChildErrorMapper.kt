/*
 * Turns Retrofit HTTP failures into domain errors, always as a failed Completable: status 409
 * becomes AddCabinetChildException.Conflict, 412 becomes AgeExcess, and any other throwable passes
 * through unchanged.
 */
package ru.melvilor.dmbonus.data.children

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.error.AddCabinetChildException

class AddChildErrorMapper : Function<Throwable, CompletableSource> {
    override fun apply(throwable: Throwable): CompletableSource {
        return Completable.error(
            if ((throwable is HttpException) && (throwable.code() == 409)) {
                AddCabinetChildException.Conflict
            } else if ((throwable is HttpException) && (throwable.code() == 412)) {
                AddCabinetChildException.AgeExcess
            } else {
                throwable
            }
        )
    }

    /**
     * This single stateless instance is shared by the add and edit pipelines in
     * ChildrenRepository.
     */
    companion object {
        val instance = AddChildErrorMapper()
    }
}
