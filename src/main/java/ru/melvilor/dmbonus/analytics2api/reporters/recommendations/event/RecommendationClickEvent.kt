/*
 * An event type that adds no parameters beyond what EventParams itself holds.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class RecommendationClickEvent : EventParams()
