/*
 * Trigger screen event parameters that add nothing beyond what EventParams provides.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class TriggerScreenTrackable : EventParams() {
}
