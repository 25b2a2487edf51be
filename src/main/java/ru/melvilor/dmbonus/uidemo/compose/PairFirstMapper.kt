/*
 * Returns a pair's first element cast to String, and throws if it isn't one.
 */
package ru.melvilor.dmbonus.uidemo.compose

class PairFirstMapper : Function1<Pair<*, *>, String> {
    override fun invoke(pair: Pair<*, *>): String {
        return pair.first as String
    }
}
