/*
 * Supplies an EventParams subclass that puts no parameters of its own.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.map.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class MapTrackable : EventParams()
