/*
 * Declares one method that takes an AuthOfferFragment for dependency injection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.offer;

public interface AuthOfferFragment_GeneratedInjector {
  void injectAuthOfferFragment(AuthOfferFragment authOfferFragment);
}
