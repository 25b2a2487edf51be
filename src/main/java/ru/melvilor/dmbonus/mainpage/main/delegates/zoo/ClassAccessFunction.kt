package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

/**
 * A no-op callback for places that expect a () -> Unit.
 */
class ClassAccessFunction(private val receiver: ZooViewModel) : () -> Unit {
    // The referenced action does nothing.
    override fun invoke() {
    }
}
