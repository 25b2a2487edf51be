/*
 * Supplies BonusQuestMapper objects. The constructor stores four Providers (application,
 * navigator, notifications checker, analytics) and calls none of them. Each get() pulls one value
 * from every Provider, in constructor-argument order, and passes them to newInstance. Nothing is
 * cached here, so every get() returns a new mapper, and whether its dependencies are shared
 * between mappers depends only on what the supplied Providers return.
 */
package ru.melvilor.dmbonus.mapper.bonusquest;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BonusQuestMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	private final Provider<Navigator> navProvider;

	private final Provider<NotificationsChecker> notificationManagerProvider;

	private final Provider<Analytics> analyticsProvider;

	public BonusQuestMapper_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<NotificationsChecker> notificationManagerProvider, Provider<Analytics> analyticsProvider) {
		this.appProvider = appProvider;
		this.navProvider = navProvider;
		this.notificationManagerProvider = notificationManagerProvider;
		this.analyticsProvider = analyticsProvider;
	}

	public static BonusQuestMapper_Factory create(Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<NotificationsChecker> notificationManagerProvider, Provider<Analytics> analyticsProvider) {
		return new BonusQuestMapper_Factory(appProvider, navProvider, notificationManagerProvider, analyticsProvider);
	}

	/**
	 * Builds a mapper directly from values the caller already has, skipping the Providers. get()
	 * goes through here too, so both paths end in the same constructor call.
	 */
	public static BonusQuestMapper newInstance(Application app, Navigator nav, NotificationsChecker notificationManager, Analytics analytics) {
		return new BonusQuestMapper(app, nav, notificationManager, analytics);
	}

	@Override
	public BonusQuestMapper get() {
		return newInstance(appProvider.get(), navProvider.get(), notificationManagerProvider.get(), analyticsProvider.get());
	}
}
