/*
 * Declares the method that injects a LostElectroQueueFragment's dependencies into an existing
 * instance.
 */
package ru.melvilor.dmbonus.presentation.storeservices.lostelectroqueue;

public interface LostElectroQueueFragment_GeneratedInjector {
  void injectLostElectroQueueFragment(LostElectroQueueFragment lostElectroQueueFragment);
}
