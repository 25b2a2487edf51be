/*
 * Immutable data types that describe the sections of a constructed page: headers, listings,
 * timers, text, social links, media, image and banner sets, product lists, menus and discount
 * panels. Each section is one subtype of a sealed interface and carries an enabled flag. Nested
 * sealed interfaces model variants such as buttons, backgrounds, actions and layout types. Where a
 * feature can be absent, the absence is a singleton object (None) rather than null. Code that
 * consumes a block tells its kind by matching on the subtype.
 */
package ru.melvilor.dmbonus.model.pageconstructor

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

/**
 * Because the interface is sealed, a `when` over PageConstructorBlock with no else branch must
 * list every subtype, so adding a block type makes such expressions fail to compile until they
 * handle it.
 */
sealed interface PageConstructorBlock {

    /**
     * Every block supplies this flag through its constructor, even those with no other data such
     * as Categories and ListingCatalog, so it is the one property readable without knowing the
     * subtype.
     */
    val enabled: Boolean

    data class Header(
        override val enabled: Boolean,
        val imageUrl: String
    ) : PageConstructorBlock

    data class Listing(
        override val enabled: Boolean,
        val url: String
    ) : PageConstructorBlock

    data class Categories(
        override val enabled: Boolean
    ) : PageConstructorBlock

    /**
     * endTimeString is kept as raw text, and nothing here parses it or checks its format;
     * textColor, like the other colors in this hierarchy, is a plain Int.
     */
    data class Timer(
        override val enabled: Boolean,
        val endTimeString: String,
        val title: String,
        val subtitle: String,
        val backgroundImageUrl: String,
        val imageUrl: String,
        val textColor: Int
    ) : PageConstructorBlock

    data class Text(
        override val enabled: Boolean,
        val html: String,
        val backgroundImageUrl: String,
        val showMoreButton: ShowMoreButton
    ) : PageConstructorBlock {

        /**
         * None is a singleton object, so a block without the button is a distinct case to match on
         * instead of a null field.
         */
        sealed interface ShowMoreButton {
            object None : ShowMoreButton

            data class Present(
                val collapsedHtml: String,
                val collapseButtonText: String
            ) : ShowMoreButton
        }
    }

    data class Socials(
        override val enabled: Boolean,
        val title: String,
        val subtitle: String,
        val textAlign: Int,
        val items: Set<Item>,
        val background: Background,
        val iconStyle: IconStyle,
        val titleColor: Int
    ) : PageConstructorBlock {

        sealed interface Item {
            val url: String

            data class Vk(
                override val url: String
            ) : Item

            data class Telegram(
                override val url: String
            ) : Item

            data class Youtube(
                override val url: String
            ) : Item
        }

        sealed interface Background {
            data class Image(
                val imageUrl: String
            ) : Background

            data class Color(
                val color: Int
            ) : Background
        }

        sealed interface IconStyle {
            data class Fill(
                val color: Int
            ) : IconStyle

            object Default : IconStyle
        }
    }

    data class RetailRocket(
        override val enabled: Boolean,
        val placement: String,
        val categoryUrl: String
    ) : PageConstructorBlock

    /**
     * adsCreativeData is nullable but has no default here, so callers must pass null explicitly
     * when there is no ad data.
     */
    data class Lottie(
        override val enabled: Boolean,
        val url: String,
        val backgroundColor: Int,
        val adsCreativeData: AdsCreativeData?
    ) : PageConstructorBlock

    data class Video(
        override val enabled: Boolean,
        val title: String,
        val titleSize: TitleSize,
        val subtitle: String,
        val textAlign: Int,
        val videoUrl: String,
        val imageUrl: String,
        val adsCreativeData: AdsCreativeData?
    ) : PageConstructorBlock

    data class Images(
        override val enabled: Boolean,
        val id: String,
        val name: String,
        val type: Type,
        val title: String,
        val subtitle: String,
        val textAlign: Int,
        val titleSize: TitleSize,
        val images: List<Image>
    ) : PageConstructorBlock {

        /**
         * Unlike Banners.Banner, imageUrl and analytics may be null here, and both adsCreativeData
         * and analytics default to null when omitted.
         */
        data class Image(
            val id: String,
            val imageUrl: String?,
            val adsCreativeData: AdsCreativeData? = null,
            val analytics: Analytics? = null,
        )

        /**
         * Images.Analytics and Banners.Analytics have the same fields but are distinct nested
         * types, so a value of one cannot be passed where the other is expected.
         */
        data class Analytics(
            val imageId: String?,
            val imageCustomizationId: String?,
            val imageTitle: String?
        )

        sealed interface Type {
            object Narrow : Type
            object Wide : Type
            object Vertical : Type
            object Grid : Type
        }
    }

    data class Banners(
        override val enabled: Boolean,
        val id: String,
        val name: String,
        val type: Type,
        val title: String,
        val subtitle: String,
        val textAlign: Int,
        val titleSize: TitleSize,
        val banners: List<Banner>,
    ) : PageConstructorBlock {

        data class Analytics(
            val imageId: String?,
            val imageCustomizationId: String?,
            val imageTitle: String?
        )

        data class Banner(
            val id: String,
            val imageUrl: String,
            val action: Action,
            val adsCreativeData: AdsCreativeData? = null,
            val analytics: Analytics
        )

        sealed interface Action {
            data class Url(
                val url: String
            ) : Action

            data class Popup(
                val title: String,
                val text: String
            ) : Action
        }

        /**
         * Adds Carousel to the four shapes that Images.Type has; the two Type interfaces are
         * unrelated, so an Images type cannot be assigned to a Banners block.
         */
        sealed interface Type {
            object Narrow : Type
            object Wide : Type
            object Vertical : Type
            object Grid : Type
            object Carousel : Type
        }
    }

    data class Products(
        override val enabled: Boolean,
        val type: Type,
        val title: String,
        val subtitle: String,
        val textAlign: Int,
        val titleSize: TitleSize,
        val titleColor: Int,
        val backgroundColor: Int,
        val products: List<Goods>,
        val button: Button
    ) : PageConstructorBlock {

        sealed interface Button {
            object None : Button

            data class Present(
                val url: String,
                val text: String,
                val textColor: Int,
                val backgroundColor: Int
            ) : Button
        }

        sealed interface Type {
            object Tile : Type

            object VariableSize : Type

            object MiniWidgets : Type

            object Widgets : Type
        }
    }

    data class Menu(
        override val enabled: Boolean,
        val textColor: Int,
        val backgroundColor: Int,
        val items: List<Item>
    ) : PageConstructorBlock {

        data class Item(
            val name: String,
            val url: String
        )
    }

    data class ListingCatalog(
        override val enabled: Boolean,
    ) : PageConstructorBlock

    data class DeepDiscounts(
        override val enabled: Boolean,
        val title: String,
        val subtitle: String,
        val endTimeString: String,
        val leftImageUrl: String,
        val rightImageUrl: String,
        val terms: String?
    ) : PageConstructorBlock

    /**
     * Shared by Video, Images, Banners and Products; both sizes are singleton objects, so a match
     * on TitleSize needs only these two cases.
     */
    sealed interface TitleSize {
        object H2 : TitleSize

        object H1 : TitleSize
    }
}
