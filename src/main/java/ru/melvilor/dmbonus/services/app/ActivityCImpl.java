package ru.melvilor.dmbonus.services.app;

import com.google.common.collect.b0;
import com.google.common.collect.v0;

import ru.melvilor.dmbonus.MainActivity;
import ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolderWriter;
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel_HiltModules;
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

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
    public final dagger.hilt.android.internal.lifecycle.a.c getViewModelFactory() {
        // 249 is the number of entries added below, counting the one at the icons test key. Keep
        // this count in step whenever an entry is added or removed, since the same value is handed
        // to the builder as its expected size.
        int size = 249;
        com.google.common.collect.j.b(size, "expectedSize");
        b0.a mapBuilder = new b0.a<>(size);
        // Every literal key below maps to this one shared value, so the map works as a set of
        // class names rather than a lookup of distinct values.
        Boolean included = Boolean.TRUE;
        // View-model keys, registered by class name for lazy lookup
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.about.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.cumulativediscount.presentation.about.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.category.presentation.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.acts.presentation.act.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.acts.presentation.actslist.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.advertisement.presentation.information.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.allquestion.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.allreviews.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.allreviews.w", included);
        mapBuilder.b("ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.appinfo.presentation.t", included);
        mapBuilder.b("ru.melvilor.dmbonus.unavailabilityscreen.presentation.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.bonus.enter.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.bonus.bind.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.bonus.select.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.call.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.code.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.delete.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.phone.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.error.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.authorization.presentation.terms.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.p", included);
        mapBuilder.b("ru.melvilor.dmbonus.scanner.presentation.holder.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.scanner.presentation.e0", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.c", included);
        mapBuilder.b("ru.melvilor.dmbonus.battlepass.presentation.email.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.battlepass.presentation.history.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.battlepass.presentation.prize.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.battlepass.presentation.raffle.x", included);
        mapBuilder.b("ru.melvilor.dmbonus.children.birthdaysecond.p", included);
        mapBuilder.b("ru.melvilor.dmbonus.bonus.presentation.about.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.bonus.presentation.disallow.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.bonus.presentation.add.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.bonus.presentation.delete.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.bonus.presentation.operation.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.bonus.presentation.information.q", included);
        mapBuilder.b("ru.melvilor.dmbonus.browserpage.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.list.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bankcard.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.common.presentation.birthday.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.add.o", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.o1", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.main.w0", included);
        mapBuilder.b("ru.melvilor.dmbonus.children.conditions.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.children.list.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.children.edit.v", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.main.o", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.children.save.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinetsettings.presentation.r", included);
        mapBuilder.b("ru.melvilor.dmbonus.children.terms.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.cancelconfirmation.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.cartdeleteproducts.presentation.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.cart.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.goodlist.p1", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.categorypage.y", included);
        mapBuilder.b("ru.melvilor.dmbonus.chatonboarding.presentaton.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.chat.l0", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.p", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.c", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.cartchooserecipient.presentation.i0", included);
        mapBuilder.b("ru.melvilor.dmbonus.countselection.presentation.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.courieraddress.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.criteria.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.cumulativediscount.presentation.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.customization.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.debugmenu.presentation.q", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.deepdiscount.x", included);
        mapBuilder.b("ru.melvilor.dmbonus.basket.presentation.deepdiscount.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.u", included);
        mapBuilder.b("ru.melvilor.dmbonus.uidemo.dialog.c", included);
        mapBuilder.b("ru.melvilor.dmbonus.echecks.presentation.email.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.webview.presentation.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.o", included);
        mapBuilder.b("ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.editaddress.t0", included);
        mapBuilder.b("ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.receipts.presentation.cheque.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.receipts.presentation.list.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.promoend.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.receipts.presentation.enteremail.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.family.q", included);
        mapBuilder.b("ru.melvilor.dmbonus.shops.presentation.favoriteposes.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.shops.presentation.favoriteshops.o", included);
        mapBuilder.b("ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.feedback.presentation.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.filters2.presentation.filtercategory.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.filters2.presentation.compose.x", included);
        mapBuilder.b("ru.melvilor.dmbonus.filters2.presentation.one.v", included);
        mapBuilder.b("ru.melvilor.dmbonus.filters2.presentation.h0", included);
        mapBuilder.b("ru.melvilor.dmbonus.fullscreenerror.presentation.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.gallerypage.container.r", included);
        mapBuilder.b("ru.melvilor.dmbonus.gallerypage.page.videoPlayer.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.gallerypage.page.youtube.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.requestpermission.presentation.geo.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.giftcard.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.giftcard.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.giftcard.e0", included);
        mapBuilder.b("ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.goodslist.list.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.c", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.lastavailable.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.a1", included);
        mapBuilder.b("ru.melvilor.dmbonus.mainpage.main.stories.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.mainpage.main.q0", included);
        mapBuilder.b("ru.melvilor.dmbonus.mainpage.main.marketing.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.feature.mediachooser.presentation.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.p", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.myquestions.container.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.newchat.presentation.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.notifications.presentation.main.r", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.feedback.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.omniinstruction.presentation.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.orderpay.w", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.problems.t", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderslist.presentation.container.z", included);
        mapBuilder.b("ru.melvilor.dmbonus.pageconstructor.presentation.r", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.reviews.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.e0", included);
        mapBuilder.b("ru.melvilor.dmbonus.personaldataandsettings.presentation.main.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.r", included);
        mapBuilder.b("ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.m0", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.w", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.poslist.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.posattrsfilter.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.productnotification.presentation.dialog.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.productpage.a0", included);
        mapBuilder.b("ru.melvilor.dmbonus.productsearch.presentation.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.basket.presentation.promocode.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.oldmain.promopage.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocodes.presentation.promocodes.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocoins.presentation.dialog.info.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocoins.presentation.main.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocoins.presentation.prizes.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.mainpage.main.promotionspage.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.reviews.a0", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.qualityassurance.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.question.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.question.f0", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.raffle.presentation.information.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.v", included);
        mapBuilder.b("ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.r", included);
        mapBuilder.b("ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.requestpermission.presentation.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.report.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.reviews.k0", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.mediagallery.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.rootcatalog.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.goodslist.search.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.selectbonuscard.presentation.screen.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.basemaps.container.q", included);
        mapBuilder.b("ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.selectlocation.presentation.selectregion.v", included);
        mapBuilder.b("ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicefee.presentation.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.article.list.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.article.article.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.chapter.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.filter.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.product.j", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.stories.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.servicesjournal.presentation.support.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.shops.presentation.shoplist.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.m0", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.sizeselection.s", included);
        mapBuilder.b("ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.o", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.sortreviews.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.catalog.presentation.sortselection.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.e", included);
        mapBuilder.b("ru.melvilor.dmbonus.shops.presentation.storeinfo.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.shops.presentation.storemap.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.x", included);
        mapBuilder.b("ru.melvilor.dmbonus.stories.presentation.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.successpage.presentation.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.uidemo.f", included);
        // This is the only entry whose key is not a string literal and whose value is not the
        // shared Boolean.TRUE. Its key comes from a generated key constant and its value from
        // KeyModule.provide(), so editing the literal list does not touch it. If it is removed,
        // the size above has to drop by one.
        mapBuilder.b(UikitIconsTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                UikitIconsTestViewModel_HiltModules.KeyModule.provide());
        mapBuilder.b("ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.basket.presentation.universalinfo.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.user.feedback.presentation.container.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.user.feedback.presentation.dialog.m", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.userRating.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.user.session.presentation.detail.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.user.session.presentation.exit.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.user.session.presentation.main.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.l", included);
        mapBuilder.b("ru.melvilor.dmbonus.product.presentation.vendor.f", included);
        mapBuilder.b("ru.melvilor.dmbonus.webauthactionselection.h", included);
        mapBuilder.b("ru.melvilor.dmbonus.webviewpay.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.p", included);
        mapBuilder.b("ru.melvilor.dmbonus.storewifi.presentation.a0", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.writequestion.k", included);
        mapBuilder.b("ru.melvilor.dmbonus.reviews.presentation.writereview3.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.i", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.d", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.n", included);
        mapBuilder.b("ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.g", included);
        mapBuilder.b("ru.melvilor.dmbonus.zooonboardingindm.dialog.i", included);
        // The map is built from scratch on every call to getViewModelFactory, so each returned
        // factory gets its own copy of the keys.
        v0 viewModelKeys = mapBuilder.a();
        // The finished key map is wrapped here before it goes to the factory. The factory only
        // receives the wrapper, never the builder.
        dagger.internal.g lazyKeyMap = new dagger.internal.g<>(viewModelKeys);
        // The view-model builder gets only the singleton and retained components, not this
        // activity component. Anything the view models need must therefore come from those two
        // scopes.
        ViewModelCBuilder viewModelComponentBuilder = new ViewModelCBuilder(this.singletonC, this.activityRetainedC);
        // A new factory is returned on each call, pairing the key map with the builder created
        // just above. Neither one is cached on this component.
        return new dagger.hilt.android.internal.lifecycle.a.c(lazyKeyMap, viewModelComponentBuilder);
    }

    @Override
    public final ServiceDependencies getFragmentComponentBuilder() {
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
        activity.themeManager = this.singletonC.themeManagerProvider.get();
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
    }
}
