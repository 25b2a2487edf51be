package ru.melvilor.dmbonus

import kotlinx.coroutines.flow.FlowCollector

/** Ends the sign-in state collection quietly when the state source fails: the app keeps its last state. */
internal val AuthStateFilter: suspend FlowCollector<Boolean>.(Throwable) -> Unit = {}
