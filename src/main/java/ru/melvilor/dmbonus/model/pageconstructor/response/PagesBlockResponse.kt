/*
 * Describes one page-constructor block as decoded from JSON by Gson and made Parcelable with
 * kotlinx.parcelize, so it can travel in Android bundles. A single flat class carries the fields
 * of every block kind. Which fields are filled depends on the block's type. The nested classes
 * model the block's links, banners, pictures, images, styling, animation and social links. Every
 * property is nullable, so each reader must handle a missing value.
 */
package ru.melvilor.dmbonus.model.pageconstructor.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse
import ru.melvilor.dmbonus.model.customization.response.CustomizationBlockItemImagesResponse

/**
 * Several JSON keys differ from their property names: "subTitle" becomes subtitle, "banner"
 * becomes image, "recommendationApp" becomes recommendationPlacement, and "ads_creative_data"
 * becomes adsCreativeData. Renaming a property keeps the JSON mapping only while its annotation
 * stays. Only end and terms have no default, so a Kotlin call to the constructor must pass them,
 * even as null.
 */
@Parcelize
data class PagesBlockResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: PagesBlockTypeResponse? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("background") val background: String? = null,
    @SerializedName("items") val items: List<Item>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subTitle") val subtitle: String? = null,
    @SerializedName("textAlign") val textAlign: String? = null,
    @SerializedName("titleSize") val titleSize: TitleSize? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("html") val html: String? = null,
    @SerializedName("collapsedHtml") val collapsedHtml: String? = null,
    @SerializedName("socialUrls") val socialUrls: List<SocialItem>? = null,
    @SerializedName("lottie") val lottie: Lottie? = null,
    @SerializedName("preview") val preview: Image? = null,
    @SerializedName("banner") val image: Image? = null,
    @SerializedName("banners") val banners: List<Banner>? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("recommendationApp") val recommendationPlacement: String? = null,
    @SerializedName("displayType") val displayType: PagesBlockDisplayTypeResponse? = null,
    @SerializedName("products") val products: List<Goods>? = null,
    @SerializedName("customization") val customization: Customization? = null,
    @SerializedName("ads_creative_data") val adsCreativeData: AdsCreativeDataResponse? = null,
    @SerializedName("images") val images: CustomizationBlockItemImagesResponse? = null,
    @SerializedName("pictures") val pictures: List<Picture>? = null,
    @SerializedName("end") val end: String?,
    @SerializedName("terms") val terms: String?,
) : Parcelable {

    // Gson matches the JSON strings "H1" and "H2" through these annotations. Its enum adapter
    // gives null for any other string, so titleSize is null both when the key is absent and when
    // the value is unknown.
    enum class TitleSize {
        @SerializedName("H1")
        H1,
        @SerializedName("H2")
        H2,
    }

    // A url and title pair, read from the block's "items" array.
    @Parcelize
    data class Item(
        @SerializedName("url") val url: String? = null,
        @SerializedName("title") val title: String? = null
    ) : Parcelable

    // The "banner" and "banner_mobile" keys both use the flat Image type, unlike Picture, which
    // uses the richer ImageForBanner.
    @Parcelize
    data class Banner(
        @SerializedName("id") val id: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("banner") val image: Image? = null,
        @SerializedName("banner_mobile") val imageMobile: Image? = null,
        @SerializedName("ads_creative_data") val adsCreativeData: AdsCreativeDataResponse? = null
    ) : Parcelable

    // Holds two ImageForBanner values, read from "image" and "image_mobile"; either can be null
    // independently.
    @Parcelize
    data class Picture(
        @SerializedName("image") val image: ImageForBanner? = null,
        @SerializedName("image_mobile") val imageMobile: ImageForBanner? = null
    ) : Parcelable

    // web, original and thumbnail are plain strings, while sizes holds the dimensions for the same
    // three variant names.
    @Parcelize
    data class ImageForBanner(
        @SerializedName("id") val id: String? = null,
        @SerializedName("web") val web: String? = null,
        @SerializedName("sizes") val sizes: ImageSizes? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("page_id") val pageId: String? = null,
        @SerializedName("original") val original: String? = null,
        @SerializedName("thumbnail") val thumbnail: String? = null
    ) : Parcelable

    // Each entry matches the variant of the same name in ImageForBanner, with sizes.web describing
    // the web variant.
    @Parcelize
    data class ImageSizes(
        @SerializedName("web") val web: ImageSize? = null,
        @SerializedName("original") val original: ImageSize? = null,
        @SerializedName("thumbnail") val thumbnail: ImageSize? = null
    ) : Parcelable

    // width is Long and height is Int, so a ratio needs a conversion first, for example width 1200
    // and height 600 give 1200f / 600 = 2.0.
    @Parcelize
    data class ImageSize(
        @SerializedName("width") val width: Long? = null,
        @SerializedName("height") val height: Int? = null
    ) : Parcelable

    // Per-block styling options. "collapserText" maps to collapseText. background and textColor
    // also appear on the outer block, so a reader has to choose which of the two values to apply.
    @Parcelize
    data class Customization(
        @SerializedName("backgroundType") val backgroundType: String? = null,
        @SerializedName("backgroundImage") val backgroundImage: BackgroundImage? = null,
        @SerializedName("image") val image: Image? = null,
        @SerializedName("background") val background: String? = null,
        @SerializedName("textColor") val textColor: String? = null,
        @SerializedName("titleColor") val titleColor: String? = null,
        @SerializedName("iconsType") val iconsType: String? = null,
        @SerializedName("iconsColor") val iconsColor: String? = null,
        @SerializedName("collapserText") val collapseText: String? = null,
        @SerializedName("buttonActive") val buttonActive: Boolean? = null,
        @SerializedName("buttonText") val buttonText: String? = null,
        @SerializedName("buttonUrl") val buttonUrl: String? = null,
        @SerializedName("buttonColor") val buttonColor: String? = null,
        @SerializedName("buttonTextColor") val buttonTextColor: String? = null,
        @SerializedName("carouselType") val carouselType: PagesBlockCarouselTypeResponse? = null
    ) : Parcelable {

        /**
         * Holds separate mobile and desktop Image values, plus a thumbnail that is a plain string
         * rather than an Image.
         */
        @Parcelize
        data class BackgroundImage(
            @SerializedName("mobile") val mobile: Image? = null,
            @SerializedName("desktop") val desktop: Image? = null,
            @SerializedName("thumbnail") val thumbnail: String? = null
        ) : Parcelable
    }

    // Shared by preview, banner, Banner, Customization and BackgroundImage. It has an id, title,
    // thumbnail and customization id, but no field named url.
    @Parcelize
    data class Image(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("thumbnail") val thumbnail: String? = null,
        @SerializedName("customization_id") val customizationId: String? = null
    ) : Parcelable

    // Holds only the address of the animation, read from "url".
    @Parcelize
    data class Lottie(
        @SerializedName("url") val url: String? = null
    ) : Parcelable

    // An id and url pair, read from the block's "socialUrls" array.
    @Parcelize
    data class SocialItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("url") val url: String? = null
    ) : Parcelable
}
