/*
 * Combines Hilt's fragment-scope markers with a long list of per-screen injector, component,
 * entry-point, listener and callback interfaces into one abstract type, so a single object can
 * satisfy all of those contracts at once. The class declares no fields or methods, and its whole
 * contract is the union of the abstract methods its interfaces declare. A concrete subclass must
 * implement every one of them. Where two interfaces declare a method with the same name,
 * parameters and return type, one implementation satisfies both.
 */
package ru.melvilor.dmbonus.services.app;

import ru.melvilor.dmbonus.acts.presentation.act.ActivityInjector;
import ru.melvilor.dmbonus.acts.presentation.actslist.ActsListInjector;
import ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoInjector;
import ru.melvilor.dmbonus.appinfo.presentation.AppInfoInjector;
import ru.melvilor.dmbonus.authorization.presentation.base.dialog.BaseDialogInjector;
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.BonusBindInjector;
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterInjector;
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectInjector;
import ru.melvilor.dmbonus.authorization.presentation.call.CallFragmentInjector;
import ru.melvilor.dmbonus.authorization.presentation.code.CodeFragmentInjector;
import ru.melvilor.dmbonus.authorization.presentation.delete.DeleteComponent;
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.EntryPointComponent;
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialFragmentInjector;
import ru.melvilor.dmbonus.authorization.presentation.error.ErrorFragmentInjector;
import ru.melvilor.dmbonus.authorization.presentation.phone.PhoneFragmentInjector;
import ru.melvilor.dmbonus.authorization.presentation.terms.TermsDialogInjector;
import ru.melvilor.dmbonus.basemaps.store.storeList.StoreListInjector;
import ru.melvilor.dmbonus.basket.presentation.BasketComponent;
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountComponent;
import ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeComponent;
import ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoBottomSheetComponent;
import ru.melvilor.dmbonus.battlepass.presentation.email.EmailFragmentInjector;
import ru.melvilor.dmbonus.battlepass.presentation.history.HistoryFragmentInjector;
import ru.melvilor.dmbonus.battlepass.presentation.prize.PrizeFragmentInjector;
import ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleFragmentInjector;
import ru.melvilor.dmbonus.bonus.presentation.about.AboutFragmentInjector;
import ru.melvilor.dmbonus.bonus.presentation.add.AddFragmentInjector;
import ru.melvilor.dmbonus.bonus.presentation.delete.DeleteFragmentInjector;
import ru.melvilor.dmbonus.bonus.presentation.disallow.DisallowFragmentInjector;
import ru.melvilor.dmbonus.bonus.presentation.information.InformationFragmentInjector;
import ru.melvilor.dmbonus.bonus.presentation.operation.OperationDialogInjector;
import ru.melvilor.dmbonus.browserpage.BrowserFragmentInjector;
import ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayPickerInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusAddInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.AddCantInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeleteInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.PaymentBindingInjector;
import ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.family.FamilyFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningInjector;
import ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeInjector;
import ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyInjector;
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardComponentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardDialogInjector;
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardScreenInjector;
import ru.melvilor.dmbonus.cabinet.presentation.list.ListFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainInjector;
import ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsDetailInjector;
import ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsFragmentInjector;
import ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsListInjector;
import ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingInjector;
import ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsInjector;
import ru.melvilor.dmbonus.cancelconfirmation.CancelConfirmationInjector;
import ru.melvilor.dmbonus.cart.CartFragmentInjector;
import ru.melvilor.dmbonus.cartchooserecipient.presentation.RecipientFragmentInjector;
import ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageInjector;
import ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationInjector;
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountBaseFragmentComponent;
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountBottomSheetComponent;
import ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.BottomSheetInjector;
import ru.melvilor.dmbonus.catalog.presentation.promoend.PromoEndInjector;
import ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogInjector;
import ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionBottomSheetInjector;
import ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionDialogInjector;
import ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionInjector;
import ru.melvilor.dmbonus.category.presentation.CategoryFragmentInjector;
import ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingComponent;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragmentInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CashUnavailableFragmentInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierIntervalFragmentInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.DonationInfoInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationBottomSheetInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsInjector;
import ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoInjector;
import ru.melvilor.dmbonus.children.ChildrenFragmentComponent;
import ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondFragmentComponent;
import ru.melvilor.dmbonus.children.conditions.ConditionsSelectionListener;
import ru.melvilor.dmbonus.children.edit.ChildEditInjector;
import ru.melvilor.dmbonus.children.list.ChildListEntryPoint;
import ru.melvilor.dmbonus.children.save.ChildSaveEntryPoint;
import ru.melvilor.dmbonus.children.terms.ChildTermsEntryPoint;
import ru.melvilor.dmbonus.countselection.presentation.CountSelectionInjector;
import ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountInjector;
import ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuInjector;
import ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagsEditComponent;
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.ChooserComponent;
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.DetailsComponent;
import ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsComponent;
import ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.StoreWifiSettingsInjector;
import ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ConfirmationScreenComponent;
import ru.melvilor.dmbonus.echecks.presentation.email.EmailScreenComponent;
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.ScreenInjector;
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.SuccessScreenInjector;
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesComponent;
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesInjector;
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesInjector;
import ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserInjector;
import ru.melvilor.dmbonus.filters2.presentation.compose.ComponentInjector;
import ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryComponent;
import ru.melvilor.dmbonus.filters2.presentation.one.FilterOneComponent;
import ru.melvilor.dmbonus.filters2.presentation.one.FilterOneSubcomponent;
import ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdBottomSheetComponent;
import ru.melvilor.dmbonus.fullscreenerror.presentation.FullScreenErrorComponent;
import ru.melvilor.dmbonus.gallerypage.page.PhotoPageInjector;
import ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerInjector;
import ru.melvilor.dmbonus.gallerypage.page.youtube.YoutubePageComponent;
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.UiStateComponent;
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.ViewStateComponent;
import ru.melvilor.dmbonus.goodslist.list.ListComponent;
import ru.melvilor.dmbonus.goodslist.search.SearchComponent;
import ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelDeliveryBottomSheetComponent;
import ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.OnboardingBottomSheetComponent;
import ru.melvilor.dmbonus.mainpage.main.MainPageFragmentInjector;
import ru.melvilor.dmbonus.mainpage.main.marketing.MarketingFragmentInjector;
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsFragmentInjector;
import ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryInjector;
import ru.melvilor.dmbonus.notifications.presentation.main.NotificationsInjector;
import ru.melvilor.dmbonus.oldmain.promopage.PromoPageComponent;
import ru.melvilor.dmbonus.omniinstruction.presentation.InstructionComponent;
import ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertCallback;
import ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheetInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.ConfirmingCancellationBottomSheetInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.ReturnConditionsInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.PickupProlongationInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.problems.ProblemsInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.CancellationInjector;
import ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoComponent;
import ru.melvilor.dmbonus.orderslist.presentation.page.PageInjector;
import ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorComponent;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataInjector;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsFragment_GeneratedInjector;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountDialog_GeneratedInjector;
import ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.BirthdayFragment_GeneratedInjector;
import ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment_GeneratedInjector;
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.BreedFragmentInjector;
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.EditorFragmentInjector;
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsInjector;
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.HomeInjector;
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.TypeInjector;
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionInjector;
import ru.melvilor.dmbonus.product.presentation.boxselection.BoxSelectionInjector;
import ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressInjector;
import ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableInjector;
import ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterInjector;
import ru.melvilor.dmbonus.product.presentation.poslist.PosListInjector;
import ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterFragment_GeneratedInjector;
import ru.melvilor.dmbonus.presentation.shopfilter.ShopFilterFragment_GeneratedInjector;
import ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityFragment_GeneratedInjector;
import ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopFragment_GeneratedInjector;
import ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosFragment_GeneratedInjector;
import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageInjector;
import ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceInjector;
import ru.melvilor.dmbonus.product.presentation.rarereturns.RareReturnsComponent;
import ru.melvilor.dmbonus.product.presentation.vendor.VendorComponent;
import ru.melvilor.dmbonus.productnotification.presentation.dialog.NotificationDialogInjector;
import ru.melvilor.dmbonus.productsearch.presentation.SearchFragmentInjector;
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesInjector;
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PromoCodeDetailInjector;
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeDialogInjector;
import ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.AdsDialogInjector;
import ru.melvilor.dmbonus.promocoins.presentation.dialog.info.InfoDialogInjector;
import ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeDialogInjector;
import ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeDialogInjector;
import ru.melvilor.dmbonus.promocoins.presentation.main.MainFragmentInjector;
import ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesFragmentInjector;
import ru.melvilor.dmbonus.raffle.presentation.information.InformationComponent;
import ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeFragmentInjector;
import ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailInjector;
import ru.melvilor.dmbonus.receipts.presentation.list.ReceiptsInjector;
import ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionInjector;
import ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoInjector;
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionInjector;
import ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressInjector;
import ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsInjector;
import ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionComponent;
import ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.AllQuestionSortComponent;
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsInjector;
import ru.melvilor.dmbonus.reviews.presentation.allreviews.ReviewsPresenterInjector;
import ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaComponent;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaGalleryComponent;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.GalleryComponent;
import ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.AnswersInjector;
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsFragmentInjector;
import ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetInjector;
import ru.melvilor.dmbonus.reviews.presentation.question.QuestionFragmentInjector;
import ru.melvilor.dmbonus.reviews.presentation.report.ReportInjector;
import ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheetInjector;
import ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewInjector;
import ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsInjector;
import ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentQuestionInjector;
import ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteQuestionComponent;
import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReview3Component;
import ru.melvilor.dmbonus.scanner.presentation.ScannerFragmentInjector;
import ru.melvilor.dmbonus.scanner.presentation.holder.ScannerHolderInjector;
import ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardInjector;
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationInjector;
import ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionInjector;
import ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleComponent;
import ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ServicesJournalListComponent;
import ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ChapterInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.filter.FilterInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.FormBottomSheetInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.product.ProductInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ProductMenuInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.support.SupportInjector;
import ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenInjector;
import ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesInjector;
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsInjector;
import ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListInjector;
import ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoFragment_GeneratedInjector;
import ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapFragment_GeneratedInjector;
import ru.melvilor.dmbonus.storewifi.presentation.WifiFragmentComponent;
import ru.melvilor.dmbonus.stories.presentation.StoriesFragmentComponent;
import ru.melvilor.dmbonus.uidemo.FragmentComponent;
import ru.melvilor.dmbonus.uidemo.compose.ComposeDialogComponent;
import ru.melvilor.dmbonus.uidemo.compose.ComposeFragmentComponent;
import ru.melvilor.dmbonus.uidemo.compose.ComposeScreenComponent;
import ru.melvilor.dmbonus.uidemo.dialog.DialogGeneratedInjector;
import ru.melvilor.dmbonus.uidemo.dialog.SheetGeneratedInjector;
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestFragment_GeneratedInjector;
import ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityScreenInjector;
import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackContainerComponent;
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.FeedbackDialogComponent;
import ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailComponent;
import ru.melvilor.dmbonus.user.session.presentation.exit.ExitInjector;
import ru.melvilor.dmbonus.user.session.presentation.main.MainInjector;
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedInjector;
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.MessageDialogInjector;
import ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionInjector;
import ru.melvilor.dmbonus.webview.presentation.WebViewPresentationInjector;
import ru.melvilor.dmbonus.webviewpay.WebViewPayInjector;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.DetailsFragmentComponent;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.FilterFragmentComponent;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ListFragmentComponent;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.CharitySuccessComponent;
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListComponent;
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorInjector;
import ru.melvilor.dmbonus.zooonboardingindm.dialog.OnboardingDialogInjector;
import ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutInjector;

/**
 * Interfaces whose simple names repeat across packages, such as FragmentInjector,
 * ContainerInjector, FeedbackInjector, ChatFragmentInjector, StoriesInjector and the
 * cumulative-discount AboutInjector, are written fully qualified because a single-type import
 * brings in only one type per simple name; the imported AboutInjector is the cabinet bonus one.
 * Likewise, the bare FragmentComponent further down is the imported uidemo interface, while Hilt's
 * FragmentComponent is the qualified one on the first line. Adding an interface forces every
 * subclass to implement its methods, and compilation fails if one of them matches an inherited
 * method's name and parameters but has an incompatible return type.
 */
public abstract class InjectorBase implements
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent,
    ActivityInjector,
    ActsListInjector,
    AdvertisementInfoInjector,
    AppInfoInjector,
    BaseDialogInjector,
    BonusBindInjector,
    BonusEnterInjector,
    BonusSelectInjector,
    CallFragmentInjector,
    CodeFragmentInjector,
    DeleteComponent,
    EntryPointComponent,
    SocialFragmentInjector,
    ErrorFragmentInjector,
    PhoneFragmentInjector,
    TermsDialogInjector,
    ru.melvilor.dmbonus.basemaps.container.FragmentInjector,
    StoreListInjector,
    BasketComponent,
    DeepDiscountComponent,
    PromoCodeComponent,
    UniversalInfoBottomSheetComponent,
    EmailFragmentInjector,
    HistoryFragmentInjector,
    PrizeFragmentInjector,
    RaffleFragmentInjector,
    AboutFragmentInjector,
    AddFragmentInjector,
    DeleteFragmentInjector,
    DisallowFragmentInjector,
    InformationFragmentInjector,
    OperationDialogInjector,
    BrowserFragmentInjector,
    BirthdayPickerInjector,
    BankCardInjector,
    AboutInjector,
    BonusAddInjector,
    AddCantInjector,
    BonusDeleteInjector,
    BonusFragmentInjector,
    BonusMainFragmentInjector,
    ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.FragmentInjector,
    PaymentBindingInjector,
    EditAddressFragmentInjector,
    FamilyFragmentInjector,
    DeleteWarningInjector,
    InviteFreezeInjector,
    WhatIsFamilyInjector,
    ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackInjector,
    GiftCardComponentInjector,
    GiftCardScreenInjector,
    GiftCardDialogInjector,
    GiftCardFragmentInjector,
    ListFragmentInjector,
    CabinetMainInjector,
    ReviewsFragmentInjector,
    ReviewsDetailInjector,
    ReviewsListInjector,
    UserRatingInjector,
    CabinetSettingsInjector,
    CancelConfirmationInjector,
    CartFragmentInjector,
    RecipientFragmentInjector,
    ru.melvilor.dmbonus.cartdeleteproducts.presentation.FragmentInjector,
    CategoryPageInjector,
    CustomizationInjector,
    DeepDiscountBottomSheetComponent,
    DeepDiscountBaseFragmentComponent,
    BottomSheetInjector,
    ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.FragmentInjector,
    ru.melvilor.dmbonus.catalog.presentation.goodlist.FragmentInjector,
    PromoEndInjector,
    RootCatalogInjector,
    SizeSelectionBottomSheetInjector,
    SizeSelectionDialogInjector,
    SortSelectionInjector,
    CategoryFragmentInjector,
    ru.melvilor.dmbonus.chat.ChatFragmentInjector,
    ChatOnboardingComponent,
    CheckoutInjector,
    BankSelectionInjector,
    CartErrorFragmentInjector,
    CashUnavailableFragmentInjector,
    CourierIntervalFragmentInjector,
    DolyamePaymentInfoInjector,
    DonationInfoInjector,
    GoodsListDialogInjector,
    MokkaPaymentInfoInjector,
    ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoFragment_GeneratedInjector,
    ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoFragment_GeneratedInjector,
    NewStoreConfirmationBottomSheetInjector,
    PickupIntervalsInjector,
    VantaPaymentInfoInjector,
    ChildrenFragmentComponent,
    BirthdaySecondFragmentComponent,
    ConditionsSelectionListener,
    ChildEditInjector,
    ChildListEntryPoint,
    ChildSaveEntryPoint,
    ChildTermsEntryPoint,
    CountSelectionInjector,
    CumulativeDiscountInjector,
    ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutInjector,
    DebugMenuInjector,
    ru.melvilor.dmbonus.presentation.preferences.DmPreferenceFragment_GeneratedInjector,
    FeatureFlagsEditComponent,
    ChooserComponent,
    DetailsComponent,
    SnowplowSettingsComponent,
    StoreWifiSettingsInjector,
    ConfirmationScreenComponent,
    EmailScreenComponent,
    ScreenInjector,
    SuccessScreenInjector,
    AboutCategoriesComponent,
    AllowedCategoriesInjector,
    SelectedCategoriesInjector,
    MediaChooserInjector,
    ru.melvilor.dmbonus.feedback.presentation.FeedbackInjector,
    ru.melvilor.dmbonus.filters2.presentation.FragmentInjector,
    ComponentInjector,
    FilterCategoryComponent,
    FilterOneComponent,
    FilterOneSubcomponent,
    HighThresholdBottomSheetComponent,
    FullScreenErrorComponent,
    ru.melvilor.dmbonus.gallerypage.container.ContainerInjector,
    PhotoPageInjector,
    VideoPlayerInjector,
    YoutubePageComponent,
    UiStateComponent,
    ViewStateComponent,
    ListComponent,
    SearchComponent,
    CancelDeliveryBottomSheetComponent,
    OnboardingBottomSheetComponent,
    MainPageFragmentInjector,
    MarketingFragmentInjector,
    PromotionsFragmentInjector,
    ru.melvilor.dmbonus.mainpage.main.stories.StoriesInjector,
    UpgradeDeliveryInjector,
    ru.melvilor.dmbonus.navigation.common.utils.FragmentInjector,
    ru.melvilor.dmbonus.newchat.presentation.ChatFragmentInjector,
    NotificationsInjector,
    PromoPageComponent,
    InstructionComponent,
    CancelOrderAlertCallback,
    OrderActionBottomSheetInjector,
    ConfirmingCancellationBottomSheetInjector,
    OrderDetailInjector,
    OrderPayInjector,
    ReturnConditionsInjector,
    PickupProlongationInjector,
    ProblemsInjector,
    CancellationInjector,
    SplashScreenInfoComponent,
    ru.melvilor.dmbonus.orderslist.presentation.container.ContainerInjector,
    PageInjector,
    PageConstructorComponent,
    ru.melvilor.dmbonus.personaldataandsettings.presentation.main.FragmentInjector,
    PersonalDataInjector,
    DeleteAccountDialog_GeneratedInjector,
    SettingsFragment_GeneratedInjector,
    BirthdayFragment_GeneratedInjector,
    PetCreatorFragment_GeneratedInjector,
    BreedFragmentInjector,
    EditorFragmentInjector,
    HealthConditionsInjector,
    HomeInjector,
    TypeInjector,
    AddFavoriteDeliverySelectionInjector,
    BoxSelectionInjector,
    CourierAddressInjector,
    LastAvailableInjector,
    PosAttrsFilterInjector,
    PosListInjector,
    GoodsFilterFragment_GeneratedInjector,
    ShopFilterFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.profilepage.cardblocked.CardBlockedFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.info.CommonInfoFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.onboarding.OnboardingDialogFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.services.orders.ServiceOrderListFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrdersStatusFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.fitting.FittingInfoDialogFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingFragment_GeneratedInjector,
    GoodsAvailabilityFragment_GeneratedInjector,
    DeliveryToShopFragment_GeneratedInjector,
    DeliveryToPosFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestFragment_GeneratedInjector,
    ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskFragment_GeneratedInjector,
    ProductPageInjector,
    QualityAssuranceInjector,
    RareReturnsComponent,
    VendorComponent,
    NotificationDialogInjector,
    SearchFragmentInjector,
    PromoCodesInjector,
    PromoCodeDetailInjector,
    PromoCodeDialogInjector,
    AdsDialogInjector,
    InfoDialogInjector,
    PrizeDialogInjector,
    PromocodeDialogInjector,
    MainFragmentInjector,
    PrizesFragmentInjector,
    InformationComponent,
    ChequeFragmentInjector,
    EnterEmailInjector,
    ReceiptsInjector,
    RequestPermissionInjector,
    GeoInjector,
    DeliverySelectionInjector,
    UnavailableAddressInjector,
    ReceivingMethodsInjector,
    AllQuestionComponent,
    AllQuestionSortComponent,
    AllReviewsInjector,
    ReviewsPresenterInjector,
    CriteriaComponent,
    MediaGalleryComponent,
    GalleryComponent,
    ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ContainerInjector,
    AnswersInjector,
    MyQuestionsFragmentInjector,
    QuestionBottomSheetInjector,
    QuestionFragmentInjector,
    ReportInjector,
    ReviewBottomSheetInjector,
    SuccessfullySentReviewInjector,
    SortReviewsInjector,
    SuccessfullySentQuestionInjector,
    WriteQuestionComponent,
    WriteReview3Component,
    ScannerFragmentInjector,
    ScannerHolderInjector,
    SelectBonusCardInjector,
    SelectLocationInjector,
    SelectRegionInjector,
    ServiceFeeInjector,
    ServicesJournalArticleComponent,
    ServicesJournalListComponent,
    ChapterInjector,
    FilterInjector,
    FormBottomSheetInjector,
    ProductInjector,
    ProductMenuInjector,
    SupportInjector,
    WelcomeScreenInjector,
    ru.melvilor.dmbonus.servicesjournal.stories.StoriesInjector,
    FavoritePosesInjector,
    FavoriteShopsInjector,
    ShopListInjector,
    StoreInfoFragment_GeneratedInjector,
    StoreMapFragment_GeneratedInjector,
    WifiFragmentComponent,
    StoriesFragmentComponent,
    ru.melvilor.dmbonus.successpage.presentation.FragmentInjector,
    FragmentComponent,
    ComposeFragmentComponent,
    ComposeScreenComponent,
    ComposeDialogComponent,
    DialogGeneratedInjector,
    SheetGeneratedInjector,
    UikitIconsTestFragment_GeneratedInjector,
    ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListFragment_GeneratedInjector,
    UnavailabilityScreenInjector,
    FeedbackContainerComponent,
    FeedbackDialogComponent,
    SessionDetailComponent,
    ExitInjector,
    MainInjector,
    UserBlockedInjector,
    MessageDialogInjector,
    WebAuthActionSelectionInjector,
    WebViewPresentationInjector,
    WebViewPayInjector,
    DetailsFragmentComponent,
    FilterFragmentComponent,
    ListFragmentComponent,
    CharitySuccessComponent,
    PetListComponent,
    ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.FragmentInjector,
    VaccinationEditorInjector,
    OnboardingDialogInjector {
}
