/*
 * A two-string callback whose invocation has no effect, used for the click slot of the
 * intermediate order card.
 */
package ru.melvilor.dmbonus.mainpage.mapper

class IgnoredPairCallback : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // do nothing
    }
}
