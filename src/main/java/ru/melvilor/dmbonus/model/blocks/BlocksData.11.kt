package ru.melvilor.dmbonus.model.blocks

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

class BlocksData {
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        val type: BlocksTypeResponse?,
        open val layout: BlocksLayoutResponse?,
        open val name: String,
        open val title: String?
    ) {
        /**
         * The layout and title passed to BlockData are always null for this block.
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
            layout = null,
            type = BlocksTypeResponse.RECOMMENDATION_BANNER,
            name = name,
            title = null
        )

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
            /**
             * Returns 0 because none of the written values is a file descriptor.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The write order here must match the read order in createFromParcel exactly, because
             * a mismatch shifts every later read.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(order)
                dest.writeInt(id)
                dest.writeString(name)
                // The layout is stored by its enum constant name and restored with valueOf, so
                // renaming a constant makes valueOf throw for parcels written before the rename.
                dest.writeString(layout.name)
                dest.writeInt(if (isActive) 1 else 0)
                dest.writeString(background)
                dest.writeString(title)
                dest.writeString(titleColor)
                dest.writeString(subtitle)
                dest.writeString(subtitleColor)
                // The size prefix tells readWidgetElements how many entries follow, and an empty
                // list writes just 0.
                dest.writeInt(widgetElements.size)
                for (element in widgetElements) {
                    dest.writeParcelable(element, flags)
                }
            }

            /**
             * Named CREATOR so Android finds the static CREATOR field it needs to rebuild this
             * type from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<RecentlyViewedProducts> {
                override fun createFromParcel(source: Parcel): RecentlyViewedProducts {
                    // The non-null assertions hold because every string written comes from a
                    // non-null property.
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

                override fun newArray(size: Int): Array<RecentlyViewedProducts?> {
                    return arrayOfNulls(size)
                }

                // Reads the size-prefixed list of parcelables written by writeToParcel.
                @Suppress("UNCHECKED_CAST")
                private fun readWidgetElements(source: Parcel): List<WidgetElements> {
                    val size = source.readInt()
                    val widgetElements = ArrayList<WidgetElements?>(size)
                    var index = 0
                    while (index != size) {
                        widgetElements.add(
                            source.readParcelable<WidgetElements>(RecentlyViewedProducts::class.java.classLoader)
                        )
                        index++
                    }
                    return widgetElements as List<WidgetElements>
                }
            }
        }
    }
}
