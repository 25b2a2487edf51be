/*
 * Stand-in for the store's trigger communication settings (part of the backend stand-in, see
 * StoreBackend.kt): TriggerCommunicationApi's limits of how often the app may show a trigger
 * notification (GET ui/pers-com/settings, the seed's "triggerLimitSettings").
 */
package stubs.backend

import stubs.backend.StoreBackend.Answer

fun StoreBackend.triggerCommunicationRoutes() {
    route("GET", "/v2/ui/pers-com/settings") { Answer(200, state.section("triggerLimitSettings")) }
}
