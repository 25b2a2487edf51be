/*
 * Supplies ChatMapper objects, which need no dependencies. create() returns a single factory
 * instance held in a nested class, but every get() still builds a new mapper.
 */
package ru.melvilor.dmbonus.mapper.chat;

import javax.inject.Provider;

public final class ChatMapper_Factory implements Provider {
	public static final class InstanceHolder {
		private static final ChatMapper_Factory INSTANCE = new ChatMapper_Factory();

		private InstanceHolder() {}
	}

	public static ChatMapper_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static ChatMapper newInstance() {
		return new ChatMapper();
	}

	@Override
	public ChatMapper get() {
		return newInstance();
	}
}
