/*
 * Supplies FiltersMapper objects through Dagger's Factory interface. It holds one provider each
 * for Navigator and ResourceManager, resolves both only when get() runs, and passes them to
 * newInstance in constructor order.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class FiltersMapper_Factory implements Factory<FiltersMapper> {
  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  public FiltersMapper_Factory(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public FiltersMapper get() {
    // Java evaluates arguments left to right, so the Navigator is obtained before the
    // ResourceManager. Each call builds a separate FiltersMapper.
    return newInstance(navProvider.get(), resManagerProvider.get());
  }

  public static FiltersMapper_Factory create(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider) {
    return new FiltersMapper_Factory(navProvider, resManagerProvider);
  }

  public static FiltersMapper newInstance(Navigator nav, ResourceManager resManager) {
    return new FiltersMapper(nav, resManager);
  }
}
