/*
 * Contract that the generated component is cast to so it can inject the Huawei messaging service.
 */
package ru.melvilor.dmbonus.push;

public interface HuaweiServiceInjector {
    void injectService(HuaweiMessagingServiceImpl service);
}
