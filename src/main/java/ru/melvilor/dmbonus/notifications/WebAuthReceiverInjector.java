/*
 * Declares the call a component uses to fill a WebAuthReceiver's dependencies.
 */
package ru.melvilor.dmbonus.notifications;

public interface WebAuthReceiverInjector {

	void inject(WebAuthReceiver receiver);

}
