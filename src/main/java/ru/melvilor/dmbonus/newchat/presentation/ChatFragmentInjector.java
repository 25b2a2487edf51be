/*
 * Declares the call a component uses to fill a ChatFragment's dependencies.
 */
package ru.melvilor.dmbonus.newchat.presentation;

public interface ChatFragmentInjector {

	void inject(ChatFragment fragment);
}
