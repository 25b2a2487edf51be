/*
 * Turns four providers into CharacteristicsBlockDelegate instances. The constructor or create()
 * keeps them, get() reads one value from each, and newInstance() passes those values to the
 * delegate's constructor. The constructor receives them in the order ClipboardHelper,
 * ResourceManager, Navigator, ProductNavigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator;
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Dagger factory for CharacteristicsBlockDelegate. Its inputs are a clipboard manager, a resource
 * manager, a navigator and the product navigator, and none of them is resolved before get().
 */
public final class CharacteristicsBlockDelegate_Factory implements Factory<CharacteristicsBlockDelegate> {
  /**
   * The field is named for a clipboard manager, but its type is ClipboardHelper, and that is what
   * reaches the delegate.
   */
  private final Provider<ClipboardHelper> clipboardManagerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Two navigation objects reach the delegate as separate arguments: the Navigator from
   * navProvider and the ProductNavigator from this provider.
   */
  private final Provider<ProductNavigator> navProductProvider;

  public CharacteristicsBlockDelegate_Factory(Provider<ClipboardHelper> clipboardManagerProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Navigator> navProvider,
      Provider<ProductNavigator> navProductProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
    this.navProductProvider = navProductProvider;
  }

  public static CharacteristicsBlockDelegate_Factory create(
      Provider<ClipboardHelper> clipboardManager, Provider<ResourceManager> resManager,
      Provider<Navigator> nav, Provider<ProductNavigator> navProduct) {
    return new CharacteristicsBlockDelegate_Factory(clipboardManager, resManager, nav, navProduct);
  }

  /**
   * Callers already holding all four dependencies can build the delegate here without providers;
   * get() routes through this method too.
   */
  public static CharacteristicsBlockDelegate newInstance(ClipboardHelper clipboardManager,
      ResourceManager resManager, Navigator nav, ProductNavigator navProduct) {
    return new CharacteristicsBlockDelegate(clipboardManager, resManager, nav, navProduct);
  }

  @Override
  public CharacteristicsBlockDelegate get() {
    // Each call reads the four providers in constructor order and returns a new delegate.
    return newInstance(clipboardManagerProvider.get(), resManagerProvider.get(), navProvider.get(), navProductProvider.get());
  }
}
