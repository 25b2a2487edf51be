/*
 * Creates a new ApiResponseErrorHandler on each get() call.
 */
package spay.payment;

import dagger.internal.Factory;

public final class ApiResponseErrorHandlerFactory implements Factory {
    public final com.google.i18n.phonenumbers.b phoneNumberUtil;

    public ApiResponseErrorHandlerFactory(com.google.i18n.phonenumbers.b phoneNumberUtil) {
        this.phoneNumberUtil = phoneNumberUtil;
    }

    @Override
    public Object get() {
        // getClass() throws NullPointerException if the injected value is null; the handler is
        // then built without using that value.
        this.phoneNumberUtil.getClass();
        return new ApiResponseErrorHandler();
    }
}
