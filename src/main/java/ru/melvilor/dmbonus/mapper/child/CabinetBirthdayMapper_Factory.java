/*
 * Supplies CabinetBirthdayMapper objects, which need no dependencies. The factory itself is one
 * shared instance returned by create(), and each get() constructs a new mapper.
 */
package ru.melvilor.dmbonus.mapper.child;

import javax.inject.Provider;

public final class CabinetBirthdayMapper_Factory implements Provider {
	public static final class InstanceHolder {
		private static final CabinetBirthdayMapper_Factory INSTANCE = new CabinetBirthdayMapper_Factory();

		private InstanceHolder() {}
	}

	public static CabinetBirthdayMapper_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static CabinetBirthdayMapper newInstance() {
		return new CabinetBirthdayMapper();
	}

	@Override
	public CabinetBirthdayMapper get() {
		return newInstance();
	}
}
