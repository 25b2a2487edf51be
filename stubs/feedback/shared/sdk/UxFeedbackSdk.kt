// Stand-in for the survey SDK behind the app's UX feedback (the SDK is not served; the tree holds
// only its network entities). It shows no survey: it keeps the campaign started last, with its
// properties, until it is stopped.
package feedback.shared.sdk

object UxFeedbackSdk {

    data class Campaign(val event: String, val properties: Map<String, String>)

    @Volatile
    var runningCampaign: Campaign? = null
        private set

    fun startCampaign(event: String, properties: Map<String, String>) {
        runningCampaign = Campaign(event, properties)
    }

    fun stopCampaign() {
        runningCampaign = null
    }
}
