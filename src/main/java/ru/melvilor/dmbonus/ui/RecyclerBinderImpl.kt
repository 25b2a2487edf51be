/*
 * Maps each item state key to an integer view type, builds the view for that type, and binds the
 * item's state into it. The list library drives the work through three calls that share one key
 * string. getItemViewType looks the key up in stateToIndexMap. onCreateViewHolder turns the
 * resulting index into a new view built from the parent's context. onBindViewHolder switches on
 * the same key string, casts the holder's view and the item to the matching classes, and calls
 * their bind method. The map, the view switch and the bind switch must agree entry for entry, or
 * creation throws or binding fails its cast.
 */
package ru.melvilor.dmbonus.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * The views of the ui package's items. Each state key ("<state class>#default" or
 * "<state class>#<view class>") has the index of the view that onCreateViewHolder builds for it.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each key is a fully qualified state class, a '#', and either "default" or a fully qualified
     * view class. Most state classes have both forms of key, and both give the same index. For
     * example, "…aboutgood.AboutGoodItem.State#default" and
     * "…AboutGoodItem.State#…AboutGoodItemView" both give 0, which builds AboutGoodItemView.
     * Nested subclasses such as State.Enabled and State.Disabled each have their own keys but
     * share one index. VideoPlayerItem.State is the only state whose view class suffix changes the
     * index. The numbers are identifiers, not positions, so gaps and large values such as 5210 or
     * 7200 are allowed.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem.State#default" to 0,
        "ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem.State#ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItemView" to 0,
        "ru.melvilor.dmbonus.ui.addressmap.AddressMap.State#default" to 1,
        "ru.melvilor.dmbonus.ui.addressmap.AddressMap.State#ru.melvilor.dmbonus.ui.addressmap.AddressMapView" to 1,
        "ru.melvilor.dmbonus.ui.adsbasket.AdsBasket.State#default" to 2,
        "ru.melvilor.dmbonus.ui.adsbasket.AdsBasket.State#ru.melvilor.dmbonus.ui.adsbasket.AdsBasketView" to 2,
        "ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem.State#default" to 4,
        "ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem.State#ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItemView" to 4,
        "ru.melvilor.dmbonus.ui.announce.AnnounceItem.State#default" to 5,
        "ru.melvilor.dmbonus.ui.announce.AnnounceItem.State#ru.melvilor.dmbonus.ui.announce.AnnounceItemView" to 5,
        "ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem.State#default" to 6,
        "ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem.State#ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItemView" to 6,
        "ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItem.State#default" to 7,
        "ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItem.State#ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItemView" to 7,
        "ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem.State#default" to 8,
        "ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem.State#ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItemView" to 8,
        "ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem.State#default" to 9,
        "ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem.State#ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItemView" to 9,
        "ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemExperement.State#default" to 11,
        "ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State#default" to 12,
        "ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State#ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew" to 12,
        "ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery.State#default" to 13,
        "ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery.State#ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDeliveryView" to 13,
        "ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem.State#default" to 14,
        "ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem.State#ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemView" to 14,
        "ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem.State#default" to 17,
        "ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem.State#ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItemView" to 17,
        "ru.melvilor.dmbonus.ui.basketregionview.BasketRegion.State#default" to 18,
        "ru.melvilor.dmbonus.ui.basketregionview.BasketRegion.State#ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView" to 18,
        "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Enabled#default" to 19,
        "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Enabled#ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView" to 19,
        "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Disabled#default" to 19,
        "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Disabled#ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView" to 19,
        "ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem.State#default" to 21,
        "ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem.State#ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItemView" to 21,
        "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem.State#default" to 25,
        "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem.State#ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView" to 25,
        "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem.State#default" to 26,
        "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem.State#ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItemView" to 26,
        "ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem.State#default" to 28,
        "ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem.State#ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItemView" to 28,
        "ru.melvilor.dmbonus.ui.bigbutt.BigButtItem.State#default" to 29,
        "ru.melvilor.dmbonus.ui.bigbutt.BigButtItem.State#ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView" to 29,
        "ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem.State#default" to 310,
        "ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem.State#ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItemView" to 310,
        "ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem.State#default" to 309,
        "ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem.State#ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItemView" to 309,
        "ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem.State#default" to 30,
        "ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem.State#ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItemView" to 30,
        "ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading.State#default" to 31,
        "ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading.State#ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoadingView" to 31,
        "ru.melvilor.dmbonus.ui.brandcard.BrandCardItem.State#default" to 33,
        "ru.melvilor.dmbonus.ui.brandcard.BrandCardItem.State#ru.melvilor.dmbonus.ui.brandcard.BrandCardItemView" to 33,
        "ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem.State#default" to 311,
        "ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem.State#ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItemView" to 311,
        "ru.melvilor.dmbonus.ui.brandcarousel.BrandItem.State#default" to 312,
        "ru.melvilor.dmbonus.ui.brandcarousel.BrandItem.State#ru.melvilor.dmbonus.ui.brandcarousel.BrandItemView" to 312,
        "ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem.State#default" to 34,
        "ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem.State#ru.melvilor.dmbonus.ui.brands.PopularBrandsListItemView" to 34,
        "ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State#default" to 35,
        "ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State#ru.melvilor.dmbonus.ui.brands.item.PopularBrandItemView" to 35,
        "ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem.State#default" to 36,
        "ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem.State#ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItemView" to 36,
        "ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem.State#default" to 38,
        "ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem.State#ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView" to 38,
        "ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItem.State#default" to 39,
        "ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItem.State#ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItemView" to 39,
        "ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem.State#default" to 40,
        "ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem.State#ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView" to 40,
        "ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem.State#default" to 41,
        "ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem.State#ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItemView" to 41,
        "ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem.State#default" to 44,
        "ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem.State#ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItemView" to 44,
        "ru.melvilor.dmbonus.ui.carousel.CarouselItem.State#default" to 314,
        "ru.melvilor.dmbonus.ui.carousel.CarouselItem.State#ru.melvilor.dmbonus.ui.carousel.CarouselItemView" to 314,
        "ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem.State#default" to 46,
        "ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem.State#ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItemView" to 46,
        "ru.melvilor.dmbonus.ui.catalogitem.CatalogItem.State#default" to 47,
        "ru.melvilor.dmbonus.ui.catalogitem.CatalogItem.State#ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView" to 47,
        "ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItem.State#default" to 48,
        "ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItem.State#ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItemView" to 48,
        "ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItem.State#default" to 49,
        "ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItem.State#ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItemView" to 49,
        "ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem.State#default" to 50,
        "ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem.State#ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItemView" to 50,
        "ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem.State#default" to 51,
        "ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem.State#ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItemView" to 51,
        "ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItem.State#default" to 52,
        "ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItem.State#ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItemView" to 52,
        "ru.melvilor.dmbonus.ui.category.CategoryAccordionItem.State#default" to 53,
        "ru.melvilor.dmbonus.ui.category.CategoryAccordionItem.State#ru.melvilor.dmbonus.ui.category.CategoryAccordionItemView" to 53,
        "ru.melvilor.dmbonus.ui.categoryitem.CategoryItem.State#default" to 55,
        "ru.melvilor.dmbonus.ui.categoryitem.CategoryItem.State#ru.melvilor.dmbonus.ui.categoryitem.CategoryItemView" to 55,
        "ru.melvilor.dmbonus.ui.categorytop.CategoryTop.State#default" to 56,
        "ru.melvilor.dmbonus.ui.categorytop.CategoryTop.State#ru.melvilor.dmbonus.ui.categorytop.CategoryTopView" to 56,
        "ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem.State#default" to 57,
        "ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem.State#ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItemView" to 57,
        "ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem.State#default" to 58,
        "ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem.State#ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItemView" to 58,
        "ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem.State#default" to 59,
        "ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem.State#ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItemView" to 59,
        "ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem.State#default" to 60,
        "ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem.State#ru.melvilor.dmbonus.ui.chat.ChatMessageSentItemView" to 60,
        "ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem.State#default" to 61,
        "ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem.State#ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItemView" to 61,
        "ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem.State#default" to 62,
        "ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem.State#ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView" to 62,
        "ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem.State#default" to 63,
        "ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem.State#ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItemView" to 63,
        "ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem.State#default" to 64,
        "ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem.State#ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView" to 64,
        "ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem.State#default" to 66,
        "ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem.State#ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItemView" to 66,
        "ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item.State#default" to 67,
        "ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item.State#ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3ItemView" to 67,
        "ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem.State#default" to 68,
        "ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem.State#ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItemView" to 68,
        "ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle.State#default" to 69,
        "ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle.State#ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitleView" to 69,
        "ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer.State#default" to 70,
        "ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer.State#ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView" to 70,
        "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem.State#default" to 71,
        "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem.State#ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView" to 71,
        "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem.State#default" to 72,
        "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem.State#ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView" to 72,
        "ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem.State#default" to 73,
        "ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem.State#ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView" to 73,
        "ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem.State#default" to 74,
        "ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem.State#ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItemView" to 74,
        "ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar.State#default" to 75,
        "ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar.State#ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView" to 75,
        "ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem.State#default" to 77,
        "ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem.State#ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView" to 77,
        "ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem.State#default" to 78,
        "ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem.State#ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItemView" to 78,
        "ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem.State#default" to 79,
        "ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem.State#ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItemView" to 79,
        "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem.State#default" to 81,
        "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItemView" to 81,
        "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem.State#default" to 82,
        "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItemView" to 82,
        "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem.State#default" to 83,
        "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItemView" to 83,
        "ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem.State#default" to 84,
        "ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView" to 84,
        "ru.melvilor.dmbonus.ui.divideritem.DividerItem.State#default" to 85,
        "ru.melvilor.dmbonus.ui.divideritem.DividerItem.State#ru.melvilor.dmbonus.ui.divideritem.DividerItemView" to 85,
        "ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItem.State#default" to 86,
        "ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItem.State#ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItemView" to 86,
        "ru.melvilor.dmbonus.ui.document.DocumentItem.State#default" to 87,
        "ru.melvilor.dmbonus.ui.document.DocumentItem.State#ru.melvilor.dmbonus.ui.document.DocumentItemView" to 87,
        "ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#default" to 88,
        "ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView" to 88,
        "ru.melvilor.dmbonus.ui.donationitem.DonationItem.State#default" to 89,
        "ru.melvilor.dmbonus.ui.donationitem.DonationItem.State#ru.melvilor.dmbonus.ui.donationitem.DonationItemView" to 89,
        "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItem.State#default" to 90,
        "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItem.State#ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItemView" to 90,
        "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItem.State#default" to 91,
        "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItem.State#ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItemView" to 91,
        "ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem.State#default" to 92,
        "ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem.State#ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItemView" to 92,
        "ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#default" to 93,
        "ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItemView" to 93,
        "ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn.State#default" to 95,
        "ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn.State#ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtnView" to 95,
        "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Main#default" to 96,
        "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Main#ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView" to 96,
        "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Error#default" to 96,
        "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Error#ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView" to 96,
        "ru.melvilor.dmbonus.ui.empty.EmptyItem.State#default" to 97,
        "ru.melvilor.dmbonus.ui.empty.EmptyItem.State#ru.melvilor.dmbonus.ui.empty.EmptyItemView" to 97,
        "ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem.State#default" to 98,
        "ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem.State#ru.melvilor.dmbonus.ui.empty.EmptyVerticalItemView" to 98,
        "ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem.State#default" to 99,
        "ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem.State#ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItemView" to 99,
        "ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem.State#default" to 100,
        "ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem.State#ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItemView" to 100,
        "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItem.State#default" to 102,
        "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItem.State#ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItemView" to 102,
        "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItem.State#default" to 103,
        "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItem.State#ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItemView" to 103,
        "ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem.State#default" to 105,
        "ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem.State#ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItemView" to 105,
        "ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem.State#default" to 106,
        "ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem.State#ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView" to 106,
        "ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem.State#default" to 107,
        "ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem.State#ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItemView" to 107,
        "ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem.State#default" to 108,
        "ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem.State#ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItemView" to 108,
        "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.Preview#default" to 109,
        "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.Preview#ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView" to 109,
        "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.ToFavorite#default" to 109,
        "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.ToFavorite#ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView" to 109,
        "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.More#default" to 109,
        "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.More#ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView" to 109,
        "ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton.VerticalState#default" to 110,
        "ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton.VerticalState#ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView" to 110,
        "ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem.State#default" to 111,
        "ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem.State#ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItemView" to 111,
        "ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem.State#default" to 112,
        "ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem.State#ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortView" to 112,
        "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem.State#default" to 113,
        "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem.State#ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItemView" to 113,
        "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem.State#default" to 114,
        "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem.State#ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItemView" to 114,
        "ru.melvilor.dmbonus.ui.filteritem.FilterItem.State#default" to 115,
        "ru.melvilor.dmbonus.ui.filteritem.FilterItem.State#ru.melvilor.dmbonus.ui.filteritem.FilterItemView" to 115,
        "ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem.State#default" to 116,
        "ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem.State#ru.melvilor.dmbonus.ui.filteritem.FilterLargeItemView" to 116,
        "ru.melvilor.dmbonus.ui.filters.FiltersItem.State#default" to 117,
        "ru.melvilor.dmbonus.ui.filters.FiltersItem.State#ru.melvilor.dmbonus.ui.filters.FiltersItemView" to 117,
        "ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem.State#default" to 118,
        "ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem.State#ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItemView" to 118,
        "ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItem.State#default" to 120,
        "ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItem.State#ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItemView" to 120,
        "ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItem.State#default" to 122,
        "ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItem.State#ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItemView" to 122,
        "ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem.State#default" to 123,
        "ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem.State#ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView" to 123,
        "ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItem.State#default" to 124,
        "ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItem.State#ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItemView" to 124,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem.State#default" to 125,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilters.FiterSecondFastFilterItemView" to 125,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem.State#default" to 126,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItemView" to 126,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem.State#default" to 127,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView" to 127,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State#default" to 128,
        "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView" to 128,
        "ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State#default" to 129,
        "ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView" to 129,
        "ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem.State#default" to 130,
        "ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem.State#ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView" to 130,
        "ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem.State#default" to 316,
        "ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem.State#ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItemView" to 316,
        "ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem.State#default" to 132,
        "ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem.State#ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView" to 132,
        "ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem.State#default" to 135,
        "ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem.State#ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItemView" to 135,
        "ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard.State#default" to 137,
        "ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard.State#ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView" to 137,
        "ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem.State#default" to 307,
        "ru.melvilor.dmbonus.ui.gooditem.shortt.GoodItemShort.State#default" to 308,
        "ru.melvilor.dmbonus.ui.gooditem.GoodItem.State#default" to 139,
        "ru.melvilor.dmbonus.ui.gooditem.GoodItem.State#ru.melvilor.dmbonus.ui.gooditem.GoodItemView" to 139,
        "ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem.State#default" to 136,
        "ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem.State#ru.melvilor.dmbonus.ui.gooditem.GoodEmptyItemView" to 136,
        "ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem.State#default" to 140,
        "ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem.State#ru.melvilor.dmbonus.ui.gooditem.empty.GoodEmptyItemView" to 140,
        "ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo.State#default" to 143,
        "ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo.State#ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView" to 143,
        "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32.State#default" to 144,
        "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32.State#ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View" to 144,
        "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40.State#default" to 145,
        "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40.State#ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View" to 145,
        "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44.State#default" to 146,
        "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44.State#ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View" to 146,
        "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32.State#default" to 147,
        "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32.State#ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32View" to 147,
        "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40.State#default" to 148,
        "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40.State#ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40View" to 148,
        "ru.melvilor.dmbonus.ui.goodlabels.GoodLabels.State#default" to 149,
        "ru.melvilor.dmbonus.ui.goodlabels.GoodLabels.State#ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView" to 149,
        "ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem.State#default" to 152,
        "ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem.State#ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView" to 152,
        "ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem.State#default" to 153,
        "ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem.State#ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView" to 153,
        "ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress.State#default" to 154,
        "ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress.State#ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView" to 154,
        "ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#default" to 158,
        "ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView" to 158,
        "ru.melvilor.dmbonus.ui.image.ImageItem.State#default" to 160,
        "ru.melvilor.dmbonus.ui.image.ImageItem.State#ru.melvilor.dmbonus.ui.image.ImageItemView" to 160,
        "ru.melvilor.dmbonus.ui.image.ImageItemWithAds.State#default" to 161,
        "ru.melvilor.dmbonus.ui.image.ImageItemWithAds.State#ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView" to 161,
        "ru.melvilor.dmbonus.ui.input.InputItem.State#default" to 163,
        "ru.melvilor.dmbonus.ui.input.InputItem.State#ru.melvilor.dmbonus.ui.input.InputItemView" to 163,
        "ru.melvilor.dmbonus.ui.input.InputSelectorItem.State#default" to 165,
        "ru.melvilor.dmbonus.ui.input.InputSelectorItem.State#ru.melvilor.dmbonus.ui.input.InputSelectorItemView" to 165,
        "ru.melvilor.dmbonus.ui.input.InputSwitchItem.State#default" to 166,
        "ru.melvilor.dmbonus.ui.input.InputSwitchItem.State#ru.melvilor.dmbonus.ui.input.InputSwitchItemView" to 166,
        "ru.melvilor.dmbonus.ui.label.LabelItem.State#default" to 167,
        "ru.melvilor.dmbonus.ui.label.LabelItem.State#ru.melvilor.dmbonus.ui.label.LabelItemView" to 167,
        "ru.melvilor.dmbonus.ui.loading.LoadingProgressItem.State#default" to 168,
        "ru.melvilor.dmbonus.ui.loading.LoadingProgressItem.State#ru.melvilor.dmbonus.ui.loading.LoadingProgressItemView" to 168,
        "ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem.State#default" to 170,
        "ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem.State#ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView" to 170,
        "ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem.State#default" to 171,
        "ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem.State#ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView" to 171,
        "ru.melvilor.dmbonus.ui.moreitem.MoreItem.State#default" to 172,
        "ru.melvilor.dmbonus.ui.moreitem.MoreItem.State#ru.melvilor.dmbonus.ui.moreitem.MoreItemView" to 172,
        "ru.melvilor.dmbonus.ui.myorderitem.MyOrderItem.State#default" to 173,
        "ru.melvilor.dmbonus.ui.myorderitem.MyOrderItem.State#ru.melvilor.dmbonus.ui.myorderitem.MyOrderItemView" to 173,
        "ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem.State#default" to 174,
        "ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem.State#ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItemView" to 174,
        "ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItem.State#default" to 315,
        "ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItem.State#ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItemView" to 315,
        "ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem.State#default" to 177,
        "ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem.State#ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItemView" to 177,
        "ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem.State#default" to 178,
        "ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem.State#ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItemView" to 178,
        "ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem.State#default" to 181,
        "ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem.State#ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView" to 181,
        "ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem.State#default" to 183,
        "ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem.State#ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlinePaymentView" to 183,
        "ru.melvilor.dmbonus.ui.orderaddress.OrderAddress.State#default" to 184,
        "ru.melvilor.dmbonus.ui.orderaddress.OrderAddress.State#ru.melvilor.dmbonus.ui.orderaddress.OrderAddressView" to 184,
        "ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice.State#default" to 185,
        "ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice.State#ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPriceView" to 185,
        "ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem.State#default" to 186,
        "ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem.State#ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItemView" to 186,
        "ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItem.State#default" to 187,
        "ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItem.State#ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItemView" to 187,
        "ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue.State#default" to 188,
        "ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue.State#ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueueView" to 188,
        "ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries.State#default" to 189,
        "ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries.State#ru.melvilor.dmbonus.ui.orderentriesview.OrderEntriesView" to 189,
        "ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem.State#default" to 190,
        "ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem.State#ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItemView" to 190,
        "ru.melvilor.dmbonus.ui.orderhint.OrderHint.State#default" to 191,
        "ru.melvilor.dmbonus.ui.orderhint.OrderHint.State#ru.melvilor.dmbonus.ui.orderhint.OrderHintView" to 191,
        "ru.melvilor.dmbonus.ui.orderinfo.OrderInfo.State#default" to 192,
        "ru.melvilor.dmbonus.ui.orderinfo.OrderInfo.State#ru.melvilor.dmbonus.ui.orderinfo.OrderInfoView" to 192,
        "ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem.State#default" to 194,
        "ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem.State#ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView" to 194,
        "ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem.State#default" to 195,
        "ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem.State#ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItemView" to 195,
        "ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem.State#default" to 197,
        "ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem.State#ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItemView" to 197,
        "ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem.State#default" to 198,
        "ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem.State#ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItemView" to 198,
        "ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment.State#default" to 200,
        "ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment.State#ru.melvilor.dmbonus.ui.orderpaymentview.OrderPaymentView" to 200,
        "ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent.State#default" to 201,
        "ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent.State#ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipentView" to 201,
        "ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem.State#default" to 202,
        "ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem.State#ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItemView" to 202,
        "ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem.State#default" to 203,
        "ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem.State#ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItemView" to 203,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Current#default" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Current#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Completed#default" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Completed#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Warning#default" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Warning#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#default" to 204,
        "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" to 204,
        "ru.melvilor.dmbonus.ui.ordertitle.OrderTitle.State#default" to 205,
        "ru.melvilor.dmbonus.ui.ordertitle.OrderTitle.State#ru.melvilor.dmbonus.ui.ordertitle.OrderTitleView" to 205,
        "ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem.State#default" to 206,
        "ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem.State#ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItemView" to 206,
        "ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem.State#default" to 208,
        "ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem.State#ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView" to 208,
        "ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem.State#default" to 209,
        "ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem.State#ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItemView" to 209,
        "ru.melvilor.dmbonus.ui.perk.PerkItem.State#default" to 210,
        "ru.melvilor.dmbonus.ui.perk.PerkItem.State#ru.melvilor.dmbonus.ui.perk.PerkItemView" to 210,
        "ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem.State#default" to 211,
        "ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem.State#ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView" to 211,
        "ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem.State#default" to 212,
        "ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem.State#ru.melvilor.dmbonus.ui.popularcategories.PopularListItemView" to 212,
        "ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItem.State#default" to 214,
        "ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItem.State#ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItemView" to 214,
        "ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem.State#default" to 215,
        "ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem.State#ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItemView" to 215,
        "ru.melvilor.dmbonus.ui.priceview.PriceItem.State#default" to 216,
        "ru.melvilor.dmbonus.ui.priceview.PriceItem.State#ru.melvilor.dmbonus.ui.priceview.PriceItemView" to 216,
        "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#default" to 218,
        "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView" to 218,
        "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#default" to 219,
        "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView" to 219,
        "ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem.State#default" to 222,
        "ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem.State#ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItemView" to 222,
        "ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem.State#default" to 223,
        "ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem.State#ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItemView" to 223,
        "ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem.State#default" to 224,
        "ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem.State#ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleView" to 224,
        "ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem.State#default" to 225,
        "ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem.State#ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView" to 225,
        "ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem.State#default" to 229,
        "ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem.State#ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItemView" to 229,
        "ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem.State#default" to 317,
        "ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem.State#ru.melvilor.dmbonus.ui.promocodes.PromoCodesItemView" to 317,
        "ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem.State#default" to 232,
        "ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem.State#ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItemView" to 232,
        "ru.melvilor.dmbonus.ui.promoconditions.PromoConditions.State#default" to 234,
        "ru.melvilor.dmbonus.ui.promoconditions.PromoConditions.State#ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView" to 234,
        "ru.melvilor.dmbonus.ui.promotion.PromotionItem.State#default" to 235,
        "ru.melvilor.dmbonus.ui.promotion.PromotionItem.State#ru.melvilor.dmbonus.ui.promotion.PromotionItemView" to 235,
        "ru.melvilor.dmbonus.ui.question.QuestionItem.State#default" to 236,
        "ru.melvilor.dmbonus.ui.question.QuestionItem.State#ru.melvilor.dmbonus.ui.question.QuestionItemView" to 236,
        "ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem.State#default" to 237,
        "ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem.State#ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItemView" to 237,
        "ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem.State#default" to 238,
        "ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem.State#ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItemView" to 238,
        "ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem.State#default" to 240,
        "ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem.State#ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItemView" to 240,
        "ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem.State#default" to 241,
        "ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem.State#ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItemView" to 241,
        "ru.melvilor.dmbonus.ui.rangeitem.RangeItem.State#default" to 242,
        "ru.melvilor.dmbonus.ui.rangeitem.RangeItem.State#ru.melvilor.dmbonus.ui.rangeitem.RangeItemView" to 242,
        "ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem.State#default" to 243,
        "ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem.State#ru.melvilor.dmbonus.ui.ratingcard.RatingCardItemView" to 243,
        "ru.melvilor.dmbonus.ui.ratingitem.RatingItem.State#default" to 244,
        "ru.melvilor.dmbonus.ui.ratingitem.RatingItem.State#ru.melvilor.dmbonus.ui.ratingitem.RatingItemView" to 244,
        "ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem.State#default" to 246,
        "ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem.State#ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItemView" to 246,
        "ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem.State#default" to 247,
        "ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem.State#ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView" to 247,
        "ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem.State#default" to 248,
        "ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem.State#ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView" to 248,
        "ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem.State#default" to 249,
        "ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem.State#ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView" to 249,
        "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State#default" to 250,
        "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State#ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView" to 250,
        "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State#default" to 251,
        "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State#ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItemView" to 251,
        "ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem.State#default" to 252,
        "ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem.State#ru.melvilor.dmbonus.ui.regionitem.CommonRegionItemView" to 252,
        "ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem.State#default" to 253,
        "ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem.State#ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItemView" to 253,
        "ru.melvilor.dmbonus.ui.regionitem.TopRegionItem.State#default" to 254,
        "ru.melvilor.dmbonus.ui.regionitem.TopRegionItem.State#ru.melvilor.dmbonus.ui.regionitem.TopRegionItemView" to 254,
        "ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment.State#default" to 313,
        "ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment.State#ru.melvilor.dmbonus.ui.retrypayment.ChooseRepaymentView" to 313,
        "ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItem.State#default" to 257,
        "ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItem.State#ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView" to 257,
        "ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem.State#default" to 259,
        "ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem.State#ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItemView" to 259,
        "ru.melvilor.dmbonus.ui.searchinput.SearchInput.State#default" to 318,
        "ru.melvilor.dmbonus.ui.searchinput.SearchInput.State#ru.melvilor.dmbonus.ui.searchinput.SearchInputView" to 318,
        "ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton.State#default" to 261,
        "ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton.State#ru.melvilor.dmbonus.ui.selectablebtn.SelectableButtonView" to 261,
        "ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem.State#default" to 262,
        "ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem.State#ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItemView" to 262,
        "ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItem.State#default" to 263,
        "ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItem.State#ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItemView" to 263,
        "ru.melvilor.dmbonus.ui.selectregion.SelectRegionItem.State#default" to 264,
        "ru.melvilor.dmbonus.ui.selectregion.SelectRegionItem.State#ru.melvilor.dmbonus.ui.selectregion.SelectRegionItemView" to 264,
        "ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem.State#default" to 266,
        "ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem.State#ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItemView" to 266,
        "ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem.State#default" to 268,
        "ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem.State#ru.melvilor.dmbonus.ui.services.order.ServiceOrderItemView" to 268,
        "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.NoIconAndPrice#default" to 269,
        "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.NoIconAndPrice#ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView" to 269,
        "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithIcon#default" to 269,
        "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithIcon#ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView" to 269,
        "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithPrice#default" to 269,
        "ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItem.State#default" to 5210,
        "ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItem.State#default" to 7200,
        "ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItem.State#default" to 7201,
        "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithPrice#ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView" to 269,
        "ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItem.State#default" to 270,
        "ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItem.State#ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItemView" to 270,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem.State#default" to 272,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem.State#ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItemView" to 272,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Telegram#default" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Telegram#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.WhatsApp#default" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.WhatsApp#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Email#default" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Email#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Phone#default" to 273,
        "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Phone#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" to 273,
        "ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem.State#default" to 274,
        "ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem.State#ru.melvilor.dmbonus.ui.services.title.ServiceTitleItemView" to 274,
        "ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem.State#default" to 275,
        "ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem.State#ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView" to 275,
        "ru.melvilor.dmbonus.ui.shimmer.ShimmerItem.State#default" to 276,
        "ru.melvilor.dmbonus.ui.shimmer.ShimmerItem.State#ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView" to 276,
        "ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem.State#default" to 277,
        "ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem.State#ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItemView" to 277,
        "ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton.State#default" to 278,
        "ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton.State#ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView" to 278,
        "ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton.State#default" to 279,
        "ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton.State#ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButtonView" to 279,
        "ru.melvilor.dmbonus.ui.social.SocialContainerItem.State#default" to 282,
        "ru.melvilor.dmbonus.ui.social.SocialContainerItem.State#ru.melvilor.dmbonus.ui.social.SocialContainerItemView" to 282,
        "ru.melvilor.dmbonus.ui.sortitem.SortItem.State#default" to 283,
        "ru.melvilor.dmbonus.ui.sortitem.SortItem.State#ru.melvilor.dmbonus.ui.sortitem.SortItemView" to 283,
        "ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem.State#default" to 284,
        "ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem.State#ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItemView" to 284,
        "ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItem.State#default" to 286,
        "ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItem.State#ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItemView" to 286,
        "ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem.State#default" to 287,
        "ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem.State#ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView" to 287,
        "ru.melvilor.dmbonus.ui.storeitem.StoreItem.State#default" to 288,
        "ru.melvilor.dmbonus.ui.storeitem.StoreItem.State#ru.melvilor.dmbonus.ui.storeitem.StoreItemView" to 288,
        "ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem.State#default" to 289,
        "ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem.State#ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItemView" to 289,
        "ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem.State#default" to 291,
        "ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem.State#ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView" to 291,
        "ru.melvilor.dmbonus.ui.switchitem.SwitchItem.State#default" to 292,
        "ru.melvilor.dmbonus.ui.switchitem.SwitchItem.State#ru.melvilor.dmbonus.ui.switchitem.SwitchItemView" to 292,
        "ru.melvilor.dmbonus.ui.text.TextItem.State#default" to 293,
        "ru.melvilor.dmbonus.ui.text.TextItem.State#ru.melvilor.dmbonus.ui.text.TextItemView" to 293,
        "ru.melvilor.dmbonus.ui.titleitem.TitleItem.State#default" to 294,
        "ru.melvilor.dmbonus.ui.titleitem.TitleItem.State#ru.melvilor.dmbonus.ui.titleitem.TitleItemView" to 294,
        "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.TextAndIcon#default" to 295,
        "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.TextAndIcon#ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView" to 295,
        "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.PlainIcon#default" to 295,
        "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.PlainIcon#ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView" to 295,
        "ru.melvilor.dmbonus.ui.toptag.TopTagItem.State#default" to 296,
        "ru.melvilor.dmbonus.ui.toptag.TopTagItem.State#ru.melvilor.dmbonus.ui.toptag.TopTagItemView" to 296,
        "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithArrow#default" to 298,
        "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithArrow#ru.melvilor.dmbonus.ui.userblock.UserBlockItemView" to 298,
        "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithButton#default" to 298,
        "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithButton#ru.melvilor.dmbonus.ui.userblock.UserBlockItemView" to 298,
        "ru.melvilor.dmbonus.ui.varianselection.VarianSelectionItem.State#default" to 299,
        "ru.melvilor.dmbonus.ui.varianselection.VarianSelectionItem.State#ru.melvilor.dmbonus.ui.varianselection.VariantSelectionItemView" to 299,
        "ru.melvilor.dmbonus.ui.vendor.VendorInfoItem.State#default" to 300,
        "ru.melvilor.dmbonus.ui.vendor.VendorInfoItem.State#ru.melvilor.dmbonus.ui.vendor.VendorInfoItemView" to 300,
        "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#default" to 303,
        "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.DzenPlayerView" to 301,
        "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.RuTubePlayerView" to 302,
        "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView" to 303,
        "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.VkPlayerView" to 304,
        "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.YouTubePlayerView" to 305,
        "ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItem.State#default" to 306,
        "ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItem.State#ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItemView" to 306,
    )

    /**
     * The key is matched as an exact string, including case and the full package path. A key that
     * is not in the map returns -1. onCreateViewHolder has no branch for -1, so it reaches the
     * else branch and throws. For example,
     * "…videoplayer.VideoPlayerItem.State#…videoplayer.VkPlayerView" returns 304, while a key with
     * a misspelled package returns -1.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Called once for each view type the list needs a new holder for; RecyclerView then reuses
     * that holder only for items of the same type. Each view is built only from parent.context,
     * and no layout params are set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branches are not in numeric order and each index appears once, so branch order does
        // not matter. An index that the map never returns has no branch here. A negative or
        // unknown index reaches the else branch, which throws a plain Exception instead of
        // creating a view.
        val view: View = when (viewType) {
            // Index 0 is reached from both AboutGoodItem.State keys. The bind branch for either
            // key casts the holder's view to AboutGoodItemView and calls bindState with the item
            // cast to AboutGoodItem.State.
            0 -> ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItemView(parent.context)
            // Index 1 comes from AddressMap.State's "default" key and from its AddressMapView key.
            // Either key binds through AddressMapView.bindState with the item cast to
            // AddressMap.State.
            1 -> ru.melvilor.dmbonus.ui.addressmap.AddressMapView(parent.context)
            // Index 2 is reached from both AdsBasket.State keys. Binding casts to AdsBasketView
            // and passes the item as AdsBasket.State.
            2 -> ru.melvilor.dmbonus.ui.adsbasket.AdsBasketView(parent.context)
            // Index 4 follows 2 with no 3 in the map, so there is no branch for 3.
            // AllDiscountsItem.State's two keys lead here, and both bind through
            // AllDiscountsItemView.bindState.
            4 -> ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItemView(parent.context)
            // Index 5 belongs to AnnounceItem.State under both key forms. The matching bind
            // branches cast to AnnounceItemView and pass the item as AnnounceItem.State.
            5 -> ru.melvilor.dmbonus.ui.announce.AnnounceItemView(parent.context)
            // Index 6 is reached from AnswersEmptyItem.State's default key and its
            // AnswersEmptyItemView key. Both bind via AnswersEmptyItemView.bindState.
            6 -> ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItemView(parent.context)
            // Index 7 serves AuthOfferBonusCardItem.State under both keys. The bind branches cast
            // the holder's view to AuthOfferBonusCardItemView before calling bindState.
            7 -> ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItemView(parent.context)
            // Index 8 is the view for bankcard.cabinet.CabinetBankCardItem.State. Both of its keys
            // bind through CabinetBankCardItemView.bindState.
            8 -> ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItemView(parent.context)
            // Index 9 is the view for bankcard.change.ChangeBankCardItem.State under both keys.
            // Binding casts to ChangeBankCardItemView. Index 10 does not appear in the map.
            9 -> ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItemView(parent.context)
            // Index 11 is reached only from "BasketBonusItemExperement.State#default". The map has
            // no key carrying a view class for this state. The view class name puts "View" before
            // "Experement", unlike the state class name, and the bind branch casts to this view
            // exactly as written.
            11 -> ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewExperement(parent.context)
            // Index 12 comes from BasketBonusItemNew.State's default key and from its key naming
            // BasketBonusItemViewNew. Both bind through BasketBonusItemViewNew.bindState.
            12 -> ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew(parent.context)
            // Index 13 belongs to BasketFavoriteDelivery.State under both key forms. The bind
            // branch casts to BasketFavoriteDeliveryView and passes the item as
            // BasketFavoriteDelivery.State.
            13 -> ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDeliveryView(parent.context)
            // Index 14 serves BasketGiftItem.State under both keys. Both bind via
            // BasketGiftItemView.bindState. The next index in the map is 17.
            14 -> ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemView(parent.context)
            // Index 17 is reached from both BasketPromotionItem.State keys. Binding casts to
            // BasketPromotionItemView.
            17 -> ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItemView(parent.context)
            // Index 18 belongs to BasketRegion.State, whose view class is named BasketRegionView
            // without "Item". Both keys bind through BasketRegionView.bindState.
            18 -> ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView(parent.context)
            // Index 19 is shared by four keys: State.Enabled and State.Disabled, each in default
            // and view-class form. Each bind branch casts the item to its own subclass, so
            // BasketRoundingDonationsItemView.bindState is called with either an Enabled or a
            // Disabled value.
            19 -> ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView(parent.context)
            // Index 21 serves BasketSelectVariantTimeSelectItem.State under both keys. Binding
            // casts to BasketSelectVariantTimeSelectItemView.
            21 -> ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItemView(parent.context)
            // Index 25 is reached from both BasketTotalItem.State keys. Both bind through
            // BasketTotalItemView.bindState.
            25 -> ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView(parent.context)
            // Index 26 is for BasketTotalShortItem.State, which is separate from
            // BasketTotalItem.State even though both live in the baskettotal package. Binding
            // casts to BasketTotalShortItemView.
            26 -> ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItemView(parent.context)
            // Index 28 serves BasketVariantsItem.State under both keys. The bind branches call
            // BasketVariantsItemView.bindState.
            28 -> ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItemView(parent.context)
            // Index 29 belongs to BigButtItem.State under both key forms. Binding casts to
            // BigButtItemView.
            29 -> ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView(parent.context)
            // Index 310 serves BirthdayBannerItem.State. On the bind side, both keys share a
            // single branch that lists them together. The branch appears before the one for 309
            // here, which is harmless because each branch matches a distinct constant.
            310 -> ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItemView(parent.context)
            // Index 309 serves BirthdaySecondCelebrationItem.State. Both of its keys share one
            // bind branch, which casts to BirthdaySecondCelebrationItemView.
            309 -> ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItemView(parent.context)
            // Index 30 is reached from both BonusQuestTaskItem.State keys. Binding casts to
            // BonusQuestTaskItemView.
            30 -> ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItemView(parent.context)
            // Index 31 belongs to SimpleBottomLoading.State, whose view is
            // SimpleBottomLoadingView. Both keys bind through that view's bindState.
            31 -> ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoadingView(parent.context)
            // Index 33 serves BrandCardItem.State under both keys. Binding casts to
            // BrandCardItemView. There is no 32 in the map.
            33 -> ru.melvilor.dmbonus.ui.brandcard.BrandCardItemView(parent.context)
            // Index 311 serves BrandCarouselItem.State. Its two keys share one bind branch, which
            // casts to BrandCarouselItemView.
            311 -> ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItemView(parent.context)
            // Index 312 serves BrandItem.State, which lives in the same brandcarousel package as
            // the carousel. Its two keys share one bind branch, which casts to BrandItemView.
            312 -> ru.melvilor.dmbonus.ui.brandcarousel.BrandItemView(parent.context)
            // Index 34 belongs to brands.PopularBrandsListItem.State. Both keys bind through
            // PopularBrandsListItemView.bindState.
            34 -> ru.melvilor.dmbonus.ui.brands.PopularBrandsListItemView(parent.context)
            // Index 35 is for brands.item.PopularBrandItem.State, which sits one package below the
            // list item at 34. Binding casts to PopularBrandItemView.
            35 -> ru.melvilor.dmbonus.ui.brands.item.PopularBrandItemView(parent.context)
            // Index 36 serves BreadCrumbsItem.State under both keys. Both bind via
            // BreadCrumbsItemView.bindState.
            36 -> ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItemView(parent.context)
            // Index 38 belongs to cabinet.CabinetInputSuggestItem.State. Binding casts to
            // CabinetInputSuggestItemView.
            38 -> ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView(parent.context)
            // Index 39 serves cabinet.bonus.CabinetBindBonusCardItem.State under both keys.
            // Binding casts to CabinetBindBonusCardItemView.
            39 -> ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItemView(parent.context)
            // Index 40 is for cabinet.child.CabinetListItem.State. Both keys bind through
            // CabinetListItemView.bindState.
            40 -> ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView(parent.context)
            // Index 41 serves cabinet.giftcard.CabinetGiftCardItem.State. Binding casts to
            // CabinetGiftCardItemView.
            41 -> ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItemView(parent.context)
            // Index 44 belongs to CabinetOperationItem.State under both key forms. Binding casts
            // to CabinetOperationItemView.
            44 -> ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItemView(parent.context)
            // Index 314 serves CarouselItem.State. Its two keys share one bind branch, which casts
            // to CarouselItemView.
            314 -> ru.melvilor.dmbonus.ui.carousel.CarouselItemView(parent.context)
            // Index 46 is reached from both CatalogCardItem.State keys. Binding casts to
            // CatalogCardItemView.
            46 -> ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItemView(parent.context)
            // Index 47 serves CatalogItem.State. Both keys bind via CatalogItemView.bindState.
            47 -> ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView(parent.context)
            // Index 48 is catalogpromocodeitem.CatalogPromocodeItemView. A class with the same
            // simple name lives in promocodescatalog.catalogpromocodeitem and uses index 232. Keys
            // and casts carry full package paths, so the two never mix.
            48 -> ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItemView(parent.context)
            // Index 49 serves PersonalPromocodeItem.State, which shares a package with the index
            // 48 item. Binding casts to PersonalPromocodeItemView.
            49 -> ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItemView(parent.context)
            // Index 50 belongs to CategoriesForYouListItem.State under both keys. Binding casts to
            // CategoriesForYouListItemView.
            50 -> ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItemView(parent.context)
            // Index 51 is for categoriesforyou.item.CategoryForYouItem.State. Both keys bind
            // through CategoryForYouItemView.bindState.
            51 -> ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItemView(parent.context)
            // Index 52 serves CategoryAccordionFirstItem.State, a separate class from
            // CategoryAccordionItem.State at 53. Binding casts to CategoryAccordionFirstItemView.
            52 -> ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItemView(parent.context)
            // Index 53 is reached from both CategoryAccordionItem.State keys. Binding casts to
            // CategoryAccordionItemView.
            53 -> ru.melvilor.dmbonus.ui.category.CategoryAccordionItemView(parent.context)
            // Index 55 serves categoryitem.CategoryItem.State. Both keys bind via
            // CategoryItemView.bindState.
            55 -> ru.melvilor.dmbonus.ui.categoryitem.CategoryItemView(parent.context)
            // Index 56 belongs to CategoryTop.State, whose view class is named CategoryTopView.
            // Both keys bind through that view.
            56 -> ru.melvilor.dmbonus.ui.categorytop.CategoryTopView(parent.context)
            // Index 57 serves CharacteristicsItem.State. Binding casts to CharacteristicsItemView.
            57 -> ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItemView(parent.context)
            // Index 58 is for chat.ChatMessageInfoItem.State. Binding casts to
            // ChatMessageInfoItemView.
            58 -> ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItemView(parent.context)
            // Index 59 serves ChatMessageReceivedItem.State under both keys. Binding casts to
            // ChatMessageReceivedItemView.
            59 -> ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItemView(parent.context)
            // Index 60 belongs to ChatMessageSentItem.State. Both keys bind via
            // ChatMessageSentItemView.bindState.
            60 -> ru.melvilor.dmbonus.ui.chat.ChatMessageSentItemView(parent.context)
            // Index 61 serves CheckBoxItem.State under both keys. Binding casts to
            // CheckBoxItemView.
            61 -> ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItemView(parent.context)
            // Index 62 is reached from both CheckoutButtonItem.State keys. Binding casts to
            // CheckoutButtonItemView.
            62 -> ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView(parent.context)
            // Index 63 serves CheckoutCategoryItem.State. Binding casts to
            // CheckoutCategoryItemView.
            63 -> ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItemView(parent.context)
            // Index 64 belongs to CheckoutShopItem.State under both keys. Binding casts to
            // CheckoutShopItemView.
            64 -> ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView(parent.context)
            // Index 66 serves chooserecipient.ChooseRecipientItem.State. Binding casts to
            // ChooseRecipientItemView.
            66 -> ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItemView(parent.context)
            // Index 67 is for chooserecipientbasket3.ChooseRecipientB3Item.State, a separate class
            // from the one at 66. Binding casts to ChooseRecipientB3ItemView.
            67 -> ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3ItemView(parent.context)
            // Index 68 serves CitySuggestionItem.State under both keys. Binding casts to
            // CitySuggestionItemView.
            68 -> ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItemView(parent.context)
            // Index 69 belongs to ClickableTitle.State, whose view is ClickableTitleView. Both
            // keys bind through that view.
            69 -> ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitleView(parent.context)
            // Index 70 serves CountDownTimer.State, with a capital D. The view class is
            // CountdownTimerView, with a lowercase d. The view-class key must use the view's
            // spelling exactly for the lookup to succeed.
            70 -> ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView(parent.context)
            // Index 71 is for courieraddress.CourierAddressAdditionalItem.State. Binding casts to
            // CourierAddressAdditionalItemView.
            71 -> ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView(parent.context)
            // Index 72 is courieraddress.CourierAddressItemView. A class with the same simple name
            // in the deliverycityitem package uses index 77. Full package paths in keys and casts
            // keep them apart.
            72 -> ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView(parent.context)
            // Index 73 serves CustomizedTimerItem.State under both keys. Binding casts to
            // CustomizedTimerItemView.
            73 -> ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView(parent.context)
            // Index 74 belongs to DeepDiscountHourClassItem.State. Binding casts to
            // DeepDiscountHourClassItemView.
            74 -> ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItemView(parent.context)
            // Index 75 serves DeepDiscountProgressBar.State, whose view is
            // DeepDiscountProgressBarView. Both keys bind through that view.
            75 -> ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView(parent.context)
            // Index 77 is deliverycityitem.CourierAddressItemView. Its keys name
            // deliverycityitem.CourierAddressItem.State, and its cast uses this package, not the
            // courieraddress class at 72.
            77 -> ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView(parent.context)
            // Index 78 serves DeliveryCityItem.State under both keys. Binding casts to
            // DeliveryCityItemView.
            78 -> ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItemView(parent.context)
            // Index 79 belongs to DeliveryInfoItem.State. Binding casts to DeliveryInfoItemView.
            79 -> ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItemView(parent.context)
            // Index 81 serves deliveryvariants.CourierVariantGoodCollapseItem.State. Binding casts
            // to CourierVariantGoodCollapseItemView.
            81 -> ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItemView(parent.context)
            // Index 82 is for CourierVariantGoodsHeaderItem.State under both keys. Binding casts
            // to CourierVariantGoodsHeaderItemView.
            82 -> ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItemView(parent.context)
            // Index 83 serves CourierVariantPeriodItem.State. Binding casts to
            // CourierVariantPeriodItemView.
            83 -> ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItemView(parent.context)
            // Index 84 belongs to deliveryvariants.GoodsShortItem.State. Both keys bind via
            // GoodsShortItemView.bindState.
            84 -> ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView(parent.context)
            // Index 85 serves DividerItem.State under both keys. Binding casts to DividerItemView.
            85 -> ru.melvilor.dmbonus.ui.divideritem.DividerItemView(parent.context)
            // Index 86 is reached from both DmBadgeItem.State keys. Binding casts to
            // DmBadgeItemView.
            86 -> ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItemView(parent.context)
            // Index 87 serves DocumentItem.State. Binding casts to DocumentItemView.
            87 -> ru.melvilor.dmbonus.ui.document.DocumentItemView(parent.context)
            // Index 88 belongs to DolyamePaymentScheduleItem.State under both keys. Binding casts
            // to DolyamePaymentScheduleItemView.
            88 -> ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView(parent.context)
            // Index 89 serves DonationItem.State. Binding casts to DonationItemView.
            89 -> ru.melvilor.dmbonus.ui.donationitem.DonationItemView(parent.context)
            // Index 90 is for dropdownreceipttime.DropDownItem.State. Binding casts to
            // DropDownItemView.
            90 -> ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItemView(parent.context)
            // Index 91 serves DropDownReceiptTimeItem.State, which shares a package with the item
            // at 90. Binding casts to DropDownReceiptTimeItemView.
            91 -> ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItemView(parent.context)
            // Index 92 belongs to DummyEmptyItem.State under both keys. Binding casts to
            // DummyEmptyItemView.
            92 -> ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItemView(parent.context)
            // Index 93 serves ElectronicReceiptsBannerItem.State. Its package is spelled
            // electronicrecepits, and keys must use that spelling. Binding casts to
            // ElectronicReceiptsBannerItemView.
            93 -> ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItemView(parent.context)
            // Index 95 belongs to ElectroQueueLeaveBtn.State, whose view is
            // ElectroQueueLeaveBtnView. Both keys bind through that view.
            95 -> ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtnView(parent.context)
            // Index 96 is shared by ElectroQueueStatus.State.Main and State.Error, four keys in
            // all. Each bind branch casts the item to its own subclass before calling
            // ElectroQueueStatusView.bindState.
            96 -> ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView(parent.context)
            // Index 97 serves empty.EmptyItem.State under both keys. Binding casts to
            // EmptyItemView.
            97 -> ru.melvilor.dmbonus.ui.empty.EmptyItemView(parent.context)
            // Index 98 serves EmptyVerticalItem.State, which shares the empty package with the
            // item at 97. Binding casts to EmptyVerticalItemView.
            98 -> ru.melvilor.dmbonus.ui.empty.EmptyVerticalItemView(parent.context)
            // Index 99 is for express.BasketGoodsMoreItem.State. Binding casts to
            // BasketGoodsMoreItemView.
            99 -> ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItemView(parent.context)
            // Index 100 serves express.BasketGoodsThumbItem.State under both keys. Binding casts
            // to BasketGoodsThumbItemView.
            100 -> ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItemView(parent.context)
            // Index 102 belongs to express.goods.goods.ExpressGoodsItem.State. Binding casts to
            // ExpressGoodsItemView.
            102 -> ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItemView(parent.context)
            // Index 103 serves ExpressGoodsMoreItem.State in the same express.goods.goods package.
            // Binding casts to ExpressGoodsMoreItemView.
            103 -> ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItemView(parent.context)
            // Index 105 is reached from both ExpressCardInfoItem.State keys. Binding casts to
            // ExpressCardInfoItemView.
            105 -> ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItemView(parent.context)
            // Index 106 serves ExpressPromoItem.State. Binding casts to ExpressPromoItemView.
            106 -> ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView(parent.context)
            // Index 107 belongs to ExpressRootItem.State under both keys. Binding casts to
            // ExpressRootItemView.
            107 -> ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItemView(parent.context)
            // Index 108 serves ExpressStoreItem.State. Binding casts to ExpressStoreItemView.
            108 -> ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItemView(parent.context)
            // Index 109 is shared by six keys: FavoritePreviewItem.State.Preview, State.ToFavorite
            // and State.More, each in both key forms. Every bind branch casts the item to its own
            // subclass, so one view class handles all three.
            109 -> ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView(parent.context)
            // Index 110 serves FeedbackButton.VerticalState, whose state class is named
            // VerticalState rather than State. Keys must use that name. Binding casts to
            // FeedbackButtonView.
            110 -> ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView(parent.context)
            // Index 111 belongs to FilterCategoryBlockItem.State. Binding casts to
            // FilterCategoryBlockItemView.
            111 -> ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItemView(parent.context)
            // Index 112 serves FilterCategorySortItem.State, but the view class is
            // FilterCategorySortView without "Item". The view-class key therefore ends in
            // FilterCategorySortView.
            112 -> ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortView(parent.context)
            // Index 113 is for filterdelivery.FilterDeliveryAddItem.State. Binding casts to
            // FilterDeliveryAddItemView.
            113 -> ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItemView(parent.context)
            // Index 114 serves FilterDeliveryItem.State under both keys. Binding casts to
            // FilterDeliveryItemView.
            114 -> ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItemView(parent.context)
            // Index 115 belongs to filteritem.FilterItem.State. Binding casts to FilterItemView.
            115 -> ru.melvilor.dmbonus.ui.filteritem.FilterItemView(parent.context)
            // Index 116 serves FilterLargeItem.State in the same filteritem package. Binding casts
            // to FilterLargeItemView.
            116 -> ru.melvilor.dmbonus.ui.filteritem.FilterLargeItemView(parent.context)
            // Index 117 is for filters.FiltersItem.State. Binding casts to FiltersItemView.
            117 -> ru.melvilor.dmbonus.ui.filters.FiltersItemView(parent.context)
            // Index 118 serves filtersecondemptybanner.EmptyBannerItem.State. Binding casts to
            // EmptyBannerItemView.
            118 -> ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItemView(parent.context)
            // Index 120 belongs to FilterMultipleItem.State. Binding casts to
            // FilterMultipleItemView. There is no 119 in the map.
            120 -> ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItemView(parent.context)
            // Index 122 serves FiltersShowAllItem.State under both keys. Binding casts to
            // FiltersShowAllItemView.
            122 -> ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItemView(parent.context)
            // Index 123 is for FilterBlockShowAllItem.State, a separate class from
            // FiltersShowAllItem.State at 122. Binding casts to FilterBlockShowAllItemView.
            123 -> ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView(parent.context)
            // Index 124 serves FilterSingleBlockItem.State. Binding casts to
            // FilterSingleBlockItemView.
            124 -> ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItemView(parent.context)
            // Index 125 serves FilterSecondFastFilterItem.State, while the view class is named
            // FiterSecondFastFilterItemView. Both the view-class key and the cast use the view
            // name as written.
            125 -> ru.melvilor.dmbonus.ui.filterssecondfastfilters.FiterSecondFastFilterItemView(parent.context)
            // Index 126 belongs to FilterSecondFastContainerItem.State. Binding casts to
            // FilterSecondFastContainerItemView.
            126 -> ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItemView(parent.context)
            // Index 127 serves FiltersFastContainerItem.State, which shares a package with the
            // item at 126. Binding casts to FiltersFastContainerItemView.
            127 -> ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView(parent.context)
            // Index 128 is for FilterSecondControlItem.State under both keys. Binding casts to
            // FilterSecondControlItemView.
            128 -> ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView(parent.context)
            // Index 129 serves FilterSecondDeliveryItem.State. Binding casts to
            // FilterSecondDeliveryItemView.
            129 -> ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView(parent.context)
            // Index 130 belongs to FilterDescriptionItem.State. Binding casts to
            // FilterDescriptionItemView.
            130 -> ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView(parent.context)
            // Index 316 serves FilterOneSingleBlockItem.State. Its two keys share one bind branch,
            // which casts to FilterOneSingleBlockItemView.
            316 -> ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItemView(parent.context)
            // Index 132 serves FittingLinkItem.State under both keys. Binding casts to
            // FittingLinkItemView.
            132 -> ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView(parent.context)
            // Index 135 is for gooditem.GoodDelimiterItem.State. Binding casts to
            // GoodDelimiterItemView.
            135 -> ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItemView(parent.context)
            // Index 136 is gooditem.GoodEmptyItemView, reached from gooditem.GoodsEmptyItem.State.
            // The state name has "Goods" and the view name has "Good". A same-named pair in
            // gooditem.empty uses index 140.
            136 -> ru.melvilor.dmbonus.ui.gooditem.GoodEmptyItemView(parent.context)
            // Index 137 serves GoodItemNewHard.State under both keys. Binding casts to
            // GoodItemNewHardView.
            137 -> ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView(parent.context)
            // Index 139 belongs to gooditem.GoodItem.State. Both keys bind through
            // GoodItemView.bindState.
            139 -> ru.melvilor.dmbonus.ui.gooditem.GoodItemView(parent.context)
            // Index 140 is gooditem.empty.GoodEmptyItemView, reached only from
            // gooditem.empty.GoodsEmptyItem.State keys. Its cast uses the empty subpackage, unlike
            // index 136.
            140 -> ru.melvilor.dmbonus.ui.gooditem.empty.GoodEmptyItemView(parent.context)
            // Index 143 serves GoodItemInfo.State, whose view is GoodItemInfoView. Both keys bind
            // through that view.
            143 -> ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView(parent.context)
            // Index 144 belongs to GoodItemThumb32.State. Binding casts to GoodItemThumb32View.
            144 -> ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View(parent.context)
            // Index 145 serves GoodItemThumb40.State, a separate class from the 32 variant.
            // Binding casts to GoodItemThumb40View.
            145 -> ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View(parent.context)
            // Index 146 serves GoodItemThumbExpress44.State. Binding casts to
            // GoodItemThumbExpress44View.
            146 -> ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View(parent.context)
            // Index 147 is for gooditemthumbplus.GoodItemThumbPlus32.State. Binding casts to
            // GoodItemThumbPlus32View.
            147 -> ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32View(parent.context)
            // Index 148 serves GoodItemThumbPlus40.State. Binding casts to
            // GoodItemThumbPlus40View.
            148 -> ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40View(parent.context)
            // Index 149 belongs to GoodLabels.State, whose view is GoodLabelsView. Both keys bind
            // through that view.
            149 -> ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView(parent.context)
            // Index 152 serves GoodsFiltersItem.State under both keys. Binding casts to
            // GoodsFiltersItemView.
            152 -> ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView(parent.context)
            // Index 153 is for goodspreviewitem.GoodsPreviewItem.State. Binding casts to
            // GoodsPreviewItemView.
            153 -> ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView(parent.context)
            // Index 154 serves GoodsPreviewItemExpress.State, which lives in its own
            // goodspreviewitemexpress package. Binding casts to GoodsPreviewItemExpressView.
            154 -> ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView(parent.context)
            // Index 158 belongs to HorizontalPhotoRecyclerItem.State. Binding casts to
            // HorizontalPhotoRecyclerItemView.
            158 -> ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView(parent.context)
            // Index 160 serves image.ImageItem.State under both keys. Binding casts to
            // ImageItemView.
            160 -> ru.melvilor.dmbonus.ui.image.ImageItemView(parent.context)
            // Index 161 serves ImageItemWithAds.State in the same image package. Binding casts to
            // ImageItemWithAdsView.
            161 -> ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView(parent.context)
            // Index 163 is for input.InputItem.State. Binding casts to InputItemView.
            163 -> ru.melvilor.dmbonus.ui.input.InputItemView(parent.context)
            // Index 165 serves InputSelectorItem.State. Binding casts to InputSelectorItemView.
            165 -> ru.melvilor.dmbonus.ui.input.InputSelectorItemView(parent.context)
            // Index 166 belongs to InputSwitchItem.State under both keys. Binding casts to
            // InputSwitchItemView.
            166 -> ru.melvilor.dmbonus.ui.input.InputSwitchItemView(parent.context)
            // Index 167 serves LabelItem.State. Binding casts to LabelItemView.
            167 -> ru.melvilor.dmbonus.ui.label.LabelItemView(parent.context)
            // Index 168 is reached from both LoadingProgressItem.State keys. Binding casts to
            // LoadingProgressItemView.
            168 -> ru.melvilor.dmbonus.ui.loading.LoadingProgressItemView(parent.context)
            // Index 170 serves MapFilterItem.State. Its package is named mapfilterItem with a
            // capital I, and both keys and the cast use that exact case.
            170 -> ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView(parent.context)
            // Index 171 belongs to MetroStationItem.State. Binding casts to MetroStationItemView.
            171 -> ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView(parent.context)
            // Index 172 serves moreitem.MoreItem.State under both keys. Binding casts to
            // MoreItemView.
            172 -> ru.melvilor.dmbonus.ui.moreitem.MoreItemView(parent.context)
            // Index 173 is for myorderitem.MyOrderItem.State. Binding casts to MyOrderItemView.
            173 -> ru.melvilor.dmbonus.ui.myorderitem.MyOrderItemView(parent.context)
            // Index 174 serves myordersitem.MyOrdersItem.State, a separate class from
            // MyOrderItem.State at 173. Binding casts to MyOrdersItemView.
            174 -> ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItemView(parent.context)
            // Index 315 serves NotificationAuthorizationItem.State. Its two keys share one bind
            // branch, which casts to NotificationAuthorizationItemView.
            315 -> ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItemView(parent.context)
            // Index 177 belongs to NotificationsFilterItem.State. Its package is spelled
            // notificationsfilterItem, with a capital I. Binding casts to
            // NotificationsFilterItemView.
            177 -> ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItemView(parent.context)
            // Index 178 serves NotificationWithButtonItem.State. Binding casts to
            // NotificationWithButtonItemView.
            178 -> ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItemView(parent.context)
            // Index 181 is for onboarding.OnboardingBackgroundItem.State. Binding casts to
            // OnboardingBackgroundItemView.
            181 -> ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView(parent.context)
            // Index 183 serves OnlyOnlineIPaymentItem.State, while the view is named
            // OnlyOnlinePaymentView. The view-class key ends in the view's name, not the state's.
            183 -> ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlinePaymentView(parent.context)
            // Index 184 belongs to OrderAddress.State, whose view is OrderAddressView. Both keys
            // bind through that view.
            184 -> ru.melvilor.dmbonus.ui.orderaddress.OrderAddressView(parent.context)
            // Index 185 serves OrderCurrentPrice.State. Binding casts to OrderCurrentPriceView.
            185 -> ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPriceView(parent.context)
            // Index 186 is for OrderDeliveryInfoItem.State. Binding casts to
            // OrderDeliveryInfoItemView.
            186 -> ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItemView(parent.context)
            // Index 187 serves OrderDolyameNotificationItem.State. Binding casts to
            // OrderDolyameNotificationItemView.
            187 -> ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItemView(parent.context)
            // Index 188 belongs to OrderElectroQueue.State. Binding casts to
            // OrderElectroQueueView.
            188 -> ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueueView(parent.context)
            // Index 189 serves OrderEntries.State from the orderentriesview package. Binding casts
            // to OrderEntriesView.
            189 -> ru.melvilor.dmbonus.ui.orderentriesview.OrderEntriesView(parent.context)
            // Index 190 serves OrderFaqItem.State under both keys. Binding casts to
            // OrderFaqItemView.
            190 -> ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItemView(parent.context)
            // Index 191 is for OrderHint.State. Binding casts to OrderHintView.
            191 -> ru.melvilor.dmbonus.ui.orderhint.OrderHintView(parent.context)
            // Index 192 belongs to OrderInfo.State. Binding casts to OrderInfoView.
            192 -> ru.melvilor.dmbonus.ui.orderinfo.OrderInfoView(parent.context)
            // Index 194 serves OrderManagementButtonsItem.State. Binding casts to
            // OrderManagementButtonsItemView.
            194 -> ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView(parent.context)
            // Index 195 serves OrderMiniItem.State under both keys. Binding casts to
            // OrderMiniItemView.
            195 -> ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItemView(parent.context)
            // Index 197 is for OrderMoreItem.State. Binding casts to OrderMoreItemView.
            197 -> ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItemView(parent.context)
            // Index 198 belongs to orderpayment.OrderExtraPaymentItem.State. Binding casts to
            // OrderExtraPaymentItemView.
            198 -> ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItemView(parent.context)
            // Index 200 serves orderpaymentview.OrderPayment.State. This package is separate from
            // the orderpayment package used at 198. Binding casts to OrderPaymentView.
            200 -> ru.melvilor.dmbonus.ui.orderpaymentview.OrderPaymentView(parent.context)
            // Index 201 serves OrderRecipent.State from the orderrecipient package. The class and
            // view names are spelled OrderRecipent, and keys and casts use that spelling.
            201 -> ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipentView(parent.context)
            // Index 202 is for OrderRecipientInfoItem.State, whose package is spelled
            // orderrecipientrinfo. Binding casts to OrderRecipientInfoItemView.
            202 -> ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItemView(parent.context)
            // Index 203 serves OrderStatusItem.State. Binding casts to OrderStatusItemView.
            203 -> ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItemView(parent.context)
            // Index 204 is shared by eight keys: OrderStatusStep.State.Current, Completed, Warning
            // and Uncompleted, each in both key forms. Each bind branch casts the item to its own
            // subclass before calling OrderStatusStepView.bindState.
            204 -> ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView(parent.context)
            // Index 205 belongs to OrderTitle.State. Binding casts to OrderTitleView.
            205 -> ru.melvilor.dmbonus.ui.ordertitle.OrderTitleView(parent.context)
            // Index 206 serves ordervariantinfo.OrderDeliveryVariantInfoItem.State. Binding casts
            // to OrderDeliveryVariantInfoItemView.
            206 -> ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItemView(parent.context)
            // Index 208 serves PaymentWaitItem.State from the paymantwait package. The view class
            // is named PaymentWaitView, and the view-class key uses that name.
            208 -> ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView(parent.context)
            // Index 209 is for PercentDiscountItem.State. Binding casts to
            // PercentDiscountItemView.
            209 -> ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItemView(parent.context)
            // Index 210 belongs to PerkItem.State. Binding casts to PerkItemView.
            210 -> ru.melvilor.dmbonus.ui.perk.PerkItemView(parent.context)
            // Index 211 serves PersonalPriceItem.State. Binding casts to PersonalPriceItemView.
            211 -> ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView(parent.context)
            // Index 212 serves PopularCategoriesListItem.State, but the view class is
            // PopularListItemView. The view-class key ends in PopularListItemView.
            212 -> ru.melvilor.dmbonus.ui.popularcategories.PopularListItemView(parent.context)
            // Index 214 belongs to PreviouslyPurchasedListItem.State, whose package is spelled
            // previouslypurchsed. Binding casts to PreviouslyPurchasedListItemView.
            214 -> ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItemView(parent.context)
            // Index 215 serves YellowLabelItem.State from the pricefilter package. Binding casts
            // to YellowLabelItemView.
            215 -> ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItemView(parent.context)
            // Index 216 is for priceview.PriceItem.State. Binding casts to PriceItemView.
            216 -> ru.melvilor.dmbonus.ui.priceview.PriceItemView(parent.context)
            // Index 218 serves FavoriteDeliveryMethodAddItem.State, which sits three packages deep
            // under product.favoritedeliveryitem. Binding casts to
            // FavoriteDeliveryMethodAddItemView.
            218 -> ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView(parent.context)
            // Index 219 serves FavoriteDeliveryMethodItem.State from the sibling
            // favoritedeliverymethoditem package. Binding casts to FavoriteDeliveryMethodItemView.
            219 -> ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView(parent.context)
            // Index 222 belongs to ProductSearchQueryItem.State. Binding casts to
            // ProductSearchQueryItemView.
            222 -> ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItemView(parent.context)
            // Index 223 serves ProductWithDiscountItem.State from the productswithdiscount
            // package. Binding casts to ProductWithDiscountItemView.
            223 -> ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItemView(parent.context)
            // Index 224 serves ProgressCircleItem.State, but the view is ProgressCircleView
            // without "Item". The view-class key uses the view's name.
            224 -> ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleView(parent.context)
            // Index 225 is for ProgressSimpleItem.State. Binding casts to ProgressSimpleItemView.
            225 -> ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView(parent.context)
            // Index 229 belongs to promocodeitem.PromocodeItem.State. Binding casts to
            // PromocodeItemView.
            229 -> ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItemView(parent.context)
            // Index 317 serves promocodes.PromoCodesItem.State, a separate class from
            // PromocodeItem.State at 229. Its two keys share one bind branch.
            317 -> ru.melvilor.dmbonus.ui.promocodes.PromoCodesItemView(parent.context)
            // Index 232 is promocodescatalog.catalogpromocodeitem.CatalogPromocodeItemView. It has
            // the same simple name as the view at 48, but its keys and casts use this longer
            // package path.
            232 -> ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItemView(parent.context)
            // Index 234 serves PromoConditions.State, whose view is PromoConditionsView. Both keys
            // bind through that view.
            234 -> ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView(parent.context)
            // Index 235 belongs to PromotionItem.State. Binding casts to PromotionItemView.
            235 -> ru.melvilor.dmbonus.ui.promotion.PromotionItemView(parent.context)
            // Index 236 serves question.QuestionItem.State. Binding casts to QuestionItemView.
            236 -> ru.melvilor.dmbonus.ui.question.QuestionItemView(parent.context)
            // Index 237 is for QuestionEmptyItem.State. Binding casts to QuestionEmptyItemView.
            237 -> ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItemView(parent.context)
            // Index 238 serves QuestionProductItem.State. Binding casts to
            // QuestionProductItemView.
            238 -> ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItemView(parent.context)
            // Index 240 belongs to QuestionsSortItem.State from the questionsallblock package.
            // Binding casts to QuestionsSortItemView.
            240 -> ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItemView(parent.context)
            // Index 241 serves RadioButtonItem.State. Binding casts to RadioButtonItemView.
            241 -> ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItemView(parent.context)
            // Index 242 is for RangeItem.State. Binding casts to RangeItemView.
            242 -> ru.melvilor.dmbonus.ui.rangeitem.RangeItemView(parent.context)
            // Index 243 serves RatingCardItem.State. Binding casts to RatingCardItemView.
            243 -> ru.melvilor.dmbonus.ui.ratingcard.RatingCardItemView(parent.context)
            // Index 244 belongs to ratingitem.RatingItem.State, a separate class from
            // RatingCardItem.State at 243. Binding casts to RatingItemView.
            244 -> ru.melvilor.dmbonus.ui.ratingitem.RatingItemView(parent.context)
            // Index 246 serves ReceiptTimeItem.State from the receiptime package. Binding casts to
            // ReceiptTimeItemView.
            246 -> ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItemView(parent.context)
            // Index 247 is for ReceivingSegmentControlItem.State. Binding casts to
            // ReceivingSegmentControlItemView.
            247 -> ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView(parent.context)
            // Index 248 serves RecentlyViewedProductsItem.State. Binding casts to
            // RecentlyViewedProductsItemView.
            248 -> ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView(parent.context)
            // Index 249 belongs to recommendations.GoodsRecommendationsListItem.State. Binding
            // casts to GoodsRecommendationsListItemView.
            249 -> ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView(parent.context)
            // Index 250 serves recyclercontainer.RecyclerContainerItem.State. Binding casts to
            // RecyclerContainerItemView.
            250 -> ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView(parent.context)
            // Index 251 serves RecyclerInfinityLoopContainerItem.State, which shares a package
            // with the item at 250. Binding casts to RecyclerInfinityLoopContainerItemView.
            251 -> ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItemView(parent.context)
            // Index 252 is for regionitem.CommonRegionItem.State. Binding casts to
            // CommonRegionItemView.
            252 -> ru.melvilor.dmbonus.ui.regionitem.CommonRegionItemView(parent.context)
            // Index 253 serves SpaceRegionItem.State. Binding casts to SpaceRegionItemView.
            253 -> ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItemView(parent.context)
            // Index 254 belongs to TopRegionItem.State, the third class in the regionitem package.
            // Binding casts to TopRegionItemView.
            254 -> ru.melvilor.dmbonus.ui.regionitem.TopRegionItemView(parent.context)
            // Index 313 serves retrypayment.ChooseRepayment.State. Its two keys share one bind
            // branch, which casts to ChooseRepaymentView.
            313 -> ru.melvilor.dmbonus.ui.retrypayment.ChooseRepaymentView(parent.context)
            // Index 257 is for ReviewReactionItem.State. Binding casts to ReviewReactionItemView.
            257 -> ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView(parent.context)
            // Index 259 serves RoundingDonationsInfoItem.State, a separate class from the basket
            // rounding item at 19. Binding casts to RoundingDonationsInfoItemView.
            259 -> ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItemView(parent.context)
            // Index 318 serves searchinput.SearchInput.State. Its two keys share one bind branch,
            // which casts to SearchInputView.
            318 -> ru.melvilor.dmbonus.ui.searchinput.SearchInputView(parent.context)
            // Index 261 belongs to SelectableButton.State from the selectablebtn package. Binding
            // casts to SelectableButtonView.
            261 -> ru.melvilor.dmbonus.ui.selectablebtn.SelectableButtonView(parent.context)
            // Index 262 serves SelectBonusCardListItem.State. Binding casts to
            // SelectBonusCardListItemView.
            262 -> ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItemView(parent.context)
            // Index 263 is for SelectionCategoryItem.State. Binding casts to
            // SelectionCategoryItemView.
            263 -> ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItemView(parent.context)
            // Index 264 serves SelectRegionItem.State. Binding casts to SelectRegionItemView.
            264 -> ru.melvilor.dmbonus.ui.selectregion.SelectRegionItemView(parent.context)
            // Index 266 belongs to services.category.ServiceCategoryItem.State. Binding casts to
            // ServiceCategoryItemView.
            266 -> ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItemView(parent.context)
            // Index 268 serves services.order.ServiceOrderItem.State. Binding casts to
            // ServiceOrderItemView.
            268 -> ru.melvilor.dmbonus.ui.services.order.ServiceOrderItemView(parent.context)
            // Index 269 is shared by six keys: ServiceProductItem.State.NoIconAndPrice, WithIcon
            // and WithPrice, each in both forms. The map lists WithPrice's view-class key after
            // the 5210, 7200 and 7201 entries, and it still gives 269.
            269 -> ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView(parent.context)
            // Index 5210 is reached only from ServicePartnerBulletDescriptionItem.State#default.
            // Its bind branch calls a method named bind, not bindState, with the item cast to that
            // state.
            5210 -> ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItemView(parent.context)
            // Index 7200 is reached only from RoundedMenuItem.State#default. The map has no
            // view-class key for it. Binding casts to RoundedMenuItemView and calls bindState.
            7200 -> ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItemView(parent.context)
            // Index 7201 is reached only from ReadyOrdersItem.State#default. Binding casts to
            // ReadyOrdersItemView and calls bindState.
            7201 -> ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItemView(parent.context)
            // Index 270 serves services.productmenu.ServicesProductMenuItem.State. Binding casts
            // to ServicesProductMenuItemView.
            270 -> ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItemView(parent.context)
            // Index 272 is for ServiceSupportCategoryItem.State. Binding casts to
            // ServiceSupportCategoryItemView.
            272 -> ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItemView(parent.context)
            // Index 273 is shared by eight keys: ServiceSupportContactItem.State.Telegram,
            // WhatsApp, Email and Phone, each in both forms. Each bind branch casts the item to
            // its own subclass before calling ServiceSupportContactItemView.bindState.
            273 -> ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView(parent.context)
            // Index 274 serves services.title.ServiceTitleItem.State. Binding casts to
            // ServiceTitleItemView.
            274 -> ru.melvilor.dmbonus.ui.services.title.ServiceTitleItemView(parent.context)
            // Index 275 serves SheedDraggerItem.State, while the view is SheetDraggerItemView. The
            // view-class key pairs the state name with the view name, each as written.
            275 -> ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView(parent.context)
            // Index 276 belongs to ShimmerItem.State. Binding casts to ShimmerItemView.
            276 -> ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView(parent.context)
            // Index 277 serves ShopAvailabilityItem.State. Binding casts to
            // ShopAvailabilityItemView.
            277 -> ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItemView(parent.context)
            // Index 278 is for simplebutton.centered.SimpleCenteredButton.State. Binding casts to
            // SimpleCenteredButtonView.
            278 -> ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView(parent.context)
            // Index 279 serves simplebutton.line.SimpleLineButton.State, the sibling of the
            // centered button. Binding casts to SimpleLineButtonView.
            279 -> ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButtonView(parent.context)
            // Index 282 belongs to social.SocialContainerItem.State. Binding casts to
            // SocialContainerItemView.
            282 -> ru.melvilor.dmbonus.ui.social.SocialContainerItemView(parent.context)
            // Index 283 serves sortitem.SortItem.State. Binding casts to SortItemView.
            283 -> ru.melvilor.dmbonus.ui.sortitem.SortItemView(parent.context)
            // Index 284 is for SpecialEventsBlockItem.State. Binding casts to
            // SpecialEventsBlockItemView.
            284 -> ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItemView(parent.context)
            // Index 286 serves StaticBannerItem.State. Binding casts to StaticBannerItemView.
            286 -> ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItemView(parent.context)
            // Index 287 belongs to StoreFilterItem.State. Binding casts to StoreFilterItemView.
            287 -> ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView(parent.context)
            // Index 288 serves storeitem.StoreItem.State. Binding casts to StoreItemView.
            288 -> ru.melvilor.dmbonus.ui.storeitem.StoreItemView(parent.context)
            // Index 289 is for StoreServicesItem.State. Binding casts to StoreServicesItemView.
            289 -> ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItemView(parent.context)
            // Index 291 serves SurveyOrderItem.State, while the view is SurveyOrderView without
            // "Item". The view-class key uses the view's name.
            291 -> ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView(parent.context)
            // Index 292 belongs to SwitchItem.State. Binding casts to SwitchItemView.
            292 -> ru.melvilor.dmbonus.ui.switchitem.SwitchItemView(parent.context)
            // Index 293 serves text.TextItem.State. Binding casts to TextItemView.
            293 -> ru.melvilor.dmbonus.ui.text.TextItemView(parent.context)
            // Index 294 is for titleitem.TitleItem.State. Binding casts to TitleItemView.
            294 -> ru.melvilor.dmbonus.ui.titleitem.TitleItemView(parent.context)
            // Index 295 is shared by ToolbarMenuItem.State.TextAndIcon and State.PlainIcon, four
            // keys in all. Each bind branch casts the item to its own subclass before calling
            // ToolbarMenuItemView.bindState.
            295 -> ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView(parent.context)
            // Index 296 serves TopTagItem.State. Binding casts to TopTagItemView.
            296 -> ru.melvilor.dmbonus.ui.toptag.TopTagItemView(parent.context)
            // Index 298 is shared by UserBlockItem.State.WithArrow and State.WithButton, four keys
            // in all. Each bind branch casts the item to its own subclass.
            298 -> ru.melvilor.dmbonus.ui.userblock.UserBlockItemView(parent.context)
            // Index 299 serves VarianSelectionItem.State from the varianselection package, while
            // the view is VariantSelectionItemView. Keys and casts use each name as written.
            299 -> ru.melvilor.dmbonus.ui.varianselection.VariantSelectionItemView(parent.context)
            // Index 300 belongs to vendor.VendorInfoItem.State. Binding casts to
            // VendorInfoItemView.
            300 -> ru.melvilor.dmbonus.ui.vendor.VendorInfoItemView(parent.context)
            // Index 301 is reached only from VideoPlayerItem.State#…DzenPlayerView.
            // VideoPlayerItem.State is the one state that picks among several views by the key's
            // view-class suffix, and its default key goes to 303, not here.
            301 -> ru.melvilor.dmbonus.ui.videoplayer.DzenPlayerView(parent.context)
            // Index 302 is reached only from VideoPlayerItem.State#…RuTubePlayerView. Binding
            // casts to RuTubePlayerView and passes the same VideoPlayerItem.State.
            302 -> ru.melvilor.dmbonus.ui.videoplayer.RuTubePlayerView(parent.context)
            // Index 303 is reached from VideoPlayerItem.State#default and from the key naming
            // VideoPlayerItemView. Any video state key without a specific player view lands here.
            303 -> ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView(parent.context)
            // Index 304 is reached only from VideoPlayerItem.State#…VkPlayerView. Binding casts to
            // VkPlayerView with the item as VideoPlayerItem.State.
            304 -> ru.melvilor.dmbonus.ui.videoplayer.VkPlayerView(parent.context)
            // Index 305 is reached only from VideoPlayerItem.State#…YouTubePlayerView. Binding
            // casts to YouTubePlayerView.
            305 -> ru.melvilor.dmbonus.ui.videoplayer.YouTubePlayerView(parent.context)
            // Index 306 serves zoo.onboarding.PetOnboardingItem.State under both keys. Binding
            // casts to PetOnboardingItemView.
            306 -> ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItemView(parent.context)
            // Index 307 is reached only from ProductCartItem.State#default in the gooditembasket
            // package. Its bind branch calls bindNewState rather than bindState.
            307 -> ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView(parent.context)
            // Index 308 is reached only from gooditem.shortt.GoodItemShort.State#default. Binding
            // casts to GoodItemShortView and calls bindState.
            308 -> ru.melvilor.dmbonus.ui.gooditem.shortt.GoodItemShortView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view. The
        // holder keeps no fields of its own, which is why binding reads everything from
        // holder.itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Binding depends only on the state key string and the item; position is not used. The key
     * must be the same one that getItemViewType received for this holder. Otherwise the cast of
     * holder.itemView or of item throws ClassCastException. For example, a holder built for 303
     * receiving a "#…VkPlayerView" key fails its cast to VkPlayerView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // The when has no else branch, so a key absent from it binds nothing and raises no error.
        // Some state classes list both keys in one branch instead of two. Nested subclasses such
        // as State.Main get their own branches so the item is cast to the exact subclass.
        when (state) {
            "ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItemView).bindState(item as ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem.State)
            "ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem.State#ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItemView).bindState(item as ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem.State)
            "ru.melvilor.dmbonus.ui.addressmap.AddressMap.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.addressmap.AddressMapView).bindState(item as ru.melvilor.dmbonus.ui.addressmap.AddressMap.State)
            "ru.melvilor.dmbonus.ui.addressmap.AddressMap.State#ru.melvilor.dmbonus.ui.addressmap.AddressMapView" -> (holder.itemView as ru.melvilor.dmbonus.ui.addressmap.AddressMapView).bindState(item as ru.melvilor.dmbonus.ui.addressmap.AddressMap.State)
            "ru.melvilor.dmbonus.ui.adsbasket.AdsBasket.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.adsbasket.AdsBasketView).bindState(item as ru.melvilor.dmbonus.ui.adsbasket.AdsBasket.State)
            "ru.melvilor.dmbonus.ui.adsbasket.AdsBasket.State#ru.melvilor.dmbonus.ui.adsbasket.AdsBasketView" -> (holder.itemView as ru.melvilor.dmbonus.ui.adsbasket.AdsBasketView).bindState(item as ru.melvilor.dmbonus.ui.adsbasket.AdsBasket.State)
            "ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItemView).bindState(item as ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem.State)
            "ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem.State#ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItemView).bindState(item as ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem.State)
            "ru.melvilor.dmbonus.ui.announce.AnnounceItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.announce.AnnounceItemView).bindState(item as ru.melvilor.dmbonus.ui.announce.AnnounceItem.State)
            "ru.melvilor.dmbonus.ui.announce.AnnounceItem.State#ru.melvilor.dmbonus.ui.announce.AnnounceItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.announce.AnnounceItemView).bindState(item as ru.melvilor.dmbonus.ui.announce.AnnounceItem.State)
            "ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem.State)
            "ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem.State#ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem.State)
            "ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItemView).bindState(item as ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItem.State)
            "ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItem.State#ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItemView).bindState(item as ru.melvilor.dmbonus.ui.authbonuscard.AuthOfferBonusCardItem.State)
            "ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItemView).bindState(item as ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem.State)
            "ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem.State#ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItemView).bindState(item as ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem.State)
            "ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItemView).bindState(item as ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem.State)
            "ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem.State#ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItemView).bindState(item as ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem.State)
            "ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemExperement.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewExperement).bindState(item as ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemExperement.State)
            "ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew).bindState(item as ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State)
            "ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State#ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew).bindState(item as ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State)
            "ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDeliveryView).bindState(item as ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery.State)
            "ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery.State#ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDeliveryView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDeliveryView).bindState(item as ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery.State)
            "ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemView).bindState(item as ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem.State)
            "ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem.State#ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemView).bindState(item as ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem.State)
            "ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItemView).bindState(item as ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem.State)
            "ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem.State#ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItemView).bindState(item as ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem.State)
            "ru.melvilor.dmbonus.ui.basketregionview.BasketRegion.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView).bindState(item as ru.melvilor.dmbonus.ui.basketregionview.BasketRegion.State)
            "ru.melvilor.dmbonus.ui.basketregionview.BasketRegion.State#ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView).bindState(item as ru.melvilor.dmbonus.ui.basketregionview.BasketRegion.State)
            "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Enabled#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView).bindState(item as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Enabled)
            "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Enabled#ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView).bindState(item as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Enabled)
            "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Disabled#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView).bindState(item as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Disabled)
            "ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Disabled#ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItemView).bindState(item as ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State.Disabled)
            "ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItemView).bindState(item as ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem.State)
            "ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem.State#ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItemView).bindState(item as ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem.State)
            "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView).bindState(item as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem.State)
            "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem.State#ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView).bindState(item as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem.State)
            "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItemView).bindState(item as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem.State)
            "ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem.State#ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItemView).bindState(item as ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem.State)
            "ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItemView).bindState(item as ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem.State)
            "ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem.State#ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItemView).bindState(item as ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem.State)
            "ru.melvilor.dmbonus.ui.bigbutt.BigButtItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView).bindState(item as ru.melvilor.dmbonus.ui.bigbutt.BigButtItem.State)
            "ru.melvilor.dmbonus.ui.bigbutt.BigButtItem.State#ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView).bindState(item as ru.melvilor.dmbonus.ui.bigbutt.BigButtItem.State)
            "ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem.State#default", "ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem.State#ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem.State)
            "ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem.State#default", "ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem.State#ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItemView).bindState(item as ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem.State)
            "ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItemView).bindState(item as ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem.State)
            "ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem.State#ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItemView).bindState(item as ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem.State)
            "ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoadingView).bindState(item as ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading.State)
            "ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading.State#ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoadingView" -> (holder.itemView as ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoadingView).bindState(item as ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading.State)
            "ru.melvilor.dmbonus.ui.brandcard.BrandCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.brandcard.BrandCardItemView).bindState(item as ru.melvilor.dmbonus.ui.brandcard.BrandCardItem.State)
            "ru.melvilor.dmbonus.ui.brandcard.BrandCardItem.State#ru.melvilor.dmbonus.ui.brandcard.BrandCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.brandcard.BrandCardItemView).bindState(item as ru.melvilor.dmbonus.ui.brandcard.BrandCardItem.State)
            "ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem.State#default", "ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem.State#ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItemView).bindState(item as ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem.State)
            "ru.melvilor.dmbonus.ui.brandcarousel.BrandItem.State#default", "ru.melvilor.dmbonus.ui.brandcarousel.BrandItem.State#ru.melvilor.dmbonus.ui.brandcarousel.BrandItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.brandcarousel.BrandItemView).bindState(item as ru.melvilor.dmbonus.ui.brandcarousel.BrandItem.State)
            "ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.brands.PopularBrandsListItemView).bindState(item as ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem.State)
            "ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem.State#ru.melvilor.dmbonus.ui.brands.PopularBrandsListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.brands.PopularBrandsListItemView).bindState(item as ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem.State)
            "ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.brands.item.PopularBrandItemView).bindState(item as ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State)
            "ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State#ru.melvilor.dmbonus.ui.brands.item.PopularBrandItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.brands.item.PopularBrandItemView).bindState(item as ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State)
            "ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItemView).bindState(item as ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem.State)
            "ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem.State#ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItemView).bindState(item as ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem.State#ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItem.State#ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.bonus.CabinetBindBonusCardItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem.State#ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem.State)
            "ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem.State#ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem.State)
            "ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem.State)
            "ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem.State#ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItemView).bindState(item as ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem.State)
            "ru.melvilor.dmbonus.ui.carousel.CarouselItem.State#default", "ru.melvilor.dmbonus.ui.carousel.CarouselItem.State#ru.melvilor.dmbonus.ui.carousel.CarouselItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.carousel.CarouselItemView).bindState(item as ru.melvilor.dmbonus.ui.carousel.CarouselItem.State)
            "ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem.State)
            "ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem.State#ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem.State)
            "ru.melvilor.dmbonus.ui.catalogitem.CatalogItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogitem.CatalogItem.State)
            "ru.melvilor.dmbonus.ui.catalogitem.CatalogItem.State#ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogitem.CatalogItem.State)
            "ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItem.State)
            "ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItem.State#ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogpromocodeitem.CatalogPromocodeItem.State)
            "ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItem.State)
            "ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItem.State#ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.catalogpromocodeitem.PersonalPromocodeItem.State)
            "ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItemView).bindState(item as ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem.State)
            "ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem.State#ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItemView).bindState(item as ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem.State)
            "ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItemView).bindState(item as ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem.State)
            "ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem.State#ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItemView).bindState(item as ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem.State)
            "ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItemView).bindState(item as ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItem.State)
            "ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItem.State#ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItemView).bindState(item as ru.melvilor.dmbonus.ui.category.CategoryAccordionFirstItem.State)
            "ru.melvilor.dmbonus.ui.category.CategoryAccordionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.category.CategoryAccordionItemView).bindState(item as ru.melvilor.dmbonus.ui.category.CategoryAccordionItem.State)
            "ru.melvilor.dmbonus.ui.category.CategoryAccordionItem.State#ru.melvilor.dmbonus.ui.category.CategoryAccordionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.category.CategoryAccordionItemView).bindState(item as ru.melvilor.dmbonus.ui.category.CategoryAccordionItem.State)
            "ru.melvilor.dmbonus.ui.categoryitem.CategoryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.categoryitem.CategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.categoryitem.CategoryItem.State)
            "ru.melvilor.dmbonus.ui.categoryitem.CategoryItem.State#ru.melvilor.dmbonus.ui.categoryitem.CategoryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.categoryitem.CategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.categoryitem.CategoryItem.State)
            "ru.melvilor.dmbonus.ui.categorytop.CategoryTop.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.categorytop.CategoryTopView).bindState(item as ru.melvilor.dmbonus.ui.categorytop.CategoryTop.State)
            "ru.melvilor.dmbonus.ui.categorytop.CategoryTop.State#ru.melvilor.dmbonus.ui.categorytop.CategoryTopView" -> (holder.itemView as ru.melvilor.dmbonus.ui.categorytop.CategoryTopView).bindState(item as ru.melvilor.dmbonus.ui.categorytop.CategoryTop.State)
            "ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItemView).bindState(item as ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem.State)
            "ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem.State#ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItemView).bindState(item as ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem.State)
            "ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem.State)
            "ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem.State#ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem.State)
            "ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItemView).bindState(item as ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem.State)
            "ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem.State#ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItemView).bindState(item as ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem.State)
            "ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.chat.ChatMessageSentItemView).bindState(item as ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem.State)
            "ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem.State#ru.melvilor.dmbonus.ui.chat.ChatMessageSentItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.chat.ChatMessageSentItemView).bindState(item as ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem.State)
            "ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItemView).bindState(item as ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem.State)
            "ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem.State#ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItemView).bindState(item as ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem.State)
            "ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView).bindState(item as ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem.State)
            "ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem.State#ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView).bindState(item as ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem.State)
            "ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem.State)
            "ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem.State#ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem.State)
            "ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView).bindState(item as ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem.State)
            "ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem.State#ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView).bindState(item as ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem.State)
            "ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItemView).bindState(item as ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem.State)
            "ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem.State#ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItemView).bindState(item as ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem.State)
            "ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3ItemView).bindState(item as ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item.State)
            "ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item.State#ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3ItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3ItemView).bindState(item as ru.melvilor.dmbonus.ui.chooserecipientbasket3.ChooseRecipientB3Item.State)
            "ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItemView).bindState(item as ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem.State)
            "ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem.State#ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItemView).bindState(item as ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem.State)
            "ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitleView).bindState(item as ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle.State)
            "ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle.State#ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitleView" -> (holder.itemView as ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitleView).bindState(item as ru.melvilor.dmbonus.ui.clickabletitle.ClickableTitle.State)
            "ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView).bindState(item as ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer.State)
            "ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer.State#ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView" -> (holder.itemView as ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView).bindState(item as ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer.State)
            "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView).bindState(item as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem.State)
            "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem.State#ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView).bindState(item as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem.State)
            "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView).bindState(item as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem.State)
            "ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem.State#ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView).bindState(item as ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem.State)
            "ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView).bindState(item as ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem.State)
            "ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem.State#ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView).bindState(item as ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem.State)
            "ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItemView).bindState(item as ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem.State)
            "ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem.State#ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItemView).bindState(item as ru.melvilor.dmbonus.ui.deepdiscountmaincarousel.DeepDiscountHourClassItem.State)
            "ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView).bindState(item as ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar.State)
            "ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar.State#ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView).bindState(item as ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar.State)
            "ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView).bindState(item as ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem.State)
            "ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem.State#ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView).bindState(item as ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem.State)
            "ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItemView).bindState(item as ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem.State)
            "ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem.State#ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItemView).bindState(item as ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem.State)
            "ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem.State)
            "ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem.State#ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem.State)
            "ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem.State#ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView).bindState(item as ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem.State)
            "ru.melvilor.dmbonus.ui.divideritem.DividerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.divideritem.DividerItemView).bindState(item as ru.melvilor.dmbonus.ui.divideritem.DividerItem.State)
            "ru.melvilor.dmbonus.ui.divideritem.DividerItem.State#ru.melvilor.dmbonus.ui.divideritem.DividerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.divideritem.DividerItemView).bindState(item as ru.melvilor.dmbonus.ui.divideritem.DividerItem.State)
            "ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItemView).bindState(item as ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItem.State)
            "ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItem.State#ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItemView).bindState(item as ru.melvilor.dmbonus.ui.dmbadge.DmBadgeItem.State)
            "ru.melvilor.dmbonus.ui.document.DocumentItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.document.DocumentItemView).bindState(item as ru.melvilor.dmbonus.ui.document.DocumentItem.State)
            "ru.melvilor.dmbonus.ui.document.DocumentItem.State#ru.melvilor.dmbonus.ui.document.DocumentItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.document.DocumentItemView).bindState(item as ru.melvilor.dmbonus.ui.document.DocumentItem.State)
            "ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView).bindState(item as ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State)
            "ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView).bindState(item as ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State)
            "ru.melvilor.dmbonus.ui.donationitem.DonationItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.donationitem.DonationItemView).bindState(item as ru.melvilor.dmbonus.ui.donationitem.DonationItem.State)
            "ru.melvilor.dmbonus.ui.donationitem.DonationItem.State#ru.melvilor.dmbonus.ui.donationitem.DonationItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.donationitem.DonationItemView).bindState(item as ru.melvilor.dmbonus.ui.donationitem.DonationItem.State)
            "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItemView).bindState(item as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItem.State)
            "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItem.State#ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItemView).bindState(item as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownItem.State)
            "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItemView).bindState(item as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItem.State)
            "ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItem.State#ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItemView).bindState(item as ru.melvilor.dmbonus.ui.dropdownreceipttime.DropDownReceiptTimeItem.State)
            "ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem.State)
            "ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem.State#ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem.State)
            "ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItem.State)
            "ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsBannerItem.State)
            "ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtnView).bindState(item as ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn.State)
            "ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn.State#ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtnView" -> (holder.itemView as ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtnView).bindState(item as ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn.State)
            "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Main#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView).bindState(item as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Main)
            "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Main#ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView" -> (holder.itemView as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView).bindState(item as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Main)
            "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Error#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView).bindState(item as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Error)
            "ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Error#ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView" -> (holder.itemView as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatusView).bindState(item as ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus.State.Error)
            "ru.melvilor.dmbonus.ui.empty.EmptyItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.empty.EmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.empty.EmptyItem.State)
            "ru.melvilor.dmbonus.ui.empty.EmptyItem.State#ru.melvilor.dmbonus.ui.empty.EmptyItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.empty.EmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.empty.EmptyItem.State)
            "ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.empty.EmptyVerticalItemView).bindState(item as ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem.State)
            "ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem.State#ru.melvilor.dmbonus.ui.empty.EmptyVerticalItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.empty.EmptyVerticalItemView).bindState(item as ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem.State)
            "ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItemView).bindState(item as ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem.State)
            "ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem.State#ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItemView).bindState(item as ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem.State)
            "ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItemView).bindState(item as ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem.State)
            "ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem.State#ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItemView).bindState(item as ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem.State)
            "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItemView).bindState(item as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItem.State)
            "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItem.State#ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItemView).bindState(item as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsItem.State)
            "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItemView).bindState(item as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItem.State)
            "ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItem.State#ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItemView).bindState(item as ru.melvilor.dmbonus.ui.express.goods.goods.ExpressGoodsMoreItem.State)
            "ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem.State)
            "ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem.State#ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem.State)
            "ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView).bindState(item as ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem.State)
            "ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem.State#ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView).bindState(item as ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem.State)
            "ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItemView).bindState(item as ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem.State)
            "ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem.State#ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItemView).bindState(item as ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem.State)
            "ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItemView).bindState(item as ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem.State)
            "ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem.State#ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItemView).bindState(item as ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem.State)
            "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.Preview#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.Preview)
            "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.Preview#ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.Preview)
            "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.ToFavorite#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.ToFavorite)
            "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.ToFavorite#ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.ToFavorite)
            "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.More#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.More)
            "ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.More#ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.favoritepreviewitem.FavoritePreviewItem.State.More)
            "ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton.VerticalState#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView).bindState(item as ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton.VerticalState)
            "ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton.VerticalState#ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView" -> (holder.itemView as ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView).bindState(item as ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton.VerticalState)
            "ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem.State)
            "ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem.State#ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem.State)
            "ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortView).bindState(item as ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem.State)
            "ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem.State#ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortView).bindState(item as ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem.State)
            "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItemView).bindState(item as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem.State)
            "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem.State#ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItemView).bindState(item as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem.State)
            "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItemView).bindState(item as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem.State)
            "ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem.State#ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItemView).bindState(item as ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem.State)
            "ru.melvilor.dmbonus.ui.filteritem.FilterItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filteritem.FilterItemView).bindState(item as ru.melvilor.dmbonus.ui.filteritem.FilterItem.State)
            "ru.melvilor.dmbonus.ui.filteritem.FilterItem.State#ru.melvilor.dmbonus.ui.filteritem.FilterItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filteritem.FilterItemView).bindState(item as ru.melvilor.dmbonus.ui.filteritem.FilterItem.State)
            "ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filteritem.FilterLargeItemView).bindState(item as ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem.State)
            "ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem.State#ru.melvilor.dmbonus.ui.filteritem.FilterLargeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filteritem.FilterLargeItemView).bindState(item as ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem.State)
            "ru.melvilor.dmbonus.ui.filters.FiltersItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filters.FiltersItemView).bindState(item as ru.melvilor.dmbonus.ui.filters.FiltersItem.State)
            "ru.melvilor.dmbonus.ui.filters.FiltersItem.State#ru.melvilor.dmbonus.ui.filters.FiltersItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filters.FiltersItemView).bindState(item as ru.melvilor.dmbonus.ui.filters.FiltersItem.State)
            "ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem.State)
            "ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem.State#ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItem.State#ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbasemultiple.FilterMultipleItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItem.State#ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbaseshowall.FiltersShowAllItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem.State#ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItem.State#ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondbasesingle.FilterSingleBlockItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilters.FiterSecondFastFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilters.FiterSecondFastFilterItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilters.FiterSecondFastFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State#ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem.State#ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem.State)
            "ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem.State#default", "ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem.State#ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem.State)
            "ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView).bindState(item as ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem.State)
            "ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem.State#ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView).bindState(item as ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem.State#ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard.State#ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard.State)
            "ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView).bindNewState(item as ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.shortt.GoodItemShort.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.shortt.GoodItemShortView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.shortt.GoodItemShort.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodItem.State#ru.melvilor.dmbonus.ui.gooditem.GoodItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem.State#ru.melvilor.dmbonus.ui.gooditem.GoodEmptyItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.GoodEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.empty.GoodEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem.State)
            "ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem.State#ru.melvilor.dmbonus.ui.gooditem.empty.GoodEmptyItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditem.empty.GoodEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem.State)
            "ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView).bindState(item as ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo.State)
            "ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo.State#ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView).bindState(item as ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo.State)
            "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32.State)
            "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32.State#ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32.State)
            "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40.State)
            "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40.State#ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40.State)
            "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44.State)
            "ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44.State#ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44.State)
            "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32.State)
            "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32.State#ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32View" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus32.State)
            "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40.State)
            "ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40.State#ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40View" -> (holder.itemView as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40View).bindState(item as ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40.State)
            "ru.melvilor.dmbonus.ui.goodlabels.GoodLabels.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView).bindState(item as ru.melvilor.dmbonus.ui.goodlabels.GoodLabels.State)
            "ru.melvilor.dmbonus.ui.goodlabels.GoodLabels.State#ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView).bindState(item as ru.melvilor.dmbonus.ui.goodlabels.GoodLabels.State)
            "ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView).bindState(item as ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem.State)
            "ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem.State#ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView).bindState(item as ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem.State)
            "ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem.State)
            "ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem.State#ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView).bindState(item as ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem.State)
            "ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView).bindState(item as ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress.State)
            "ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress.State#ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView" -> (holder.itemView as ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView).bindState(item as ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress.State)
            "ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView).bindState(item as ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State)
            "ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView).bindState(item as ru.melvilor.dmbonus.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State)
            "ru.melvilor.dmbonus.ui.image.ImageItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.image.ImageItemView).bindState(item as ru.melvilor.dmbonus.ui.image.ImageItem.State)
            "ru.melvilor.dmbonus.ui.image.ImageItem.State#ru.melvilor.dmbonus.ui.image.ImageItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.image.ImageItemView).bindState(item as ru.melvilor.dmbonus.ui.image.ImageItem.State)
            "ru.melvilor.dmbonus.ui.image.ImageItemWithAds.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView).bindState(item as ru.melvilor.dmbonus.ui.image.ImageItemWithAds.State)
            "ru.melvilor.dmbonus.ui.image.ImageItemWithAds.State#ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView" -> (holder.itemView as ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView).bindState(item as ru.melvilor.dmbonus.ui.image.ImageItemWithAds.State)
            "ru.melvilor.dmbonus.ui.input.InputItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.input.InputItemView).bindState(item as ru.melvilor.dmbonus.ui.input.InputItem.State)
            "ru.melvilor.dmbonus.ui.input.InputItem.State#ru.melvilor.dmbonus.ui.input.InputItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.input.InputItemView).bindState(item as ru.melvilor.dmbonus.ui.input.InputItem.State)
            "ru.melvilor.dmbonus.ui.input.InputSelectorItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.input.InputSelectorItemView).bindState(item as ru.melvilor.dmbonus.ui.input.InputSelectorItem.State)
            "ru.melvilor.dmbonus.ui.input.InputSelectorItem.State#ru.melvilor.dmbonus.ui.input.InputSelectorItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.input.InputSelectorItemView).bindState(item as ru.melvilor.dmbonus.ui.input.InputSelectorItem.State)
            "ru.melvilor.dmbonus.ui.input.InputSwitchItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.input.InputSwitchItemView).bindState(item as ru.melvilor.dmbonus.ui.input.InputSwitchItem.State)
            "ru.melvilor.dmbonus.ui.input.InputSwitchItem.State#ru.melvilor.dmbonus.ui.input.InputSwitchItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.input.InputSwitchItemView).bindState(item as ru.melvilor.dmbonus.ui.input.InputSwitchItem.State)
            "ru.melvilor.dmbonus.ui.label.LabelItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.label.LabelItemView).bindState(item as ru.melvilor.dmbonus.ui.label.LabelItem.State)
            "ru.melvilor.dmbonus.ui.label.LabelItem.State#ru.melvilor.dmbonus.ui.label.LabelItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.label.LabelItemView).bindState(item as ru.melvilor.dmbonus.ui.label.LabelItem.State)
            "ru.melvilor.dmbonus.ui.loading.LoadingProgressItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.loading.LoadingProgressItemView).bindState(item as ru.melvilor.dmbonus.ui.loading.LoadingProgressItem.State)
            "ru.melvilor.dmbonus.ui.loading.LoadingProgressItem.State#ru.melvilor.dmbonus.ui.loading.LoadingProgressItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.loading.LoadingProgressItemView).bindState(item as ru.melvilor.dmbonus.ui.loading.LoadingProgressItem.State)
            "ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem.State)
            "ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem.State#ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem.State)
            "ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView).bindState(item as ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem.State)
            "ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem.State#ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView).bindState(item as ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem.State)
            "ru.melvilor.dmbonus.ui.moreitem.MoreItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.moreitem.MoreItemView).bindState(item as ru.melvilor.dmbonus.ui.moreitem.MoreItem.State)
            "ru.melvilor.dmbonus.ui.moreitem.MoreItem.State#ru.melvilor.dmbonus.ui.moreitem.MoreItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.moreitem.MoreItemView).bindState(item as ru.melvilor.dmbonus.ui.moreitem.MoreItem.State)
            "ru.melvilor.dmbonus.ui.myorderitem.MyOrderItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.myorderitem.MyOrderItemView).bindState(item as ru.melvilor.dmbonus.ui.myorderitem.MyOrderItem.State)
            "ru.melvilor.dmbonus.ui.myorderitem.MyOrderItem.State#ru.melvilor.dmbonus.ui.myorderitem.MyOrderItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.myorderitem.MyOrderItemView).bindState(item as ru.melvilor.dmbonus.ui.myorderitem.MyOrderItem.State)
            "ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItemView).bindState(item as ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem.State)
            "ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem.State#ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItemView).bindState(item as ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem.State)
            "ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItem.State#default", "ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItem.State#ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItemView).bindState(item as ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItem.State)
            "ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem.State)
            "ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem.State#ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem.State)
            "ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItemView).bindState(item as ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem.State)
            "ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem.State#ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItemView).bindState(item as ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem.State)
            "ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView).bindState(item as ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem.State)
            "ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem.State#ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView).bindState(item as ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItem.State)
            "ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlinePaymentView).bindState(item as ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem.State)
            "ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem.State#ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlinePaymentView" -> (holder.itemView as ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlinePaymentView).bindState(item as ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem.State)
            "ru.melvilor.dmbonus.ui.orderaddress.OrderAddress.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderaddress.OrderAddressView).bindState(item as ru.melvilor.dmbonus.ui.orderaddress.OrderAddress.State)
            "ru.melvilor.dmbonus.ui.orderaddress.OrderAddress.State#ru.melvilor.dmbonus.ui.orderaddress.OrderAddressView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderaddress.OrderAddressView).bindState(item as ru.melvilor.dmbonus.ui.orderaddress.OrderAddress.State)
            "ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPriceView).bindState(item as ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice.State)
            "ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice.State#ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPriceView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPriceView).bindState(item as ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice.State)
            "ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem.State)
            "ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem.State#ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem.State)
            "ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItemView).bindState(item as ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItem.State)
            "ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItem.State#ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItemView).bindState(item as ru.melvilor.dmbonus.ui.orderdolyamenotification.OrderDolyameNotificationItem.State)
            "ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueueView).bindState(item as ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue.State)
            "ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue.State#ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueueView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueueView).bindState(item as ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue.State)
            "ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderentriesview.OrderEntriesView).bindState(item as ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries.State)
            "ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries.State#ru.melvilor.dmbonus.ui.orderentriesview.OrderEntriesView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderentriesview.OrderEntriesView).bindState(item as ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries.State)
            "ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItemView).bindState(item as ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem.State)
            "ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem.State#ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItemView).bindState(item as ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem.State)
            "ru.melvilor.dmbonus.ui.orderhint.OrderHint.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderhint.OrderHintView).bindState(item as ru.melvilor.dmbonus.ui.orderhint.OrderHint.State)
            "ru.melvilor.dmbonus.ui.orderhint.OrderHint.State#ru.melvilor.dmbonus.ui.orderhint.OrderHintView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderhint.OrderHintView).bindState(item as ru.melvilor.dmbonus.ui.orderhint.OrderHint.State)
            "ru.melvilor.dmbonus.ui.orderinfo.OrderInfo.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderinfo.OrderInfoView).bindState(item as ru.melvilor.dmbonus.ui.orderinfo.OrderInfo.State)
            "ru.melvilor.dmbonus.ui.orderinfo.OrderInfo.State#ru.melvilor.dmbonus.ui.orderinfo.OrderInfoView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderinfo.OrderInfoView).bindState(item as ru.melvilor.dmbonus.ui.orderinfo.OrderInfo.State)
            "ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView).bindState(item as ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem.State)
            "ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem.State#ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView).bindState(item as ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem.State)
            "ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItemView).bindState(item as ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem.State)
            "ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem.State#ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItemView).bindState(item as ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem.State)
            "ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItemView).bindState(item as ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem.State)
            "ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem.State#ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItemView).bindState(item as ru.melvilor.dmbonus.ui.ordermoreitem.OrderMoreItem.State)
            "ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItemView).bindState(item as ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem.State)
            "ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem.State#ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItemView).bindState(item as ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem.State)
            "ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderpaymentview.OrderPaymentView).bindState(item as ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment.State)
            "ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment.State#ru.melvilor.dmbonus.ui.orderpaymentview.OrderPaymentView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderpaymentview.OrderPaymentView).bindState(item as ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment.State)
            "ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipentView).bindState(item as ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent.State)
            "ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent.State#ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipentView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipentView).bindState(item as ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent.State)
            "ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem.State)
            "ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem.State#ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem.State)
            "ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItemView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem.State)
            "ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem.State#ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItemView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem.State)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Current#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Current)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Current#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Current)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Completed#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Completed)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Completed#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Completed)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Warning#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Warning)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Warning#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Warning)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Uncompleted)
            "ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStepView).bindState(item as ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep.State.Uncompleted)
            "ru.melvilor.dmbonus.ui.ordertitle.OrderTitle.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordertitle.OrderTitleView).bindState(item as ru.melvilor.dmbonus.ui.ordertitle.OrderTitle.State)
            "ru.melvilor.dmbonus.ui.ordertitle.OrderTitle.State#ru.melvilor.dmbonus.ui.ordertitle.OrderTitleView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordertitle.OrderTitleView).bindState(item as ru.melvilor.dmbonus.ui.ordertitle.OrderTitle.State)
            "ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem.State)
            "ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem.State#ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem.State)
            "ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView).bindState(item as ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem.State)
            "ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem.State#ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView" -> (holder.itemView as ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView).bindState(item as ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem.State)
            "ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItemView).bindState(item as ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem.State)
            "ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem.State#ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItemView).bindState(item as ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem.State)
            "ru.melvilor.dmbonus.ui.perk.PerkItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.perk.PerkItemView).bindState(item as ru.melvilor.dmbonus.ui.perk.PerkItem.State)
            "ru.melvilor.dmbonus.ui.perk.PerkItem.State#ru.melvilor.dmbonus.ui.perk.PerkItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.perk.PerkItemView).bindState(item as ru.melvilor.dmbonus.ui.perk.PerkItem.State)
            "ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView).bindState(item as ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem.State)
            "ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem.State#ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView).bindState(item as ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem.State)
            "ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.popularcategories.PopularListItemView).bindState(item as ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem.State)
            "ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem.State#ru.melvilor.dmbonus.ui.popularcategories.PopularListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.popularcategories.PopularListItemView).bindState(item as ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem.State)
            "ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItemView).bindState(item as ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItem.State)
            "ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItem.State#ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItemView).bindState(item as ru.melvilor.dmbonus.ui.previouslypurchsed.PreviouslyPurchasedListItem.State)
            "ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItemView).bindState(item as ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem.State)
            "ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem.State#ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItemView).bindState(item as ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem.State)
            "ru.melvilor.dmbonus.ui.priceview.PriceItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.priceview.PriceItemView).bindState(item as ru.melvilor.dmbonus.ui.priceview.PriceItem.State)
            "ru.melvilor.dmbonus.ui.priceview.PriceItem.State#ru.melvilor.dmbonus.ui.priceview.PriceItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.priceview.PriceItemView).bindState(item as ru.melvilor.dmbonus.ui.priceview.PriceItem.State)
            "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView).bindState(item as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State)
            "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView).bindState(item as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State)
            "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView).bindState(item as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State)
            "ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView).bindState(item as ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State)
            "ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItemView).bindState(item as ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem.State)
            "ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem.State#ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItemView).bindState(item as ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem.State)
            "ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItemView).bindState(item as ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem.State)
            "ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem.State#ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItemView).bindState(item as ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem.State)
            "ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleView).bindState(item as ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem.State)
            "ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem.State#ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleView" -> (holder.itemView as ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleView).bindState(item as ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem.State)
            "ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView).bindState(item as ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem.State)
            "ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem.State#ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView).bindState(item as ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem.State)
            "ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem.State)
            "ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem.State#ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem.State)
            "ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem.State#default", "ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem.State#ru.melvilor.dmbonus.ui.promocodes.PromoCodesItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.promocodes.PromoCodesItemView).bindState(item as ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem.State)
            "ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem.State)
            "ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem.State#ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItemView).bindState(item as ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem.State)
            "ru.melvilor.dmbonus.ui.promoconditions.PromoConditions.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView).bindState(item as ru.melvilor.dmbonus.ui.promoconditions.PromoConditions.State)
            "ru.melvilor.dmbonus.ui.promoconditions.PromoConditions.State#ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView" -> (holder.itemView as ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView).bindState(item as ru.melvilor.dmbonus.ui.promoconditions.PromoConditions.State)
            "ru.melvilor.dmbonus.ui.promotion.PromotionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.promotion.PromotionItemView).bindState(item as ru.melvilor.dmbonus.ui.promotion.PromotionItem.State)
            "ru.melvilor.dmbonus.ui.promotion.PromotionItem.State#ru.melvilor.dmbonus.ui.promotion.PromotionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.promotion.PromotionItemView).bindState(item as ru.melvilor.dmbonus.ui.promotion.PromotionItem.State)
            "ru.melvilor.dmbonus.ui.question.QuestionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.question.QuestionItemView).bindState(item as ru.melvilor.dmbonus.ui.question.QuestionItem.State)
            "ru.melvilor.dmbonus.ui.question.QuestionItem.State#ru.melvilor.dmbonus.ui.question.QuestionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.question.QuestionItemView).bindState(item as ru.melvilor.dmbonus.ui.question.QuestionItem.State)
            "ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem.State)
            "ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem.State#ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItemView).bindState(item as ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem.State)
            "ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItemView).bindState(item as ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem.State)
            "ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem.State#ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItemView).bindState(item as ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem.State)
            "ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItemView).bindState(item as ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem.State)
            "ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem.State#ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItemView).bindState(item as ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem.State)
            "ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItemView).bindState(item as ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem.State)
            "ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem.State#ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItemView).bindState(item as ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem.State)
            "ru.melvilor.dmbonus.ui.rangeitem.RangeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.rangeitem.RangeItemView).bindState(item as ru.melvilor.dmbonus.ui.rangeitem.RangeItem.State)
            "ru.melvilor.dmbonus.ui.rangeitem.RangeItem.State#ru.melvilor.dmbonus.ui.rangeitem.RangeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.rangeitem.RangeItemView).bindState(item as ru.melvilor.dmbonus.ui.rangeitem.RangeItem.State)
            "ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ratingcard.RatingCardItemView).bindState(item as ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem.State)
            "ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem.State#ru.melvilor.dmbonus.ui.ratingcard.RatingCardItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ratingcard.RatingCardItemView).bindState(item as ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem.State)
            "ru.melvilor.dmbonus.ui.ratingitem.RatingItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.ratingitem.RatingItemView).bindState(item as ru.melvilor.dmbonus.ui.ratingitem.RatingItem.State)
            "ru.melvilor.dmbonus.ui.ratingitem.RatingItem.State#ru.melvilor.dmbonus.ui.ratingitem.RatingItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.ratingitem.RatingItemView).bindState(item as ru.melvilor.dmbonus.ui.ratingitem.RatingItem.State)
            "ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItemView).bindState(item as ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem.State)
            "ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem.State#ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItemView).bindState(item as ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem.State)
            "ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView).bindState(item as ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem.State)
            "ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem.State#ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView).bindState(item as ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem.State)
            "ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView).bindState(item as ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem.State)
            "ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem.State#ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView).bindState(item as ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem.State)
            "ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView).bindState(item as ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem.State)
            "ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem.State#ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView).bindState(item as ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem.State)
            "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State)
            "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State#ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State)
            "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State)
            "ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State#ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State)
            "ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.regionitem.CommonRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem.State)
            "ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem.State#ru.melvilor.dmbonus.ui.regionitem.CommonRegionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.regionitem.CommonRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem.State)
            "ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem.State)
            "ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem.State#ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem.State)
            "ru.melvilor.dmbonus.ui.regionitem.TopRegionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.regionitem.TopRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.regionitem.TopRegionItem.State)
            "ru.melvilor.dmbonus.ui.regionitem.TopRegionItem.State#ru.melvilor.dmbonus.ui.regionitem.TopRegionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.regionitem.TopRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.regionitem.TopRegionItem.State)
            "ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment.State#default", "ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment.State#ru.melvilor.dmbonus.ui.retrypayment.ChooseRepaymentView" -> (holder.itemView as ru.melvilor.dmbonus.ui.retrypayment.ChooseRepaymentView).bindState(item as ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment.State)
            "ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView).bindState(item as ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItem.State)
            "ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItem.State#ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView).bindState(item as ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItem.State)
            "ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem.State)
            "ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem.State#ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem.State)
            "ru.melvilor.dmbonus.ui.searchinput.SearchInput.State#default", "ru.melvilor.dmbonus.ui.searchinput.SearchInput.State#ru.melvilor.dmbonus.ui.searchinput.SearchInputView" -> (holder.itemView as ru.melvilor.dmbonus.ui.searchinput.SearchInputView).bindState(item as ru.melvilor.dmbonus.ui.searchinput.SearchInput.State)
            "ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectablebtn.SelectableButtonView).bindState(item as ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton.State)
            "ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton.State#ru.melvilor.dmbonus.ui.selectablebtn.SelectableButtonView" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectablebtn.SelectableButtonView).bindState(item as ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton.State)
            "ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItemView).bindState(item as ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem.State)
            "ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem.State#ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItemView).bindState(item as ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem.State)
            "ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItem.State)
            "ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItem.State#ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.selectioncategory.SelectionCategoryItem.State)
            "ru.melvilor.dmbonus.ui.selectregion.SelectRegionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectregion.SelectRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.selectregion.SelectRegionItem.State)
            "ru.melvilor.dmbonus.ui.selectregion.SelectRegionItem.State#ru.melvilor.dmbonus.ui.selectregion.SelectRegionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.selectregion.SelectRegionItemView).bindState(item as ru.melvilor.dmbonus.ui.selectregion.SelectRegionItem.State)
            "ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem.State)
            "ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem.State#ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem.State)
            "ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.order.ServiceOrderItemView).bindState(item as ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem.State)
            "ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem.State#ru.melvilor.dmbonus.ui.services.order.ServiceOrderItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.order.ServiceOrderItemView).bindState(item as ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem.State)
            "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.NoIconAndPrice#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView).bindState(item as ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.NoIconAndPrice)
            "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.NoIconAndPrice#ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView).bindState(item as ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.NoIconAndPrice)
            "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithIcon#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView).bindState(item as ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithIcon)
            "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithIcon#ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView).bindState(item as ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithIcon)
            "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithPrice#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView).bindState(item as ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithPrice)
            "ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItemView).bind(item as ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItem.State)
            "ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItem.State)
            "ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItemView).bindState(item as ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItem.State)
            "ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithPrice#ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.product.ServiceProductItemView).bindState(item as ru.melvilor.dmbonus.ui.services.product.ServiceProductItem.State.WithPrice)
            "ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItem.State)
            "ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItem.State#ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.services.productmenu.ServicesProductMenuItem.State)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem.State)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem.State#ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem.State)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Telegram#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Telegram)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Telegram#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Telegram)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.WhatsApp#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.WhatsApp)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.WhatsApp#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.WhatsApp)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Email#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Email)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Email#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Email)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Phone#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Phone)
            "ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Phone#ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItemView).bindState(item as ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem.State.Phone)
            "ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.title.ServiceTitleItemView).bindState(item as ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem.State)
            "ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem.State#ru.melvilor.dmbonus.ui.services.title.ServiceTitleItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.services.title.ServiceTitleItemView).bindState(item as ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem.State)
            "ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView).bindState(item as ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem.State)
            "ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem.State#ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView).bindState(item as ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem.State)
            "ru.melvilor.dmbonus.ui.shimmer.ShimmerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView).bindState(item as ru.melvilor.dmbonus.ui.shimmer.ShimmerItem.State)
            "ru.melvilor.dmbonus.ui.shimmer.ShimmerItem.State#ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView).bindState(item as ru.melvilor.dmbonus.ui.shimmer.ShimmerItem.State)
            "ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItemView).bindState(item as ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem.State)
            "ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem.State#ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItemView).bindState(item as ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem.State)
            "ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView).bindState(item as ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton.State)
            "ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton.State#ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView" -> (holder.itemView as ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView).bindState(item as ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton.State)
            "ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButtonView).bindState(item as ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton.State)
            "ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton.State#ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButtonView" -> (holder.itemView as ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButtonView).bindState(item as ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton.State)
            "ru.melvilor.dmbonus.ui.social.SocialContainerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.social.SocialContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.social.SocialContainerItem.State)
            "ru.melvilor.dmbonus.ui.social.SocialContainerItem.State#ru.melvilor.dmbonus.ui.social.SocialContainerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.social.SocialContainerItemView).bindState(item as ru.melvilor.dmbonus.ui.social.SocialContainerItem.State)
            "ru.melvilor.dmbonus.ui.sortitem.SortItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.sortitem.SortItemView).bindState(item as ru.melvilor.dmbonus.ui.sortitem.SortItem.State)
            "ru.melvilor.dmbonus.ui.sortitem.SortItem.State#ru.melvilor.dmbonus.ui.sortitem.SortItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.sortitem.SortItemView).bindState(item as ru.melvilor.dmbonus.ui.sortitem.SortItem.State)
            "ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem.State)
            "ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem.State#ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItem.State)
            "ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItem.State)
            "ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItem.State#ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItemView).bindState(item as ru.melvilor.dmbonus.ui.staticbanner.StaticBannerItem.State)
            "ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem.State)
            "ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem.State#ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView).bindState(item as ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem.State)
            "ru.melvilor.dmbonus.ui.storeitem.StoreItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.storeitem.StoreItemView).bindState(item as ru.melvilor.dmbonus.ui.storeitem.StoreItem.State)
            "ru.melvilor.dmbonus.ui.storeitem.StoreItem.State#ru.melvilor.dmbonus.ui.storeitem.StoreItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.storeitem.StoreItemView).bindState(item as ru.melvilor.dmbonus.ui.storeitem.StoreItem.State)
            "ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItemView).bindState(item as ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem.State)
            "ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem.State#ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItemView).bindState(item as ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem.State)
            "ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView).bindState(item as ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem.State)
            "ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem.State#ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView" -> (holder.itemView as ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView).bindState(item as ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem.State)
            "ru.melvilor.dmbonus.ui.switchitem.SwitchItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.switchitem.SwitchItemView).bindState(item as ru.melvilor.dmbonus.ui.switchitem.SwitchItem.State)
            "ru.melvilor.dmbonus.ui.switchitem.SwitchItem.State#ru.melvilor.dmbonus.ui.switchitem.SwitchItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.switchitem.SwitchItemView).bindState(item as ru.melvilor.dmbonus.ui.switchitem.SwitchItem.State)
            "ru.melvilor.dmbonus.ui.text.TextItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.text.TextItemView).bindState(item as ru.melvilor.dmbonus.ui.text.TextItem.State)
            "ru.melvilor.dmbonus.ui.text.TextItem.State#ru.melvilor.dmbonus.ui.text.TextItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.text.TextItemView).bindState(item as ru.melvilor.dmbonus.ui.text.TextItem.State)
            "ru.melvilor.dmbonus.ui.titleitem.TitleItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.titleitem.TitleItemView).bindState(item as ru.melvilor.dmbonus.ui.titleitem.TitleItem.State)
            "ru.melvilor.dmbonus.ui.titleitem.TitleItem.State#ru.melvilor.dmbonus.ui.titleitem.TitleItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.titleitem.TitleItemView).bindState(item as ru.melvilor.dmbonus.ui.titleitem.TitleItem.State)
            "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.TextAndIcon#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.TextAndIcon)
            "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.TextAndIcon#ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.TextAndIcon)
            "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.PlainIcon#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.PlainIcon)
            "ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.PlainIcon#ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItemView).bindState(item as ru.melvilor.dmbonus.ui.toolbarmenubadge.ToolbarMenuItem.State.PlainIcon)
            "ru.melvilor.dmbonus.ui.toptag.TopTagItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.toptag.TopTagItemView).bindState(item as ru.melvilor.dmbonus.ui.toptag.TopTagItem.State)
            "ru.melvilor.dmbonus.ui.toptag.TopTagItem.State#ru.melvilor.dmbonus.ui.toptag.TopTagItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.toptag.TopTagItemView).bindState(item as ru.melvilor.dmbonus.ui.toptag.TopTagItem.State)
            "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithArrow#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.userblock.UserBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithArrow)
            "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithArrow#ru.melvilor.dmbonus.ui.userblock.UserBlockItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.userblock.UserBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithArrow)
            "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithButton#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.userblock.UserBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithButton)
            "ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithButton#ru.melvilor.dmbonus.ui.userblock.UserBlockItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.userblock.UserBlockItemView).bindState(item as ru.melvilor.dmbonus.ui.userblock.UserBlockItem.State.WithButton)
            "ru.melvilor.dmbonus.ui.varianselection.VarianSelectionItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.varianselection.VariantSelectionItemView).bindState(item as ru.melvilor.dmbonus.ui.varianselection.VarianSelectionItem.State)
            "ru.melvilor.dmbonus.ui.varianselection.VarianSelectionItem.State#ru.melvilor.dmbonus.ui.varianselection.VariantSelectionItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.varianselection.VariantSelectionItemView).bindState(item as ru.melvilor.dmbonus.ui.varianselection.VarianSelectionItem.State)
            "ru.melvilor.dmbonus.ui.vendor.VendorInfoItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.vendor.VendorInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.vendor.VendorInfoItem.State)
            "ru.melvilor.dmbonus.ui.vendor.VendorInfoItem.State#ru.melvilor.dmbonus.ui.vendor.VendorInfoItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.vendor.VendorInfoItemView).bindState(item as ru.melvilor.dmbonus.ui.vendor.VendorInfoItem.State)
            "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView).bindState(item as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State)
            "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.DzenPlayerView" -> (holder.itemView as ru.melvilor.dmbonus.ui.videoplayer.DzenPlayerView).bindState(item as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State)
            "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.RuTubePlayerView" -> (holder.itemView as ru.melvilor.dmbonus.ui.videoplayer.RuTubePlayerView).bindState(item as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State)
            "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView).bindState(item as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State)
            "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.VkPlayerView" -> (holder.itemView as ru.melvilor.dmbonus.ui.videoplayer.VkPlayerView).bindState(item as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State)
            "ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State#ru.melvilor.dmbonus.ui.videoplayer.YouTubePlayerView" -> (holder.itemView as ru.melvilor.dmbonus.ui.videoplayer.YouTubePlayerView).bindState(item as ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem.State)
            "ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItem.State#default" -> (holder.itemView as ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItemView).bindState(item as ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItem.State)
            "ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItem.State#ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItemView" -> (holder.itemView as ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItemView).bindState(item as ru.melvilor.dmbonus.ui.zoo.onboarding.PetOnboardingItem.State)
        }
    }
}
