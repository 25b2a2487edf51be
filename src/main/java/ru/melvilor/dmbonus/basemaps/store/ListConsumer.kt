/*
 * List callback whose invoke ignores the list it receives and does nothing.
 */
package ru.melvilor.dmbonus.basemaps.store

class ListConsumer : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {}
}
