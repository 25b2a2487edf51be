/*
 * Immutable data classes describing one raffle: its id, start and end date strings, alias, info
 * link, web-view flag and type, plus an optional banner and an optional info state. The banner
 * nests small text-and-color models, an optional action button whose kind carries a string value,
 * and optional advertisement data. The info state holds two buttons and a Lottie url. Colors,
 * dates and links stay plain strings in these models.
 */
package ru.melvilor.dmbonus.raffle.api.domain.model

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

data class RaffleModel(
    val id: String,
    val dateStart: String,
    val dateEnd: String,
    val alias: String,
    val infoLink: String,
    val isWebView: Boolean,
    val banner: BannerModel?,
    val infoState: InfoStateModel?,
    val type: RaffleType
) {
    /**
     * Title is the only nested model that is required; label, badge, additional, button,
     * actionButton and advertisement may each be null, and backgroundImageUrl is optional beside
     * the required background string.
     */
    data class BannerModel(
        val backgroundImageUrl: String?,
        val background: String,
        val lottie: String,
        val label: LabelModel?,
        val badge: BadgeModel?,
        val title: TitleModel,
        val additional: AdditionalModel?,
        val button: ButtonModel?,
        val actionButton: ActionButtonModel?,
        val advertisement: AdsCreativeData?
    ) {
        data class LabelModel(
            val text: String,
            val textColor: String
        )

        data class BadgeModel(
            val text: String,
            val background: String,
            val textColor: String
        )

        data class TitleModel(
            val text: String,
            val textColor: String,
            val trailing: String?
        )

        data class AdditionalModel(
            val text: String,
            val textColor: String
        )

        data class ButtonModel(
            val text: String,
            val textColor: String,
            val background: String
        )

        /**
         * iconUrl is always required, while titleShare and link may be null.
         */
        data class ActionButtonModel(
            val type: ActionButtonType,
            val iconUrl: String,
            val titleShare: String?,
            val link: String?
        ) {
            /**
             * value holds each constant's string form, so SHARE pairs with "share" and CLOSE with
             * "close".
             */
            enum class ActionButtonType(val value: String) {
                SHARE("share"),
                CLOSE("close")
            }
        }
    }

    data class InfoStateModel(
        val title: String,
        val alias: String?,
        val firstButton: FirstButton,
        val secondButton: SecondButton,
        val lottieUrl: String,
        val additionalInfo: String
    ) {
        /**
         * Unlike SecondButton, link here may be null.
         */
        data class FirstButton(
            val text: String,
            val link: String?,
            val isParticipate: Boolean
        )

        data class SecondButton(
            val text: String,
            val link: String
        )
    }

    /**
     * RaffleModel.type is non-null, so every raffle is one of these two kinds.
     */
    enum class RaffleType {
        REGULAR,
        BATTLE_PASS
    }
}
