/*
 * Holds a MainPageBlockMapper and an ApmBlockReporter as private constructor dependencies, and
 * declares no members that use them.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper

class BlockStatesMapper constructor(
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
)
