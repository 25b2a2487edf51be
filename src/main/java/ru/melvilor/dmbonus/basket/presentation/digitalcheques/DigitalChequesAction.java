/*
 * Holds two unrelated zero-argument callbacks and chooses between them by variant. Variant 0
 * treats the receiver as DigitalChequesPresenter and the argument as a BasketScreen. It opens the
 * e-cheques screen for an authorized user, or else starts authorization with a reason text and an
 * option for that screen. Any other variant treats the receiver as CheckoutProductsDelegate and
 * the argument as a String, and runs ApplyRegionCoroutine as an Rx source on the app schedulers.
 * It subscribes two delegate callbacks and returns the result of that subscribe call.
 */
package ru.melvilor.dmbonus.basket.presentation.digitalcheques;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.rx3.p;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.basket.api.DigitalChequesContract.BasketScreen;
import ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoCallback;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.ApplyRegionCoroutine;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutProductsDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DelegateCallback;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import ru.melvilor.dmbonus.ext.RxSchedulersKt;
import ru.melvilor.dmbonus.zoo.R;

// Several lambdas share this class; variant selects which one runs.
public final class DigitalChequesAction implements Function0 {
    /**
     * 0 selects the digital cheques path and every other value selects the region path; receiver
     * and argument must have the matching types, or the casts below throw.
     */
    public final int variant;
    public final Object this$0;
    public final Object $screen;
  public DigitalChequesAction(int variant, Object receiver, Object argument) {
      this.variant = variant;
      this.this$0 = receiver;
      this.$screen = argument;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
      switch (this.variant) {
          case 0: {
              DigitalChequesPresenter presenter = (DigitalChequesPresenter) this.this$0;
              BasketScreen screen = (BasketScreen) this.$screen;
              if (screen == BasketScreen.SUCCESS_PAGE) {
                  // Only the success page sets loadingFlag, and it is set before the auth check,
                  // so it holds whether or not the user is authorized.
                  presenter.loadingFlag = true;
              }
              if (presenter.authDelegate.isAuthorizedUseCase.invoke()) {
                  presenter.echecksNavigation.navigate();
              } else {
                  // The reason text is loaded only on the unauthorized branch, because only the
                  // authorization screen shows it.
                  String reasonText = presenter.resourceManager.getString(R.string.digital_cheques_auth_reason_text);
                  AuthorizationReason.MultipleAuthNavigationOptions options;
                  // Only BASKET_LIST and SUCCESS_PAGE are handled; any other screen throws
                  // NoWhenBranchMatchedException after loadingFlag may already be set.
                  switch (screen) {
                      case BASKET_LIST:
                          options = new AuthorizationReason.DigitalChequesBasketList(false, false, false, false,
                                  15, null);
                          break;
                      case SUCCESS_PAGE:
                          options = new AuthorizationReason.DigitalChequesSuccessPage(false, false, false, false,
                                  15, null);
                          break;
                      default:
                          throw new NoWhenBranchMatchedException();
                  }
                  presenter.authorizationNavigation.navigate(new AuthSocialEntryPointArgument(reasonText, options, null, 4));
              }
              return Unit.INSTANCE;
          }
          default: {
              CheckoutProductsDelegate delegate = (CheckoutProductsDelegate) this.this$0;
              String argument = (String) this.$screen;
              // The coroutine gets the delegate and the string argument, and it is only run once
              // it is wrapped and subscribed below.
              ApplyRegionCoroutine coroutine = new ApplyRegionCoroutine(delegate, argument, null);
              return io.reactivex.rxjava3.kotlin.b.b(RxSchedulersKt.applySchedulers(p.a(EmptyCoroutineContext.INSTANCE, coroutine)),
                      new UniversalInfoCallback(delegate, 1), new DelegateCallback(delegate, 0));
          }
      }
  }
}
