package ru.melvilor.dmbonus.uikit

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Maps a view type number to a new view built from the parent's context only. Valid view types
     * are 0 through 72. The number-to-class pairing is the whole contract, so each number must
     * keep naming the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val element: View? =
            when (viewType) {
                // Entries are numbered in ASCII order of the fully qualified class name, which
                // puts uppercase before lowercase. For example, buttonIcon (3) sorts before
                // buttonclosing (5), and LabelItemV2View (26) before LabelItemView (27). Inserting
                // a class keeps that order but shifts the number of every class after it.
                0 -> ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView(parent.context)
                1 -> ru.melvilor.dmbonus.uikit.badge.BadgeItemView(parent.context)
                2 -> ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView(parent.context)
                3 -> ru.melvilor.dmbonus.uikit.button.ButtonItemView(parent.context)
                4 -> ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView(parent.context)
                5 -> ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView(parent.context)
                6 -> ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItemView(parent.context)
                7 -> ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView(parent.context)
                8 -> ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView(parent.context)
                9 -> ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView(parent.context)
                10 -> ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView(parent.context)
                11 -> ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelImageItemView(parent.context)
                12 -> ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView(parent.context)
                13 -> ru.melvilor.dmbonus.uikit.counter.CounterItemView(parent.context)
                14 -> ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItemView(parent.context)
                15 -> ru.melvilor.dmbonus.uikit.demo.SeekTestItemView(parent.context)
                16 -> ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView(parent.context)
                17 -> ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView(parent.context)
                18 -> ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView(parent.context)
                19 -> ru.melvilor.dmbonus.uikit.dropdown.DropDownItemView(parent.context)
                20 -> ru.melvilor.dmbonus.uikit.faqitem.FaqItemView(parent.context)
                21 -> ru.melvilor.dmbonus.uikit.flexitem.FlexItemView(parent.context)
                22 -> ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItemView(parent.context)
                23 -> ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView(parent.context)
                24 -> ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView(parent.context)
                25 -> ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView(parent.context)
                26 -> ru.melvilor.dmbonus.uikit.label.LabelItemV2View(parent.context)
                27 -> ru.melvilor.dmbonus.uikit.label.LabelItemView(parent.context)
                28 -> ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView(parent.context)
                29 -> ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItemView(parent.context)
                30 -> ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView(parent.context)
                31 -> ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView(parent.context)
                32 -> ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView(parent.context)
                33 -> ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView(parent.context)
                34 -> ru.melvilor.dmbonus.uikit.notification.NotificationItemView(parent.context)
                35 -> ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView(parent.context)
                36 -> ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItemView(parent.context)
                37 -> ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView(parent.context)
                38 -> ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView(parent.context)
                39 -> ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItemView(parent.context)
                40 -> ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView(parent.context)
                41 -> ru.melvilor.dmbonus.uikit.pin.region.PinRegionItemView(parent.context)
                42 -> ru.melvilor.dmbonus.uikit.product.ProductItemView(parent.context)
                43 -> ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView(parent.context)
                44 -> ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView(parent.context)
                // tag.TagItemView sorts before tag.legacy because 'T' comes before 'l' in ASCII.
                45 -> ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView(parent.context)
                46 -> ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView(parent.context)
                47 -> ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItemView(parent.context)
                48 -> ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView(parent.context)
                49 -> ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItemView(parent.context)
                50 -> ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItemView(parent.context)
                51 -> ru.melvilor.dmbonus.uikit.radioitem.RadioItemView(parent.context)
                52 -> ru.melvilor.dmbonus.uikit.rating.RatingItemView(parent.context)
                53 -> ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View(parent.context)
                54 -> ru.melvilor.dmbonus.uikit.search.SearchItemView(parent.context)
                55 -> ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View(parent.context)
                56 -> ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView(parent.context)
                57 -> ru.melvilor.dmbonus.uikit.select.SelectItemView(parent.context)
                58 -> ru.melvilor.dmbonus.uikit.snackbar.SnackBarView(parent.context)
                59 -> ru.melvilor.dmbonus.uikit.storeitem.StoreItemView(parent.context)
                60 -> ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView(parent.context)
                61 -> ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView(parent.context)
                62 -> ru.melvilor.dmbonus.uikit.tablist.TabListView(parent.context)
                63 -> ru.melvilor.dmbonus.uikit.tag.TagItemView(parent.context)
                64 -> ru.melvilor.dmbonus.uikit.tag.legacy.TagItemViewLegacy(parent.context)
                65 -> ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView(parent.context)
                66 -> ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView(parent.context)
                67 -> ru.melvilor.dmbonus.uikit.textlist.TextListItemView(parent.context)
                68 -> ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItemView(parent.context)
                69 -> ru.melvilor.dmbonus.uikit.tooltip.TooltipItemView(parent.context)
                70 -> ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItemView(parent.context)
                71 -> ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItemView(parent.context)
                // 72 is the highest view type. Any larger or negative value falls to the else
                // branch and throws instead of returning a holder.
                72 -> ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView(parent.context)
                else -> throw java.lang.Exception("Recyclii can't find view for a RecyclerItem")
            }

        // A null element still yields a holder, wrapping a plain empty View, so this method never
        // returns a holder without a view.
        return if (element != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough. The
            // holder only wraps the view and adds no state of its own.
            object : RecyclerView.ViewHolder(element) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

}
