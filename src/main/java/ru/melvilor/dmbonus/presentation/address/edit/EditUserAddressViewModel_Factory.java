/*
 * Creates EditUserAddressViewModel objects from nine dependencies, each held behind a provider.
 * The constructor and create only store the providers. get() reads each provider once, in field
 * order, and passes the values to newInstance, which calls the view model's constructor. No
 * instance is kept, so every get() call builds a new view model.
 */
package ru.melvilor.dmbonus.presentation.address.edit;

import android.app.Application;

import auth.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import useraddress.UserAddressesInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.mapper.address.EditUserAddressMapper;
import ru.melvilor.dmbonus.model.formatter.cabinet.UserAddressFormatter;

/**
 * Holds only providers, so building this factory resolves no dependency. The values are fetched
 * when get() is called.
 */
public final class EditUserAddressViewModel_Factory implements Provider {
    private final Provider<Application> appProvider;
    private final Provider<Navigator> navProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<UserAddressFormatter> userAddressFormatterProvider;
    private final Provider<UserAddressesInteractor> userAddressesInteractorProvider;
    private final Provider<LogoutInteractor> logoutInteractorProvider;
    private final Provider<EditUserAddressMapper> mapperProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Exchanger> exchangerProvider;

    /**
     * The nine providers are stored as given, with no null check. Their order must match create
     * and the argument order in get().
     */
    public EditUserAddressViewModel_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<UserAddressFormatter> userAddressFormatterProvider, Provider<UserAddressesInteractor> userAddressesInteractorProvider, Provider<LogoutInteractor> logoutInteractorProvider, Provider<EditUserAddressMapper> mapperProvider, Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider) {
        this.appProvider = appProvider;
        this.navProvider = navProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.userAddressFormatterProvider = userAddressFormatterProvider;
        this.userAddressesInteractorProvider = userAddressesInteractorProvider;
        this.logoutInteractorProvider = logoutInteractorProvider;
        this.mapperProvider = mapperProvider;
        this.analyticsProvider = analyticsProvider;
        this.exchangerProvider = exchangerProvider;
    }

    @Override
    public EditUserAddressViewModel get() {
        // Evaluation runs left to right, from the Application provider to the Exchanger provider.
        // If one provider throws, the providers after it are not called.
        return newInstance(appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), userAddressFormatterProvider.get(), userAddressesInteractorProvider.get(), logoutInteractorProvider.get(), mapperProvider.get(), analyticsProvider.get(), exchangerProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same nine providers in the same order.
     */
    public static EditUserAddressViewModel_Factory create(Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<UserAddressFormatter> userAddressFormatterProvider, Provider<UserAddressesInteractor> userAddressesInteractorProvider, Provider<LogoutInteractor> logoutInteractorProvider, Provider<EditUserAddressMapper> mapperProvider, Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider) {
        return new EditUserAddressViewModel_Factory(appProvider, navProvider, locationRepositoryProvider, userAddressFormatterProvider, userAddressesInteractorProvider, logoutInteractorProvider, mapperProvider, analyticsProvider, exchangerProvider);
    }

    /**
     * Builds the view model from values already in hand, with no providers involved. The argument
     * order must follow the EditUserAddressViewModel constructor.
     */
    public static EditUserAddressViewModel newInstance(Application app, Navigator nav, LocationRepository locationRepository, UserAddressFormatter userAddressFormatter, UserAddressesInteractor userAddressesInteractor, LogoutInteractor logoutInteractor, EditUserAddressMapper mapper, Analytics analytics, Exchanger exchanger) {
        return new EditUserAddressViewModel(app, nav, locationRepository, userAddressFormatter, userAddressesInteractor, logoutInteractor, mapper, analytics, exchanger);
    }
}
