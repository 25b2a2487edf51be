/*
 * Gives a RecyclerView one view type, one view class and one bind call for each RecyclerItem
 * state, through the RecyclerBinder contract. A state is named by a string key made of its state
 * class name and either a view class name or "default". stateToIndexMap turns that key into a view
 * type from 0 to 72, onCreateViewHolder turns the view type into a new view wrapped in a holder,
 * and onBindViewHolder takes the same key again to cast the holder's view and the item and call
 * bindState. getItemViewType must run before onCreateViewHolder, and a holder must be created
 * before it is bound. The three tables must agree: the index stored for a key must build the exact
 * view class that key's bind branch casts to, or binding throws ClassCastException.
 */
package ru.melvilor.dmbonus.uikit

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView
import ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem
import ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItemView
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelImageItemView
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItem
import ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItemView
import ru.melvilor.dmbonus.uikit.demo.SeekTestItem
import ru.melvilor.dmbonus.uikit.demo.SeekTestItemView
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dropdown.DropDownItem
import ru.melvilor.dmbonus.uikit.dropdown.DropDownItemView
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem
import ru.melvilor.dmbonus.uikit.faqitem.FaqItemView
import ru.melvilor.dmbonus.uikit.flexitem.FlexItem
import ru.melvilor.dmbonus.uikit.flexitem.FlexItemView
import ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItem
import ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItem
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.label.LabelItemV2
import ru.melvilor.dmbonus.uikit.label.LabelItemV2View
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem
import ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItemView
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView
import ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem
import ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItemView
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView
import ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItem
import ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItemView
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItemView
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.uikit.product.ProductItemView
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItemView
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView
import ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem
import ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItemView
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.rating.RatingItemView
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View
import ru.melvilor.dmbonus.uikit.search.SearchItem
import ru.melvilor.dmbonus.uikit.search.SearchItemView
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.select.SelectItemView
import ru.melvilor.dmbonus.uikit.snackbar.SnackBarView
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem
import ru.melvilor.dmbonus.uikit.storeitem.StoreItem
import ru.melvilor.dmbonus.uikit.storeitem.StoreItemView
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItem
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.uikit.tablist.TabList
import ru.melvilor.dmbonus.uikit.tablist.TabListView
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemViewLegacy
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView
import ru.melvilor.dmbonus.uikit.textlist.TextListItem
import ru.melvilor.dmbonus.uikit.textlist.TextListItemView
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItemView
import ru.melvilor.dmbonus.uikit.tooltip.TooltipItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipItemView
import ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItemView
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItemView
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView

// Builds the map from recycler item state keys to view type indexes and answers lookups against it.
@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Values are view type indexes from 0 to 72, and each must have a branch in
     * onCreateViewHolder. The map holds 149 entries, and each of them has a branch in
     * onBindViewHolder that casts to the view built for its index. Most indexes carry exactly two
     * keys for one state type. Index 11 carries two ColorWheelItem.State keys and index 12 carries
     * a third one. Index 32 carries six keys, for MainButtonContainer.State and its Single and
     * Double subtypes. hashMapOf keeps the later value when a key repeats, so listing a key twice
     * would silently keep the later index.
     */
    override val stateToIndexMap = hashMapOf<String, Int>(
        Pair("ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.State#default", 0),
        Pair("ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.State#ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView", 0),
        Pair("ru.melvilor.dmbonus.uikit.badge.BadgeItem.State#default", 1),
        Pair("ru.melvilor.dmbonus.uikit.badge.BadgeItem.State#ru.melvilor.dmbonus.uikit.badge.BadgeItemView", 1),
        Pair("ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem.State#default", 2),
        Pair("ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem.State#ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView", 2),
        Pair("ru.melvilor.dmbonus.uikit.button.ButtonItem.State#default", 3),
        Pair("ru.melvilor.dmbonus.uikit.button.ButtonItem.State#ru.melvilor.dmbonus.uikit.button.ButtonItemView", 3),
        Pair("ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem.State#default", 4),
        Pair("ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem.State#ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView", 4),
        Pair("ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem.State#default", 5),
        Pair("ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem.State#ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView", 5),
        Pair("ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem.State#default", 6),
        Pair("ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem.State#ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItemView", 6),
        Pair("ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem.State#default", 7),
        Pair("ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem.State#ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView", 7),
        Pair("ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem.State#default", 8),
        Pair("ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem.State#ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView", 8),
        Pair("ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State#default", 9),
        Pair("ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State#ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView", 9),
        Pair("ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem.State#default", 10),
        Pair("ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem.State#ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView", 10),
        Pair("ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#default", 11),
        Pair("ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelImageItemView", 11),
        Pair("ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView", 12),
        Pair("ru.melvilor.dmbonus.uikit.counter.CounterItem.State#default", 13),
        Pair("ru.melvilor.dmbonus.uikit.counter.CounterItem.State#ru.melvilor.dmbonus.uikit.counter.CounterItemView", 13),
        Pair("ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItem.State#default", 14),
        Pair("ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItem.State#ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItemView", 14),
        Pair("ru.melvilor.dmbonus.uikit.demo.SeekTestItem.State#default", 15),
        Pair("ru.melvilor.dmbonus.uikit.demo.SeekTestItem.State#ru.melvilor.dmbonus.uikit.demo.SeekTestItemView", 15),
        Pair("ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem.State#default", 16),
        Pair("ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem.State#ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView", 16),
        Pair("ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem.State#default", 17),
        Pair("ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem.State#ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView", 17),
        Pair("ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem.State#default", 18),
        Pair("ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem.State#ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView", 18),
        Pair("ru.melvilor.dmbonus.uikit.dropdown.DropDownItem.State#default", 19),
        Pair("ru.melvilor.dmbonus.uikit.dropdown.DropDownItem.State#ru.melvilor.dmbonus.uikit.dropdown.DropDownItemView", 19),
        Pair("ru.melvilor.dmbonus.uikit.faqitem.FaqItem.State#default", 20),
        Pair("ru.melvilor.dmbonus.uikit.faqitem.FaqItem.State#ru.melvilor.dmbonus.uikit.faqitem.FaqItemView", 20),
        Pair("ru.melvilor.dmbonus.uikit.flexitem.FlexItem.State#default", 21),
        Pair("ru.melvilor.dmbonus.uikit.flexitem.FlexItem.State#ru.melvilor.dmbonus.uikit.flexitem.FlexItemView", 21),
        Pair("ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItem.State#default", 22),
        Pair("ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItem.State#ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItemView", 22),
        Pair("ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem.State#default", 23),
        Pair("ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem.State#ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView", 23),
        Pair("ru.melvilor.dmbonus.uikit.image.ImageLoadingItem.State#default", 24),
        Pair("ru.melvilor.dmbonus.uikit.image.ImageLoadingItem.State#ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView", 24),
        Pair("ru.melvilor.dmbonus.uikit.interval.IntervalTextItem.State#default", 25),
        Pair("ru.melvilor.dmbonus.uikit.interval.IntervalTextItem.State#ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView", 25),
        Pair("ru.melvilor.dmbonus.uikit.label.LabelItemV2.State#default", 26),
        Pair("ru.melvilor.dmbonus.uikit.label.LabelItemV2.State#ru.melvilor.dmbonus.uikit.label.LabelItemV2View", 26),
        Pair("ru.melvilor.dmbonus.uikit.label.LabelItem.State#default", 27),
        Pair("ru.melvilor.dmbonus.uikit.label.LabelItem.State#ru.melvilor.dmbonus.uikit.label.LabelItemView", 27),
        Pair("ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem.State#default", 28),
        Pair("ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem.State#ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView", 28),
        Pair("ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem.State#default", 29),
        Pair("ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem.State#ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItemView", 29),
        Pair("ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem.State#default", 30),
        Pair("ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem.State#ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView", 30),
        Pair("ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem.State#default", 31),
        Pair("ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem.State#ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView", 31),
        Pair("ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State#default", 32),
        Pair("ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State#ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView", 32),
        Pair("ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem.State#default", 33),
        Pair("ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem.State#ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView", 33),
        Pair("ru.melvilor.dmbonus.uikit.notification.NotificationItem.State#default", 34),
        Pair("ru.melvilor.dmbonus.uikit.notification.NotificationItem.State#ru.melvilor.dmbonus.uikit.notification.NotificationItemView", 34),
        Pair("ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem.State#default", 35),
        Pair("ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem.State#ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView", 35),
        Pair("ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem.State#default", 36),
        Pair("ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem.State#ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItemView", 36),
        Pair("ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem.State#default", 37),
        Pair("ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem.State#ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView", 37),
        Pair("ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem.State#default", 38),
        Pair("ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem.State#ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView", 38),
        Pair("ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItem.State#default", 39),
        Pair("ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItem.State#ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItemView", 39),
        Pair("ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem.State#default", 40),
        Pair("ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem.State#ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView", 40),
        Pair("ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem.State#default", 41),
        Pair("ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem.State#ru.melvilor.dmbonus.uikit.pin.region.PinRegionItemView", 41),
        Pair("ru.melvilor.dmbonus.uikit.product.ProductItem.State#default", 42),
        Pair("ru.melvilor.dmbonus.uikit.product.ProductItem.State#ru.melvilor.dmbonus.uikit.product.ProductItemView", 42),
        Pair("ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem.State#default", 43),
        Pair("ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem.State#ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView", 43),
        Pair("ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem.State#default", 44),
        Pair("ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem.State#ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView", 44),
        Pair("ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem.State#default", 45),
        Pair("ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem.State#ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView", 45),
        Pair("ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem.State#default", 46),
        Pair("ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem.State#ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView", 46),
        Pair("ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem.State#default", 47),
        Pair("ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem.State#ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItemView", 47),
        Pair("ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem.State#default", 48),
        Pair("ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem.State#ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView", 48),
        Pair("ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem.State#default", 49),
        Pair("ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem.State#ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItemView", 49),
        Pair("ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.State#default", 50),
        Pair("ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.State#ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItemView", 50),
        Pair("ru.melvilor.dmbonus.uikit.radioitem.RadioItem.State#default", 51),
        Pair("ru.melvilor.dmbonus.uikit.radioitem.RadioItem.State#ru.melvilor.dmbonus.uikit.radioitem.RadioItemView", 51),
        Pair("ru.melvilor.dmbonus.uikit.rating.RatingItem.State#default", 52),
        Pair("ru.melvilor.dmbonus.uikit.rating.RatingItem.State#ru.melvilor.dmbonus.uikit.rating.RatingItemView", 52),
        Pair("ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.State#default", 53),
        Pair("ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.State#ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View", 53),
        Pair("ru.melvilor.dmbonus.uikit.search.SearchItem.State#default", 54),
        Pair("ru.melvilor.dmbonus.uikit.search.SearchItem.State#ru.melvilor.dmbonus.uikit.search.SearchItemView", 54),
        Pair("ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.State#default", 55),
        Pair("ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.State#ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View", 55),
        Pair("ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem.State#default", 56),
        Pair("ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem.State#ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView", 56),
        Pair("ru.melvilor.dmbonus.uikit.select.SelectItem.State#default", 57),
        Pair("ru.melvilor.dmbonus.uikit.select.SelectItem.State#ru.melvilor.dmbonus.uikit.select.SelectItemView", 57),
        Pair("ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem.State#default", 58),
        Pair("ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem.State#ru.melvilor.dmbonus.uikit.snackbar.SnackBarView", 58),
        Pair("ru.melvilor.dmbonus.uikit.storeitem.StoreItem.State#default", 59),
        Pair("ru.melvilor.dmbonus.uikit.storeitem.StoreItem.State#ru.melvilor.dmbonus.uikit.storeitem.StoreItemView", 59),
        Pair("ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItem.State#default", 60),
        Pair("ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItem.State#ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView", 60),
        Pair("ru.melvilor.dmbonus.uikit.switchItem.SwitchItem.State#default", 61),
        Pair("ru.melvilor.dmbonus.uikit.switchItem.SwitchItem.State#ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView", 61),
        Pair("ru.melvilor.dmbonus.uikit.tablist.TabList.State#default", 62),
        Pair("ru.melvilor.dmbonus.uikit.tablist.TabList.State#ru.melvilor.dmbonus.uikit.tablist.TabListView", 62),
        Pair("ru.melvilor.dmbonus.uikit.tag.TagItem.State#default", 63),
        Pair("ru.melvilor.dmbonus.uikit.tag.TagItem.State#ru.melvilor.dmbonus.uikit.tag.TagItemView", 63),
        Pair("ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy.State#default", 64),
        Pair("ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy.State#ru.melvilor.dmbonus.uikit.tag.legacy.TagItemViewLegacy", 64),
        Pair("ru.melvilor.dmbonus.uikit.textfield.TextFieldItem.State#default", 65),
        Pair("ru.melvilor.dmbonus.uikit.textfield.TextFieldItem.State#ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView", 65),
        Pair("ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem.State#default", 66),
        Pair("ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem.State#ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView", 66),
        Pair("ru.melvilor.dmbonus.uikit.textlist.TextListItem.State#default", 67),
        Pair("ru.melvilor.dmbonus.uikit.textlist.TextListItem.State#ru.melvilor.dmbonus.uikit.textlist.TextListItemView", 67),
        Pair("ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem.State#default", 68),
        Pair("ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem.State#ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItemView", 68),
        Pair("ru.melvilor.dmbonus.uikit.tooltip.TooltipItem.State#default", 69),
        Pair("ru.melvilor.dmbonus.uikit.tooltip.TooltipItem.State#ru.melvilor.dmbonus.uikit.tooltip.TooltipItemView", 69),
        Pair("ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem.State#default", 70),
        Pair("ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem.State#ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItemView", 70),
        Pair("ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem.State#default", 71),
        Pair("ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem.State#ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItemView", 71),
        Pair("ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem.State#default", 72),
        Pair("ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem.State#ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView", 72),
        Pair("ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Double#default", 32),
        Pair("ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Double#ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView", 32),
        Pair("ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Single#default", 32),
        Pair("ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Single#ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView", 32),
    )

    /**
     * Looks up the exact key with no trimming or case folding, and with no fallback to the state's
     * "#default" key or to a parent state's key. Any key not in the map returns -1. Every stored
     * value is 0 or greater, so -1 always means "unknown" and is never confused with view type 0,
     * which belongs to AppbarV2Item.State. Examples:
     * "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Single#default"
     * returns 32.
     * "ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView"
     * returns 12, while the same state with "#default" returns 11. A state class name with a view
     * this map does not list for it also returns -1, even when its "#default" key is present. This
     * class never changes the map after construction, but the map is a public mutable HashMap, so
     * any entry added or removed elsewhere changes what this returns.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // HashMap get gives null for a missing key and the Elvis turns that into -1. If -1 is then
        // passed to onCreateViewHolder, that method throws, because its when has no branch below
        // 0. An unregistered state therefore fails when a view is built for it, not during this
        // lookup.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Builds a new view for the view type and wraps it in a holder, but puts no data into it;
     * binding happens later in onBindViewHolder with the item's key. Each branch must build the
     * class that onBindViewHolder casts to for every key stored under that index. For example,
     * "ColorWheelItem.State#default" looks up 11, so this method builds ColorWheelImageItemView,
     * and the "#default" bind branch casts holder.itemView to that same class. The parent is used
     * only for its Context. The view is not added to the parent here, and no layout params are set
     * on it here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch calls a view constructor with the parent's Context alone. Any viewType
        // outside 0 to 72, for example -1 from an unknown key or 73, reaches the else branch and
        // throws java.lang.Exception. Kotlin does not require that exception to be declared, so it
        // propagates to whoever called this method.
        val element: View? =
            when (viewType) {
                // This branch is reached through both AppbarV2Item.State keys, "#default" and
                // "#…AppbarV2ItemView". Both matching bind branches cast the view back to
                // AppbarV2ItemView and the item to AppbarV2Item.State. Index 0 belongs to these
                // two keys and to no other key in the map.
                0 -> ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView(parent.context)
                // Worked example: the key
                // "ru.melvilor.dmbonus.uikit.badge.BadgeItem.State#default" looks up 1 and this
                // branch builds a BadgeItemView. The bind branch for that same key then casts
                // holder.itemView to BadgeItemView and the item to BadgeItem.State. The
                // "#…BadgeItemView" key follows the same path.
                1 -> ru.melvilor.dmbonus.uikit.badge.BadgeItemView(parent.context)
                // This view is built for both BannerSimpleItem.State keys. Their bind branches
                // cast back to BannerSimpleItemView, so a BannerSimpleItem.State can only be shown
                // through this one view class.
                2 -> ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView(parent.context)
                // This branch serves ButtonItem.State under "#default" and under
                // "#…ButtonItemView". Both bind branches cast to ButtonItemView and
                // ButtonItem.State, so changing this constructor to another class would make those
                // casts throw.
                3 -> ru.melvilor.dmbonus.uikit.button.ButtonItemView(parent.context)
                // The package segment is "buttonIcon", with a capital I, and both
                // ButtonIconItem.State keys in the map and in the bind when spell it that way.
                // Because lookups are exact, a key written with "buttonicon" would get -1 instead
                // of 4.
                4 -> ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView(parent.context)
                // Both ButtonClosingItem.State keys look up 5 and bind by casting to
                // ButtonClosingItemView. This view class appears under no other index.
                5 -> ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView(parent.context)
                // This branch serves ButtonDashItem.State under both of its keys. The bind
                // branches cast back to ButtonDashItemView, so this index and that cast must
                // change together.
                6 -> ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItemView(parent.context)
                // Both ButtonNarrowItem.State keys look up 7. Their bind branches cast the view to
                // ButtonNarrowItemView and the item to ButtonNarrowItem.State.
                7 -> ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView(parent.context)
                // This branch is built for both ButtonPayingItem.State keys. The two bind branches
                // for those keys cast to ButtonPayingItemView, which is built only at this index.
                8 -> ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView(parent.context)
                // Both CategoryItem.State keys look up 9 and bind through CategoryItemView.
                // Holders built at this index are never handed a key of another state type,
                // because no other key maps to 9.
                9 -> ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView(parent.context)
                // This branch serves CheckBoxItem.State under "#default" and under
                // "#…CheckBoxItemView". Both bind branches cast to CheckBoxItemView and
                // CheckBoxItem.State.
                10 -> ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView(parent.context)
                // ColorWheelItem.State's "#default" key and its "#…ColorWheelImageItemView" key
                // both look up 11, and both bind branches cast to ColorWheelImageItemView. A
                // ColorWheelItem.State that names no view is therefore shown with this image view,
                // not with ColorWheelItemView.
                11 -> ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelImageItemView(parent.context)
                // The same ColorWheelItem.State reaches this view only through the key
                // "#…ColorWheelItemView", and that key's bind branch casts to ColorWheelItemView.
                // Index 12 is the only index with a single key. The key suffix alone decides
                // whether a ColorWheelItem.State goes through index 11 or index 12.
                12 -> ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView(parent.context)
                // Both CounterItem.State keys look up 13. Their bind branches cast to
                // CounterItemView and CounterItem.State, matching the class built here.
                13 -> ru.melvilor.dmbonus.uikit.counter.CounterItemView(parent.context)
                // This view comes from the demo package and is built for both
                // ImageDisabledTestItem.State keys. Both bind branches cast back to
                // ImageDisabledTestItemView.
                14 -> ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItemView(parent.context)
                // This view is also from the demo package, but it has its own index, so its
                // holders never receive an ImageDisabledTestItem.State. Both SeekTestItem.State
                // keys look up 15 and bind through SeekTestItemView.
                15 -> ru.melvilor.dmbonus.uikit.demo.SeekTestItemView(parent.context)
                // Both DividerHorizontalItem.State keys look up 16. The matching bind branches
                // cast to DividerHorizontalItemView and DividerHorizontalItem.State.
                16 -> ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView(parent.context)
                // CompoundIconTextItem shares the dmtextitem package with DmTextItem but keeps its
                // own index, 17. Both of its keys bind by casting to CompoundIconTextItemView, and
                // that would throw if the holder held a DmTextItemView.
                17 -> ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView(parent.context)
                // Both DmTextItem.State keys look up 18, one index above CompoundIconTextItem in
                // the same package. Their bind branches cast to DmTextItemView.
                18 -> ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView(parent.context)
                // This branch serves DropDownItem.State under both of its keys. Both bind branches
                // cast to DropDownItemView and DropDownItem.State.
                19 -> ru.melvilor.dmbonus.uikit.dropdown.DropDownItemView(parent.context)
                // Both FaqItem.State keys look up 20. They bind through FaqItemView, which is
                // built only by this branch.
                20 -> ru.melvilor.dmbonus.uikit.faqitem.FaqItemView(parent.context)
                // This branch is built for both FlexItem.State keys. The matching bind branches
                // cast the view back to FlexItemView and the item to FlexItem.State.
                21 -> ru.melvilor.dmbonus.uikit.flexitem.FlexItemView(parent.context)
                // Both GalleryCounterItem.State keys look up 22 and bind by casting to
                // GalleryCounterItemView. No other state type shares this index.
                22 -> ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItemView(parent.context)
                // This branch serves HeaderForDialogItem.State under "#default" and under
                // "#…HeaderForDialogItemView". Both bind branches cast to HeaderForDialogItemView.
                23 -> ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView(parent.context)
                // Both ImageLoadingItem.State keys look up 24. The matching bind branches cast to
                // ImageLoadingItemView and ImageLoadingItem.State.
                24 -> ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView(parent.context)
                // This branch is built for both IntervalTextItem.State keys. Their bind branches
                // cast back to IntervalTextItemView, so this class and that cast must stay the
                // same.
                25 -> ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView(parent.context)
                // In the map, LabelItemV2 comes before LabelItem, so LabelItemV2.State has 26 and
                // LabelItem.State has 27. Both LabelItemV2.State keys bind through
                // LabelItemV2View. Swapping these two indexes in only one of the two tables would
                // pair each state with the other view class.
                26 -> ru.melvilor.dmbonus.uikit.label.LabelItemV2View(parent.context)
                // Both LabelItem.State keys look up 27. Their bind branches cast to LabelItemView
                // and LabelItem.State, matching the view built here and not the LabelItemV2View
                // built at 26.
                27 -> ru.melvilor.dmbonus.uikit.label.LabelItemView(parent.context)
                // This branch serves LabelDiscountItem.State under both of its keys. Both bind
                // branches cast to LabelDiscountItemView.
                28 -> ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView(parent.context)
                // LabelDiscountShortItem.State has its own index even though its name starts like
                // LabelDiscountItem. Both of its keys bind by casting to
                // LabelDiscountShortItemView, so it cannot share index 28.
                29 -> ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItemView(parent.context)
                // Both keys of LoadingErrorItem.State, from the loading.error package, look up 30.
                // Their bind branches cast to LoadingErrorItemView.
                30 -> ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView(parent.context)
                // Both keys of LoadingItem.State, from the loading.progress package, look up 31.
                // Their bind branches cast to LoadingItemView, which is a different class from the
                // one built at 30.
                31 -> ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView(parent.context)
                // Six keys reach this view: MainButtonContainer.State, State.Single and
                // State.Double, each with "#default" and with "#…MainButtonContainerView". Every
                // one of those bind branches casts the view to MainButtonContainerView, but each
                // casts the item to the exact type named in its key. For example, a State.Double
                // item sent under a "State.Single" key would throw ClassCastException.
                32 -> ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView(parent.context)
                // Both ModalHeaderItem.State keys look up 33. The matching bind branches cast to
                // ModalHeaderItemView and ModalHeaderItem.State.
                33 -> ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView(parent.context)
                // This branch serves NotificationItem.State under "#default" and under
                // "#…NotificationItemView". Both bind branches cast back to NotificationItemView.
                34 -> ru.melvilor.dmbonus.uikit.notification.NotificationItemView(parent.context)
                // The state type BoardingTooltipItem lives in the onboardingtooltip.item package,
                // and its two keys carry that full package path. Both keys look up 35 and bind
                // through BoardingTooltipItemView.
                35 -> ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView(parent.context)
                // This is the first of six pin views, indexes 36 to 41, and each pin state type
                // has its own index. Both PinClusterItem.State keys bind by casting to
                // PinClusterItemView.
                36 -> ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItemView(parent.context)
                // Both PinDeliveryItem.State keys look up 37. Their bind branches cast to
                // PinDeliveryItemView and PinDeliveryItem.State.
                37 -> ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView(parent.context)
                // This branch serves PinHintItem.State under both of its keys. Both bind branches
                // cast back to PinHintItemView.
                38 -> ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView(parent.context)
                // Both PinMyLocationItem.State keys look up 39. Their bind branches cast to
                // PinMyLocationItemView, which is built only here.
                39 -> ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItemView(parent.context)
                // This branch is built for both PinPickupItem.State keys. Their bind branches cast
                // to PinPickupItemView and PinPickupItem.State.
                40 -> ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView(parent.context)
                // This is the last of the pin views. Both PinRegionItem.State keys look up 41 and
                // bind through PinRegionItemView.
                41 -> ru.melvilor.dmbonus.uikit.pin.region.PinRegionItemView(parent.context)
                // Both ProductItem.State keys look up 42. The matching bind branches cast to
                // ProductItemView and ProductItem.State.
                42 -> ru.melvilor.dmbonus.uikit.product.ProductItemView(parent.context)
                // The view class name drops "Item": ProgressBarCircleItem.State is shown by
                // ProgressBarCircleView, and its view-named key ends in "#…ProgressBarCircleView".
                // Both of its keys bind through that class.
                43 -> ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView(parent.context)
                // ProgressCircleItem.State is shown by ProgressCircleView and has its own index,
                // separate from ProgressBarCircleItem at 43. Both of its keys bind by casting to
                // ProgressCircleView.
                44 -> ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView(parent.context)
                // Both PromoCodeItem.State keys look up 45. Their bind branches cast to
                // PromoCodeItemView.
                45 -> ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView(parent.context)
                // The package segment promo_qr_code keeps its underscores in both
                // PromoQrCodeCardItem.State keys. Both keys look up 46 and bind through
                // PromoQrCodeCardItemView.
                46 -> ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView(parent.context)
                // PromoCodeTimerItem.State, from the promocode.promocodetimer package, looks up 47
                // under both of its keys. Both bind branches cast to PromoCodeTimerItemView.
                47 -> ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItemView(parent.context)
                // Both RadioBoxItem.State keys look up 48. The matching bind branches cast to
                // RadioBoxItemView and RadioBoxItem.State.
                48 -> ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView(parent.context)
                // This branch serves RadioColorItem.State under both of its keys. Both bind
                // branches cast back to RadioColorItemView.
                49 -> ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItemView(parent.context)
                // Both RadioImageItem.State keys look up 50 and bind by casting to
                // RadioImageItemView. No other radio state type shares this index.
                50 -> ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItemView(parent.context)
                // This branch is built for both RadioItem.State keys. Their bind branches cast to
                // RadioItemView, which differs from the radio box, color and image views at 48 to
                // 50.
                51 -> ru.melvilor.dmbonus.uikit.radioitem.RadioItemView(parent.context)
                // Both RatingItem.State keys look up 52. Their bind branches cast to
                // RatingItemView and RatingItem.State.
                52 -> ru.melvilor.dmbonus.uikit.rating.RatingItemView(parent.context)
                // ReceivingControlItemV2.State is shown by ReceivingControlItemV2View, and both of
                // its keys look up 53. Both bind branches cast to that view class.
                53 -> ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View(parent.context)
                // Both SearchItem.State keys look up 54. Their bind branches cast to
                // SearchItemView and SearchItem.State.
                54 -> ru.melvilor.dmbonus.uikit.search.SearchItemView(parent.context)
                // As with the label views, the V2 state is listed before the plain one, so
                // SegmentedControlItemV2.State gets 55. Both of its keys bind through
                // SegmentedControlItemV2View.
                55 -> ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View(parent.context)
                // Both SegmentedControlItem.State keys look up 56. They bind through
                // SegmentedControlItemView, which is not the V2 view built at 55.
                56 -> ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView(parent.context)
                // This branch serves SelectItem.State under both of its keys. Both bind branches
                // cast back to SelectItemView.
                57 -> ru.melvilor.dmbonus.uikit.select.SelectItemView(parent.context)
                // The state type is spelled SnackbarItem and the view SnackBarView, with a capital
                // B. The view-named key ends in "#…SnackBarView", and an exact lookup with any
                // other casing returns -1. Both keys bind through SnackBarView.
                58 -> ru.melvilor.dmbonus.uikit.snackbar.SnackBarView(parent.context)
                // Both StoreItem.State keys look up 59. Their bind branches cast to StoreItemView
                // and StoreItem.State.
                59 -> ru.melvilor.dmbonus.uikit.storeitem.StoreItemView(parent.context)
                // This branch is built for both StrikethroughTextItem.State keys. Both bind
                // branches cast to StrikethroughTextItemView.
                60 -> ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView(parent.context)
                // The package segment is "switchItem", in camel case, in both SwitchItem.State
                // keys. Both keys look up 61 and bind through SwitchItemView.
                61 -> ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView(parent.context)
                // TabList.State has no "Item" in its name, and its view is TabListView. Both of
                // its keys look up 62 and bind by casting to that view.
                62 -> ru.melvilor.dmbonus.uikit.tablist.TabListView(parent.context)
                // Both TagItem.State keys look up 63. They bind through TagItemView, which is
                // built only at this index.
                63 -> ru.melvilor.dmbonus.uikit.tag.TagItemView(parent.context)
                // The legacy state type is TagItemLegacy, but its view is TagItemViewLegacy, so
                // the view-named key ends in "#…TagItemViewLegacy". Both keys look up 64 and bind
                // through that class.
                64 -> ru.melvilor.dmbonus.uikit.tag.legacy.TagItemViewLegacy(parent.context)
                // Both TextFieldItem.State keys look up 65. Their bind branches cast to
                // TextFieldItemView and TextFieldItem.State.
                65 -> ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView(parent.context)
                // This branch serves TextFieldCodeItem.State under both of its keys. Both bind
                // branches cast back to TextFieldCodeItemView.
                66 -> ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView(parent.context)
                // Both TextListItem.State keys look up 67. Their bind branches cast to
                // TextListItemView.
                67 -> ru.melvilor.dmbonus.uikit.textlist.TextListItemView(parent.context)
                // This branch is built for both TileMenuItem.State keys. Both bind branches cast
                // to TileMenuItemView and TileMenuItem.State.
                68 -> ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItemView(parent.context)
                // Both TooltipItem.State keys look up 69. Their bind branches cast to
                // TooltipItemView.
                69 -> ru.melvilor.dmbonus.uikit.tooltip.TooltipItemView(parent.context)
                // TooltipTesterItem shares the tooltip package with TooltipItem but has its own
                // index. Both of its keys bind by casting to TooltipTesterItemView.
                70 -> ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItemView(parent.context)
                // Both ScrollableWidgetLabelsItem.State keys look up 71. They bind through
                // ScrollableWidgetLabelsItemView, which differs from the WidgetLabelsItemView
                // built at 72.
                71 -> ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItemView(parent.context)
                // 72 is the highest index. A new view type would take 73, which needs a branch
                // here, its keys in stateToIndexMap and one bind branch per key. Without the
                // branch here, a lookup of 73 would fall to the else and throw.
                72 -> ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView(parent.context)
                else -> throw java.lang.Exception("Recyclii can't find view for a RecyclerItem")
            }

        return if (element != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            // The holder keeps no fields of its own. onBindViewHolder reaches the view only
            // through holder.itemView and a cast, so the view's class is all that ties a holder to
            // its index.
            object : RecyclerView.ViewHolder(element) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Each key has the form "<state class name>#<view class name>" or "<state class
     * name>#default", written with dots even for nested types, as in
     * "MainButtonContainer.State.Single". For example,
     * "ru.melvilor.dmbonus.uikit.badge.BadgeItem.State#default" splits at "#" into the state type
     * BadgeItem.State and the suffix "default". The part after "#" decides which view class the
     * holder's view is cast to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) = when(state) {
        "ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItem.State#default" -> {
            (holder.itemView as ImageDisabledTestItemView).bindState(item as ImageDisabledTestItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem.State#ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView" -> {
            (holder.itemView as RadioBoxItemView).bindState(item as RadioBoxItem.State)
        }
        "ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.State#default" -> {
            (holder.itemView as ReceivingControlItemV2View).bindState(item as ReceivingControlItemV2.State)
        }
        "ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem.State#default" -> {
            (holder.itemView as ProgressCircleView).bindState(item as ProgressCircleItem.State)
        }
        "ru.melvilor.dmbonus.uikit.product.ProductItem.State#default" -> {
            (holder.itemView as ProductItemView).bindState(item as ProductItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem.State#ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView" -> {
            (holder.itemView as PinDeliveryItemView).bindState(item as PinDeliveryItem.State)
        }
        "ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem.State#ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView" -> {
            (holder.itemView as PromoCodeItemView).bindState(item as PromoCodeItem.State)
        }
        "ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem.State#ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView" -> {
            (holder.itemView as LabelDiscountItemView).bindState(item as LabelDiscountItem.State)
        }
        "ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem.State#default" -> {
            (holder.itemView as HeaderForDialogItemView).bindState(item as HeaderForDialogItem.State)
        }
        "ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem.State#ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItemView" -> {
            (holder.itemView as ScrollableWidgetLabelsItemView).bindState(item as ScrollableWidgetLabelsItem.State)
        }
        "ru.melvilor.dmbonus.uikit.label.LabelItem.State#ru.melvilor.dmbonus.uikit.label.LabelItemView" -> {
            (holder.itemView as LabelItemView).bindState(item as LabelItem.State)
        }
        "ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelImageItemView" -> {
            (holder.itemView as ColorWheelImageItemView).bindState(item as ColorWheelItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem.State#default" -> {
            (holder.itemView as PinHintItemView).bindState(item as PinHintItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem.State#ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView" -> {
            (holder.itemView as DmTextItemView).bindState(item as DmTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem.State#default" -> {
            (holder.itemView as TileMenuItemView).bindState(item as TileMenuItem.State)
        }
        "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Single#ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView" -> {
            (holder.itemView as MainButtonContainerView).bindState(item as MainButtonContainer.State.Single)
        }
        "ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem.State#ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView" -> {
            (holder.itemView as ButtonIconItemView).bindState(item as ButtonIconItem.State)
        }
        "ru.melvilor.dmbonus.uikit.interval.IntervalTextItem.State#ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView" -> {
            (holder.itemView as IntervalTextItemView).bindState(item as IntervalTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.faqitem.FaqItem.State#default" -> {
            (holder.itemView as FaqItemView).bindState(item as FaqItem.State)
        }
        "ru.melvilor.dmbonus.uikit.badge.BadgeItem.State#ru.melvilor.dmbonus.uikit.badge.BadgeItemView" -> {
            (holder.itemView as BadgeItemView).bindState(item as BadgeItem.State)
        }
        "ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem.State#ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItemView" -> {
            (holder.itemView as LabelDiscountShortItemView).bindState(item as LabelDiscountShortItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem.State#default" -> {
            (holder.itemView as PinRegionItemView).bindState(item as PinRegionItem.State)
        }
        "ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem.State#default" -> {
            (holder.itemView as PromoCodeTimerItemView).bindState(item as PromoCodeTimerItem.State)
        }
        "ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem.State#ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView" -> {
            (holder.itemView as BannerSimpleItemView).bindState(item as BannerSimpleItem.State)
        }
        "ru.melvilor.dmbonus.uikit.textfield.TextFieldItem.State#default" -> {
            (holder.itemView as TextFieldItemView).bindState(item as TextFieldItem.State)
        }
        "ru.melvilor.dmbonus.uikit.image.ImageLoadingItem.State#default" -> {
            (holder.itemView as ImageLoadingItemView).bindState(item as ImageLoadingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem.State#ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView" -> {
            (holder.itemView as ButtonClosingItemView).bindState(item as ButtonClosingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.search.SearchItem.State#ru.melvilor.dmbonus.uikit.search.SearchItemView" -> {
            (holder.itemView as SearchItemView).bindState(item as SearchItem.State)
        }
        "ru.melvilor.dmbonus.uikit.counter.CounterItem.State#ru.melvilor.dmbonus.uikit.counter.CounterItemView" -> {
            (holder.itemView as CounterItemView).bindState(item as CounterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem.State#ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView" -> {
            (holder.itemView as PromoQrCodeCardItemView).bindState(item as PromoQrCodeCardItem.State)
        }
        "ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State#default" -> {
            (holder.itemView as CategoryItemView).bindState(item as CategoryItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem.State#default" -> {
            (holder.itemView as RadioColorItemView).bindState(item as RadioColorItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tag.TagItem.State#default" -> {
            (holder.itemView as TagItemView).bindState(item as TagItem.State)
        }
        "ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem.State#default" -> {
            (holder.itemView as TextFieldCodeItemView).bindState(item as TextFieldCodeItem.State)
        }
        "ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem.State#ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView" -> {
            (holder.itemView as CheckBoxItemView).bindState(item as CheckBoxItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem.State#default" -> {
            (holder.itemView as PinPickupItemView).bindState(item as PinPickupItem.State)
        }
        "ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem.State#default" -> {
            (holder.itemView as LabelDiscountItemView).bindState(item as LabelDiscountItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dropdown.DropDownItem.State#default" -> {
            (holder.itemView as DropDownItemView).bindState(item as DropDownItem.State)
        }
        "ru.melvilor.dmbonus.uikit.flexitem.FlexItem.State#default" -> {
            (holder.itemView as FlexItemView).bindState(item as FlexItem.State)
        }
        "ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem.State#ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView" -> {
            (holder.itemView as SegmentedControlItemView).bindState(item as SegmentedControlItem.State)
        }
        "ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem.State#ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView" -> {
            (holder.itemView as HeaderForDialogItemView).bindState(item as HeaderForDialogItem.State)
        }
        "ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItem.State#default" -> {
            (holder.itemView as GalleryCounterItemView).bindState(item as GalleryCounterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.badge.BadgeItem.State#default" -> {
            (holder.itemView as BadgeItemView).bindState(item as BadgeItem.State)
        }
        "ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem.State#default" -> {
            (holder.itemView as PromoCodeItemView).bindState(item as PromoCodeItem.State)
        }
        "ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem.State#default" -> {
            (holder.itemView as ScrollableWidgetLabelsItemView).bindState(item as ScrollableWidgetLabelsItem.State)
        }
        "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State#ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView" -> {
            (holder.itemView as MainButtonContainerView).bindState(item as MainButtonContainer.State)
        }
        "ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem.State#default" -> {
            (holder.itemView as PromoQrCodeCardItemView).bindState(item as PromoQrCodeCardItem.State)
        }
        "ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem.State#ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView" -> {
            (holder.itemView as LoadingErrorItemView).bindState(item as LoadingErrorItem.State)
        }
        "ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView" -> {
            (holder.itemView as ColorWheelItemView).bindState(item as ColorWheelItem.State)
        }
        "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Double#default" -> {
            (holder.itemView as MainButtonContainerView).bindState(item as MainButtonContainer.State.Double)
        }
        "ru.melvilor.dmbonus.uikit.tag.TagItem.State#ru.melvilor.dmbonus.uikit.tag.TagItemView" -> {
            (holder.itemView as TagItemView).bindState(item as TagItem.State)
        }
        "ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem.State#default" -> {
            (holder.itemView as WidgetLabelsItemView).bindState(item as WidgetLabelsItem.State)
        }
        "ru.melvilor.dmbonus.uikit.textlist.TextListItem.State#default" -> {
            (holder.itemView as TextListItemView).bindState(item as TextListItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItem.State#default" -> {
            (holder.itemView as PinMyLocationItemView).bindState(item as PinMyLocationItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem.State#default" -> {
            (holder.itemView as RadioBoxItemView).bindState(item as RadioBoxItem.State)
        }
        "ru.melvilor.dmbonus.uikit.counter.CounterItem.State#default" -> {
            (holder.itemView as CounterItemView).bindState(item as CounterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State#ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView" -> {
            (holder.itemView as CategoryItemView).bindState(item as CategoryItem.State)
        }
        "ru.melvilor.dmbonus.uikit.button.ButtonItem.State#default" -> {
            (holder.itemView as ButtonItemView).bindState(item as ButtonItem.State)
        }
        "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Double#ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView" -> {
            (holder.itemView as MainButtonContainerView).bindState(item as MainButtonContainer.State.Double)
        }
        "ru.melvilor.dmbonus.uikit.search.SearchItem.State#default" -> {
            (holder.itemView as SearchItemView).bindState(item as SearchItem.State)
        }
        "ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem.State#default" -> {
            (holder.itemView as ColorWheelImageItemView).bindState(item as ColorWheelItem.State)
        }
        "ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem.State#ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView" -> {
            (holder.itemView as LoadingItemView).bindState(item as LoadingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem.State#default" -> {
            (holder.itemView as PinClusterItemView).bindState(item as PinClusterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.rating.RatingItem.State#ru.melvilor.dmbonus.uikit.rating.RatingItemView" -> {
            (holder.itemView as RatingItemView).bindState(item as RatingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem.State#ru.melvilor.dmbonus.uikit.pin.region.PinRegionItemView" -> {
            (holder.itemView as PinRegionItemView).bindState(item as PinRegionItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItem.State#ru.melvilor.dmbonus.uikit.radiocoloritem.RadioColorItemView" -> {
            (holder.itemView as RadioColorItemView).bindState(item as RadioColorItem.State)
        }
        "ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.State#default" -> {
            (holder.itemView as SegmentedControlItemV2View).bindState(item as SegmentedControlItemV2.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem.State#default" -> {
            (holder.itemView as ButtonClosingItemView).bindState(item as ButtonClosingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State#default" -> {
            (holder.itemView as MainButtonContainerView).bindState(item as MainButtonContainer.State)
        }
        "ru.melvilor.dmbonus.uikit.tablist.TabList.State#default" -> {
            (holder.itemView as TabListView).bindState(item as TabList.State)
        }
        "ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem.State#ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView" -> {
            (holder.itemView as ProgressCircleView).bindState(item as ProgressCircleItem.State)
        }
        "ru.melvilor.dmbonus.uikit.flexitem.FlexItem.State#ru.melvilor.dmbonus.uikit.flexitem.FlexItemView" -> {
            (holder.itemView as FlexItemView).bindState(item as FlexItem.State)
        }
        "ru.melvilor.dmbonus.uikit.select.SelectItem.State#ru.melvilor.dmbonus.uikit.select.SelectItemView" -> {
            (holder.itemView as SelectItemView).bindState(item as SelectItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.State#ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItemView" -> {
            (holder.itemView as RadioImageItemView).bindState(item as RadioImageItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.State#default" -> {
            (holder.itemView as RadioImageItemView).bindState(item as RadioImageItem.State)
        }
        "ru.melvilor.dmbonus.uikit.label.LabelItemV2.State#ru.melvilor.dmbonus.uikit.label.LabelItemV2View" -> {
            (holder.itemView as LabelItemV2View).bindState(item as LabelItemV2.State)
        }
        "ru.melvilor.dmbonus.uikit.product.ProductItem.State#ru.melvilor.dmbonus.uikit.product.ProductItemView" -> {
            (holder.itemView as ProductItemView).bindState(item as ProductItem.State)
        }
        "ru.melvilor.dmbonus.uikit.faqitem.FaqItem.State#ru.melvilor.dmbonus.uikit.faqitem.FaqItemView" -> {
            (holder.itemView as FaqItemView).bindState(item as FaqItem.State)
        }
        "ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItem.State#ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView" -> {
            (holder.itemView as StrikethroughTextItemView).bindState(item as StrikethroughTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tooltip.TooltipItem.State#default" -> {
            (holder.itemView as TooltipItemView).bindState(item as TooltipItem.State)
        }
        "ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem.State#default" -> {
            (holder.itemView as ButtonDashItemView).bindState(item as ButtonDashItem.State)
        }
        "ru.melvilor.dmbonus.uikit.switchItem.SwitchItem.State#default" -> {
            (holder.itemView as SwitchItemView).bindState(item as SwitchItem.State)
        }
        "ru.melvilor.dmbonus.uikit.interval.IntervalTextItem.State#default" -> {
            (holder.itemView as IntervalTextItemView).bindState(item as IntervalTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem.State#ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView" -> {
            (holder.itemView as PinPickupItemView).bindState(item as PinPickupItem.State)
        }
        "ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem.State#ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView" -> {
            (holder.itemView as ModalHeaderItemView).bindState(item as ModalHeaderItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem.State#default" -> {
            (holder.itemView as CompoundIconTextItemView).bindState(item as CompoundIconTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem.State#ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView" -> {
            (holder.itemView as PinHintItemView).bindState(item as PinHintItem.State)
        }
        "ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem.State#default" -> {
            (holder.itemView as LoadingErrorItemView).bindState(item as LoadingErrorItem.State)
        }
        "ru.melvilor.dmbonus.uikit.notification.NotificationItem.State#default" -> {
            (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State)
        }
        "ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItem.State#ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItemView" -> {
            (holder.itemView as ImageDisabledTestItemView).bindState(item as ImageDisabledTestItem.State)
        }
        "ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem.State#default" -> {
            (holder.itemView as CheckBoxItemView).bindState(item as CheckBoxItem.State)
        }
        "ru.melvilor.dmbonus.uikit.notification.NotificationItem.State#ru.melvilor.dmbonus.uikit.notification.NotificationItemView" -> {
            (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State)
        }
        "ru.melvilor.dmbonus.uikit.demo.SeekTestItem.State#ru.melvilor.dmbonus.uikit.demo.SeekTestItemView" -> {
            (holder.itemView as SeekTestItemView).bindState(item as SeekTestItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItem.State#ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItemView" -> {
            (holder.itemView as PinMyLocationItemView).bindState(item as PinMyLocationItem.State)
        }
        "ru.melvilor.dmbonus.uikit.button.ButtonItem.State#ru.melvilor.dmbonus.uikit.button.ButtonItemView" -> {
            (holder.itemView as ButtonItemView).bindState(item as ButtonItem.State)
        }
        "ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.State#ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View" -> {
            (holder.itemView as SegmentedControlItemV2View).bindState(item as SegmentedControlItemV2.State)
        }
        "ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer.State.Single#default" -> {
            (holder.itemView as MainButtonContainerView).bindState(item as MainButtonContainer.State.Single)
        }
        "ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem.State#ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItemView" -> {
            (holder.itemView as PinClusterItemView).bindState(item as PinClusterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.storeitem.StoreItem.State#default" -> {
            (holder.itemView as StoreItemView).bindState(item as StoreItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem.State#default" -> {
            (holder.itemView as DmTextItemView).bindState(item as DmTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem.State#ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView" -> {
            (holder.itemView as CompoundIconTextItemView).bindState(item as CompoundIconTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItem.State#ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItemView" -> {
            (holder.itemView as GalleryCounterItemView).bindState(item as GalleryCounterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.label.LabelItem.State#default" -> {
            (holder.itemView as LabelItemView).bindState(item as LabelItem.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem.State#default" -> {
            (holder.itemView as ButtonNarrowItemView).bindState(item as ButtonNarrowItem.State)
        }
        "ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem.State#default" -> {
            (holder.itemView as BoardingTooltipItemView).bindState(item as BoardingTooltipItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem.State#default" -> {
            (holder.itemView as DividerHorizontalItemView).bindState(item as DividerHorizontalItem.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem.State#ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView" -> {
            (holder.itemView as ButtonNarrowItemView).bindState(item as ButtonNarrowItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem.State#ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItemView" -> {
            (holder.itemView as TooltipTesterItemView).bindState(item as TooltipTesterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.textlist.TextListItem.State#ru.melvilor.dmbonus.uikit.textlist.TextListItemView" -> {
            (holder.itemView as TextListItemView).bindState(item as TextListItem.State)
        }
        "ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem.State#ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView" -> {
            (holder.itemView as TextFieldCodeItemView).bindState(item as TextFieldCodeItem.State)
        }
        "ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem.State#ru.melvilor.dmbonus.uikit.snackbar.SnackBarView" -> {
            (holder.itemView as SnackBarView).bindState(item as SnackbarItem.State)
        }
        "ru.melvilor.dmbonus.uikit.demo.SeekTestItem.State#default" -> {
            (holder.itemView as SeekTestItemView).bindState(item as SeekTestItem.State)
        }
        "ru.melvilor.dmbonus.uikit.storeitem.StoreItem.State#ru.melvilor.dmbonus.uikit.storeitem.StoreItemView" -> {
            (holder.itemView as StoreItemView).bindState(item as StoreItem.State)
        }
        "ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem.State#default" -> {
            (holder.itemView as BannerSimpleItemView).bindState(item as BannerSimpleItem.State)
        }
        "ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem.State#ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItemView" -> {
            (holder.itemView as PromoCodeTimerItemView).bindState(item as PromoCodeTimerItem.State)
        }
        "ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem.State#default" -> {
            (holder.itemView as SegmentedControlItemView).bindState(item as SegmentedControlItem.State)
        }
        "ru.melvilor.dmbonus.uikit.select.SelectItem.State#default" -> {
            (holder.itemView as SelectItemView).bindState(item as SelectItem.State)
        }
        "ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem.State#default" -> {
            (holder.itemView as LabelDiscountShortItemView).bindState(item as LabelDiscountShortItem.State)
        }
        "ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem.State#ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItemView" -> {
            (holder.itemView as ButtonDashItemView).bindState(item as ButtonDashItem.State)
        }
        "ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.State#ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView" -> {
            (holder.itemView as AppbarV2ItemView).bindState(item as AppbarV2Item.State)
        }
        "ru.melvilor.dmbonus.uikit.radioitem.RadioItem.State#ru.melvilor.dmbonus.uikit.radioitem.RadioItemView" -> {
            (holder.itemView as RadioItemView).bindState(item as RadioItem.State)
        }
        "ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItem.State#default" -> {
            (holder.itemView as StrikethroughTextItemView).bindState(item as StrikethroughTextItem.State)
        }
        "ru.melvilor.dmbonus.uikit.radioitem.RadioItem.State#default" -> {
            (holder.itemView as RadioItemView).bindState(item as RadioItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem.State#ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView" -> {
            (holder.itemView as DividerHorizontalItemView).bindState(item as DividerHorizontalItem.State)
        }
        "ru.melvilor.dmbonus.uikit.switchItem.SwitchItem.State#ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView" -> {
            (holder.itemView as SwitchItemView).bindState(item as SwitchItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem.State#ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItemView" -> {
            (holder.itemView as TileMenuItemView).bindState(item as TileMenuItem.State)
        }
        "ru.melvilor.dmbonus.uikit.dropdown.DropDownItem.State#ru.melvilor.dmbonus.uikit.dropdown.DropDownItemView" -> {
            (holder.itemView as DropDownItemView).bindState(item as DropDownItem.State)
        }
        "ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item.State#default" -> {
            (holder.itemView as AppbarV2ItemView).bindState(item as AppbarV2Item.State)
        }
        "ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem.State#ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView" -> {
            (holder.itemView as ProgressBarCircleView).bindState(item as ProgressBarCircleItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tooltip.TooltipItem.State#ru.melvilor.dmbonus.uikit.tooltip.TooltipItemView" -> {
            (holder.itemView as TooltipItemView).bindState(item as TooltipItem.State)
        }
        "ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem.State#default" -> {
            (holder.itemView as LoadingItemView).bindState(item as LoadingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem.State#ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView" -> {
            (holder.itemView as WidgetLabelsItemView).bindState(item as WidgetLabelsItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem.State#default" -> {
            (holder.itemView as TooltipTesterItemView).bindState(item as TooltipTesterItem.State)
        }
        "ru.melvilor.dmbonus.uikit.rating.RatingItem.State#default" -> {
            (holder.itemView as RatingItemView).bindState(item as RatingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem.State#default" -> {
            (holder.itemView as ModalHeaderItemView).bindState(item as ModalHeaderItem.State)
        }
        "ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem.State#default" -> {
            (holder.itemView as PinDeliveryItemView).bindState(item as PinDeliveryItem.State)
        }
        "ru.melvilor.dmbonus.uikit.textfield.TextFieldItem.State#ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView" -> {
            (holder.itemView as TextFieldItemView).bindState(item as TextFieldItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tablist.TabList.State#ru.melvilor.dmbonus.uikit.tablist.TabListView" -> {
            (holder.itemView as TabListView).bindState(item as TabList.State)
        }
        "ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy.State#ru.melvilor.dmbonus.uikit.tag.legacy.TagItemViewLegacy" -> {
            (holder.itemView as TagItemViewLegacy).bindState(item as TagItemLegacy.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem.State#default" -> {
            (holder.itemView as ButtonIconItemView).bindState(item as ButtonIconItem.State)
        }
        "ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.State#ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View" -> {
            (holder.itemView as ReceivingControlItemV2View).bindState(item as ReceivingControlItemV2.State)
        }
        "ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem.State#default" -> {
            (holder.itemView as ProgressBarCircleView).bindState(item as ProgressBarCircleItem.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem.State#default" -> {
            (holder.itemView as ButtonPayingItemView).bindState(item as ButtonPayingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem.State#default" -> {
            (holder.itemView as SnackBarView).bindState(item as SnackbarItem.State)
        }
        "ru.melvilor.dmbonus.uikit.image.ImageLoadingItem.State#ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView" -> {
            (holder.itemView as ImageLoadingItemView).bindState(item as ImageLoadingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem.State#ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView" -> {
            (holder.itemView as BoardingTooltipItemView).bindState(item as BoardingTooltipItem.State)
        }
        "ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy.State#default" -> {
            (holder.itemView as TagItemViewLegacy).bindState(item as TagItemLegacy.State)
        }
        "ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem.State#ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView" -> {
            (holder.itemView as ButtonPayingItemView).bindState(item as ButtonPayingItem.State)
        }
        "ru.melvilor.dmbonus.uikit.label.LabelItemV2.State#default" -> {
            (holder.itemView as LabelItemV2View).bindState(item as LabelItemV2.State)
        }
        else -> {
        }
    }

    companion object {
        // Rethrows the given Throwable as is, without wrapping it.
        @Suppress("UNCHECKED_CAST")
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            throw thrown as T
        }
    }
}
