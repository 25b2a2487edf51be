package spay.payment

data class MajorHelperBannerItem (
    /**
     * Header of the banner
     */
    val header: String,
    /**
     * Text of the banner
     */
    val text: String,
    /**
     * Deeplink
     */
    val deeplink: String,
    /**
     * Url for icon
     */
    val iconUrl: String,
    /**
     * Type of the banner
     */
    val type: String
): TitledItem {

    /**
     * For TitledItem, title exposes the deeplink and subtitle the type, not header or text.
     */
    override val title: String
        get() = deeplink
    override val subtitle: String
        get() = type
}
