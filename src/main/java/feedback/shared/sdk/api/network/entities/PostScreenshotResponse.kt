/*
 * Holds the single status string of a screenshot post response.
 */
package feedback.shared.sdk.api.network.entities

data class PostScreenshotResponse(
    val status: String
)
