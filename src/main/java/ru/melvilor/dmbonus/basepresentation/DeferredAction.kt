package ru.melvilor.dmbonus.basepresentation

/** Hands a delegate the id of the screen it serves, read when the delegate needs it. */
typealias DeferredAction = () -> String
