/*
 * Same mapping as StyledTemplateFormatter: formats the incoming String template with
 * formatArgument and wraps the text in Observable.just.
 */
package ru.melvilor.dmbonus.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * @param formatArgument - значение, которое подставится в значение
 */
class TemplateFormatMapper<T, R : Any>(
    private val formatArgument: String
) : Function<Any, ObservableSource<R>> {
    override fun apply(styledTemplate: Any): ObservableSource<R> {
        styledTemplate as String
        // For example, template "%s points" with argument "20" gives "20 points".
        val styledString = styledTemplate.format(formatArgument)
        return Observable.just(styledString) as ObservableSource<R>
    }
}
