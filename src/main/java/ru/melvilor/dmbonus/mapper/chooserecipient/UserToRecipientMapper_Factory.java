/*
 * Supplies UserToRecipientMapper objects, which need no dependencies. create() always returns the
 * same factory held by the nested InstanceHolder, while get() creates a new mapper on each call.
 */
package ru.melvilor.dmbonus.mapper.chooserecipient;

import javax.inject.Provider;

public final class UserToRecipientMapper_Factory implements Provider {
	public static final class InstanceHolder {
		private static final UserToRecipientMapper_Factory INSTANCE = new UserToRecipientMapper_Factory();

		private InstanceHolder() {}
	}

	public static UserToRecipientMapper_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static UserToRecipientMapper newInstance() {
		return new UserToRecipientMapper();
	}

	@Override
	public UserToRecipientMapper get() {
		return newInstance();
	}
}
