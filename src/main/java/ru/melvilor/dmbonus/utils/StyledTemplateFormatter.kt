/*
 * Fills a string template with one fixed argument and emits the result as a one-item Observable,
 * for use in flatMap.
 */
package ru.melvilor.dmbonus.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * @param formatArgument - значение, которое подставится в значение
 * [styledTemplate] - значение, в формате строки
 */
class StyledTemplateFormatter<T, R : Any>(
        private val formatArgument: String
) : Function<Any, ObservableSource<R>> {
    override fun apply(styledTemplate: Any): ObservableSource<R> {
        // Input that is not a String makes this cast throw ClassCastException.
        styledTemplate as String
        val styledString = styledTemplate.format(formatArgument)
        return Observable.just(styledString) as ObservableSource<R>
    }
}
