package ru.melvilor.dmbonus.services.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component: one per view model, holding its SavedStateHandle. Its map is keyed by
 * the view models' class names, the keys that ActivityCImpl lists, and builds each view model
 * only when HiltViewModelFactory asks for it.
 */
public final class DelegateFactory extends HiltViewModelBase {

  public final AppComponentImpl singletonComponent;

  public final ApplicationComponent activityRetainedComponent;

  public final SavedStateHandle savedStateHandle;

  public final DelegateFactory self = this;

  public DelegateFactory(AppComponentImpl singletonComponent,
      ApplicationComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Ids must match the cases in SwitchingProvider.get().
    return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builder()
        .put("ru.melvilor.dmbonus.MainViewModel", new SwitchingProvider<>(singletonComponent, self, 0))
        .put("ru.melvilor.dmbonus.mainpage.main.MainPageViewModel", new SwitchingProvider<>(singletonComponent, self, 1))
        .put("ru.melvilor.dmbonus.MainActivityViewModel", new SwitchingProvider<>(singletonComponent, self, 2))
        .put("ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 3))
        .put("ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel", new SwitchingProvider<>(singletonComponent, self, 4))
        .put("ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel", new SwitchingProvider<>(singletonComponent, self, 5))
        .put("ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel", new SwitchingProvider<>(singletonComponent, self, 6))
        .put("ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel", new SwitchingProvider<>(singletonComponent, self, 7))
        .put("ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListViewModel", new SwitchingProvider<>(singletonComponent, self, 2530))
        .put("ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModel", new SwitchingProvider<>(singletonComponent, self, 2540))
        .put("ru.melvilor.dmbonus.scanner.presentation.ScannerViewModel", new SwitchingProvider<>(singletonComponent, self, 2560))
        .put("ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerViewModel", new SwitchingProvider<>(singletonComponent, self, 2561))
        .put("ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel", new SwitchingProvider<>(singletonComponent, self, 8))
        .put("ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel", new SwitchingProvider<>(singletonComponent, self, 9))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardsViewModel", new SwitchingProvider<>(singletonComponent, self, 2700))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentViewModel", new SwitchingProvider<>(singletonComponent, self, 2800))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 2801))
        .put("ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 2950))
        .put("ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 2951))
        .put("ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingViewModel", new SwitchingProvider<>(singletonComponent, self, 2701))
        .put("ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressViewModel", new SwitchingProvider<>(singletonComponent, self, 2611))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel", new SwitchingProvider<>(singletonComponent, self, 10))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel", new SwitchingProvider<>(singletonComponent, self, 11))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 12))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 13))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutViewModel", new SwitchingProvider<>(singletonComponent, self, 1401))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel", new SwitchingProvider<>(singletonComponent, self, 2640))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsScreenBlock", new SwitchingProvider<>(singletonComponent, self, 2775))
        .put("ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel", new SwitchingProvider<>(singletonComponent, self, 2825))
        .put("ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel", new SwitchingProvider<>(singletonComponent, self, 14))
        .put("ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 15))
        .put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel", new SwitchingProvider<>(singletonComponent, self, 16))
        .put("ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel", new SwitchingProvider<>(singletonComponent, self, 17))
        .put("ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel", new SwitchingProvider<>(singletonComponent, self, 18))
        .put("ru.melvilor.dmbonus.cart.CartListViewModel", new SwitchingProvider<>(singletonComponent, self, 19))
        .put("ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorViewModel", new SwitchingProvider<>(singletonComponent, self, 120))
        .put("ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 121))
        .put("ru.melvilor.dmbonus.authorization.presentation.delete.AuthDeleteAccountViewModel", new SwitchingProvider<>(singletonComponent, self, 122))
        .put("ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionViewModel", new SwitchingProvider<>(singletonComponent, self, 123))
        .put("ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingViewModel", new SwitchingProvider<>(singletonComponent, self, 124))
        .put("ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionViewModel", new SwitchingProvider<>(singletonComponent, self, 125))
        .put("ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentProductQuestionViewModel", new SwitchingProvider<>(singletonComponent, self, 126))
        .put("ru.melvilor.dmbonus.reviews.presentation.report.ReportViewModel", new SwitchingProvider<>(singletonComponent, self, 127))
        .put("ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityViewModel", new SwitchingProvider<>(singletonComponent, self, 128))
        .put("ru.melvilor.dmbonus.authorization.presentation.phone.AuthEnterPhoneViewModel", new SwitchingProvider<>(singletonComponent, self, 129))
        .put("ru.melvilor.dmbonus.authorization.presentation.code.AuthConfirmCodeViewModel", new SwitchingProvider<>(singletonComponent, self, 130))
        .put("ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.AuthCodeEntryPointViewModel", new SwitchingProvider<>(singletonComponent, self, 131))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutBonusCardBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 140))
        .put("ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountViewModel", new SwitchingProvider<>(singletonComponent, self, 141))
        .put("ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 142))
        .put("ru.melvilor.dmbonus.raffle.presentation.information.RaffleInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 3575))
        .put("ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleViewModel", new SwitchingProvider<>(singletonComponent, self, 3725))
        .put("ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeViewModel", new SwitchingProvider<>(singletonComponent, self, 3726))
        .put("ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailViewModel", new SwitchingProvider<>(singletonComponent, self, 3727))
        .put("ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryViewModel", new SwitchingProvider<>(singletonComponent, self, 3728))
        .put("ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsViewModel", new SwitchingProvider<>(singletonComponent, self, 143))
        .put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 144))
        .put("ru.melvilor.dmbonus.appinfo.presentation.AppInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 145))
        .put("ru.melvilor.dmbonus.authorization.presentation.bonus.bind.AuthBonusOtherBindViewModel", new SwitchingProvider<>(singletonComponent, self, 146))
        .put("ru.melvilor.dmbonus.authorization.presentation.terms.AuthTermsViewModel", new SwitchingProvider<>(singletonComponent, self, 147))
        .put("ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutViewModel", new SwitchingProvider<>(singletonComponent, self, 148))
        .put("ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteViewModel", new SwitchingProvider<>(singletonComponent, self, 149))
        .put("ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddViewModel", new SwitchingProvider<>(singletonComponent, self, 2431))
        .put("ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowViewModel", new SwitchingProvider<>(singletonComponent, self, 2432))
        .put("ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardDetailOperationViewModel", new SwitchingProvider<>(singletonComponent, self, 150))
        .put("ru.melvilor.dmbonus.browserpage.BrowserPageViewModel", new SwitchingProvider<>(singletonComponent, self, 151))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.CabinetBonusAddCantViewModel", new SwitchingProvider<>(singletonComponent, self, 152))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.add.CabinetBonusAddViewModel", new SwitchingProvider<>(singletonComponent, self, 153))
        .put("ru.melvilor.dmbonus.children.conditions.ConditionsViewModel", new SwitchingProvider<>(singletonComponent, self, 154))
        .put("ru.melvilor.dmbonus.children.list.ChildrenListViewModel", new SwitchingProvider<>(singletonComponent, self, 155))
        .put("ru.melvilor.dmbonus.children.edit.ChildEditViewModel", new SwitchingProvider<>(singletonComponent, self, 156))
        .put("ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsViewModel", new SwitchingProvider<>(singletonComponent, self, 157))
        .put("ru.melvilor.dmbonus.children.terms.TermsOfPromotionsViewModel", new SwitchingProvider<>(singletonComponent, self, 158))
        .put("ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelDeliveryBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 159))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertViewModel", new SwitchingProvider<>(singletonComponent, self, 160))
        .put("ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel", new SwitchingProvider<>(singletonComponent, self, 1670))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailViewModel", new SwitchingProvider<>(singletonComponent, self, 1671))
        .put("ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsViewModel", new SwitchingProvider<>(singletonComponent, self, 161))
        .put("ru.melvilor.dmbonus.chat.ChatViewModel", new SwitchingProvider<>(singletonComponent, self, 162))
        .put("ru.melvilor.dmbonus.newchat.presentation.ChatViewModel", new SwitchingProvider<>(singletonComponent, self, 1422))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainViewModel", new SwitchingProvider<>(singletonComponent, self, 1515))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusViewModel", new SwitchingProvider<>(singletonComponent, self, 2875))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.OperationViewModel", new SwitchingProvider<>(singletonComponent, self, 1516))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeletePresenter", new SwitchingProvider<>(singletonComponent, self, 1915))
        .put("ru.melvilor.dmbonus.countselection.presentation.CountSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 163))
        .put("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountViewModel2", new SwitchingProvider<>(singletonComponent, self, 164))
        .put("ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 6001))
        .put("ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningViewModel", new SwitchingProvider<>(singletonComponent, self, 165))
        .put("ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterViewModel", new SwitchingProvider<>(singletonComponent, self, 166))
        .put("ru.melvilor.dmbonus.uidemo.dialog.DemoDialogViewModel", new SwitchingProvider<>(singletonComponent, self, 167))
        .put("ru.melvilor.dmbonus.echecks.presentation.email.ECheckEmailViewModel", new SwitchingProvider<>(singletonComponent, self, 168))
        .put("ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.SaleMainViewModel", new SwitchingProvider<>(singletonComponent, self, 3775))
        .put("ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel", new SwitchingProvider<>(singletonComponent, self, 3776))
        .put("ru.melvilor.dmbonus.webview.presentation.DmWebViewModel", new SwitchingProvider<>(singletonComponent, self, 169))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 170))
        .put("ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ConfirmationViewModel", new SwitchingProvider<>(singletonComponent, self, 171))
        .put("ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoViewModel", new SwitchingProvider<>(singletonComponent, self, 172))
        .put("ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailViewModel", new SwitchingProvider<>(singletonComponent, self, 173))
        .put("ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesViewModel", new SwitchingProvider<>(singletonComponent, self, 174))
        .put("ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel", new SwitchingProvider<>(singletonComponent, self, 175))
        .put("ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditViewModel", new SwitchingProvider<>(singletonComponent, self, 176))
        .put("ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuViewModel", new SwitchingProvider<>(singletonComponent, self, 5500))
        .put("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.SigmaDataChooserViewModel", new SwitchingProvider<>(singletonComponent, self, 5501))
        .put("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.SigmaDetailsViewModel", new SwitchingProvider<>(singletonComponent, self, 6501))
        .put("ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureViewModel", new SwitchingProvider<>(singletonComponent, self, 177))
        .put("ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureViewModel", new SwitchingProvider<>(singletonComponent, self, 6500))
        .put("ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryViewModel", new SwitchingProvider<>(singletonComponent, self, 178))
        .put("ru.melvilor.dmbonus.filters2.presentation.compose.FiltersViewModel", new SwitchingProvider<>(singletonComponent, self, 179))
        .put("ru.melvilor.dmbonus.filters2.presentation.FiltersSecondViewModel", new SwitchingProvider<>(singletonComponent, self, 2250))
        .put("ru.melvilor.dmbonus.filters2.presentation.one.FiltersSecondOneViewModel", new SwitchingProvider<>(singletonComponent, self, 4350))
        .put("ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterViewModel", new SwitchingProvider<>(singletonComponent, self, 4050))
        .put("ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterViewModel", new SwitchingProvider<>(singletonComponent, self, 4225))
        .put("ru.melvilor.dmbonus.fullscreenerror.presentation.FullscreenErrorViewModel", new SwitchingProvider<>(singletonComponent, self, 180))
        .put("ru.melvilor.dmbonus.gallerypage.container.GalleryPageViewModel", new SwitchingProvider<>(singletonComponent, self, 181))
        .put("ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerViewModel", new SwitchingProvider<>(singletonComponent, self, 182))
        .put("ru.melvilor.dmbonus.gallerypage.page.youtube.GalleryYoutubeVideoViewModel", new SwitchingProvider<>(singletonComponent, self, 183))
        .put("ru.melvilor.dmbonus.gallerypage.page.youtube.PlaybackHolder", new SwitchingProvider<>(singletonComponent, self, 2620))
        .put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBarcodeViewModel", new SwitchingProvider<>(singletonComponent, self, 184))
        .put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardViewModel", new SwitchingProvider<>(singletonComponent, self, 185))
        .put("ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryViewModel", new SwitchingProvider<>(singletonComponent, self, 186))
        .put("ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.OnboardingBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 187))
        .put("ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableViewModel", new SwitchingProvider<>(singletonComponent, self, 188))
        .put("ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoViewModel", new SwitchingProvider<>(singletonComponent, self, 189))
        .put("ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel", new SwitchingProvider<>(singletonComponent, self, 2198))
        .put("ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserViewModel", new SwitchingProvider<>(singletonComponent, self, 190))
        .put("ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsViewModel", new SwitchingProvider<>(singletonComponent, self, 191))
        .put("ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersViewModel", new SwitchingProvider<>(singletonComponent, self, 3600))
        .put("ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsViewModel", new SwitchingProvider<>(singletonComponent, self, 3601))
        .put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.MediaGalleryViewModel", new SwitchingProvider<>(singletonComponent, self, 3602))
        .put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaGalleryViewModel", new SwitchingProvider<>(singletonComponent, self, 3700))
        .put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeViewModel", new SwitchingProvider<>(singletonComponent, self, 192))
        .put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel", new SwitchingProvider<>(singletonComponent, self, 2600))
        .put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 2601))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationViewModel", new SwitchingProvider<>(singletonComponent, self, 193))
        .put("ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackViewModel", new SwitchingProvider<>(singletonComponent, self, 194))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 195))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.CancelConfirmingViewModel", new SwitchingProvider<>(singletonComponent, self, 196))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayViewModel", new SwitchingProvider<>(singletonComponent, self, 197))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsViewModel", new SwitchingProvider<>(singletonComponent, self, 198))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel", new SwitchingProvider<>(singletonComponent, self, 199))
        .put("ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataMainViewModel", new SwitchingProvider<>(singletonComponent, self, 200))
        .put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchViewModel", new SwitchingProvider<>(singletonComponent, self, 201))
        .put("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsViewModel", new SwitchingProvider<>(singletonComponent, self, 202))
        .put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeSearchViewModel", new SwitchingProvider<>(singletonComponent, self, 203))
        .put("ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel", new SwitchingProvider<>(singletonComponent, self, 204))
        .put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchViewModel", new SwitchingProvider<>(singletonComponent, self, 2101))
        .put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialog", new SwitchingProvider<>(singletonComponent, self, 2102))
        .put("ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorViewModel", new SwitchingProvider<>(singletonComponent, self, 2103))
        .put("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListViewModel", new SwitchingProvider<>(singletonComponent, self, 2104))
        .put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel", new SwitchingProvider<>(singletonComponent, self, 2105))
        .put("ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel", new SwitchingProvider<>(singletonComponent, self, 2416))
        .put("ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondViewModel", new SwitchingProvider<>(singletonComponent, self, 2414))
        .put("ru.melvilor.dmbonus.children.save.SaveChildViewModel", new SwitchingProvider<>(singletonComponent, self, 2415))
        .put("ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel", new SwitchingProvider<>(singletonComponent, self, 205))
        .put("ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityViewModel", new SwitchingProvider<>(singletonComponent, self, 3075))
        .put("ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopViewModel", new SwitchingProvider<>(singletonComponent, self, 3076))
        .put("ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosViewModel", new SwitchingProvider<>(singletonComponent, self, 3077))
        .put("ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterViewModel", new SwitchingProvider<>(singletonComponent, self, 206))
        .put("ru.melvilor.dmbonus.productsearch.presentation.ProductSearchViewModel", new SwitchingProvider<>(singletonComponent, self, 207))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.ProlongationViewModel", new SwitchingProvider<>(singletonComponent, self, 208))
        .put("ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleViewModel", new SwitchingProvider<>(singletonComponent, self, 209))
        .put("ru.melvilor.dmbonus.oldmain.promopage.PromoViewModel", new SwitchingProvider<>(singletonComponent, self, 210))
        .put("ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsViewModel", new SwitchingProvider<>(singletonComponent, self, 211))
        .put("ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeViewModel", new SwitchingProvider<>(singletonComponent, self, 212))
        .put("ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel", new SwitchingProvider<>(singletonComponent, self, 2460))
        .put("ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesViewModel", new SwitchingProvider<>(singletonComponent, self, 2461))
        .put("ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 2462))
        .put("ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromocoinsInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 2463))
        .put("ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceViewModel", new SwitchingProvider<>(singletonComponent, self, 213))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationViewModel", new SwitchingProvider<>(singletonComponent, self, 214))
        .put("ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 215))
        .put("ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportViewModel", new SwitchingProvider<>(singletonComponent, self, 216))
        .put("ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardViewModel", new SwitchingProvider<>(singletonComponent, self, 217))
        .put("ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationViewModel", new SwitchingProvider<>(singletonComponent, self, 2541))
        .put("ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel", new SwitchingProvider<>(singletonComponent, self, 3213))
        .put("ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionViewModel", new SwitchingProvider<>(singletonComponent, self, 218))
        .put("ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeViewModel", new SwitchingProvider<>(singletonComponent, self, 219))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleViewModel", new SwitchingProvider<>(singletonComponent, self, 220))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterViewModel", new SwitchingProvider<>(singletonComponent, self, 221))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuViewModel", new SwitchingProvider<>(singletonComponent, self, 222))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel", new SwitchingProvider<>(singletonComponent, self, 223))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ChapterViewModel", new SwitchingProvider<>(singletonComponent, self, 3025))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListViewModel", new SwitchingProvider<>(singletonComponent, self, 3026))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel", new SwitchingProvider<>(singletonComponent, self, 3250))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.filter.FilterViewModel", new SwitchingProvider<>(singletonComponent, self, 3251))
        .put("ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesViewModel", new SwitchingProvider<>(singletonComponent, self, 224))
        .put("ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListViewModel", new SwitchingProvider<>(singletonComponent, self, 225))
        .put("ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsViewModel", new SwitchingProvider<>(singletonComponent, self, 226))
        .put("ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsViewModel", new SwitchingProvider<>(singletonComponent, self, 227))
        .put("ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 228))
        .put("ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapViewModel", new SwitchingProvider<>(singletonComponent, self, 229))
        .put("ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsViewModel", new SwitchingProvider<>(singletonComponent, self, 230))
        .put("ru.melvilor.dmbonus.stories.presentation.StoriesViewModel", new SwitchingProvider<>(singletonComponent, self, 231))
        .put("ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewViewModel", new SwitchingProvider<>(singletonComponent, self, 232))
        .put("ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel", new SwitchingProvider<>(singletonComponent, self, 233))
        .put("ru.melvilor.dmbonus.uidemo.UiDemoViewModel", new SwitchingProvider<>(singletonComponent, self, 6650))
        .put("ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressViewModel", new SwitchingProvider<>(singletonComponent, self, 234))
        .put("ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsViewModel", new SwitchingProvider<>(singletonComponent, self, 2610))
        .put("ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 2925))
        .put("ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 235))
        .put("ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryViewModel", new SwitchingProvider<>(singletonComponent, self, 236))
        .put("ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogViewModel", new SwitchingProvider<>(singletonComponent, self, 5300))
        .put("ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoViewModel", new SwitchingProvider<>(singletonComponent, self, 5301))
        .put("ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryViewModel", new SwitchingProvider<>(singletonComponent, self, 7000))
        .put("ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 7100))
        .put("ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesViewModel", new SwitchingProvider<>(singletonComponent, self, 6100))
        .put("ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestViewModel", new SwitchingProvider<>(singletonComponent, self, 6101))
        .put("ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskViewModel", new SwitchingProvider<>(singletonComponent, self, 6102))
        .put("ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackPollViewModel", new SwitchingProvider<>(singletonComponent, self, 3875))
        .put("ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingViewModel", new SwitchingProvider<>(singletonComponent, self, 238))
        .put("ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayViewModel", new SwitchingProvider<>(singletonComponent, self, 2850))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogViewModel", new SwitchingProvider<>(singletonComponent, self, 4581))
        .put("ru.melvilor.dmbonus.product.presentation.vendor.VendorInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 239))
        .put("ru.melvilor.dmbonus.webviewpay.WebViewPayViewModel", new SwitchingProvider<>(singletonComponent, self, 240))
        .put("ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyViewModel", new SwitchingProvider<>(singletonComponent, self, 241))
        .put("ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestViewModel", new SwitchingProvider<>(singletonComponent, self, 242))
        .put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsViewModel", new SwitchingProvider<>(singletonComponent, self, 243))
        .put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.CharityFilterViewModel", new SwitchingProvider<>(singletonComponent, self, 244))
        .put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListViewModel", new SwitchingProvider<>(singletonComponent, self, 6400))
        .put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.SuccessViewModel", new SwitchingProvider<>(singletonComponent, self, 245))
        .put("ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerViewModel", new SwitchingProvider<>(singletonComponent, self, 246))
        .put("ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterViewModel", new SwitchingProvider<>(singletonComponent, self, 250))
        .put("ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectViewModel", new SwitchingProvider<>(singletonComponent, self, 251))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantViewModel", new SwitchingProvider<>(singletonComponent, self, 252))
        .put("ru.melvilor.dmbonus.category.presentation.CategoryAccordionViewModel", new SwitchingProvider<>(singletonComponent, self, 253))
        .put("ru.melvilor.dmbonus.cumulativediscount.presentation.about.CumulativeDiscountAboutViewModel", new SwitchingProvider<>(singletonComponent, self, 254))
        .put("ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountViewModel", new SwitchingProvider<>(singletonComponent, self, 3100))
        .put("ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesViewModel", new SwitchingProvider<>(singletonComponent, self, 3101))
        .put("ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesViewModel", new SwitchingProvider<>(singletonComponent, self, 3102))
        .put("ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesViewModel", new SwitchingProvider<>(singletonComponent, self, 3103))
        .put("ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel", new SwitchingProvider<>(singletonComponent, self, 255))
        .put("ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListViewModel", new SwitchingProvider<>(singletonComponent, self, 4561))
        .put("ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel", new SwitchingProvider<>(singletonComponent, self, 6000))
        .put("ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageViewModel", new SwitchingProvider<>(singletonComponent, self, 4562))
        .put("ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneViewModel", new SwitchingProvider<>(singletonComponent, self, 5100))
        .put("ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationViewModel", new SwitchingProvider<>(singletonComponent, self, 5101))
        .put("ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputViewModel", new SwitchingProvider<>(singletonComponent, self, 5102))
        .put("ru.melvilor.dmbonus.presentation.info.CommonInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 5200))
        .put("ru.melvilor.dmbonus.presentation.onboarding.OnboardingViewModel", new SwitchingProvider<>(singletonComponent, self, 5201))
        .put("ru.melvilor.dmbonus.presentation.fitting.FittingInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 5202))
        .put("ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingViewModel", new SwitchingProvider<>(singletonComponent, self, 5203))
        .put("ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsViewModel", new SwitchingProvider<>(singletonComponent, self, 5210))
        .put("ru.melvilor.dmbonus.presentation.services.orders.ServicesOrderListViewModel", new SwitchingProvider<>(singletonComponent, self, 6200))
        .put("ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListViewModel", new SwitchingProvider<>(singletonComponent, self, 6201))
        .put("ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrderStatusViewModel", new SwitchingProvider<>(singletonComponent, self, 6202))
        .put("ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusViewModel", new SwitchingProvider<>(singletonComponent, self, 6250))
        .put("ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeViewModel", new SwitchingProvider<>(singletonComponent, self, 7200))
        .put("ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdViewModel", new SwitchingProvider<>(singletonComponent, self, 256))
        .put("ru.melvilor.dmbonus.mainpage.main.stories.StoriesViewModel", new SwitchingProvider<>(singletonComponent, self, 257))
        .put("ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionViewModel", new SwitchingProvider<>(singletonComponent, self, 258))
        .put("ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortViewModel", new SwitchingProvider<>(singletonComponent, self, 259))
        .put("ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaViewModel", new SwitchingProvider<>(singletonComponent, self, 260))
        .put("ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetViewModel", new SwitchingProvider<>(singletonComponent, self, 261))
        .put("ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel", new SwitchingProvider<>(singletonComponent, self, 2750))
        .put("ru.melvilor.dmbonus.reviews.presentation.sortreviews.ReviewSortViewModel", new SwitchingProvider<>(singletonComponent, self, 262))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormViewModel", new SwitchingProvider<>(singletonComponent, self, 263))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.support.ServicesSupportViewModel", new SwitchingProvider<>(singletonComponent, self, 264))
        .put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.BlockedUserViewModel", new SwitchingProvider<>(singletonComponent, self, 265))
        .put("ru.melvilor.dmbonus.user.session.presentation.main.SessionListViewModel", new SwitchingProvider<>(singletonComponent, self, 1503))
        .put("ru.melvilor.dmbonus.user.session.presentation.exit.ExitViewModel", new SwitchingProvider<>(singletonComponent, self, 3125))
        .put("ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailViewModel", new SwitchingProvider<>(singletonComponent, self, 5000))
        .put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.UserBlockedMessageViewModel", new SwitchingProvider<>(singletonComponent, self, 266))
        .put("ru.melvilor.dmbonus.webview.presentation.WebViewViewModel", new SwitchingProvider<>(singletonComponent, self, 267))
        .put("ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountBuyViewModel", new SwitchingProvider<>(singletonComponent, self, 268))
        .put("ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenViewModel", new SwitchingProvider<>(singletonComponent, self, 269))
        .put("ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialEntryPointViewModel", new SwitchingProvider<>(singletonComponent, self, 1501))
        .put("ru.melvilor.dmbonus.authorization.presentation.call.ConfirmCallViewModel", new SwitchingProvider<>(singletonComponent, self, 1502))
        .put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountViewModel", new SwitchingProvider<>(singletonComponent, self, 1612))
        .put("ru.melvilor.dmbonus.notifications.presentation.main.NotificationListViewModel", new SwitchingProvider<>(singletonComponent, self, 1640))
        .put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.PersonalDataSettingsViewModel", new SwitchingProvider<>(singletonComponent, self, 1620))
        .put("ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel", new SwitchingProvider<>(singletonComponent, self, 1650))
        .put("ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductNotificationViewModel", new SwitchingProvider<>(singletonComponent, self, 3975))
        .put("ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressViewModel", new SwitchingProvider<>(singletonComponent, self, 1651))
        .put("ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListViewModel", new SwitchingProvider<>(singletonComponent, self, 1660))
        .put("ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorViewModel", new SwitchingProvider<>(singletonComponent, self, 3225))
        .put("ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel", new SwitchingProvider<>(singletonComponent, self, 2670))
        .put("ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel", new SwitchingProvider<>(singletonComponent, self, 3275))
        .put("ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel", new SwitchingProvider<>(singletonComponent, self, 1641))
        .put("ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeState", new SwitchingProvider<>(singletonComponent, self, 1301))
        .put("ru.melvilor.dmbonus.cabinet.presentation.family.FamilyViewModel", new SwitchingProvider<>(singletonComponent, self, 1320))
        .put("ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusCardAddViewModel", new SwitchingProvider<>(singletonComponent, self, 1302))
        .put("ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsTabsViewModel", new SwitchingProvider<>(singletonComponent, self, 1303))
        .put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardsViewModel", new SwitchingProvider<>(singletonComponent, self, 1304))
        .put("ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 1713))
        .put("ru.melvilor.dmbonus.cabinet.presentation.reviews.PendingReviewsViewModel", new SwitchingProvider<>(singletonComponent, self, 1305))
        .put("ru.melvilor.dmbonus.cabinet.presentation.reviews.PublishedReviewsViewModel", new SwitchingProvider<>(singletonComponent, self, 1306))
        .put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel2", new SwitchingProvider<>(singletonComponent, self, 1307))
        .put("ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel", new SwitchingProvider<>(singletonComponent, self, 2433))
        .put("ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteProductQuestionViewModel", new SwitchingProvider<>(singletonComponent, self, 2570))
        .buildOrThrow());
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // HiltViewModelFactory only looks factories up, so each is made when its view model is asked for.
    return new java.util.AbstractMap<Class<?>, Object>() {
      @Override
      public Object get(Object key) {
        return assistedFactory(((Class<?>) key).getName());
      }

      @Override
      public java.util.Set<Map.Entry<Class<?>, Object>> entrySet() {
        return java.util.Collections.emptySet();
      }
    };
  }

  /**
   * The assisted factory of the view model with this class name, or null for a view model built
   * without one.
   */
  public final Object assistedFactory(String viewModelClassName) {
    switch (viewModelClassName) {
      case "ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackViewModel":
      return new ContainerFactory(new SwitchingProvider<>(singletonComponent, self, -1));

      default: return null;
    }
  }

  /**
   * Builds the view model for its id only when get() is called.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {

    public final AppComponentImpl appComponent;

    public final DelegateFactory component;

    public final int id;

    public SwitchingProvider(AppComponentImpl appComponent, DelegateFactory component, int id) {
      this.appComponent = appComponent;
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      AppComponentImpl c = appComponent;
      switch (id) {
        case 0: { // ru.melvilor.dmbonus.MainViewModel
        ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags externalPayFlags = new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags();
        ru.melvilor.dmbonus.storewifi.api.domain.interactor.WifiInteractor wifiInteractor = new ru.melvilor.dmbonus.storewifi.domain.interactor.WifiInteractorImpl(new ru.melvilor.dmbonus.storewifi.data.WifiLocalSettingsRepositoryImpl(c.preferencesProvider.get()));
        return (T) new ru.melvilor.dmbonus.MainViewModel(component.savedStateHandle, c.featureFlagProvider.get(), c.preferencesProvider.get(), c.buildConfigProvider.get(), c.exchangerProvider.get(), c.resManagerProvider.get(), c.navigationProvider.get(), c.authStateInteractorProvider.get(), c.regionRepositoryProvider.get(), c.deepLinkProcessorProvider.get(), c.webAuthRepositoryProvider.get(), c.webAuthActionSelectorProvider.get(), c.paymentStatusProvider.get(), new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()), c.createFreeThresholdDeliveryDelegate(), c.serverStatusMonitorProvider.get(), c.cartChangeNotifierProvider.get(), new ru.melvilor.dmbonus.domain.cart.GetProductsCountInCartUseCase(c.cartStateRepositoryProvider.get()), new ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()), c.appProvider.get(), new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(c.triggerAnalyticsRepositoryProvider.get(), c.triggerNotificationRepositoryProvider.get(), c.triggerNotificationManager(), c.triggerLimitsStorageProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), c.preferencesProvider.get(), c.personalPriceParamsUseCase(), c.appProvider.get(), c.crashReporter()), new ru.melvilor.dmbonus.AppsFlyerDeepLinkHandler(com.appsflyer.AppsFlyerLib.getInstance()),
            new ru.melvilor.dmbonus.network.ShopCookieHandler(new ru.melvilor.dmbonus.network.reporter.NetworkErrorReporter(c.preferencesProvider.get())),
            c.cookieManagerProvider.get(),
            new ru.melvilor.core.monitoring.core.CrashHandler(c.apmDependencyProvider.get(), new ru.melvilor.dmbonus.apm.di.CrashKeyReporter()),
            c.userBlockedExchangeDelegateProvider.get(),
            new ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsRegistry(c.additionalParamsGates()),
            c.authorizedFlowUseCase(),
            new ru.melvilor.dmbonus.externalpay.presentation.delegate.ExternalPayDelegate(
                new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(externalPayFlags),
                new ru.melvilor.dmbonus.externalpay.domain.SetExternalAppLaunchedForBindQuickPayUseCase(externalPayFlags),
                new ru.melvilor.dmbonus.externalpay.domain.GetExternalPayDataUseCase(externalPayFlags),
                c.exchangerProvider.get()),
            wifiInteractor,
            new ru.melvilor.dmbonus.storewifi.utils.WifiNetworkManager(c.networkControllerProvider.get(), wifiInteractor, new ru.melvilor.dmbonus.storewifi.domain.usecase.WifiCredentialsFactory(), c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersCacheRefresher(
                c.ordersUseCase(),
                new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(c.databaseProvider.get().getCacheActiveOrdersDao(), new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.crashReporter()), new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.crashReporter()), c.preferencesProvider.get(), kotlinx.coroutines.Dispatchers.getIO()),
                c.isAuthorizedUseCase()),
            new ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker(
                c.preferencesProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                new ru.melvilor.dmbonus.analytics2.paramsources.TrackerHolder(c.analyticsTrackerProvider.get()),
                c.createImageHandler(),
                c.deviceIdProvider.get(),
                new ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker(c.analyticsTrackerProvider.get()),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.FirstOpenDateStore(c.preferencesProvider.get())),
            c.galvenorApi(),
            new ru.melvilor.dmbonus.services.apm.StorageSizeCalculator(c.context()),
            c.apmDependencyProvider.get(),
            c.startupEventReporterProvider.get(),
            new ru.melvilor.dmbonus.domain.chatonboarding.ChatOnboardingInteractor(c.galvenorApi(),
                new ru.melvilor.dmbonus.data.chatonboarding.ChatOnboardingRepositoryImpl(c.usersApiModule.usersApi(c.retrofitV2Provider.get()), kotlinx.coroutines.Dispatchers.getIO()),
                c.regionRepositoryProvider.get()));
        }

        case 2: // ru.melvilor.dmbonus.MainActivityViewModel
        return (T) new ru.melvilor.dmbonus.MainActivityViewModel(c.preferencesProvider.get(), c.deepLinkProcessorProvider.get(), c.catalogPromocodeRepositoryProvider.get(),
            new ru.melvilor.dmbonus.notifications.PersonalPromoCodesNotificationManagerImpl(c.context(), c.resourcesProvider.get()));

        case 3: // ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel(c.exchangerProvider.get(), c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.featureFlagProvider.get(), component.savedStateHandle);

        case 4: // ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel(new ru.melvilor.dmbonus.utils.ContextHolder(c.context()), component.savedStateHandle);

        case 1: { // ru.melvilor.dmbonus.mainpage.main.MainPageViewModel
        // The scoring block's order survey rates the order too (OrderRateViewModel is another version of it).
        ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2 orderRateViewModel = orderRateViewModel(c);
        return (T) new ru.melvilor.dmbonus.mainpage.main.MainPageViewModel(
            new ru.melvilor.dmbonus.mainpage.main.delegates.PendingReviewsDelegate(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                reviewsInteractor(c),
                c.preferencesProvider.get(),
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.apmDependencyProvider.get(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl(
                    productRepository(c),
                    c.userSelfRepositoryProvider.get(),
                    c.regionRepositoryProvider.get(),
                    c.cabinetShopsRepositoryProvider.get(),
                    c.localShopsRepositoryProvider.get(),
                    ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase())),
            triggerCommunicationPresenter(c),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ScoringBlockDelegate(
                c.preferencesProvider.get(),
                c.userSelfRepositoryProvider.get(),
                orderRateViewModel,
                orderRateViewModel,
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase(c.ordersUseCase(), c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.orders.OrderSurveyEligibilityUseCase(),
                c.appProvider.get(),
                c.apmBlockReporter(),
                c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            mainPageBlocksUseCase(c),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.scanner.nav.BarcodeNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.mainpage.utils.MainPageDependencies(
                new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(c.navigationHostProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.user.mainpage.MainPageReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.notifications.domain.usecase.GetNotificationsUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.notifications.data.NotificationRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
                    c.tokenRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource(c.databaseProvider.get().getNotificationsDao()),
                    new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationEntityMapper(
                        new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns())),
                    new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns()))),
            c.chatDomainRepository.get(),
            c.isAuthorizedUseCase(),
            c.authorizedFlowUseCase(),
            new ru.melvilor.dmbonus.mainpage.mapper.common.BlockDataUuids(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.mainpage.domain.shortcuts.ShortcutsUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.mainpage.data.shortcuts.ShortcutsRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.mainpage.network.shortcuts.ShortcutsApi.class),
                        c.buildConfigProvider.get(),
                        new ru.melvilor.dmbonus.mainpage.data.shortcuts.ShortcutsMapper())),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.ObservableFavoritesCategoriesHolder(
                    new ru.melvilor.dmbonus.favoritescategories.domain.usecase.ObservableFavoritesCategoriesDataUseCase(
                        c.favoriteCategoriesRepositoryProvider.get())),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.FavoriteCategoriesUseCaseImpl(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.appProvider.get(),
                    c.favoriteCategoriesRepositoryProvider.get()),
                c.isAuthorizedUseCase(),
                zooOnboardingViewModel(c),
                new ru.melvilor.dmbonus.mainpage.mapper.MainPageLazyHolder(
                    c.featureFlagProvider.get(),
                    c.mainPageBlockMapper(),
                    c.apmBlockReporter(),
                    c.resourcesProvider.get()),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.analytics2.reporters.favoritecategories.FavoriteCategoriesReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get()),
                c.exchangerProvider.get()),
            c.preferencesProvider.get(),
            c.productDelegate(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.banner.RecommendationBannerDelegate(
                retailRocketBannerController(c),
                new ru.melvilor.dmbonus.mainpage.main.delegates.banner.interactor.BannerInteractor(c.featureFlagProvider.get()),
                c.apmBlockReporter(),
                c.goodsDeeplinksProvider.get()),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.main.TriggerMainReporter(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.MainPagePetsDelegate(
                new ru.melvilor.dmbonus.mainpage.mapper.zoo.PetButtonMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync.SyncPetProfileUseCase(
                    c.petProfileRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.GetPetTypesUseCase(c.petProfileRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.user.CachedUserSelfWrapper(
                        new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                    c.isAuthorizedUseCase(),
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.FetchPetAuthUseCase(c.petProfileRepositoryProvider.get())),
                c.appProvider.get(),
                c.isAuthorizedUseCase(),
                c.resourcesProvider.get(),
                c.preferencesProvider.get(),
                c.buildConfigProvider.get()),
            bannerCarouselCompactDelegate(c),
            bannersCarouselDelegate(c),
            bannersColumnDelegate(c),
            bannersTilesDelegate(c),
            salesProductsDelegate(c),
            categoriesBlockDelegate(c),
            recentlyViewedProductsDelegate(c),
            zooViewModel(c),
            recommendationsViewModel(c),
            brandsDelegate(c),
            ordersBlockPresenter(c),
            birthdayBannerDelegate(c),
            promoCodesBlockDelegate(c),
            new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.PetBirthdayBannerDelegate(
                c.isAuthorizedUseCase(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.petbirthday.impl.domain.usecase.PetBirthdayUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    new ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsRepository(
                        new ru.melvilor.dmbonus.petbirthday.impl.data.cache.PetBirthdayCache(),
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.petbirthday.impl.data.api.PetBirthdayApi.class),
                        new ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsMapper())),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.BirthdayBannerMapper(c.resourcesProvider.get()),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.petbirthday.impl.nav.PetBirthdayNavigatorImpl(c.navigationHostProvider.get())),
            offersBlockDelegate(c),
            offersAndDiscountsDelegate(c),
            favoritesBlockDelegate(c),
            saleAtFavoriteStoreDelegate(c),
            cyberdaysListBlockDelegate(c),
            favoritesDiscountDelegate(c),
            zoozavrBlockDelegate(c),
            storiesDelegate(c),
            deepDiscountBlockDelegate(c),
            purchasedProductsDelegate(c),
            cumulativeDiscountsDelegate(c),
            new ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate(
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerViewModel(
                    new ru.melvilor.dmbonus.raffle.presentation.banner.interactor.RaffleBannerGetDataInteractor(
                        new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleFetchUseCase(
                            kotlinx.coroutines.Dispatchers.getIO(),
                            raffleRepository(c)),
                        new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader(kotlinx.coroutines.Dispatchers.getIO())),
                    new ru.melvilor.dmbonus.raffle.domain.usecase.AliasRaffleUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        raffleRepository(c)),
                    c.adsLabelDelegate(),
                    c.appProvider.get(),
                    ru.melvilor.dmbonus.raffle.presentation.banner.mapper.RaffleBannerMapper.INSTANCE,
                    c.resourcesProvider.get(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.ShareNavigator(
                        c.navigationProvider.get(),
                        c.externalNavigatorProvider.get(),
                        c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.mainpage.main.navigation.NavigationMarker(),
                new ru.melvilor.dmbonus.mainpage.main.delegates.raffle.analytics.RaffleAnalyticsWrapper(
                    new ru.melvilor.dmbonus.analytics2.reporters.raffle.RaffleReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get())),
                c.externalNavigatorProvider.get(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.raffle.navigation.RaffleInfoSheetNavigator(c.navigationHostProvider.get()),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooActiveOrdersDelegate(
                c.orderRepository(),
                c.appProvider.get(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                c.navigationProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.requestpermission.nav.NavRequestPermissionRouter(
                    c.navigationHostProvider.get(),
                    c.exchangerProvider.get(),
                    new ru.melvilor.dmbonus.utils.location.LocationProvider(
                        c.context(),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                        c.addressGeocoder(),
                        c.locationTask())),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.isAuthorizedUseCase(),
                c.createSubscriptionsUseCase(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper.DisabledPushTextMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                    new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                        new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                    c.galvenorApi(),
                    new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
                    new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                        c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                        new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
                    c.appProvider.get()),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(c.featureFlagProvider.get(), c.storiesRepositoryProvider.get(), c.appProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.mainpage.prefetch.GoodItemPrefetchViewModel(),
            productNotificationDelegate(c),
            c.requiredAddressInteractor(),
            c.buildConfigProvider.get(),
            c.apmDependencyProvider.get(),
            new ru.melvilor.dmbonus.downtime.presentation.notification.delegate.DowntimeNotificationDelegate(
                c.featureFlagProvider.get(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.downtime.domain.usecase.GetDowntimeNotificationUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    new ru.melvilor.dmbonus.downtime.data.DowntimeRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.downtime.data.network.DowntimeApi.class),
                        new ru.melvilor.dmbonus.downtime.data.network.mapper.BuildConfigMapper(c.buildConfigProvider.get())),
                    c.regionRepositoryProvider.get()),
                new ru.melvilor.dmbonus.downtime.presentation.notification.mapper.DowntimeNotificationMapper()),
            userFeedbackPollDelegate(c),
            triggerCommunicationDelegate(c),
            new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix.RequiredAddressFixDelegate(
                c.requiredAddressInteractor(),
                c.regionRepositoryProvider.get(),
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.preferences.OneTimePrefs(c.context()),
                c.apmDependencyProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ActiveOrdersDelegate(
                new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersLoader(
                    new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(
                        c.databaseProvider.get().getCacheActiveOrdersDao(),
                        new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(
                            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                            c.crashReporter()),
                        new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(
                            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                            c.crashReporter()),
                        c.preferencesProvider.get(),
                        kotlinx.coroutines.Dispatchers.getIO()),
                    c.isAuthorizedUseCase()),
                new ru.melvilor.dmbonus.mainpage.mapper.OrderCarouselMapper(
                    new ru.melvilor.dmbonus.mainpage.mapper.OrderBlockMapper(
                        new ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper(
                            c.featureFlagProvider.get(),
                            new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                            new ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
                            c.resourcesProvider.get(),
                            new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(
                                c.resourcesProvider.get(),
                                c.featureFlagProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper(c.resourcesProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                            c.buildConfigProvider.get()),
                        new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselMeasurer(c.applicationProvider.get())),
                c.appProvider.get(),
                c.featureFlagProvider.get()),
            component.savedStateHandle);
        }

        case 5: // ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel
        return (T) new ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel(c.appNavigatorProvider.get(), c.appProvider.get(), c.actsRepositoryProvider.get(), c.resourcesProvider.get(), c.actInfoMapper(), component.savedStateHandle);

        case 6: // ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel
        return (T) new ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel(c.appNavigatorProvider.get(), c.catalogNavigator(), c.actsNavigator(), c.appProvider.get(), c.resourcesProvider.get(), c.actsInteractor(), c.actMapperDependencies(), component.savedStateHandle);

        case 7: // ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel
        return (T) new ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel(
            c.chequesRepositoryProvider.get(),
            new ru.melvilor.dmbonus.receipts.utils.ReceiptPdfLoader(c.applicationProvider.get()),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            com.google.common.collect.ImmutableSet.of(new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.BasementBlockDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.PromoInfoDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.PcPsInfoDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.BonusCardPromotionDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.GiftBlockDelegate(c.featureFlagProvider.get(), new ru.melvilor.dmbonus.receipts.presentation.cheque.mapper.ChequeMapperExtras(), c.resourcesProvider.get(), c.navigationProvider.get()), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.ChequeInfoBlockDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.BonusCardInfoDelegate()),
            new ru.melvilor.dmbonus.receipts.presentation.cheque.mapper.ChequeResourceHolder(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 2530: // ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListViewModel: the electronic receipts list
        return (T) new ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListViewModel(
            c.appNavigatorProvider.get(),
            c.userSelfRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.receipts.ChequesInteractor(c.chequesRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get());

        case 8: // ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel(
            c.authStateInteractorProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.ordersUseCase(),
            c.favoritesRepositoryProvider.get(),
            loyaltyInteractor(c),
            c.catalogPromocodeRepositoryProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.entrypoints.PromocoinsEntryPoints(
                new ru.melvilor.dmbonus.promocoins.domain.usecase.LoadPromocoinsUseCase(
                    promocoinsRepository(c)),
                new ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase(
                    promocoinsRepository(c)),
                new ru.melvilor.dmbonus.promocoins.presentation.entrypoints.mapper.PromocoinsEntryPointsMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                c.productDelegate(),
                c.productDelegateParamsMapper(),
                c.basketListFacadeProvider.get(),
                c.navigationProvider.get()),
            recentlyViewedDelegate(c),
            notificationAboutDisabledPushViewModel(c),
            triggerCommunicationPresenter(c),
            c.appProvider.get(),
            c.networkControllerProvider.get(),
            c.resourcesProvider.get(),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
            c.authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(c.navigationHostProvider.get()),
            c.actsNavigator(),
            new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 9: // ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            c.cabinetAddressRepositoryProvider.get(),
            new ru.melvilor.dmbonus.cabinet.common.mapper.AddressFormatter(c.resourcesProvider.get()),
            c.appProvider.get(),
            c.buildConfigProvider.get(),
            c.resourcesProvider.get(),
            kotlinx.coroutines.Dispatchers.getMain(),
            component.savedStateHandle);

        case 2700: { // ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardsViewModel: the profile's saved bank cards
        ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsRepositoryImpl bindings = new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
            c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV3.class),
            new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context())),
            new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsResponseMapper(),
            new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsCache(kotlinx.coroutines.Dispatchers.getIO()),
            c.featureFlagProvider.get());
        ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper bankCardUiMapper = new ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper(c.resourcesProvider.get(), c.featureFlagProvider.get());
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardsViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            c.preferencesProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle,
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavigator(
                c.externalNavigatorProvider.get(),
                c.navigationHostProvider.get(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags())),
            new ru.melvilor.dmbonus.cabinet.mapper.cabinet.BankCardsDisclaimerMapper(c.resourcesProvider.get(), bankCardUiMapper),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            kotlinx.coroutines.Dispatchers.getMain(),
            new ru.melvilor.dmbonus.domain.paymentbindings.BindingsModelsHolder(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.cabinet.mapper.cabinet.BankCardButtonMapper(c.resourcesProvider.get(), bankCardUiMapper),
            new ru.melvilor.dmbonus.domain.paymentbindings.AddBindingUseCase(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.domain.paymentbindings.PollBindStatusUseCase(bindings, kotlinx.coroutines.Dispatchers.getIO(), c.crashReporter()),
            new ru.melvilor.dmbonus.domain.paymentbindings.RemoveBindingUseCase(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.domain.paymentbindings.FetchBindingsUseCase(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.cabinet.mapper.cabinet.ErrorMapper(c.resourcesProvider.get(), c.appNavigatorProvider.get(), new com.google.gson.Gson()));
        }

        case 2701: { // ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingViewModel: the new payment method to bind, opened from the bank cards
        ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsRepositoryImpl bindings = new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
            c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV3.class),
            new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context())),
            new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsResponseMapper(),
            new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsCache(kotlinx.coroutines.Dispatchers.getIO()),
            c.featureFlagProvider.get());
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingViewModel(
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavigator(
                c.externalNavigatorProvider.get(),
                c.navigationHostProvider.get(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags())),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.domain.paymentbindings.ClearBindingsHolder(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.domain.paymentbindings.FetchBindingsUseCase(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.domain.paymentbindings.FetchAccountsHolder(bindings, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager(
                c.preferencesProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()),
                c.context()),
            new ru.melvilor.dmbonus.cabinet.mapper.cabinet.ErrorMapper(c.resourcesProvider.get(), c.appNavigatorProvider.get(), new com.google.gson.Gson()),
            c.featureFlagProvider.get(),
            component.savedStateHandle);
        }

        case 2800: { // ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentViewModel: the SBP banks that can pay a QR link
        ru.melvilor.dmbonus.checkout.api.CheckoutNavigator checkoutNavigator = new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get());
        ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags externalPayFlags = new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags();
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentViewModel(
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            c.applicationProvider.get(),
            new ru.melvilor.dmbonus.sbp.domain.SbpUseCase(c.sbpRepositoryProvider.get()),
            c.ordersUseCase(),
            new ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler(
                new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                checkoutNavigator,
                c.appProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            dolyamePaymentDelegate(c),
            resumePaymentDelegate(c, paymentRepository(c)),
            new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(externalPayFlags),
            new ru.melvilor.dmbonus.externalpay.domain.SetExternalAppLaunchedForBindQuickPayUseCase(externalPayFlags),
            component.savedStateHandle);
        }

        case 2801: // ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoViewModel: Mokka's instalments, built as the Vanta sheet (case 13)
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoViewModel(
            component.savedStateHandle,
            mokkaRepository(c),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoHelper(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaResources(c.resourcesProvider.get()),
            paymentContentProvider(c));

        case 2950: // ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoViewModel: the product page's Mokka sheet
        return (T) new ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoViewModel(
            component.savedStateHandle,
            new ru.melvilor.dmbonus.data.banklimits.BankLimitsRepositoryImpl(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class)),
            mokkaRepository(c),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.getFeatureFlags(),
            c.resManagerProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoMapper(c.resManagerProvider.get()),
            new ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoTariffsMapper(c.resManagerProvider.get()),
            paymentContentProvider(c));

        case 2951: // ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoViewModel: the product page's Dolyame sheet
        return (T) new ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoViewModel(
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 2611: // ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressViewModel: editing a delivery address
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            c.locationRepositoryProvider.get(),
            ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
            new ru.melvilor.dmbonus.domain.address.UserAddressesInteractor(
                c.cabinetAddressRepositoryProvider.get(),
                c.localAddressRepositoryProvider.get(),
                c.userSelfRepositoryProvider.get(),
                c.userFiltersRepositoryProvider.get()),
            c.requiredAddressInteractor(),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get()),
            component.savedStateHandle);

        case 10: // ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel(component.savedStateHandle, c.appNavigatorProvider.get(), c.resourcesProvider.get());

        case 11: // ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel(component.savedStateHandle, c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.buildConfigProvider.get());

        case 12: // ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel(c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.goodsDeeplinksProvider.get(), c.buildConfigProvider.get(), component.savedStateHandle);

        case 13: // ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaResources(c.resourcesProvider.get()),
            paymentContentProvider(c));

        case 14: // ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel
        return (T) new ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel(
            component.savedStateHandle,
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.domain.orders.OrderSyncUseCase(c.orderRepository()),
            c.appProvider.get(),
            c.exchangerProvider.get());

        case 15: // ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel(
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.productDelegate(),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.BasketListHolder(c.basketListFacadeProvider.get()),
            productNotificationStateProvider(c),
            c.resourcesProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 16: // ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(c.navigationProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 17: // ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel(
            new ru.melvilor.dmbonus.data.catalog.CatalogRepositoryImpl(
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                c.buildConfigProvider.get(),
                c.resourcesProvider.get()),
            c.featureFlagProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            expressInteractor(c),
            catalogPromocodesInteractor(c),
            recentlyViewedDelegate(c),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.utils.ContextHolder(c.context()),
            c.preferencesProvider.get(),
            c.authStateInteractorProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                c.productDelegate(),
                c.productDelegateParamsMapper(),
                c.basketListFacadeProvider.get(),
                c.navigationProvider.get()),
            triggerCommunicationPresenter(c),
            new ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                    new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                        new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                    c.galvenorApi(),
                    new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
                    new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                        c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                        new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
                    c.appProvider.get()),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(c.featureFlagProvider.get(), c.storiesRepositoryProvider.get(), c.appProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.buildConfigProvider.get()),
            c.requiredAddressInteractor(),
            c.buildConfigProvider.get(),
            c.apmManagerProvider.get(),
            component.savedStateHandle);

        case 18: // ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel(
            new ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryStateDelegate(
                categoryInteractor(c),
                new ru.melvilor.dmbonus.data.catalog.CatalogRepositoryImpl(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                    c.buildConfigProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.data.ads.AdsSlotRepository(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper(),
                    c.featureFlagProvider.get()),
                c.regionRepositoryProvider.get(),
                c.featureFlagProvider.get(),
                c.preferencesProvider.get(),
                c.isAuthorizedUseCase(),
                c.adsLabelDelegate(),
                new ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryAnalyticsDelegate(
                    new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                        c.trackerTypeProvider.get(),
                        c.buildConfigProvider.get(),
                        c.analyticsTrackerProvider.get()),
                    c.featureFlagProvider.get(),
                    c.goodsDeeplinksProvider.get()),
                categoryInteractor(c)),
            new ru.melvilor.dmbonus.catalog.presentation.categorypage.mappers.CategoryPageMapper(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(c.navigationProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.category.nav.AccordionCategoryNavigator(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(c.navigationHostProvider.get()),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            triggerCommunicationPresenter(c),
            triggerCommunicationDelegate(c),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ClosableZooBannerInDmDelegate(
                c.preferencesProvider.get(),
                c.authStateInteractorProvider.get(),
                c.navigationProvider.get(),
                c.resManagerProvider.get(),
                c.getFeatureFlags()),
            c.productDelegate(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.catalog.CatalogTriggerReporter(c.analyticsTrackerProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.RetailRocketShelfLoader(
                retailRocketShelfPresenter(c),
                c.resourcesProvider.get()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryAnalyticsDelegate(
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.featureFlagProvider.get(),
                c.goodsDeeplinksProvider.get()),
            component.savedStateHandle);

        case 19: // ru.melvilor.dmbonus.cart.CartListViewModel
        return (T) new ru.melvilor.dmbonus.cart.CartListViewModel(
            new ru.melvilor.dmbonus.cart.delegates.CartAdsDelegate(
                c.featureFlagProvider.get(),
                c.applicationProvider.get(),
                new ru.melvilor.dmbonus.data.ads.AdsSlotRepository(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper(),
                    c.featureFlagProvider.get()),
                c.appProvider.get(),
                c.regionRepositoryProvider.get(),
                c.goodsDeeplinksProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.adsLabelDelegate()),
            new ru.melvilor.dmbonus.cart.delegates.CartBonusDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.basket.mappers.BasketBonusItemFactory(
                    new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                        c.userSelfRepositoryProvider.get(),
                        c.basketUserInputStorageProvider.get(),
                        loyaltyInteractor(c),
                        c.resourcesProvider.get(),
                        c.buildConfigProvider.get(),
                        c.apmDependencyProvider.get()),
                    c.isAuthorizedUseCase(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                        c.featureFlagProvider.get(),
                        c.navigationHostProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigatorImpl(c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.basket.domain.bonus.LoyaltyBonusUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    loyaltyRepository(c),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                    c.userSelfRepositoryProvider.get(),
                    c.basketUserInputStorageProvider.get(),
                    loyaltyInteractor(c),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    c.apmDependencyProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                new ru.melvilor.dmbonus.domain.cart.CartCheckoutSource(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get()),
                c.appProvider.get(),
                allowedNotificationPresenter(c),
                new ru.melvilor.dmbonus.domain.cart.CartCheckoutBaseUseCase(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get()),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
                c.preferencesProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate(
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.CartLoader(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                c.basketListFacadeProvider.get(),
                new ru.melvilor.dmbonus.domain.favorites.FavoritesChecker(c.favoritesRepositoryProvider.get()),
                c.productDelegateParamsMapper(),
                new ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemProductMapper(
                    new ru.melvilor.dmbonus.ui.gooditembasket.mapper.CartProductToProductCartItemProductMapper(
                        new ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemCommonMapper(
                            c.featureFlagProvider.get(),
                            c.resourcesProvider.get(),
                            new ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                        new ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemPromoCodeMapper(c.resourcesProvider.get()),
                        c.featureFlagProvider.get(),
                        c.resourcesProvider.get())),
                c.appNavigatorProvider.get(),
                c.productNavigator(),
                new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.productDelegate(),
                new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                    new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get()),
                catalogPromocodesInteractor(c),
                new ru.melvilor.dmbonus.cart.mapper.CartFeatureMapper(
                    c.featureFlagProvider.get(),
                    ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
                    c.productDelegateParamsMapper(),
                    c.deepDiscountInteractor()),
                new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.OmniBlockViewModel(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.omniinstruction.nav.OmniInstructionNavigator(c.navigationHostProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.PromotionsDelegate(
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.resManagerProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.marketing.CartMarketingDelegate(
                c.featureFlagProvider.get(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.cart.delegates.marketing.MarketingShelfHelper(
                    retailRocketShelfPresenter(c),
                    c.resManagerProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.analytics.CartTracker(
                    c.cartStateRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
                    new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get())),
                c.productDelegate(),
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CheckoutButtonDelegate(
                new ru.melvilor.dmbonus.freethresholddelivery.nav.HighThresholdDeliveryNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cartdelivery.nav.CartDeliveryNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavigatorImpl(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                c.featureFlagProvider.get(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.basket.mappers.ButtonPayingStateMapper(c.resManagerProvider.get(), c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartRepositoryUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartDeliveryInteractor(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.CartDeliveryAddressSelector(
                        c.cartRepositoryProvider.get(),
                        c.featureFlagProvider.get(),
                        c.preferencesProvider.get(),
                        new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                        new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                        c.requiredAddressInteractor(),
                        c.userSelfRepositoryProvider.get()),
                    c.featureFlagProvider.get(),
                    c.preferencesProvider.get(),
                    c.crashReporter(),
                    deliveryProvider(c),
                    c.userSelfRepositoryProvider.get()),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CartTotalDelegate(
                new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                    c.userSelfRepositoryProvider.get(),
                    c.basketUserInputStorageProvider.get(),
                    loyaltyInteractor(c),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    c.apmDependencyProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.WeightMapper(),
                new ru.melvilor.dmbonus.basket.delegates.BasketTotalHolder(
                    basketTotalMapper(c))),
            new ru.melvilor.dmbonus.cart.delegates.PromoCodesBlockDelegate(
                new ru.melvilor.dmbonus.basket.presentation.PromoCodesDelegate(
                    new ru.melvilor.dmbonus.basket.mappers.promocodes.PromoCodesMapper(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                    c.appProvider.get(),
                    c.exchangerProvider.get(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.ApplyPromocodeUseCase(
                        c.cartStateRepositoryProvider.get(),
                        c.cartRepositoryProvider.get(),
                        c.userSelfRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor(c.cartStateRepositoryProvider.get()),
                        new ru.melvilor.dmbonus.domain.promocodes.PromocodeCheckTracker(
                            catalogPromocodesInteractor(c),
                            new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()))),
                    new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase(
                        c.cartStateRepositoryProvider.get(),
                        c.cartRepositoryProvider.get(),
                        c.userSelfRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor(c.cartStateRepositoryProvider.get()),
                    c.apmDependencyProvider.get(),
                    c.featureFlagProvider.get()),
                c.lastAppliedPromoCodeStoreProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory()),
            new ru.melvilor.dmbonus.cart.delegates.GiftCardBlockDelegate(
                c.appNavigatorProvider.get(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.GiftCardMapper(
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                    c.isAuthorizedUseCase(),
                    c.resourcesProvider.get(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get())),
                c.exchangerProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.CartGiftCardUseCase(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                        new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                        new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                    c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                c.appProvider.get(),
                ru.melvilor.dmbonus.domain.basket.GiftCardValidator.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate(
                c.catalogNavigator(),
                c.authNavigatorProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                c.resourcesProvider.get(),
                c.isAuthorizedUseCase()),
            new ru.melvilor.dmbonus.cart.delegates.CartRecentlyViewedDelegate(
                recentlyViewedDelegate(c)),
            new ru.melvilor.dmbonus.cart.delegates.CartPostponeAllDelegate(
                c.basketListFacadeProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.ButtonPayingStateMapper(c.resManagerProvider.get(), c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get())),
            new ru.melvilor.dmbonus.cart.delegates.DigitalChequesBlockDelegate(
                new ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesPresenter(
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.isAuthorizedUseCase(),
                    c.userSelfRepositoryProvider.get(),
                    c.featureFlagProvider.get(),
                    c.exchangerProvider.get(),
                    c.resourcesProvider.get(),
                    basketRecipientInteractor(c))),
            new ru.melvilor.dmbonus.cart.delegates.CartFavoritesViewModel(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                favoritesInteractor(c),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.cart.delegates.RequiredAddressCartDelegate(
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                c.resourcesProvider.get(),
                c.requiredAddressInteractor(),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper()),
            new ru.melvilor.dmbonus.cart.delegates.CartMergeAfterAuthDelegate(
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get(),
                c.exchangerProvider.get(),
                c.snackbarHolderProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.cart.domain.UnauthorizedCartHolder(new ru.melvilor.dmbonus.cart.domain.UnauthorizedUserCartRepository())),
            new ru.melvilor.dmbonus.cart.delegates.FreeThresholdBlockDelegate(
                c.createFreeThresholdDeliveryDelegate(),
                new ru.melvilor.dmbonus.freethresholddelivery.delegate.DeliveryFeatureDelegate(
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.domain.basket.BasketCartInteractor(
                        new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                            new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                            new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                        ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
                        c.cartStateRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                            c.userSelfRepositoryProvider.get(),
                            c.basketUserInputStorageProvider.get(),
                            loyaltyInteractor(c),
                            c.resourcesProvider.get(),
                            c.buildConfigProvider.get(),
                            c.apmDependencyProvider.get())),
                    c.requiredAddressInteractor()),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CumulativeDiscountViewModel(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.basket.delegates.cumulativediscount.CumulativeDiscountDelegate(
                    new ru.melvilor.dmbonus.basket.mappers.cumulativediscount.CumulativeDiscountResourceHolder(c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.domain.cumulativediscount.CumulativeDiscountUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.appProvider.get(),
                        c.cumulativeDiscountRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get()))),
            new ru.melvilor.dmbonus.cart.delegates.DeepDiscountDelegate(
                new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(c.appNavigatorProvider.get(), c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.deepDiscountInteractor(),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()))),
            new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
            new ru.melvilor.dmbonus.cart.mapper.CartEmptyItemsProvider(),
            c.apmDependencyProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
            c.basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.cart.delegates.CartDeleteProductsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cartdeleteproducts.nav.CartDeleteProductsNavigator(c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.CartSyncUseCase(
                    c.cartStateRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(c.galvenorApi(), c.userSelfHolderProvider.get()),
                    c.userSelfRepositoryProvider.get()),
                c.appProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartBatchLoadingUpdater(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartSelectionUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync(c.productsInCartByTriggerRepositoryProvider.get()),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider(c.resourcesProvider.get()),
                favoritesInteractor(c)),
            new ru.melvilor.dmbonus.cart.delegates.DowntimeNotificationBlockDelegate(
                new ru.melvilor.dmbonus.downtime.presentation.notification.delegate.DowntimeNotificationDelegate(
                    c.featureFlagProvider.get(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.downtime.domain.usecase.GetDowntimeNotificationUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new ru.melvilor.dmbonus.downtime.data.DowntimeRepository(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.downtime.data.network.DowntimeApi.class),
                            new ru.melvilor.dmbonus.downtime.data.network.mapper.BuildConfigMapper(c.buildConfigProvider.get())),
                        c.regionRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.downtime.presentation.notification.mapper.DowntimeNotificationMapper())),
            new ru.melvilor.dmbonus.cart.delegates.PossiblePromocodesDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get(),
                promoCodeMapper(c)),
            new ru.melvilor.dmbonus.cart.delegates.GoodsTriggerViewModel(
                c.productDelegate(),
                triggerCommunicationPresenter(c)),
            userFeedbackPollDelegate(c),
            triggerCommunicationDelegate(c),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        // The view models from id 120 on are built by getMore, so that no one method outgrows the
        // class file's limit on a method's code.
        default: return getMore(c);
      }
    }

    @SuppressWarnings("unchecked")
    public final T getMore(AppComponentImpl c) {
      switch (id) {
        case 1670: { // ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel: the orders list, its two pages (active, history) sharing the container's goods delegate
        ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl goodsDelegate = c.productDelegate();
        return (T) new ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
            c.externalNavigatorProvider.get(),
            ordersPage(c, goodsDelegate),
            ordersPage(c, goodsDelegate),
            recentlyViewedDelegate(c),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.orders.TriggerOrdersReporter(c.analyticsTrackerProvider.get()),
            ordersEmptyMapper(c),
            goodsDelegate,
            c.buildConfigProvider.get(),
            userFeedbackPollDelegate(c),
            component.savedStateHandle);
        }

        case 1671: { // ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailViewModel: the order detail, its delegates built as the orders list's pages (case 1670) build the same ones
        ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl navOrderDetail = new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get());
        ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl navCart = new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get());
        ru.melvilor.dmbonus.instoreplus.nav.InstorePlusNavigatorDelegate navInstorePlus = new ru.melvilor.dmbonus.instoreplus.nav.InstorePlusNavigatorDelegate(c.navigationHostProvider.get());
        ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl paymentRepository = paymentRepository(c);
        ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies googlePay = googlePayDependencies(c);
        ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder packageName = new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()));
        ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase bindings = paymentBindings(c, packageName);
        ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants variants = new ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants(c.featureFlagProvider.get());
        ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter orderReporter = new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get());
        ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper clipboard = new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context());
        // The section mappers, shared by the sections as the order cards' mapper (ordersEmptyMapper) shares them.
        ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper delayed = new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get());
        ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper pickupArea = new ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get());
        ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper damaged = new ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get());
        ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper statusTitle = new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper(c.resourcesProvider.get());
        ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper statusColor = new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper();
        ru.melvilor.dmbonus.orderdetail.mapper.PartialOrderNotificationMapper partialOrder = new ru.melvilor.dmbonus.orderdetail.mapper.PartialOrderNotificationMapper(c.resourcesProvider.get());
        ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusMapper statusSteps = new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusMapper(c.resourcesProvider.get(), new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusStageMapper(), statusTitle, statusColor);
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailViewModel(
            new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailDelegateSet(
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailDelegate(c.resourcesProvider.get(), c.ordersUseCase(), c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.EmptyStateDelegate(),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.GroupProlongationDelegate(
                    c.appNavigatorProvider.get(), navOrderDetail, c.featureFlagProvider.get(), c.exchangerProvider.get(), c.resourcesProvider.get(),
                    c.ordersUseCase(), c.apmDependencyProvider.get(), orderReporter, c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailInstorePlusDelegate(
                    navInstorePlus, navOrderDetail, c.featureFlagProvider.get(), c.resourcesProvider.get(), c.preferencesProvider.get(),
                    c.ordersUseCase(), c.buildConfigProvider.get(), basketRecipientInteractor(c), c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderActionsDelegate(
                    c.appNavigatorProvider.get(), navInstorePlus, navOrderDetail, navCart, c.exchangerProvider.get(), c.resourcesProvider.get(),
                    c.apmDependencyProvider.get(), c.ordersUseCase(),
                    new ru.melvilor.dmbonus.orderdetail.domain.InstorePlusHolder(instorePlusApi(c, new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper())),
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderManagementButtonsMapper(c.buildConfigProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.RequestStateHolder(),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderCancelButtonDelegate(
                    orderCancelDelegate(c, navOrderDetail), c.appProvider.get(), new ru.melvilor.dmbonus.orderdetail.mapper.PartialIssueResources(c.resourcesProvider.get(), c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.PartialOrderIssueDelegate(partialOrder),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.ProductsDelegateViewModel(
                    c.productDelegate(),
                    navCart,
                    c.basketListFacadeProvider.get(),
                    new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                        new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                    c.productDelegateParamsMapper(),
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailConfig(c.buildConfigProvider.get(), c.featureFlagProvider.get(), c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderEntriesDelegate(
                    c.productNavigator(),
                    navCart,
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailItemsMapper(
                        new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(), orderTotalsMapper(c), damaged,
                        c.featureFlagProvider.get(), c.resourcesProvider.get(), c.goodBasketStatusCalculator()),
                    new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    c.productDelegateParamsMapper()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.PointOfServiceDelegate(
                    c.appNavigatorProvider.get(),
                    c.externalNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.ShareNavigator(c.navigationProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.orderdetail.mapper.InfoNotificationMapper(c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderPaymentDelegate2(
                    c.featureFlagProvider.get(),
                    c.preferencesProvider.get(),
                    chooseRepaymentStateMapper(c, packageName),
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderPaymentErrorMapper(c.preferencesProvider.get(), c.resourcesProvider.get()),
                    orderPaymentLoader(c, bindings, variants),
                    orderPaymentVariantsResolver(),
                    basketPaymentVariantsLoader(c, googlePay, bindings, variants),
                    new ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.domain.payment.PaymentContentProvider(paymentRepository, c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderPaymentDelegate(
                    dolyamePaymentDelegate(c),
                    new ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate(c.exchangerProvider.get(), googlePay),
                    resumePaymentDelegate(c, paymentRepository),
                    c.exchangerProvider.get(),
                    c.ordersUseCase(),
                    new ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase(paymentRepository),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.preferencesProvider.get(),
                    orderReporter,
                    c.isAuthorizedUseCase(),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderMessage(),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailToolbarDelegate(
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
                    c.externalNavigatorProvider.get(),
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailsHeaderDelegate(
                    c.buildConfigProvider.get(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.successpage.nav.SuccessPageNavigatorImpl(c.navigationHostProvider.get()),
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    orderTitleMapper(c, pickupArea, damaged, delayed, statusTitle, statusColor),
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusLabelMapper(c.featureFlagProvider.get(), statusTitle, statusColor),
                    c.preferencesProvider.get(),
                    clipboard),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.TransportCompanyDelegate(
                    c.appNavigatorProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get(), new ru.melvilor.dmbonus.orderdetail.mapper.ResourceManagerHolder(c.resourcesProvider.get()), clipboard),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.ReceiptsDelegate(
                    new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.receipts.ChequesInteractor(c.chequesRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.ActsDelegate(c.actsNavigator(), c.featureFlagProvider.get(), c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.FamilyBannerDelegate(
                    navCart,
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.domain.family.FamilyStatusDependencies(kotlinx.coroutines.Dispatchers.getIO(), familyRepository(c)),
                    ru.melvilor.dmbonus.domain.family.FamilyInviteChecker.INSTANCE,
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailPlaceholder(),
                    loyaltyInteractor(c),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.ReviewOfferDelegate(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()), c.featureFlagProvider.get(), c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderSurveyDelegate(
                    c.preferencesProvider.get(), c.userSelfRepositoryProvider.get(), orderRateViewModel(c), new ru.melvilor.dmbonus.domain.orders.OrderSurveyEligibilityUseCase()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderStateHolder(),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderAnalyticsDelegate(
                    c.featureFlagProvider.get(),
                    c.apmDependencyProvider.get(),
                    orderReporter,
                    new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.orders.TriggerOrdersReporter(c.analyticsTrackerProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderPaymentTimers(c.preferencesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.PriceDelegate(new ru.melvilor.dmbonus.orderdetail.mapper.PaymentInfoMapper(c.resourcesProvider.get(), c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderWarningDelegate(
                    c.featureFlagProvider.get(), c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderWarningNotificationMapper(c.externalNavigatorProvider.get(), c.resourcesProvider.get()), partialOrder),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.CourierAddressDelegate(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.RecipientDelegate(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderStatusStepsDelegate(statusSteps),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderCancellingDelegate(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderInfoDelegate(new ru.melvilor.dmbonus.orderdetail.mapper.OrderDeliveryTextMapper(c.resourcesProvider.get(), delayed, c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.DelayedOrderDelegate(delayed),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.TrackOrderDelegate(delayed, c.externalNavigatorProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderHintDelegate(pickupArea),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderReturnConditionsDelegate(
                    new ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailMapper(navOrderDetail, c.resourcesProvider.get(), c.featureFlagProvider.get(), new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusStageMapper(), statusSteps)),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.ApmHolder()),
            component.savedStateHandle);
        }

        case 120: // ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorViewModel(
            new ru.melvilor.dmbonus.authorization.presentation.error.mapper.ErrorResourcesHolder(c.resourcesProvider.get()),
            c.authNavigatorProvider.get(),
            component.savedStateHandle);

        case 121: // ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionViewModel
        return (T) new ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionViewModel(
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            c.applicationProvider.get(),
            new ru.melvilor.dmbonus.webauthactionselection.mapper.WebAuthMapper(
                new ru.melvilor.dmbonus.utils.LocalizedDateFormatter(c.resourcesProvider.get()),
                c.resourcesProvider.get(),
                c.context()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 122: // ru.melvilor.dmbonus.authorization.presentation.delete.AuthDeleteAccountViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.delete.AuthDeleteAccountViewModel(
            new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
            new ru.melvilor.dmbonus.authorization.presentation.delete.mapper.DeleteAccountButtonItemMapper(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 123: // ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionViewModel
        return (T) new ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionViewModel(c.appNavigatorProvider.get(), component.savedStateHandle);

        case 124: // ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingViewModel
        return (T) new ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingViewModel(component.savedStateHandle, c.exchangerProvider.get(), c.appNavigatorProvider.get());

        case 125: // ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionViewModel
        return (T) new ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionViewModel(component.savedStateHandle, c.exchangerProvider.get(), c.appNavigatorProvider.get());

        case 126: // ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentProductQuestionViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentProductQuestionViewModel(component.savedStateHandle, c.appNavigatorProvider.get(), c.resourcesProvider.get());

        case 127: // ru.melvilor.dmbonus.reviews.presentation.report.ReportViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.report.ReportViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.reviews3Interactor(),
            c.appProvider.get());

        case 128: // ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityViewModel
        return (T) new ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityViewModel(
            new ru.melvilor.dmbonus.unavailabilityscreen.presentation.mappers.TechWorksStateMapper(
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get(),
                c.serverStatusMonitorProvider.get()),
            c.serverStatusMonitorProvider.get(),
            c.exchangerProvider.get(),
            c.apmDependencyProvider.get(),
            component.savedStateHandle);

        case 129: // ru.melvilor.dmbonus.authorization.presentation.phone.AuthEnterPhoneViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.phone.AuthEnterPhoneViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowByParamsUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            c.authCodeSender(),
            new ru.melvilor.dmbonus.authorization.domain.usecase.code.ResendCodeUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authRepositoryProvider.get(),
                c.authSessionStorageProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.authorization.domain.usecase.code.PhoneSignInUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authRepositoryProvider.get(),
                c.authSessionStorageProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.userSelfHolderProvider.get(),
                c.authSessionStorageProvider.get()),
            new ru.melvilor.dmbonus.authorization.domain.usecase.social.AuthSocialUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.authorization.data.GoogleAuthRepository(
                    new ru.melvilor.dmbonus.authorization.data.preferences.GoogleSignInProvider(
                        c.applicationProvider.get(),
                        c.buildConfigProvider.get()))),
            new ru.melvilor.dmbonus.authorization.domain.usecase.call.AuthCallUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authRepositoryProvider.get(),
                c.authSessionStorageProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.phone.delegate.PhoneViewStateDelegate(
                new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
                new ru.melvilor.dmbonus.authorization.presentation.phone.mapper.AuthPhoneTextItemMapper(
                    c.buildConfigProvider.get(),
                    c.resourcesProvider.get(),
                    c.externalNavigatorProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.phone.mapper.AuthPhoneTextFieldItemMapper(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.authorization.presentation.phone.mapper.PhoneButtonItemMapper(),
            new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get()),
            component.savedStateHandle,
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                c.appNavigatorProvider.get(),
                c.navigationHostProvider.get()),
            c.authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.authorization.presentation.phone.analytics.PhoneAnalytics(
                new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            component.savedStateHandle);

        case 130: // ru.melvilor.dmbonus.authorization.presentation.code.AuthConfirmCodeViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.code.AuthConfirmCodeViewModel(
            new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateUseCaseParams(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms.SmsAuthCodeDelegate(
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms.SmsCodeVariantDelegate(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authSessionStorageProvider.get()),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeVerifyUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.authSessionStorageProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.phone.UpdatePhoneUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.userSelfRepositoryProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.userSelfHolderProvider.get(),
                        c.authSessionStorageProvider.get()),
                    c.authCodeInteractor(),
                    authSocialInteractor(c),
                    ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper.INSTANCE,
                    c.commandDispatcher(),
                    c.authCodeAnalytics(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(
                        c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms.AuthConfirmDefaultCodeTimerDelegate(
                    c.authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate(
                        new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsTimerStore(
                            c.preferencesProvider.get())),
                    c.authCodeSender(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper(),
                    c.authCodeAnalytics(),
                    new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                        c.appNavigatorProvider.get(),
                        c.navigationHostProvider.get()),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
                new ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper(
                    new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                    c.resourcesProvider.get()),
                c.authCodeAnalytics(),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp.WhatsAppCodeDelegate(
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp.WhatsAppCodeInputDelegate(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authSessionStorageProvider.get()),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeLoginUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.authSessionStorageProvider.get(),
                        c.buildConfigProvider.get()),
                    c.authCodeInteractor(),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.userSelfHolderProvider.get(),
                        c.authSessionStorageProvider.get()),
                    ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper.INSTANCE,
                    c.commandDispatcher(),
                    c.authCodeAnalytics(),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp.WhatsAppCodeViewModel(
                    c.authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate(
                        new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsTimerStore(
                            c.preferencesProvider.get())),
                    c.authCodeSender(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper(),
                    c.authCodeAnalytics(),
                    new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                        c.appNavigatorProvider.get(),
                        c.navigationHostProvider.get()),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
                new ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper(
                    new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                    c.resourcesProvider.get()),
                c.authCodeAnalytics(),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram.TelegramAuthCodeDelegate(
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram.TelegramCodeViewModel(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authSessionStorageProvider.get()),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSubmitUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.authSessionStorageProvider.get(),
                        c.buildConfigProvider.get()),
                    c.authCodeInteractor(),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.userSelfHolderProvider.get(),
                        c.authSessionStorageProvider.get()),
                    ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper.INSTANCE,
                    c.commandDispatcher(),
                    c.authCodeAnalytics(),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram.TelegramCodeTimerViewModel(
                    c.authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate(
                        new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsTimerStore(
                            c.preferencesProvider.get())),
                    c.authCodeSender(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper(),
                    c.authCodeAnalytics(),
                    new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                        c.appNavigatorProvider.get(),
                        c.navigationHostProvider.get()),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
                new ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper(
                    new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                    c.resourcesProvider.get()),
                c.authCodeAnalytics(),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk.VkCodeDelegate(
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk.AuthConfirmVkCodeDelegate(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authSessionStorageProvider.get()),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeConfirmUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.authSessionStorageProvider.get(),
                        c.buildConfigProvider.get()),
                    c.authCodeInteractor(),
                    new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.userSelfHolderProvider.get(),
                        c.authSessionStorageProvider.get()),
                    ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper.INSTANCE,
                    c.commandDispatcher(),
                    c.authCodeAnalytics(),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk.ConfirmCodeViewModel(
                    c.authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate(
                        new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsTimerStore(
                            c.preferencesProvider.get())),
                    c.authCodeSender(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper(),
                    c.authCodeAnalytics(),
                    new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                        c.appNavigatorProvider.get(),
                        c.navigationHostProvider.get()),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
                new ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper(
                    new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                    c.resourcesProvider.get()),
                c.authCodeAnalytics(),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            component.savedStateHandle,
            c.applicationProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 131: // ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.AuthCodeEntryPointViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.AuthCodeEntryPointViewModel(
            new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateUseCaseParams(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            com.google.common.collect.ImmutableSet.of(
                new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.TelegramCodeDelegate(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.code.PhoneSignInUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.authSessionStorageProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant.VariantResourceHolder(
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.ErrorSnackbarMapper(),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.CodeAnalytics(
                        new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                            c.analyticsTrackerProvider.get(),
                            c.trackerTypeProvider.get())),
                    c.appNavigatorProvider.get(),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.SmsCodeEntryPoint(
                    c.authCodeSender(),
                    new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate(
                        new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsTimerStore(
                            c.preferencesProvider.get())),
                    ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant.SmsCodeButtonMapper.INSTANCE,
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.CodeAnalytics(
                        new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                            c.analyticsTrackerProvider.get(),
                            c.trackerTypeProvider.get())),
                    c.appNavigatorProvider.get(),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.VkCodeDelegate(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.code.AuthCodeUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.authSessionStorageProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant.VariantResourceWrapper(
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.ErrorSnackbarMapper(),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.CodeAnalytics(
                        new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                            c.analyticsTrackerProvider.get(),
                            c.trackerTypeProvider.get())),
                    c.appNavigatorProvider.get(),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                    c.featureFlagProvider.get())),
            new ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.CodeEntryDependencies(
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 140: // ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutBonusCardBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutBonusCardBottomSheetViewModel(
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                c.featureFlagProvider.get(),
                c.navigationHostProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cabinet.mapper.orderfaq.OrderFaqMarker(),
            loyaltyRepository(c),
            c.appProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 141: // ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountViewModel
        return (T) new ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountViewModel(
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.authStateInteractorProvider.get(),
            c.buildConfigProvider.get());

        case 142: // ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoViewModel
        return (T) new ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoViewModel(
            component.savedStateHandle,
            new ru.melvilor.dmbonus.advertisement.presentation.information.mapper.HeaderItemMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.advertisement.presentation.information.mapper.ButtonItemMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get());

        case 3575: // ru.melvilor.dmbonus.raffle.presentation.information.RaffleInfoViewModel: the main page raffle banner's info sheet; its first button takes part (POST users/self/lotteries/{alias})
        return (T) new ru.melvilor.dmbonus.raffle.presentation.information.RaffleInfoViewModel(
            new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleRemoveUseCase(kotlinx.coroutines.Dispatchers.getIO(), raffleRepository(c)),
            new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader(kotlinx.coroutines.Dispatchers.getIO()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetMapperReserved(),
            new ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetMapperSpare(),
            new ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetButtonMapper(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.goodsDeeplinksProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 3725: // ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleViewModel: a battle-pass raffle (its main page banner, the battle pass deep link); GET users/self/lotteries/{alias}/battlepass
        {
          ru.melvilor.dmbonus.battlepass.data.BattlePassRepository repository = battlePassRepository(c);
          ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation.BattlePassSheetArgumentMapper sheetMapper =
              new ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation.BattlePassSheetArgumentMapper();
          ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator navBattlePass =
              new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator(c.navigationHostProvider.get());
          ru.melvilor.dmbonus.raffle.navigation.RaffleInfoSheetNavigator navRaffle =
              new ru.melvilor.dmbonus.raffle.navigation.RaffleInfoSheetNavigator(c.navigationHostProvider.get());
          ru.melvilor.dmbonus.webview.nav.WebViewNavigator navWebView =
              new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get());
          return (T) new ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleViewModel(
            c.exchangerProvider.get(),
            component.savedStateHandle,
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleLandingAppBarDelegate(
                new ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.RaffleMapperStub(),
                c.resourcesProvider.get(), c.appNavigatorProvider.get(), navWebView),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassStatusDelegate(
                c.appProvider.get(),
                new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleRemoveUseCase(kotlinx.coroutines.Dispatchers.getIO(), raffleRepository(c)),
                ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.SpannableTextMapper.INSTANCE,
                sheetMapper,
                c.resourcesProvider.get(),
                c.goodsDeeplinksProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                navWebView,
                c.authNavigatorProvider.get(),
                navRaffle),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleWidgetCardDelegate(
                ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.BattlePassCardMapper.INSTANCE, navBattlePass),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassWidgetDelegate(
                ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.BattlePassCardMapper.INSTANCE),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassFloatingButtonDelegate(
                new ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.RaffleResourceMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleBackgroundDelegate(),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassItemsDelegate(
                c.appProvider.get(),
                c.adsLabelDelegate(),
                new ru.melvilor.dmbonus.battlepass.domain.usecase.ConfirmCodeUseCase(kotlinx.coroutines.Dispatchers.getIO(), repository),
                ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.RaffleMapperDimens.INSTANCE,
                sheetMapper,
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get(),
                navBattlePass,
                navRaffle),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassStateHolder(c.appNavigatorProvider.get(), c.resourcesProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.battlepass.presentation.raffle.interactor.RaffleBattlePassInteractor(
                new ru.melvilor.dmbonus.battlepass.domain.usecase.RevokeRaffleUseCase(kotlinx.coroutines.Dispatchers.getIO(), repository),
                new ru.melvilor.dmbonus.battlepass.domain.usecase.LeaveRaffleUseCase(kotlinx.coroutines.Dispatchers.getIO(), repository),
                new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader(kotlinx.coroutines.Dispatchers.getIO())),
            component.savedStateHandle);
        }

        case 3726: // ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeViewModel: a battle pass raffle's prize card; GET users/self/lotteries/{alias}/battlepass/prizes/{code}
        return (T) new ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeViewModel(
            component.savedStateHandle,
            c.appProvider.get(),
            new ru.melvilor.dmbonus.battlepass.domain.usecase.SubmitCodeUseCase(kotlinx.coroutines.Dispatchers.getIO(), battlePassRepository(c)),
            c.adsLabelDelegate(),
            new ru.melvilor.dmbonus.battlepass.presentation.prize.delegate.PrizeLinkDelegate(
                new ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeFaqItemMapper(),
                new ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeMapperFactory(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
                c.goodsDeeplinksProvider.get()),
            new ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeTextItemMapper(),
            new ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeMapperFactory(),
            ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeSpacing.INSTANCE,
            new ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeResourcesMapper(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.BackgroundStateHolder(),
            new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 3727: // ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailViewModel: a battle pass prize's e-mail sheet; POST users/self/lotteries/{alias}/battlepass/prizes/{code}/email
        return (T) new ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailViewModel(
            component.savedStateHandle,
            c.appProvider.get(),
            new ru.melvilor.dmbonus.battlepass.domain.usecase.RegisterUseCase(kotlinx.coroutines.Dispatchers.getIO(), battlePassRepository(c)),
            new ru.melvilor.dmbonus.battlepass.presentation.email.delegate.BattlePassEmailFieldDelegate(
                new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(kotlinx.coroutines.Dispatchers.getIO(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.battlepass.presentation.email.mapper.TextFieldMapper(c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.battlepass.presentation.email.mapper.ResManagerHolder(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.battlepass.presentation.email.mapper.ResManagerWrapper(c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 3728: // ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryViewModel: a battle pass raffle's artifacts history sheet; GET users/self/lotteries/{alias}/artifacts/history
        return (T) new ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryViewModel(
            component.savedStateHandle,
            c.appProvider.get(),
            new ru.melvilor.dmbonus.battlepass.presentation.history.delegate.BattlePassHistoryViewModel(
                new ru.melvilor.dmbonus.battlepass.domain.usecase.LoadPageUseCase(kotlinx.coroutines.Dispatchers.getIO(), battlePassRepository(c)),
                new ru.melvilor.dmbonus.battlepass.presentation.history.mapper.BattlePassHistoryOperationItemMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.battlepass.presentation.history.mapper.HistoryMapperHolder(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 143: // ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            questionItemMapper(c),
            c.reviews3Interactor(),
            new ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl(
                productRepository(c),
                c.userSelfRepositoryProvider.get(),
                c.regionRepositoryProvider.get(),
                c.cabinetShopsRepositoryProvider.get(),
                c.localShopsRepositoryProvider.get(),
                ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                c.goodsPatcher(),
                c.personalPriceParamsUseCase()),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator(
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    c.exchangerProvider.get(),
                    c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.reviews3Interactor(),
                c.isAuthorizedUseCase(),
                c.appProvider.get()),
            c.apmDependencyProvider.get());

        case 144: // ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheetViewModel(
            c.analyticsProvider.get(),
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 145: // ru.melvilor.dmbonus.appinfo.presentation.AppInfoViewModel
        return (T) new ru.melvilor.dmbonus.appinfo.presentation.AppInfoViewModel(
            component.savedStateHandle,
            c.appProvider.get(),
            c.buildConfigProvider.get(),
            c.deviceIdProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
            new ru.melvilor.dmbonus.appinfo.domain.AppInfoStorage(c.preferencesProvider.get()));

        case 146: // ru.melvilor.dmbonus.authorization.presentation.bonus.bind.AuthBonusOtherBindViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.bonus.bind.AuthBonusOtherBindViewModel(
            new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            authInteractor(c),
            authSocialInteractor(c),
            new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindErrorMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindHintMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindStateMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate.BindBonusViewModel(
                new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateUseCaseParams(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.authSessionStorageProvider.get()),
                ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindSubtitleFactory.INSTANCE,
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.commandDispatcher(),
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.authNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.bind.analytics.BindAnalytics(
                new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            component.savedStateHandle);

        case 147: // ru.melvilor.dmbonus.authorization.presentation.terms.AuthTermsViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.terms.AuthTermsViewModel(
            new ru.melvilor.dmbonus.authorization.presentation.terms.mapper.AuthTermsHeaderItemMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.terms.mapper.AuthTermsTextItemMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.terms.mapper.AuthTermsButtonItemMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.exchangerProvider.get(),
            component.savedStateHandle,
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.authorization.presentation.terms.analytics.AuthTermsAnalytics(
                new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            component.savedStateHandle);

        case 148: // ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutViewModel
        return (T) new ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutViewModel(
            loyaltyCardUseCase(c),
            new ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardsUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.appProvider.get(),
                loyaltyCardRepository(c)),
            new ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutMapperStub(),
            ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutDimens.INSTANCE,
            new ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutMapperSpare(),
            new ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutMapperPlaceholder(),
            c.buildConfigProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                c.featureFlagProvider.get(),
                c.navigationHostProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 2431: { // ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddViewModel: the card number sheet that links a bonus card
        ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository repository = loyaltyCardRepository(c);
        return (T) new ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddViewModel(
            new ru.melvilor.dmbonus.bonus.presentation.add.interactor.LoyaltyCardInteractor(
                new ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase(repository),
                new ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase2(kotlinx.coroutines.Dispatchers.getIO(), repository)),
            new ru.melvilor.dmbonus.bonus.presentation.add.mapper.ResManagerHolder(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.bonus.presentation.add.mapper.InputFieldModels(c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.bonus.navigation.BonusCardNavigator(c.navigationHostProvider.get()),
            component.savedStateHandle);
        }

        case 2432: // ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowViewModel: the screen shown when a card can't be added
        return (T) new ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowViewModel(
            new ru.melvilor.dmbonus.bonus.presentation.disallow.mapper.DisallowMapperHolder(),
            new ru.melvilor.dmbonus.bonus.presentation.disallow.mapper.DisallowResourceProvider(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 149: // ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteViewModel
        return (T) new ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteViewModel(
            new ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteMapper(),
            new ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardsByTypesUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.appProvider.get(),
                loyaltyCardRepository(c),
                c.userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase(
                loyaltyCardRepository(c)),
            new ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardByIdCardUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.appProvider.get(),
                loyaltyCardRepository(c)),
            new ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteResourceMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteContentDelegates(
                new ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardItemFactory(
                    new ru.melvilor.dmbonus.bonus.presentation.mapper.BonusBalanceTextMapper(
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                    c.resourcesProvider.get(),
                    c.appNavigatorProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardDelegate(
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.bonus.presentation.mapper.BonusWarningNotificationMapper(
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.bonus.presentation.mapper.EmptyPresentationMapper(),
                    new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                        c.featureFlagProvider.get(),
                        c.navigationHostProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(
                        c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.omniinstruction.nav.OmniInstructionNavigator(
                        c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(
                        c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                        c.resourcesProvider.get(),
                        c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(
                        c.exchangerProvider.get(),
                        c.navigationHostProvider.get()),
                    c.externalNavigatorProvider.get(),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteMapperSet(
                new ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardItemFactory(
                    new ru.melvilor.dmbonus.bonus.presentation.mapper.BonusBalanceTextMapper(
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                    c.resourcesProvider.get(),
                    c.appNavigatorProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.bonus.presentation.mapper.BonusBalanceTextMapper(
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardJoinButtonItemMapper(
                    c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.bonus.navigation.BonusCardNavigator(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 150: // ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardDetailOperationViewModel
        return (T) new ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardDetailOperationViewModel(
            new ru.melvilor.dmbonus.bonus.presentation.operation.delegate.BonusInactiveDelegate(
                ru.melvilor.dmbonus.bonus.presentation.operation.mapper.BonusViewMapper.INSTANCE,
                ru.melvilor.dmbonus.bonus.presentation.operation.mapper.CardAnnounceMapper.INSTANCE,
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.bonus.presentation.operation.delegate.BonusOperationItemFactory(
                ru.melvilor.dmbonus.bonus.presentation.operation.mapper.BonusViewMapper.INSTANCE,
                ru.melvilor.dmbonus.bonus.presentation.operation.mapper.CardAnnounceMapper.INSTANCE,
                new ru.melvilor.dmbonus.bonus.presentation.operation.mapper.PromotionMapper(
                    c.resourcesProvider.get()),
                ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationDescriptionMapper.INSTANCE,
                new ru.melvilor.dmbonus.utils.LocalizedDateFormatter(c.resourcesProvider.get()),
                c.resourcesProvider.get(),
                c.externalNavigatorProvider.get()),
            new ru.melvilor.dmbonus.bonus.presentation.operation.delegate.OperationLabelsDelegate(
                c.resourcesProvider.get(),
                ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationDescriptionMapper.INSTANCE),
            new ru.melvilor.dmbonus.bonus.presentation.operation.delegate.BonusCardDetailButtonDelegate(
                new ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationButtonMapper(
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(
                    c.navigationHostProvider.get())),
            new ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationTextMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 151: // ru.melvilor.dmbonus.browserpage.BrowserPageViewModel
        return (T) new ru.melvilor.dmbonus.browserpage.BrowserPageViewModel(
            c.externalNavigatorProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.ContextHolder(c.context()),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 152: // ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.CabinetBonusAddCantViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.CabinetBonusAddCantViewModel(
            c.buildConfigProvider.get(),
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 153: // ru.melvilor.dmbonus.cabinet.presentation.bonus.add.CabinetBonusAddViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.add.CabinetBonusAddViewModel(
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            loyaltyInteractor(c),
            c.appProvider.get(),
            c.resManagerProvider.get());

        case 154: // ru.melvilor.dmbonus.children.conditions.ConditionsViewModel
        return (T) new ru.melvilor.dmbonus.children.conditions.ConditionsViewModel(
            new ru.melvilor.dmbonus.children.mapper.ChildCabinetConfig(
                c.buildConfigProvider.get(),
                c.featureFlagProvider.get(),
                c.resourcesProvider.get()),
            c.externalNavigatorProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 155: // ru.melvilor.dmbonus.children.list.ChildrenListViewModel
        return (T) new ru.melvilor.dmbonus.children.list.ChildrenListViewModel(
            new ru.melvilor.dmbonus.children.list.delegate.ChildListViewModel(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get()),
                c.cabinetChildrenRepositoryProvider.get(),
                birthdayRecommendationsService(c),
                new ru.melvilor.dmbonus.children.mapper.ChildCabinetStateMapper(
                    new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper(
                        c.resourcesProvider.get()),
                    c.context()),
                c.appProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
                c.goodsDeeplinksProvider.get()),
            component.savedStateHandle);

        case 156: // ru.melvilor.dmbonus.children.edit.ChildEditViewModel
        return (T) new ru.melvilor.dmbonus.children.edit.ChildEditViewModel(
            new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(
                c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter(),
            c.cabinetChildrenRepositoryProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.children.mapper.BenefitsResourcesHolder(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper(
                c.resourcesProvider.get()),
            c.exchangerProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 157: // ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsViewModel
        return (T) new ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsViewModel(
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(c.navigationHostProvider.get()),
            c.createSubscriptionsUseCase(),
            c.logoutUseCase(),
            new ru.melvilor.dmbonus.cabinetsettings.mapper.SwitchStateMapper(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.userSelfRepositoryProvider.get(),
            c.featureFlagProvider.get(),
            c.appProvider.get(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            analyticsPropertyTracker(c),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 158: // ru.melvilor.dmbonus.children.terms.TermsOfPromotionsViewModel
        return (T) new ru.melvilor.dmbonus.children.terms.TermsOfPromotionsViewModel(
            new ru.melvilor.dmbonus.children.terms.delegate.TermsOfPromotionsDelegate(
                new ru.melvilor.dmbonus.children.mapper.ChildTermsSpannableMapper(
                    c.context(),
                    c.resourcesProvider.get()),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.featureFlagProvider.get()),
            component.savedStateHandle);

        case 159: // ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelDeliveryBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelDeliveryBottomSheetViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 160: // ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertViewModel(
            component.savedStateHandle,
            c.ordersUseCase(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.domain.orders.OrderSyncUseCase(c.orderRepository()),
            c.exchangerProvider.get());

        case 161: // ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsViewModel
        return (T) new ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 162: // ru.melvilor.dmbonus.chat.ChatViewModel
        return (T) new ru.melvilor.dmbonus.chat.ChatViewModel(
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.gallerypage.nav.GalleryNavigatorImpl(c.navigationHostProvider.get()),
            c.chatDomainRepository.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.chat.ChatConstants(),
            c.preferencesProvider.get(),
            c.createImageHandler(),
            c.goodsDeeplinksProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
            c.apmDependencyProvider.get(),
            component.savedStateHandle);

        case 2875: // ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusViewModel: the new UI's bonus card (personal and family cards, QR, operations)
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            cabinetBonusMapper(c),
            loyaltyInteractor(c),
            c.cabinetChildrenRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.domain.family.FamilyStatusDependencies(kotlinx.coroutines.Dispatchers.getIO(), familyRepository(c)),
            ru.melvilor.dmbonus.domain.family.FamilyInviteChecker.INSTANCE,
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache.CacheResetUseCase(c.petProfileRepositoryProvider.get()),
            c.cabinetChildrenRepositoryProvider.get(),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.broadcast.BroadcastManager(c.applicationProvider.get()),
            allowedNotificationPresenter(c),
            new ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.qr.code.generator.source.SvgQrCodeEncoder(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.qr.code.generator.source.ZxingQrCodeEncoder(c.resourcesProvider.get())),
            c.buildConfigProvider.get(),
            c.apmDependencyProvider.get(),
            component.savedStateHandle);

        case 1515: // ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainViewModel: the profile's bonus card (card, QR, operations history)
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            loyaltyInteractor(c),
            c.cabinetChildrenRepositoryProvider.get(),
            cabinetBonusMapper(c),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            allowedNotificationPresenter(c),
            new ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.qr.code.generator.source.SvgQrCodeEncoder(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.qr.code.generator.source.ZxingQrCodeEncoder(c.resourcesProvider.get())),
            c.apmDependencyProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 1915: // ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeletePresenter: the bonus card's join screen (other cards merged into the main one)
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeletePresenter(
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            loyaltyInteractor(c),
            cabinetBonusMapper(c),
            c.cabinetChildrenRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 1516: // ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.OperationViewModel: one bonus card operation (sheet)
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.OperationViewModel(
            c.navigationProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
            cabinetBonusMapper(c),
            component.savedStateHandle);

        case 1422: { // ru.melvilor.dmbonus.newchat.presentation.ChatViewModel: the help desk chat (its page in a WebView, the session from the store's API)
        ru.melvilor.dmbonus.newchat.domain.ChatRepository chatRepository = new ru.melvilor.dmbonus.newchat.data.ChatRepositoryImpl(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.newchat.data.network.NewChatApi.class), c.context());
        return (T) new ru.melvilor.dmbonus.newchat.presentation.ChatViewModel(
            c.resourcesProvider.get(),
            c.navigationProvider.get(),
            c.externalNavigatorProvider.get(),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.apmDependencyProvider.get(),
            new ru.melvilor.dmbonus.newchat.domain.usecase.DownloadFileFromWebViewUseCase(c.context()),
            new ru.melvilor.dmbonus.newchat.domain.usecase.GetChatIdUseCase(
                c.userSelfRepositoryProvider.get(),
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.newchat.domain.usecase.GetChatSessionLinkUseCase(c.buildConfigProvider.get(), c.deviceIdProvider.get(), c.preferencesProvider.get()),
                new ru.melvilor.dmbonus.newchat.domain.usecase.RefreshChatIdUseCase(chatRepository, c.preferencesProvider.get())),
            new ru.melvilor.dmbonus.newchat.domain.usecase.ChatRepositoryHolder(chatRepository),
            component.savedStateHandle);
        }

        case 163: // ru.melvilor.dmbonus.countselection.presentation.CountSelectionViewModel
        return (T) new ru.melvilor.dmbonus.countselection.presentation.CountSelectionViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.countselection.domain.CountSelectionInteractor(
                productRepository(c),
                c.regionRepositoryProvider.get()),
            c.basketListFacadeProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.countselection.presentation.delegate.CountSelectionBoxesDelegate(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.appProvider.get(),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle);

        case 164: // ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountViewModel2
        return (T) new ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountViewModel2(
            c.isAuthorizedUseCase(),
            c.appNavigatorProvider.get(),
            c.catalogNavigator(),
            c.authNavigatorProvider.get(),
            c.appProvider.get(),
            c.createSubscriptionsUseCase(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 165: // ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningViewModel(
            component.savedStateHandle,
            c.appProvider.get(),
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get());

        case 166: // ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterViewModel(
            new ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor(
                new ru.melvilor.dmbonus.domain.address.UserAddressesInteractor(
                    c.cabinetAddressRepositoryProvider.get(),
                    c.localAddressRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.userFiltersRepositoryProvider.get()),
                shopsFlowProvider(c),
                posShopsService(c),
                c.userFiltersRepositoryProvider.get(),
                c.buildConfigProvider.get(),
                c.regionRepositoryProvider.get()),
            c.appNavigatorProvider.get(),
            c.shopsRepositoryProvider.get(),
            new ru.melvilor.dmbonus.cabinet.common.mapper.AddressFormatter(c.resourcesProvider.get()),
            c.locationRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.featureFlagProvider.get(),
            c.preferencesProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 167: // ru.melvilor.dmbonus.uidemo.dialog.DemoDialogViewModel
        return (T) new ru.melvilor.dmbonus.uidemo.dialog.DemoDialogViewModel(
            c.appNavigatorProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 168: // ru.melvilor.dmbonus.echecks.presentation.email.ECheckEmailViewModel
        return (T) new ru.melvilor.dmbonus.echecks.presentation.email.ECheckEmailViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(c.navigationHostProvider.get()),
            c.userSelfRepositoryProvider.get(),
            c.resourcesProvider.get(),
            analyticsPropertyTracker(c),
            component.savedStateHandle);

        case 169: // ru.melvilor.dmbonus.webview.presentation.DmWebViewModel
        return (T) new ru.melvilor.dmbonus.webview.presentation.DmWebViewModel(
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 170: // ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.navigationProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            paymentContentProvider(c),
            new ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoMapper(
                c.resourcesProvider.get()));

        case 171: // ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ConfirmationViewModel
        return (T) new ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ConfirmationViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 172: // ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(
                c.navigationHostProvider.get(),
                new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 173: // ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailViewModel
        return (T) new ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailViewModel(
            c.appNavigatorProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 174: // ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesViewModel
        return (T) new ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesViewModel(
            c.cabinetShopsRepositoryProvider.get(),
            c.appNavigatorProvider.get(),
            c.productNavigator(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 175: // ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel
        return (T) new ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel(
            c.appProvider.get(),
            c.cabinetShopsRepositoryProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 176: // ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditViewModel
        return (T) new ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditViewModel(
            c.featureFlagStorageProvider.get(),
            c.exchangerProvider.get(),
            component.savedStateHandle);

        case 5500: { // ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuViewModel: the debug menu (app info's seven taps)
        ru.melvilor.dmbonus.nav.NavigationHost host = c.navigationHostProvider.get();
        ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator navDebug = new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(host);
        return (T) new ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuViewModel(
            c.featureFlagStorageProvider.get(),
            new ru.melvilor.dmbonus.debugmenu.domain.FeatureFlagItemsState(new ru.melvilor.dmbonus.debugmenu.data.DebugMenuConfig(
                c.featureFlagStorageProvider.get(), ru.melvilor.dmbonus.featureflags.DefaultFeatureFlags.INSTANCE, c.featureFlagProvider.get())),
            new ru.melvilor.dmbonus.debugmenu.domain.DebugSectionsLoader(new ru.melvilor.dmbonus.debugmenu.repository.DebugSettingsHolder(
                new ru.melvilor.dmbonus.debugmenu.data.DebugMenuData(
                    c.pushProvider.get(),
                    c.galvenorApi(),
                    c.deviceIdProvider.get(),
                    new ru.melvilor.dmbonus.domain.cabinet.deleteaccount.DeleteAccountUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new ru.melvilor.dmbonus.data.deleteaccount.DeleteAccountRepositoryImpl(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
                            c.tokenRepositoryProvider.get()),
                        new ru.melvilor.dmbonus.authorization.domain.usecase.state.SetAuthStateUseCaseImpl(kotlinx.coroutines.Dispatchers.getIO(), c.authSessionStorageProvider.get()),
                        new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.userSelfHolderProvider.get(),
                            c.authSessionStorageProvider.get())),
                    c.preferencesProvider.get(),
                    c.dialogNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.uidemo.nav.UiDemoNavigator(host),
                    navDebug,
                    new ru.melvilor.dmbonus.pageconstructor.nav.PageConstructorNavigator(host),
                    new ru.melvilor.dmbonus.userblockedscreen.nav.UserBlockedNavigator(host),
                    new ru.melvilor.dmbonus.goldenfeature.feature.nav.GoldenFeatureNavigator(host),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                    new ru.melvilor.dmbonus.utils.AppRestarter(c.context(), c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.data.cookies.CookieStorage(c.cookieManagerProvider.get(), c.okHttpClientModule.provideWebCookieManager()),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.core.canary.domain.CanaryManager(c.featureFlagProvider.get(), new ru.melvilor.dmbonus.core.canary.domain.SetCanaryInteractor(new ru.melvilor.dmbonus.core.canary.data.CanaryRepository(c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.core.canary.network.CanaryApi.class)))),
                    new ru.melvilor.dmbonus.featureflags.utils.FeatureFlagsEncoder(),
                    new ru.melvilor.dmbonus.debugmenu.domain.CategoriesLoader(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.offers.OffersApi.class)),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.utils.AppUrlConfigFactory(c.buildConfigProvider.get()),
                    c.apmDependencyProvider.get(),
                    new ru.melvilor.dmbonus.debugmenu.utils.ReviewDependencies(c.context(), c.buildConfigProvider.get(), c.appNavigatorProvider.get()),
                    c.context()))),
            new ru.melvilor.dmbonus.debugmenu.mappers.DebugFlagItemMapper(c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.utils.AppRestarter(c.context(), c.buildConfigProvider.get()),
            c.featureFlagProvider.get(),
            c.appNavigatorProvider.get(),
            navDebug,
            c.resourcesProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.debugmenu.presentation.delegates.DebugDetailsViewModel(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);
        }

        case 5501: // ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.SigmaDataChooserViewModel: the menu's A/B data chooser
        return (T) new ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.SigmaDataChooserViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 177: // ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureViewModel
        return (T) new ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureViewModel(
            c.resourcesProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.ContentItemsUseCaseHolder(
                new ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetContentItemsUseCase(
                    new ru.melvilor.dmbonus.goldenfeature.feature.data.FeatureRepository(
                        new ru.melvilor.dmbonus.goldenfeature.feature.data.network.FeatureSource(),
                        new ru.melvilor.dmbonus.goldenfeature.feature.data.network.mapper.ItemMapper()))),
            ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.mapper.DmTextItemMapper.INSTANCE,
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 178: // ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryViewModel
        return (T) new ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryViewModel(
            new ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            categoryTreeProvider(c),
            c.appProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 179: // ru.melvilor.dmbonus.filters2.presentation.compose.FiltersViewModel
        return (T) new ru.melvilor.dmbonus.filters2.presentation.compose.FiltersViewModel(
            c.featureFlagProvider.get(),
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.appProvider.get(),
            categoryTreeProvider(c),
            new ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            kotlinx.coroutines.Dispatchers.getIO(),
            c.personalPriceParamsUseCase(),
            new ru.melvilor.dmbonus.domain.goods.GoodsListInteractor(
                goodsListRepository(c),
                new ru.melvilor.dmbonus.domain.filters.FiltersFeature(c.featureFlagProvider.get())),
            c.regionRepositoryProvider.get(),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterDelegates(
                new ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SingleFilterDelegate(),
                new ru.melvilor.dmbonus.filters2.presentation.compose.delegates.MultipleFilterDelegate(
                    ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE),
                new ru.melvilor.dmbonus.filters2.presentation.compose.delegates.RangeFilterDelegate(
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterDependencies(
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper(),
                    c.buildConfigProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.filters2.presentation.compose.delegates.ToggleFilterDelegate()),
            c.requiredAddressInteractor(),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(
                c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(
                c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSessionFactory(
                c.sessionDataManagerProvider.get(),
                ru.melvilor.dmbonus.filters2.domain.productfiltersession.filterhandler.SessionFilterOps.INSTANCE),
            c.buildConfigProvider.get(),
            c.resourcesProvider.get());

        case 2250: // ru.melvilor.dmbonus.filters2.presentation.FiltersSecondViewModel: all filters of a goods list
        return (T) new ru.melvilor.dmbonus.filters2.presentation.FiltersSecondViewModel(
            c.navigationProvider.get(),
            c.userFiltersRepositoryProvider.get(),
            c.preferencesProvider.get(),
            goodsListRepository(c),
            c.locationRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.resManagerProvider.get(),
            c.personalPriceParamsUseCase(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.filters2.presentation.UxFeedbackFiltersDelegate(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            categoryTreeProvider(c),
            new ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            c.requiredAddressInteractor(),
            new ru.melvilor.dmbonus.filters2.nav.FiltersNavigator(
                c.featureFlagProvider.get(),
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()));

        case 4350: // ru.melvilor.dmbonus.filters2.presentation.one.FiltersSecondOneViewModel: the values of one filter
        return (T) new ru.melvilor.dmbonus.filters2.presentation.one.FiltersSecondOneViewModel(
            c.navigationProvider.get(),
            c.userFiltersRepositoryProvider.get(),
            c.preferencesProvider.get(),
            goodsListRepository(c),
            c.locationRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.resManagerProvider.get(),
            c.personalPriceParamsUseCase(),
            new ru.melvilor.dmbonus.filters2.presentation.mapper.PopularFilterMapper(
                c.resourcesProvider.get(),
                ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.filters2.presentation.UxFeedbackFiltersDelegate(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()));

        case 4050: { // ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterViewModel: the goods list's filters sheet (second filters off)
        ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterViewModel goodsFilterViewModel = ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterViewModel_Factory.newInstance(
            goodsListRepository(c),
            c.navigationProvider.get(),
            c.locationRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.preferencesProvider.get(),
            c.userFiltersRepositoryProvider.get(),
            c.resManagerProvider.get(),
            c.personalPriceParamsUseCase(),
            c.featureFlagProvider.get(),
            c.buildConfigProvider.get());
        goodsFilterViewModel.dependencyProvider = new ru.melvilor.dmbonus.basepresentation.PresentationDependencies(c.appProvider.get());
        return (T) goodsFilterViewModel;
        }

        case 4225: // ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterViewModel: the goods list's availability in shops filter
        return (T) new ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterViewModel(
            c.applicationProvider.get(),
            c.exchangerProvider.get(),
            goodsListRepository(c),
            shopsFlowProvider(c),
            favoriteShopDelegate(c),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.model.converter.store.StoreConverter(
                new ru.melvilor.dmbonus.model.converter.collectiontime.CollectionTimeConverter()),
            storeInfoStateMapper(c),
            c.featureFlagProvider.get(),
            c.preferencesProvider.get(),
            c.locationRepositoryProvider.get(),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.utils.location.LocationProvider(
                c.context(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.addressGeocoder(),
                c.locationTask()),
            c.personalPriceParamsUseCase());

        case 180: // ru.melvilor.dmbonus.fullscreenerror.presentation.FullscreenErrorViewModel
        return (T) new ru.melvilor.dmbonus.fullscreenerror.presentation.FullscreenErrorViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 181: // ru.melvilor.dmbonus.gallerypage.container.GalleryPageViewModel
        return (T) new ru.melvilor.dmbonus.gallerypage.container.GalleryPageViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.featureFlagProvider.get());

        case 182: // ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerViewModel
        return (T) new ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.featureFlagProvider.get());

        case 2620: // ru.melvilor.dmbonus.gallerypage.page.youtube.PlaybackHolder: the gallery's YouTube page
        return (T) new ru.melvilor.dmbonus.gallerypage.page.youtube.PlaybackHolder(
            c.exchangerProvider.get(),
            component.savedStateHandle);

        case 183: // ru.melvilor.dmbonus.gallerypage.page.youtube.GalleryYoutubeVideoViewModel
        return (T) new ru.melvilor.dmbonus.gallerypage.page.youtube.GalleryYoutubeVideoViewModel(
            c.analyticsProvider.get(),
            c.exchangerProvider.get());

        case 184: // ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBarcodeViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBarcodeViewModel(
            c.appNavigatorProvider.get(),
            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
            c.resourcesProvider.get(),
            giftCardRepositories(c),
            c.appProvider.get(),
            component.savedStateHandle);

        case 185: // ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
            giftCardRepositories(c),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.basket.mappers.GiftCardMapper(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    c.resourcesProvider.get(),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                c.isAuthorizedUseCase(),
                c.resourcesProvider.get(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get())),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartChangeUseCase(
                c.cartStateRepositoryProvider.get(),
                c.cartRepositoryProvider.get(),
                c.userSelfRepositoryProvider.get()),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get());

        case 186: // ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryViewModel
        return (T) new ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryViewModel(
            component.savedStateHandle,
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 187: // ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.OnboardingBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.OnboardingBottomSheetViewModel(
            c.appNavigatorProvider.get(),
            c.preferencesProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 188: // ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableViewModel
        return (T) new ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableViewModel(
            component.savedStateHandle);

        case 189: // ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoViewModel
        return (T) new ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoViewModel(
            c.appNavigatorProvider.get(),
            c.goodsDeeplinksProvider.get(),
            component.savedStateHandle);

        case 190: // ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserViewModel
        return (T) new ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserViewModel(
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.feature.mediachooser.presentation.mapper.MediaChooserMapper(
                c.resourcesProvider.get()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 191: // ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsViewModel(
            c.productNavigator(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.reviews3Interactor(),
            questionItemMapper(c),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.apmDependencyProvider.get(),
            component.savedStateHandle);

        case 3600: // ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersViewModel: the questions the user answered
        return (T) new ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersViewModel(
            c.productNavigator(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.reviews3Interactor(),
            questionItemMapper(c),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 3601: // ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsViewModel: the questions and answers tabs
        return (T) new ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 3602: // ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.MediaGalleryViewModel: the photos of a product's reviews
        return (T) new ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.MediaGalleryViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            reviewsInteractor(c),
            new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
            c.apmDependencyProvider.get(),
            component.savedStateHandle);

        case 3975: // ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductNotificationViewModel: the availability notification dialog of goods out of stock
        return (T) new ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductNotificationViewModel(
            new ru.melvilor.dmbonus.domain.productnotification.SubscribeProductNotifications(
                c.productNotificationServiceProvider.get(),
                c.regionRepositoryProvider.get(),
                c.userSelfRepositoryProvider.get(),
                c.tokenRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor(
                    c.productNotificationServiceProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.isAuthorizedUseCase(),
                    c.buildConfigProvider.get()),
                c.buildConfigProvider.get()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
            productNotificationDelegate(c),
            productNotificationStateProvider(c),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.domain.user.CachedUserSelfHolder(
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
            component.savedStateHandle,
            component.savedStateHandle);

        case 3700: // ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaGalleryViewModel: the review media viewer
        return (T) new ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaGalleryViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            reviewsInteractor(c),
            new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
            c.appNavigatorProvider.get(),
            c.reviewUpdatedInteractor(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 192: // ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeViewModel
        return (T) new ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeViewModel(
            new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(c.navigationHostProvider.get()),
            triggerCommunicationDelegate(c),
            component.savedStateHandle);

        case 2600: // ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel
        return (T) new ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel(
            c.appNavigatorProvider.get(),
            c.catalogNavigator(),
            c.authNavigatorProvider.get(),
            catalogPromocodesInteractor(c),
            promoCodeMapper(c),
            new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.isAuthorizedUseCase(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.preferencesProvider.get(),
            triggerCommunicationPresenter(c),
            triggerCommunicationDelegate(c),
            c.productDelegate(),
            promocodeActionsDelegate(c),
            notificationAboutDisabledPushViewModel(c),
            c.buildConfigProvider.get(),
            userFeedbackPollDelegate(c),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 2601: // ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeInfoViewModel
        return (T) new ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeInfoViewModel(
            catalogPromocodesInteractor(c),
            promoCodeMapper(c),
            c.appProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            promocodeActionsDelegate(c),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 193: // ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationViewModel(
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.checkoutEventEmitter,
            component.savedStateHandle);

        case 194: // ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackViewModel(
            c.externalNavigatorProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 195: // ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheetViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 196: // ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.CancelConfirmingViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.CancelConfirmingViewModel(
            component.savedStateHandle,
            c.resManagerProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()));

        case 197: // ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayViewModel(
            c.ordersUseCase(),
            orderTotalsMapper(c),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.successpage.nav.SuccessPageNavigatorImpl(c.navigationHostProvider.get()),
            paymentProcessingUseCase(c),
            new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate(
                c.exchangerProvider.get(),
                googlePayDependencies(c)),
            component.savedStateHandle);

        case 198: // ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.ReturnConditionsDialogMapper(),
            new ru.melvilor.dmbonus.domain.orders.OrderRepositoryHolder(c.orderRepository()));

        case 199: // ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel(
            c.appNavigatorProvider.get(),
            c.ordersUseCase(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 200: // ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataMainViewModel
        return (T) new ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataMainViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 201: // ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchViewModel
        return (T) new ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchViewModel(
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.breed.FetchBreedUseCase(
                c.petProfileRepositoryProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetCardSizeMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 202: // ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsViewModel
        return (T) new ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsViewModel(
            c.appProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.terms.TermsLoader(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.petProfileRepositoryProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListSpanFormatter(
                c.context(),
                c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 203: // ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeSearchViewModel
        return (T) new ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeSearchViewModel(
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type.GetPetTypeUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.ResourceSizeHolderCopy(
                c.resourcesProvider.get()),
            c.appProvider.get(),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 2414: // ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondViewModel: the child's second-birthday page and its recommendations
        return (T) new ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondViewModel(
            birthdayRecommendationsService(c),
            new ru.melvilor.dmbonus.basket.mappers.BasketDependencies(
                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.isAuthorizedUseCase(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                c.goodItemMapper(),
                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator(c.context()),
                c.productDelegateParamsMapper(),
                c.buildConfigProvider.get(),
                c.featureFlagProvider.get()),
            c.productDelegate(),
            c.appNavigatorProvider.get(),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            component.savedStateHandle);

        case 2415: // ru.melvilor.dmbonus.children.save.SaveChildViewModel: the sheet that confirms a child's birthday before it is saved
        return (T) new ru.melvilor.dmbonus.children.save.SaveChildViewModel(
            new ru.melvilor.dmbonus.children.save.delegate.SaveChildViewModel(
                new ru.melvilor.dmbonus.domain.cabinet.children.AddChildUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.cabinetChildrenRepositoryProvider.get(),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.children.mapper.TermsResourcesHolder(c.resourcesProvider.get()),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get()),
                c.exchangerProvider.get()),
            component.savedStateHandle);

        case 2104: // ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListViewModel: the user's pets, birthday banner, add button and terms
        return (T) new ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListViewModel(
            new ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.BirthdayBannerMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetProtectionStateMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync.SyncPetProfileUseCase(
                c.petProfileRepositoryProvider.get(),
                new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.GetPetTypesUseCase(c.petProfileRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.user.CachedUserSelfWrapper(
                    new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.FetchPetAuthUseCase(c.petProfileRepositoryProvider.get())),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type.GetPetTypeUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.terms.TermsLoader(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petbirthday.impl.domain.usecase.PetBirthdayUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsRepository(
                    new ru.melvilor.dmbonus.petbirthday.impl.data.cache.PetBirthdayCache(),
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.petbirthday.impl.data.api.PetBirthdayApi.class),
                    new ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsMapper())),
            c.featureFlagProvider.get(),
            c.appProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.nav.PetProfileNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.petcreator.impl.nav.PetCreatorNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.petbirthday.impl.nav.PetBirthdayNavigatorImpl(c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.nav.PetVaccinationNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 2105: // ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel: the pet editor (a pet's fields, foods and health conditions; save and delete)
        return (T) new ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.nav.PetProfileNavigatorImpl(c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.common.nav.BirthdayNavigationImpl(c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetEditorStateMapper(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter(),
                new ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper(
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.BirthdayBannerMapper(c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetProtectionStateMapper(c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetProtectionStateMapper(c.resourcesProvider.get())),
            c.petProfileRepositoryProvider.get(),
            c.featureFlagProvider.get(),
            c.appProvider.get(),
            component.savedStateHandle,
            new ru.melvilor.dmbonus.feature.mediachooser.nav.MediaChooserNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.feature.mediachooser.delegate.MediaChooserDelegate(
                com.google.common.collect.ImmutableSet.of(
                    new ru.melvilor.dmbonus.feature.mediachooser.command.CameraCommand(
                        new ru.melvilor.dmbonus.feature.mediachooser.domain.MediaChooserFileReader(new ru.melvilor.dmbonus.utils.domain.MediaFileManager(c.applicationProvider.get())),
                        new ru.melvilor.dmbonus.feature.mediachooser.domain.MediaChooserFileSaver(new ru.melvilor.dmbonus.utils.domain.MediaFileManager(c.applicationProvider.get())),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                        c.exchangerProvider.get(), c.externalNavigatorProvider.get(), c.dialogNavigatorProvider.get(), c.resourcesProvider.get(), c.appProvider.get()),
                    new ru.melvilor.dmbonus.feature.mediachooser.command.GalleryPhotoCommand(c.exchangerProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.feature.mediachooser.command.DeletePhotoCommand()),
                c.exchangerProvider.get()),
            new ru.melvilor.dmbonus.utils.domain.MediaFileManager(c.applicationProvider.get()),
            new ru.melvilor.dmbonus.domain.media.MediaUseCase(
                new ru.melvilor.dmbonus.data.media.MediaRepositoryImpl(
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.media.MediaApi.class))));

        case 2103: // ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorViewModel: choosing the new pet's type (or a guest's pets at boarding)
        return (T) new ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorViewModel(
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.type.GetPetTypeUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.SetAnonymousPetProfileUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.ClearAnonymousPetProfileUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petcreator.impl.presentation.mapper.PetCreatorMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.activityNavigatorProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.nav.PetProfileNavigatorImpl(c.navigationHostProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.FetchPetAuthUseCase(
                c.petProfileRepositoryProvider.get()),
            c.isAuthorizedUseCase(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.SetCreatorShowPetProfileUseCase(
                c.petProfileRepositoryProvider.get()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 2416: { // ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel: the pet's vaccination editor, with its category's goods
        ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository = goodsListRepository(c);
        ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter birthdayFormatter = new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter();
        // The editor's product delegate, which its goods cards act through too.
        ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl productDelegate = c.productDelegate();
        return (T) new ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel(
            c.appNavigatorProvider.get(),
            c.goodsDeeplinksProvider.get(),
            c.exchangerProvider.get(),
            c.dialogNavigatorProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.PetVaccinationMapper(
                c.resourcesProvider.get(),
                birthdayFormatter,
                new ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.VaccinationProductsMapper(
                    c.resourcesProvider.get(),
                    c.goodItemHeightCalculator(),
                    goodsListAddGoodsMapper(c, c.analyticsProvider.get(), catalogPromocodesInteractor(c)),
                    new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                        productDelegate,
                        c.productDelegateParamsMapper(),
                        c.basketListFacadeProvider.get(),
                        c.navigationProvider.get()),
                    kotlinx.coroutines.Dispatchers.getDefault())),
            birthdayFormatter,
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.AuthSessionUseCase(
                c.petProfileRepositoryProvider.get()),
            goodsListLoader(c, goodsListRepository),
            productDelegate,
            c.appProvider.get(),
            component.savedStateHandle);
        }

        case 2102: // ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialog: the pet's health conditions, for the pet editor
        return (T) new ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialog(
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.healthconditions.GetHealthConditionsUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.ResourceSizeHolder(
                c.resourcesProvider.get()),
            c.appProvider.get(),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 2101: // ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchViewModel: where the pet lives, for the pet editor
        return (T) new ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchViewModel(
            new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetThumbnailSizeMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.home.GetPetHomeItemsUseCaseImpl(
                c.petProfileRepositoryProvider.get()),
            c.appProvider.get(),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 204: // ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel
        return (T) new ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel(
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.AuthLoginUseCase(
                c.petProfileRepositoryProvider.get()),
            new ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper.PetBirthdayMapper(
                c.context(),
                c.resourcesProvider.get(),
                c.goodItemMapper(),
                c.productDelegateParamsMapper()),
            c.productDelegate(),
            new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.categories.GetCategoriesUseCase(
                c.petProfileRepositoryProvider.get(),
                c.regionRepositoryProvider.get(),
                c.personalPriceParamsUseCase()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(c.navigationHostProvider.get()),
            c.catalogNavigator(),
            c.appProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 205: // ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel
        return (T) new ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel(
            c.shopsRepositoryProvider.get(),
            new ru.melvilor.dmbonus.basket.delegates.PosAttrsDelegate(
                c.productNavigator(),
                c.exchangerProvider.get(),
                c.resourcesProvider.get(),
                c.appProvider.get()),
            posShopsService(c),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.regionRepositoryProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.location.LocationProvider(
                c.context(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.addressGeocoder(),
                c.locationTask()),
            new ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            regionsMapDelegate(c),
            locationViewModel(c),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            component.savedStateHandle);

        case 3075: // ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityViewModel: the product's shops that have it (as ShopListViewModel's base)
        return (T) new ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityViewModel(
            shopsFlowProvider(c),
            c.exchangerProvider.get(),
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.location.LocationProvider(
                c.context(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.addressGeocoder(),
                c.locationTask()),
            new ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            regionsMapDelegate(c),
            locationViewModel(c),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            component.savedStateHandle);

        case 3076: // ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopViewModel: the product's pickup shops (as ShopListViewModel's base)
        return (T) new ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopViewModel(
            shopsFlowProvider(c),
            c.navigationProvider.get(),
            c.exchangerProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.location.LocationProvider(
                c.context(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.addressGeocoder(),
                c.locationTask()),
            new ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            regionsMapDelegate(c),
            locationViewModel(c),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            component.savedStateHandle);

        case 3077: // ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosViewModel: the product's pickup points (as PosListViewModel's base)
        return (T) new ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosViewModel(
            posShopsService(c),
            c.navigationProvider.get(),
            c.exchangerProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.location.LocationProvider(
                c.context(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.addressGeocoder(),
                c.locationTask()),
            new ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            regionsMapDelegate(c),
            locationViewModel(c),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            component.savedStateHandle);

        case 206: // ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterViewModel
        return (T) new ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 207: // ru.melvilor.dmbonus.productsearch.presentation.ProductSearchViewModel
        return (T) new ru.melvilor.dmbonus.productsearch.presentation.ProductSearchViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.scanner.nav.BarcodeNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    c.resourcesProvider.get(),
                    c.navigationHostProvider.get()),
                c.navigationHostProvider.get()),
            c.catalogNavigator(),
            c.productNavigator(),
            c.goodsDeeplinksProvider.get(),
            searchInteractor(c),
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.search.SearchReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.productsearch.domain.SuggestionResources(
                c.resourcesProvider.get(),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
            c.featureFlagProvider.get(),
            c.appProvider.get(),
            c.productDelegate(),
            c.resourcesProvider.get(),
            c.productDelegateParamsMapper(),
            c.buildConfigProvider.get(),
            c.apmDependencyProvider.get(),
            new ru.melvilor.dmbonus.delegates.experiments.CategorySortViewModel(
                new ru.melvilor.dmbonus.domain.experiment.base.ExperimentBucketResolver(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.featureFlagProvider.get()),
                c.appProvider.get(),
                c.featureFlagProvider.get()),
            component.savedStateHandle);

        case 208: // ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.ProlongationViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.ProlongationViewModel(
            c.ordersUseCase(),
            new ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.ProlongationOrdersMapper(
                new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                c.resourcesProvider.get()),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            component.savedStateHandle);

        case 209: // ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleViewModel
        return (T) new ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 210: // ru.melvilor.dmbonus.oldmain.promopage.PromoViewModel
        return (T) new ru.melvilor.dmbonus.oldmain.promopage.PromoViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                c.appNavigatorProvider.get(),
                c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                c.trackerTypeProvider.get(),
                c.buildConfigProvider.get(),
                c.analyticsTrackerProvider.get()),
            c.goodsDeeplinksProvider.get(),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.mainpage.domain.offers.OffersPageUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                offersRepository(c),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.oldmain.promopage.PromoPageMapper(c.resourcesProvider.get()),
            component.savedStateHandle);

        case 2460: { // ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel: the promocoins main screen (balance, prizes card, goods to take)
        ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl promocoinsRepository = promocoinsRepository(c);
        return (T) new ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.promocoins.domain.usecase.RefreshPromocoinsUseCase(promocoinsRepository),
            c.isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.promocoins.domain.usecase.RefreshPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(kotlinx.coroutines.Dispatchers.getIO(), c.userSelfRepositoryProvider.get()),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.main.delegate.PromocoinsPresenter(
                new ru.melvilor.dmbonus.promocoins.presentation.main.mapper.ResourcesHolder(c.resourcesProvider.get()),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.promocoins.presentation.main.mapper.MainMapperDependencies(
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper()),
                new ru.melvilor.dmbonus.promocoins.presentation.main.mapper.PrizeNameMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                    c.exchangerProvider.get(),
                    c.navigationHostProvider.get(),
                    c.sessionDataManagerProvider.get(),
                    c.goodsStateMediatorProvider.get()),
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                c.goodsDeeplinksProvider.get(),
                new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
                c.requiredAddressInteractor(),
                new ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.resManagerProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.exchangerProvider.get(),
            component.savedStateHandle);
        }

        case 2461: { // ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesViewModel: the user's promocoins prizes, each with its promocode
        ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl promocoinsRepository = promocoinsRepository(c);
        return (T) new ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesViewModel(
            new ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.promocoins.domain.usecase.RefreshPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(kotlinx.coroutines.Dispatchers.getIO(), c.userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper.PrizesToolbarMapper(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper.PrizesEmptyStateMapper(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper.PrizesDescriptionMapper(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.promocoins.presentation.main.mapper.PrizeNameMapper(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get(),
                c.goodsStateMediatorProvider.get()),
            new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(c.navigationHostProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.prizes.analytics.PrizesAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            component.savedStateHandle);
        }

        case 2462: { // ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetViewModel: a prize of the promocoins screen, taken for coins
        ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl promocoinsRepository = promocoinsRepository(c);
        return (T) new ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetViewModel(
            new ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.promocoins.domain.usecase.SpendPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(kotlinx.coroutines.Dispatchers.getIO(), c.userSelfRepositoryProvider.get()),
            c.requiredAddressInteractor(),
            c.appProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(c.navigationHostProvider.get()),
            c.goodsDeeplinksProvider.get(),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            c.externalNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            component.savedStateHandle);
        }

        case 2463: { // ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromocoinsInfoViewModel: the rules of the promocoins programme
        ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl promocoinsRepository = promocoinsRepository(c);
        return (T) new ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromocoinsInfoViewModel(
            new ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase(promocoinsRepository),
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.InfoTextMapper(c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.goodsDeeplinksProvider.get(),
            new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(c.navigationHostProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            component.savedStateHandle);
        }

        case 211: // ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsViewModel
        return (T) new ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.PrizeResMapper(
                c.resourcesProvider.get()));

        case 212: // ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeViewModel
        return (T) new ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeViewModel(
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.InfoResMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
            c.productDelegate(),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            component.savedStateHandle);

        case 213: // ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceViewModel
        return (T) new ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.presentation.qualityassurance.mapper.QualityAssuranceTextMapper(
                c.context(),
                c.resourcesProvider.get()),
            component.savedStateHandle);

        case 214: // ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationViewModel(
            c.ordersUseCase(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.order.CancelOrderAfReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.apmDependencyProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartLoader(
                c.cartStateRepositoryProvider.get(),
                c.userSelfRepositoryProvider.get()),
            component.savedStateHandle);

        case 215: // ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 216: // ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportViewModel(
            component.savedStateHandle,
            c.navigationProvider.get(),
            c.resManagerProvider.get(),
            reviewsInteractor(c),
            c.appProvider.get());

        case 217: // ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardViewModel
        return (T) new ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardViewModel(
            c.preferencesProvider.get(),
            c.exchangerProvider.get(),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 218: // ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionViewModel
        return (T) new ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionViewModel(
            c.regionRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            c.appNavigatorProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 2560: // ru.melvilor.dmbonus.scanner.presentation.ScannerViewModel: the barcode scanner, which looks up the scanned code's goods
        return (T) new ru.melvilor.dmbonus.scanner.presentation.ScannerViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.scanner.nav.BarcodeNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            c.productNavigator(),
            new ru.melvilor.dmbonus.scanner.domain.GoodsSearchInteractor(
                goodsListRepository(c),
                c.regionRepositoryProvider.get(),
                c.personalPriceParamsUseCase()),
            new ru.melvilor.dmbonus.scanner.domain.QrCodeValidator(),
            c.goodsDeeplinksProvider.get(),
            new ru.melvilor.dmbonus.scanner.presentation.delegate.ScanAnimationDelegate(),
            new ru.melvilor.dmbonus.scanner.mapper.ScanResultMapper(c.deepDiscountInteractor(), c.goodItemMapper()),
            new ru.melvilor.dmbonus.scanner.presentation.delegate.VibratorHelper(c.applicationProvider.get()),
            new ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel(
                c.scannedGoodsStoreProvider.get(),
                new ru.melvilor.dmbonus.scanner.mapper.ScanMapperConstants(),
                c.productNavigator(),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 2561: // ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerViewModel: the page that asks for the camera before the scanner
        return (T) new ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerViewModel(
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.scanner.nav.BarcodeNavigator(c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 2541: // ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationViewModel: choosing the user's region
        return (T) new ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationViewModel(
            c.appNavigatorProvider.get(),
            c.activityNavigatorProvider.get(),
            new ru.melvilor.dmbonus.selectlocation.nav.NavSelectLocationNavigation(c.navigationHostProvider.get()),
            c.regionRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.region.RegionUpdater(
                c.regionRepositoryProvider.get(),
                c.startupEventReporterProvider.get()),
            new ru.melvilor.dmbonus.domain.goods.GoodsListInteractor(
                goodsListRepository(c),
                new ru.melvilor.dmbonus.domain.filters.FiltersFeature(c.featureFlagProvider.get())),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.shopsRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor(
                new ru.melvilor.dmbonus.domain.address.UserAddressesInteractor(
                    c.cabinetAddressRepositoryProvider.get(),
                    c.localAddressRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.userFiltersRepositoryProvider.get()),
                shopsFlowProvider(c),
                posShopsService(c),
                c.userFiltersRepositoryProvider.get(),
                c.buildConfigProvider.get(),
                c.regionRepositoryProvider.get()),
            c.resourcesProvider.get(),
            c.galvenorApi(),
            c.personalPriceParamsUseCase(),
            new ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate.SelectLocationRegionDelegate(
                new ru.melvilor.dmbonus.selectlocation.domain.DetectRegionUseCase(
                    new ru.melvilor.dmbonus.utils.location.LocationProvider(
                        c.context(),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                        c.addressGeocoder(),
                        c.locationTask()),
                    new ru.melvilor.dmbonus.domain.location.GeoInteractor(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new ru.melvilor.dmbonus.data.geo.LocationDataSource(
                            c.applicationProvider.get(),
                            c.preferencesProvider.get(),
                            new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()))),
                    new ru.melvilor.dmbonus.domain.location.RegionSource(c.regionRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.location.LocationInteractor(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.locationRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.location.RegionInteractor(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.regionRepositoryProvider.get())),
                new ru.melvilor.dmbonus.domain.location.RegionSource(c.regionRepositoryProvider.get()),
                c.appProvider.get(),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.requestpermission.nav.NavRequestPermissionRouter(
                    c.navigationHostProvider.get(),
                    c.exchangerProvider.get(),
                    new ru.melvilor.dmbonus.utils.location.LocationProvider(
                        c.context(),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                        c.addressGeocoder(),
                        c.locationTask()))),
            component.savedStateHandle,
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 219: // ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeViewModel
        return (T) new ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeViewModel(
            c.appNavigatorProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.servicefee.domain.ServiceFeeUseCase(
                new ru.melvilor.dmbonus.servicefee.data.ServiceFeeRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                    kotlinx.coroutines.Dispatchers.getIO())),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 220: // ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleViewModel();

        case 221: // ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterViewModel(
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 222: // ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get());

        case 223: // ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                c.featureFlagProvider.get(),
                c.navigationHostProvider.get(),
                c.buildConfigProvider.get()),
            c.externalNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor(
                c.regionRepositoryProvider.get(),
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApiV2.class),
                new ru.melvilor.dmbonus.data.banner.BannerRepositoryImpl(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV1.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper()),
                c.tokenRepositoryProvider.get()),
            new ru.melvilor.dmbonus.stories.domain.StoriesInteractor(c.storiesRepositoryProvider.get()),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper(
                new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper(
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            c.exchangerProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.goodsDeeplinksProvider.get(),
            new ru.melvilor.dmbonus.stories.mapper.StoriesMapper(
                c.resourcesProvider.get(),
                ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 3025: // ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ChapterViewModel: the journal's chapters of a service product
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ChapterViewModel(
            c.appNavigatorProvider.get(),
            servicesJournalNavigator(c),
            servicesJournalDependencies(c),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper(
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            journalInteractor(c),
            c.goodsDeeplinksProvider.get(),
            c.featureFlagProvider.get(),
            sendFormInteractor(c),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper(
                new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                c.resourcesProvider.get()),
            c.appProvider.get(),
            c.userSelfRepositoryProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(c.trackerTypeProvider.get(), c.buildConfigProvider.get(), c.analyticsTrackerProvider.get()),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 3026: // ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListViewModel: the articles of a journal chapter
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListViewModel(
            c.appNavigatorProvider.get(),
            servicesJournalNavigator(c),
            servicesJournalDependencies(c),
            journalInteractor(c),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper(
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            c.exchangerProvider.get(),
            c.goodsDeeplinksProvider.get(),
            c.appProvider.get(),
            bannerRepository(c),
            c.featureFlagProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(c.trackerTypeProvider.get(), c.buildConfigProvider.get(), c.analyticsTrackerProvider.get()),
            component.savedStateHandle);

        case 3250: // ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel: a journal article
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel(
            journalInteractor(c),
            servicesJournalDependencies(c),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesContentMapper(c.goodBasketStatusCalculator()),
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            servicesJournalNavigator(c),
            c.goodsDeeplinksProvider.get(),
            c.databaseProvider.get().getUserDao(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.domain.ArticleColorPaletteProvider(c.resourcesProvider.get()),
            c.appProvider.get(),
            c.productDelegate(),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper(
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            c.resourcesProvider.get(),
            c.productDelegateParamsMapper(),
            component.savedStateHandle);

        case 3251: // ru.melvilor.dmbonus.servicesjournal.presentation.filter.FilterViewModel: a journal article's filter sheet
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.filter.FilterViewModel(
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle);

        case 224: // ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesViewModel(
            c.appNavigatorProvider.get(),
            c.navBottomSheetProvider.get(),
            new ru.melvilor.dmbonus.stories.domain.StoriesInteractor(c.storiesRepositoryProvider.get()),
            new ru.melvilor.dmbonus.stories.mapper.StoriesMapper(
                c.resourcesProvider.get(),
                ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
            c.goodsDeeplinksProvider.get(),
            c.appProvider.get(),
            c.analyticsProvider.get(),
            c.adsLabelDelegate(),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle,
            new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()));

        case 225: // ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListViewModel
        return (T) new ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListViewModel(
            c.shopsRepositoryProvider.get(),
            shopsFlowProvider(c),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.location.LocationProvider(
                c.context(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.addressGeocoder(),
                c.locationTask()),
            new ru.melvilor.dmbonus.shops.presentation.shoplist.StoreItemMapper(c.resourcesProvider.get()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            regionsMapDelegate(c),
            locationViewModel(c),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            component.savedStateHandle);

        case 226: // ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsViewModel
        return (T) new ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsViewModel(
            c.preferencesProvider.get(),
            c.exchangerProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 227: // ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsViewModel(
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            c.resManagerProvider.get());

        case 228: // ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoViewModel
        return (T) new ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoViewModel(
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 229: // ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapViewModel
        return (T) new ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapViewModel(
            locationViewModel(c),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 230: // ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsViewModel
        return (T) new ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsViewModel(
            c.appProvider.get(),
            new ru.melvilor.dmbonus.storewifi.domain.interactor.WifiInteractorImpl(
                new ru.melvilor.dmbonus.storewifi.data.WifiLocalSettingsRepositoryImpl(
                    c.preferencesProvider.get())),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 231: // ru.melvilor.dmbonus.stories.presentation.StoriesViewModel
        return (T) new ru.melvilor.dmbonus.stories.presentation.StoriesViewModel(
            c.appNavigatorProvider.get(),
            c.navBottomSheetProvider.get(),
            new ru.melvilor.dmbonus.stories.domain.StoriesInteractor(c.storiesRepositoryProvider.get()),
            new ru.melvilor.dmbonus.stories.mapper.StoriesMapper(
                c.resourcesProvider.get(),
                ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
            c.goodsDeeplinksProvider.get(),
            c.appProvider.get(),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle,
            c.adsLabelDelegate());

        case 232: // ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewViewModel(
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.createImageHandler(),
            new ru.melvilor.dmbonus.basket.mappers.switchitemmapper.SwitchItemResources(
                c.resourcesProvider.get()),
            reviewsInteractor(c),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 233: // ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel
        return (T) new ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel(
            c.context(),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 234: // ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressViewModel
        return (T) new ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 2610: // ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsViewModel: the user's receiving methods
        return (T) new ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsViewModel(
            c.requiredAddressInteractor(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            component.savedStateHandle);

        case 2925: // ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel: choosing the required address
        return (T) new ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel(
            c.requiredAddressInteractor(),
            c.isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            c.preferencesProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            component.savedStateHandle);

        case 3213: // ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel: the delivery map (the required address's picker)
        return (T) selectDeliveryMapViewModel(c, component.savedStateHandle);

        case 235: // ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoViewModel
        return (T) new ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoViewModel(
            c.goodsDeeplinksProvider.get(),
            component.savedStateHandle);

        case 5300: // ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogViewModel: the express delivery conditions sheet
        return (T) new ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogViewModel();

        case 5301: // ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoViewModel: the express promo tab's button
        return (T) new ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoViewModel(c.applicationProvider.get());

        case 236: // ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryViewModel
        return (T) new ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryViewModel(
            new ru.melvilor.dmbonus.mainpage.main.delegates.UpgradeDeliveryDelegate(
                new ru.melvilor.dmbonus.mainpage.mapper.upgrade_delivery.UpgradeDeliveryTextMapper(
                    c.resourcesProvider.get()),
                expressInteractor(c),
                c.appProvider.get()),
            component.savedStateHandle);

        case 238: // ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingViewModel(
            new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.cabinet.mapper.userrating.UserRatingResources(c.resourcesProvider.get()),
            component.savedStateHandle,
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 4581: // ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogViewModel: the checkout's goods-list dialog (the goods a delivery block stands for)
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogViewModel(
            c.resourcesProvider.get(),
            basketTotalMapper(c),
            new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                c.userSelfRepositoryProvider.get(),
                c.basketUserInputStorageProvider.get(),
                loyaltyInteractor(c),
                c.resourcesProvider.get(),
                c.buildConfigProvider.get(),
                c.apmDependencyProvider.get()),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 2850: // ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayViewModel: the birthday sheet (confirm a pet's or child's birthday, or say it can't change)
        return (T) new ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayViewModel(
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.utils.LocalizedDateFormatter(c.resourcesProvider.get()),
            component.savedStateHandle);

        case 239: // ru.melvilor.dmbonus.product.presentation.vendor.VendorInfoViewModel
        return (T) new ru.melvilor.dmbonus.product.presentation.vendor.VendorInfoViewModel(
            c.appNavigatorProvider.get(),
            c.sessionDataManagerProvider.get(),
            new ru.melvilor.dmbonus.product.presentation.vendor.mapper.ResourceHolder(
                c.resourcesProvider.get()),
            component.savedStateHandle);

        case 240: // ru.melvilor.dmbonus.webviewpay.WebViewPayViewModel
        return (T) new ru.melvilor.dmbonus.webviewpay.WebViewPayViewModel(
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.domain.payment.OrderPaymentHolder(
                new ru.melvilor.dmbonus.data.payment.order.OrderPaymentRepository(
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersApi.class))),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.webviewpay.delegate.PaymentWebViewMonitor(c.apmDependencyProvider.get()),
            component.savedStateHandle);

        case 241: // ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyViewModel(
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            familyRepository(c),
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            component.savedStateHandle,
            c.appProvider.get());

        case 242: // ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestViewModel
        return (T) new ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestViewModel(
            c.appProvider.get(),
            new ru.melvilor.dmbonus.storewifi.utils.WifiNetworkManager(
                c.networkControllerProvider.get(),
                new ru.melvilor.dmbonus.storewifi.domain.interactor.WifiInteractorImpl(
                    new ru.melvilor.dmbonus.storewifi.data.WifiLocalSettingsRepositoryImpl(
                        c.preferencesProvider.get())),
                new ru.melvilor.dmbonus.storewifi.domain.usecase.WifiCredentialsFactory(),
                c.featureFlagProvider.get()),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.SnackbarNavigatorImpl(
                c.snackbarHolderProvider.get(),
                c.navigationHostProvider.get(),
                ru.melvilor.dmbonus.navigation.common.argsmapper.SnackbarStateMapper.INSTANCE,
                new ru.melvilor.dmbonus.navigation.common.argsmapper.ArgsMapperUtils()),
            new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(
                c.navigationHostProvider.get(),
                new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
            c.exchangerProvider.get(),
            ru.melvilor.dmbonus.storewifi.utils.WifiUtils.INSTANCE,
            c.apmDependencyProvider.get(),
            c.preferencesProvider.get(),
            component.savedStateHandle);

        case 243: // ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsViewModel
        return (T) new ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsViewModel(
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.LoadCharityPageUseCase(
                new ru.melvilor.dmbonus.zoo.charity.impl.data.repository.ZooCharityVetLandPetRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.zoo.charity.impl.data.api.ZooCharityApi.class),
                    ru.melvilor.dmbonus.zoo.charity.impl.data.mapper.CommaTrimmer.INSTANCE,
                    new ru.melvilor.dmbonus.zoo.charity.impl.data.mapper.CharityPetMapper())),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetDetailsMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityHelpDetailsDelegate(
                charityHelp(c,
                    new ru.melvilor.dmbonus.zoo.charity.impl.nav.CharityNavigator(
                        c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.navigation.common.SnackbarNavigatorImpl(
                        c.snackbarHolderProvider.get(),
                        c.navigationHostProvider.get(),
                        ru.melvilor.dmbonus.navigation.common.argsmapper.SnackbarStateMapper.INSTANCE,
                        new ru.melvilor.dmbonus.navigation.common.argsmapper.ArgsMapperUtils()))),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityPickUpDelegate(
                c.externalNavigatorProvider.get(),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityGalleryDetailsDelegate(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.gallerypage.nav.GalleryNavigatorImpl(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.navigation.common.ShareNavigator(
                    c.navigationProvider.get(),
                    c.externalNavigatorProvider.get(),
                    c.resourcesProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityPetInfoDelegate(
                new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetAgeMapper(
                    c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.FundraisingDetailsDelegate(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 244: // ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.CharityFilterViewModel
        return (T) new ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.CharityFilterViewModel(
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetBadgeMapper(
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ClearFiltersUseCase(
                new ru.melvilor.dmbonus.zoo.charity.impl.data.repository.CharityFilterRepository()),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterUseCase(
                new ru.melvilor.dmbonus.zoo.charity.impl.data.repository.CharityFilterRepository()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 245: // ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.SuccessViewModel
        return (T) new ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.SuccessViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 246: // ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerViewModel
        return (T) new ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerViewModel(
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.preferencesProvider.get(),
            c.regionRepositoryProvider.get(),
            c.bannerSlotsUseCase(),
            component.savedStateHandle);

        case 250: // ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterViewModel(
            component.savedStateHandle,
            new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            new ru.melvilor.dmbonus.authorization.domain.usecase.bonus.ActivateBonusCardUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            new ru.melvilor.dmbonus.authorization.domain.usecase.bonus.FetchBonusUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            authSocialInteractor(c),
            authInteractor(c),
            new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper.FieldStateMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper.EmptyMapper(),
            c.commandDispatcher(),
            c.appNavigatorProvider.get(),
            c.authNavigatorProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 251: // ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.SelectHeaderMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.SelectItemsMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.BonusSelectDependencies(
                c.buildConfigProvider.get(),
                c.externalNavigatorProvider.get(),
                c.resourcesProvider.get()),
            component.savedStateHandle,
            new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                c.authSessionStorageProvider.get()),
            authInteractor(c),
            authSocialInteractor(c),
            c.appNavigatorProvider.get(),
            c.authNavigatorProvider.get(),
            c.commandDispatcher(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.BonusSelectAnalytics(
                new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            component.savedStateHandle);

        case 252: // ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantViewModel(
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 253: // ru.melvilor.dmbonus.category.presentation.CategoryAccordionViewModel
        return (T) new ru.melvilor.dmbonus.category.presentation.CategoryAccordionViewModel(
            new ru.melvilor.dmbonus.domain.goods.GoodsListInteractor(
                goodsListRepository(c),
                new ru.melvilor.dmbonus.domain.filters.FiltersFeature(c.featureFlagProvider.get())),
            c.regionRepositoryProvider.get(),
            categoryInteractor(c),
            c.appNavigatorProvider.get(),
            c.catalogNavigator(),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.personalPriceParamsUseCase(),
            component.savedStateHandle);

        case 254: // ru.melvilor.dmbonus.cumulativediscount.presentation.about.CumulativeDiscountAboutViewModel
        return (T) new ru.melvilor.dmbonus.cumulativediscount.presentation.about.CumulativeDiscountAboutViewModel(
            c.resourcesProvider.get(),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(
                c.navigationHostProvider.get()),
            c.authNavigatorProvider.get(),
            c.isAuthorizedUseCase(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 3100: // ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountViewModel: the brands of the cumulative discount
        return (T) new ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountViewModel(
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountListDelegate(
                new ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandsDiscountUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.cumulativeDiscountRepositoryProvider.get()),
                new ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper(new ru.melvilor.dmbonus.cumulativediscount.mapper.success.StartedParticipatingMapper(c.resourcesProvider.get(), ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner.INSTANCE), new ru.melvilor.dmbonus.cumulativediscount.mapper.LoadingItemMapper(), new ru.melvilor.dmbonus.cumulativediscount.mapper.ErrorItemMapper()),
                c.catalogNavigator(),
                new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get()),
                c.buildConfigProvider.get()),
            component.savedStateHandle);

        case 3101: // ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesViewModel: about the favourite categories
        return (T) new ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor.AboutCategoriesInteractor(
                loyaltyCardUseCase(c),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.GetFavoriteCategoryInfoUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.favoriteCategoriesRepositoryProvider.get())),
            new ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesMapperStubOne(),
            new ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesMapperStubTwo(),
            new ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesMapperStubThree(),
            new ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesResourceMapper(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 3102: // ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesViewModel: choosing the favourite categories
        return (T) new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesViewModel(
            new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate.AllowedCategoriesDelegate(
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.GetFavoriteCategoriesUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.favoriteCategoriesRepositoryProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.FavoriteCategoriesUseCaseImpl(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.favoriteCategoriesRepositoryProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.RemoveFavoriteCategoriesUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.favoriteCategoriesRepositoryProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResProvider(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResBinder(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesConfigHolder(c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResFormatter(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.favoritecategories.FavoriteCategoriesReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.resourcesProvider.get(),
                c.exchangerProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.favoritecategories.FavoriteCategoriesReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 3103: // ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesViewModel: the chosen favourite categories
        return (T) new ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesViewModel(
            new ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate.SelectedCategoriesDelegate(
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.GetFavoriteCategoriesUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.favoriteCategoriesRepositoryProvider.get()),
                new ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper.SelectedCategoryHeaderMapper(c.resourcesProvider.get(), new ru.melvilor.dmbonus.favoritescategories.utils.PrepositionalDateFormatter(c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper.SelectedCategoryListMapper(c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.favoritecategories.FavoriteCategoriesReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.exchangerProvider.get(),
                c.navigationProvider.get(),
                c.externalNavigatorProvider.get(),
                c.goodsDeeplinksProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.favoritecategories.FavoriteCategoriesReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            component.savedStateHandle,
            component.savedStateHandle);

        case 3775: { // ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.SaleMainViewModel: the e-gift card sale, its blocks sharing one store of the choices made
        ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2 repository = c.eGiftCardRepositoryProvider.get();
        ru.melvilor.dmbonus.egiftcard.impl.data.repository.SaleOptionsRepositoryImpl saved = new ru.melvilor.dmbonus.egiftcard.impl.data.repository.SaleOptionsRepositoryImpl();
        ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase getSaved = new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase(saved);
        ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaveSaleOptionsUseCase putSaved = new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaveSaleOptionsUseCase(saved);
        ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.RecyclerContainerMapper container = new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.RecyclerContainerMapper();
        ru.melvilor.dmbonus.webview.nav.WebViewNavigator navWebView = new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get());
        ru.melvilor.dmbonus.utils.resources.ResourceProvider res = c.resourcesProvider.get();
        ru.melvilor.dmbonus.ErrorReporter errors = c.appProvider.get();
        ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase bindings = paymentBindings(c, new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context())));
        ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants variants = new ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants(c.featureFlagProvider.get());
        return (T) new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.SaleMainViewModel(
            component.savedStateHandle,
            errors,
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.AboutTextsBlock(
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetGiftCardRepositoryUseCase(repository),
                new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.GiftCardImagesMapper(container, res),
                errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.ImageSelectorBlock(
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.LoadSaleOptionsFeeUseCase(repository),
                new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.SalePartMapper(container),
                getSaved, putSaved, errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.DenominationBlock(
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.LoadSaleOptionsUseCase(repository),
                new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.ShimmerListMapper(container, res),
                res, getSaved, putSaved, errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.UserSelfBlock(
                c.userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.GiftCardFormMapper(
                    res, new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get()), container, navWebView, c.buildConfigProvider.get()),
                res, getSaved, putSaved, errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.PaymentVariantsBlock(
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.PaymentOptionsUseCase(
                    repository,
                    new ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelectorImpl(),
                    basketPaymentVariantsLoader(c, googlePayDependencies(c), bindings, variants),
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.PaymentShimmerMapper(
                    new ru.melvilor.dmbonus.checkout.mapper.PaymentVariantsMapper(
                        res,
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper(res, c.featureFlagProvider.get()),
                        ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                    res, container, c.buildConfigProvider.get(), navWebView),
                getSaved, putSaved, errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.FaqBlock(
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetEGiftCardUseCase(repository),
                new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.SaleMapperDependencies(
                    res, container, new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(res, c.navigationHostProvider.get()), navWebView),
                errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate.GiftCardToolbarBlock(c.appNavigatorProvider.get(), res, errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate.EGiftCardSubmitButtonBlock(
                errors,
                new ru.melvilor.dmbonus.egiftcard.impl.nav.EgiftcardNavigator(c.navigationHostProvider.get()),
                res,
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.EGiftCardSaleOptionsUseCase(repository, saved, c.regionRepositoryProvider.get()),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavigator(
                    c.externalNavigatorProvider.get(),
                    c.navigationHostProvider.get(),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags())),
                new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager(
                    c.preferencesProvider.get(), c.appNavigatorProvider.get(), new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()), c.context()),
                new ru.melvilor.dmbonus.checkout.mapper.PaymentButtonMapper(res, c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.EGiftCardUseCase(repository),
                getSaved,
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetGiftCardUseCase(repository)),
            new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaleOptionsStorageUseCase(saved),
            new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.EGiftCardUseCase(repository),
            c.exchangerProvider.get(),
            res);
        }

        case 3776: { // ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel: the e-gift card order's success page, its repayment as the order detail's
        ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2 repository = c.eGiftCardRepositoryProvider.get();
        ru.melvilor.dmbonus.utils.resources.ResourceProvider res = c.resourcesProvider.get();
        ru.melvilor.dmbonus.ErrorReporter errors = c.appProvider.get();
        ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder packageName = new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()));
        ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.action.SuccessPageNavigation navigation = new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.action.SuccessPageNavigation(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
            c.exchangerProvider.get());
        return (T) new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel(
            errors,
            c.featureFlagProvider.get(),
            component.savedStateHandle,
            new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.PollOrderStatusUseCase(repository),
            new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.PaymentVariantsUseCase(
                paymentBindings(c, packageName),
                orderPaymentVariantsResolver(),
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsFactory(
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants(c.featureFlagProvider.get()),
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutPaymentMapper())),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.PaymentWaitBlock(errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.HeaderBlock(errors, res),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.OrderStatusBlock(res, navigation, errors),
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.PaymentVariantsBlock(
                errors,
                new ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.ClearEGiftCardUseCase(repository),
                new ru.melvilor.dmbonus.orderdetail.mapper.PaymentButtonMapper(
                    res,
                    new ru.melvilor.dmbonus.checkout.mapper.PaymentVariantsMapper(
                        res,
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper(res, c.featureFlagProvider.get()),
                        ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                    new ru.melvilor.dmbonus.checkout.mapper.PaymentButtonMapper(res, c.featureFlagProvider.get()),
                    packageName,
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavigator(
                    c.externalNavigatorProvider.get(),
                    c.navigationHostProvider.get(),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags())),
                new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager(
                    c.preferencesProvider.get(), c.appNavigatorProvider.get(), new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()), c.context()),
                new ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor()),
            navigation,
            new ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.mapper.SuccessPageMapper(res),
            c.exchangerProvider.get());
        }

        case 255: // ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel
        return (T) new ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel(
            component.savedStateHandle,
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
            c.authNavigatorProvider.get(),
            triggerCommunicationPresenter(c),
            c.featureFlagProvider.get(),
            c.buildConfigProvider.get(),
            c.orderRepository(),
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.isAuthorizedUseCase(),
            c.chatDomainRepository.get(),
            new ru.melvilor.dmbonus.mapper.orderfaq.OrderFaqMapper(),
            c.resourcesProvider.get(),
            c.analyticsProvider.get());

        case 4561: // ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListViewModel: the FAQ list the help screen's chat button opens
        return (T) new ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListViewModel(
            c.faqRepositoryProvider.get(),
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get());

        case 4562: // ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageViewModel: one question of the FAQ list with its answer
        return (T) new ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageViewModel(
            c.faqRepositoryProvider.get(),
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get());

        case 5100: // ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneViewModel: changing the phone of a bonus card (email code, new phone, its SMS code)
        return (T) new ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.domain.usersapi.bonuscard.BonusCardInteractor(c.bonusCardRepositoryProvider.get(), c.analyticsProvider.get()),
            c.smsTimerProvider.get(),
            new ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter(c.buildConfigProvider.get()),
            c.preferencesProvider.get());

        case 5101: // ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationViewModel: an order's bonus write-off confirmed by its SMS code
        return (T) new ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationViewModel(
            c.basketRepositoryProvider.get(),
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.smsTimerProvider.get(),
            c.preferencesProvider.get());

        case 5102: // ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputViewModel: the promo code input sheet, applying a code to the cart
        return (T) new ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputViewModel(
            c.basketRepositoryProvider.get(),
            c.preferencesProvider.get(),
            c.exchangerProvider.get(),
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get());

        case 256: // ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdViewModel
        return (T) new ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 257: // ru.melvilor.dmbonus.mainpage.main.stories.StoriesViewModel
        return (T) new ru.melvilor.dmbonus.mainpage.main.stories.StoriesViewModel(
            c.storiesRepositoryProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.user.mainpage.MainPageReporterImpl(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(
                c.navigationHostProvider.get(),
                new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
            c.appNavigatorProvider.get(),
            c.navBottomSheetProvider.get(),
            new ru.melvilor.dmbonus.stories.domain.StoriesInteractor(c.storiesRepositoryProvider.get()),
            new ru.melvilor.dmbonus.stories.mapper.StoriesMapper(
                c.resourcesProvider.get(),
                ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
            c.goodsDeeplinksProvider.get(),
            c.analyticsProvider.get(),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle,
            c.adsLabelDelegate());

        case 258: // ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionViewModel
        return (T) new ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 259: // ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 260: // ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 261: // ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(
                c.navigationProvider.get(),
                c.externalNavigatorProvider.get(),
                c.resourcesProvider.get()),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                c.exchangerProvider.get(),
                c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            c.resManagerProvider.get(),
            c.reviews3Interactor(),
            c.isAuthorizedUseCase(),
            c.appProvider.get());

        case 2750: // ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel: one question of a product with its answers
        return (T) new ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.productNavigator(),
            new ru.melvilor.dmbonus.cabinetsettings.nav.CabinetSettingsNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper(
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.isAuthorizedUseCase(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
            c.reviews3Interactor(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl(
                productRepository(c),
                c.userSelfRepositoryProvider.get(),
                c.regionRepositoryProvider.get(),
                c.cabinetShopsRepositoryProvider.get(),
                c.localShopsRepositoryProvider.get(),
                ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                c.goodsPatcher(),
                c.personalPriceParamsUseCase()),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate(
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                reviewsInteractor(c),
                c.isAuthorizedUseCase(),
                c.userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                    c.resourcesProvider.get(),
                    c.featureFlagProvider.get(),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
                c.appProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductUseCase(
                    new ru.melvilor.dmbonus.data.purchasedproducts.IsProductPurchasedRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class)),
                    c.appProvider.get()),
                c.resourcesProvider.get(),
                c.reviewUpdatedInteractor()),
            c.isAuthorizedUseCase(),
            c.createImageHandler(),
            c.createSubscriptionsUseCase(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator(
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.reviews3Interactor(),
                c.isAuthorizedUseCase(),
                c.appProvider.get()),
            c.appProvider.get(),
            c.apmDependencyProvider.get(),
            c.featureFlagProvider.get());

        case 262: // ru.melvilor.dmbonus.reviews.presentation.sortreviews.ReviewSortViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.sortreviews.ReviewSortViewModel(
            component.savedStateHandle,
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 263: // ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormViewModel(
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper(
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            c.exchangerProvider.get(),
            c.goodsDeeplinksProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.domain.SendFormInteractor(
                new ru.melvilor.dmbonus.servicesjournal.domain.SendFormRepository(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
                    c.tokenRepositoryProvider.get(),
                    c.databaseProvider.get().getLoyaltyDao())),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle);

        case 264: // ru.melvilor.dmbonus.servicesjournal.presentation.support.ServicesSupportViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.support.ServicesSupportViewModel(
            new ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor(
                c.regionRepositoryProvider.get(),
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApiV2.class),
                new ru.melvilor.dmbonus.data.banner.BannerRepositoryImpl(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV1.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper()),
                c.tokenRepositoryProvider.get()),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper(
                new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            c.exchangerProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 1503: // ru.melvilor.dmbonus.user.session.presentation.main.SessionListViewModel
        return (T) new ru.melvilor.dmbonus.user.session.presentation.main.SessionListViewModel(
            dagger.internal.DoubleCheck.lazy(c.sessionExitExecutorProvider),
            new ru.melvilor.dmbonus.user.session.domain.usecase.GetSessionsUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.userSessionRepository()),
            c.appProvider.get(),
            ru.melvilor.dmbonus.user.session.presentation.base.mapper.AppBarStateMapper.INSTANCE,
            ru.melvilor.dmbonus.user.session.presentation.main.mapper.UserSessionCaptionMapper.INSTANCE,
            new ru.melvilor.dmbonus.user.session.presentation.main.mapper.SessionResourceMapper(c.resourcesProvider.get()),
            ru.melvilor.dmbonus.user.session.presentation.base.mapper.ButtonNarrowStateMapper.INSTANCE,
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.user.session.nav.UserSessionNavigatorImpl(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 5000: // ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailViewModel
        return (T) new ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailViewModel(
            dagger.internal.DoubleCheck.lazy(c.sessionExitExecutorProvider),
            new ru.melvilor.dmbonus.user.session.domain.usecase.ExitSessionsUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.userSessionRepository()),
            c.appProvider.get(),
            ru.melvilor.dmbonus.user.session.presentation.base.mapper.AppBarStateMapper.INSTANCE,
            new ru.melvilor.dmbonus.user.session.presentation.detail.mapper.SessionDetailFormatter(c.resourcesProvider.get()),
            ru.melvilor.dmbonus.user.session.presentation.base.mapper.ButtonNarrowStateMapper.INSTANCE,
            component.savedStateHandle,
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.user.session.nav.UserSessionNavigatorImpl(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 3125: // ru.melvilor.dmbonus.user.session.presentation.exit.ExitViewModel
        return (T) new ru.melvilor.dmbonus.user.session.presentation.exit.ExitViewModel(
            dagger.internal.DoubleCheck.lazy(c.sessionExitExecutorProvider),
            new ru.melvilor.dmbonus.user.session.presentation.exit.mapper.ExitMapperStub(),
            ru.melvilor.dmbonus.user.session.presentation.exit.mapper.ExitButtonMapper.INSTANCE,
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 265: // ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.BlockedUserViewModel
        return (T) new ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.BlockedUserViewModel(
            new ru.melvilor.dmbonus.userblockedscreen.nav.UserBlockedNavigator(c.navigationHostProvider.get()),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedUiMapper(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserRequestLimiter(
                new ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserPreferencesStore(
                    c.preferencesProvider.get())),
            c.apmDependencyProvider.get(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserQueryLambda(
                new ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserQueryDependencies(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.deviceIdProvider.get(),
                    c.buildConfigProvider.get())),
            c.appProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.exchangerProvider.get(),
            c.userBlockedExchangeDelegateProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 266: // ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.UserBlockedMessageViewModel
        return (T) new ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.UserBlockedMessageViewModel(
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.userblockedscreen.nav.UserBlockedNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedMapperDeps(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.userblockedscreen.domain.usecase.SendBlockedUserMessageUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.userblockedscreen.network.UserBlockedApi.class),
                    new ru.melvilor.dmbonus.userblockedscreen.data.mapper.BlockedUserMapper(),
                    c.deviceIdProvider.get(),
                    c.tokenRepositoryProvider.get())),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserTimeoutUseCase(
                new ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserPreferencesStore(
                    c.preferencesProvider.get())),
            c.userSelfRepositoryProvider.get(),
            component.savedStateHandle);

        case 267: // ru.melvilor.dmbonus.webview.presentation.WebViewViewModel
        return (T) new ru.melvilor.dmbonus.webview.presentation.WebViewViewModel(
            c.externalNavigatorProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.exchangerProvider.get(),
            component.savedStateHandle);

        case 268: // ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountBuyViewModel
        return (T) new ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountBuyViewModel(
            c.appNavigatorProvider.get(),
            c.authNavigatorProvider.get(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 269: // ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenViewModel
        return (T) new ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenViewModel(
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            c.authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor(
                c.regionRepositoryProvider.get(),
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApiV2.class),
                new ru.melvilor.dmbonus.data.banner.BannerRepositoryImpl(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV1.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper()),
                c.tokenRepositoryProvider.get()),
            new ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper(
                new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                c.resourcesProvider.get()),
            c.userSelfRepositoryProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 1620: // ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.PersonalDataSettingsViewModel
        return (T) new ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.PersonalDataSettingsViewModel(
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.user.session.nav.UserSessionNavigatorImpl(c.navigationHostProvider.get()),
            c.createSubscriptionsUseCase(),
            c.logoutUseCase(),
            new ru.melvilor.dmbonus.personaldataandsettings.mapper.SwitchItemStateFactory(
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.userSelfRepositoryProvider.get(),
            c.featureFlagProvider.get(),
            c.appProvider.get(),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            analyticsPropertyTracker(c),
            dagger.internal.DoubleCheck.lazy(c.sessionExitExecutorProvider),
            c.buildConfigProvider.get(),
            component.savedStateHandle);

        case 1641: { // ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel: the personal data page (fields, linked social accounts, save)
        ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter birthdayFormatter = new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter();
        ru.melvilor.dmbonus.domain.linkedsocial.SocialAccountLinker socialAccountLinker = new ru.melvilor.dmbonus.domain.linkedsocial.SocialAccountLinker(
            new ru.melvilor.dmbonus.data.linkedsocial.LinkedSocialRepositoryImpl(
                c.tokenRepositoryProvider.get(),
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
                new ru.melvilor.dmbonus.data.linkedsocial.LinkedSocialMapper()),
            c.preferencesProvider.get(),
            c.buildConfigProvider.get());
        ru.melvilor.dmbonus.authorization.data.GoogleAuthRepository googleAuthRepository = new ru.melvilor.dmbonus.authorization.data.GoogleAuthRepository(
            new ru.melvilor.dmbonus.authorization.data.preferences.GoogleSignInProvider(c.applicationProvider.get(), c.buildConfigProvider.get()));
        return (T) new ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.externalNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.userSelfRepositoryProvider.get(),
            birthdayFormatter,
            new ru.melvilor.dmbonus.personaldataandsettings.mapper.CategoryItemFactory(
                c.authNavigatorProvider.get(),
                birthdayFormatter,
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get())),
            c.preferencesProvider.get(),
            c.exchangerProvider.get(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.authRepositoryProvider.get()),
            new ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthStatusUseCase(kotlinx.coroutines.Dispatchers.getIO(), googleAuthRepository),
            new ru.melvilor.dmbonus.authorization.domain.usecase.social.AuthSocialUseCase(kotlinx.coroutines.Dispatchers.getIO(), googleAuthRepository),
            socialAccountLinker,
            c.appProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.cabinet.common.delegate.AlfaIdAuthDelegate(
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
                socialAccountLinker),
            new ru.melvilor.dmbonus.cabinet.common.delegate.VkNativeAuthDelegate(c.featureFlagProvider.get()),
            c.buildConfigProvider.get(),
            c.deviceIdProvider.get(),
            c.apmManagerProvider.get(),
            component.savedStateHandle);
        }

        case 1302: // ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusCardAddViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusCardAddViewModel(
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            loyaltyInteractor(c),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 1303: // ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsTabsViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsTabsViewModel(
            c.appNavigatorProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 1305: // ru.melvilor.dmbonus.cabinet.presentation.reviews.PendingReviewsViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.reviews.PendingReviewsViewModel(
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            reviewsInteractor(c),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate(
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                reviewsInteractor(c),
                c.isAuthorizedUseCase(),
                c.userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                    c.resourcesProvider.get(),
                    c.featureFlagProvider.get(),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
                c.appProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductUseCase(
                    new ru.melvilor.dmbonus.data.purchasedproducts.IsProductPurchasedRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class)),
                    c.appProvider.get()),
                c.resourcesProvider.get(),
                c.reviewUpdatedInteractor()),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            component.savedStateHandle);

        case 1306: // ru.melvilor.dmbonus.cabinet.presentation.reviews.PublishedReviewsViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.reviews.PublishedReviewsViewModel(
            c.appNavigatorProvider.get(),
            c.productNavigator(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            reviewsInteractor(c),
            new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate(
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                reviewsInteractor(c),
                c.isAuthorizedUseCase(),
                c.userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                    c.resourcesProvider.get(),
                    c.featureFlagProvider.get(),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
                c.appProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductUseCase(
                    new ru.melvilor.dmbonus.data.purchasedproducts.IsProductPurchasedRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class)),
                    c.appProvider.get()),
                c.resourcesProvider.get(),
                c.reviewUpdatedInteractor()),
            c.resourcesProvider.get(),
            c.reviewUpdatedInteractor(),
            c.appProvider.get(),
            component.savedStateHandle);

        case 1307: { // ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel2
        ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor reviewsInteractor = reviewsInteractor(c);
        ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper reviewsMapper = new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get()));
        ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl reviewsNavigator = new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get());
        return (T) new ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel2(
            c.navigationProvider.get(),
            c.productNavigator(),
            reviewsNavigator,
            reviewsInteractor,
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                c.productDelegate(),
                c.productDelegateParamsMapper(),
                c.basketListFacadeProvider.get(),
                c.navigationProvider.get()),
            reviewsMapper,
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate(
                c.appNavigatorProvider.get(),
                c.authNavigatorProvider.get(),
                reviewsNavigator,
                reviewsInteractor,
                c.isAuthorizedUseCase(),
                c.userSelfRepositoryProvider.get(),
                reviewsMapper,
                c.appProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductUseCase(
                    new ru.melvilor.dmbonus.data.purchasedproducts.IsProductPurchasedRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class)),
                    c.appProvider.get()),
                c.resourcesProvider.get(),
                c.reviewUpdatedInteractor()),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter(reviewsMapper, reviewsInteractor, reviewsNavigator, c.apmDependencyProvider.get()),
            c.productCardInteractor(),
            new ru.melvilor.dmbonus.analytics2.reporters.reviews.ReviewsReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.appProvider.get(),
            c.resManagerProvider.get(),
            c.deepDiscountInteractor(),
            c.reviewUpdatedInteractor(),
            c.basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get()),
            c.apmDependencyProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);
        }

        case 2433: { // ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel: write a review (v3)
        ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor reviewsInteractor = reviewsInteractor(c);
        return (T) new ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel(
            component.savedStateHandle,
            c.navigationProvider.get(),
            c.exchangerProvider.get(),
            reviewsInteractor,
            new ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMapper(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewFormMapper(c.resourcesProvider.get()),
                c.buildConfigProvider.get()),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewUserFormViewModel(c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.feature.mediachooser.nav.MediaChooserNavigator(c.navigationHostProvider.get()),
                c.exchangerProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                reviewsInteractor,
                c.apmDependencyProvider.get(),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewViewModel(
                c.appNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                c.resourcesProvider.get(),
                c.exchangerProvider.get(),
                reviewsInteractor,
                c.apmDependencyProvider.get(),
                new ru.melvilor.dmbonus.utils.work.WorkManager(androidx.work.WorkManager.getInstance(c.context()))),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewCriteriaViewModel(
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.exchangerProvider.get(),
                c.orderRepository(),
                c.featureFlagProvider.get(),
                c.reviews3Interactor(),
                c.apmDependencyProvider.get()),
            c.getFeatureFlags(),
            c.analyticsProvider.get());
        }

        case 2570: { // ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteProductQuestionViewModel: ask a question about a product, or answer one
        ru.melvilor.dmbonus.reviews.domain.review3.ReviewsRepository questionsRepository = new ru.melvilor.dmbonus.reviews.data.ReviewsRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api.class));
        return (T) new ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteProductQuestionViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMappers(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewFormMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.domain.media.MediaUseCase(
                new ru.melvilor.dmbonus.data.media.MediaRepositoryImpl(
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.media.MediaApi.class))),
            new ru.melvilor.dmbonus.reviews.domain.review3.ProductQuestionRepositoryHolder(questionsRepository),
            new ru.melvilor.dmbonus.reviews.domain.review3.ProductAnswerRepositoryHolder(questionsRepository),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewUserFormViewModel(c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.feature.mediachooser.nav.MediaChooserNavigator(c.navigationHostProvider.get()),
                c.exchangerProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                reviewsInteractor(c),
                c.apmDependencyProvider.get(),
                c.appProvider.get()),
            c.apmDependencyProvider.get());
        }

        case 1304: // ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardsViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardsViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            c.preferencesProvider.get(),
            c.externalNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            giftCardRepositories(c),
            new ru.melvilor.dmbonus.basket.mappers.GiftCardMapper(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    c.resourcesProvider.get(),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                c.isAuthorizedUseCase(),
                c.resourcesProvider.get(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get())),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            kotlinx.coroutines.Dispatchers.getMain(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.egiftcard.impl.nav.EgiftcardNavigator(c.navigationHostProvider.get()),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 1301: // ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeState
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeState(
            component.savedStateHandle,
            c.appProvider.get(),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get());

        case 1320: // ru.melvilor.dmbonus.cabinet.presentation.family.FamilyViewModel: the family profile screen
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.family.FamilyViewModel(
            familyRepository(c),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.utils.broadcast.BroadcastManager(c.applicationProvider.get()),
            c.deviceIdProvider.get(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.cabinet.mapper.cabinet.ErrorMapper(c.resourcesProvider.get(), c.appNavigatorProvider.get(), new com.google.gson.Gson()),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex(c.buildConfigProvider.get()),
            c.preferencesProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 1612: // ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountViewModel
        return (T) new ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountViewModel(
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.domain.cabinet.deleteaccount.DeleteAccountUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.data.deleteaccount.DeleteAccountRepositoryImpl(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
                    c.tokenRepositoryProvider.get()),
                new ru.melvilor.dmbonus.authorization.domain.usecase.state.SetAuthStateUseCaseImpl(kotlinx.coroutines.Dispatchers.getIO(), c.authSessionStorageProvider.get()),
                new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.userSelfHolderProvider.get(),
                    c.authSessionStorageProvider.get())),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            component.savedStateHandle);

        case 1640: { // ru.melvilor.dmbonus.notifications.presentation.main.NotificationListViewModel: the stored notifications, their filter tabs and the app bar's settings button
        ru.melvilor.dmbonus.notifications.data.NotificationRepository repository = new ru.melvilor.dmbonus.notifications.data.NotificationRepository(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
            c.tokenRepositoryProvider.get(),
            new ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource(c.databaseProvider.get().getNotificationsDao()),
            new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationEntityMapper(
                new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns())),
            new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns()));
        ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter reporter =
            new ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get());
        return (T) new ru.melvilor.dmbonus.notifications.presentation.main.NotificationListViewModel(
            c.isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.notifications.domain.usecase.DeleteNotificationsUseCase(kotlinx.coroutines.Dispatchers.getIO(), repository),
            new ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationAppBarDelegate(
                new ru.melvilor.dmbonus.notifications.presentation.main.analytics.SnowPlowAnalyticsHolder(reporter),
                new ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationItemMapper(),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get())),
            new ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationTabsViewModel(
                new ru.melvilor.dmbonus.notifications.domain.usecase.ClearNotificationsUseCase(kotlinx.coroutines.Dispatchers.getIO(), repository),
                new ru.melvilor.dmbonus.notifications.presentation.main.analytics.SnowPlowAnalyticsWrapper(reporter),
                new ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationResourceMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationListDelegate(
                new ru.melvilor.dmbonus.notifications.domain.usecase.MarkNotificationsReadUseCase(kotlinx.coroutines.Dispatchers.getIO(), repository),
                new ru.melvilor.dmbonus.notifications.presentation.main.analytics.NotificationAnalyticsSender(
                    new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(kotlinx.coroutines.Dispatchers.getIO(), c.userSelfRepositoryProvider.get()),
                    c.appProvider.get(),
                    reporter),
                new ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationDateMapper(
                    new ru.melvilor.dmbonus.notifications.presentation.main.utils.NotificationDateFormatter(c.resourcesProvider.get())),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                c.goodsDeeplinksProvider.get(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationPermissionDelegate(
                new ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationIconMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                c.externalNavigatorProvider.get()),
            c.appProvider.get(),
            component.savedStateHandle);
        }

        case 1502: // ru.melvilor.dmbonus.authorization.presentation.call.ConfirmCallViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.call.ConfirmCallViewModel(
            new ru.melvilor.dmbonus.authorization.presentation.call.delegate.AuthCallViewModel(
                new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.authSessionStorageProvider.get()),
                c.loginUseCase(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent(c.apmDependencyProvider.get()),
                new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent(c.apmDependencyProvider.get()),
                new ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.authSessionStorageProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.call.interactor.CallStatusRetryInteractor(
                    new ru.melvilor.dmbonus.authorization.domain.usecase.call.CallRegionParams(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.authRepositoryProvider.get(),
                        c.regionRepositoryProvider.get())),
                new ru.melvilor.dmbonus.authorization.presentation.call.mapper.CallResMapperSecondary(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.call.mapper.CallResMapperSecondary(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.domain.formatter.PhoneFormatter(c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.authorization.presentation.call.analytics.CallAnalytics(
                    new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                        c.analyticsTrackerProvider.get(),
                        c.trackerTypeProvider.get())),
                new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                c.resourcesProvider.get(),
                c.commandDispatcher(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.authNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.call.delegate.AuthConfirmCallCodeTimerDelegate(
                c.authCodeSender(),
                new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate(
                    new ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsTimerStore(
                        c.preferencesProvider.get())),
                new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper(),
                new ru.melvilor.dmbonus.authorization.presentation.call.analytics.CallAnalytics(
                    new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                        c.analyticsTrackerProvider.get(),
                        c.trackerTypeProvider.get())),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                    c.appNavigatorProvider.get(),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                c.resourcesProvider.get(),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 1501: // ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialEntryPointViewModel
        return (T) new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialEntryPointViewModel(
            c.featureFlagProvider.get(),
            com.google.common.collect.ImmutableSet.<ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.SocialAuthDelegate>of(
                new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.PhoneAuthVariantDelegate(
                    new ru.melvilor.dmbonus.domain.auth.LocationRegionChecker(
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.data.geo.LocationDataSource(
                            c.applicationProvider.get(),
                            c.preferencesProvider.get(),
                            new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context())),
                        new ru.melvilor.dmbonus.utils.location.LocationProvider(
                            c.context(),
                            new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                            c.addressGeocoder(),
                            c.locationTask()),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context())),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.ResManagerHolderThree(
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics(
                        new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                            c.analyticsTrackerProvider.get(),
                            c.trackerTypeProvider.get())),
                    c.exchangerProvider.get(),
                    new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(
                        c.appNavigatorProvider.get(),
                        c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper(),
            new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.SocialEntryPointCaption(
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.AuthSocialEntryPointFooterMapper(
                c.buildConfigProvider.get(),
                c.externalNavigatorProvider.get(),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics(
                new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 1713: // ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoViewModel: the store card (address, hours, favourite, buy now at the store)
        return (T) new ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoViewModel(
            favoriteShopDelegate(c),
            c.productDelegate(),
            new ru.melvilor.dmbonus.domain.shops.map.MapStoresSource(c.shopsRepositoryProvider.get()),
            deliveryProvider(c),
            c.isAuthorizedUseCase(),
            productRepository(c),
            c.appProvider.get(),
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(
                c.navigationProvider.get(),
                c.externalNavigatorProvider.get(),
                c.resourcesProvider.get()),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.pageconstructor.nav.PageConstructorNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                c.navigationHostProvider.get()),
            c.catalogNavigator(),
            c.productNavigator(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(
                c.analyticsTrackerProvider.get(),
                c.trackerTypeProvider.get()),
            storeInfoStateMapper(c),
            c.shopsRepositoryProvider.get(),
            c.resourcesProvider.get(),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.domain.cart.CartLoader(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.shops.api.BuyNowStateFactory(
                c.basketListFacadeProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get()))),
            new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
            new ru.melvilor.dmbonus.domain.basket.RegionResolver(
                c.featureFlagProvider.get(),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.checkout.data.BasketRegionRepository(c.sessionDataManagerProvider.get()),
                c.requiredAddressInteractor()),
            c.sessionDataManagerProvider.get(),
            component.savedStateHandle,
            locationViewModel(c),
            new ru.melvilor.dmbonus.product.domain.GetProductDeliveryMethodInteractor(
                new ru.melvilor.dmbonus.product.domain.GetProductDeliveryInteractor(
                    new ru.melvilor.dmbonus.product.data.DeliveryRepository(
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                        new ru.melvilor.dmbonus.data.delivery.DeliveryMapper()),
                    c.locationRepositoryProvider.get()),
                new ru.melvilor.dmbonus.product.domain.GetProductDeliveryOfflineInteractor(
                    new ru.melvilor.dmbonus.product.data.DeliveryRepository(
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                        new ru.melvilor.dmbonus.data.delivery.DeliveryMapper()))));

        case 1651: // ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressViewModel: the product's courier address (buy now to an address)
        return (T) new ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressViewModel(
            new ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl(
                productRepository(c),
                c.userSelfRepositoryProvider.get(),
                c.regionRepositoryProvider.get(),
                c.cabinetShopsRepositoryProvider.get(),
                c.localShopsRepositoryProvider.get(),
                ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                c.goodsPatcher(),
                c.personalPriceParamsUseCase()),
            deliveryProvider(c),
            new ru.melvilor.dmbonus.domain.address.LoadUserAddressWithPayloadUseCase(
                new ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter(),
                new ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase(
                    c.locationRepositoryProvider.get(),
                    ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
                    c.featureFlagProvider.get())),
            c.isAuthorizedUseCase(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.domain.basket.RegionResolver(
                c.featureFlagProvider.get(),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.checkout.data.BasketRegionRepository(c.sessionDataManagerProvider.get()),
                c.requiredAddressInteractor()),
            c.appNavigatorProvider.get(),
            c.productNavigator(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                c.navigationHostProvider.get(),
                c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavigatorImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            c.productDelegate(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.domain.cart.CartLoader(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.shops.api.BuyNowStateFactory(
                c.basketListFacadeProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get()))),
            component.savedStateHandle);

        case 1650: { // ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel: the product card, its blocks built once each and shared where one block reads another
        // One instance each where several blocks share it: the express data, the goods actions, the
        // promo code cards and the reviews (the review updates are the app's one).
        ru.melvilor.dmbonus.domain.express.ExpressInteractor expressInteractor = expressInteractor(c);
        ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate goodsDelegate = new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(c.productDelegate(), c.productDelegateParamsMapper(), c.basketListFacadeProvider.get(), c.navigationProvider.get());
        ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper promoCodeMapper = promoCodeMapper(c);
        ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor reviewsInteractor = reviewsInteractor(c);
        ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor reviewUpdates = c.reviewUpdatedInteractor();
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductPageAnalyticsDelegate productPageAnalyticsDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductPageAnalyticsDelegate(
            new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor(),
            c.basketListFacadeProvider.get(),
            c.userSelfRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.product.TriggerProductReporter(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.analytics.GalvenorAnalytics(
                c.context(),
                ru.melvilor.dmbonus.analytics.galvenor.mapper.SegmentationMapper.INSTANCE,
                c.buildConfigProvider.get(),
                c.featureFlagProvider.get(),
                c.preferencesProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.product.SearchReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.search.SearchDataReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate(c.analyticsProvider.get()),
            c.productDelegateParamsMapper(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.search.SearchReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.ImageBlockDelegate imageBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.ImageBlockDelegate(
            new ru.melvilor.dmbonus.domain.product.ProductUrlBuilder(new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(c.basketListFacadeProvider.get())),
            new ru.melvilor.dmbonus.domain.favorites.FavoritesChecker(c.favoritesRepositoryProvider.get()),
            c.exchangerProvider.get(),
            c.productDelegateParamsMapper(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.VideoBlockDelegate videoBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.VideoBlockDelegate(
            c.analyticsProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.LabelsBlockDelegate labelsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.LabelsBlockDelegate(
            c.getFeatureFlags(),
            ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            c.productNavigator());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandLinksBlockDelegate brandLinksBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandLinksBlockDelegate(
            new ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBrandsMapper(
                c.resManagerProvider.get()),
            c.getFeatureFlags(),
            c.navigationProvider.get(),
            c.buildConfigProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsBlockDelegate reviewsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsBlockDelegate(
            new ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter(new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(c.resourcesProvider.get(), c.featureFlagProvider.get(), c.buildConfigProvider.get(), new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())), reviewsInteractor, new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()), c.apmDependencyProvider.get()),
            reviewUpdates,
            reviewsInteractor,
            new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(c.resourcesProvider.get(), c.featureFlagProvider.get(), c.buildConfigProvider.get(), new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate(c.appNavigatorProvider.get(), c.authNavigatorProvider.get(), new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()), reviewsInteractor, c.isAuthorizedUseCase(), c.userSelfRepositoryProvider.get(), new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper(c.resourcesProvider.get(), c.featureFlagProvider.get(), c.buildConfigProvider.get(), new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(c.resourcesProvider.get())), c.appProvider.get(), c.analyticsProvider.get(), new ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductUseCase(new ru.melvilor.dmbonus.data.purchasedproducts.IsProductPurchasedRepository(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class)), c.appProvider.get()), c.resourcesProvider.get(), reviewUpdates),
            c.appProvider.get(),
            c.navigationProvider.get(),
            c.resManagerProvider.get(),
            c.analyticsProvider.get(),
            c.exchangerProvider.get(),
            c.apmManagerProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.NameAndRatingBlockDelegate nameAndRatingBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.NameAndRatingBlockDelegate(
            brandLinksBlockDelegate,
            reviewsBlockDelegate);
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.BoxesBlockDelegate boxesBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.BoxesBlockDelegate(
            c.getFeatureFlags(),
            goodBasketStatusCalculator(c),
            c.deepDiscountInteractor(),
            new ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageSelectableBoxMapper(
                c.resManagerProvider.get()));
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.CumulativeDiscountBlockDelegate cumulativeDiscountBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.CumulativeDiscountBlockDelegate(
            new ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate(new ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandsDiscountUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.cumulativeDiscountRepositoryProvider.get()), new ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper(new ru.melvilor.dmbonus.cumulativediscount.mapper.success.StartedParticipatingMapper(c.resourcesProvider.get(), ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner.INSTANCE), new ru.melvilor.dmbonus.cumulativediscount.mapper.LoadingItemMapper(), new ru.melvilor.dmbonus.cumulativediscount.mapper.ErrorItemMapper()), c.catalogNavigator(), new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get()), c.buildConfigProvider.get(), c.analyticsProvider.get()),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.PriceBlockDelegate priceBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.PriceBlockDelegate(
            c.deepDiscountInteractor(),
            new ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPagePriceMapper(
                c.getFeatureFlags(),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductBoxPiecePriceMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceMapper(
                        c.buildConfigProvider.get()),
                    goodBasketStatusCalculator(c)),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePiecePriceMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceMapper(
                        c.buildConfigProvider.get()),
                    goodBasketStatusCalculator(c)),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductBoxPiecePersonalPriceMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPersonalPriceMapper(
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceMapper(
                            c.buildConfigProvider.get()),
                        goodBasketStatusCalculator(c))),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePiecePersonalPriceMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPersonalPriceMapper(
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceMapper(
                            c.buildConfigProvider.get()),
                        goodBasketStatusCalculator(c))),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePieceDeepDiscountPriceMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductDeepDiscountPriceMapper(
                        c.resManagerProvider.get(),
                        new ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceMapper(
                            c.buildConfigProvider.get()),
                        goodBasketStatusCalculator(c))),
                c.resManagerProvider.get(),
                c.deepDiscountInteractor(),
                goodBasketStatusCalculator(c),
                c.authStateInteractorProvider.get()),
            new ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoritesCategoriesDelegate2(new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate(c.favoriteCategoriesCache, c.exchangerProvider.get(), new ru.melvilor.dmbonus.favoritescategories.navigation.FavoriteCategoriesNavigator(c.navigationHostProvider.get())), new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.ButtonTitles(c.resourcesProvider.get()), c.userSelfRepositoryProvider.get(), new ru.melvilor.dmbonus.favoritescategories.navigation.FavoriteCategoriesNavigator(c.navigationHostProvider.get())),
            cumulativeDiscountBlockDelegate,
            new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
            new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(c.trackerTypeProvider.get(), c.buildConfigProvider.get(), c.analyticsTrackerProvider.get()),
            c.analyticsProvider.get(),
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.QuestionsBlockDelegate questionsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.QuestionsBlockDelegate(
            c.reviews3Interactor(),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.reviews_api.nav.QuestionAnswerNavigationDelegate(new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()), c.authNavigatorProvider.get(), c.resourcesProvider.get(), c.authStateInteractorProvider.get()),
            new ru.melvilor.dmbonus.reviews_api.presentation.QuestionsItemsMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
            c.navigationProvider.get(),
            c.apmManagerProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsQuestionsBlockDelegate reviewsQuestionsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsQuestionsBlockDelegate(
            new ru.melvilor.dmbonus.newreviews.delegates.ProductPageFeedbackDelegate(
                c.getFeatureFlags(),
                c.resManagerProvider.get()),
            nameAndRatingBlockDelegate,
            questionsBlockDelegate,
            c.navigationProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.MokkaBlockDelegate mokkaBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.MokkaBlockDelegate(
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.DolyameBlockDelegate dolyameBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.DolyameBlockDelegate(
            paymentProcessingUseCase(c),
            c.appProvider.get(),
            c.resManagerProvider.get(),
            c.analyticsProvider.get(),
            c.navigationProvider.get(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.OmniBlockDelegate omniBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.OmniBlockDelegate(
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.VariationsBlockDelegate variationsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.VariationsBlockDelegate(
            c.getFeatureFlags(),
            productPageAnalyticsDelegate,
            c.locationRepositoryProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.AddingAsPackageBlockDelegate addingAsPackageBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.AddingAsPackageBlockDelegate(
            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(
                    c.featureFlagProvider.get())),
            c.deepDiscountInteractor(),
            c.basketListFacadeProvider.get(),
            c.productDelegateParamsMapper(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromocodesAndPromosBlockDelegate promocodesAndPromosBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromocodesAndPromosBlockDelegate(
            catalogPromocodesInteractor(c),
            c.productCardInteractor(),
            new ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate(
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(c.navigationHostProvider.get()),
                    promoCodeMapper,
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                    c.goodsDeeplinksProvider.get()),
            promoCodeMapper,
            c.appProvider.get(),
            new ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPagePromoMapper(
                c.resManagerProvider.get(),
                (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get()),
            c.resManagerProvider.get(),
            c.getFeatureFlags());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.ZooBannerBlockDelegate zooBannerBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.ZooBannerBlockDelegate(
            c.authStateInteractorProvider.get(),
            c.bannerSlotsUseCase(),
            c.locationRepositoryProvider.get(),
            c.adsLabelDelegate(),
            c.preferencesProvider.get(),
            c.navigationProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.SizesBlockDelegate sizesBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.SizesBlockDelegate(
            new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(
                c.basketListFacadeProvider.get()),
            c.basketListFacadeProvider.get(),
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.buildConfigProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.DeliveryBlockDelegate deliveryBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.DeliveryBlockDelegate(
            c.productCardInteractor(),
            domainCourierAddressInteractor(c),
            c.locationRepositoryProvider.get(),
            expressInteractor,
            c.appProvider.get(),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.analyticsProvider.get(),
            c.resManagerProvider.get(),
            c.getFeatureFlags(),
            c.navigationProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.domain.delivery.DeliveryMapper(),
            c.buildConfigProvider.get(),
            c.apmManagerProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.DescriptionBlockDelegate descriptionBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.DescriptionBlockDelegate(
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            c.resManagerProvider.get(),
            c.navigationProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.CharacteristicsBlockDelegate characteristicsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.CharacteristicsBlockDelegate(
            new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.productNavigator());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.DocumentsBlockDelegate documentsBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.DocumentsBlockDelegate(
            c.navigationProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsMayLikeBlockDelegate recommendationsMayLikeBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsMayLikeBlockDelegate(
            recommendationsInteractor(c),
            c.recommendationsMapper(),
            c.appProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSimilarBlockDelegate recommendationsSimilarBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSimilarBlockDelegate(
            recommendationsInteractor(c),
            c.recommendationsMapper(),
            c.appProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsBuyWithBlockDelegate recommendationsBuyWithBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsBuyWithBlockDelegate(
            recommendationsInteractor(c),
            c.recommendationsMapper(),
            c.appProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSpecialBlockDelegate recommendationsSpecialBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSpecialBlockDelegate(
            recommendationsInteractor(c),
            c.recommendationsMapper(),
            c.appProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.RefundRulesBlockDelegate refundRulesBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.RefundRulesBlockDelegate(
            c.productCardInteractor(),
            c.appProvider.get(),
            c.resManagerProvider.get(),
            c.navigationProvider.get(),
            c.buildConfigProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.PricesMayDifferBlockDelegate pricesMayDifferBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.PricesMayDifferBlockDelegate(
            c.resManagerProvider.get());
        ru.melvilor.dmbonus.product.presentation.productpage.delegates.BasketBlockDelegate basketBlockDelegate = new ru.melvilor.dmbonus.product.presentation.productpage.delegates.BasketBlockDelegate(
            goodBasketStatusCalculator(c),
            new ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBasketMapper(
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductBoxPieceBasketMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductBasketMapper(
                        c.resourcesProvider.get(),
                        c.basketListFacadeProvider.get(),
                        goodBasketStatusCalculator(c),
                        new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(
                                c.featureFlagProvider.get())),
                        productNotificationStateProvider(c))),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductOnePieceBasketMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductBasketMapper(
                        c.resourcesProvider.get(),
                        c.basketListFacadeProvider.get(),
                        goodBasketStatusCalculator(c),
                        new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(
                                c.featureFlagProvider.get())),
                        productNotificationStateProvider(c))),
                new ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductDeepDiscountBasketMapper(
                    new ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor(
                        c.getFeatureFlags()),
                    new ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductBasketMapper(
                        c.resourcesProvider.get(),
                        c.basketListFacadeProvider.get(),
                        goodBasketStatusCalculator(c),
                        new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(
                                c.featureFlagProvider.get())),
                        productNotificationStateProvider(c))),
                c.deepDiscountInteractor(),
                goodBasketStatusCalculator(c)),
            priceBlockDelegate,
            cumulativeDiscountBlockDelegate,
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor(),
            c.getFeatureFlags());
        return (T) new ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel(
            c.productCardInteractor(),
            c.locationRepositoryProvider.get(),
            c.authStateInteractorProvider.get(),
            expressInteractor,
            c.userSelfRepositoryProvider.get(),
            goodsDelegate,
            c.appProvider.get(),
            recentlyViewedDelegate(c),
            c.getFeatureFlags(),
            c.navigationProvider.get(),
            c.exchangerProvider.get(),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.product.TriggerProductReporter(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.product.domain.delegate.ProductRecommendationBannerDelegate(
                new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.recommendationbanner.BannersInteractor(new ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.LoadBannersUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.regionRepositoryProvider.get(), new ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository(c.okHttpClientProvider.get(), c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.RetailRocketBannerApi.class), new ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper.RetailRocketBannerMapper()))),
                new ru.melvilor.dmbonus.product.domain.mapper.ProductRecommendationBannerMapper(),
                c.appProvider.get(),
                (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
                c.analyticsProvider.get(),
                c.navigationProvider.get()),
            productPageAnalyticsDelegate,
            new ru.melvilor.dmbonus.domain.product.ProductUrlBuilder(new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(c.basketListFacadeProvider.get())),
            new ru.melvilor.dmbonus.domain.favorites.FavoritesChecker(c.favoritesRepositoryProvider.get()),
            imageBlockDelegate,
            videoBlockDelegate,
            labelsBlockDelegate,
            nameAndRatingBlockDelegate,
            boxesBlockDelegate,
            priceBlockDelegate,
            reviewsQuestionsBlockDelegate,
            mokkaBlockDelegate,
            dolyameBlockDelegate,
            omniBlockDelegate,
            variationsBlockDelegate,
            addingAsPackageBlockDelegate,
            promocodesAndPromosBlockDelegate,
            zooBannerBlockDelegate,
            cumulativeDiscountBlockDelegate,
            sizesBlockDelegate,
            deliveryBlockDelegate,
            descriptionBlockDelegate,
            characteristicsBlockDelegate,
            documentsBlockDelegate,
            questionsBlockDelegate,
            recommendationsMayLikeBlockDelegate,
            reviewsBlockDelegate,
            recommendationsSimilarBlockDelegate,
            recommendationsBuyWithBlockDelegate,
            recommendationsSpecialBlockDelegate,
            brandLinksBlockDelegate,
            refundRulesBlockDelegate,
            pricesMayDifferBlockDelegate,
            basketBlockDelegate,
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.ux.feedback.api.reporters.CatalogUxFeedbackReporter(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            paymentContentProvider(c),
            new ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate(new ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor(c.productNotificationServiceProvider.get(), c.userSelfRepositoryProvider.get(), c.isAuthorizedUseCase(), c.buildConfigProvider.get()), c.appProvider.get()),
            new ru.melvilor.dmbonus.uimapper.networkerrors.NetworkErrorStateMapper(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor(),
            c.apmManagerProvider.get());
        }

        case 3225: { // ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorViewModel: a constructor page (GET ui/pages/alias/{alias}), its blocks mapped as the customizations' are, its RetailRocket blocks' shelves loaded by RetailRocketCategoryDelegate
        ru.melvilor.dmbonus.analytics.Analytics analytics = c.analyticsProvider.get();
        ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter promoReporter = new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
            c.trackerTypeProvider.get(),
            c.buildConfigProvider.get(),
            c.analyticsTrackerProvider.get());
        return (T) new ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorViewModel(
            new ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate(c.navigationProvider.get(), c.getFeatureFlags(), analytics),
            c.navigationProvider.get(),
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            analytics,
            promoReporter,
            c.getFeatureFlags(),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(c.productDelegate(), c.productDelegateParamsMapper(), c.basketListFacadeProvider.get(), c.navigationProvider.get()),
            new ru.melvilor.dmbonus.pageconstructor.delegate.PageConstructorBlocksDelegate(
                new ru.melvilor.dmbonus.domain.pageconstructor.RepositoryHolder(
                    new ru.melvilor.dmbonus.data.pageconstructor.PageConstructorRepository(
                        ru.melvilor.dmbonus.network.pages.PagesApiModule_ProvidePagesApiFactory.providePagesApi(
                            new ru.melvilor.dmbonus.network.pages.PagesApiModule(), c.retrofitV4Provider.get()),
                        pageConstructorDataMapper(c))),
                new ru.melvilor.dmbonus.pageconstructor.delegate.PageConstructorBlocksExperimentDelegate(c.featureFlagProvider.get())),
            new ru.melvilor.dmbonus.pageconstructor.delegate.GoodsLoadDelegate(),
            filtersDelegate(c, analytics),
            new ru.melvilor.dmbonus.pageconstructor.common.delegate.RetailRocketCategoryDelegate(
                new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                    ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
                retailRocketShelfPresenter(c),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.pageconstructor.common.mapper.ListingIdExtractor(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.pageconstructor.common.delegate.PageActionDelegate(
                c.externalNavigatorProvider.get(), c.catalogNavigator(), c.goodsDeeplinksProvider.get(), promoReporter),
            pageConstructorBlockMapper(c),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader(c.userFiltersRepositoryProvider.get(), c.appProvider.get(), c.regionRepositoryProvider.get()),
            c.resManagerProvider.get(),
            bannersDelegate(c, analytics, promoReporter),
            categoryInteractor(c),
            new ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(c.navigationProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()));
        }
        case 1660: { // ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListViewModel: the catalog's goods list (listing, search results), its delegates built once each where the list and its base share them
        ru.melvilor.dmbonus.analytics.Analytics analytics = c.analyticsProvider.get();
        ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter promoReporter = new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
            c.trackerTypeProvider.get(),
            c.buildConfigProvider.get(),
            c.analyticsTrackerProvider.get());
        ru.melvilor.dmbonus.domain.express.ExpressInteractor expressInteractor = expressInteractor(c);
        ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor recommendationsInteractor = recommendationsInteractor(c);
        ru.melvilor.dmbonus.data.ads.AdsSlotRepository adsSlotRepository = new ru.melvilor.dmbonus.data.ads.AdsSlotRepository(
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
            new ru.melvilor.dmbonus.data.banner.BannerResponseMapper(),
            c.featureFlagProvider.get());
        ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor catalogPromocodesInteractor = catalogPromocodesInteractor(c);
        ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository = goodsListRepository(c);
        // The categories of the listing: the tree (CategoryTreeProvider) and the lookups and accordion
        // header built on it (CategoryInteractorImpl), one instance shared by both parameters.
        ru.melvilor.dmbonus.category.domain.CategoryTreeProvider categoryTreeProvider = categoryTreeProvider(c);
        ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl categoryInteractor = new ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl(
            new ru.melvilor.dmbonus.data.categoriesrx.CategoryRepositoryImpl(
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE),
            new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
            categoryTreeProvider,
            ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE,
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl());
        ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardMapper itemIsCardMapper = new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardMapper();
        return (T) new ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListViewModel(
            analytics,
            new ru.melvilor.dmbonus.analytics2.reporters.search.SearchReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.search.SearchDataReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            promoReporter,
            new ru.melvilor.dmbonus.analytics.GalvenorAnalytics(
                c.context(),
                ru.melvilor.dmbonus.analytics.galvenor.mapper.SegmentationMapper.INSTANCE,
                c.buildConfigProvider.get(),
                c.featureFlagProvider.get(),
                c.preferencesProvider.get()),
            new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
            categoryInteractor,
            c.navigationProvider.get(),
            c.locationRepositoryProvider.get(),
            recommendationsInteractor,
            expressInteractor,
            new ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader(c.userFiltersRepositoryProvider.get(), c.appProvider.get(), c.regionRepositoryProvider.get()),
            c.basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.catalog.domain.loaders.AdsLoader(c.featureFlagProvider.get(), adsSlotRepository, c.regionRepositoryProvider.get(), c.appProvider.get()),
            new ru.melvilor.dmbonus.catalog.domain.loaders.AdsSlotAliasesLoader(adsSlotRepository, c.appProvider.get()),
            new ru.melvilor.dmbonus.catalog.domain.loaders.AdsGoodsListLoader(c.featureFlagProvider.get(), adsSlotRepository, c.regionRepositoryProvider.get(), c.appProvider.get()),
            new ru.melvilor.dmbonus.catalog.domain.loaders.PromoConditionsLoader(
                new ru.melvilor.dmbonus.data.promoconditions.PromoConditionsRepository(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV1.class),
                    new ru.melvilor.dmbonus.utils.domain.CacheHolder<ru.melvilor.dmbonus.model.bonus.PromoConditions>()),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.catalog.CatalogTriggerReporter(c.analyticsTrackerProvider.get()),
            c.exchangerProvider.get(),
            c.authStateInteractorProvider.get(),
            new ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate(new ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandsDiscountUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.appProvider.get(), c.cumulativeDiscountRepositoryProvider.get()), new ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper(new ru.melvilor.dmbonus.cumulativediscount.mapper.success.StartedParticipatingMapper(c.resourcesProvider.get(), ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner.INSTANCE), new ru.melvilor.dmbonus.cumulativediscount.mapper.LoadingItemMapper(), new ru.melvilor.dmbonus.cumulativediscount.mapper.ErrorItemMapper()), c.catalogNavigator(), new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get()), c.buildConfigProvider.get(), c.analyticsProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListCategoryTopMapper(c.getFeatureFlags(), c.resManagerProvider.get()),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate(catalogPromocodesInteractor, c.appProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor(
                c.cartStateRepositoryProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                c.basketEventBus,
                ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics(c.galvenorApi(), c.userSelfHolderProvider.get()),
                c.userSelfRepositoryProvider.get()),
            c.preferencesProvider.get(),
            c.shopsRepositoryProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(c.productDelegate(), c.productDelegateParamsMapper(), c.basketListFacadeProvider.get(), c.navigationProvider.get()),
            suggestionDelegate(c),
            filtersDelegate(c, analytics),
            bannersDelegate(c, analytics, promoReporter),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate(c.navigationProvider.get(), c.getFeatureFlags(), analytics),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate(c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate(new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoConditionsMapper()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate(c.navigationProvider.get()),
            expressInteractor,
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            recommendationsInteractor,
            c.recommendationsMapper(),
            customizationCatsDelegate(c, analytics, promoReporter, recommendationsInteractor),
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.getFeatureFlags(),
            c.appProvider.get(),
            c.goodsPatcher(),
            goodsListAddGoodsMapper(c, analytics, catalogPromocodesInteractor),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper(itemIsCardMapper, c.recommendationsMapper()),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper(itemIsCardMapper),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper(c.locationRepositoryProvider.get(), c.getFeatureFlags()),
            goodsListLoader(c, goodsListRepository),
            categoryTreeProvider,
            c.deepDiscountInteractor(),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate(c.analyticsProvider.get()),
            new ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor(),
            triggerCommunicationPresenter(c),
            brandInteractor(c),
            new ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.PrefetchRecyclerItemDelegate(c.getFeatureFlags()),
            productNotificationDelegate(c),
            new ru.melvilor.dmbonus.ux.feedback.api.reporters.CatalogUxFeedbackReporter(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ClosableZooBannerInDmDelegate(
                c.preferencesProvider.get(),
                c.authStateInteractorProvider.get(),
                c.navigationProvider.get(),
                c.resManagerProvider.get(),
                c.getFeatureFlags()),
            c.buildConfigProvider.get(),
            c.apmManagerProvider.get(),
            new ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor());
        }

        case 2670: { // ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel: the profile's goods lists (favorites, bought, viewed) on the catalog's goods list
        ru.melvilor.dmbonus.analytics.Analytics analytics = c.analyticsProvider.get();
        ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter promoReporter = new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
            c.trackerTypeProvider.get(),
            c.buildConfigProvider.get(),
            c.analyticsTrackerProvider.get());
        ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor recommendationsInteractor = recommendationsInteractor(c);
        ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository = goodsListRepository(c);
        ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl categoryInteractor = categoryInteractor(c);
        ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardMapper itemIsCardMapper = new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardMapper();
        ru.melvilor.dmbonus.goodslist.list.mapper.EmptyStateMapper emptyStateMapper = new ru.melvilor.dmbonus.goodslist.list.mapper.EmptyStateMapper(c.resourcesProvider.get());
        // The list type picks one of the three content delegates; only that one is built.
        dagger.internal.Provider<ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate> bought = () -> new ru.melvilor.dmbonus.goodslist.list.delegate.bought.PurchasedGoodsListViewModel(
            component.savedStateHandle,
            new ru.melvilor.dmbonus.domain.purchasedproducts.PurchasedProductsUseCase(
                new ru.melvilor.dmbonus.data.purchasedproducts.PurchasedProductsRepositoryImpl(
                    c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                    c.regionRepositoryProvider.get()),
                c.personalPriceParamsUseCase(),
                new ru.melvilor.dmbonus.domain.orderpartition.OrderPartitionGate(
                    new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                    c.featureFlagProvider.get()),
                c.appProvider.get()),
            c.appProvider.get(),
            emptyStateMapper,
            c.buildConfigProvider.get(),
            c.catalogNavigator(),
            c.resourcesProvider.get());
        dagger.internal.Provider<ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate> recently = () -> new ru.melvilor.dmbonus.goodslist.list.delegate.recently.RecentlyViewedDelegate(
            component.savedStateHandle,
            new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsUseCase(
                new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                    c.buildConfigProvider.get()),
                c.regionRepositoryProvider.get(),
                c.personalPriceParamsUseCase(),
                c.appProvider.get(),
                c.featureFlagProvider.get()),
            c.appProvider.get(),
            emptyStateMapper,
            c.catalogNavigator(),
            c.resourcesProvider.get());
        dagger.internal.Provider<ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate> favorites = () -> new ru.melvilor.dmbonus.goodslist.list.delegate.favorites.FavoritesDelegate(
            c.featureFlagProvider.get(),
            c.regionRepositoryProvider.get(),
            favoritesInteractor(c),
            c.basketListFacadeProvider.get(),
            c.appProvider.get(),
            recentlyViewedDelegate(c),
            new ru.melvilor.dmbonus.goodslist.list.delegate.base.action.RequiredAddressController(
                c.featureFlagProvider.get(),
                c.preferencesProvider.get(),
                c.requiredAddressInteractor(),
                new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper(),
                new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.goodslist.list.delegate.base.action.RetailRocketShelfController(
                retailRocketShelfPresenter(c),
                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper(
                    ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper.INSTANCE,
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ContentMapper(c.goodItemMapper(), new ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils.HeightCache(c.context()))),
                    ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper.INSTANCE)),
            emptyStateMapper,
            new ru.melvilor.dmbonus.goodslist.list.delegate.favorites.action.FavoritesTriggerAction(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.favorites.FavoritesTriggerReporter(c.analyticsTrackerProvider.get())),
            c.catalogNavigator(),
            c.resourcesProvider.get());
        return (T) new ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel(
            productNotificationDelegate(c),
            c.productDelegate(),
            suggestionDelegate(c),
            filtersDelegate(c, analytics),
            bannersDelegate(c, analytics, promoReporter),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate(c.navigationProvider.get(), c.getFeatureFlags(), analytics),
            customizationCatsDelegate(c, analytics, promoReporter, recommendationsInteractor),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(c.productDelegate(), c.productDelegateParamsMapper(), c.basketListFacadeProvider.get(), c.navigationProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate(c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate(new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoConditionsMapper()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate(c.navigationProvider.get()),
            expressInteractor(c),
            recommendationsInteractor,
            c.recommendationsMapper(),
            c.preferencesProvider.get(),
            c.shopsRepositoryProvider.get(),
            c.authStateInteractorProvider.get(),
            c.navigationProvider.get(),
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            analytics,
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.exchangerProvider.get(),
            c.getFeatureFlags(),
            c.appProvider.get(),
            c.goodsPatcher(),
            goodsListAddGoodsMapper(c, analytics, catalogPromocodesInteractor(c)),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper(itemIsCardMapper, c.recommendationsMapper()),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper(itemIsCardMapper),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper(c.locationRepositoryProvider.get(), c.getFeatureFlags()),
            goodsListLoader(c, goodsListRepository),
            categoryTreeProvider(c),
            brandInteractor(c),
            categoryInteractor,
            new ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate(c.analyticsProvider.get()),
            new ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor(),
            triggerCommunicationPresenter(c),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate(catalogPromocodesInteractor(c), c.appProvider.get()),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor(),
            dagger.internal.DoubleCheck.lazy(bought),
            dagger.internal.DoubleCheck.lazy(recently),
            dagger.internal.DoubleCheck.lazy(favorites),
            component.savedStateHandle);
        }
        case 3275: { // ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel: the search results on the catalog's goods list, its base built as case 2670 builds it; the goods list repository and the view model share one request headers store
        ru.melvilor.dmbonus.analytics.Analytics analytics = c.analyticsProvider.get();
        ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter promoReporter = new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
            c.trackerTypeProvider.get(),
            c.buildConfigProvider.get(),
            c.analyticsTrackerProvider.get());
        ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor recommendationsInteractor = recommendationsInteractor(c);
        ru.melvilor.dmbonus.data.goodslist.RequestHeadersStore headersStore = new ru.melvilor.dmbonus.data.goodslist.RequestHeadersStore();
        ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository = goodsListRepository(c, headersStore);
        ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl categoryInteractor = categoryInteractor(c);
        ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardMapper itemIsCardMapper = new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemIsCardMapper();
        return (T) new ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel(
            searchInteractor(c),
            new ru.melvilor.dmbonus.analytics2.reporters.search.SearchReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader(c.userFiltersRepositoryProvider.get(), c.appProvider.get(), c.regionRepositoryProvider.get()),
            productNotificationDelegate(c),
            c.apmDependencyProvider.get(),
            headersStore,
            suggestionDelegate(c),
            filtersDelegate(c, analytics),
            bannersDelegate(c, analytics, promoReporter),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate(c.navigationProvider.get(), c.getFeatureFlags(), analytics),
            customizationCatsDelegate(c, analytics, promoReporter, recommendationsInteractor),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(c.productDelegate(), c.productDelegateParamsMapper(), c.basketListFacadeProvider.get(), c.navigationProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate(c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate(new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoConditionsMapper()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate(c.navigationProvider.get()),
            expressInteractor(c),
            recommendationsInteractor,
            c.recommendationsMapper(),
            c.preferencesProvider.get(),
            c.shopsRepositoryProvider.get(),
            c.authStateInteractorProvider.get(),
            c.navigationProvider.get(),
            (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
            analytics,
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.exchangerProvider.get(),
            c.getFeatureFlags(),
            c.appProvider.get(),
            c.goodsPatcher(),
            goodsListAddGoodsMapper(c, analytics, catalogPromocodesInteractor(c)),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper(itemIsCardMapper, c.recommendationsMapper()),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper(itemIsCardMapper),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper(c.locationRepositoryProvider.get(), c.getFeatureFlags()),
            goodsListLoader(c, goodsListRepository),
            categoryTreeProvider(c),
            brandInteractor(c),
            categoryInteractor,
            new ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate(c.analyticsProvider.get()),
            new ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor(),
            triggerCommunicationPresenter(c),
            c.productDelegateParamsMapper(),
            new ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate(catalogPromocodesInteractor(c), c.appProvider.get()),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor(new ru.melvilor.dmbonus.ux.feedback.UxFeedbackApiImpl()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor());
        }

        case 1401: // ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutViewModel
        return (T) checkoutViewModel(c, component.savedStateHandle);

        case 2640: // ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel: the checkout's courier interval sheet
        return (T) courierDeliveryInterval(c, component.savedStateHandle);

        case 2775: // ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsScreenBlock: the checkout's pickup interval sheet
        return (T) pickupIntervals(c, component.savedStateHandle);

        case 2825: // ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel: the order's recipient (checkout's "change")
        return (T) new ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel(
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            c.authNavigatorProvider.get(),
            c.resourcesProvider.get(),
            basketRecipientInteractor(c),
            c.preferencesProvider.get(),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        case 2540: // ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModel: the order success page
        return (T) successPage(c, component.savedStateHandle);

        case 2198: { // ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel: the promotions page (the offers placement's blocks)
        // The all-offers block's lists (offers and their categories) come from one repository.
        ru.melvilor.dmbonus.mainpage.data.offers.OffersRepositoryImpl offersRepository = offersRepository(c);
        return (T) new ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel(
            triggerCommunicationPresenter(c),
            mainPageBlocksUseCase(c),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.mainpage.mapper.common.BlockDataUuids(),
            c.featureFlagProvider.get(),
            c.productDelegate(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.main.TriggerMainReporter(c.analyticsTrackerProvider.get()),
            c.resourcesProvider.get(),
            bannerCarouselCompactDelegate(c),
            bannersCarouselDelegate(c),
            bannersColumnDelegate(c),
            bannersTilesDelegate(c),
            salesProductsDelegate(c),
            categoriesBlockDelegate(c),
            recentlyViewedProductsDelegate(c),
            zooViewModel(c),
            recommendationsViewModel(c),
            brandsDelegate(c),
            ordersBlockPresenter(c),
            birthdayBannerDelegate(c),
            promoCodesBlockDelegate(c),
            offersBlockDelegate(c),
            offersAndDiscountsDelegate(c),
            favoritesBlockDelegate(c),
            saleAtFavoriteStoreDelegate(c),
            cyberdaysListBlockDelegate(c),
            favoritesDiscountDelegate(c),
            zoozavrBlockDelegate(c),
            storiesDelegate(c),
            deepDiscountBlockDelegate(c),
            purchasedProductsDelegate(c),
            cumulativeDiscountsDelegate(c),
            new ru.melvilor.dmbonus.mainpage.main.delegates.SalesListBlockDelegate(
                c.blockDetailsUseCase(),
                new ru.melvilor.dmbonus.mainpage.mapper.PromoBlockMapper(c.mainPageBlockMapper(), new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get())),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.AllOffersDelegate(
                new ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase(c.featureFlagProvider.get(), offersRepository, c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.domain.offers.OffersFilterUseCase(offersRepository, c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.BannerMapper2(c.resourcesProvider.get(), c.adsLabelDelegate()),
                new ru.melvilor.dmbonus.mainpage.mapper.OffersCategoryMapper(c.resourcesProvider.get(), c.mainPageBlockMapper()),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                c.trackerTypeProvider.get(),
                c.buildConfigProvider.get(),
                c.analyticsTrackerProvider.get()),
                c.mainPageBannerClickHandler(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter()),
            userFeedbackPollDelegate(c),
            triggerCommunicationDelegate(c),
            component.savedStateHandle);
        }

        case 3875: // ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackPollViewModel: the user feedback poll's pages; PATCH poll-results/answer
        return (T) new ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackPollViewModel(
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackPollDelegate(
                new ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.UserFeedbackPageMapper(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.PollResultDelegate(
                c.appProvider.get(),
                new ru.melvilor.dmbonus.user.feedback.domain.usecase.SubmitFeedbackUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.createUserFeedbackRepository())),
            new ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackRulesDelegate(),
            c.silenceTimeManager.get(),
            component.savedStateHandle);

        // The older screens of the services part: built by getServicesScreens.
        case 5200: case 5201: case 5202: case 5203: case 5210: return getServicesScreens(c);
        // The screens that the builtends part joins: built by getBuiltEnds.
        case 6000: case 6001: return getBuiltEnds(c);
        // The debug menu's other screens: built by getDebugScreens.
        case 6500: case 6501: return getDebugScreens(c);

        // The bonus boxes and the bonus quest: built by getBonusScreens.
        case 6100: case 6101: case 6102: return getBonusScreens(c);

        // The zoo charity's list: built by getCharityScreens.
        case 6400: return getCharityScreens(c);
        // The services' order and product lists and the store services: built by getStoreServicesScreens.
        case 6200: case 6201: case 6202: return getStoreServicesScreens(c);
        // The store's electronic queue status: built by getQueueScreens.
        case 6250: return getQueueScreens(c);
        // The store services' take screen: built by getStoreTakeScreens.
        case 7200: return getStoreTakeScreens(c);

        // The UI demo's View-based screen: built by getUiDemoViews.
        case 6650: return getUiDemoViews(c);
        // The express map (its stores and courier sides): built by getExpressMapScreens.
        case 7000: return getExpressMapScreens(c);
        // The express map's store card: built by getExpressCourierScreens.
        case 7100: return getExpressCourierScreens(c);

        // Any id without a case is a view model whose construction is not written here yet.
        default: throw new AssertionError(id);
      }
    }

    /** The screens that built paths end in, joined by the builtends part (DelegateFactory cases 6000-6099). */
    @SuppressWarnings("unchecked")
    private T getBuiltEnds(AppComponentImpl c) {
      switch (id) {
        case 6000: // ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel: the card-blocked screen's (NavImpl.openCardBlocked)
        return (T) ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel_Factory.newInstance(
            c.authStateInteractorProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.domain.auth.LogoutInteractor(c.logoutUseCase(), c.buildConfigProvider.get()));

        case 6001: { // ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheetViewModel: the deep discount's ended sheet (CatalogNavigatorImpl.goBack)
        ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheetViewModel sheetViewModel = new ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheetViewModel(
            c.navigationProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.createSubscriptionsUseCase(),
            c.appProvider.get(),
            c.resManagerProvider.get(),
            c.buildConfigProvider.get());
        sheetViewModel.dependencyProvider = new ru.melvilor.dmbonus.basepresentation.PresentationDependencies(c.appProvider.get());
        return (T) sheetViewModel;
        }

        default: throw new AssertionError(id);
      }
    }

    /** The debug menu's and the golden feature's other screens (DelegateFactory cases 6500-6599). */
    @SuppressWarnings("unchecked")
    private T getDebugScreens(AppComponentImpl c) {
      switch (id) {
        case 6500: { // ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureViewModel: the golden feature's view state sample (GoldenFeatureNavigator.onShown)
        ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate errors = c.appProvider.get();
        return (T) new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureViewModel(
            component.savedStateHandle,
            errors,
            new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.HeaderBlock(
                new ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetStateUseCase(),
                new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.HeaderMapper(), errors),
            new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.CategoryFilterBlock(
                new ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetCategoriesUseCase(),
                ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.FilterChipMapper.INSTANCE, errors),
            new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.CounterBlock(
                new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.CounterMapper(), errors),
            new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.ContentItemsBlock(
                new ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetContentItemsUseCase(
                    new ru.melvilor.dmbonus.goldenfeature.feature.data.FeatureRepository(
                        new ru.melvilor.dmbonus.goldenfeature.feature.data.network.FeatureSource(),
                        new ru.melvilor.dmbonus.goldenfeature.feature.data.network.mapper.ItemMapper())),
                new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.FeatureItemsMapper(), errors),
            new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.SelectionActionsBlock(errors),
            new ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.EmptyStateBlock(errors));
        }

        case 6501: // ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.SigmaDetailsViewModel: the A/B data detail screen (the chooser's entries, DebugMenuNavigator.selectContentType)
        return (T) new ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.SigmaDetailsViewModel(
            new ru.melvilor.dmbonus.debugmenu.domain.FeatureFlagItemsState(new ru.melvilor.dmbonus.debugmenu.data.DebugMenuConfig(
                c.featureFlagStorageProvider.get(), ru.melvilor.dmbonus.featureflags.DefaultFeatureFlags.INSTANCE, c.featureFlagProvider.get())),
            c.appNavigatorProvider.get(),
            // no Sigma config is built (FeatureFlagManagerImpl.getCurrentSource)
            new ru.melvilor.dmbonus.debugmenu.domain.experiments.SigmaExperimentsSource(new ru.melvilor.dmbonus.featureflags.interactor.FeatureFlagInteractor(null)),
            component.savedStateHandle);
        default: throw new AssertionError(id);
      }
    }

    /** The bonus boxes game and the bonus quest (DelegateFactory cases 6100-6199). */
    @SuppressWarnings("unchecked")
    private T getBonusScreens(AppComponentImpl c) {
      switch (id) {
        case 6100: // ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesViewModel: the bonus boxes game's web page and its calls (top_nav_graph_bonus_boxes)
        return (T) new ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesViewModel(
            c.navigationProvider.get(),
            c.applicationProvider.get(),
            c.bonusBoxesInteractorProvider.get(),
            c.exchangerProvider.get(),
            c.analyticsProvider.get(),
            c.authStateInteractorProvider.get(),
            c.preferencesProvider.get());

        case 6101: // ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestViewModel: the bonus quest's tasks (NavImpl.openBonusQuest)
        return (T) new ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.bonusQuestInteractorProvider.get(),
            new ru.melvilor.dmbonus.mapper.bonusquest.BonusQuestMapper(
                c.applicationProvider.get(),
                c.navigationProvider.get(),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.analyticsProvider.get()),
            c.exchangerProvider.get(),
            c.analyticsProvider.get());

        case 6102: // ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskViewModel: one task of the bonus quest, or its rules to accept (NavImpl.openQuestTask)
        return (T) new ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.authStateInteractorProvider.get(),
            c.bonusQuestInteractorProvider.get(),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.domain.auth.LoginInteractor(c.authSessionStorageProvider.get()),
            c.analyticsProvider.get());
        default: throw new AssertionError(id);
      }
    }

    /** The zoo charity's screens (DelegateFactory cases 6400-6499). */
    @SuppressWarnings("unchecked")
    private T getCharityScreens(AppComponentImpl c) {
      switch (id) {
        case 6400: { // ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListViewModel
        ru.melvilor.dmbonus.zoo.charity.impl.data.repository.CharityFilterRepository filters =
            new ru.melvilor.dmbonus.zoo.charity.impl.data.repository.CharityFilterRepository();
        ru.melvilor.dmbonus.zoo.charity.impl.nav.CharityNavigator nav =
            new ru.melvilor.dmbonus.zoo.charity.impl.nav.CharityNavigator(c.navigationHostProvider.get());
        ru.melvilor.dmbonus.navigation.common.SnackbarNavigatorImpl snackbar = new ru.melvilor.dmbonus.navigation.common.SnackbarNavigatorImpl(
            c.snackbarHolderProvider.get(),
            c.navigationHostProvider.get(),
            ru.melvilor.dmbonus.navigation.common.argsmapper.SnackbarStateMapper.INSTANCE,
            new ru.melvilor.dmbonus.navigation.common.argsmapper.ArgsMapperUtils());
        return (T) new ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListViewModel(
            c.appProvider.get(),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.LoadFilteredCharityUseCase(
                new ru.melvilor.dmbonus.zoo.charity.impl.data.repository.ZooCharityVetLandPetRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.zoo.charity.impl.data.api.ZooCharityApi.class),
                    ru.melvilor.dmbonus.zoo.charity.impl.data.mapper.CommaTrimmer.INSTANCE,
                    new ru.melvilor.dmbonus.zoo.charity.impl.data.mapper.CharityPetMapper()),
                filters),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetListStateMapper(
                new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetAgeMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetBannerMapper(c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetItemMapper(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetCardMapper(c.resourcesProvider.get())),
            charityHelp(c, nav, snackbar),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterValuesUseCase(filters),
            nav,
            snackbar,
            c.externalNavigatorProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list.FilterListDelegate(
                new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFiltersUseCase(filters),
                new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterTypesUseCase(filters),
                new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.SaveFilterUseCase(filters),
                new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ToggleFilterUseCase(filters),
                new ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetFilterMapper(c.resourcesProvider.get()),
                c.resourcesProvider.get(),
                nav,
                c.exchangerProvider.get()),
            component.savedStateHandle);
        }

        default: throw new AssertionError(id);
      }
    }

    /** The express map's store card (DelegateFactory cases 7100-7199). */
    @SuppressWarnings("unchecked")
    private T getExpressCourierScreens(AppComponentImpl c) {
      switch (id) {
        case 7100: // ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoViewModel: an express shop's card with "Выбрать" (Navigator.openExpressStoreInfo)
        return (T) new ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoViewModel(
            c.applicationProvider.get(),
            favoriteShopDelegate(c),
            c.exchangerProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            c.preferencesProvider.get(),
            storeInfoStateMapper(c),
            expressInteractor(c));
        default: throw new AssertionError(id);
      }
    }

    /** The UI demo's View-based screen and its demo delegates (DelegateFactory cases 6650-6699). */
    @SuppressWarnings("unchecked")
    private T getUiDemoViews(AppComponentImpl c) {
      switch (id) {
        case 6650: { // ru.melvilor.dmbonus.uidemo.UiDemoViewModel: the debug menu's "Показать UI демо" (DemoApiClient.openUiDemo)
        java.util.Set<ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate> delegates = new java.util.LinkedHashSet<>();
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.EmptyDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.EmptyViewStateDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.PromoQrCodeDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.RadioColorDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.AppbarModalDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ColorWheelDelegate());
        // Delegates A-E (viewsa23).
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.AnimatedWebpDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.BadgeDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.BannerSimpleDelegate(c.dialogNavigatorProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ButtonDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ButtonIconDelegate(c.dialogNavigatorProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ButtonNarrowDemoDelegate(c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ButtonPayingDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.CheckBoxDemoDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.CumulativeDiscountDelegate(new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get())));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.DeliveryProgressDelegate(c.appNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.DemoBottomSheetItem(new ru.melvilor.dmbonus.uidemo.nav.UiDemoNavigator(c.navigationHostProvider.get())));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.DropDownDemoDelegate());
        // Delegates A-E (viewsc23).
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.AppBarDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ColorPaletteDelegate(new ru.melvilor.dmbonus.uidemo.mapper.uikitcolors.ColorProvidersFactory()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.LabelDiscountShortDelegate(c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.SearchItemDelegate());
        // viewsb23: the F-Z demo delegates
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ImageLoadingDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.LoadingErrorDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.TabListDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.SwitchDemoDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.RatingDemoItem());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ReceivingControlDelegate(c.dialogNavigatorProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.TextListDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ToolbarTooltipDelegate(c.dialogNavigatorProvider.get(), ru.melvilor.dmbonus.uidemo.mapper.TextItemMapper.INSTANCE));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.SelectItemDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.LabelDiscountDemoDelegate(c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.GalleryCounterDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.RadioImageDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.FaqItemDelegate(c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.SegmentedControlDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.SegmentedControlDemoDelegate2());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ViewModifierDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.RadioBoxDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.LabelDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ViewModifierListDelegate(new ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists.ViewModifierListsMapper()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.TileMenuDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.SnackbarDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ButtonClosingDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        // viewse24: the pins, the product item and the product's feedback block
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.PinItemDelegate(c.buildConfigProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ProductItemDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ProductFeedbackDemoDelegate(c.appNavigatorProvider.get()));
        // viewsf24: the promo code card and field, the radio item, the tag and the code field
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.PromoCodeDemoDelegate(c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.PromoCodesDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.RadioItemDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.TagDemoDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.TextFieldCodeDemoItem());
        // viewsg24: the counter's demo (its buttons load for a second per click)
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.CounterDelegate());
        // viewsd24: the image filter, label, loader, modal header, notification and tooltip demos
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ImageDisabledDemoDelegate(
            new ru.melvilor.dmbonus.uidemo.nav.UiDemoNavigator(c.navigationHostProvider.get()), c.exchangerProvider.get(), c.buildConfigProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.LabelDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.LoadingDemoDelegate(c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.ModalHeaderDemoDelegate());
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.NotificationDemoDelegate(c.dialogNavigatorProvider.get(), c.resourcesProvider.get()));
        delegates.add(new ru.melvilor.dmbonus.uidemo.delegate.TooltipDemoDelegate(c.dialogNavigatorProvider.get()));
        return (T) new ru.melvilor.dmbonus.uidemo.UiDemoViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.goldenfeature.feature.nav.GoldenFeatureNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.uidemo.delegate.DelegateRegistry(delegates),
            ru.melvilor.dmbonus.uidemo.mapper.TextItemMapper.INSTANCE,
            new ru.melvilor.dmbonus.uidemo.mapper.MapperResources(c.resourcesProvider.get()),
            component.savedStateHandle);
        }
        default: throw new AssertionError(id);
      }
    }

    /** The express map (DelegateFactory cases 7000-7099). */
    @SuppressWarnings("unchecked")
    private T getExpressMapScreens(AppComponentImpl c) {
      switch (id) {
        case 7000: { // ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryViewModel: the express map, stores and courier (NavImpl.gotoExpressMap)
        ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress = new ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase(
            c.locationRepositoryProvider.get(),
            ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
            c.featureFlagProvider.get());
        return (T) ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryViewModel_Factory.newInstance(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            c.basketRepositoryProvider.get(),
            c.cartRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.shops.map.StoresInteractor(
                new ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder(c.shopsRepositoryProvider.get()),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.shops.map.StoreFilters(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                shopsFlowProvider(c),
                deliveryProvider(c)),
            c.locationRepositoryProvider.get(),
            domainCourierAddressInteractor(c),
            expressInteractor(c),
            new ru.melvilor.dmbonus.mapper.expressmap.ExpressStoreItemMapper(c.applicationProvider.get()),
            new ru.melvilor.dmbonus.mapper.expressmap.ExpressPinMapper(),
            new ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory(c.resourcesProvider.get(), c.buildConfigProvider.get()),
            c.preferencesProvider.get(),
            favoriteAddressesCache(c, findUserAddress),
            new ru.melvilor.dmbonus.presentation.cart.selectdelivery.FavoritesCourierAddressesMapper(),
            c.exchangerProvider.get());
        }
        default: throw new AssertionError(id);
      }
    }

    /** A pet's help form: every use case of it reads and writes one shared form. */
    private ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.CharityHelpViewModel charityHelp(AppComponentImpl c,
        ru.melvilor.dmbonus.zoo.charity.impl.nav.CharityNavigator nav, ru.melvilor.dmbonus.navigation.common.SnackbarNavigatorImpl snackbar) {
        ru.melvilor.dmbonus.zoo.charity.impl.data.repository.CharityModelRepository form =
            new ru.melvilor.dmbonus.zoo.charity.impl.data.repository.CharityModelRepository();
        return new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.CharityHelpViewModel(
            new ru.melvilor.dmbonus.domain.user.CachedUserSelfHolder(
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
            new ru.melvilor.dmbonus.domain.user.CachedUserSelfCarrier(
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.PaymentTypeFacade(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.EmptyHelpFacade(),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.AnotherAmountValidator(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.EmailValidator(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.FullNameValidator(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.ConsentFacade(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get())),
            new ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.OfferFacade(
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get())),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetCharityInfoUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetCharityPageUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.SetCharityInfoUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterValuesListUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetSelectedCharityUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ResetCharityUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ResetFilterUseCase(form),
            new ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetSelectedValuesUseCase(form),
            c.buildConfigProvider.get(),
            c.appNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            nav,
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get()),
            c.exchangerProvider.get(),
            c.charityPaymentHostProvider.get(),
            snackbar);
    }

    /** The older screens that the services part joins (DelegateFactory cases 5200-5299). */
    @SuppressWarnings("unchecked")
    private T getServicesScreens(AppComponentImpl c) {
      switch (id) {
        case 5200: // ru.melvilor.dmbonus.presentation.info.CommonInfoViewModel: the info page that asks for the camera before the scanner (NavImpl.requestCameraPermission)
        return (T) new ru.melvilor.dmbonus.presentation.info.CommonInfoViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get());

        case 5201: // ru.melvilor.dmbonus.presentation.onboarding.OnboardingViewModel: the onboarding tooltip dialog over a screen's element (NavImpl.openOnboardingDialog)
        return (T) new ru.melvilor.dmbonus.presentation.onboarding.OnboardingViewModel(
            c.exchangerProvider.get(),
            c.navigationProvider.get());

        case 5202: // ru.melvilor.dmbonus.presentation.fitting.FittingInfoViewModel: the fitting info sheet (NavImpl.openFittingDialogInfo)
        return (T) new ru.melvilor.dmbonus.presentation.fitting.FittingInfoViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get());

        case 5203: // ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingViewModel: the scanner's onboarding sheet, closed by the next scan (NavImpl.openBarcodeOnboarding)
        return (T) new ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingViewModel(
            c.navigationProvider.get(),
            c.exchangerProvider.get());

        case 5210: // ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsViewModel: a services partner's terms before its services (NavImpl.openServicePrivacy)
        return (T) new ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.applicationProvider.get().getResources(),
            servicesInteractor(c),
            new ru.melvilor.dmbonus.utils.ClickableSpannableStringProvider(),
            c.isAuthorizedUseCase());

        default: throw new AssertionError(id);
      }
    }

    /** The older services screens' interactor, on the services API, the partners' terms kept on the device and the current region. */
    private static ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor servicesInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor(
          c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
          new ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor.Agreements(c.preferencesProvider.get().getSharedPreferences()),
          c.regionRepositoryProvider.get());
    }

    /** The services' order and product lists and the store services screens (DelegateFactory cases 6200-6299). */
    @SuppressWarnings("unchecked")
    private T getStoreServicesScreens(AppComponentImpl c) {
      ru.melvilor.dmbonus.mapper.services.ServicesMapper servicesMapper = new ru.melvilor.dmbonus.mapper.services.ServicesMapper(
          c.applicationProvider.get(),
          new ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter(c.buildConfigProvider.get()),
          c.applicationProvider.get().getResources());
      switch (id) {
        case 6200: // ru.melvilor.dmbonus.presentation.services.orders.ServicesOrderListViewModel: the user's service orders (NavImpl.openOrderList)
        return (T) new ru.melvilor.dmbonus.presentation.services.orders.ServicesOrderListViewModel(
            c.navigationProvider.get(),
            c.applicationProvider.get().getResources(),
            servicesMapper,
            servicesInteractor(c));

        case 6201: // ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListViewModel: a partner's services of a category (NavImpl.openServiceProductList)
        return (T) new ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListViewModel(
            c.navigationProvider.get(),
            servicesMapper,
            servicesInteractor(c));

        case 6202: // ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrderStatusViewModel: a pickup ticket for orders found by number or phone (NavImpl.openOrderStatus)
        return (T) new ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrderStatusViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.domain.orders.OrdersInteractor(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersApi.class),
                new ru.melvilor.dmbonus.domain.orders.OrdersInteractor.RateDao(c.preferencesProvider.get())),
            c.storeServicesInteractorProvider.get());

        default: throw new AssertionError(id);
      }
    }

    /** The store's electronic queue screens (DelegateFactory cases 6250-6299). */
    @SuppressWarnings("unchecked")
    private T getQueueScreens(AppComponentImpl c) {
      switch (id) {
        case 6250: // ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusViewModel: the ticket taken in a store's queue (NavImpl.openElectroQueue)
        return (T) new ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusViewModel(
            c.applicationProvider.get(),
            c.storeServicesInteractorProvider.get(),
            new ru.melvilor.dmbonus.mapper.electroqueuestatus.ElectroQueueStatusMapper(c.applicationProvider.get()),
            new ru.melvilor.dmbonus.mapper.orderelectroqueue.OrderElectroQueueMapper(c.applicationProvider.get(),
                new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                new ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper(c.applicationProvider.get())),
            new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
            new ru.melvilor.dmbonus.mapper.electroqueuestatus.ElectroQueueLeaveBtnStateMapper(c.preferencesProvider.get()),
            c.navigationProvider.get());

        default: throw new AssertionError(id);
      }
    }

    /** The store services' take screen (DelegateFactory cases 7200-7299). */
    @SuppressWarnings("unchecked")
    private T getStoreTakeScreens(AppComponentImpl c) {
      switch (id) {
        case 7200: // ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeViewModel: taking a ticket for the user's orders ready at a store (NavImpl.openStoreServices)
        return (T) new ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeViewModel(
            c.applicationProvider.get(),
            c.navigationProvider.get(),
            c.storeServicesInteractorProvider.get(),
            c.authStateInteractorProvider.get(),
            new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
            new ru.melvilor.dmbonus.mapper.orderelectroqueue.OrderElectroQueueMapper(c.applicationProvider.get(),
                new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                new ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper(c.applicationProvider.get())),
            c.preferencesProvider.get());

        default: throw new AssertionError(id);
      }
    }

    /**
     * The courier interval sheet of the checkout (CourierDeliveryIntervalBottomSheet): its blocks read the checkout's delivery
     * groups from the shared payment state and save the chosen interval to the cart's delivery (DeliveryVariantUpdater).
     */
    static ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel courierDeliveryInterval(
        AppComponentImpl c, androidx.lifecycle.SavedStateHandle savedStateHandle) {
      ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper backwardMapper = new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper();
      ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage userInputStorage = c.basketUserInputStorageProvider.get();
      ru.melvilor.dmbonus.checkout.api.CheckoutNavigator checkoutNavigator = new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get());
      ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler exceptionHandler = new ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler(
          new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
          checkoutNavigator,
          c.appProvider.get());
      ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper groupMapper = new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper(
          new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
              new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
              new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
          backwardMapper,
          c.featureFlagProvider.get());
      ru.melvilor.dmbonus.domain.basket.DeliveryProvider deliveryProvider = new ru.melvilor.dmbonus.domain.basket.DeliveryProvider(
          userInputStorage,
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper(),
          new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase2(c.cartRepositoryProvider.get(), backwardMapper, c.resourcesProvider.get(), c.userSelfRepositoryProvider.get()),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.CartsApi.class),
          new ru.melvilor.dmbonus.data.delivery.DeliveryMapper());
      ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup lookup = new ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup(userInputStorage, c.basketPaymentStateProvider.get());
      ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper smartHintMapper = new ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper(c.resourcesProvider.get());
      ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper textMapper = new ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper(
          c.resourcesProvider.get(), smartHintMapper, ru.melvilor.dmbonus.checkout.mapper.PickupTimeUtils.INSTANCE, c.featureFlagProvider.get());
      return new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel(
          exceptionHandler,
          new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.AlternateDeliveryHintBlock(
              exceptionHandler, lookup, c.resourcesProvider.get(),
              new ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates(c.cartRepositoryProvider.get(), groupMapper, backwardMapper),
              smartHintMapper, c.appNavigatorProvider.get(), c.exchangerProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalButtonBlock(
              exceptionHandler, lookup, textMapper,
              new ru.melvilor.dmbonus.checkout.domain.SetCheckoutIntervalUseCase(
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider(
                      deliveryProvider, c.cartRepositoryProvider.get(), groupMapper, c.featureFlagProvider.get(),
                      ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper.INSTANCE, userInputStorage),
                  new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryVariantUpdater(
                      c.cartRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()))),
              c.exchangerProvider.get(), c.appNavigatorProvider.get(), c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierDateListBlock(exceptionHandler, lookup, textMapper),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalHeaderBlock(
              exceptionHandler, c.appNavigatorProvider.get(),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalResources(c.resourcesProvider.get(), c.featureFlagProvider.get())),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierTimeListBlock(exceptionHandler, lookup, textMapper),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalBlock(exceptionHandler, lookup, textMapper, c.resourcesProvider.get()),
          c.featureFlagProvider.get(),
          savedStateHandle);
    }

    /**
     * The pickup interval sheet of the checkout (PickupIntervalsFragment): its blocks read the checkout's delivery groups from
     * the shared payment state and save the chosen interval to the cart's delivery (DeliveryVariantUpdater).
     */
    static ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsScreenBlock pickupIntervals(
        AppComponentImpl c, androidx.lifecycle.SavedStateHandle savedStateHandle) {
      ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper backwardMapper = new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper();
      ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage userInputStorage = c.basketUserInputStorageProvider.get();
      ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler exceptionHandler = new ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler(
          new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
          new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
          c.appProvider.get());
      ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper groupMapper = new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper(
          new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
              new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
              new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
          backwardMapper,
          c.featureFlagProvider.get());
      ru.melvilor.dmbonus.domain.basket.DeliveryProvider deliveryProvider = new ru.melvilor.dmbonus.domain.basket.DeliveryProvider(
          userInputStorage,
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper(),
          new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase2(c.cartRepositoryProvider.get(), backwardMapper, c.resourcesProvider.get(), c.userSelfRepositoryProvider.get()),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.CartsApi.class),
          new ru.melvilor.dmbonus.data.delivery.DeliveryMapper());
      ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider payments = new ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider(
          deliveryProvider, c.cartRepositoryProvider.get(), groupMapper, c.featureFlagProvider.get(),
          ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper.INSTANCE, userInputStorage);
      ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup lookup = new ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup(userInputStorage, c.basketPaymentStateProvider.get());
      ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper smartHintMapper = new ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper(c.resourcesProvider.get());
      ru.melvilor.dmbonus.checkout.mapper.ReceiveIntervalFormatter formatter = new ru.melvilor.dmbonus.checkout.mapper.ReceiveIntervalFormatter(
          c.resourcesProvider.get(), ru.melvilor.dmbonus.checkout.mapper.PickupTimeUtils.INSTANCE);
      return new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsScreenBlock(
          exceptionHandler,
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.AlternateDeliveryHintBlock(
              exceptionHandler, lookup, c.resourcesProvider.get(),
              new ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates(c.cartRepositoryProvider.get(), groupMapper, backwardMapper),
              smartHintMapper, c.appNavigatorProvider.get(), c.exchangerProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalsBlock2(
              exceptionHandler, payments, lookup, formatter, c.resourcesProvider.get(), c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalsTitleBlock(
              exceptionHandler, lookup, c.resourcesProvider.get(), c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.NearestShopHintBlock(
              exceptionHandler, lookup, c.appNavigatorProvider.get(), c.exchangerProvider.get(), smartHintMapper),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalsBlock(
              exceptionHandler,
              new ru.melvilor.dmbonus.checkout.domain.CheckoutIntervalHolder(
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryVariantUpdater(
                      c.cartRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()))),
              lookup, c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.exchangerProvider.get(), c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalBlock(
              exceptionHandler, payments, lookup, formatter, c.resourcesProvider.get(), c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.DayPickerBlock(
              exceptionHandler, payments, lookup, c.resourcesProvider.get(), c.featureFlagProvider.get()),
          c.featureFlagProvider.get(),
          savedStateHandle);
    }

    /**
     * The checkout screen's view model (CheckoutFragment): its delegates (CheckoutDelegates) share one
     * delivery provider, exception handler, payment loader, order lookup, in-store-plus API and the
     * navigators, as the delegates hand state to each other through them.
     */
    static ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutViewModel checkoutViewModel(
        AppComponentImpl c, androidx.lifecycle.SavedStateHandle savedStateHandle) {
      ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper backwardMapper = new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper();
      ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage userInputStorage = c.basketUserInputStorageProvider.get();
      ru.melvilor.dmbonus.domain.goods.GoodsListRepository goodsListRepository = goodsListRepository(c);
      ru.melvilor.dmbonus.basket.api.nav.BasketNavigator basketNavigator = new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get());
      ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi instorePlusApi = instorePlusApi(c, backwardMapper);
      ru.melvilor.dmbonus.checkout.api.CheckoutNavigator checkoutNavigator = new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get());
      ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler exceptionHandler = new ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler(
          basketNavigator,
          checkoutNavigator,
          c.appProvider.get());
      ru.melvilor.dmbonus.domain.basket.DeliveryProvider deliveryProvider = new ru.melvilor.dmbonus.domain.basket.DeliveryProvider(
                      userInputStorage,
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                      new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5(
                          c.cartRepositoryProvider.get(),
                          c.userSelfRepositoryProvider.get()),
                      new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase2(
                          c.cartRepositoryProvider.get(),
                          backwardMapper,
                          c.resourcesProvider.get(),
                          c.userSelfRepositoryProvider.get()),
                      c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.CartsApi.class),
                      new ru.melvilor.dmbonus.data.delivery.DeliveryMapper());
      ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState paymentSelectionState = c.paymentSelectionStateProvider.get();
      ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader basketPaymentVariantsLoader = new ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader(
          paymentSelectionState,
          googlePayDependencies(c),
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase(
              c.crashReporter(),
              c.userSelfRepositoryProvider.get(),
              new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsRepositoryImpl(c.tokenRepositoryProvider.get(), c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class), c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV3.class), new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context())), new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsResponseMapper(), new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsCache(kotlinx.coroutines.Dispatchers.getIO()), c.featureFlagProvider.get())),
          new ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants(
              c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelectorImpl());
      ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup basketOrderLookup = new ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup(
          userInputStorage,
          c.basketPaymentStateProvider.get());
      ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider checkoutPaymentsProvider = new ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider(
          deliveryProvider,
          c.cartRepositoryProvider.get(),
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper(
              new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                  new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                  new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
              backwardMapper,
              c.featureFlagProvider.get()),
          c.featureFlagProvider.get(),
          ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper.INSTANCE,
          userInputStorage);
      ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor basketLoyaltyCardInteractor = new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                      c.userSelfRepositoryProvider.get(),
                      userInputStorage,
                      loyaltyInteractor(c),
                      c.resourcesProvider.get(),
                      c.buildConfigProvider.get(),
                      c.apmDependencyProvider.get());
      ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor basketRecipientInteractor = new ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor(
                      c.userSelfRepositoryProvider.get(),
                      userInputStorage,
                      familyRepository(c),
                      c.preferencesProvider.get(),
                      c.cartStateRepositoryProvider.get(),
                      c.cartRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.cart.CartCheckoutLoader(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                      c.buildConfigProvider.get(),
                      c.featureFlagProvider.get());
      ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates basketDeliveryDates = new ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates(
          c.cartRepositoryProvider.get(),
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper(
              new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                  new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                  new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
              backwardMapper,
              c.featureFlagProvider.get()),
          backwardMapper);
      ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore lastAppliedPromoCodeStore = c.lastAppliedPromoCodeStoreProvider.get();
      ru.melvilor.dmbonus.checkout.mapper.UnavailableDeliveryMapper unavailableDeliveryMapper = new ru.melvilor.dmbonus.checkout.mapper.UnavailableDeliveryMapper(
          new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
          new ru.melvilor.dmbonus.basket.mappers.GoodsListDialogStateMapper(
              c.resourcesProvider.get()),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonMapper(c.resourcesProvider.get()));
      ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory errorSnackbarArgsFactory = new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory();
      ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter orderReporter = new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get());
      ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter cartReporter = new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get());
      ru.melvilor.dmbonus.checkout.domain.mapper.CheckoutMapper checkoutMapper = new ru.melvilor.dmbonus.checkout.domain.mapper.CheckoutMapper(
          new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
              new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
              new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
          ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
          ru.melvilor.dmbonus.domain.cart.mapper.DeliveryThresholdMapper.INSTANCE,
          new ru.melvilor.dmbonus.domain.cart.mapper.WeightMapper(),
          ru.melvilor.dmbonus.domain.promocodes.mapper.AppliedVouchersMapper.INSTANCE,
          new ru.melvilor.dmbonus.domain.cartCheckout.GeoDeliveryChecker(
              new ru.melvilor.dmbonus.data.geo.LocationDataSource(
                  c.applicationProvider.get(),
                  c.preferencesProvider.get(),
                  new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()))),
          basketPaymentVariantsLoader,
          deliveryProvider,
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper(
              new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                  new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                  new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
              backwardMapper,
              c.featureFlagProvider.get()),
          ru.melvilor.dmbonus.checkout.domain.mapper.CartToPaymentBasketMapper.INSTANCE);
      return new ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutViewModel(
          c.exchangerProvider.get(),
          new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegates(
              new ru.melvilor.dmbonus.basket.delegates.bonus.BonusDelegate(
                  new ru.melvilor.dmbonus.basket.domain.bonus.LoyaltyBonusUseCase(
                  kotlinx.coroutines.Dispatchers.getIO(),
                  loyaltyRepository(c),
                  c.appProvider.get()),
                  new ru.melvilor.dmbonus.basket.mappers.BasketBonusItemFactory(
                  new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                  new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                      c.userSelfRepositoryProvider.get(),
                      userInputStorage,
                      loyaltyInteractor(c),
                      c.resourcesProvider.get(),
                      c.buildConfigProvider.get(),
                      c.apmDependencyProvider.get()),
                  c.isAuthorizedUseCase(),
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                      c.featureFlagProvider.get(),
                      c.navigationHostProvider.get(),
                      c.buildConfigProvider.get()),
                  new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
                  new ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigatorImpl(c.navigationHostProvider.get()),
                  c.authNavigatorProvider.get(),
                  c.featureFlagProvider.get(),
                  c.resourcesProvider.get(),
                  c.buildConfigProvider.get()),
                  basketNavigator),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutProductsDelegate(
                  c.featureFlagProvider.get(),
                  deliveryProvider,
                  new ru.melvilor.dmbonus.checkout.mapper.CheckoutDataHolder(
                      new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                      c.resourcesProvider.get(),
                      new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                  new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
                      c.basketListFacadeProvider.get()),
                  c.productDelegate(),
                  new ru.melvilor.dmbonus.data.checkout.CheckoutRepositoryImpl(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApi.class), goodsListRepository, c.buildConfigProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                  c.analyticsTrackerProvider.get(),
                  c.trackerTypeProvider.get()),
                  c.personalPriceParamsUseCase(),
                  new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                  new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
                  c.productDelegateParamsMapper(),
                  new ru.melvilor.dmbonus.domain.cart.GetProductsQuantityByIdInteractor(
                      c.cartStateRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.basket.RegionResolver(
              c.featureFlagProvider.get(),
              c.regionRepositoryProvider.get(),
              new ru.melvilor.dmbonus.checkout.data.BasketRegionRepository(c.sessionDataManagerProvider.get()),
              c.requiredAddressInteractor()),
                  new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                  new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                      c.analyticsTrackerProvider.get(),
                      c.trackerTypeProvider.get()))),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutBonusCardDelegate(
                  basketLoyaltyCardInteractor,
                  new ru.melvilor.dmbonus.domain.cart.CartCheckoutSource(
                  c.cartStateRepositoryProvider.get(),
                  c.cartRepositoryProvider.get(),
                  c.userSelfRepositoryProvider.get()),
                  exceptionHandler,
                  new ru.melvilor.dmbonus.domain.cart.CartCheckoutBaseUseCase(
                  c.cartStateRepositoryProvider.get(),
                  c.cartRepositoryProvider.get(),
                  c.userSelfRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.CartWithCheckoutUseCase(
                      c.cartStateRepositoryProvider.get(),
                      c.cartRepositoryProvider.get(),
                      c.userSelfRepositoryProvider.get()),
                  c.featureFlagProvider.get(),
                  c.exchangerProvider.get(),
                  c.buildConfigProvider.get(),
                  new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                  c.appNavigatorProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutAnalyticsDelegate(
                  c.featureFlagProvider.get(),
                  c.analyticsProvider.get(),
                  cartReporter,
                  new ru.melvilor.dmbonus.analytics2.reporters.express.ExpressReporter(
                      c.analyticsTrackerProvider.get(),
                      c.trackerTypeProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
                  basketOrderLookup,
                  basketDeliveryDates,
                  new ru.melvilor.dmbonus.checkout.mapper.DeliveryMethodTextMapper(
                      c.resourcesProvider.get(),
                      c.featureFlagProvider.get()),
                  deliveryProvider),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutViewModel(
                  c.featureFlagProvider.get(),
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
                  new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(c.appNavigatorProvider.get(), c.navigationHostProvider.get()),
                  errorSnackbarArgsFactory,
                  c.resourcesProvider.get(),
                  deliveryProvider,
                  basketLoyaltyCardInteractor,
                  exceptionHandler,
                  c.deepDiscountInteractor(),
                  basketLoyaltyCardInteractor,
                  lastAppliedPromoCodeStore,
                  paymentContentProvider(c),
                  new ru.melvilor.dmbonus.uimapper.networkerrors.NetworkErrorStateMapper(c.resourcesProvider.get()),
                  new ru.melvilor.dmbonus.checkout.domain.CheckoutDependencies(
                      checkoutMapper,
                      c.cartRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                      new ru.melvilor.dmbonus.checkout.domain.SelectPaymentVariantsUseCase(
                          new ru.melvilor.dmbonus.checkout.domain.SelectPaymentVariantBaseUseCase(
                              basketPaymentVariantsLoader,
                              c.featureFlagProvider.get(),
                              new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder2(
                                  new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                                      c.cartRepositoryProvider.get(),
                                      c.userSelfRepositoryProvider.get()),
                                  backwardMapper,
                                  ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                              checkoutPaymentsProvider,
                              ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE)),
                      new ru.melvilor.dmbonus.checkout.domain.CheckoutProductTracker(
                          c.basketPaymentStateProvider.get(),
                          new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()))),
                  new ru.melvilor.dmbonus.checkout.domain.CheckoutDependencies2(
                      checkoutMapper,
                      new ru.melvilor.dmbonus.checkout.domain.SelectPaymentVariantsUseCase(
                          new ru.melvilor.dmbonus.checkout.domain.SelectPaymentVariantBaseUseCase(
                              basketPaymentVariantsLoader,
                              c.featureFlagProvider.get(),
                              new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder2(
                                  new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                                      c.cartRepositoryProvider.get(),
                                      c.userSelfRepositoryProvider.get()),
                                  backwardMapper,
                                  ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                              checkoutPaymentsProvider,
                              ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE)),
                      new ru.melvilor.dmbonus.checkout.domain.BasketDeliveryAddressProvider(
                          deliveryProvider,
                          c.regionRepositoryProvider.get()),
                      checkoutPaymentsProvider,
                      ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper.INSTANCE,
                      new ru.melvilor.dmbonus.checkout.domain.CheckoutProductTracker(
                          c.basketPaymentStateProvider.get(),
                          new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get())),
                      instorePlusApi,
                      basketPaymentVariantsLoader,
                      basketRecipientInteractor,
                      ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE,
                      c.ordersUseCase()),
                  new ru.melvilor.dmbonus.checkout.domain.CartCheckoutErrorReporter(
                      new com.google.gson.Gson(),
                      c.crashReporter(),
                      c.apmDependencyProvider.get())),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DeliveryToolbarPresenter(
                  c.appNavigatorProvider.get(),
                  basketNavigator,
                  c.resourcesProvider.get(),
                  deliveryProvider),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderWaitSnackbarGuard(
                  c.appNavigatorProvider.get(),
                  c.resourcesProvider.get(),
                  errorSnackbarArgsFactory),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDeliveryModeDelegate(
                  new ru.melvilor.dmbonus.instoreplus.nav.InstorePlusNavigatorDelegate(c.navigationHostProvider.get()),
                  c.productNavigator(),
                  new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
              c.navigationHostProvider.get(),
              c.sessionDataManagerProvider.get()),
                  new ru.melvilor.dmbonus.cartdelivery.nav.CartDeliveryNavigator(c.navigationHostProvider.get()),
                  new ru.melvilor.dmbonus.checkout.mapper.ChangeDeliveryButtonMapper(
                      storeInfoStateMapper(c),
                      new ru.melvilor.dmbonus.checkout.mapper.ResourceBoundMapper(
                          c.resourcesProvider.get()),
                      c.resourcesProvider.get()),
                  deliveryProvider,
                  productRepository(c),
                  basketOrderLookup),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RecipientMiddleNameDelegate(
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavigatorImpl(c.navigationHostProvider.get()),
                  c.resourcesProvider.get(),
                  basketRecipientInteractor,
                  exceptionHandler,
                  c.buildConfigProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.BasketDonationDelegate(
                  checkoutNavigator,
                  new ru.melvilor.dmbonus.domain.basket.CheckoutDonation(
                      c.cartRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoriesUseCase(
                          c.cartStateRepositoryProvider.get(),
                          c.cartRepositoryProvider.get(),
                          c.userSelfRepositoryProvider.get()),
                      c.featureFlagProvider.get()),
                  basketPaymentVariantsLoader,
                  exceptionHandler),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutButtonDelegate(
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.checkout.mapper.PaymentButtonFactory(
                      basketPaymentVariantsLoader,
                      new ru.melvilor.dmbonus.domain.basket.GiftCardCoverageChecker(
                          c.basketPaymentStateProvider.get(),
                          c.featureFlagProvider.get()),
                      new ru.melvilor.dmbonus.checkout.mapper.PaymentButtonMapper(
                          c.resourcesProvider.get(),
                          c.featureFlagProvider.get()),
                      c.resourcesProvider.get())),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.GiftCardDelegate(
                  c.featureFlagProvider.get(),
                  c.appNavigatorProvider.get(),
                  c.resourcesProvider.get(),
                  new ru.melvilor.dmbonus.basket.mappers.GiftCardMapper(
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                  c.authNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                  c.isAuthorizedUseCase(),
                  c.resourcesProvider.get(),
                  c.appProvider.get(),
                  new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get())),
                  new ru.melvilor.dmbonus.domain.cart.CartGiftCardUseCase(
                  c.cartStateRepositoryProvider.get(),
                  c.cartRepositoryProvider.get(),
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                      new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                      new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                  c.userSelfRepositoryProvider.get()),
                  basketOrderLookup,
                  c.exchangerProvider.get(),
                  ru.melvilor.dmbonus.domain.basket.GiftCardValidator.INSTANCE),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutPresenter(
                  deliveryProvider,
                  checkoutNavigator,
                  new ru.melvilor.dmbonus.checkout.domain.SetCheckoutIntervalUseCase(
                      c.featureFlagProvider.get(),
                      checkoutPaymentsProvider,
                      new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryVariantUpdater(
                          c.cartRepositoryProvider.get(),
                          new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                              c.cartRepositoryProvider.get(),
                              c.userSelfRepositoryProvider.get()))),
                  new ru.melvilor.dmbonus.checkout.domain.DeliveryFlagUpdater(
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder(
                          new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                              c.cartRepositoryProvider.get(),
                              c.userSelfRepositoryProvider.get()))),
                  exceptionHandler,
                  c.exchangerProvider.get(),
                  c.resourcesProvider.get(),
                  new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                  new ru.melvilor.dmbonus.checkout.mapper.ReceiveIntervalFormatter(
                      c.resourcesProvider.get(),
                      ru.melvilor.dmbonus.checkout.mapper.PickupTimeUtils.INSTANCE)),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.AlternativeDeliveryDelegate(
                  basketOrderLookup,
                  basketDeliveryDates,
                  deliveryProvider,
                  orderReporter,
                  c.appNavigatorProvider.get(),
                  c.featureFlagProvider.get(),
                  c.resourcesProvider.get(),
                  exceptionHandler,
                  new ru.melvilor.dmbonus.checkout.domain.SetAlternativeDeliveryModeUseCase(
                      backwardMapper,
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutDeliveryHolder(
                          c.cartRepositoryProvider.get(),
                          new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                              c.cartRepositoryProvider.get(),
                              c.userSelfRepositoryProvider.get())))),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutChoosePaymentPresenter(
                  checkoutNavigator,
                  paymentSelectionState,
                  new ru.melvilor.dmbonus.checkout.domain.BasketPaymentSelector(
                      new ru.melvilor.dmbonus.checkout.domain.SelectPaymentVariantBaseUseCase(
                          basketPaymentVariantsLoader,
                          c.featureFlagProvider.get(),
                          new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder2(
                              new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                                  c.cartRepositoryProvider.get(),
                                  c.userSelfRepositoryProvider.get()),
                              backwardMapper,
                              ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                          checkoutPaymentsProvider,
                          ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                      basketPaymentVariantsLoader),
                  new ru.melvilor.dmbonus.checkout.domain.OfflinePaymentSelector(
                      new ru.melvilor.dmbonus.checkout.domain.SelectPaymentVariantBaseUseCase(
                          basketPaymentVariantsLoader,
                          c.featureFlagProvider.get(),
                          new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder2(
                              new ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor(
                                  c.cartRepositoryProvider.get(),
                                  c.userSelfRepositoryProvider.get()),
                              backwardMapper,
                              ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                          checkoutPaymentsProvider,
                          ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE)),
                  exceptionHandler,
                  new ru.melvilor.dmbonus.checkout.mapper.CashPaymentMapper(
                      c.resourcesProvider.get(),
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.checkout.mapper.PaymentVariantsMapper(
                          c.resourcesProvider.get(),
                          c.featureFlagProvider.get(),
                          new ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
                          ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
                      new ru.melvilor.dmbonus.domain.basket.GiftCardCoverageChecker(
                          c.basketPaymentStateProvider.get(),
                          c.featureFlagProvider.get()),
                      new ru.melvilor.dmbonus.checkout.mapper.ResourceManagerHolder(c.resourcesProvider.get()),
                      ru.melvilor.dmbonus.utils.domain.text.TextSpans.INSTANCE,
                      c.buildConfigProvider.get())),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.UnavailableDeliveryDelegate(
                  checkoutNavigator,
                  basketNavigator,
                  c.resourcesProvider.get(),
                  lastAppliedPromoCodeStore,
                  new ru.melvilor.dmbonus.domain.basket.BasketCartInteractor(
                      new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                          new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                      ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
                      c.cartStateRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                          c.userSelfRepositoryProvider.get(),
                          userInputStorage,
                          loyaltyInteractor(c),
                          c.resourcesProvider.get(),
                          c.buildConfigProvider.get(),
                          c.apmDependencyProvider.get())),
                  unavailableDeliveryMapper),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegate(
                  c.appNavigatorProvider.get(),
                  checkoutNavigator,
                  c.featureFlagProvider.get(),
                  c.resourcesProvider.get(),
                  deliveryProvider,
                  checkoutPaymentsProvider),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.NavExternalHolder(
                  c.externalNavigatorProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RequiredAddressDelegate(
                  c.requiredAddressInteractor(),
                  deliveryProvider,
                  new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper(),
                  c.preferencesProvider.get(),
                  exceptionHandler,
                  c.featureFlagProvider.get(),
                  kotlinx.coroutines.Dispatchers.getIO()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.SmartHintDelegate(
                  checkoutNavigator,
                  c.resourcesProvider.get(),
                  c.appProvider.get(),
                  new ru.melvilor.dmbonus.domain.shops.map.MapStoresSource(c.shopsRepositoryProvider.get()),
                  deliveryProvider),
              new ru.melvilor.dmbonus.basket.presentation.PromoCodesDelegate(
                  new ru.melvilor.dmbonus.basket.mappers.promocodes.PromoCodesMapper(),
                  c.appNavigatorProvider.get(),
                  basketNavigator,
                  c.appProvider.get(),
                  c.exchangerProvider.get(),
                  c.resourcesProvider.get(),
                  new ru.melvilor.dmbonus.domain.cart.ApplyPromocodeUseCase(
                      c.cartStateRepositoryProvider.get(),
                      c.cartRepositoryProvider.get(),
                      c.userSelfRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor(c.cartStateRepositoryProvider.get()),
                      new ru.melvilor.dmbonus.domain.promocodes.PromocodeCheckTracker(
                          catalogPromocodesInteractor(c),
                          new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()))),
                  new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase(
                      c.cartStateRepositoryProvider.get(),
                      c.cartRepositoryProvider.get(),
                      c.userSelfRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                  new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor(c.cartStateRepositoryProvider.get()),
                  c.apmDependencyProvider.get(),
                  c.featureFlagProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.BasketTotalsCalculator(
                  basketTotalMapper(c),
                  basketLoyaltyCardInteractor,
                  c.featureFlagProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderSubmitDelegate(
                  new com.google.gson.Gson(),
                  basketPaymentVariantsLoader,
                  paymentProcessingUseCase(c),
                  deliveryProvider,
                  new ru.melvilor.dmbonus.checkout.domain.CartSubmitParamsMapper(),
                  c.deviceIdProvider.get(),
                  loyaltyInteractor(c),
                  c.preferencesProvider.get(),
                  basketRecipientInteractor,
                  c.exchangerProvider.get(),
                  orderReporter,
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavigator(
                      c.externalNavigatorProvider.get(),
                      c.navigationHostProvider.get(),
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags())),
                  new ru.melvilor.dmbonus.successpage.nav.SuccessPageNavigatorImpl(c.navigationHostProvider.get()),
                  new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
                  checkoutNavigator,
                  basketNavigator,
                  errorSnackbarArgsFactory,
                  exceptionHandler,
                  new ru.melvilor.dmbonus.checkout.domain.BasketDeliveryAddressProvider(
                      deliveryProvider,
                      c.regionRepositoryProvider.get()),
                  c.resManagerProvider.get(),
                  new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegate3(
                      new ru.melvilor.dmbonus.domain.basket.CheckoutDonation(
                          c.cartRepositoryProvider.get(),
                          new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoriesUseCase(
                              c.cartStateRepositoryProvider.get(),
                              c.cartRepositoryProvider.get(),
                              c.userSelfRepositoryProvider.get()),
                          c.featureFlagProvider.get()),
                      lastAppliedPromoCodeStore,
                      new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter2(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                      new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                      c.analyticsProvider.get(),
                      basketDeliveryDates,
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync(c.productsInCartByTriggerRepositoryProvider.get()),
                      c.preferencesProvider.get(),
                      new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                      new ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker(c.analyticsTrackerProvider.get()),
                      orderReporter,
                      new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
              c.productDelegate(),
              c.productDelegateParamsMapper(),
              c.basketListFacadeProvider.get(),
              c.navigationProvider.get()),
                      c.productDelegateParamsMapper(),
                      new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                      new ru.melvilor.dmbonus.domain.basket.BasketCartInteractor(
                      new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                          new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                      ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
                      c.cartStateRepositoryProvider.get(),
                      new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                          c.userSelfRepositoryProvider.get(),
                          userInputStorage,
                          loyaltyInteractor(c),
                          c.resourcesProvider.get(),
                          c.buildConfigProvider.get(),
                          c.apmDependencyProvider.get())),
                      new ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync(c.productsInCartByTriggerRepositoryProvider.get()),
                      kotlinx.coroutines.Dispatchers.getIO(),
                      exceptionHandler,
                      c.ordersUseCase(),
                      catalogPromocodesInteractor(c),
                      c.buildConfigProvider.get(),
                      new ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics(
              new ru.melvilor.dmbonus.programmatica.data.ProgrammaticaAnalyticsRepository(
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.programmatica.data.network.ProgrammaticaApi.class),
                  new ru.melvilor.dmbonus.programmatica.data.network.mapper.ProgrammaticaMapper(),
                  c.tokenRepositoryProvider.get()),
              c.appProvider.get(),
              kotlinx.coroutines.Dispatchers.getIO(),
              c.featureFlagProvider.get())),
                  new ru.melvilor.dmbonus.domain.cart.CartSubmitInteractor(c.cartRepositoryProvider.get()),
                  backwardMapper,
                  basketRecipientInteractor,
                  checkoutPaymentsProvider,
                  instorePlusApi,
                  backwardMapper,
                  ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE,
                  c.apmDependencyProvider.get(),
                  c.cartRepositoryProvider.get(),
                  c.isAuthorizedUseCase(),
                  new ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager(
                      c.preferencesProvider.get(),
                      c.appNavigatorProvider.get(),
                      new ru.melvilor.dmbonus.utils.PackageNameProvider(
                          c.context()),
                      c.context()),
                  new ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate(
                      c.exchangerProvider.get(),
                      basketRecipientInteractor,
                      c.featureFlagProvider.get()),
                  new ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate(
              c.exchangerProvider.get(),
              googlePayDependencies(c))),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegate(
                  c.appNavigatorProvider.get(),
                  checkoutNavigator,
                  c.featureFlagProvider.get(),
                  c.resourcesProvider.get(),
                  deliveryProvider,
                  checkoutPaymentsProvider),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DeliveryDelegate(
                  deliveryProvider,
                  new ru.melvilor.dmbonus.checkout.domain.FindDeliveryWithoutIntervalInteractor()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.BuyNowDelegate(
                  new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase4(
                      c.cartRepositoryProvider.get(),
                      c.userSelfRepositoryProvider.get())),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.InstorePlusCheckoutDelegate(
                  c.appNavigatorProvider.get(),
                  basketNavigator,
                  checkoutNavigator,
                  unavailableDeliveryMapper,
                  new ru.melvilor.dmbonus.checkout.domain.EmptyInstorePlusReporter(),
                  new ru.melvilor.dmbonus.checkout.domain.SetIsInstorePlusUseCase(
                      instorePlusApi)),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutPromocodesDelegate(
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                  c.appNavigatorProvider.get(),
                  c.resourcesProvider.get(),
                  promoCodeMapper(c),
                  new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get())),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.StoreItemsDelegate(
                  c.resourcesProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CommentDelegate(
                  c.resourcesProvider.get()),
              new ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DeliveryHintDelegate()),
          c.authorizedFlowUseCase(),
          checkoutPaymentsProvider,
          c.checkoutEventEmitter,
          savedStateHandle);
    }

  /**
   * Google Pay as the build has it: the wallet SDK (com.google.android.gms.wallet) is not in the build, so the
   * data GooglePayRepository does not compile; the checkout offers no Google Pay (checkAvailability is false).
   */
  static ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayRepository noGooglePay() {
    return new ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayRepository() {
      @Override public io.reactivex.rxjava3.core.Single<Boolean> checkAvailability() { return io.reactivex.rxjava3.core.Single.just(false); }
      @Override public io.reactivex.rxjava3.core.Completable createPayment(androidx.fragment.app.FragmentActivity activity, String paymentTitle, ru.melvilor.dmbonus.domain.legacy.model.commons.Price price) {
        return io.reactivex.rxjava3.core.Completable.error(new UnsupportedOperationException("Google Pay is not in the build"));
      }
    };
  }

    /**
     * The order success page (SuccessPageViewModel): its delegates (SuccessPageDelegates) for the placed order's
     * cards, payment state and repayment, header, banners, recommendations, notices and triggers.
     */
    static ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModel successPage(AppComponentImpl c, SavedStateHandle savedStateHandle) {
      ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl navOrderDetail = new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get());
      ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl navCart = new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get());
      ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator navCabinet = new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get());
      ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl paymentRepository = paymentRepository(c);
      ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies googlePay = googlePayDependencies(c);
      ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder packageName = new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()));
      ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase bindings = paymentBindings(c, packageName);
      ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants variants = new ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants(c.featureFlagProvider.get());
      ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader paymentLoader = orderPaymentLoader(c, bindings, variants);
      return new ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModel(
          navCart,
          new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPageDelegates(
              new ru.melvilor.dmbonus.successpage.presentation.delegate.OrderTransportState(),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.MiniCartViewModel(
                  c.appProvider.get(),
                  new ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                  kotlinx.coroutines.Dispatchers.getIO()),
              triggerCommunicationPresenter(c),
              notificationAboutDisabledPushViewModel(c),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.GiftBannerDelegate(
                  new ru.melvilor.dmbonus.successpage.domain.ThankYouBannerUseCase(
                      kotlinx.coroutines.Dispatchers.getIO(),
                      new ru.melvilor.dmbonus.data.ads.AdsSlotRepository(
                          c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
                          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
                          new ru.melvilor.dmbonus.data.banner.BannerResponseMapper(),
                          c.featureFlagProvider.get()),
                      c.bannerSlotsUseCase(),
                      c.appProvider.get()),
                  new ru.melvilor.dmbonus.successpage.mappers.GiftBannerState(),
                  c.externalNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                      c.trackerTypeProvider.get(),
                      c.buildConfigProvider.get(),
                      c.analyticsTrackerProvider.get()),
                  c.featureFlagProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.RecommendationBlockDelegate(retailRocketShelfPresenter(c), c.resourcesProvider.get()),
              resumePaymentDelegate(c, paymentRepository),
              dolyamePaymentDelegate(c),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPageBannerDelegate(
                  c.featureFlagProvider.get(),
                  retailRocketBannerController(c),
                  c.goodsDeeplinksProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.ProgrammaticaDelegateHolder(
                  new ru.melvilor.dmbonus.programmatica.presentation.delegate.ProgrammaticaBannersDelegate(c.featureFlagProvider.get(), c.exchangerProvider.get())),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.RecommendationFeatureDelegate(c.featureFlagProvider.get()),
              c.productDelegate(),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessNotificationsDelegate(
                  c.createImageHandler(),
                  c.resourcesProvider.get(),
                  new ru.melvilor.dmbonus.basket.mappers.switchitemmapper.SwitchItemResources(c.resourcesProvider.get()),
                  c.externalNavigatorProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.RemainingGoodsController(
                  new ru.melvilor.dmbonus.successpage.mappers.GoodsPreviewHolder(new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(), c.resourcesProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                  new ru.melvilor.dmbonus.cartdelivery.nav.CartDeliveryNavigator(c.navigationHostProvider.get()),
                  c.basketListFacadeProvider.get(),
                  new ru.melvilor.dmbonus.domain.cart.successpage.SuccessPageInteractor(
                      new ru.melvilor.dmbonus.domain.cart.mapper.RemainingProductsMapper(),
                      c.cartRepositoryProvider.get(),
                      kotlinx.coroutines.Dispatchers.getIO(),
                      c.userSelfRepositoryProvider.get()),
                  c.appProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessAuthDelegate(
                  c.resourcesProvider.get(),
                  c.isAuthorizedUseCase(),
                  c.authNavigatorProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.OrderSuccessDelegate(
                  new ru.melvilor.dmbonus.successpage.mappers.SuccessPageMapper(
                      new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                      navCabinet,
                      navOrderDetail,
                      c.authNavigatorProvider.get(),
                      c.isAuthorizedUseCase(),
                      c.preferencesProvider.get(),
                      new ru.melvilor.dmbonus.orderdetail.mapper.OrderDeliveryTextMapper(
                          c.resourcesProvider.get(),
                          new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
                          c.featureFlagProvider.get()),
                      c.resourcesProvider.get(),
                      c.buildConfigProvider.get()),
                  c.isAuthorizedUseCase(),
                  c.resourcesProvider.get(),
                  c.appNavigatorProvider.get(),
                  navOrderDetail,
                  c.exchangerProvider.get(),
                  c.ordersUseCase(),
                  c.appProvider.get(),
                  c.featureFlagProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.DigitalChequesDelegate(
                  new ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesPresenter(
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
                  new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(c.navigationHostProvider.get()),
                  c.authNavigatorProvider.get(),
                  c.isAuthorizedUseCase(),
                  c.userSelfRepositoryProvider.get(),
                  c.featureFlagProvider.get(),
                  c.exchangerProvider.get(),
                  c.resourcesProvider.get(),
                  basketRecipientInteractor(c))),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessHeaderDelegate(
                  new ru.melvilor.dmbonus.successpage.mappers.ResourceHolder(c.resourcesProvider.get())),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.ProgressDelegate(c.resourcesProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.PreferencesHolderDelegate(c.preferencesProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPagePaymentDelegate(
                  new ru.melvilor.dmbonus.checkout.domain.BasketDataPassHolder(c.basketPaymentStateProvider.get()),
                  new ru.melvilor.dmbonus.domain.successpage.SuccessPageFilter(new ru.melvilor.dmbonus.domain.orders.FilterPaymentVariantsByOrderUseCase()),
                  basketPaymentVariantsLoader(c, googlePay, bindings, variants),
                  chooseRepaymentStateMapper(c, packageName),
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor(),
                  paymentLoader,
                  orderPaymentVariantsResolver(),
                  c.appProvider.get(),
                  c.preferencesProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPagePaymentViewModel(
                  c.appNavigatorProvider.get(),
                  new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(c.navigationHostProvider.get()),
                  navCabinet,
                  navOrderDetail,
                  navCart,
                  c.authNavigatorProvider.get(),
                  c.resourcesProvider.get(),
                  new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                  c.exchangerProvider.get(),
                  c.appProvider.get(),
                  new ru.melvilor.dmbonus.domain.payment.PaymentContentProvider(paymentRepository, c.featureFlagProvider.get()),
                  c.preferencesProvider.get(),
                  c.isAuthorizedUseCase(),
                  c.featureFlagProvider.get()),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.TriggerCartDelegate(
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get())),
              triggerCommunicationDelegate(c),
              userFeedbackPollDelegate(c),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.PaymentStatusDelegate(),
              new ru.melvilor.dmbonus.successpage.presentation.delegate.OrdersSuccessDelegate(
                  c.ordersUseCase(),
                  c.resourcesProvider.get(),
                  c.appNavigatorProvider.get(),
                  c.appProvider.get(),
                  kotlinx.coroutines.Dispatchers.getIO())),
          new ru.melvilor.dmbonus.analytics2.reporters.successpage.SuccessPageReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
          savedStateHandle);
    }

    /**
     * One page of the orders list (OrdersListViewModel of orderslist.presentation.page): its loads, payments
     * (Google Pay, Dolyame, card resume, repayment variants), order actions, repeat order, cancel and push notice.
     */
    static ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListViewModel ordersPage(
        AppComponentImpl c, ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl goodsDelegate) {
      ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl navOrderDetail = new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get());
      ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl paymentRepository = paymentRepository(c);
      ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies googlePay = googlePayDependencies(c);
      ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder packageName = new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()));
      ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase bindings = paymentBindings(c, packageName);
      ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants variants = new ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants(c.featureFlagProvider.get());
      // The page's payment cache, shared by its loads and its repayment block.
      ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader paymentLoader = orderPaymentLoader(c, bindings, variants);
      ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl navCart = new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get());
      return new ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListViewModel(
          navOrderDetail,
          ordersEmptyMapper(c),
          new ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderPaymentTimers(c.preferencesProvider.get()),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPaymentDelegate(
              dolyamePaymentDelegate(c),
              new ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate(c.exchangerProvider.get(), googlePay),
              resumePaymentDelegate(c, paymentRepository),
              c.exchangerProvider.get(),
              new ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase(paymentRepository),
              c.appNavigatorProvider.get(),
              new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(c.navigationHostProvider.get()),
              new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
              c.authNavigatorProvider.get(),
              c.resourcesProvider.get(),
              c.preferencesProvider.get(),
              new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
              c.isAuthorizedUseCase(),
              c.appProvider.get(),
              navOrderDetail,
              c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.OrderActionsDelegate(
              c.appNavigatorProvider.get(),
              navOrderDetail,
              navCart,
              c.exchangerProvider.get(),
              c.resourcesProvider.get(),
              c.ordersUseCase(),
              new ru.melvilor.dmbonus.orderdetail.mapper.OrderManagementButtonsMapper(c.buildConfigProvider.get()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersListBasketDelegate(
              navCart,
              goodsDelegate,
              new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                  new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
              new ru.melvilor.dmbonus.orderslist.mapper.OrderBasketMapper(c.resourcesProvider.get(), c.featureFlagProvider.get(), c.basketListFacadeProvider.get()),
              c.productDelegateParamsMapper()),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersListPaymentDelegate(
              basketPaymentVariantsLoader(c, googlePay, bindings, variants),
              paymentLoader,
              new ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor(),
              orderPaymentVariantsResolver(),
              new ru.melvilor.dmbonus.domain.payment.PaymentContentProvider(paymentRepository, c.featureFlagProvider.get()),
              chooseRepaymentStateMapper(c, packageName),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.TriggerCommunicationDelegate(
              triggerCommunicationPresenter(c),
              triggerCommunicationDelegate(c),
              c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersListDelegate(
              orderCancelDelegate(c, navOrderDetail),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.DisabledPushDelegate(
              notificationAboutDisabledPushViewModel(c)
),
          new ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPagingDelegate(
              c.ordersUseCase(),
              paymentLoader,
              c.featureFlagProvider.get(),
              c.appProvider.get(),
              c.preferencesProvider.get(),
              c.apmDependencyProvider.get(),
              new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersLoader(
                  new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(
                      c.databaseProvider.get().getCacheActiveOrdersDao(),
                      new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.crashReporter()),
                      new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.crashReporter()),
                      c.preferencesProvider.get(),
                      kotlinx.coroutines.Dispatchers.getIO()),
                  c.isAuthorizedUseCase())),
          c.appNavigatorProvider.get());
    }

    /** The order cards' mapper (OrderEmptyMapper: titles, labels, prices, delivery texts and notices). */
    static ru.melvilor.dmbonus.orderslist.mapper.OrderEmptyMapper ordersEmptyMapper(AppComponentImpl c) {
      ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper delayed = new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get());
      ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper pickupArea = new ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get());
      ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper damaged = new ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get());
      ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper statusTitle = new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper(c.resourcesProvider.get());
      ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper statusColor = new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper();
      return new ru.melvilor.dmbonus.orderslist.mapper.OrderEmptyMapper(
          new ru.melvilor.dmbonus.orderdetail.mapper.PartialOrderNotificationMapper(c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
          new ru.melvilor.dmbonus.orderdetail.mapper.OrderDeliveryTextMapper(c.resourcesProvider.get(), delayed, c.featureFlagProvider.get()),
          pickupArea,
          damaged,
          c.catalogNavigator(),
          new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
          c.featureFlagProvider.get(),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.orderdetail.mapper.OrderPaymentErrorMapper(c.preferencesProvider.get(), c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusLabelMapper(c.featureFlagProvider.get(), statusTitle, statusColor),
          new ru.melvilor.dmbonus.orderdetail.mapper.PaymentInfoMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
          orderTitleMapper(c, pickupArea, damaged, delayed, statusTitle, statusColor),
          delayed,
          new ru.melvilor.dmbonus.orderdetail.mapper.OrderWarningNotificationMapper(c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
          c.buildConfigProvider.get());
    }

    /*
     * What the orders list's pages (case 1670), the success page and the order detail (case 1671) build alike: each
     * call makes a new one, so each view model gets its own.
     */
    /**
     * The delivery map container (basemaps). One region delegate is shared by the container, its store part and its
     * courier part, as the picker reads and changes one region. The map types it serves:
     * SelectDeliveryMapTypeRequiredAddress (the required address's add button) → UserAddressMapDelegate;
     * SelectDeliveryMapTypeInstorePlus (an order's Instore+ button) → DeliveryAddressToolbarDelegate;
     * SelectDeliveryMapTypeCart (the cart's checkout button, before a delivery is chosen) → CartDeliveryPresenter;
     * SelectDeliveryMapTypeProduct (ProductNavigator.openDeliverySelection) → ProductMapDelegate.
     */
    private static ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel selectDeliveryMapViewModel(
            AppComponentImpl c, androidx.lifecycle.SavedStateHandle savedStateHandle) {
        ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider = new ru.melvilor.dmbonus.utils.location.LocationProvider(
            c.context(),
            new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
            c.addressGeocoder(),
            c.locationTask());
        ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor = new ru.melvilor.dmbonus.basemaps.interactor.MapInteractor(
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            locationProvider);
        ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate =
            new ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate(
                c.locationRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.location.LocationInteractor(kotlinx.coroutines.Dispatchers.getIO(), c.locationRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.basket.RegionResolver(
                    c.featureFlagProvider.get(),
                    c.regionRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.checkout.data.BasketRegionRepository(c.sessionDataManagerProvider.get()),
                    c.requiredAddressInteractor()),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.appProvider.get(),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.location.RegionInteractor(kotlinx.coroutines.Dispatchers.getIO(), c.regionRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.region.RegionUpdater(c.regionRepositoryProvider.get(), c.startupEventReporterProvider.get()),
                new ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarkerTwo(),
                c.requiredAddressInteractor());
        com.google.common.collect.ImmutableMap<Class<? extends ru.melvilor.dmbonus.basemaps.container.model.SelectDeliveryMapType>, Provider<ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView>> deliveryDelegates =
            com.google.common.collect.ImmutableMap.of(
                ru.melvilor.dmbonus.requiredaddress.nav.SelectDeliveryMapTypeRequiredAddress.class,
                () -> new ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.UserAddressMapDelegate(
                    userAddressMapStore(c, locationProvider, mapInteractor, regionDelegate),
                    courierAddressMapViewModel(c, locationProvider, mapInteractor, regionDelegate),
                    new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    c.buildConfigProvider.get()),
                ru.melvilor.dmbonus.instoreplus.nav.SelectDeliveryMapTypeInstorePlus.class,
                () -> ru.melvilor.dmbonus.instoreplus.di.InstorePlusDependencyFactory.provideDependency(
                    new ru.melvilor.dmbonus.instoreplus.di.InstorePlusModule(),
                    new ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress.DeliveryAddressToolbarDelegate(
                        chooseDeliveryAddressViewModel(c, locationProvider, mapInteractor, regionDelegate),
                        c.resourcesProvider.get(),
                        c.appNavigatorProvider.get())),
                ru.melvilor.dmbonus.cartdelivery.nav.SelectDeliveryMapTypeCart.class,
                () -> ru.melvilor.dmbonus.cartdelivery.di.CartDeliveryModuleFactory.provideDependency(
                    new ru.melvilor.dmbonus.cartdelivery.di.CartDeliveryModule(),
                    cartDeliveryPresenter(c, savedStateHandle, locationProvider, mapInteractor, regionDelegate)),
                ru.melvilor.dmbonus.product.nav.SelectDeliveryMapTypeProduct.class,
                () -> new ru.melvilor.dmbonus.product.di.ProductMapDependencyProvider().provide(
                    productMapDelegate(c, locationProvider, mapInteractor, regionDelegate)));
        return new ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel(
            c.featureFlagProvider.get(),
            savedStateHandle,
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            c.buildConfigProvider.get(),
            locationProvider,
            c.appNavigatorProvider.get(),
            regionDelegate,
            new ru.melvilor.dmbonus.basemaps.container.delegate.NavLocationState(
                new ru.melvilor.dmbonus.selectlocation.nav.NavSelectLocationNavigation(c.navigationHostProvider.get())),
            mapInteractor,
            new ru.melvilor.dmbonus.basemaps.LocationViewModel(
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                c.preferencesProvider.get(),
                c.locationRepositoryProvider.get(),
                c.resourcesProvider.get(),
                locationProvider),
            deliveryDelegates);
    }

    /**
     * The cart's delivery choice in the picker: its store part (the stores with the cart's availability, a chosen one
     * becomes the cart's pickup store) and its courier part (an address set as the cart's courier delivery), each
     * going on to the checkout.
     */
    private static ru.melvilor.dmbonus.cartdelivery.CartDeliveryPresenter cartDeliveryPresenter(
            AppComponentImpl c,
            androidx.lifecycle.SavedStateHandle savedStateHandle,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        return new ru.melvilor.dmbonus.cartdelivery.CartDeliveryPresenter(
            cartCourierDeliveryViewModel(c, locationProvider, mapInteractor, regionDelegate),
            cartDeliveryStorePresenter(c, locationProvider, mapInteractor, regionDelegate),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.analyticsProvider.get(),
            mapInteractor.getMapAnalytics(),
            new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
            c.featureFlagProvider.get(),
            c.basketListFacadeProvider.get(),
            savedStateHandle,
            c.buildConfigProvider.get());
    }

    /** The cart delivery's store part: the region's stores with what of the cart each can give. */
    private static ru.melvilor.dmbonus.cartdelivery.store.CartDeliveryStorePresenter cartDeliveryStorePresenter(
            AppComponentImpl c,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider shopsFlowProvider = shopsFlowProvider(c);
        ru.melvilor.dmbonus.domain.shops.map.StoreFilters storeFilters =
            new ru.melvilor.dmbonus.domain.shops.map.StoreFilters(c.resourcesProvider.get(), c.buildConfigProvider.get());
        ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator filterCoordinator =
            new ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator(storeFilters);
        ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper storeInfoStateMapper = storeInfoStateMapper(c);
        return new ru.melvilor.dmbonus.cartdelivery.store.CartDeliveryStorePresenter(
            mapInteractor.getMapAnalytics(),
            new ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder(c.shopsRepositoryProvider.get()),
            c.isAuthorizedUseCase(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate(
                c.resourcesProvider.get(),
                mapInteractor,
                new ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
            new ru.melvilor.dmbonus.domain.shops.map.MapStoresSource(c.shopsRepositoryProvider.get()),
            new ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor(locationProvider),
            new ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker(),
            new ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel(
                c.appProvider.get(),
                new ru.melvilor.dmbonus.domain.shops.map.RegionsRepositoryHolder(c.regionRepositoryProvider.get()),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper(
                new ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter(c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            locationProvider,
            mapInteractor,
            anotherStoreViewModel(c, storeInfoStateMapper),
            regionDelegate,
            c.apmDependencyProvider.get(),
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel(
                shopsFlowProvider,
                storeFilters,
                new ru.melvilor.dmbonus.domain.shops.map.MapStoresHelper(shopsFlowProvider),
                new ru.melvilor.dmbonus.acts.presentation.actslist.ActsListKeys(),
                filterCoordinator),
            cartDeliveryAvailabilityInteractor(c, filterCoordinator),
            c.appProvider.get(),
            basketCartInteractor(c),
            new ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateModelMapper(),
            deliveryProvider(c),
            c.requiredAddressInteractor(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper(
                new ru.melvilor.dmbonus.ui.storecommon.DeliveryStatePinViewDataMapper(c.resourcesProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper(c.resourcesProvider.get()),
            storeInfoStateMapper);
    }

    /** The cart delivery's courier part: an address on the map or by search, set as the cart's courier delivery. */
    private static ru.melvilor.dmbonus.cartdelivery.courier.CourierDeliveryViewModel cartCourierDeliveryViewModel(
            AppComponentImpl c,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress = new ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase(
            c.locationRepositoryProvider.get(),
            ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
            c.featureFlagProvider.get());
        return new ru.melvilor.dmbonus.cartdelivery.courier.CourierDeliveryViewModel(
            c.featureFlagProvider.get(),
            locationProvider,
            c.locationRepositoryProvider.get(),
            c.apmDependencyProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get()),
            courierAddressInteractor(c, findUserAddress),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            regionDelegate,
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            deliveryProvider(c),
            courierDeliveryInfoDelegate(c),
            mapInteractor,
            new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            favoriteAddressesCache(c, findUserAddress),
            new ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper(),
            c.requiredAddressInteractor());
    }

    /** What of the cart each store of the region can give (the cart delivery calculation). */
    private static ru.melvilor.dmbonus.cartdelivery.interactor.CartDeliveryAvailabilityInteractor cartDeliveryAvailabilityInteractor(
            AppComponentImpl c, ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator filterCoordinator) {
        return new ru.melvilor.dmbonus.cartdelivery.interactor.CartDeliveryAvailabilityInteractor(
            ru.melvilor.dmbonus.domain.shops.map.StoreMapper.INSTANCE,
            new ru.melvilor.dmbonus.domain.cart.CartDeliveryCalculationHolder(
                new ru.melvilor.dmbonus.data.basket.CartDeliveryRepository(
                    c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.carts.v4.CartsV4Api.class),
                    c.tokenRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.data.delivery.DeliveryMapper())),
            new ru.melvilor.dmbonus.domain.basket.DeliveryTextFormatter(c.resourcesProvider.get()),
            filterCoordinator);
    }

    /** The store info's "another store" hint: the pickup preview of the cart in another store. */
    private static ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel anotherStoreViewModel(
            AppComponentImpl c, ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper storeInfoStateMapper) {
        return new ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            storeInfoStateMapper,
            new ru.melvilor.dmbonus.domain.shops.map.DeliveryAdditionalInfoRepository(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase2(
                    c.cartRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDeliveryAdditionalInfoMapper()),
            c.checkoutEventEmitter);
    }

    /** The cart as cached by the cart state repository, with its loyalty card. */
    private static ru.melvilor.dmbonus.domain.basket.BasketCartInteractor basketCartInteractor(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.domain.basket.BasketCartInteractor(
            new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
            ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
            c.cartStateRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                c.userSelfRepositoryProvider.get(),
                c.basketUserInputStorageProvider.get(),
                loyaltyInteractor(c),
                c.resourcesProvider.get(),
                c.buildConfigProvider.get(),
                c.apmDependencyProvider.get()));
    }

    /** The picker's store part for the required address: the stores to pick one as the receiving point. */
    private static ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.UserAddressMapStore userAddressMapStore(
            AppComponentImpl c,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider shopsFlowProvider = shopsFlowProvider(c);
        ru.melvilor.dmbonus.domain.shops.map.StoreFilters storeFilters =
            new ru.melvilor.dmbonus.domain.shops.map.StoreFilters(c.resourcesProvider.get(), c.buildConfigProvider.get());
        ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator filterCoordinator =
            new ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator(storeFilters);
        ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper storeInfoStateMapper = storeInfoStateMapper(c);
        return new ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.UserAddressMapStore(
            new ru.melvilor.dmbonus.domain.shops.map.MapStoresSource(c.shopsRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder(c.shopsRepositoryProvider.get()),
            c.isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate(
                c.resourcesProvider.get(),
                mapInteractor,
                new ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                c.appProvider.get()),
            mapInteractor.getMapAnalytics(),
            deliveryProvider(c),
            new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
            new ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor(locationProvider),
            new ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker(),
            new ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel(
                c.appProvider.get(),
                new ru.melvilor.dmbonus.domain.shops.map.RegionsRepositoryHolder(c.regionRepositoryProvider.get()),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper(
                new ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter(c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            c.featureFlagProvider.get(),
            c.buildConfigProvider.get(),
            mapInteractor,
            regionDelegate,
            new ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel(
                shopsFlowProvider,
                storeFilters,
                new ru.melvilor.dmbonus.domain.shops.map.MapStoresHelper(shopsFlowProvider),
                new ru.melvilor.dmbonus.acts.presentation.actslist.ActsListKeys(),
                filterCoordinator),
            new ru.melvilor.dmbonus.requiredaddress.presentation.interactor.StoresLoader(
                c.shopsRepositoryProvider.get(),
                ru.melvilor.dmbonus.domain.shops.map.StoreMapper.INSTANCE),
            c.requiredAddressInteractor(),
            new ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper(
                new ru.melvilor.dmbonus.ui.storecommon.DeliveryStatePinViewDataMapper(c.resourcesProvider.get()),
                c.buildConfigProvider.get()),
            storeInfoStateMapper,
            new ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateModelMapper(),
            c.appProvider.get(),
            locationProvider,
            new ru.melvilor.dmbonus.requiredaddress.presentation.interactor.RequiredAddressReceivingInteractor(
                c.appNavigatorProvider.get(),
                c.requiredAddressInteractor(),
                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper(),
                c.resourcesProvider.get(),
                c.exchangerProvider.get()),
            cartDeliveryAvailabilityInteractor(c, filterCoordinator),
            optionalAddressMapViewModel(c),
            new ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper(c.resourcesProvider.get()),
            anotherStoreViewModel(c, storeInfoStateMapper));
    }

    /**
     * The picker's product part (SelectDeliveryMapTypeProduct): the stores with this product's delivery, and a courier
     * address for buying it now.
     */
    private static ru.melvilor.dmbonus.product.presentation.productmap.ProductMapDelegate productMapDelegate(
            AppComponentImpl c,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider shopsFlowProvider = shopsFlowProvider(c);
        ru.melvilor.dmbonus.domain.shops.map.StoreFilters storeFilters =
            new ru.melvilor.dmbonus.domain.shops.map.StoreFilters(c.resourcesProvider.get(), c.buildConfigProvider.get());
        ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator filterCoordinator =
            new ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator(storeFilters);
        ru.melvilor.dmbonus.product.presentation.productmap.ProductMapDelegate delegate =
            new ru.melvilor.dmbonus.product.presentation.productmap.ProductMapDelegate();
        delegate.setStoreSection(new ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoreMapViewModel(
            deliveryProvider(c),
            new ru.melvilor.dmbonus.domain.shops.map.MapStoresSource(c.shopsRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder(c.shopsRepositoryProvider.get()),
            c.isAuthorizedUseCase(),
            anotherStoreViewModel(c, storeInfoStateMapper(c)),
            new ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate(
                c.resourcesProvider.get(),
                mapInteractor,
                new ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                c.appProvider.get()),
            mapInteractor.getMapAnalytics(),
            new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
            new ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor(locationProvider),
            new ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker(),
            new ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel(
                c.appProvider.get(),
                new ru.melvilor.dmbonus.domain.shops.map.RegionsRepositoryHolder(c.regionRepositoryProvider.get()),
                c.resourcesProvider.get(),
                c.appNavigatorProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper(
                new ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter(c.resourcesProvider.get()),
                c.resourcesProvider.get()),
            locationProvider,
            c.buildConfigProvider.get(),
            mapInteractor,
            regionDelegate,
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(c.navigationHostProvider.get(), c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel(
                shopsFlowProvider,
                storeFilters,
                new ru.melvilor.dmbonus.domain.shops.map.MapStoresHelper(shopsFlowProvider),
                new ru.melvilor.dmbonus.acts.presentation.actslist.ActsListKeys(),
                filterCoordinator),
            new ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper(
                new ru.melvilor.dmbonus.ui.storecommon.DeliveryStatePinViewDataMapper(c.resourcesProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper(c.resourcesProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.product.presentation.productmap.interactor.StoresOnProductMapLoadInteractor(
                new ru.melvilor.dmbonus.product.domain.GetProductDeliveryMethodInteractor(
                    new ru.melvilor.dmbonus.product.domain.GetProductDeliveryInteractor(
                        new ru.melvilor.dmbonus.product.data.DeliveryRepository(
                            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                            new ru.melvilor.dmbonus.data.delivery.DeliveryMapper()),
                        c.locationRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.product.domain.GetProductDeliveryOfflineInteractor(
                        new ru.melvilor.dmbonus.product.data.DeliveryRepository(
                            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                            new ru.melvilor.dmbonus.data.delivery.DeliveryMapper()))),
                ru.melvilor.dmbonus.domain.shops.map.StoreMapper.INSTANCE,
                new ru.melvilor.dmbonus.domain.delivery.DeliveryConstants(),
                filterCoordinator),
            c.exchangerProvider.get()));
        ru.melvilor.dmbonus.domain.address.UserAddressesInteractor userAddressesInteractor = new ru.melvilor.dmbonus.domain.address.UserAddressesInteractor(
            c.cabinetAddressRepositoryProvider.get(),
            c.localAddressRepositoryProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.userFiltersRepositoryProvider.get());
        ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress = new ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase(
            c.locationRepositoryProvider.get(),
            ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
            c.featureFlagProvider.get());
        delegate.setCourierSection(new ru.melvilor.dmbonus.product.presentation.productmap.courier.CourierMapViewModel(
            c.locationRepositoryProvider.get(),
            c.featureFlagProvider.get(),
            locationProvider,
            c.apmDependencyProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get()),
            courierAddressInteractor(c, findUserAddress),
            c.requiredAddressInteractor(),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            courierDeliveryInfoDelegate(c),
            regionDelegate,
            c.appNavigatorProvider.get(),
            mapInteractor,
            c.productNavigator(),
            deliveryProvider(c),
            userAddressesInteractor,
            new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache(
                userAddressesInteractor,
                new ru.melvilor.dmbonus.domain.address.LoadUserAddressWithPayloadUseCase(
                    new ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter(),
                    findUserAddress)),
            new ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            c.exchangerProvider.get()));
        return delegate;
    }

    /** Whether the map may offer stores: only with goods in the cart (the optional required address). */
    private static ru.melvilor.dmbonus.requiredaddress.domain.OptionalAddressMapViewModel optionalAddressMapViewModel(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.requiredaddress.domain.OptionalAddressMapViewModel(
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.requiredaddress.domain.IsCartEmptyUseCase(
                new ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
            c.appProvider.get());
    }

    /** The picker's courier part for the required address: an address found on the map or by search, saved as the user's. */
    private static ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier.CourierAddressMapViewModel courierAddressMapViewModel(
            AppComponentImpl c,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        ru.melvilor.dmbonus.domain.address.UserAddressesInteractor userAddressesInteractor = new ru.melvilor.dmbonus.domain.address.UserAddressesInteractor(
            c.cabinetAddressRepositoryProvider.get(),
            c.localAddressRepositoryProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.userFiltersRepositoryProvider.get());
        ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress = new ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase(
            c.locationRepositoryProvider.get(),
            ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
            c.featureFlagProvider.get());
        return new ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier.CourierAddressMapViewModel(
            c.featureFlagProvider.get(),
            locationProvider,
            c.locationRepositoryProvider.get(),
            c.apmDependencyProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get()),
            courierAddressInteractor(c, findUserAddress),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder(),
            regionDelegate,
            c.appNavigatorProvider.get(),
            courierDeliveryInfoDelegate(c),
            new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            mapInteractor,
            new ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache(
                userAddressesInteractor,
                new ru.melvilor.dmbonus.domain.address.LoadUserAddressWithPayloadUseCase(
                    new ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter(),
                    findUserAddress)),
            c.requiredAddressInteractor(),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.requiredaddress.presentation.interactor.RequiredAddressSaver(
                c.appProvider.get(),
                c.appNavigatorProvider.get(),
                userAddressesInteractor,
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper(),
                c.requiredAddressInteractor(),
                c.resourcesProvider.get(),
                c.exchangerProvider.get()),
            optionalAddressMapViewModel(c),
            new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper());
    }

    /**
     * The picker's courier part for an order's Instore+ delivery: an address inside the store's delivery zones, set
     * as the cart's courier delivery before the Instore+ checkout opens.
     */
    private static ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress.ChooseDeliveryAddressViewModel chooseDeliveryAddressViewModel(
            AppComponentImpl c,
            ru.melvilor.dmbonus.utils.location.LocationProvider locationProvider,
            ru.melvilor.dmbonus.basemaps.interactor.MapInteractor mapInteractor,
            ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate regionDelegate) {
        ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress = new ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase(
            c.locationRepositoryProvider.get(),
            ru.melvilor.dmbonus.domain.formatter.AddressFormatter.INSTANCE,
            c.featureFlagProvider.get());
        return new ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress.ChooseDeliveryAddressViewModel(
            c.featureFlagProvider.get(),
            locationProvider,
            courierAddressInteractor(c, findUserAddress),
            c.locationRepositoryProvider.get(),
            c.apmDependencyProvider.get(),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get()),
            c.requiredAddressInteractor(),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            courierDeliveryInfoDelegate(c),
            new ru.melvilor.dmbonus.analytics2.reporters.user.UserReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            mapInteractor,
            regionDelegate,
            c.resourcesProvider.get(),
            deliveryProvider(c),
            new ru.melvilor.dmbonus.domain.instoreplus.DeliveryStateHolder(
                new ru.melvilor.dmbonus.data.delivery.DeliveryRepositoryImpl(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.delivery.DeliveryApi.class),
                    new ru.melvilor.dmbonus.data.delivery.DeliveryAreasMapper(),
                    c.featureFlagProvider.get())),
            favoriteAddressesCache(c, findUserAddress),
            new ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder(),
            c.preferencesProvider.get(),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
            c.appProvider.get());
    }

    private static ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate courierDeliveryInfoDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate(
          c.appNavigatorProvider.get(),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonMapper(c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.domain.shops.map.CourierPickupStoresProvider(
              c.featureFlagProvider.get(),
              new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase(
                  c.cartRepositoryProvider.get(),
                  c.userSelfRepositoryProvider.get()),
              new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDeliveryAdditionalInfoMapper()),
          c.appProvider.get());
    }

    private static ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor courierAddressInteractor(AppComponentImpl c, ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress) {
      return new ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor(
          c.preferencesProvider.get(),
          c.cabinetAddressRepositoryProvider.get(),
          c.userSelfRepositoryProvider.get(),
          new ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter(),
          findUserAddress);
    }

    private static ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache favoriteAddressesCache(AppComponentImpl c, ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase findUserAddress) {
      return new ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache(
          new ru.melvilor.dmbonus.domain.address.UserAddressesInteractor(
              c.cabinetAddressRepositoryProvider.get(),
              c.localAddressRepositoryProvider.get(),
              c.userSelfRepositoryProvider.get(),
              c.userFiltersRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.address.LoadUserAddressWithPayloadUseCase(
              new ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter(),
              findUserAddress));
    }

    private static ru.melvilor.dmbonus.domain.address.CourierAddressInteractor domainCourierAddressInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.address.CourierAddressInteractor(
          c.preferencesProvider.get(),
          c.locationRepositoryProvider.get(),
          c.cabinetAddressRepositoryProvider.get(),
          c.localAddressRepositoryProvider.get(),
          c.userSelfRepositoryProvider.get(),
          new ru.melvilor.dmbonus.model.formatter.cabinet.UserAddressFormatter(),
          new ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter(),
          c.getFeatureFlags());
    }

    private static ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies googlePayDependencies(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies(
          noGooglePay(),
          c.paymentStatusProvider.get(),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase paymentBindings(
        AppComponentImpl c, ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder packageName) {
      return new ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase(
          c.crashReporter(),
          c.userSelfRepositoryProvider.get(),
          new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsRepositoryImpl(
              c.tokenRepositoryProvider.get(),
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
              c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV3.class),
              packageName,
              new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsResponseMapper(),
              new ru.melvilor.dmbonus.data.paymentbindings.PaymentBindingsCache(kotlinx.coroutines.Dispatchers.getIO()),
              c.featureFlagProvider.get()));
    }

    private static ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader orderPaymentLoader(
        AppComponentImpl c,
        ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase bindings,
        ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants variants) {
      return new ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader(
          bindings,
          new ru.melvilor.dmbonus.domain.orders.OrderPaymentState(),
          new ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsFactory(
              c.featureFlagProvider.get(), variants, new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutPaymentMapper()));
    }

    private static ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl familyRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
          c.tokenRepositoryProvider.get(),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
          new ru.melvilor.dmbonus.data.family.FamilyMapper(),
          new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO()));
    }

    private static ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor basketRecipientInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor(
          c.userSelfRepositoryProvider.get(),
          c.basketUserInputStorageProvider.get(),
          familyRepository(c),
          c.preferencesProvider.get(),
          c.cartStateRepositoryProvider.get(),
          c.cartRepositoryProvider.get(),
          new ru.melvilor.dmbonus.domain.cart.CartCheckoutLoader(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
          c.buildConfigProvider.get(),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate dolyamePaymentDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate(
          c.exchangerProvider.get(),
          basketRecipientInteractor(c),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate resumePaymentDelegate(
        AppComponentImpl c, ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl paymentRepository) {
      return new ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate(
          c.exchangerProvider.get(),
          c.ordersUseCase(),
          c.deviceIdProvider.get(),
          new ru.melvilor.dmbonus.domain.basket.OrderPaymentStatusPoller(paymentRepository),
          c.appProvider.get(),
          new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavigator(
              c.externalNavigatorProvider.get(),
              c.navigationHostProvider.get(),
              c.featureFlagProvider.get(),
              new ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase(new ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags())),
          new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(c.navigationHostProvider.get()),
          c.apmDependencyProvider.get(),
          new ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager(
              c.preferencesProvider.get(), c.appNavigatorProvider.get(), new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context()), c.context()));
    }

    private static ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader basketPaymentVariantsLoader(
        AppComponentImpl c,
        ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies googlePay,
        ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase bindings,
        ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants variants) {
      return new ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader(
          c.paymentSelectionStateProvider.get(),
          googlePay,
          c.featureFlagProvider.get(),
          bindings,
          variants,
          new ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelectorImpl());
    }

    private static ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsResolver orderPaymentVariantsResolver() {
      return new ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsResolver(
          new ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelectorImpl(),
          new ru.melvilor.dmbonus.domain.orders.FilterPaymentVariantsByOrderUseCase());
    }

    private static ru.melvilor.dmbonus.orderdetail.mapper.ChooseRepaymentStateMapper chooseRepaymentStateMapper(
        AppComponentImpl c, ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder packageName) {
      return new ru.melvilor.dmbonus.orderdetail.mapper.ChooseRepaymentStateMapper(
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.orderdetail.mapper.PaymentButtonMapper(
              c.resourcesProvider.get(),
              new ru.melvilor.dmbonus.checkout.mapper.PaymentVariantsMapper(
                  c.resourcesProvider.get(),
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
                  ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
              new ru.melvilor.dmbonus.checkout.mapper.PaymentButtonMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
              packageName,
              c.featureFlagProvider.get()));
    }

    private static ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderCancelDelegate orderCancelDelegate(
        AppComponentImpl c, ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator navOrderDetail) {
      return new ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderCancelDelegate(
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.domain.orders.OrderRepositoryReference(c.orderRepository()),
          c.appNavigatorProvider.get(),
          new ru.melvilor.dmbonus.cancelconfirmation.nav.CancelBonusInfoNavigator(c.navigationHostProvider.get()),
          navOrderDetail,
          c.appProvider.get(),
          c.exchangerProvider.get(),
          c.resourcesProvider.get(),
          c.isAuthorizedUseCase());
    }

    private static ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper orderTitleMapper(
        AppComponentImpl c,
        ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper pickupArea,
        ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper damaged,
        ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper delayed,
        ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper statusTitle,
        ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper statusColor) {
      return new ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper(
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
          pickupArea,
          damaged,
          c.resourcesProvider.get(),
          delayed,
          statusTitle,
          statusColor,
          c.buildConfigProvider.get());
    }

    /* Shared with the main page's scoring block (case 1): the order survey. */
    private static ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2 orderRateViewModel(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2(
          c.applicationProvider.get(),
          c.ordersUseCase(),
          c.authorizedFlowUseCase(),
          c.preferencesProvider.get(),
          c.appNavigatorProvider.get(),
          c.externalNavigatorProvider.get(),
          new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
          c.exchangerProvider.get(),
          c.resourcesProvider.get(),
          c.buildConfigProvider.get());
    }

    /* Shared with the order's payment sheet (case 197): the order's totals block. */
    private static ru.melvilor.dmbonus.orderdetail.mapper.OrderTotalsMapper orderTotalsMapper(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.orderdetail.mapper.OrderTotalsMapper(
          c.resourcesProvider.get(),
          c.buildConfigProvider.get(),
          basketTotalMapper(c));
    }

    /* Shared with the checkout (checkoutViewModel): the in-store-plus orders API. */
    private static ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi instorePlusApi(
        AppComponentImpl c, ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper backwardMapper) {
      return new ru.melvilor.dmbonus.data.instoreplus.InstorePlusRepositoryImpl(
          c.tokenRepositoryProvider.get(),
          new ru.melvilor.dmbonus.data.basket.mapper.CartResponseMapper(ru.melvilor.dmbonus.data.basket.mapper.CartResultMapper.INSTANCE),
          new ru.melvilor.dmbonus.data.basket.mapper.instoreplus.InStorePlusBalance(),
          c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersV3Api.class),
          new ru.melvilor.dmbonus.data.cart.CartModelHolder(),
          backwardMapper);
    }

    private static ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor loyaltyInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor(
          loyaltyRepository(c),
          c.userSelfRepositoryProvider.get(),
          familyRepository(c),
          c.preferencesProvider.get(),
          c.analyticsProvider.get(),
          new ru.melvilor.dmbonus.domain.loyalty.LoyaltyCardCache(kotlinx.coroutines.Dispatchers.getIO()));
    }

    /** The page constructor's data mappers (the API's blocks to PageConstructorBlock), for customizations and constructor pages. */
    static ru.melvilor.dmbonus.data.pageconstructor.mapper.PageConstructorMapper pageConstructorDataMapper(AppComponentImpl c) {
      ru.melvilor.dmbonus.data.pageconstructor.mapper.PageBlockFormatter fmt = new ru.melvilor.dmbonus.data.pageconstructor.mapper.PageBlockFormatter(c.featureFlagProvider.get());
      return new ru.melvilor.dmbonus.data.pageconstructor.mapper.PageConstructorMapper(
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.TitleMapperHelper(),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.ResourcesMapper(c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.ImgBlockTypeMapper(fmt),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.AdsCreateBlockMapper(fmt, ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.PagesBlockTypeMapper(fmt, ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.CarouselBlockMapper(fmt, c.resourcesProvider.get(), c.regionRepositoryProvider.get()),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.LinkMapperHelper(),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.ResourceHolderMapper(c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.ImageMapperHelper(),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.TextMapperHelper(),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.ResourceBlockMapper(c.resourcesProvider.get(), fmt),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.BlockMapperHelper(),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.BannerMapperHelper(),
          new ru.melvilor.dmbonus.data.pageconstructor.mapper.ButtonMapperHelper());
    }

    /** The page constructor's block mapper (PageConstructorBlock to list items), for customizations and constructor pages. */
    static ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorBlockMapper pageConstructorBlockMapper(AppComponentImpl c) {
      ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate ads = c.adsLabelDelegate();
      return new ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorBlockMapper(
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.EmptyMapperMarker(),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.EmptyMapperStub(),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.DefaultTitleConfig(new ru.melvilor.dmbonus.pageconstructor.common.mapper.TitleStateMapper(), ads),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.RecyclerContainerMapper(new ru.melvilor.dmbonus.pageconstructor.common.mapper.TitleStateMapper(), ads, c.resourcesProvider.get(), c.productDelegateParamsMapper()),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.TitleMapperHolder(new ru.melvilor.dmbonus.pageconstructor.common.mapper.TitleStateMapper(), ads),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorProductsMapper(new ru.melvilor.dmbonus.pageconstructor.common.mapper.TitleStateMapper(), c.goodItemMapper(), c.productDelegateParamsMapper()),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorMapperPlaceholder(),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.AdvertisementHolder(ads),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorMapperStub(),
          new ru.melvilor.dmbonus.pageconstructor.common.mapper.ResourcesHolder(c.resourcesProvider.get()));
    }

    /**
     * The goods list's customization blocks (GET ui/customizations): CustomizationCatsDelegate's
     * loader (CustomizationLoader over CustomizationRepository and the page-constructor data
     * mappers), its shelves (PageConstructorRecommendationsDelegate over the listing's
     * RecommendationsInteractor), its block mapper and its actions (PageActionDelegate: navigators,
     * deep links, the promo reporter).
     */
    static ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate customizationCatsDelegate(
        AppComponentImpl c,
        ru.melvilor.dmbonus.analytics.Analytics analytics,
        ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter promoReporter,
        ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor recommendationsInteractor) {
      return new ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate(
          new ru.melvilor.dmbonus.catalog.domain.loaders.CustomizationLoader(
              new ru.melvilor.dmbonus.data.customization.CustomizationRepository(
                  c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV4.class),
                  pageConstructorDataMapper(c),
                  c.featureFlagProvider.get(),
                  c.regionRepositoryProvider.get()),
              c.appProvider.get(),
              c.apmDependencyProvider.get()),
          new ru.melvilor.dmbonus.pageconstructor.common.delegate.PageConstructorRecommendationsDelegate(
              recommendationsInteractor,
              new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                  ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
              new ru.melvilor.dmbonus.pageconstructor.common.mapper.ListingIdExtractor(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.catalog.presentation.mapper.customization.CustomizationMapper(
              c.catalogNavigator(),
              c.resourcesProvider.get(),
              pageConstructorBlockMapper(c)),
          analytics,
          new ru.melvilor.dmbonus.pageconstructor.common.delegate.PageActionDelegate(
              c.externalNavigatorProvider.get(), c.catalogNavigator(), c.goodsDeeplinksProvider.get(), promoReporter));
    }

    /*
     * The block delegates that the main page (case 1) and the promotions page (case 2198) both take (some other
     * cases take the same ones): each call builds a new one, so each view model gets its own.
     */
    private static ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter triggerCommunicationPresenter(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter(
          c.triggerNotificationManager(),
          new ru.melvilor.dmbonus.triggercommunication.delegate.ProductDelegateDependencies(
              c.goodItemMapper(),
              c.goodItemHeightCalculator(),
              c.adsLabelDelegate()),
          c.resourcesProvider.get(),
          c.goodsDeeplinksProvider.get(),
          c.featureFlagProvider.get(),
          c.appNavigatorProvider.get(),
          c.externalNavigatorProvider.get(),
          c.dialogNavigatorProvider.get(),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()),
          c.createSubscriptionsUseCase(),
          c.isAuthorizedUseCase(),
          c.productDelegateParamsMapper(),
          c.appProvider.get(),
          new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
          c.buildConfigProvider.get(),
          c.silenceTimeManager.get());
    }

    private static ru.melvilor.dmbonus.mainpage.domain.blocks.MainPageBlocksUseCase mainPageBlocksUseCase(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.domain.blocks.MainPageBlocksUseCase(
          c.featureFlagProvider.get(),
          c.blocksRepositoryProvider.get(),
          c.regionRepositoryProvider.get(),
          c.appProvider.get());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate bannerCarouselCompactDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate(
          c.bannerSlotsUseCase(),
          new ru.melvilor.dmbonus.mainpage.mapper.CompactBannersCarouselMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
          c.regionRepositoryProvider.get(),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          c.mainPageBannerClickHandler(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter(),
          new ru.melvilor.dmbonus.mainpage.domain.slots.SlotsRepository(
              c.bannerSlotsUseCase(),
              new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                  c.appProvider.get(),
                  c.getPetsListUseCase(),
                  c.buildConfigProvider.get())),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate bannersCarouselDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate(
          c.bannerSlotsUseCase(),
          c.regionRepositoryProvider.get(),
          new ru.melvilor.dmbonus.mainpage.mapper.BannerClickMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
          c.mainPageBannerClickHandler(),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          c.buildConfigProvider.get(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate bannersColumnDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate(
          c.bannerSlotsUseCase(),
          c.regionRepositoryProvider.get(),
          new ru.melvilor.dmbonus.mainpage.mapper.BannerClickDataMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          c.mainPageBannerClickHandler(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter(),
          new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
              c.appProvider.get(),
              c.getPetsListUseCase(),
              c.buildConfigProvider.get()),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate bannersTilesDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate(
          c.regionRepositoryProvider.get(),
          c.bannerSlotsUseCase(),
          new ru.melvilor.dmbonus.mainpage.mapper.BannerMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
          c.mainPageBannerClickHandler(),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          c.buildConfigProvider.get(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.SalesProductsDelegate salesProductsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.SalesProductsDelegate(
          c.blockDetailsUseCase(),
          new ru.melvilor.dmbonus.mainpage.mapper.SalesProductsBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.productDelegate(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter(),
          new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.PetsListStrUseCase(
              c.appProvider.get(),
              c.getPetsListUseCase(),
              c.buildConfigProvider.get()));
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.CategoriesBlockDelegate categoriesBlockDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.CategoriesBlockDelegate(
          c.blockDetailsUseCase(),
          new ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase(
              new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                  ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
              c.buildConfigProvider.get(),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.SelectionCategoriesMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.catalogNavigator(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter(),
          new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
              c.appProvider.get(),
              c.getPetsListUseCase(),
              c.buildConfigProvider.get()));
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsDelegate recentlyViewedProductsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsDelegate(
          new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsUseCase(
              new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                  c.tokenRepositoryProvider.get(),
                  c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                  c.buildConfigProvider.get()),
              c.regionRepositoryProvider.get(),
              c.personalPriceParamsUseCase(),
              c.appProvider.get(),
              c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.RecentlyViewedProductsMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.productDelegate(),
          c.mainPageBannerClickHandler(),
          c.appProvider.get(),
          c.isAuthorizedUseCase(),
          new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
              new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
              c.navigationHostProvider.get()),
          c.authNavigatorProvider.get(),
          c.resourcesProvider.get(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooViewModel zooViewModel(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooViewModel(
          c.productDelegate(),
          new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooDependencies(
              goodsListRepository(c),
              c.regionRepositoryProvider.get(),
              c.personalPriceParamsUseCase(),
              c.appProvider.get(),
              new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.GoodsProductRepository(c.productCardInteractor())),
          new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
              c.appProvider.get(),
              c.getPetsListUseCase(),
              c.buildConfigProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.zoo.RecommendationsBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.mainPageBannerClickHandler(),
          new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
          c.appProvider.get(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter(),
          new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
              c.analyticsTrackerProvider.get(),
              c.trackerTypeProvider.get()),
          new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
              new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                  c.analyticsTrackerProvider.get(),
                  c.trackerTypeProvider.get())));
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.marketing.RecommendationsViewModel recommendationsViewModel(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.marketing.RecommendationsViewModel(
          retailRocketShelfPresenter(c),
          c.productDelegate(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter(),
          c.exchangerProvider.get(),
          new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(c.featureFlagProvider.get()));
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.BrandsDelegate brandsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.BrandsDelegate(
          new ru.melvilor.dmbonus.mainpage.domain.brands.BrandsFlowUseCase(
              new ru.melvilor.dmbonus.data.brands.BrandsRepositoryImpl(
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV2.class),
                  new ru.melvilor.dmbonus.utils.domain.CacheHolder(),
                  c.featureFlagProvider.get(),
                  c.buildConfigProvider.get()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.PopularBrandsMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.catalogNavigator(),
          c.mainPageBannerClickHandler(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter(),
          new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
              c.appProvider.get(),
              c.getPetsListUseCase(),
              c.buildConfigProvider.get()));
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.OrdersBlockPresenter ordersBlockPresenter(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.OrdersBlockPresenter(
          c.isAuthorizedUseCase(),
          new ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase(c.ordersUseCase(), c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.CarouselBlockMapper(
              c.mainPageBlockMapper(),
              new ru.melvilor.dmbonus.mainpage.mapper.OrderCarouselMapper(
                  new ru.melvilor.dmbonus.mainpage.mapper.OrderBlockMapper(
                      new ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper(
                          c.featureFlagProvider.get(),
                          new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                          new ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                          new ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper(
                              c.resourcesProvider.get(),
                              c.featureFlagProvider.get()),
                          c.resourcesProvider.get(),
                          new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(
                              c.resourcesProvider.get(),
                              c.featureFlagProvider.get()),
                          new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper(c.resourcesProvider.get()),
                          new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                          c.buildConfigProvider.get()),
                      new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                      c.resourcesProvider.get()),
                  new ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselMeasurer(c.applicationProvider.get())),
              c.apmBlockReporter()),
          new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
          c.exchangerProvider.get(),
          c.apmBlockReporter(),
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ReadyOrdersSaver(
              new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(
                  c.databaseProvider.get().getCacheActiveOrdersDao(),
                  new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(
                      ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                      c.crashReporter()),
                  new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(
                      ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                      c.crashReporter()),
                  c.preferencesProvider.get(),
                  kotlinx.coroutines.Dispatchers.getIO())),
          c.appProvider.get());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.BirthdayBannerDelegate birthdayBannerDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.BirthdayBannerDelegate(
          new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
          c.appProvider.get(),
          c.authorizedFlowUseCase(),
          birthdayRecommendationsService(c),
          new ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper(c.resourcesProvider.get()),
          c.cabinetChildrenRepositoryProvider.get(),
          c.apmBlockReporter(),
          c.goodsDeeplinksProvider.get());
    }

    private static ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator servicesJournalNavigator(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
            c.navigationHostProvider.get(),
            c.sessionDataManagerProvider.get());
    }

    private static ru.melvilor.dmbonus.data.banner.BannerRepositoryImpl bannerRepository(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.data.banner.BannerRepositoryImpl(
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV1.class),
            new ru.melvilor.dmbonus.data.banner.BannerResponseMapper());
    }

    private static ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor journalInteractor(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor(
            c.regionRepositoryProvider.get(),
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApiV2.class),
            bannerRepository(c),
            c.tokenRepositoryProvider.get());
    }

    private static ru.melvilor.dmbonus.servicesjournal.domain.SendFormInteractor sendFormInteractor(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.servicesjournal.domain.SendFormInteractor(
            new ru.melvilor.dmbonus.servicesjournal.domain.SendFormRepository(
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.class),
                c.tokenRepositoryProvider.get(),
                c.databaseProvider.get().getLoyaltyDao()));
    }

    private static ru.melvilor.dmbonus.domain.goods.GoodsListInteractor goodsListInteractor(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.domain.goods.GoodsListInteractor(
            goodsListRepository(c),
            new ru.melvilor.dmbonus.domain.filters.FiltersFeature(c.featureFlagProvider.get()));
    }

    /** The journal's services API with its article-page deserializer (ServicesApi.create), and the goods collaborators. */
    private static ru.melvilor.dmbonus.servicesjournal.domain.ServicesJournalDependencies servicesJournalDependencies(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.servicesjournal.domain.ServicesJournalDependencies(
            ru.melvilor.dmbonus.servicesjournal.network.ServicesApi.Companion.create(c.retrofitV1Provider.get()),
            goodsListInteractor(c),
            c.regionRepositoryProvider.get(),
            c.goodsPatcher(),
            c.personalPriceParamsUseCase());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.PromoCodesBlockDelegate promoCodesBlockDelegate(AppComponentImpl c) {
      // The promo code block's mapper also serves its actions delegate.
      ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper promoCodeMapper = promoCodeMapper(c);
      return new ru.melvilor.dmbonus.mainpage.main.delegates.PromoCodesBlockDelegate(
          new ru.melvilor.dmbonus.mainpage.domain.catalogpromocodes.CatalogPromocodesUseCase(
              catalogPromocodesInteractor(c),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.PromocodesBlockMapper(c.resourcesProvider.get(), c.mainPageBlockMapper(), c.apmBlockReporter()),
          promoCodeMapper,
          c.authorizedFlowUseCase(),
          c.mainPageBannerClickHandler(),
          new ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate(
              c.appNavigatorProvider.get(),
              new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(c.navigationHostProvider.get()),
              promoCodeMapper,
              c.resourcesProvider.get(),
              new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
              c.goodsDeeplinksProvider.get()),
          c.apmBlockReporter(),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OffersBlockDelegate offersBlockDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OffersBlockDelegate(
          new ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase(
              c.featureFlagProvider.get(),
              offersRepository(c),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.MainPageMapperDependencies(c.resourcesProvider.get(), c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
              c.appProvider.get(),
              c.getPetsListUseCase(),
              c.buildConfigProvider.get()),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          c.goodsDeeplinksProvider.get(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.OffersAndDiscountsDelegate offersAndDiscountsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.OffersAndDiscountsDelegate(
          c.blockDetailsUseCase(),
          new ru.melvilor.dmbonus.mainpage.mapper.ApmProcessorHolder(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesBlockDelegate favoritesBlockDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesBlockDelegate(
          new ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase(
              c.favoritesRepositoryProvider.get(),
              c.regionRepositoryProvider.get(),
              c.goodsPatcher(),
              c.personalPriceParamsUseCase(),
              new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                  new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                  c.featureFlagProvider.get()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.FavoritesBlockMapper(c.mainPageBlockMapper(), c.buildConfigProvider.get(), c.apmBlockReporter()),
          c.productDelegate(),
          c.isAuthorizedUseCase(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter(),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.SaleAtFavoriteStoreDelegate saleAtFavoriteStoreDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.SaleAtFavoriteStoreDelegate(
          new ru.melvilor.dmbonus.mainpage.domain.shops.LoadShopsUseCase(
              new ru.melvilor.dmbonus.data.shops.ShopRepository(
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.shop.ShopApi.class),
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersStoresApi.class),
                  c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersStoresV4Api.class),
                  ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                  c.regionRepositoryProvider.get()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.SaleAtFavoriteStoreMapper(c.resourcesProvider.get(), c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.productDelegate(),
          c.isAuthorizedUseCase(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.CyberdaysListBlockDelegate cyberdaysListBlockDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.CyberdaysListBlockDelegate(
          c.blockDetailsUseCase(),
          new ru.melvilor.dmbonus.mainpage.mapper.MainPageStatesHolder(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesDiscountDelegate favoritesDiscountDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesDiscountDelegate(
          new ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase(
              c.favoritesRepositoryProvider.get(),
              c.regionRepositoryProvider.get(),
              c.goodsPatcher(),
              c.personalPriceParamsUseCase(),
              new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                  new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                  c.featureFlagProvider.get()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.FavoritesDiscountBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.productDelegate(),
          c.isAuthorizedUseCase(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.ZoozavrBlockDelegate zoozavrBlockDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.ZoozavrBlockDelegate(
          new ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase(
              new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                  c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                  ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
              c.buildConfigProvider.get(),
              c.appProvider.get()),
          c.mainPageBlockMapper(),
          c.catalogNavigator(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.StoriesDelegate storiesDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.StoriesDelegate(
          new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(c.featureFlagProvider.get(), c.storiesRepositoryProvider.get(), c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.BlockApmMapperHolder(c.mainPageBlockMapper(), c.apmBlockReporter()),
          new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
          c.exchangerProvider.get(),
          new ru.melvilor.dmbonus.analytics2.reporters.user.mainpage.MainPageReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
          zooOnboardingViewModel(c),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.DeepDiscountBlockDelegate deepDiscountBlockDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.DeepDiscountBlockDelegate(
          new ru.melvilor.dmbonus.mainpage.mapper.GoodsBlockMappers(
              c.mainPageBlockMapper(),
              c.goodItemMapper(),
              c.productDelegateParamsMapper(),
              c.apmBlockReporter()),
          c.productDelegate(),
          c.catalogNavigator(),
          c.deepDiscountInteractor(),
          c.blockDetailsUseCase(),
          c.mainPageBannerClickHandler(),
          c.goodsPatcher(),
          new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
              c.trackerTypeProvider.get(),
              c.buildConfigProvider.get(),
              c.analyticsTrackerProvider.get()),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedProductsDelegate purchasedProductsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedProductsDelegate(
          new ru.melvilor.dmbonus.domain.purchasedproducts.PurchasedProductsUseCase(
              new ru.melvilor.dmbonus.data.purchasedproducts.PurchasedProductsRepositoryImpl(
                  c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                  c.regionRepositoryProvider.get()),
              c.personalPriceParamsUseCase(),
              new ru.melvilor.dmbonus.domain.orderpartition.OrderPartitionGate(
                  new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                  c.featureFlagProvider.get()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.PurchasedBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
          c.productDelegate(),
          c.isAuthorizedUseCase(),
          c.mainPageBannerClickHandler(),
          c.apmBlockReporter());
    }

    /** The bonus card's info (the loyalty card's texts and card) for the about sheets. */
    private static ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase loyaltyCardUseCase(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase(
          kotlinx.coroutines.Dispatchers.getIO(),
          c.appProvider.get(),
          loyaltyCardRepository(c));
    }

    /** The loyalty cards' repository (network and the local bonus table) that the bonus card screens and the login refresher share. */
    static ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository loyaltyCardRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository(
          kotlinx.coroutines.Dispatchers.getIO(),
          new ru.melvilor.dmbonus.bonus.data.network.source.LoyaltyCardDataSource(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.bonus.data.network.LoyaltyCardApiV1.class),
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.bonus.data.network.LoyaltyCardApiV2.class),
              new ru.melvilor.dmbonus.bonus.data.network.mapper.card.LoyaltyCardMapper(),
              new ru.melvilor.dmbonus.bonus.data.network.mapper.operation.LoyaltyOperationMapper(),
              new ru.melvilor.dmbonus.bonus.data.network.mapper.card.LoyaltyCardListMapper(),
              ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyMapperConstants.INSTANCE,
              new ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyErrorMapper(),
              new ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyMapperRegistry()),
          new ru.melvilor.dmbonus.bonus.data.db.source.LoyaltyCardLocalSource(
              c.databaseProvider.get().getBonusDao(),
              new ru.melvilor.dmbonus.bonus.data.db.mapper.LoyaltyCardMapper()),
          c.tokenRepositoryProvider.get(),
          new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(
              c.networkControllerProvider.get(),
              new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder()));
    }

    private static ru.melvilor.dmbonus.mainpage.main.delegates.CumulativeDiscountsDelegate cumulativeDiscountsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.main.delegates.CumulativeDiscountsDelegate(
          c.catalogNavigator(),
          new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(c.navigationHostProvider.get()),
          new ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountBlockMapper(
              c.mainPageBlockMapper(),
              new ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper(
                  new ru.melvilor.dmbonus.cumulativediscount.mapper.success.StartedParticipatingMapper(c.resourcesProvider.get(), ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner.INSTANCE),
                  new ru.melvilor.dmbonus.cumulativediscount.mapper.LoadingItemMapper(),
                  new ru.melvilor.dmbonus.cumulativediscount.mapper.ErrorItemMapper()),
              c.apmBlockReporter()),
          new ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandDiscountUseCase(
              kotlinx.coroutines.Dispatchers.getIO(),
              c.appProvider.get(),
              c.cumulativeDiscountRepositoryProvider.get()),
          c.goodsDeeplinksProvider.get(),
          c.buildConfigProvider.get(),
          c.apmBlockReporter());
    }

    private static ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate userFeedbackPollDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate(
          new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenter(
              new ru.melvilor.dmbonus.user.feedback.domain.usecase.FetchUserFeedbackUseCase(
                  kotlinx.coroutines.Dispatchers.getIO(),
                  c.createUserFeedbackRepository()),
              new ru.melvilor.dmbonus.user.feedback.domain.usecase.SendPollUseCase(
                  kotlinx.coroutines.Dispatchers.getIO(),
                  c.createUserFeedbackRepository()),
              new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackRepositoryUseCase(c.createUserFeedbackRepository()),
              c.feedbackNavigation.get(),
              new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackGeneralSettingsUseCase(
                  c.createUserFeedbackRepository(),
                  c.feedbackCache.get()),
              new ru.melvilor.dmbonus.user.feedback.domain.usecase.ObserveUserFeedbackUseCase(
                  kotlinx.coroutines.Dispatchers.getIO(),
                  c.createUserFeedbackRepository()),
              c.silenceTimeManager.get(),
              c.featureFlagProvider.get()));
    }

    private static ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerCommunicationDelegate triggerCommunicationDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerCommunicationDelegate(
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
              c.featureFlagProvider.get(),
              c.silenceTimeManager.get(),
              triggerNotificationCoordinator(c),
              c.navBottomSheetProvider.get()),
          new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get()),
          new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerNotificationDelegate(
              triggerNotificationCoordinator(c),
              c.triggerNotificationManager(),
              new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                  c.featureFlagProvider.get(),
                  c.silenceTimeManager.get(),
                  triggerNotificationCoordinator(c),
                  c.navBottomSheetProvider.get()),
              c.silenceTimeManager.get(),
              c.featureFlagProvider.get()),
          triggerNotificationCoordinator(c),
          c.silenceTimeManager.get());
    }

    /*
     * Parts that several other cases build alike (category page, product page, cart, catalog, reviews, payments):
     * each call builds a new one, as the cases did in place.
     */
    private static ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter retailRocketShelfPresenter(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter(
          new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfRecommendationDelegate(
              c.featureFlagProvider.get(),
              c.personalPriceParamsUseCase(),
              new ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase.ShelfUseCaseDependencies(
                  kotlinx.coroutines.Dispatchers.getIO(),
                  c.regionRepositoryProvider.get(),
                  new ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository(
                      c.tokenRepositoryProvider.get(),
                      c.preferencesProvider.get(),
                      c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.RetailRocketShelfApi.class),
                      new ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper.RetailRocketShelfMapper())),
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationMonitor(c.apmDependencyProvider.get()),
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationActionDeps(
                  new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                      c.analyticsTrackerProvider.get(),
                      c.trackerTypeProvider.get()),
                  new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                      new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                          c.analyticsTrackerProvider.get(),
                          c.trackerTypeProvider.get())),
                  c.buildConfigProvider.get()),
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands(
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductCountCommand(
                      c.productDelegateParamsMapper()),
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductBuyCommand(
                      c.featureFlagProvider.get(),
                      new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                          new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                      c.productDelegateParamsMapper()),
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductPlusCommand(
                      c.productDelegateParamsMapper()),
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductMinusCommand(
                      c.productDelegateParamsMapper()),
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductClickCommand(
                      c.productDelegateParamsMapper()),
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductFavoriteCommand(
                      c.productDelegateParamsMapper()),
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductNotifyCommand()),
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.state.ShelfStateMapper(),
              c.goodsPatcher(),
              c.buildConfigProvider.get(),
              new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(c.featureFlagProvider.get())),
          new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.RecommendShelfItemMapper(
              ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper.INSTANCE,
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ContentMapper(c.goodItemMapper(), new ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils.HeightCache(c.context()))),
              ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper.INSTANCE),
          new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper(
              ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper.INSTANCE,
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ContentMapper(c.goodItemMapper(), new ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils.HeightCache(c.context()))),
              ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper.INSTANCE),
          new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.TwixMapper(
              c.resourcesProvider.get(),
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.RecommendationItemMapper(c.goodItemMapper())),
          new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations.InfinityRecommendationsMapper(
              new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                  new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ContentMapper(c.goodItemMapper(), new ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils.HeightCache(c.context()))),
              c.resourcesProvider.get()));
    }

    private static ru.melvilor.dmbonus.retailrocket.banner.presentation.BannerController retailRocketBannerController(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.retailrocket.banner.presentation.BannerController(
          new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.RetailRocketBannerLoaderDelegate(
              new ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.LoadBannersUseCase(
                  kotlinx.coroutines.Dispatchers.getIO(),
                  c.regionRepositoryProvider.get(),
                  new ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository(
                      c.okHttpClientProvider.get(),
                      c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.RetailRocketBannerApi.class),
                      new ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper.RetailRocketBannerMapper())),
              new ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.state.BannerErrorState(),
              new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.BannerAnalyticsHub(
                  new ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.SendBannerPixelUseCase(
                      kotlinx.coroutines.Dispatchers.getIO(),
                      new ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository(
                          c.okHttpClientProvider.get(),
                          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.RetailRocketBannerApi.class),
                          new ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper.RetailRocketBannerMapper())),
                  new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.retailrocket.RecommendationTypeMapper(
                      new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get())),
                  new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics(
                      c.analyticsTrackerProvider.get(),
                      c.trackerTypeProvider.get())),
              new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.metrics.BannerMetricsTracker(c.apmDependencyProvider.get())),
          new ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerRecyclerItemMapper(
              new ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerViewEmpty()));
    }

    private static ru.melvilor.dmbonus.battlepass.data.BattlePassRepository battlePassRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.battlepass.data.BattlePassRepository(
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.battlepass.data.network.BattlePassApi.class),
          new ru.melvilor.dmbonus.battlepass.data.network.mapper.StateMapper(),
          new ru.melvilor.dmbonus.battlepass.data.network.mapper.BattlePassMapper(
              ru.melvilor.dmbonus.battlepass.data.network.mapper.BaseMapper.INSTANCE,
              ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE),
          new ru.melvilor.dmbonus.battlepass.data.network.mapper.EmptyMapper(),
          c.tokenRepositoryProvider.get());
    }

    private static ru.melvilor.dmbonus.raffle.data.RaffleRepository raffleRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.raffle.data.RaffleRepository(
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.raffle.data.network.RaffleApi.class),
          new ru.melvilor.dmbonus.raffle.data.network.mapper.RaffleMapper(),
          c.tokenRepositoryProvider.get(),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor recommendationsInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor(
          new ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository(
              c.tokenRepositoryProvider.get(),
              c.preferencesProvider.get(),
              c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.RetailRocketShelfApi.class),
              new ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper.RetailRocketShelfMapper()),
          c.regionRepositoryProvider.get(),
          c.personalPriceParamsUseCase(),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate suggestionDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate(
          c.navigationProvider.get(),
          new ru.melvilor.dmbonus.productsearch.core.domain.SearchSuggestionMapper(
              new ru.melvilor.dmbonus.productsearch.domain.SuggestionResources(c.resourcesProvider.get(), c.featureFlagProvider.get())),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.brands.BrandInteractor brandInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.brands.BrandInteractor(
          new ru.melvilor.dmbonus.data.brands.BrandsRepositoryImpl(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV2.class),
              new ru.melvilor.dmbonus.utils.domain.CacheHolder(),
              c.featureFlagProvider.get(),
              c.buildConfigProvider.get()));
    }

    private static ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl categoryInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl(
          new ru.melvilor.dmbonus.data.categoriesrx.CategoryRepositoryImpl(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
              ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE),
          new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
              ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
          categoryTreeProvider(c),
          ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE,
          c.resourcesProvider.get(),
          c.buildConfigProvider.get(),
          new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl());
    }

    private static ru.melvilor.dmbonus.category.domain.CategoryTreeProvider categoryTreeProvider(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.category.domain.CategoryTreeProvider(
          c.featureFlagProvider.get(),
          c.preferencesProvider.get(),
          new ru.melvilor.dmbonus.data.category.ProductsCategoryRepositoryImpl(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
              new ru.melvilor.dmbonus.filters2.domain.FilterQueryBuilder(
                  c.featureFlagProvider.get(),
                  new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
                  new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                      new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
                  c.requiredAddressInteractor(),
                  c.preferencesProvider.get(),
                  c.buildConfigProvider.get()),
              c.featureFlagProvider.get()),
          new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
          c.regionRepositoryProvider.get(),
          c.personalPriceParamsUseCase());
    }

    /*
     * The goods lists' parts that several cases take (the catalog's list 1660, the profile's lists 2670, search
     * results 3275, the constructor page 3225, the journal's and the main page's goods): each call builds a new one.
     */
    private static ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository(AppComponentImpl c, ru.melvilor.dmbonus.data.goodslist.RequestHeadersStore headersStore) {
      return new ru.melvilor.dmbonus.data.goodslist.GoodsListRepository(
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApi.class),
          c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsV4Api.class),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class),
          c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
          new ru.melvilor.dmbonus.filters2.domain.FilterQueryBuilder(
              c.featureFlagProvider.get(),
              new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
              new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                  new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
              c.requiredAddressInteractor(),
              c.preferencesProvider.get(),
              c.buildConfigProvider.get()),
          c.locationRepositoryProvider.get(),
          c.featureFlagProvider.get(),
          c.resourcesProvider.get(),
          c.buildConfigProvider.get(),
          headersStore,
          kotlinx.coroutines.Dispatchers.getIO());
    }

    private static ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository(AppComponentImpl c) {
      return goodsListRepository(c, new ru.melvilor.dmbonus.data.goodslist.RequestHeadersStore());
    }

    private static ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate filtersDelegate(AppComponentImpl c, ru.melvilor.dmbonus.analytics.Analytics analytics) {
      return new ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate(
          c.preferencesProvider.get(),
          c.shopsRepositoryProvider.get(),
          c.navigationProvider.get(),
          c.getFeatureFlags(),
          new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(c.context()),
          analytics,
          new ru.melvilor.dmbonus.analytics2.reporters.catalog.CatalogReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
          new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
          c.exchangerProvider.get(),
          new ru.melvilor.dmbonus.basket.api.ExpressMapper(c.resourcesProvider.get()),
          c.locationRepositoryProvider.get(),
          c.resManagerProvider.get(),
          c.userFiltersRepositoryProvider.get(),
          new ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper.FiltersMapper(c.navigationProvider.get(), c.resManagerProvider.get()),
          c.requiredAddressInteractor(),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate bannersDelegate(AppComponentImpl c, ru.melvilor.dmbonus.analytics.Analytics analytics, ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter promoReporter) {
      return new ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate(
          analytics,
          promoReporter,
          c.locationRepositoryProvider.get(),
          (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) c.goodsDeeplinksProvider.get(),
          c.getFeatureFlags(),
          c.adsLabelDelegate());
    }

    private static ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper goodsListAddGoodsMapper(AppComponentImpl c, ru.melvilor.dmbonus.analytics.Analytics analytics, ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor catalogPromocodesInteractor) {
      return new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper(
          c.getFeatureFlags(),
          analytics,
          new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListGoodItemsStateMapper(
              c.getFeatureFlags(),
              c.deepDiscountInteractor(),
              c.authStateInteractorProvider.get(),
              new ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
              c.goodItemMapper(),
              new ru.melvilor.dmbonus.domain.favorites.FavoritesChecker(c.favoritesRepositoryProvider.get()),
              ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
              new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                  new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
              new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                  new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                  new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
              c.productDelegateParamsMapper(),
              catalogPromocodesInteractor),
          c.resManagerProvider.get(),
          new ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
          c.preferencesProvider.get());
    }

    private static ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader goodsListLoader(AppComponentImpl c, ru.melvilor.dmbonus.data.goodslist.GoodsListRepository goodsListRepository) {
      return new ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader(
          c.featureFlagProvider.get(),
          goodsListRepository,
          c.regionRepositoryProvider.get(),
          c.personalPriceParamsUseCase(),
          c.preferencesProvider.get(),
          new ru.melvilor.dmbonus.domain.goods.GoodsListInteractor(
              goodsListRepository,
              new ru.melvilor.dmbonus.domain.filters.FiltersFeature(c.featureFlagProvider.get())));
    }

    /*
     * Parts that several cases build the same way (the basket status of goods, the map's location and regions, the
     * product card's repository, the social sign-in, …): each call builds a new one, as the copies did.
     */
    private static ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator goodBasketStatusCalculator(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
          new ru.melvilor.dmbonus.domain.cart.CartDependencies(
              c.cartStateRepositoryProvider.get(),
              c.cartRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cart.CartDataSource(
              c.cartStateRepositoryProvider.get(),
              c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne());
    }

    private static ru.melvilor.dmbonus.basemaps.LocationViewModel locationViewModel(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.basemaps.LocationViewModel(
          c.externalNavigatorProvider.get(),
          c.dialogNavigatorProvider.get(),
          c.preferencesProvider.get(),
          c.locationRepositoryProvider.get(),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.utils.location.LocationProvider(
              c.context(),
              new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
              c.addressGeocoder(),
              c.locationTask()));
    }

    private static ru.melvilor.dmbonus.domain.basket.DeliveryProvider deliveryProvider(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.basket.DeliveryProvider(
          c.basketUserInputStorageProvider.get(),
          c.featureFlagProvider.get(),
          new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper(),
          new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5(
              c.cartRepositoryProvider.get(),
              c.userSelfRepositoryProvider.get()),
          new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase2(
              c.cartRepositoryProvider.get(),
              new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper(),
              c.resourcesProvider.get(),
              c.userSelfRepositoryProvider.get()),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.CartsApi.class),
          new ru.melvilor.dmbonus.data.delivery.DeliveryMapper());
    }

    private static ru.melvilor.dmbonus.data.newproductcard.ProductRepositoryImpl productRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.data.newproductcard.ProductRepositoryImpl(
          c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
          c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.v2.CartsApi.class),
          new ru.melvilor.dmbonus.data.newproductcard.mapper.ProductCardMapper(),
          c.featureFlagProvider.get(),
          c.preferencesProvider.get(),
          new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
              new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()));
    }

    private static ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel notificationAboutDisabledPushViewModel(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel(
          c.navigationProvider.get(),
          c.dialogNavigatorProvider.get(),
          new ru.melvilor.dmbonus.requestpermission.nav.NavRequestPermissionRouter(
              c.navigationHostProvider.get(),
              c.exchangerProvider.get(),
              new ru.melvilor.dmbonus.utils.location.LocationProvider(
                  c.context(),
                  new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                  c.addressGeocoder(),
                  c.locationTask())),
          new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
          new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
          c.isAuthorizedUseCase(),
          c.createSubscriptionsUseCase(),
          c.appProvider.get(),
          new ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper.DisabledPushTextMapper(c.resourcesProvider.get()),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor authSocialInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor(
          new ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthUseCase(
              kotlinx.coroutines.Dispatchers.getIO(),
              c.regionRepositoryProvider.get(),
              c.authRepositoryProvider.get(),
              c.authSessionStorageProvider.get(),
              c.buildConfigProvider.get()),
          c.loginUseCase(),
          new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent(
              c.apmDependencyProvider.get()),
          new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthEventTracker(
              c.apmDependencyProvider.get()),
          new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent(
              c.apmDependencyProvider.get()),
          new ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase(
              kotlinx.coroutines.Dispatchers.getIO(),
              c.authSessionStorageProvider.get()),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider shopsFlowProvider(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider(
          c.cabinetShopsRepositoryProvider.get(),
          c.userSelfRepositoryProvider.get(),
          c.localShopsRepositoryProvider.get(),
          c.userFiltersRepositoryProvider.get(),
          new ru.melvilor.dmbonus.model.converter.store.StoreConverter(
              new ru.melvilor.dmbonus.model.converter.collectiontime.CollectionTimeConverter()),
          c.featureFlagProvider.get(),
          c.regionRepositoryProvider.get());
    }

    private static ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl promocoinsRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl(
          new ru.melvilor.dmbonus.promocoins.cache.PromocoinsCoinCache(),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocoins.data.network.PromocoinsApi.class),
          new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsConfigMapper(),
          new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsUserStatusMapper(),
          new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsExchangeCoinsMapper(),
          new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsExchangeErrorMapper(),
          c.buildConfigProvider.get(),
          c.tokenRepositoryProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator triggerNotificationCoordinator(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
          c.triggerAnalyticsRepositoryProvider.get(),
          c.triggerNotificationRepositoryProvider.get(),
          c.triggerNotificationManager(),
          c.triggerLimitsStorageProvider.get(),
          kotlinx.coroutines.Dispatchers.getIO(),
          c.preferencesProvider.get(),
          c.personalPriceParamsUseCase(),
          c.appProvider.get(),
          c.crashReporter());
    }

    private static ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate regionsMapDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate(
          c.appNavigatorProvider.get(),
          c.resourcesProvider.get(),
          c.regionRepositoryProvider.get(),
          c.appProvider.get(),
          new ru.melvilor.dmbonus.domain.shops.map.RegionsRepositoryHolder(
              c.regionRepositoryProvider.get()));
    }

    private static ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper cabinetBonusMapper(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper(
          c.appNavigatorProvider.get(),
          new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
          new ru.melvilor.dmbonus.omniinstruction.nav.OmniInstructionNavigator(c.navigationHostProvider.get()),
          new ru.melvilor.dmbonus.utils.LocalizedDateFormatter(c.resourcesProvider.get()),
          c.featureFlagProvider.get(),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker analyticsPropertyTracker(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker(
          c.preferencesProvider.get(),
          c.analyticsProvider.get(),
          new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(
              c.analyticsTrackerProvider.get()),
          new ru.melvilor.dmbonus.analytics2.paramsources.TrackerHolder(
              c.analyticsTrackerProvider.get()),
          c.createImageHandler(),
          c.deviceIdProvider.get(),
          new ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker(
              c.analyticsTrackerProvider.get()),
          c.buildConfigProvider.get(),
          new ru.melvilor.dmbonus.FirstOpenDateStore(c.preferencesProvider.get()));
    }

    /** A shop's favourite mark for the store cards and the shop filter. */
    private static ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate favoriteShopDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate(
          shopsFlowProvider(c),
          posShopsService(c),
          c.requiredAddressInteractor(),
          c.appNavigatorProvider.get(),
          c.resourcesProvider.get(),
          c.appProvider.get(),
          c.featureFlagProvider.get(),
          c.exchangerProvider.get(),
          c.preferencesProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.pos.PosShopsService posShopsService(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.pos.PosShopsService(
          c.cabinetShopsRepositoryProvider.get(),
          c.userSelfRepositoryProvider.get(),
          c.localShopsRepositoryProvider.get(),
          c.userFiltersRepositoryProvider.get(),
          ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE);
    }

    private static ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel zooOnboardingViewModel(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
          c.preferencesProvider.get(),
          new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
              new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                  new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
              c.galvenorApi(),
              new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
          new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
              new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                  c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                  new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
              c.appProvider.get()),
          c.isAuthorizedUseCase(),
          new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(
              c.featureFlagProvider.get(),
              c.storiesRepositoryProvider.get(),
              c.appProvider.get()),
          new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
          c.goodsDeeplinksProvider.get(),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate productNotificationDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate(
          new ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor(
              c.productNotificationServiceProvider.get(),
              c.userSelfRepositoryProvider.get(),
              c.isAuthorizedUseCase(),
              c.buildConfigProvider.get()),
          c.appProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider productNotificationStateProvider(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider(
          c.productNotificationServiceProvider.get(),
          c.isAuthorizedUseCase());
    }

    private static ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl loyaltyRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
          c.tokenRepositoryProvider.get(),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
          c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
          c.preferencesProvider.get(),
          new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper());
    }

    private static ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthInteractor authInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthInteractor(
          new ru.melvilor.dmbonus.authorization.domain.usecase.user.UserAuthDependencies(
              kotlinx.coroutines.Dispatchers.getIO(),
              c.authRepositoryProvider.get(),
              c.authSessionStorageProvider.get(),
              c.regionRepositoryProvider.get(),
              c.galvenorApi(),
              c.buildConfigProvider.get()),
          c.loginUseCase());
    }

    private static ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper storeInfoStateMapper(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper(
          new ru.melvilor.dmbonus.ui.storesmap.StoreServicesMapper(c.resourcesProvider.get()),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter(c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper(c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.ui.storesmap.StoreInfoErrorStateMapper(
              c.resourcesProvider.get(),
              new ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonMapper(c.resourcesProvider.get())),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor favoritesInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor(
          c.favoritesRepositoryProvider.get(),
          c.userSelfRepositoryProvider.get(),
          new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(c.context()),
          c.personalPriceParamsUseCase(),
          new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
              new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
              c.featureFlagProvider.get()));
    }

    private static ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayRecommendationsService birthdayRecommendationsService(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayRecommendationsService(
          new ru.melvilor.dmbonus.data.recommendations.RecommendationsRepositoryImpl(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.recommendation.RecommendationApi.class)),
          c.cabinetChildrenRepositoryProvider.get(),
          c.regionRepositoryProvider.get(),
          c.userSelfRepositoryProvider.get(),
          c.goodsPatcher(),
          c.personalPriceParamsUseCase());
    }

    private static ru.melvilor.dmbonus.domain.search.SearchInteractor searchInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.search.SearchInteractor(
          new ru.melvilor.dmbonus.data.productsearch.history.ProductSearchHistoryRepository(
              c.preferencesProvider.get(),
              ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters()),
          new ru.melvilor.dmbonus.data.searchsuggestions.SearchSuggestionsRepository(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.suggestions.SuggestionsApi.class),
              new ru.melvilor.dmbonus.data.searchsuggestions.SuggestionMapper(),
              new ru.melvilor.dmbonus.data.productsearch.history.ProductSearchHistoryRepository(
                  c.preferencesProvider.get(),
                  ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters()),
              c.tokenRepositoryProvider.get(),
              c.featureFlagProvider.get(),
              c.buildConfigProvider.get()),
          c.regionRepositoryProvider.get(),
          c.personalPriceParamsUseCase(),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter allowedNotificationPresenter(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter(
          new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate(
              c.favoriteCategoriesCache,
              c.exchangerProvider.get(),
              new ru.melvilor.dmbonus.favoritescategories.navigation.FavoriteCategoriesNavigator(c.navigationHostProvider.get())),
          new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.AllowedCategoriesNotificationFactory(
              c.resourcesProvider.get()));
    }

    private static ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper questionItemMapper(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper(
          c.resourcesProvider.get(),
          c.featureFlagProvider.get(),
          c.isAuthorizedUseCase(),
          c.buildConfigProvider.get(),
          new ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper(
              c.resourcesProvider.get()));
    }

    private static ru.melvilor.dmbonus.mainpage.data.offers.OffersRepositoryImpl offersRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.mainpage.data.offers.OffersRepositoryImpl(
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.offers.OffersApi.class),
          c.regionRepositoryProvider.get(),
          new ru.melvilor.dmbonus.mainpage.data.offers.OfferMapper(
              ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE,
              ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE,
              ru.melvilor.dmbonus.data.DateRangeUtils.INSTANCE));
    }

    private static ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper basketTotalMapper(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper(
          c.resourcesProvider.get(),
          c.featureFlagProvider.get(),
          ru.melvilor.dmbonus.basket.mappers.NegativeAmountFormatter.INSTANCE,
          c.buildConfigProvider.get(),
          new ru.melvilor.dmbonus.servicefee.nav.ServiceFeeNavigator(c.navigationHostProvider.get()));
    }

    private static ru.melvilor.dmbonus.domain.giftcard.GiftCardRepositories giftCardRepositories(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.giftcard.GiftCardRepositories(
          new ru.melvilor.dmbonus.data.giftcard.GiftCardRepositoryImpl(
              c.tokenRepositoryProvider.get(),
              c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV3.class),
              new ru.melvilor.dmbonus.data.giftcard.GiftCardMapper()),
          c.userSelfRepositoryProvider.get());
    }

    private static ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate recentlyViewedDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate(
          new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
              c.productDelegate(),
              c.productDelegateParamsMapper(),
              c.basketListFacadeProvider.get(),
              c.navigationProvider.get()),
          new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsInteractor(
              c.regionRepositoryProvider.get(),
              new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                  c.tokenRepositoryProvider.get(),
                  c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                  c.buildConfigProvider.get()),
              c.featureFlagProvider.get(),
              c.goodsPatcher(),
              c.personalPriceParamsUseCase()),
          new ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts.RecentlyViewedProductsMapper(
              c.goodItemMapper(),
              c.goodItemHeightCalculator(),
              c.productDelegateParamsMapper()),
          c.appProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor catalogPromocodesInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor(
          kotlinx.coroutines.Dispatchers.getIO(),
          new ru.melvilor.dmbonus.promocodes.data.PromocodesRepository(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
              c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
              new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(
                  c.databaseProvider.get().getPromocodesDao(),
                  new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeLabelMapper())),
              new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(),
              new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(
                  c.networkControllerProvider.get(),
                  new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder())),
          new ru.melvilor.dmbonus.promocodes.data.CatalogPromocodeRepository(c.tokenRepositoryProvider.get(), c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class), new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(c.databaseProvider.get().getPromocodesDao(), new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeLabelMapper())), new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(), new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(c.networkControllerProvider.get(), new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder())),
          c.userSelfRepositoryProvider.get(),
          c.regionRepositoryProvider.get(),
          c.preferencesProvider.get(),
          c.buildConfigProvider.get());
    }

    /** One for the app (AppComponentImpl case 1020): the express mode chosen on the express map and its cached data hold for every screen. */
    static ru.melvilor.dmbonus.domain.express.ExpressInteractor expressInteractor(AppComponentImpl c) {
      return c.expressInteractorProvider.get();
    }

    static ru.melvilor.dmbonus.domain.express.ExpressInteractor newExpressInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.express.ExpressInteractor(
          new ru.melvilor.dmbonus.data.express.ExpressRepositoryImpl(c.shopsRepositoryProvider.get(), c.regionRepositoryProvider.get()),
          new ru.melvilor.dmbonus.data.delivery.DeliveryRepositoryImpl(
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.delivery.DeliveryApi.class),
              new ru.melvilor.dmbonus.data.delivery.DeliveryAreasMapper(),
              c.featureFlagProvider.get()),
          c.regionRepositoryProvider.get(),
          new ru.melvilor.dmbonus.data.catalog.CatalogRepositoryImpl(
              c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
              c.buildConfigProvider.get(),
              c.resourcesProvider.get()),
          new ru.melvilor.dmbonus.data.purchasedproducts.PurchasedProductsRepositoryImpl(
              c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
              c.regionRepositoryProvider.get()),
          c.personalPriceParamsUseCase());
    }

    private static ru.melvilor.dmbonus.reviews.domain.ReviewsInteractorImpl reviewsInteractor(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.reviews.domain.ReviewsInteractorImpl(
          new ru.melvilor.dmbonus.reviews.data.ReviewsRemoteDataSource(
              c.tokenRepositoryProvider.get(),
              c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.reviews.network.ReviewsApi.class),
              new ru.melvilor.dmbonus.reviews.data.ReviewFilesHolder(),
              new ru.melvilor.dmbonus.reviews.data.ReviewMapper(c.featureFlagProvider.get()),
              c.applicationProvider.get(),
              c.regionRepositoryProvider.get()),
          new ru.melvilor.dmbonus.utils.domain.MediaFileManager(c.applicationProvider.get()),
          c.buildConfigProvider.get(),
          new ru.melvilor.dmbonus.reviews.domain.partition.ReviewPartitionResolver(
              new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
              c.featureFlagProvider.get()));
    }

    private static ru.melvilor.dmbonus.data.mokka.MokkaRepositoryImpl mokkaRepository(AppComponentImpl c) {
        return new ru.melvilor.dmbonus.data.mokka.MokkaRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.payment.PaymentApi.class),
            kotlinx.coroutines.Dispatchers.getIO());
    }

    private static ru.melvilor.dmbonus.domain.payment.PaymentContentProvider paymentContentProvider(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.payment.PaymentContentProvider(
          paymentRepository(c),
          c.featureFlagProvider.get());
    }

    private static ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase paymentProcessingUseCase(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase(paymentRepository(c));
    }

    private static ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate promocodeActionsDelegate(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate(
          c.appNavigatorProvider.get(),
          new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(c.navigationHostProvider.get()),
          promoCodeMapper(c),
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
          c.goodsDeeplinksProvider.get());
    }

    private static ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper promoCodeMapper(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper(
          c.resourcesProvider.get(),
          new ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator(
              c.featureFlagProvider.get(),
              new ru.melvilor.dmbonus.qr.code.generator.source.SvgQrCodeEncoder(c.resourcesProvider.get()),
              new ru.melvilor.dmbonus.qr.code.generator.source.ZxingQrCodeEncoder(c.resourcesProvider.get())),
          new ru.melvilor.dmbonus.promocodes.utils.PromoCodeHeightCalculator(c.context()),
          c.buildConfigProvider.get());
    }

    private static ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl paymentRepository(AppComponentImpl c) {
      return new ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl(
          kotlinx.coroutines.Dispatchers.getIO(),
          c.tokenRepositoryProvider.get(),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.payment.PaymentApi.class),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersApi.class),
          c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
          new ru.melvilor.dmbonus.data.payment.PaymentMethodsHolder(),
          ru.melvilor.dmbonus.data.payment.mapper.MokkaVantaContentMapper.INSTANCE);
    }
  }
}
