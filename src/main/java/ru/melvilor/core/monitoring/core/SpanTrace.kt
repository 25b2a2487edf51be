/*
 * Transaction2 that fans start and finish out to its list of tracker tasks.
 */
package ru.melvilor.core.monitoring.core

import ru.melvilor.core.monitoring.api.Transaction2
import ru.melvilor.core.monitoring.api.tracker.TrackerTask

class SpanTrace(
	name: String,
	val spans: ArrayList<TrackerTask>
) : Transaction2(name) {
	override fun start() {
		// One exception ends the loop, so later spans are skipped; it is only printed.
		try {
			spans.forEach { it.start() }
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun finish() {
		try {
			spans.forEach { it.stop() }
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
