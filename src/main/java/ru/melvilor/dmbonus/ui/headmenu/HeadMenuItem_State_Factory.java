/*
 * Builds HeadMenuItem.State values for Dagger from eighteen injected providers, one per
 * constructor argument. create wraps the providers in a factory. get reads each provider once per
 * call and forwards the results to newInstance, which passes them straight to the State
 * constructor in the same fixed order. Nothing is cached, so each get yields a new State.
 */
package ru.melvilor.dmbonus.ui.headmenu;

import android.view.View;


import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.base.WidgetState;
import ru.melvilor.dmbonus.uikit.theme.ThemeData;
import androidx.compose.ui.unit.DpRect;

public final class HeadMenuItem_State_Factory implements Factory<HeadMenuItem.State> {
  private final Provider<String> idProvider;

  /**
   * iconResIdProvider, nameResIdProvider and textSizeResProvider yield Integer values that
   * newInstance takes as primitive int, so a null from any of them fails with NullPointerException
   * during get.
   */
  private final Provider<Integer> iconResIdProvider;

  private final Provider<Integer> nameResIdProvider;

  /**
   * Supplies a boxed Boolean that get unboxes into the primitive soonWillBe parameter, so a null
   * from this provider would throw NullPointerException.
   */
  private final Provider<Boolean> soonWillBeProvider;

  private final Provider<Function1<? super HeadMenuItem.State, Unit>> clickedProvider;

  private final Provider<HeadMenuItem.Type> typeProvider;

  private final Provider<Function1<? super View, Unit>> informViewProvider;

  private final Provider<Integer> textSizeResProvider;

  private final Provider<String> nameProvider;

  private final Provider<List<String>> namesProvider;

  private final Provider<String> iconUrlProvider;

  private final Provider<String> targetUrlProvider;

  /**
   * Unlike the three int parameters, background, badgeCount and textColorRes stay Integer in
   * newInstance, so null values from these providers pass through to State unchanged.
   */
  private final Provider<Integer> backgroundProvider;

  private final Provider<Integer> badgeCountProvider;

  private final Provider<Integer> textColorResProvider;

  private final Provider<ThemeData> themeDataProvider;

  private final Provider<DpRect> marginsProvider;

  private final Provider<WidgetState> widgetStateProvider;

  public HeadMenuItem_State_Factory(Provider<String> idProvider, Provider<Integer> iconResIdProvider,
      Provider<Integer> nameResIdProvider, Provider<Boolean> soonWillBeProvider,
      Provider<Function1<? super HeadMenuItem.State, Unit>> clickedProvider,
      Provider<HeadMenuItem.Type> typeProvider, Provider<Function1<? super View, Unit>> informViewProvider,
      Provider<Integer> textSizeResProvider, Provider<String> nameProvider,
      Provider<List<String>> namesProvider, Provider<String> iconUrlProvider,
      Provider<String> targetUrlProvider, Provider<Integer> backgroundProvider,
      Provider<Integer> badgeCountProvider, Provider<Integer> textColorResProvider,
      Provider<ThemeData> themeDataProvider, Provider<DpRect> marginsProvider,
      Provider<WidgetState> widgetStateProvider) {
    this.idProvider = idProvider;
    this.iconResIdProvider = iconResIdProvider;
    this.nameResIdProvider = nameResIdProvider;
    this.soonWillBeProvider = soonWillBeProvider;
    this.clickedProvider = clickedProvider;
    this.typeProvider = typeProvider;
    this.informViewProvider = informViewProvider;
    this.textSizeResProvider = textSizeResProvider;
    this.nameProvider = nameProvider;
    this.namesProvider = namesProvider;
    this.iconUrlProvider = iconUrlProvider;
    this.targetUrlProvider = targetUrlProvider;
    this.backgroundProvider = backgroundProvider;
    this.badgeCountProvider = badgeCountProvider;
    this.textColorResProvider = textColorResProvider;
    this.themeDataProvider = themeDataProvider;
    this.marginsProvider = marginsProvider;
    this.widgetStateProvider = widgetStateProvider;
  }

  @Override
  public HeadMenuItem.State get() {
    // Arguments are positional. id, name, iconUrl and targetUrl are all String, and several
    // Integer and int values sit side by side, so swapping two of them would still compile but
    // fill the wrong State fields. Each provider's get runs in the listed order, left to right.
    return newInstance(idProvider.get(), iconResIdProvider.get(), nameResIdProvider.get(), soonWillBeProvider.get(), clickedProvider.get(), typeProvider.get(), informViewProvider.get(), textSizeResProvider.get(), nameProvider.get(), namesProvider.get(), iconUrlProvider.get(), targetUrlProvider.get(), backgroundProvider.get(), badgeCountProvider.get(), textColorResProvider.get(), themeDataProvider.get(), marginsProvider.get(), widgetStateProvider.get());
  }

  /**
   * Static entry point for obtaining the factory. It only stores the eighteen providers and calls
   * none of them, so no State is built until get.
   */
  public static HeadMenuItem_State_Factory create(Provider<String> idProvider,
      Provider<Integer> iconResIdProvider, Provider<Integer> nameResIdProvider,
      Provider<Boolean> soonWillBeProvider,
      Provider<Function1<? super HeadMenuItem.State, Unit>> clickedProvider,
      Provider<HeadMenuItem.Type> typeProvider, Provider<Function1<? super View, Unit>> informViewProvider,
      Provider<Integer> textSizeResProvider, Provider<String> nameProvider,
      Provider<List<String>> namesProvider, Provider<String> iconUrlProvider,
      Provider<String> targetUrlProvider, Provider<Integer> backgroundProvider,
      Provider<Integer> badgeCountProvider, Provider<Integer> textColorResProvider,
      Provider<ThemeData> themeDataProvider, Provider<DpRect> marginsProvider,
      Provider<WidgetState> widgetStateProvider) {
    return new HeadMenuItem_State_Factory(idProvider, iconResIdProvider, nameResIdProvider, soonWillBeProvider, clickedProvider, typeProvider, informViewProvider, textSizeResProvider, nameProvider, namesProvider, iconUrlProvider, targetUrlProvider, backgroundProvider, badgeCountProvider, textColorResProvider, themeDataProvider, marginsProvider, widgetStateProvider);
  }

  /**
   * Builds a State directly from already-resolved values, without the providers. The parameter
   * order must match the HeadMenuItem.State constructor, which it calls with the values as given.
   */
  public static HeadMenuItem.State newInstance(String id, int iconResId, int nameResId,
      boolean soonWillBe, Function1<? super HeadMenuItem.State, Unit> clicked,
      HeadMenuItem.Type type, Function1<? super View, Unit> informView, int textSizeRes, String name,
      List<String> names, String iconUrl, String targetUrl, Integer background, Integer badgeCount,
      Integer textColorRes, ThemeData themeData, DpRect margins, WidgetState widgetState) {
    return new HeadMenuItem.State(id, iconResId, nameResId, soonWillBe, clicked, type, informView, textSizeRes, name, names, iconUrl, targetUrl, background, badgeCount, textColorRes, themeData, margins, widgetState);
  }
}
