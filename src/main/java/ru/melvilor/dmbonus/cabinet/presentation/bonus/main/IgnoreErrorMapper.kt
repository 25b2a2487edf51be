package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.functions.Function

// Maps any error to Unit.
class IgnoreErrorMapper : Function<Throwable, Unit> {
    /**
     * The throwable is dropped without being logged, and Unit is returned in its place.
     */
    override fun apply(t: Throwable) {
    }
}
