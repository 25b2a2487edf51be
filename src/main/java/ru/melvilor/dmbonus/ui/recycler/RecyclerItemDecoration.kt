/*
 * Gives each item view of a RecyclerView its outer spacing by choosing fixed offsets from the
 * view's type. getItemOffsets matches the view against item View and ViewBinder types in order and
 * writes left, top, right and bottom into outRect through the local padding helper. The first
 * matching branch wins, so a view matching several types gets the earliest one. Any unlisted type
 * falls into a default of 16 left and right and 8 top and bottom, and each dp value goes through
 * DimensionUtils.toPx before it is stored.
 */
package ru.melvilor.dmbonus.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem
import ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.BirthdaySecondShortConditionMainItem
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem
import ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.donationitem.DonationItem
import ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.DimensionUtils

class RecyclerItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Writes all four sides at once; every side not passed becomes 0, so padding() clears the rect
     * and padding(bottom = x) leaves only a bottom offset.
     */
    private fun Rect.padding(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is GoodsRecommendationsListItem.View -> {
                // Listing a type with padding() is what keeps it flush; dropping any of these zero
                // branches would give that item the default 16 and 8 offsets from the else branch
                // instead.
                outRect.padding()
            }
            is GoodDelimiterItem.View -> {
                outRect.padding()
            }
            is GoodsEmptyItem.View -> {
                outRect.padding()
            }
            is SimpleBottomLoading.View -> {
                outRect.padding()
            }
            is SheedDraggerItem.View -> {
                outRect.padding()
            }
            is GoodItemView -> {
                outRect.padding()
            }
            is TopTagItem.View -> {
                // Offsets of neighbouring items add up: two consecutive TopTagItem views end up 8
                // + 8 = 16 dp apart vertically, each inset 16 dp from both sides.
                outRect.padding(
                    DimensionUtils.toPx(16.dp),
                    DimensionUtils.toPx(8.dp),
                    DimensionUtils.toPx(16.dp),
                    DimensionUtils.toPx(8.dp)
                )
            }
            is TitleItem.View -> {
              outRect.padding(
                  DimensionUtils.toPx(16.dp),
                  DimensionUtils.toPx(8.dp),
                  DimensionUtils.toPx(16.dp),
                  DimensionUtils.toPx(8.dp)
              )
            }
            is RecyclerContainerItem.View -> {
               // No horizontal inset, so the container spans the full width; with top 16, a
               // container placed under a default item sits 8 + 16 = 24 dp below it.
               outRect.padding(
                   0,
                   DimensionUtils.toPx(16.dp),
                   0,
                   DimensionUtils.toPx(8.dp)
               )
            }
            is StoreItem.View -> {
               // Top is 0, so the gap between consecutive stores comes only from the previous
               // store's bottom of 16.
               outRect.padding(
                   DimensionUtils.toPx(24.dp),
                   0,
                   DimensionUtils.toPx(24.dp),
                   DimensionUtils.toPx(16.dp)
               )
            }
            is CourierAddressItem.View -> {
                // Only the bottom is set; the named argument leaves left, top and right at 0.
                outRect.padding(
                    bottom = DimensionUtils.toPx(8.dp)
                )
            }
            is CourierAddressAdditionalItem.View -> {
                outRect.padding(
                    bottom = DimensionUtils.toPx(8.dp)
                )
            }
            is GoodsShortItem.View -> {
                outRect.padding()
            }
            is GoodsPreviewItem.View -> {
                outRect.padding()
            }
            is CourierVariantGoodCollapseItem.View -> {
               outRect.padding()
            }
            is DonationItem.View -> {
               // Only the right side gets 8, so the gap appears after each donation item and
               // nothing is added above or below it.
               outRect.padding(
                   0,
                   0,
                   DimensionUtils.toPx(8.dp),
                   0
               )
            }
            is BirthdaySecondShortConditionMainItem.ViewBinder -> {
               outRect.padding()
            }
            is BirthdaySecondCelebrationItem.ViewBinder -> {
               outRect.padding()
            }
            is CabinetListItem.View -> {
               outRect.padding()
            }
            is DmTextItem.View -> {
                outRect.padding()
            }
            is BirthdayBannerItem.ViewBinder -> {
                outRect.padding(
                    DimensionUtils.toPx(24.dp),
                    DimensionUtils.toPx(4.dp),
                    DimensionUtils.toPx(24.dp),
                    DimensionUtils.toPx(4.dp),
                )
            }
            is RadioItem.View -> {
                // A single positional argument fills left only: 20 on the left and 0 on every
                // other side, including the right.
                outRect.padding(
                    DimensionUtils.toPx(20.dp),
                )
            }
            is CheckBoxItem.View -> {
                // Positional left plus named right gives 16 on both sides and no vertical offset.
                outRect.padding(
                    DimensionUtils.toPx(16.dp),
                    right = DimensionUtils.toPx(16.dp),
                )
            }
            is FilterOneSingleBlockItem.View -> {
                // Same pattern as the checkbox: 25 on left and right, 0 on top and bottom.
                outRect.padding(
                    DimensionUtils.toPx(25.dp),
                    right = DimensionUtils.toPx(25.dp),
                )
            }
            is ReceivingControlItemV2.View -> {
                // Same horizontal inset as the default, but top and bottom are passed as 0.dp
                // instead of 8.
                outRect.padding(
                    DimensionUtils.toPx(16.dp),
                    DimensionUtils.toPx(0.dp),
                    DimensionUtils.toPx(16.dp),
                    DimensionUtils.toPx(0.dp),
                )
            }
            else -> {
                // Default for every view type not matched above, including types added to the
                // adapter later: 16 left and right, 8 top and bottom.
                outRect.padding(
                    DimensionUtils.toPx(16.dp),
                    DimensionUtils.toPx(8.dp),
                    DimensionUtils.toPx(16.dp),
                    DimensionUtils.toPx(8.dp)
                )
            }
        }
    }

}
