/*
 * Groups query parameter names into two string arrays, system and user.
 */
package feedback.shared.sdk.api.network.entities

class QueryParams (
    val system: Array<String>,
    val user: Array<String>
)
