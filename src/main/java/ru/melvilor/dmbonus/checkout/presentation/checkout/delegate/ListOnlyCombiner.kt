/*
 * Acts as an RxJava combiner that ignores its Long argument and returns the list argument
 * unchanged.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import io.reactivex.rxjava3.functions.BiFunction

class ListOnlyCombiner : BiFunction<Long, List<Any>, List<Any>> {
    override fun apply(aLong: Long, goods: List<Any>): List<Any> {
        return goods
    }
}
