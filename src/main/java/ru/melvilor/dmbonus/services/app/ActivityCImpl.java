/*
 * Provides the activity-level part of a Dagger/Hilt component: a factory that Hilt uses to create
 * view models, a builder for the component below this one, and field injection for MainActivity.
 * It holds the two parent components passed in at construction plus a reference to itself, and it
 * only reads or forwards these. The view-model path puts fully qualified class names into an
 * immutable map, wraps that map so it can be queried by Class, and pairs it with a builder made
 * from the two parents. Hilt's factory then uses the pair to decide which requested classes it
 * builds itself. MainActivity injection takes each field from providers on the singleton parent,
 * while the preference activity's inject method does nothing. No method caches its result, so
 * every call rebuilds the map or builder it returns.
 */
package ru.melvilor.dmbonus.services.app;

import com.google.common.collect.ImmutableMap;

import ru.melvilor.dmbonus.MainActivity;
import ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolderWriter;

/**
 * All three fields are final and are set during construction. Every method reads only them and its
 * own arguments, so methods can be called in any order and any number of times without one call
 * changing what another sees.
 */
public final class ActivityCImpl extends HiltAppBase {
    /**
     * The initializer runs after the superclass constructor returns and before the constructor
     * body, so this already holds the object by the time the body executes. Its only use here is
     * as the third argument to ServiceDependencies, which gives the fragment-level builder a
     * reference to this component.
     */
    public final ActivityCImpl self = this;
    /**
     * Parent that owns every provider read in inject. It is also forwarded, together with
     * activityRetainedC, to both builders made in this class. Nothing checks it for null, so a
     * null parent only fails when inject first dereferences it.
     */
    public final AppComponentImpl singletonC;
    /**
     * Declared as ApplicationComponent. This class never reads anything from it; it only passes it
     * on, in second position, to ActivityDependencies and ServiceDependencies.
     */
    public final ApplicationComponent activityRetainedC;

    /**
     * Only stores the two parents and checks and creates nothing. A wiring problem therefore shows
     * up later, in whichever method first uses a parent, not here.
     */
    public ActivityCImpl(AppComponentImpl singletonC, ApplicationComponent activityRetainedC) {
        this.singletonC = singletonC;
        this.activityRetainedC = activityRetainedC;
    }

    /**
     * Rebuilds its result on every call in a fixed order: a name-keyed immutable map, then a
     * Class-keyed view of that map, then a new component builder, and finally Hilt's factory
     * factory holding the last two. No field keeps any of these, so nothing is reused between
     * calls and each call pays for every put again.
     */
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // 251 is the number of entries added below, counting the one at the icons test key. Keep
        // this count in step whenever an entry is added or removed, since the same value is handed
        // to the builder as its expected size.
        int size = 251;
        // The builder keeps entries in insertion order and checks nothing until buildOrThrow. A
        // key put twice among the lines below therefore goes unnoticed until the build step.
        ImmutableMap.Builder<String, Boolean> mapBuilder = ImmutableMap.builderWithExpectedSize(size);
        // Every key below maps to this one shared value, so the map works as a set of class names
        // rather than a lookup of distinct values. Each key is the view model's class name.
        Boolean included = Boolean.TRUE;
        // View-model keys, registered by class name for lazy lookup
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutBonusCardBottomSheetViewModel", included);
        // Each key has to equal Class.getName() of its target exactly, because the lazy map
        // resolves a lookup by class name. A misspelled or outdated key still compiles and simply
        // never matches. A nested class would need a dollar sign rather than a dot before its
        // simple name.
        mapBuilder.put("ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.category.presentation.AccordionCategoryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel2", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.appinfo.presentation.AppInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.enter.AuthBonusEnterMethodViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.bind.AuthBonusOtherBindViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.select.AuthBonusSelectMethodViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.AuthCodeEntryPointViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.call.AuthConfirmCallViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.code.AuthConfirmCodeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.delete.AuthDeleteAccountViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.phone.AuthEnterPhoneViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialEntryPointViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.call.ConfirmCallViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.terms.AuthTermsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.scanner.presentation.ScannerViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.BasketGoodsListDialogViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardDetailOperationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.information.BonusInformationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.browserpage.BrowserPageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bankcard.CabinetBankCardsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.common.presentation.birthday.CabinetBirthdayBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.CabinetBonusAddCantViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.add.CabinetBonusAddViewModel", included);
        // Shares its simple name with the bonus.presentation.add key above. Because the key is the
        // full name, the two strings differ and both become entries; only a fully identical string
        // would make the build step throw.
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusCardAddViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsTabsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.PendingReviewsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.PublishedReviewsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.o1", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.w0", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.conditions.ConditionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.list.ChildrenListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.CabinetDeleteBonusViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.edit.ChildEditViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.save.SaveChildViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.terms.TermsOfPromotionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelDeliveryBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cart.CartListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel", included);
        // The key must match the package exactly as it is spelled here. Changing either the key or
        // the package alone breaks the match, and nothing reports it at compile time.
        mapBuilder.put("ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.chat.ChatViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.c", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.ChoosePickupIntervalsViewModel", included);
        // Membership depends only on the string, so this key counts the same as the view-model
        // keys around it, whatever the named class is. If no class of this name exists, a lookup
        // for it can never succeed.
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsScreenBlock", included);
        mapBuilder.put("ru.melvilor.dmbonus.cartchooserecipient.presentation.i0", included);
        mapBuilder.put("ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.countselection.presentation.CountSelectionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.criteria.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.cumulativediscount.presentation.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel", included);
        // Debug and demo screens are listed unconditionally. Nothing in this method varies the key
        // set by build type, so every build that compiles this class carries these keys.
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountViewModel2", included);
        mapBuilder.put("ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.x", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.deepdiscount.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.uidemo.dialog.DemoDialogViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.echecks.presentation.email.ECheckEmailViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.webview.presentation.DmWebViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.SaleMainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ConfirmationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.cheque.ElectronicReceiptViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.list.ElectronicReceiptsListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.FamilyViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.feedback.presentation.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.compose.FiltersViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.one.FiltersSecondOneViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.FiltersSecondViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.fullscreenerror.presentation.FullscreenErrorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.container.GalleryPageViewModel", included);
        // Package segments with capitals or underscores are matched case-sensitively, exactly as
        // getName returns them. Lowercasing videoPlayer here would make the key miss its class.
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.page.youtube.GalleryYoutubeVideoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.page.youtube.PlaybackHolder", included);
        mapBuilder.put("ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftAddCardViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBarcodeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardViewModel", included);
        // Differs from the GoldenFeatureViewModel key earlier only in the uistate and viewstate
        // segment. That single segment is what keeps the two strings, and so the two entries,
        // apart.
        mapBuilder.put("ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.OnboardingBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeState", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableViewModel", included);
        // Worked lookup: asking the lazy map for MainActivityViewModel.class takes its name,
        // ru.melvilor.dmbonus.MainActivityViewModel, finds this key and returns TRUE. A class
        // missing from the list returns null, because no entry holds false.
        mapBuilder.put("ru.melvilor.dmbonus.MainActivityViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.stories.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.MainPageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.MainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoViewModel", included);
        // Same simple name as the checkout DolyamePaymentInfoViewModel key. The checkout and
        // product packages keep them distinct, and a lookup resolves to whichever class the caller
        // actually passes.
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsViewModel", included);
        // The newchat package separates this key from the chat.ChatViewModel key. Renaming either
        // package means updating its own key, or that class stops being found.
        mapBuilder.put("ru.melvilor.dmbonus.newchat.presentation.ChatViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.OperationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeletePresenter", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.notifications.presentation.main.NotificationListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.omniinstruction.presentation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.CancelConfirmingViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataMainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialog", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeSearchViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.m0", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductNotificationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.productsearch.presentation.ProductSearchViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.ProlongationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.oldmain.promopage.PromoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromocoinsInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.a0", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.question.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.question.f0", included);
        // Two AllQuestionsViewModel keys coexist, this one under question and one under
        // allquestion. Each matches only a class whose full name equals it.
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.raffle.presentation.information.RaffleInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.ReceivingMethodsBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.ReportErrorViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.report.ReportViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.k0", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.ReviewsMediaGalleryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.MediaGalleryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaGalleryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ServicesJournalArticleListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ServicesJournalChapterListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ChapterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.filter.FilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.ServicesProviderWelcomeScreenViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.support.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.PersonalDataSettingsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.SigmaDataChooserViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.SigmaDetailsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.stories.presentation.StoriesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentProductQuestionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.uidemo.UiDemoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackPollViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.session.presentation.exit.ExitViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.session.presentation.main.SessionListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.vendor.VendorInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.webviewpay.WebViewPayViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteProductQuestionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.CharityFilterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.SuccessViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.category.presentation.CategoryAccordionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.cumulativediscount.presentation.about.CumulativeDiscountAboutViewModel", included);
        // The third FeedbackViewModel key, alongside those under cabinet.presentation.feedback and
        // user.feedback.presentation.container. All three are separate entries because their
        // packages differ.
        mapBuilder.put("ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.info.CommonInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.onboarding.OnboardingViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.services.orders.ServicesOrderListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrderStatusViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.fitting.FittingInfoViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdViewModel", included);
        // Pairs by simple name with stories.presentation.StoriesViewModel. The
        // mainpage.main.stories prefix is what makes it a separate key.
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.stories.StoriesViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.sortreviews.ReviewSortViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.support.ServicesSupportViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.BlockedUserViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.UserBlockedMessageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.webview.presentation.WebViewViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountBuyViewModel", included);
        // New entries can go anywhere in this list, since lookups go by key and never by position.
        // They must come before the build call below, because puts made after it would not reach
        // the built map.
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountViewModel", included);
        // Throws IllegalArgumentException if any key was put more than once, so a duplicate fails
        // here rather than letting a later value replace an earlier one. With no duplicates, the
        // result holds one entry per put above.
        ImmutableMap<String, Boolean> viewModelKeys = mapBuilder.buildOrThrow();
        // Presents the name-keyed map as a Map<Class<?>, Boolean>: a get with a Class looks up
        // that class's name. Building it touches only strings, so no listed class is loaded here;
        // a class is only involved once a caller asks for it.
        java.util.Map<Class<?>, Boolean> lazyKeyMap = dagger.internal.LazyClassKeyMap.of(viewModelKeys);
        // Receives the two parents but not self, so nothing it builds can reach this
        // activity-level component through it. Contrast this with the fragment builder, which does
        // get self.
        ActivityDependencies viewModelComponentBuilder = new ActivityDependencies(this.singletonC, this.activityRetainedC);
        // Pairs the key set with the builder inside Hilt's factory factory. When a view model is
        // requested, Hilt checks the class against this key set to decide whether to build it
        // through the component made by this builder or to fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(lazyKeyMap, viewModelComponentBuilder);
    }

    /**
     * Unlike the view-model builder, this one also gets self, so whatever it builds can depend on
     * this activity-level component as well as on both parents. Each call returns a new builder;
     * none is kept or reused.
     */
    @Override
    public final ServiceDependencies fragmentComponentBuilder() {
        return new ServiceDependencies(this.singletonC, this.activityRetainedC, self);
    }

    /** The debug preferences activity has no injected fields (its fragment has). */
    @Override
    public final void injectDmPreferenceActivity(ru.melvilor.dmbonus.presentation.preferences.DmPreferenceActivity activity) {
    }

    /**
     * Fills MainActivity's fields in the order written, each taken from a provider on the
     * singleton parent, and it has to run before the activity reads any of them. Whether two
     * injections share an instance depends on how each provider is scoped, which this method does
     * not decide.
     */
    @Override
    public final void inject(MainActivity activity) {
        // These are direct field writes from another package, so every assigned field on
        // MainActivity must be public. Making one private or package-private stops this class from
        // compiling.
        activity.navigation = this.singletonC.navigationProvider.get();
        activity.featureFlag = this.singletonC.featureFlagProvider.get();
        activity.deepLinkHandler = this.singletonC.deepLinkHandlerProvider.get();
        activity.pushNotificationHandler = this.singletonC.pushNotificationHandlerProvider.get();
        activity.analytics = this.singletonC.analyticsProvider.get();
        activity.authStateInteractor = this.singletonC.authStateInteractorProvider.get();
        activity.userPreferences = this.singletonC.userPreferencesProvider.get();
        activity.resManager = this.singletonC.resManagerProvider.get();
        activity.exchanger = this.singletonC.exchangerProvider.get();
        activity.appUpdateManager = this.singletonC.appUpdateManagerProvider.get();
        // The only field built here rather than taken whole from a provider. Each injection wraps
        // the current holder in a new AppLaunchSourceHolderWriter, so two activity instances get
        // separate writers even if the holder provider returns one shared holder.
        activity.appLaunchSourceHolderWriter = new AppLaunchSourceHolderWriter(this.singletonC.appLaunchSourceHolderProvider.get());
        activity.lifecycleObserver = this.singletonC.lifecycleObserverProvider.get();
        activity.navigationHost = this.singletonC.navigationHostProvider.get();
        activity.externalNavigator = this.singletonC.externalNavigatorProvider.get();
        // Being the last assignment, this field is left unset if any provider above throws.
        // Nothing here catches or retries, so a failure part-way leaves the activity partly
        // injected.
        activity.charityPaymentHost = this.singletonC.charityPaymentHostProvider.get();
    }
}
