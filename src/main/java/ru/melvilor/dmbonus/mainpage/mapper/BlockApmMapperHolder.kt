/*
 * Bundles a MainPageBlockMapper and an ApmBlockReporter as public properties so both travel
 * together.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper

class BlockApmMapperHolder(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
)
