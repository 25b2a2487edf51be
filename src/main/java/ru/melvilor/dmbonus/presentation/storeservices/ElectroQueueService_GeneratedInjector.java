/*
 * Declares the single hook a component uses to inject an ElectroQueueService.
 */
package ru.melvilor.dmbonus.presentation.storeservices;

public interface ElectroQueueService_GeneratedInjector {
    void injectElectroQueueService(ElectroQueueService electroQueueService);
}
