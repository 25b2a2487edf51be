package ru.melvilor.dmbonus

/** Something with an id of its own, such as a list item or the view that shows one. */
interface Identifiable {
    fun provideId(): String
}
