/*
 * Supplies ElectroQueueLeaveBtnStateMapper objects. The factory holds an AppPreferences Provider
 * and reads it on each get(), passing the preferences to newInstance, which builds a new mapper
 * per call.
 */
package ru.melvilor.dmbonus.mapper.electroqueuestatus;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

public final class ElectroQueueLeaveBtnStateMapper_Factory implements Provider {
	/**
	 * The preferences are not read when the factory is built. Any Provider setup, such as opening
	 * storage, therefore happens only when a mapper is first requested.
	 */
	private final Provider<AppPreferences> dmPreferencesProvider;

	public ElectroQueueLeaveBtnStateMapper_Factory(Provider<AppPreferences> dmPreferencesProvider) {
		this.dmPreferencesProvider = dmPreferencesProvider;
	}

	public static ElectroQueueLeaveBtnStateMapper_Factory create(Provider<AppPreferences> dmPreferencesProvider) {
		return new ElectroQueueLeaveBtnStateMapper_Factory(dmPreferencesProvider);
	}

	public static ElectroQueueLeaveBtnStateMapper newInstance(AppPreferences dmPreferences) {
		return new ElectroQueueLeaveBtnStateMapper(dmPreferences);
	}

	@Override
	public ElectroQueueLeaveBtnStateMapper get() {
		return newInstance(dmPreferencesProvider.get());
	}
}
