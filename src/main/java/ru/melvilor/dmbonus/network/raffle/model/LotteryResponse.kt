/*
 * Gson model of one lottery in the user's list, with a banner description and an info-state
 * description nested as inner classes. Every property is nullable and defaults to null, so Kotlin
 * also generates a no-argument constructor for each class, and keys absent from the JSON just stay
 * null. Colors, images and links all arrive as plain strings and are not validated here.
 */
package ru.melvilor.dmbonus.network.raffle.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

/**
 * dateStart and dateEnd come from the keys "from" and "to" as unparsed strings, and webview is
 * exposed as isWebView. RaffleApi's join and close calls take an alias path parameter of the same
 * name.
 */
class LotteryResponse(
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
     * Card appearance: a background image or plain background, an optional Lottie animation URL,
     * several nested text and button blocks, and ads_creative_data mapped as advertisement.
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
        val advertisement: AdsCreativeDataResponse? = null,
    ) {

        /**
         * Text and its color, both as raw strings.
         */
        class LabelResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null
        )

        /**
         * Same shape as LabelResponse, plus the "trailing" key read as trailingUrl.
         */
        class TitleResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
            @SerializedName("trailing")
            val trailingUrl: String? = null,
        )

        /**
         * Unlike the label, a badge has its own background string besides text and text color.
         */
        class BadgeResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("background")
            val background: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null,
        )

        /**
         * Same fields as LabelResponse but bound to the "additional" key, as a type of its own.
         */
        class AdditionalResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null
        )

        /**
         * Button appearance only: text, background and text color, with no link.
         */
        class ButtonResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("background")
            val background: String? = null,
            @SerializedName("text_color")
            val textColor: String? = null
        )

        /**
         * type is a free string, not an enum, so an unknown value still deserializes. It comes
         * with an icon URL, a link and the share title from "title_share".
         */
        class ActionButtonResponse(
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("icon")
            val iconUrl: String? = null,
            @SerializedName("link")
            val link: String? = null,
            @SerializedName("title_share")
            val titleShare: String? = null,
        )
    }

    /**
     * Info screen data: a title, an optional Lottie animation, extra text from "additional" as
     * additionalInfo, and two buttons of different shapes.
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
         * Only the first button has the nullable is_participate flag, next to its text and link.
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
         * The second button has just text and a link.
         */
        class SecondButtonResponse(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("link")
            val link: String? = null
        )
    }
}
