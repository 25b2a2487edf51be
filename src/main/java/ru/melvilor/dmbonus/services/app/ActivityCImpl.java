package ru.melvilor.dmbonus.services.app;

import com.google.common.collect.ImmutableMap;

import ru.melvilor.dmbonus.MainActivity;
import ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolderWriter;

/**
 * Activity-level component. It keeps the singleton and retained components it was built with and
 * passes them on to every view-model factory and fragment builder it creates.
 */
public final class ActivityCImpl extends HiltAppBase {
    /**
     * This is an alias of this, kept as a field so it can be handed to ServiceDependencies when a
     * fragment builder is made.
     */
    public final ActivityCImpl self = this;
    public final AppComponentImpl singletonC;
    public final ApplicationComponent activityRetainedC;

    /**
     * Both parent components are stored as given and are later shared with every builder this
     * component hands out.
     */
    public ActivityCImpl(AppComponentImpl singletonC, ApplicationComponent activityRetainedC) {
        this.singletonC = singletonC;
        this.activityRetainedC = activityRetainedC;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // 249 is the number of entries added below, counting the one at the icons test key. Keep
        // this count in step whenever an entry is added or removed, since the same value is handed
        // to the builder as its expected size.
        int size = 249;
        ImmutableMap.Builder<String, Boolean> mapBuilder = ImmutableMap.builderWithExpectedSize(size);
        // Every key below maps to this one shared value, so the map works as a set of class names
        // rather than a lookup of distinct values. Each key is the view model's class name.
        Boolean included = Boolean.TRUE;
        // View-model keys, registered by class name for lazy lookup
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.about.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.cumulativediscount.presentation.about.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.category.presentation.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.acts.presentation.act.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.acts.presentation.actslist.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.advertisement.presentation.information.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allquestion.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allreviews.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allreviews.w", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.appinfo.presentation.t", included);
        mapBuilder.put("ru.melvilor.dmbonus.unavailabilityscreen.presentation.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.enter.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.bind.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.bonus.select.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.call.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.code.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.delete.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.phone.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.error.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.authorization.presentation.terms.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.p", included);
        mapBuilder.put("ru.melvilor.dmbonus.scanner.presentation.holder.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.scanner.presentation.e0", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.c", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.email.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.history.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.prize.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.battlepass.presentation.raffle.x", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.birthdaysecond.p", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.about.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.disallow.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.add.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.delete.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.operation.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.bonus.presentation.information.q", included);
        mapBuilder.put("ru.melvilor.dmbonus.browserpage.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.list.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bankcard.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.common.presentation.birthday.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.add.o", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.o1", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.w0", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.conditions.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.list.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.edit.v", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.main.o", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.save.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinetsettings.presentation.r", included);
        mapBuilder.put("ru.melvilor.dmbonus.children.terms.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.cancelconfirmation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.cartdeleteproducts.presentation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.cart.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.goodlist.p1", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.categorypage.y", included);
        mapBuilder.put("ru.melvilor.dmbonus.chatonboarding.presentaton.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.chat.l0", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.p", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.c", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.cartchooserecipient.presentation.i0", included);
        mapBuilder.put("ru.melvilor.dmbonus.countselection.presentation.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.courieraddress.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.criteria.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.cumulativediscount.presentation.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.customization.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.q", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.x", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.deepdiscount.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.u", included);
        mapBuilder.put("ru.melvilor.dmbonus.uidemo.dialog.c", included);
        mapBuilder.put("ru.melvilor.dmbonus.echecks.presentation.email.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.webview.presentation.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.o", included);
        mapBuilder.put("ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.editaddress.t0", included);
        mapBuilder.put("ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.cheque.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.list.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.promoend.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.receipts.presentation.enteremail.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.q", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.favoriteposes.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.favoriteshops.o", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.feedback.presentation.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.filtercategory.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.compose.x", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.one.v", included);
        mapBuilder.put("ru.melvilor.dmbonus.filters2.presentation.h0", included);
        mapBuilder.put("ru.melvilor.dmbonus.fullscreenerror.presentation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.container.r", included);
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.page.videoPlayer.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.gallerypage.page.youtube.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.requestpermission.presentation.geo.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.giftcard.e0", included);
        mapBuilder.put("ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.goodslist.list.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.c", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.lastavailable.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.MainViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.stories.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.MainPageViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.marketing.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.feature.mediachooser.presentation.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.p", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.myquestions.container.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.newchat.presentation.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.notifications.presentation.main.r", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.feedback.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.omniinstruction.presentation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderpay.w", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.problems.t", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderslist.presentation.container.z", included);
        mapBuilder.put("ru.melvilor.dmbonus.pageconstructor.presentation.r", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.e0", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.main.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.r", included);
        mapBuilder.put("ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.m0", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.w", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.poslist.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.posattrsfilter.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.productnotification.presentation.dialog.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.productpage.a0", included);
        mapBuilder.put("ru.melvilor.dmbonus.productsearch.presentation.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.promocode.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.oldmain.promopage.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocodes.presentation.promocodes.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.info.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.main.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.prizes.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.promotionspage.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.a0", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.qualityassurance.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.question.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.question.f0", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.raffle.presentation.information.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.v", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.r", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.requestpermission.presentation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.report.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.reviews.k0", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.mediagallery.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.rootcatalog.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.goodslist.search.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.selectbonuscard.presentation.screen.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.basemaps.container.q", included);
        mapBuilder.put("ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.selectlocation.presentation.selectregion.v", included);
        mapBuilder.put("ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicefee.presentation.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.article.list.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.article.article.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.chapter.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.filter.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.product.j", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.stories.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.servicesjournal.presentation.support.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.shoplist.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.m0", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.sizeselection.s", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.o", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.sortreviews.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.catalog.presentation.sortselection.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.e", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.storeinfo.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.shops.presentation.storemap.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.x", included);
        mapBuilder.put("ru.melvilor.dmbonus.stories.presentation.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.successpage.presentation.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.uidemo.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel", included);
        mapBuilder.put("ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.basket.presentation.universalinfo.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.feedback.presentation.container.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.feedback.presentation.dialog.m", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.userRating.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.session.presentation.detail.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.session.presentation.exit.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.user.session.presentation.main.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.l", included);
        mapBuilder.put("ru.melvilor.dmbonus.product.presentation.vendor.f", included);
        mapBuilder.put("ru.melvilor.dmbonus.webauthactionselection.h", included);
        mapBuilder.put("ru.melvilor.dmbonus.webviewpay.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.p", included);
        mapBuilder.put("ru.melvilor.dmbonus.storewifi.presentation.a0", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.writequestion.k", included);
        mapBuilder.put("ru.melvilor.dmbonus.reviews.presentation.writereview3.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.i", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.d", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.n", included);
        mapBuilder.put("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.g", included);
        mapBuilder.put("ru.melvilor.dmbonus.zooonboardingindm.dialog.i", included);
        // The map is built from scratch on every call to getViewModelFactory, so each returned
        // factory gets its own copy of the keys.
        ImmutableMap<String, Boolean> viewModelKeys = mapBuilder.buildOrThrow();
        // The finished key map is wrapped here before it goes to the factory. The factory only
        // receives the wrapper, never the builder.
        java.util.Map<Class<?>, Boolean> lazyKeyMap = dagger.internal.LazyClassKeyMap.of(viewModelKeys);
        // The view-model builder gets only the singleton and retained components, not this
        // activity component. Anything the view models need must therefore come from those two
        // scopes.
        ActivityDependencies viewModelComponentBuilder = new ActivityDependencies(this.singletonC, this.activityRetainedC);
        // A new factory is returned on each call, pairing the key map with the builder created
        // just above. Neither one is cached on this component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(lazyKeyMap, viewModelComponentBuilder);
    }

    @Override
    public final ServiceDependencies fragmentComponentBuilder() {
        // Unlike the view-model builder, the fragment builder also receives this activity
        // component, through self. Fragment bindings can therefore reach activity-level objects as
        // well as the two parent components. A new builder is made on each call.
        return new ServiceDependencies(this.singletonC, this.activityRetainedC, self);
    }

    /**
     * This fills MainActivity's fields in the order below, calling each singleton provider once
     * per injection. Any field read before this runs has not been set by this method.
     */
    @Override
    public final void inject(MainActivity activity) {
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
        // This is the only field built here rather than taken directly from a provider. A new
        // writer is created on every injection, wrapping the launch-source holder from the
        // singleton component.
        activity.appLaunchSourceHolderWriter = new AppLaunchSourceHolderWriter(this.singletonC.appLaunchSourceHolderProvider.get());
        activity.lifecycleObserver = this.singletonC.lifecycleObserverProvider.get();
        activity.navigationHost = this.singletonC.navigationHostProvider.get();
        activity.externalNavigator = this.singletonC.externalNavigatorProvider.get();
    }
}
