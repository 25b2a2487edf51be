/*
 * b subclass wrapping a FraudMonCheckResult. EMPTY is a shared instance that wraps null.
 */
package spay.payment;

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult;

public final class FraudMonResult extends com.huawei.location.callback.b {

    public static final FraudMonResult EMPTY = new FraudMonResult(null);

    public FraudMonResult(FraudMonCheckResult fraudMonCheckResult) {
        super(fraudMonCheckResult);
    }
}
