package ru.melvilor.dmbonus.authorization.api.domain.usecase.call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.domain.usecase.call.CallRegionParams

/** The call sign-in's status as a cold flow: each collection fetches it once (CallFlowCollector). */
fun CallRegionParams.asFlow(): Flow<Any?> = flow { CallFlowCollector(this@asFlow)(this) }
