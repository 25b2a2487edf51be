/*
 * Holds the message and status code returned for a posted visit.
 */
package feedback.shared.sdk.api.network.entities

data class PostVisitsResponse(
    val message: String,
    val statusCode: Int
)
