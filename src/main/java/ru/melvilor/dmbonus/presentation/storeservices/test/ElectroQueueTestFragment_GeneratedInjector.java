/*
 * Declares the single method through which an ElectroQueueTestFragment instance receives its
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.storeservices.test;

public interface ElectroQueueTestFragment_GeneratedInjector {
  void injectElectroQueueTestFragment(ElectroQueueTestFragment electroStartFragment);
}
