/*
 * Describes one lottery from the list response as a tree of Gson models: top-level fields, a
 * banner with styled parts, and an info state with two buttons. Every property is nullable with a
 * null default, so Kotlin generates a no-argument constructor and any key missing from the JSON
 * leaves its property null. Dates, colours and links stay raw strings and are not parsed here.
 */
package ru.melvilor.dmbonus.raffle.data.network.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

/**
 * Each property reads the JSON key named in its SerializedName, not its own name, as from into
 * dateStart or webview into isWebView. Renaming a property leaves parsing as it is, but editing an
 * annotation string changes which key is read.
 */
class RaffleResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("from")
    val dateStart: String? = null,
    @SerializedName("to")
    val dateEnd: String? = null,
    @SerializedName("banner")
    val banner: BannerResponse? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("webview")
    val isWebView: Boolean? = null,
    @SerializedName("custom_landing_url")
    val infoLink: String? = null,
    @SerializedName("info_state")
    val infoState: InfoStateResponse? = null,
    @SerializedName("type")
    val type: String? = null,
) {

    /**
     * Visual content of the lottery card; any subset of parts, including the nested ad creative
     * data, may be null.
     */
    class BannerResponse(
        @SerializedName("background_image")
        val backgroundImage: String? = null,
        @SerializedName("background")
        val background: String? = null,
        @SerializedName("lottie_url")
        val lottieUrl: String? = null,
        @SerializedName("label")
        val label: LabelResponse? = null,
        @SerializedName("badge")
        val badge: BadgeResponse? = null,
        @SerializedName("title")
        val title: TitleResponse? = null,
        @SerializedName("additional")
        val additional: AdditionalResponse? = null,
        @SerializedName("button")
        val button: ButtonResponse? = null,
        @SerializedName("action_button")
        val actionButton: ActionButtonResponse? = null,
        @SerializedName("ads_creative_data")
        val advertisement: AdsCreativeDataResponse? = null
    ) {

        class LabelResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
        )

        class BadgeResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("background")
            val background: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
        )

        /**
         * The JSON key trailing fills trailingUrl, which is read as a plain string and not checked
         * as a URL.
         */
        class TitleResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
            @SerializedName("trailing")
            val trailingUrl: String? = null,
        )

        class AdditionalResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
        )

        class ButtonResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("background")
            val background: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
        )

        /**
         * Unlike the other banner parts, this one carries action data: a type string, an icon, a
         * link and share text, all unvalidated.
         */
        class ActionButtonResponse(
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("icon")
            val iconUrl: String? = null,
            @SerializedName("link")
            val link: String? = null,
            @SerializedName("title_share")
            val titleShare: String? = null
        )
    }

    /**
     * The key additional here holds a single string, unlike the banner's AdditionalResponse
     * object.
     */
    class InfoStateResponse(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("first_button")
        val firstButton: FirstButtonResponse? = null,
        @SerializedName("second_button")
        val secondButton: SecondButtonResponse? = null,
        @SerializedName("lottie_url")
        val lottieUrl: String? = null,
        @SerializedName("additional")
        val additionalInfo: String? = null
    ) {

        /**
         * isParticipate is Boolean?, so callers see three states: true, false, or null when the
         * key is absent.
         */
        class FirstButtonResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("link")
            val link: String? = null,
            @SerializedName("is_participate")
            val isParticipate: Boolean? = null
        )

        /**
         * Same text and link as the first button, without a participation flag.
         */
        class SecondButtonResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("link")
            val link: String? = null
        )
    }
}
