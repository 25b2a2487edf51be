/*
 * Builds UserDataDelegate for Dagger from providers of navigation, resources and
 * UserSelfRepository. get resolves the three providers and passes the values to newInstance, which
 * calls the constructor.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * A creation functor for {@link UserDataDelegate}.
 */
public final class UserDataDelegate_Factory implements Factory<UserDataDelegate> {
  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<UserSelfRepository> userRepositoryProvider;

  public UserDataDelegate_Factory(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<UserSelfRepository> userRepositoryProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserDataDelegate get() {
    // Every call asks each provider again and returns a new delegate, so state kept in one
    // delegate is not seen by another one built here.
    return newInstance(navProvider.get(), resManagerProvider.get(), userRepositoryProvider.get());
  }

  public static UserDataDelegate_Factory create(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<UserSelfRepository> userRepositoryProvider) {
    return new UserDataDelegate_Factory(navProvider, resManagerProvider, userRepositoryProvider);
  }

  public static UserDataDelegate newInstance(Navigator nav, ResourceManager resManager,
      UserSelfRepository userRepository) {
    // Usable without providers when the three dependencies are already available.
    return new UserDataDelegate(nav, resManager, userRepository);
  }
}
