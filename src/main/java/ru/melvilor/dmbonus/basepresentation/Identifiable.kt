package ru.melvilor.dmbonus.basepresentation

/** A view model or delegate known by the id its screen's results are keyed with. */
interface Identifiable {
    val uuid: String
}
