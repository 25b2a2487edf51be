/*
 * Contract that the generated component is cast to so it can inject the Firebase messaging
 * service.
 */
package ru.melvilor.dmbonus.push;

public interface FirebaseServiceInjector {
    void injectService(FirebaseMessagingServiceImpl service);
}
