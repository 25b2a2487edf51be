/*
 * Supplies CabinetChildListItemMapper objects, which depend on the application and on a
 * CabinetBirthdayMapper. Both Providers are stored unused at construction. On each get() they are
 * read, application first, and passed to newInstance, which returns a new list-item mapper.
 */
package ru.melvilor.dmbonus.mapper.child;

import android.app.Application;

import javax.inject.Provider;

public final class CabinetChildListItemMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	private final Provider<CabinetBirthdayMapper> birthdayMapperProvider;

	public CabinetChildListItemMapper_Factory(Provider<Application> appProvider, Provider<CabinetBirthdayMapper> birthdayMapperProvider) {
		this.appProvider = appProvider;
		this.birthdayMapperProvider = birthdayMapperProvider;
	}

	public static CabinetChildListItemMapper_Factory create(Provider<Application> appProvider, Provider<CabinetBirthdayMapper> birthdayMapperProvider) {
		return new CabinetChildListItemMapper_Factory(appProvider, birthdayMapperProvider);
	}

	public static CabinetChildListItemMapper newInstance(Application app, CabinetBirthdayMapper birthdayMapper) {
		return new CabinetChildListItemMapper(app, birthdayMapper);
	}

	@Override
	public CabinetChildListItemMapper get() {
		// If the birthday Provider is backed by CabinetBirthdayMapper_Factory, each list-item
		// mapper gets its own new birthday mapper, because that factory never reuses one.
		return newInstance(appProvider.get(), birthdayMapperProvider.get());
	}
}
