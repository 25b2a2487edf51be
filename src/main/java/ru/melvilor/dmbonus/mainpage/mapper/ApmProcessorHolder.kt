/*
 * Holds an ApmBlockReporter privately; the MainPageBlockMapper argument is a plain constructor
 * parameter, not kept.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper

class ApmProcessorHolder(
    mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
)
