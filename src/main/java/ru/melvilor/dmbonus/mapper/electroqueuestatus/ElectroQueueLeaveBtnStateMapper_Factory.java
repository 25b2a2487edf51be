package ru.melvilor.dmbonus.mapper.electroqueuestatus;

import preferences.DmPreferences;

import di.Provider;

public final class ElectroQueueLeaveBtnStateMapper_Factory implements Provider {
	private final Provider<DmPreferences> dmPreferencesProvider;

	public ElectroQueueLeaveBtnStateMapper_Factory(Provider<DmPreferences> dmPreferencesProvider) {
		this.dmPreferencesProvider = dmPreferencesProvider;
	}

	public static ElectroQueueLeaveBtnStateMapper_Factory create(Provider<DmPreferences> dmPreferencesProvider) {
		return new ElectroQueueLeaveBtnStateMapper_Factory(dmPreferencesProvider);
	}

	public static ElectroQueueLeaveBtnStateMapper newInstance(DmPreferences dmPreferences) {
		return new ElectroQueueLeaveBtnStateMapper(dmPreferences);
	}

	@Override
	public ElectroQueueLeaveBtnStateMapper get() {
		// Fetches preferences from the provider on each call rather than keeping them from factory
		// construction, and wraps them in a new mapper.
		return newInstance(dmPreferencesProvider.get());
	}
}
