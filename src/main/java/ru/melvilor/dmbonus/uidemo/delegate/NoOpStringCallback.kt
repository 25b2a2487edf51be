/*
 * An empty String callback that ignores its argument.
 */
package ru.melvilor.dmbonus.uidemo.delegate

class NoOpStringCallback : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // no op
    }
}
