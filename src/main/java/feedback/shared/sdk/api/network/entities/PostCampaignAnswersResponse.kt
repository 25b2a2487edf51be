/*
 * Wraps the Answer returned after posting campaign answers, under the field data.
 */
package feedback.shared.sdk.api.network.entities

data class PostCampaignAnswersResponse(
    val data: Answer
)
