/*
 * Describes each block of a screen as one variant of a sealed hierarchy under a list holder. Each
 * variant passes its order and id up to BlockData. Most variants fix their BlocksTypeResponse
 * there. A variant then forwards its layout, fixes it, or leaves the base default. Properties a
 * variant redeclares with override val shadow the base ones, so a value handed to the base
 * constructor matters only for properties the variant does not redeclare. Only
 * RecentlyViewedProducts can be written to a Parcel and read back, and its read order must match
 * its write order field for field.
 */
package ru.melvilor.dmbonus.model.blocks

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.model.blocks.specialevents.CyberContent

// Holder of the block list, the shared block base with its defaults, and the block variants.
data class BlocksData(
    val blocks: List<BlockData>
) {
    /**
     * Base of every block. The defaults let a variant omit id, type, layout, name and title. For
     * any of these that a variant neither passes nor redeclares, a reader sees UNKNOWN_TYPE,
     * UNKNOWN_LAYOUT, an empty name or a null title. Because the class is sealed, a when over
     * BlockData can list every variant without an else branch. Equality and hashing of the
     * data-class variants use only their own constructor properties, since the base is not a data
     * class.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int = 0,
        open val type: BlocksTypeResponse = BlocksTypeResponse.UNKNOWN_TYPE,
        open val layout: BlocksLayoutResponse = BlocksLayoutResponse.UNKNOWN_LAYOUT,
        open val name: String = "",
        open val title: String? = null,
    ) {

        /**
         * Typed ALL_OFFERS with the default layout. Its title is redeclared as non-null although
         * the base constructor receives none, and reads of title through BlockData return this
         * value.
         */
        data class AllOffers(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            override val title: String
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.ALL_OFFERS,
            name = name
        )

        /**
         * One of four variants typed BANNERS. The type alone cannot tell it from
         * BannersCarouselCompact, BannersTiles or BannersColumn, so the class or the forwarded
         * layout must be checked.
         */
        data class BannersCarousel(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val slotId: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.BANNERS,
            layout = layout,
            name = name
        )

        /**
         * Also typed BANNERS, with its layout forwarded. Besides the carousel fields it carries
         * title, subtitle and button styling. Here subtype is held as a plain string and is not
         * mapped to any enum.
         */
        data class BannersCarouselCompact(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val subtype: String,
            val background: String,
            val slotId: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonUrl: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.BANNERS,
            layout = layout,
            name = name
        )

        /**
         * Always typed BANNERS; the BANNERS_TILES layout tells it apart. Its non-null title
         * overrides the base property.
         */
        data class BannersTiles(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val slotId: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.BANNERS,
            layout = layout,
            name = name
        )

        /**
         * Typed BIRTHDAY_BANNER with the default layout and a null title, since neither is passed
         * nor redeclared.
         */
        data class BirthdayBanner(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.BIRTHDAY_BANNER, name = name)

        /**
         * Typed BRANDS. Layout stays UNKNOWN_LAYOUT because none is passed, while title is
         * redeclared as non-null.
         */
        data class Brands(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.BRANDS, name = name)

        /**
         * Another BANNERS-typed variant. It declares the same fields as BannersCarousel, but with
         * background and isActive swapped, so positional calls written for one do not fit the
         * other.
         */
        data class BannersColumn(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val background: String,
            val isActive: Boolean,
            val slotId: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.BANNERS,
            layout = layout,
            name = name
        )

        /**
         * Typed CATEGORIES_LIST, a name that differs from the class name. It carries the list of
         * CategoryData to show, and nothing here checks whether that list is empty.
         */
        data class CategoryBlock(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val categories: List<CategoryData>,
            val subtitle: String,
            val subtitleColor: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.CATEGORIES_LIST,
            name = name
        )

        /**
         * The only variant here that fixes its layout rather than taking it from the caller: it is
         * always BANNERS_CAROUSEL_COMPACT under type CUMULATIVE_DISCOUNTS. It has no isActive and
         * no title, so title reads as null.
         */
        data class CumulativeDiscounts(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val backgroundImage: String,
            val background: String,
            val titleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.CUMULATIVE_DISCOUNTS,
            layout = BlocksLayoutResponse.BANNERS_CAROUSEL_COMPACT,
            name = name
        )

        /**
         * Typed CYBERDAYS_LIST with the default layout. The event-specific content travels in
         * cyber, next to the usual title, subtitle and button styling.
         */
        data class CyberdaysList(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val cyber: CyberContent,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.CYBERDAYS_LIST, name = name)

        /**
         * Passes order, id and type by position, matching the first three base parameters, and
         * passes name by name so that layout keeps its default. Both end and picture are plain
         * strings and are not parsed here.
         */
        data class DeepDiscount(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val backgroundImage: String,
            val buttonUrl: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val products: List<Goods>,
            val end: String,
            val picture: String
        ) : BlockData(order, id, BlocksTypeResponse.DEEP_DISCOUNTS, name = name)

        // Favorites block with the properties that describe how the favorites widget looks.
        data class Favorites(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val buttonText: String,
            val buttonTextColor: String,
            val buttonColor: String,
            val buttonUrl: String,
            val backgroundImage: String,
            val widgetElements: List<WidgetElements>,
            val titleIcon: String,
        ) : BlockData(order, id, BlocksTypeResponse.FAVORITES, layout, name)

        /**
         * Typed FAVORITES_DISCOUNT with the caller's layout. Its parameters start order, id, name
         * while Favorites starts order, name, id, so positional calls differ between the two.
         */
        data class FavoritesDiscount(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.FAVORITES_DISCOUNT, layout = layout, name = name)

        /**
         * Typed NEW_WITH_DISCOUNTS with the caller's layout. The site field is held as a bare
         * string and is not interpreted here.
         */
        data class NewWithDiscount(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val site: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.NEW_WITH_DISCOUNTS, layout = layout, name = name)

        /**
         * Typed ORDERS. It holds only isActive and background beyond the shared fields, so layout
         * and title take the base defaults.
         */
        data class Orders(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.ORDERS, name = name)

        /**
         * Typed OFFERS_AND_DISCOUNTS with the default layout. Its buttons list is kept exactly as
         * given, including its order and any duplicates.
         */
        data class OffersAndDiscounts(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
            val buttons: List<OffersAndDiscountsButton>,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.OFFERS_AND_DISCOUNTS, name = name)

        /**
         * Passes no type, so type keeps the base default UNKNOWN_TYPE and code branching on type
         * cannot single this block out; the class must be checked instead. Both createdAt and
         * updatedAt are strings and are not parsed here.
         */
        data class Offers(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val title: String,
            val isActive: Boolean,
            val isPersonal: Boolean,
            val path: String,
            val subtype: String,
            val background: String,
            val titleColor: String,
            val createdAt: String,
            val updatedAt: String,
            val buttonUrl: String,
        ) : BlockData(order = order, id = id, name = name)

        /**
         * Typed PET_BIRTHDAY_BANNER. It carries nothing beyond order, name and id, not even
         * isActive.
         */
        data class PetBirthdayBanner(
            override val order: Int,
            override val name: String,
            override val id: Int,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.PET_BIRTHDAY_BANNER, name = name)

        /**
         * Typed PROMOCODES with the default layout and a redeclared non-null title.
         */
        data class Promocodes(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val buttonText: String,
            val buttonTextColor: String,
            val buttonColor: String,
            val buttonUrl: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.PROMOCODES,
            name = name
        )

        /**
         * Typed PURCHASED, and it forwards its layout. The base arguments are given by name, so
         * their order in the call does not matter.
         */
        data class Purchased(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(
            order = order,
            name = name,
            id = id,
            type = BlocksTypeResponse.PURCHASED,
            layout = layout
        )

        /**
         * Typed RAFFLE_BANNER. It has no background, layout or title, so layout reads as
         * UNKNOWN_LAYOUT and title as null.
         */
        data class RaffleBanner(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
        ) : BlockData(
            order = order,
            name = name,
            id = id,
            type = BlocksTypeResponse.RAFFLE_BANNER,
        )

        /**
         * Typed RECOMMENDATION_BANNER. Passing title = null only restates the base default, and
         * since title is not redeclared it reads as null.
         */
        data class RecommendationBanner(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val placement: String
        ) : BlockData(
            id = id,
            order = order,
            type = BlocksTypeResponse.RECOMMENDATION_BANNER,
            name = name,
            title = null
        )

        /**
         * Typed RECENTLY_VIEWED_PRODUCTS and the one Parcelable variant. The title = null goes
         * only into the base's own field. Any read returns the redeclared non-null title, and that
         * is the value writeToParcel stores. Equality comes from the data class, not from the
         * parcel form.
         */
        data class RecentlyViewedProducts(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val widgetElements: List<WidgetElements>
        ) : BlockData(
            id = id,
            layout = layout,
            order = order,
            type = BlocksTypeResponse.RECENTLY_VIEWED_PRODUCTS,
            name = name,
            title = null
        ), Parcelable {
            // A value of 0 means none of the contents needs special marshalling flags such as file
            // descriptors.
            override fun describeContents(): Int {
                return 0
            }

            // Writes every constructor property in declaration order. createFromParcel must read
            // them back in exactly this sequence, so adding or moving a field means changing both
            // methods.
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(order)
                dest.writeInt(id)
                dest.writeString(name)
                // The enum is stored by constant name and rebuilt with valueOf. Renaming a
                // BlocksLayoutResponse constant therefore makes valueOf throw for any parcel
                // written before the rename.
                dest.writeString(layout.name)
                // True is stored as 1 and false as 0. The reader treats any nonzero value as true.
                dest.writeInt(if (isActive) 1 else 0)
                dest.writeString(background)
                dest.writeString(title)
                dest.writeString(titleColor)
                dest.writeString(subtitle)
                dest.writeString(subtitleColor)
                // The count comes first so the reader knows how many parcelables follow. An empty
                // list writes just 0.
                dest.writeInt(widgetElements.size)
                for (element in widgetElements) {
                    // writeParcelable records each element's class name before its contents, which
                    // lets readParcelable pick the matching creator.
                    dest.writeParcelable(element, flags)
                }
            }

            // Named CREATOR so that Android finds it as the required static creator field of a
            // Parcelable class.
            companion object CREATOR : Parcelable.Creator<RecentlyViewedProducts> {
                override fun createFromParcel(source: Parcel): RecentlyViewedProducts {
                    // Kotlin evaluates named arguments in the order they are written, so this
                    // argument list is also the read order and must stay aligned with
                    // writeToParcel. Each !! throws a NullPointerException if a null string is
                    // read, which the writer never produces because it stores only non-null
                    // strings.
                    return RecentlyViewedProducts(
                        order = source.readInt(),
                        id = source.readInt(),
                        name = source.readString()!!,
                        layout = BlocksLayoutResponse.valueOf(source.readString()!!),
                        isActive = source.readInt() != 0,
                        background = source.readString()!!,
                        title = source.readString()!!,
                        titleColor = source.readString()!!,
                        subtitle = source.readString()!!,
                        subtitleColor = source.readString()!!,
                        widgetElements = readWidgetElements(source)
                    )
                }

                /**
                 * Returns an array of the requested size with every slot null, for Parcel to fill.
                 */
                override fun newArray(size: Int): Array<RecentlyViewedProducts?> {
                    return arrayOfNulls(size)
                }

                // Reads the size-prefixed list of parcelables written by writeToParcel.
                @Suppress("UNCHECKED_CAST")
                private fun readWidgetElements(source: Parcel): List<WidgetElements> {
                    // This is the count written by writeToParcel. With 0 the loop never runs and
                    // an empty list is returned.
                    val size = source.readInt()
                    val widgetElements = ArrayList<WidgetElements?>(size)
                    var index = 0
                    // Stops when index equals size, so it runs exactly size times for any
                    // non-negative count.
                    while (index != size) {
                        // Uses this class's class loader to load each element's class by the name
                        // written before it.
                        widgetElements.add(
                            source.readParcelable<WidgetElements>(RecentlyViewedProducts::class.java.classLoader)
                        )
                        index++
                    }
                    // The cast is unchecked at runtime because of type erasure, which is what the
                    // suppression above covers.
                    return widgetElements as List<WidgetElements>
                }
            }
        }

        /**
         * Typed RECOMMENDATIONS. The base arguments are positional and follow the base order of
         * order, id, type, layout, name, not this class's own order with name before id.
         */
        data class Recommendations(
            override val order: Int,

            override val name: String,

            override val id: Int,

            override val layout: BlocksLayoutResponse,

            val isActive: Boolean,

            val background: String,

            override val title: String,

            val titleColor: String,

            val subtitle: String,

            val subtitleColor: String,

            val buttonText: String,

            val buttonColor: String,

            val buttonUrl: String,

            val placement: String,

            val widgetElements: List<WidgetElements>,

            val backgroundImage: String,

            val categoryId: String
        ): BlockData(
            order,
            id,
            BlocksTypeResponse.RECOMMENDATIONS,
            layout,
            name
        )

        /**
         * Typed SALE_AT_FAVORITE_STORE with the caller's layout. It keeps the generated equals but
         * supplies its own hashCode.
         */
        data class SaleAtFavoriteStore(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val backgroundImage: String,
            val buttonText: String,
            val buttonTextColor: String,
            val buttonColor: String,
            val buttonUrl: String,
            val widgetElements: List<WidgetElements>
        ) : BlockData(order, id, BlocksTypeResponse.SALE_AT_FAVORITE_STORE, layout, name) {
            // Folds all sixteen constructor properties in declaration order, multiplying by 31
            // before each one. This is the same set that equals compares, so equal blocks hash
            // equally. For example, order 2 starts result at 2, and a name hash of 5 gives 31 * 2
            // + 5 = 67 before id is added the same way. Int overflow simply wraps around.
            override fun hashCode(): Int {
                var result = order
                result = 31 * result + name.hashCode()
                result = 31 * result + id
                result = 31 * result + layout.hashCode()
                result = 31 * result + isActive.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + titleColor.hashCode()
                result = 31 * result + subtitle.hashCode()
                result = 31 * result + subtitleColor.hashCode()
                result = 31 * result + background.hashCode()
                result = 31 * result + backgroundImage.hashCode()
                result = 31 * result + buttonText.hashCode()
                result = 31 * result + buttonTextColor.hashCode()
                result = 31 * result + buttonColor.hashCode()
                result = 31 * result + buttonUrl.hashCode()
                result = 31 * result + widgetElements.hashCode()
                return result
            }
        }

        /**
         * Typed SALES_LIST. The percent and currency fields keep two separate DiscountInfo lists,
         * and neither is checked for emptiness here.
         */
        data class SalesList(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val backgroundImage: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val percent: List<DiscountInfo>,
            val currency: List<DiscountInfo>,
        ) : BlockData(order, id, BlocksTypeResponse.SALES_LIST, name = name)

        /**
         * Typed SALES_PRODUCTS_LIST with the caller's layout. It holds both a Goods list and a
         * widgetElements list.
         */
        data class SalesProductsList(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val products: List<Goods>,
            val backgroundImage: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(order, id, BlocksTypeResponse.SALES_PRODUCTS_LIST, layout, name)

        /**
         * Typed SCORING. isDataFromOrders is a plain flag with no logic attached here.
         */
        data class Scoring(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
            val isDataFromOrders: Boolean,
        ) : BlockData(order, id, BlocksTypeResponse.SCORING, name = name)

        /**
         * Typed SHORTCUTS. It holds only isActive and background beyond the shared fields.
         */
        data class Shortcuts(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
        ) : BlockData(order, id, BlocksTypeResponse.SHORTCUTS, name = name)

        /**
         * Not a data class, so two instances are equal only when they are the same object, and
         * toString shows no fields. It carries whatever type the caller gives and fixes id at 0.
         * Its name stays empty, its layout UNKNOWN_LAYOUT and its title null.
         */
        class UnknownType(
            override val order: Int,
            override val type: BlocksTypeResponse
        ) : BlockData(
            order = order,
            id = 0,
            type = type
        )

        /**
         * Typed STORIES. Like Shortcuts, it holds only isActive and background beyond the shared
         * fields.
         */
        data class Stories(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String
        ) : BlockData(
            name = name,
            order = order,
            id = id,
            type = BlocksTypeResponse.STORIES
        )

        /**
         * Typed ZOOZAVR. The base gets no layout or title, and reads of title return the
         * redeclared non-null value.
         */
        data class Zoozavr(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String
        ) : BlockData(
            name = name,
            order = order,
            id = id,
            type = BlocksTypeResponse.ZOOZAVR
        )

        /**
         * Apart from UnknownType, the only variant whose type comes from the caller. One class can
         * therefore stand for more than one BlocksTypeResponse, and code must read type to tell
         * them apart.
         */
        data class ZooActiveOrNoActiveOrders(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val type: BlocksTypeResponse,
            val isActive: Boolean,
            val background: String,
            val site: String,
        ) : BlockData(
            name = name,
            order = order,
            id = id,
            type = type
        )
    }

}
