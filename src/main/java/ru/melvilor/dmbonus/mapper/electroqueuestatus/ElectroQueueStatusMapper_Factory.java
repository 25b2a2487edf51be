/*
 * Supplies ElectroQueueStatusMapper objects. The application Provider is stored at construction,
 * and every get() reads it and builds a new mapper through newInstance, keeping no instance
 * between calls.
 */
package ru.melvilor.dmbonus.mapper.electroqueuestatus;

import android.app.Application;

import javax.inject.Provider;

public final class ElectroQueueStatusMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	public ElectroQueueStatusMapper_Factory(Provider<Application> appProvider) {
		this.appProvider = appProvider;
	}

	public static ElectroQueueStatusMapper_Factory create(Provider<Application> appProvider) {
		return new ElectroQueueStatusMapper_Factory(appProvider);
	}

	public static ElectroQueueStatusMapper newInstance(Application app) {
		return new ElectroQueueStatusMapper(app);
	}

	@Override
	public ElectroQueueStatusMapper get() {
		return newInstance(appProvider.get());
	}
}
