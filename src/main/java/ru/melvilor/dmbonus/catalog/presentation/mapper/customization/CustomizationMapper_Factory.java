/*
 * Creates a new CustomizationMapper on each get() from three providers: navigator, resource
 * manager and page blocks mapper. create only stores the providers, and newInstance is a plain
 * constructor call with resolved values. Nothing here is cached between calls.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.customization;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.pageconstructor.common.mapper.PageBlocksMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class CustomizationMapper_Factory implements Factory<CustomizationMapper> {
  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PageBlocksMapper> blocksMapperProvider;

  public CustomizationMapper_Factory(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<PageBlocksMapper> blocksMapperProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.blocksMapperProvider = blocksMapperProvider;
  }

  @Override
  public CustomizationMapper get() {
    // Resolves all three providers on every call, in constructor order, so any scoping of those
    // values is decided by the providers, not here.
    return newInstance(navProvider.get(), resManagerProvider.get(), blocksMapperProvider.get());
  }

  public static CustomizationMapper_Factory create(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<PageBlocksMapper> blocksMapperProvider) {
    return new CustomizationMapper_Factory(navProvider, resManagerProvider, blocksMapperProvider);
  }

  /**
   * Usable without providers when the caller already holds all three instances.
   */
  public static CustomizationMapper newInstance(Navigator nav, ResourceManager resManager,
      PageBlocksMapper blocksMapper) {
    return new CustomizationMapper(nav, resManager, blocksMapper);
  }
}
