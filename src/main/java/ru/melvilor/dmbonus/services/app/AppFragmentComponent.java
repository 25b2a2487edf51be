/*
 * Declares one abstract injection method for each fragment, bottom sheet or dialog type, plus a
 * set of final bridge methods that pass a target unchanged to the matching abstract method. A
 * caller holding a concrete screen instance calls a bridge. Most bridges are overloads of inject
 * or injectFragment, and the compiler picks one from the target's static type; the rest have their
 * own names. A bridge makes a single call, with no checks, return value or state of its own.
 * Because the bridges are final, all behaviour lives in the subclass's implementations of the
 * abstract methods. Many abstract methods have no bridge in this class and must be called by name.
 */
package ru.melvilor.dmbonus.services.app;

/**
 * Base of the fragment component. Each fragment's injector interface (listed on InjectorBase) is
 * answered here by the injection method that FragmentInjectorImpl writes for that fragment.
 */
public abstract class AppFragmentComponent extends InjectorBase {
    /**
     * Each abstract method takes the already created screen instance and returns nothing, so any
     * effect lands on the target or on the implementing subclass. A subclass that leaves even one
     * of them unimplemented must itself stay abstract. This one is reached through the inject
     * overload for MainPageFragment.
     */
    public abstract void injectMainPageFragment(ru.melvilor.dmbonus.mainpage.main.MainPageFragment target);

    /**
     * No bridge in this class forwards here, so callers must invoke injectOrderPayBottomSheet by
     * name. The same holds for many others, for example injectMarketingFragment and
     * injectChildSaveBottomSheet.
     */
    public abstract void injectOrderPayBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayBottomSheet target);

    /**
     * Reached from the inject overload for ShopListFragment in shops.presentation.shoplist.
     * StoreListFragment in basemaps is a separate type with its own method,
     * injectStoreListFragment, and has no bridge.
     */
    public abstract void injectShopListFragment(ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListFragment target);

    /**
     * Reached through the inject overload for DolyamePaymentInfoFragment. The Mokka and Vanta
     * payment info screens also have their own methods and inject overloads, so the choice between
     * them is made by the argument's type at compile time, never at run time.
     */
    public abstract void injectDolyamePaymentInfoFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoFragment target);

    /**
     * Of the screens in cabinet.presentation.family, only FamilyFragment has a bridge (an
     * injectFragment overload). This sheet, WhatIsFamilyBottomSheet and InviteFreezeBottomSheet
     * must be called through their abstract methods directly.
     */
    public abstract void injectFamilyDeleteWarningBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.FamilyDeleteWarningBottomSheet target);

    /**
     * CabinetListFragment has no bridge; callers use this name directly.
     */
    public abstract void injectCabinetListFragment(ru.melvilor.dmbonus.cabinet.presentation.list.CabinetListFragment target);

    public abstract void injectBoxSelectionBottomSheet(ru.melvilor.dmbonus.product.presentation.boxselection.BoxSelectionBottomSheet target);

    /**
     * Reached through an injectFragment overload rather than inject. The forwarding is the same
     * single call; only the bridge name a caller must use differs.
     */
    public abstract void injectCourierAddressFragment(ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressFragment target);

    /**
     * The bonus.presentation screens (this one plus the about, add, information and operation
     * sheets) have no bridges here. By contrast, the cabinet bonus screens BonusAddInputFragment,
     * BonusAddCantFragment and BonusDeleteFragment each have an inject overload.
     */
    public abstract void injectBonusDisallowFragment(ru.melvilor.dmbonus.bonus.presentation.disallow.BonusDisallowFragment target);

    public abstract void injectMarketingFragment(ru.melvilor.dmbonus.mainpage.main.marketing.MarketingFragment target);

    public abstract void injectChildSaveBottomSheet(ru.melvilor.dmbonus.children.save.ChildSaveBottomSheet target);

    /**
     * Both receipts screens, this list and EnterEmailBottomSheet, lack bridges and are called by
     * name only.
     */
    public abstract void injectReceiptListFragment(ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListFragment target);

    /**
     * Reached through the inject overload for EGiftCardSaleFragment. The sale screen and the
     * success page under egiftcard.impl each keep their own abstract method.
     */
    public abstract void injectEGiftCardSaleFragment(ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.EGiftCardSaleFragment target);

    /**
     * Reached from an injectFragment overload. The demo catalog and demo bottom sheet use the
     * separately named bridges injectComposeFragment and injectDialog.
     * UiDemoAlternativeBottomSheet, ComposeDemoListFragment and ComposeDemoPageFragment have no
     * bridge at all.
     */
    public abstract void injectUiDemoFragment(ru.melvilor.dmbonus.uidemo.UiDemoFragment target);

    public abstract void injectCabinetFeedbackBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.feedback.CabinetFeedbackBottomSheet target);

    public abstract void injectBonusAboutBottomSheet(ru.melvilor.dmbonus.bonus.presentation.about.BonusAboutBottomSheet target);

    /**
     * The method name ends in SuccessFragment, but the parameter is EGiftCardSuccessPageFragment.
     * The inject overload for that type is the bridge that forwards here.
     */
    public abstract void injectEGiftCardSuccessFragment(ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EGiftCardSuccessPageFragment target);

    public abstract void injectPromoCoinsPrizeBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PromoCoinsPrizeBottomSheet target);

    /**
     * Takes the PersonalDataFragment from personaldataandsettings.presentation.main. A class with
     * the same simple name in the personaldata subpackage goes to injectPersonalDataFragment
     * instead. Only the fully qualified parameter types keep the two apart, because an import of
     * that simple name could serve just one of them.
     */
    public abstract void injectPersonalDataAndSettingsFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataFragment target);

    /**
     * The authorization bonus card screens (enter, select and bind) each have an abstract method
     * and no bridge.
     */
    public abstract void injectBonusCardEnterFragment(ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusCardEnterFragment target);

    public abstract void injectBonusAddBottomSheet(ru.melvilor.dmbonus.bonus.presentation.add.BonusAddBottomSheet target);

    public abstract void injectUnavailabilityFragment(ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityFragment target);

    /**
     * The name speaks of a compose demo, but the parameter is UiDemoCatalogFragment from
     * uidemo.compose. injectComposeFragment is the only bridge here that forwards to it.
     */
    public abstract void injectComposeDemoFragment(ru.melvilor.dmbonus.uidemo.compose.UiDemoCatalogFragment target);

    public abstract void injectBasketPromoCodeBottomSheet(ru.melvilor.dmbonus.basket.presentation.promocode.BasketPromoCodeBottomSheet target);

    public abstract void injectUserRatingBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingBottomSheet target);

    /**
     * BonusCardsFragment and BonusMainFragment share the cabinet.presentation.bonus.main package
     * but have separate methods. Neither is forwarded to by a bridge.
     */
    public abstract void injectBonusCardsFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusCardsFragment target);

    public abstract void injectFeedbackFragment(ru.melvilor.dmbonus.feedback.presentation.FeedbackFragment target);

    /**
     * CabinetBonusDeleteFragment shares its package with BonusDeleteFragment, yet only
     * BonusDeleteFragment has an inject overload; this type must be injected by name.
     */
    public abstract void injectCabinetBonusDeleteFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.CabinetBonusDeleteFragment target);

    /**
     * Reached from the inject overload for RequestPermissionFragment. GeoPermissionFragment, in a
     * subpackage of the same module, has no bridge.
     */
    public abstract void injectRequestPermissionFragment(ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionFragment target);

    public abstract void injectReviewCriteriaBottomSheet(ru.melvilor.dmbonus.reviews.presentation.criteria.ReviewCriteriaBottomSheet target);

    /**
     * QuestionFragment and QuestionBottomSheet share reviews.presentation.question and have
     * separate methods. No bridge forwards to either.
     */
    public abstract void injectQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.question.QuestionFragment target);

    /**
     * Neither the orders page nor the orders container fragment has a bridge; both are called
     * through their abstract methods.
     */
    public abstract void injectOrdersPageFragment(ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageFragment target);

    /**
     * Of the battle pass screens (raffle, history, email, prize), only the prize fragment has an
     * inject overload.
     */
    public abstract void injectBattlePassRaffleFragment(ru.melvilor.dmbonus.battlepass.presentation.raffle.BattlePassRaffleFragment target);

    /**
     * Reached through an inject overload. Among the journal screens, the chapter uses the
     * separately named injectChapterFragment and the article list uses inject. The stories,
     * filter, support, product, product menu, form and welcome screens have no bridge.
     */
    public abstract void injectServicesJournalArticleFragment(ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleFragment target);

    /**
     * GiftCardFragment has an inject overload. GiftCardPageFragment, GiftCardBottomSheet and
     * GiftCardSupportBottomSheet, from the same package, do not.
     */
    public abstract void injectGiftCardFragment(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardFragment target);

    /**
     * None of the promo coins screens (main, prizes, prize, promo code, ads and info) is forwarded
     * to by a bridge.
     */
    public abstract void injectPromoCoinsFragment(ru.melvilor.dmbonus.promocoins.presentation.main.PromoCoinsFragment target);

    /**
     * The view state and UI state fragments of the golden feature module have separate methods and
     * no bridges.
     */
    public abstract void injectGoldenFeatureViewStateFragment(ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureViewStateFragment target);

    public abstract void injectMediaChooserBottomSheet(ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserBottomSheet target);

    public abstract void injectPromoCoinsPrizesFragment(ru.melvilor.dmbonus.promocoins.presentation.prizes.PromoCoinsPrizesFragment target);

    public abstract void injectHighThresholdBottomSheet(ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdBottomSheet target);

    public abstract void injectProductNotificationBottomSheet(ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductNotificationBottomSheet target);

    /**
     * YoutubePageFragment sits under gallerypage.page.youtube and is not covered by either gallery
     * bridge.
     */
    public abstract void injectYoutubePageFragment(ru.melvilor.dmbonus.gallerypage.page.youtube.YoutubePageFragment target);

    public abstract void injectBonusInformationFragment(ru.melvilor.dmbonus.bonus.presentation.information.BonusInformationFragment target);

    public abstract void injectUnavailableAddressBottomSheet(ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressBottomSheet target);

    /**
     * UserBlockedFragment has an inject overload; UserBlockedMessageBottomSheet, from the same
     * screens module, does not.
     */
    public abstract void injectUserBlockedFragment(ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedFragment target);

    public abstract void injectStoreMapFragment(ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapFragment target);

    public abstract void injectGoldenFeatureUiStateFragment(ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureUiStateFragment target);

    /**
     * The debug menu's StoreWifiSettingsFragment and the storewifi module's StoreWifiFragment are
     * distinct types with distinct methods.
     */
    public abstract void injectStoreWifiSettingsFragment(ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.StoreWifiSettingsFragment target);

    /**
     * Takes PromoFragment from oldmain.promopage, not a class named PromoPageFragment. No bridge
     * forwards to it.
     */
    public abstract void injectPromoPageFragment(ru.melvilor.dmbonus.oldmain.promopage.PromoFragment target);

    /**
     * Reached from the inject overload for CategoryPageFragment. CategoryBottomSheet in the
     * category module has its own method and no bridge.
     */
    public abstract void injectCategoryPageFragment(ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageFragment target);

    /**
     * Reached through injectDetailsFragment. Of the zoo charity screens, only the details and list
     * fragments are bridged.
     */
    public abstract void injectZooCharityDetailsFragment(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsFragment target);

    public abstract void injectPromoCoinsPromoCodeBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromoCoinsPromoCodeBottomSheet target);

    public abstract void injectSelectBonusCardBottomSheet(ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardBottomSheet target);

    /**
     * Reached through the bridge named injectFilterCategory.
     */
    public abstract void injectFilterCategoryBottomSheet(ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryBottomSheet target);
    /**
     * Target of injectFilterOne, which forwards a FiltersOneFragment. OneFilterBottomSheet and
     * OneFilterOptionsBottomSheet, from the same package, have their own methods and no bridges.
     */
    public abstract void injectFiltersOneFragment(ru.melvilor.dmbonus.filters2.presentation.one.FiltersOneFragment target);

    public abstract void injectSortSelectionBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionBottomSheet target);

    public abstract void injectWhatIsFamilyBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyBottomSheet target);

    public abstract void injectFamilyFragment(ru.melvilor.dmbonus.cabinet.presentation.family.FamilyFragment target);

    public abstract void injectBirthdayBottomSheet(ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayBottomSheet target);

    public abstract void injectEnterEmailBottomSheet(ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailBottomSheet target);

    /**
     * Reached through injectChapterFragment, the only bridge with that name.
     */
    public abstract void injectServicesJournalChapterFragment(ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ServicesJournalChapterFragment target);

    public abstract void injectBattlePassHistoryBottomSheet(ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryBottomSheet target);

    /**
     * Reached through an injectFragment overload. DeleteAccountBottomSheet, under the settings
     * package, has no bridge.
     */
    public abstract void injectSettingsFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsFragment target);

    /**
     * The deep discount fragment and bottom sheet share catalog.presentation.deepdiscount. The
     * basket module's BasketDeepDiscountBottomSheet is a third, separate type; none of the three
     * is bridged.
     */
    public abstract void injectDeepDiscountFragment(ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountFragment target);

    public abstract void injectSplashScreenInfoFragment(ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoFragment target);

    /**
     * The parameter type is ArticleListFragment from servicesjournal's article.list package, which
     * is why the method name adds the ServicesJournal prefix. An inject overload forwards here.
     */
    public abstract void injectServicesJournalArticleListFragment(ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListFragment target);

    public abstract void injectMyAnswersFragment(ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersFragment target);

    /**
     * This order detail sheet has no bridge. The order detail screens that do have one are the
     * detail fragment, problems, cancellation reason, splash screen info and return conditions.
     */
    public abstract void injectCancelOrderAlertBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertBottomSheet target);

    public abstract void injectCancelInStorePlusDeliveryBottomSheet(ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelInStorePlusDeliveryBottomSheet target);

    public abstract void injectOneFilterBottomSheet(ru.melvilor.dmbonus.filters2.presentation.one.OneFilterBottomSheet target);

    public abstract void injectAboutCategoriesBottomSheet(ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesBottomSheet target);

    /**
     * Reached through the inject overload for CheckoutFragment.
     */
    public abstract void injectCheckoutFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutFragment target);

    /**
     * The user session screens (main, detail and exit) are called by name only.
     */
    public abstract void injectUserSessionsFragment(ru.melvilor.dmbonus.user.session.presentation.main.UserSessionsFragment target);

    /**
     * SizeSelectionBottomSheet and SizeSelectionCatalogBottomSheet share a package and have
     * separate methods. Neither has a bridge.
     */
    public abstract void injectSizeSelectionBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionBottomSheet target);

    public abstract void injectReviewMediaGalleryFragment(ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.ReviewMediaGalleryFragment target);

    /**
     * None of the pet profile screens (home, health conditions, breed, type and editor) has a
     * bridge here.
     */
    public abstract void injectPetProfileHomeBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetProfileHomeBottomSheet target);

    public abstract void injectNewChatFragment(ru.melvilor.dmbonus.newchat.presentation.NewChatFragment target);

    public abstract void injectUiDemoBottomSheet(ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheet target);

    public abstract void injectQuestionBottomSheet(ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheet target);

    /**
     * The cabinet reviews fragment, list and page are called by name only.
     */
    public abstract void injectCabinetReviewsFragment(ru.melvilor.dmbonus.cabinet.presentation.reviews.CabinetReviewsFragment target);

    /**
     * The phone, call and code authorization screens are not bridged.
     */
    public abstract void injectPhoneAuthFragment(ru.melvilor.dmbonus.authorization.presentation.phone.PhoneAuthFragment target);

    public abstract void injectHealthConditionsBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsBottomSheet target);

    public abstract void injectUserFeedbackBottomSheet(ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackBottomSheet target);

    /**
     * Reached through an injectFragment overload. This is one of the checkout screens that use
     * injectFragment rather than inject.
     */
    public abstract void injectCourierDeliveryIntervalBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet target);

    public abstract void injectDonationInfoBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.DonationInfoBottomSheet target);

    /**
     * Separate from injectDeepDiscountFragment despite the shared package, because the parameter
     * types differ.
     */
    public abstract void injectDeepDiscountBottomSheet(ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountBottomSheet target);

    public abstract void injectLastAvailableBottomSheet(ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableBottomSheet target);

    public abstract void injectComposeDemoListFragment(ru.melvilor.dmbonus.uidemo.compose.ComposeDemoListFragment target);

    public abstract void injectServicesJournalFilterBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterBottomSheet target);

    public abstract void injectComposeDemoPageFragment(ru.melvilor.dmbonus.uidemo.compose.ComposeDemoPageFragment target);

    /**
     * Target of the inject overload for BonusDeleteFragment.
     */
    public abstract void injectBonusDeleteFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeleteFragment target);

    public abstract void injectMapContainerFragment(ru.melvilor.dmbonus.basemaps.container.MapContainerFragment target);

    /**
     * Reached through the inject overload for NotificationsFragment.
     */
    public abstract void injectNotificationsFragment(ru.melvilor.dmbonus.notifications.presentation.main.NotificationsFragment target);

    public abstract void injectZooCharitySuccessBottomSheet(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.ZooCharitySuccessBottomSheet target);

    public abstract void injectOrderProblemsFragment(ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment target);

    /**
     * Reached through injectPromotionsFragment, whose name differs from this one.
     */
    public abstract void injectPromotionsPageFragment(ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment target);

    public abstract void injectUserSessionDetailFragment(ru.melvilor.dmbonus.user.session.presentation.detail.UserSessionDetailFragment target);

    public abstract void injectProductPageFragment(ru.melvilor.dmbonus.product.presentation.productpage.ProductPageFragment target);

    public abstract void injectMyQuestionsContainerFragment(ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsContainerFragment target);

    /**
     * BaseAuthDialog has no bridge; it is injected by calling this method.
     */
    public abstract void injectBaseAuthDialog(ru.melvilor.dmbonus.authorization.presentation.base.dialog.BaseAuthDialog target);

    public abstract void injectUserFeedbackContainerFragment(ru.melvilor.dmbonus.user.feedback.presentation.container.UserFeedbackContainerFragment target);

    /**
     * PosListFragment is forwarded from an injectFragment overload. PosAttrsFilterBottomSheet,
     * from the product module, is not.
     */
    public abstract void injectPosListFragment(ru.melvilor.dmbonus.product.presentation.poslist.PosListFragment target);

    public abstract void injectStoreInfoFragment(ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoFragment target);

    /**
     * Target of the last bridge in the class, an injectFragment overload.
     */
    public abstract void injectVaccinationEditorFragment(ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment target);

    public abstract void injectVantaPaymentInfoFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoFragment target);

    public abstract void injectStoreListFragment(ru.melvilor.dmbonus.basemaps.store.storeList.StoreListFragment target);

    public abstract void injectServicesJournalStoriesFragment(ru.melvilor.dmbonus.servicesjournal.stories.ServicesJournalStoriesFragment target);

    /**
     * Forwarded from the first bridge, the inject overload for ActFragment.
     */
    public abstract void injectActFragment(ru.melvilor.dmbonus.acts.presentation.act.ActFragment target);

    public abstract void injectServicesJournalSupportBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.support.ServicesJournalSupportBottomSheet target);

    public abstract void injectInStorePlusOnboardingBottomSheet(ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.InStorePlusOnboardingBottomSheet target);

    public abstract void injectReceivingMethodsFragment(ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsFragment target);

    public abstract void injectUiDemoAlternativeBottomSheet(ru.melvilor.dmbonus.uidemo.dialog.UiDemoAlternativeBottomSheet target);

    public abstract void injectSocialEntryPointFragment(ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialEntryPointFragment target);

    public abstract void injectSizeSelectionCatalogBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionCatalogBottomSheet target);

    public abstract void injectSessionExitBottomSheet(ru.melvilor.dmbonus.user.session.presentation.exit.SessionExitBottomSheet target);

    /**
     * Reached through injectDebugMenu.
     */
    public abstract void injectDebugMenuFragment(ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuFragment target);

    public abstract void injectBattlePassEmailBottomSheet(ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailBottomSheet target);

    public abstract void injectAuthorizationErrorFragment(ru.melvilor.dmbonus.authorization.presentation.error.AuthorizationErrorFragment target);

    public abstract void injectOneFilterOptionsBottomSheet(ru.melvilor.dmbonus.filters2.presentation.one.OneFilterOptionsBottomSheet target);

    public abstract void injectMokkaPaymentInfoFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoFragment target);

    public abstract void injectBankSelectionPaymentFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentFragment target);

    public abstract void injectBattlePassPrizeFragment(ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeFragment target);

    public abstract void injectPosAttrsFilterBottomSheet(ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterBottomSheet target);

    public abstract void injectUserBlockedMessageBottomSheet(ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.UserBlockedMessageBottomSheet target);

    /**
     * StoriesFragment from the stories module uses inject. MainPageStoriesFragment has its own
     * bridge, injectStories, so the two never compete in overload resolution.
     */
    public abstract void injectStoriesFragment(ru.melvilor.dmbonus.stories.presentation.StoriesFragment target);

    public abstract void injectBasketBottomSheet(ru.melvilor.dmbonus.basket.presentation.BasketBottomSheet target);

    public abstract void injectCabinetReviewsListFragment(ru.melvilor.dmbonus.cabinet.presentation.reviews.CabinetReviewsListFragment target);

    public abstract void injectAllQuestionSortBottomSheet(ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.AllQuestionSortBottomSheet target);

    /**
     * Takes the PersonalDataFragment from the personaldata subpackage. Its twin in the main
     * subpackage goes to injectPersonalDataAndSettingsFragment.
     */
    public abstract void injectPersonalDataFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment target);

    public abstract void injectMainPageStoriesFragment(ru.melvilor.dmbonus.mainpage.main.stories.MainPageStoriesFragment target);

    public abstract void injectWriteReviewFragment(ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewFragment target);

    public abstract void injectProductSearchFragment(ru.melvilor.dmbonus.productsearch.presentation.ProductSearchFragment target);

    public abstract void injectCallAuthFragment(ru.melvilor.dmbonus.authorization.presentation.call.CallAuthFragment target);

    public abstract void injectAllReviewsFragment(ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment target);

    public abstract void injectBankCardFragment(ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardFragment target);

    /**
     * Only ChatFragment in the chat package is bridged. NewChatFragment and ChatOnboardingFragment
     * have methods but no bridges.
     */
    public abstract void injectChatFragment(ru.melvilor.dmbonus.chat.ChatFragment target);

    public abstract void injectGeoPermissionFragment(ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionFragment target);

    /**
     * The name ends in BottomSheet, but the parameter is BonusAddInputFragment from
     * cabinet.presentation.bonus.add. The inject overload for that type forwards here.
     */
    public abstract void injectCabinetBonusAddBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusAddInputFragment target);

    public abstract void injectAppInfoFragment(ru.melvilor.dmbonus.appinfo.presentation.AppInfoFragment target);

    public abstract void injectServicesJournalFormBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesJournalFormBottomSheet target);

    public abstract void injectPetBreedBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedBottomSheet target);

    /**
     * The pet list fragment and its terms sheet are called by name only.
     */
    public abstract void injectPetListFragment(ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListFragment target);

    public abstract void injectReasonOrderCancellationFragment(ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationFragment target);

    public abstract void injectCategoryBottomSheet(ru.melvilor.dmbonus.category.presentation.CategoryBottomSheet target);

    /**
     * AllowedCategoriesFragment has an inject overload. AboutCategoriesBottomSheet and
     * SelectedCategoriesBottomSheet, from the same module, do not.
     */
    public abstract void injectAllowedCategoriesFragment(ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesFragment target);

    public abstract void injectOrderConfirmingCancellationBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.OrderConfirmingCancellationBottomSheet target);

    public abstract void injectPickupIntervalsBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsBottomSheet target);

    public abstract void injectPromoEndFragment(ru.melvilor.dmbonus.catalog.presentation.promoend.PromoEndFragment target);

    public abstract void injectFavoritePosesFragment(ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesFragment target);

    public abstract void injectInviteFreezeBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeBottomSheet target);

    /**
     * The parameter is SearchGoodsListFragment from goodslist.search. The inject overload for that
     * type forwards here, next to the one for GoodsListFragment.
     */
    public abstract void injectGoodsSearchFragment(ru.melvilor.dmbonus.goodslist.search.SearchGoodsListFragment target);

    public abstract void injectActsListFragment(ru.melvilor.dmbonus.acts.presentation.actslist.ActsListFragment target);

    /**
     * Of the children screens (save, list, second birthday, bottom sheet, conditions, edit and
     * terms), only the conditions sheet is forwarded to by a bridge, the one named
     * onConditionSelected.
     */
    public abstract void injectChildrenListFragment(ru.melvilor.dmbonus.children.list.ChildrenListFragment target);

    public abstract void injectServicesJournalProductFragment(ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesJournalProductFragment target);

    public abstract void injectSortReviewsBottomSheet(ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsBottomSheet target);

    public abstract void injectQualityAssuranceBottomSheet(ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceBottomSheet target);

    public abstract void injectBonusOperationBottomSheet(ru.melvilor.dmbonus.bonus.presentation.operation.BonusOperationBottomSheet target);

    public abstract void injectZooOnboardingBottomSheet(ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingBottomSheet target);

    public abstract void injectUpgradeDeliveryBottomSheet(ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryBottomSheet target);

    public abstract void injectCabinetMainFragment(ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainFragment target);

    public abstract void injectCartErrorFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment target);

    public abstract void injectCountSelectionBottomSheet(ru.melvilor.dmbonus.countselection.presentation.CountSelectionBottomSheet target);

    /**
     * ScannerFragment in scanner.presentation is distinct from BarcodeScannerFragment in its
     * holder subpackage. Only the latter is bridged, through injectHolder.
     */
    public abstract void injectScannerFragment(ru.melvilor.dmbonus.scanner.presentation.ScannerFragment target);

    public abstract void injectChatOnboardingFragment(ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingFragment target);

    /**
     * The filters and compose filters fragments have no bridges.
     */
    public abstract void injectFiltersFragment(ru.melvilor.dmbonus.filters2.presentation.FiltersFragment target);

    public abstract void injectEditAddressFragment(ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressFragment target);

    public abstract void injectSuccessfullySentQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentQuestionFragment target);

    public abstract void injectWriteQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteQuestionFragment target);

    public abstract void injectServiceFeeBottomSheet(ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeBottomSheet target);

    public abstract void injectCabinetBonusOperationBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.CabinetBonusOperationBottomSheet target);

    public abstract void injectAllReviewsBottomSheet(ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheet target);

    public abstract void injectPromoCoinsAdsBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromoCoinsAdsBottomSheet target);

    public abstract void injectServicesJournalProductMenuBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesJournalProductMenuBottomSheet target);

    public abstract void injectCashUnavailableBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CashUnavailableBottomSheet target);

    public abstract void injectPromoCodeDetailBottomSheet(ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PromoCodeDetailBottomSheet target);

    /**
     * Reached through injectReportScreen.
     */
    public abstract void injectReviewReportFragment(ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportFragment target);

    public abstract void injectDeliverySelectionBottomSheet(ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionBottomSheet target);

    public abstract void injectReviewMediaFragment(ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewMediaFragment target);

    public abstract void injectChildBirthdaySecondFragment(ru.melvilor.dmbonus.children.birthdaysecond.ChildBirthdaySecondFragment target);

    /**
     * Not bridged; see BonusCardsFragment in the same package.
     */
    public abstract void injectBonusMainFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainFragment target);

    public abstract void injectCabinetBonusAboutBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.bonus.about.CabinetBonusAboutBottomSheet target);

    public abstract void injectPetListTermsBottomSheet(ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetListTermsBottomSheet target);

    public abstract void injectPetTypeBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeBottomSheet target);

    public abstract void injectDeliveryFilterBottomSheet(ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterBottomSheet target);

    public abstract void injectAuthCodeFragment(ru.melvilor.dmbonus.authorization.presentation.code.AuthCodeFragment target);

    public abstract void injectEChecksConfirmationFragment(ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.EChecksConfirmationFragment target);

    /**
     * Reached through injectOrderDetail, a bridge with a name of its own.
     */
    public abstract void injectOrderDetailFragment(ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment target);

    public abstract void injectOrdersContainerFragment(ru.melvilor.dmbonus.orderslist.presentation.container.OrdersContainerFragment target);

    public abstract void injectPromoCodesFragment(ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesFragment target);

    public abstract void injectBrowserPageBottomSheet(ru.melvilor.dmbonus.browserpage.BrowserPageBottomSheet target);

    public abstract void injectPickupInOneDayProlongationBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.PickupInOneDayProlongationBottomSheet target);

    public abstract void injectDeleteAccountBottomSheet(ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountBottomSheet target);

    public abstract void injectOrderReturnConditionsBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsBottomSheet target);

    /**
     * Not bridged, unlike GiftCardFragment from the same package.
     */
    public abstract void injectGiftCardPageFragment(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardPageFragment target);

    public abstract void injectPromoCodeBottomSheet(ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeBottomSheet target);

    public abstract void injectUniversalInfoBottomSheet(ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoBottomSheet target);

    public abstract void injectCancelConfirmationFragment(ru.melvilor.dmbonus.cancelconfirmation.CancelConfirmationFragment target);

    /**
     * Forwarded from the bridge named injectContainerFragment, even though that bridge takes a
     * GalleryPageFragment.
     */
    public abstract void injectGalleryPageFragment(ru.melvilor.dmbonus.gallerypage.container.GalleryPageFragment target);

    public abstract void injectVendorBottomSheet(ru.melvilor.dmbonus.product.presentation.vendor.VendorBottomSheet target);

    /**
     * GalleryContainerFragment has no bridge. The bridge named injectContainerFragment accepts
     * GalleryPageFragment, not this type.
     */
    public abstract void injectGalleryContainerFragment(ru.melvilor.dmbonus.gallerypage.container.GalleryContainerFragment target);

    public abstract void injectFavoriteShopsFragment(ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsFragment target);

    public abstract void injectCabinetSettingsFragment(ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsFragment target);

    public abstract void injectPageConstructorFragment(ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorFragment target);

    public abstract void injectPromoCoinsInfoBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromoCoinsInfoBottomSheet target);

    public abstract void injectPetBirthdayFragment(ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayFragment target);

    public abstract void injectGiftCardBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBottomSheet target);

    public abstract void injectGiftCardSupportBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardSupportBottomSheet target);

    public abstract void injectAddFavoriteDeliverySelectionBottomSheet(ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionBottomSheet target);

    public abstract void injectChooseRecipientFragment(ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientFragment target);

    /**
     * The name speaks of a scanner holder, but the parameter is BarcodeScannerFragment from
     * scanner.presentation.holder. It is reached through injectHolder.
     */
    public abstract void injectScannerHolderFragment(ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerFragment target);

    public abstract void injectWebAuthActionSelectionBottomSheet(ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionBottomSheet target);

    public abstract void injectBonusAddCantFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantFragment target);

    public abstract void injectCumulativeDiscountAboutBottomSheet(ru.melvilor.dmbonus.cumulativediscount.presentation.about.CumulativeDiscountAboutBottomSheet target);

    /**
     * SelectRegionBottomSheet has no bridge; SelectLocationFragment, from the same module, does.
     */
    public abstract void injectSelectRegionBottomSheet(ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionBottomSheet target);

    public abstract void injectAllQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionFragment target);

    public abstract void injectPetCreatorFragment(ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment target);

    public abstract void injectCustomizationBottomSheet(ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationBottomSheet target);

    public abstract void injectGoodsListFragment(ru.melvilor.dmbonus.goodslist.list.GoodsListFragment target);

    public abstract void injectBasketDeepDiscountBottomSheet(ru.melvilor.dmbonus.basket.presentation.deepdiscount.BasketDeepDiscountBottomSheet target);

    public abstract void injectOmniInstructionBottomSheet(ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionBottomSheet target);

    /**
     * CumulativeDiscountFragment has an inject overload; CumulativeDiscountAboutBottomSheet does
     * not.
     */
    public abstract void injectCumulativeDiscountFragment(ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountFragment target);

    public abstract void injectAdvertisementInformationBottomSheet(ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInformationBottomSheet target);

    public abstract void injectAuthTermsBottomSheet(ru.melvilor.dmbonus.authorization.presentation.terms.AuthTermsBottomSheet target);

    public abstract void injectReviewBottomSheet(ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheet target);

    public abstract void injectEntryPointCodeBottomSheet(ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.EntryPointCodeBottomSheet target);

    public abstract void injectComposeFiltersFragment(ru.melvilor.dmbonus.filters2.presentation.compose.ComposeFiltersFragment target);

    public abstract void injectChildrenBottomSheet(ru.melvilor.dmbonus.children.ChildrenBottomSheet target);

    /**
     * The inject overload forwards the dialog here. DeliveryFilterBottomSheet, from the same
     * package, goes only through its own unbridged method.
     */
    public abstract void injectDeliveryFilterDialog(ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterDialog target);

    public abstract void injectRaffleInformationBottomSheet(ru.melvilor.dmbonus.raffle.presentation.information.RaffleInformationBottomSheet target);

    /**
     * CartFragment is bridged by inject. CartDeleteProductsBottomSheet, from a separate module, is
     * not.
     */
    public abstract void injectCartFragment(ru.melvilor.dmbonus.cart.CartFragment target);

    public abstract void injectGoodsListDialogBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogBottomSheet target);

    public abstract void injectBonusCardSelectFragment(ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusCardSelectFragment target);

    public abstract void injectZooCharityFilterBottomSheet(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.ZooCharityFilterBottomSheet target);

    public abstract void injectRootCatalogFragment(ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogFragment target);

    public abstract void injectSelectedCategoriesBottomSheet(ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesBottomSheet target);

    /**
     * Reached through injectSuccessfullySentReview.
     */
    public abstract void injectSuccessfullySentReviewFragment(ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewFragment target);

    public abstract void injectBonusCardBindFragment(ru.melvilor.dmbonus.authorization.presentation.bonus.bind.BonusCardBindFragment target);

    public abstract void injectNavGraphHostFragment(ru.melvilor.dmbonus.navigation.common.utils.NavGraphHostFragment target);

    public abstract void injectAuthDeleteFragment(ru.melvilor.dmbonus.authorization.presentation.delete.AuthDeleteFragment target);

    public abstract void injectNewStoreConfirmationBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationBottomSheet target);

    /**
     * Reached through injectRareReturns.
     */
    public abstract void injectRareReturnsBottomSheet(ru.melvilor.dmbonus.product.presentation.rarereturns.RareReturnsBottomSheet target);

    /**
     * Reached through injectListFragment. The filter and success sheets of the same zoo charity
     * module have no bridges.
     */
    public abstract void injectZooCharityListFragment(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListFragment target);

    public abstract void injectChooseNewPaymentBindingBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingBottomSheet target);

    /**
     * The parameter is ConditionsBottomSheetFragment from children.conditions. Its only bridge
     * here is the method named onConditionSelected.
     */
    public abstract void injectChildrenConditionsBottomSheet(ru.melvilor.dmbonus.children.conditions.ConditionsBottomSheetFragment target);

    public abstract void injectCabinetReviewsPageFragment(ru.melvilor.dmbonus.cabinet.presentation.reviews.CabinetReviewsPageFragment target);

    public abstract void injectServicesJournalWelcomeFragment(ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.ServicesJournalWelcomeFragment target);

    public abstract void injectCartDeleteProductsBottomSheet(ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsBottomSheet target);

    public abstract void injectStoreWifiFragment(ru.melvilor.dmbonus.storewifi.presentation.StoreWifiFragment target);

    public abstract void injectWebViewPayFragment(ru.melvilor.dmbonus.webviewpay.WebViewPayFragment target);

    public abstract void injectWebViewFragment(ru.melvilor.dmbonus.webview.presentation.WebViewFragment target);

    public abstract void injectChildEditFragment(ru.melvilor.dmbonus.children.edit.ChildEditFragment target);

    public abstract void injectPetProfileEditorFragment(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetProfileEditorFragment target);

    public abstract void injectFullScreenErrorFragment(ru.melvilor.dmbonus.fullscreenerror.presentation.FullScreenErrorFragment target);

    public abstract void injectSelectLocationFragment(ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment target);

    public abstract void injectChildrenTermsBottomSheet(ru.melvilor.dmbonus.children.terms.ChildrenTermsBottomSheet target);

    /**
     * CatalogGoodListFragment has no bridge, unlike CategoryPageFragment and RootCatalogFragment.
     */
    public abstract void injectCatalogGoodListFragment(ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodListFragment target);

    /**
     * Neither the e-checks email fragment nor the e-checks confirmation fragment has a bridge.
     */
    public abstract void injectEChecksEmailFragment(ru.melvilor.dmbonus.echecks.presentation.email.EChecksEmailFragment target);

    /**
     * Bridges start here. Each is final, so a subclass can change injection only through the
     * abstract method it forwards to. Each makes exactly one call with the target unchanged: no
     * null check and no return value. The inject overloads are chosen by the compiler from the
     * argument's static type. A reference typed as a common supertype matches none of them, and a
     * bare null argument is ambiguous and fails to compile.
     */
    public final void inject(ru.melvilor.dmbonus.acts.presentation.act.ActFragment target) {
        injectActFragment(target);
    }

    /**
     * The acts list and the act screen share a module but forward to different abstract methods.
     * Adding a screen means adding an abstract method and, if a named entry is wanted, a bridge as
     * well.
     */
    public final void inject(ru.melvilor.dmbonus.acts.presentation.actslist.ActsListFragment target) {
        injectActsListFragment(target);
    }

    /**
     * The only battle pass screen with a bridge.
     */
    public final void inject(ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeFragment target) {
        injectBattlePassPrizeFragment(target);
    }

    /**
     * Gives BankCardFragment an inject entry. The work belongs to whatever implements
     * injectBankCardFragment.
     */
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardFragment target) {
        injectBankCardFragment(target);
    }

    /**
     * The parameter and callee types match, BonusAddInputFragment on both sides, so this compiles
     * whatever the names suggest.
     */
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusAddInputFragment target) {
        injectCabinetBonusAddBottomSheet(target);
    }

    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantFragment target) {
        injectBonusAddCantFragment(target);
    }

    /**
     * Accepts only BonusDeleteFragment. Passing a CabinetBonusDeleteFragment would not compile,
     * because no overload here takes that type.
     */
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeleteFragment target) {
        injectBonusDeleteFragment(target);
    }

    /**
     * Named injectBindingFragment, so it does not join overload resolution with the inject family;
     * callers must use this exact name.
     */
    public final void injectBindingFragment(ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingBottomSheet target) {
        injectChooseNewPaymentBindingBottomSheet(target);
    }

    /**
     * Starts the injectFragment overloads, a second family resolved by static type independently
     * of inject. A type that needed both names would need two bridges.
     */
    public final void injectFragment(ru.melvilor.dmbonus.cabinet.presentation.family.FamilyFragment target) {
        injectFamilyFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardFragment target) {
        injectGiftCardFragment(target);
    }

    /**
     * Forwards CabinetMainFragment to its abstract method.
     */
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainFragment target) {
        injectCabinetMainFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsFragment target) {
        injectCabinetSettingsFragment(target);
    }

    /**
     * Forwards CancelConfirmationFragment from the cancelconfirmation package.
     */
    public final void inject(ru.melvilor.dmbonus.cancelconfirmation.CancelConfirmationFragment target) {
        injectCancelConfirmationFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.cart.CartFragment target) {
        injectCartFragment(target);
    }

    /**
     * Gives ChooseRecipientFragment from cartchooserecipient an injectFragment entry.
     */
    public final void injectFragment(ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientFragment target) {
        injectChooseRecipientFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageFragment target) {
        injectCategoryPageFragment(target);
    }

    /**
     * Takes the delivery filter dialog only. The bottom sheet of the same name stem is not
     * accepted here.
     */
    public final void inject(ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterDialog target) {
        injectDeliveryFilterDialog(target);
    }

    public final void inject(ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogFragment target) {
        injectRootCatalogFragment(target);
    }

    /**
     * Accepts the chat package's ChatFragment only. NewChatFragment does not match any overload.
     */
    public final void inject(ru.melvilor.dmbonus.chat.ChatFragment target) {
        injectChatFragment(target);
    }

    /**
     * The main checkout screen; its related payment and store confirmation screens follow as
     * inject overloads.
     */
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutFragment target) {
        injectCheckoutFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentFragment target) {
        injectBankSelectionPaymentFragment(target);
    }

    /**
     * CartErrorFragment uses injectFragment, not inject, so a caller that tries inject with it
     * fails at compile time.
     */
    public final void injectFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment target) {
        injectCartErrorFragment(target);
    }

    /**
     * Like CartErrorFragment, this checkout sheet is reachable only through the injectFragment
     * name.
     */
    public final void injectFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet target) {
        injectCourierDeliveryIntervalBottomSheet(target);
    }

    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoFragment target) {
        injectDolyamePaymentInfoFragment(target);
    }

    /**
     * Forwards MokkaPaymentInfoFragment; the Dolyame and Vanta overloads sit beside it.
     */
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoFragment target) {
        injectMokkaPaymentInfoFragment(target);
    }

    /**
     * NewStoreConfirmationBottomSheet is one of the few bottom sheets with an inject overload.
     */
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationBottomSheet target) {
        injectNewStoreConfirmationBottomSheet(target);
    }

    /**
     * Accepts the checkout goods list dialog sheet only.
     */
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogBottomSheet target) {
        injectGoodsListDialogBottomSheet(target);
    }

    /**
     * The last checkout payment info overload; it forwards to injectVantaPaymentInfoFragment.
     */
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoFragment target) {
        injectVantaPaymentInfoFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountFragment target) {
        injectCumulativeDiscountFragment(target);
    }

    /**
     * Named injectDebugMenu, so it sits outside both the inject and injectFragment families.
     */
    public final void injectDebugMenu(ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuFragment target) {
        injectDebugMenuFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.EGiftCardSaleFragment target) {
        injectEGiftCardSaleFragment(target);
    }

    /**
     * Bridges the success page type to the method named injectEGiftCardSuccessFragment.
     */
    public final void inject(ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EGiftCardSuccessPageFragment target) {
        injectEGiftCardSuccessFragment(target);
    }

    /**
     * Only the allowed categories fragment from the favorite categories module is bridged.
     */
    public final void inject(ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesFragment target) {
        injectAllowedCategoriesFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.feedback.presentation.FeedbackFragment target) {
        injectFeedbackFragment(target);
    }

    /**
     * A single-type bridge with its own name.
     */
    public final void injectFilterCategory(ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryBottomSheet target) {
        injectFilterCategoryBottomSheet(target);
    }

    /**
     * Forwards a FiltersOneFragment to injectFiltersOneFragment.
     */
    public final void injectFilterOne(ru.melvilor.dmbonus.filters2.presentation.one.FiltersOneFragment target) {
        injectFiltersOneFragment(target);
    }

    public final void injectFilterOneScreen(ru.melvilor.dmbonus.filters2.presentation.one.FiltersOneSettings target) {
        injectFiltersOneFragment(target);
    }

    /**
     * Named injectContainerFragment, but it accepts GalleryPageFragment and forwards to
     * injectGalleryPageFragment. The bridge name alone does not tell which gallery type it takes.
     */
    public final void injectContainerFragment(ru.melvilor.dmbonus.gallerypage.container.GalleryPageFragment target) {
        injectGalleryPageFragment(target);
    }

    /**
     * This overload and the one below split the goods list module by type: GoodsListFragment here,
     * SearchGoodsListFragment next.
     */
    public final void inject(ru.melvilor.dmbonus.goodslist.list.GoodsListFragment target) {
        injectGoodsListFragment(target);
    }

    /**
     * Forwards the search list to injectGoodsSearchFragment.
     */
    public final void inject(ru.melvilor.dmbonus.goodslist.search.SearchGoodsListFragment target) {
        injectGoodsSearchFragment(target);
    }

    /**
     * Forwards the main page fragment. Its promotions and stories children use the separately
     * named bridges below.
     */
    public final void inject(ru.melvilor.dmbonus.mainpage.main.MainPageFragment target) {
        injectMainPageFragment(target);
    }

    /**
     * Named injectPromotionsFragment; the callee is named injectPromotionsPageFragment.
     */
    public final void injectPromotionsFragment(ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment target) {
        injectPromotionsPageFragment(target);
    }

    /**
     * Named injectStories, which keeps MainPageStoriesFragment apart from the stories module's
     * inject overload.
     */
    public final void injectStories(ru.melvilor.dmbonus.mainpage.main.stories.MainPageStoriesFragment target) {
        injectMainPageStoriesFragment(target);
    }

    /**
     * Forwards NavGraphHostFragment from the navigation utils package.
     */
    public final void injectFragment(ru.melvilor.dmbonus.navigation.common.utils.NavGraphHostFragment target) {
        injectNavGraphHostFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.notifications.presentation.main.NotificationsFragment target) {
        injectNotificationsFragment(target);
    }

    /**
     * Named injectOrderDetail, not inject, unlike the other order detail overloads around it.
     */
    public final void injectOrderDetail(ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment target) {
        injectOrderDetailFragment(target);
    }

    /**
     * Forwards OrderReturnConditionsBottomSheet.
     */
    public final void inject(ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsBottomSheet target) {
        injectOrderReturnConditionsBottomSheet(target);
    }

    /**
     * Only forwards the sheet to injectChildrenConditionsBottomSheet. It reads no condition and
     * records no selection.
     */
    public final void onConditionSelected(ru.melvilor.dmbonus.children.conditions.ConditionsBottomSheetFragment sheet) {
        injectChildrenConditionsBottomSheet(sheet);
    }

    /**
     * OrderProblemsFragment is bridged; cancel order alert and similar order detail sheets are
     * not.
     */
    public final void inject(ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment target) {
        injectOrderProblemsFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationFragment target) {
        injectReasonOrderCancellationFragment(target);
    }

    /**
     * Forwards SplashScreenInfoFragment from the order detail module.
     */
    public final void inject(ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoFragment target) {
        injectSplashScreenInfoFragment(target);
    }

    /**
     * Forwards PageConstructorFragment.
     */
    public final void inject(ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorFragment target) {
        injectPageConstructorFragment(target);
    }

    /**
     * Accepts the main subpackage's PersonalDataFragment. The fully qualified type is what
     * separates this overload from the next one.
     */
    public final void inject(ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataFragment target) {
        injectPersonalDataAndSettingsFragment(target);
    }

    /**
     * Same simple name as the overload above, but from the personaldata subpackage and with a
     * different callee. A caller's import decides which of the two it reaches.
     */
    public final void inject(ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment target) {
        injectPersonalDataFragment(target);
    }

    /**
     * SettingsFragment is injected through injectFragment, not inject.
     */
    public final void injectFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsFragment target) {
        injectSettingsFragment(target);
    }

    /**
     * StoreInfoFragment from the shops module, injected through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoFragment target) {
        injectStoreInfoFragment(target);
    }

    /**
     * CourierAddressFragment from the product module, through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressFragment target) {
        injectCourierAddressFragment(target);
    }

    public final void injectFragment(ru.melvilor.dmbonus.product.presentation.poslist.PosListFragment target) {
        injectPosListFragment(target);
    }

    /**
     * The product page has an inject overload, while its PosList and CourierAddress screens use
     * injectFragment.
     */
    public final void inject(ru.melvilor.dmbonus.product.presentation.productpage.ProductPageFragment target) {
        injectProductPageFragment(target);
    }

    /**
     * Named injectRareReturns, a single-type bridge.
     */
    public final void injectRareReturns(ru.melvilor.dmbonus.product.presentation.rarereturns.RareReturnsBottomSheet target) {
        injectRareReturnsBottomSheet(target);
    }

    /**
     * ProductSearchFragment through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.productsearch.presentation.ProductSearchFragment target) {
        injectProductSearchFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionFragment target) {
        injectRequestPermissionFragment(target);
    }

    /**
     * One of the few address screens with an inject overload; DeliverySelectionBottomSheet from
     * requiredaddress has none.
     */
    public final void inject(ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressBottomSheet target) {
        injectUnavailableAddressBottomSheet(target);
    }

    /**
     * ReceivingMethodsFragment through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsFragment target) {
        injectReceivingMethodsFragment(target);
    }

    /**
     * The all reviews bottom sheet and fragment share a package. Each has its own inject overload,
     * so the argument's type alone routes it.
     */
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheet target) {
        injectAllReviewsBottomSheet(target);
    }

    public final void inject(ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment target) {
        injectAllReviewsFragment(target);
    }

    /**
     * PetBirthdayFragment, placed among the review bridges, still resolves only by its own type.
     */
    public final void injectFragment(ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayFragment target) {
        injectPetBirthdayFragment(target);
    }

    /**
     * Forwards the my questions container fragment; MyAnswersFragment follows with its own
     * overload.
     */
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsContainerFragment target) {
        injectMyQuestionsContainerFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersFragment target) {
        injectMyAnswersFragment(target);
    }

    /**
     * Named injectReportScreen.
     */
    public final void injectReportScreen(ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportFragment target) {
        injectReviewReportFragment(target);
    }

    /**
     * Named injectSuccessfullySentReview; the package name is used as it stands.
     */
    public final void injectSuccessfullySentReview(ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewFragment target) {
        injectSuccessfullySentReviewFragment(target);
    }

    /**
     * Named injectSortReviews, for SortReviewsBottomSheet only.
     */
    public final void injectSortReviews(ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsBottomSheet target) {
        injectSortReviewsBottomSheet(target);
    }

    /**
     * Named injectSuccessfullySentQuestion.
     */
    public final void injectSuccessfullySentQuestion(ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentQuestionFragment target) {
        injectSuccessfullySentQuestionFragment(target);
    }

    /**
     * WriteQuestionFragment through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteQuestionFragment target) {
        injectWriteQuestionFragment(target);
    }

    /**
     * WriteReviewFragment from the writereview3 package, through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewFragment target) {
        injectWriteReviewFragment(target);
    }

    /**
     * Named injectHolder; forwards BarcodeScannerFragment to injectScannerHolderFragment.
     */
    public final void injectHolder(ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerFragment target) {
        injectScannerHolderFragment(target);
    }

    /**
     * Forwards SelectLocationFragment.
     */
    public final void inject(ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment target) {
        injectSelectLocationFragment(target);
    }

    /**
     * The journal article fragment; the article list fragment is bridged separately below.
     */
    public final void inject(ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleFragment target) {
        injectServicesJournalArticleFragment(target);
    }

    /**
     * Named injectChapterFragment.
     */
    public final void injectChapterFragment(ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ServicesJournalChapterFragment target) {
        injectServicesJournalChapterFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListFragment target) {
        injectServicesJournalArticleListFragment(target);
    }

    /**
     * The favorite poses and favorite shops fragments each have an inject overload.
     */
    public final void inject(ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesFragment target) {
        injectFavoritePosesFragment(target);
    }

    public final void inject(ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsFragment target) {
        injectFavoriteShopsFragment(target);
    }

    /**
     * Forwards ShopListFragment.
     */
    public final void inject(ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListFragment target) {
        injectShopListFragment(target);
    }

    /**
     * Forwards the stories module's StoriesFragment, which is distinct from
     * MainPageStoriesFragment.
     */
    public final void inject(ru.melvilor.dmbonus.stories.presentation.StoriesFragment target) {
        injectStoriesFragment(target);
    }

    /**
     * UiDemoFragment through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.uidemo.UiDemoFragment target) {
        injectUiDemoFragment(target);
    }

    /**
     * Named injectComposeFragment; forwards UiDemoCatalogFragment to injectComposeDemoFragment.
     */
    public final void injectComposeFragment(ru.melvilor.dmbonus.uidemo.compose.UiDemoCatalogFragment target) {
        injectComposeDemoFragment(target);
    }

    /**
     * Named injectDialog, for UiDemoBottomSheet only.
     */
    public final void injectDialog(ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheet target) {
        injectUiDemoBottomSheet(target);
    }

    /**
     * Forwards UserBlockedFragment.
     */
    public final void inject(ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedFragment target) {
        injectUserBlockedFragment(target);
    }

    /**
     * WebViewFragment and WebViewPayFragment each have their own inject overload and callee.
     */
    public final void inject(ru.melvilor.dmbonus.webview.presentation.WebViewFragment target) {
        injectWebViewFragment(target);
    }

    /**
     * Forwards WebViewPayFragment.
     */
    public final void inject(ru.melvilor.dmbonus.webviewpay.WebViewPayFragment target) {
        injectWebViewPayFragment(target);
    }

    /**
     * Named injectDetailsFragment.
     */
    public final void injectDetailsFragment(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsFragment target) {
        injectZooCharityDetailsFragment(target);
    }

    /**
     * Named injectListFragment.
     */
    public final void injectListFragment(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListFragment target) {
        injectZooCharityListFragment(target);
    }

    /**
     * The last bridge: VaccinationEditorFragment through injectFragment.
     */
    public final void injectFragment(ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment target) {
        injectVaccinationEditorFragment(target);
    }
}
