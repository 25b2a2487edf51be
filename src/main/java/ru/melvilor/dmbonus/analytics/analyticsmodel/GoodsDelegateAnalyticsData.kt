/*
 * Holds analytics context for a goods item and carries it across Android Parcels by hand.
 * writeToParcel and the CREATOR's createFromParcel must visit the fields in the same order with
 * the same encoding. Most nullable fields get an int presence flag (0 for null, 1 for present)
 * before their value, so a change on one side must be mirrored on the other.
 */
package ru.melvilor.dmbonus.analytics.analyticsmodel

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

data class GoodsDelegateAnalyticsData(
    val recommendationBlock: Analytics.AnalyticsEventType? = null,
    val recommendationType: RecommendationModel.RecommendationType? = null,
    val isFromTriggerShowcase: Boolean = false,
    val analyticsPage: AnalyticsPage? = null,
    val analyticsCategoryId: String? = null,
    val labels: List<GoodsLabelsMapper.Label>? = null,
    val boostingAnalyticsData: BoostingAnalyticsData? = null,
    val isSponsoredBlock: Boolean? = null,
    val analyticsViewFrom: Analytics.ProductViewFrom? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) = with (parcel) {
        // Enums travel by name and are restored with valueOf, so the reading side needs a constant
        // with exactly that name.
        recommendationBlock.let { block ->
            if (block == null) writeInt(0)
            else {
                writeInt(1)
                writeString(block.name)
            }
        }

        recommendationType.let { type ->
            if (type == null) writeInt(0)
            else {
                writeInt(1)
                writeString(type.name)
            }
        }

        // A non-nullable Boolean needs no presence flag: 1 for true, 0 for false.
        writeInt(if (isFromTriggerShowcase) 1 else 0)

        analyticsPage.let { page ->
            if (page == null) writeInt(0)
            else {
                writeInt(1)
                // AnalyticsPage writes itself inline without a class name, so the reader must call
                // AnalyticsPage.CREATOR directly rather than readParcelable.
                page.writeToParcel(parcel, i)
            }
        }

        // writeString accepts null itself, so the category id has no separate presence flag.
        writeString(analyticsCategoryId)

        labels.let { labels ->
            if (labels == null) writeInt(0)
            else {
                // Presence flag, then size, then each label
                writeInt(1)
                writeInt(labels.size)
                for (label in labels) {
                    // writeParcelable records each label's class name, which readParcelable uses
                    // with the class loader to rebuild it.
                    writeParcelable(label, i)
                }
            }
        }

        boostingAnalyticsData.let { data ->
            if (data == null) writeInt(0)
            else {
                writeInt(1)
                data.writeToParcel(parcel, i)
            }
        }

        // A nullable Boolean takes two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        isSponsoredBlock.let { flag ->
            if (flag == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (flag) 1 else 0)
            }
        }

        // writeParcelable encodes null itself, so this field has no presence flag and reads back
        // as null when absent.
        writeParcelable(analyticsViewFrom, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsDelegateAnalyticsData> = object: Parcelable.Creator<GoodsDelegateAnalyticsData> {
            override fun createFromParcel(parcel: Parcel): GoodsDelegateAnalyticsData = with(parcel) {
                GoodsDelegateAnalyticsData(
                    recommendationBlock =  if (readInt() == 0) null
                    else Analytics.AnalyticsEventType.valueOf(readString()!!),
                    recommendationType =  if (readInt() == 0) null
                    else RecommendationModel.RecommendationType.valueOf(readString()!!),
                    isFromTriggerShowcase = readInt() != 0,
                    analyticsPage =  if (readInt() == 0) null
                    else AnalyticsPage.CREATOR.createFromParcel(parcel),
                    analyticsCategoryId = readString(),
                    labels = if (readInt() == 0) null
                    else {
                        val size = readInt()
                        // The list is sized from the read count; a count of 3 reads exactly three
                        // labels before moving on to boostingAnalyticsData.
                        val list = ArrayList<GoodsLabelsMapper.Label>(size)
                        for (index in 0 until size) {
                            list.add(readParcelable<GoodsLabelsMapper.Label>(GoodsDelegateAnalyticsData::class.java.classLoader)!!)
                        }
                        list
                    },
                    boostingAnalyticsData = if (readInt() == 0) null
                    else BoostingAnalyticsData.CREATOR.createFromParcel(parcel),
                    isSponsoredBlock = if (readInt() != 0) readInt() != 0
                    else null,
                    analyticsViewFrom = parcel.readParcelable(GoodsDelegateAnalyticsData::class.java.classLoader),
                )
            }

            // Supplies a null-filled array of the requested size for reading arrays of this type.
            override fun newArray(size: Int): Array<GoodsDelegateAnalyticsData?> = arrayOfNulls(size)
        }
    }
}
