/*
 * Maps the payment provider status captured at construction to a domain PaymentStatus singleton,
 * and does so only when call runs.
 */
package ru.melvilor.dmbonus.data.payment;

import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus;
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus;

public final class PaymentStatusMapper implements Callable<PaymentStatus> {
    public final PaymentRepositoryImpl paymentRepository;
    public final PaymentProviderStatus providerStatus;

    public PaymentStatusMapper(PaymentRepositoryImpl paymentRepository, PaymentProviderStatus providerStatus) {
        this.paymentRepository = paymentRepository;
        this.providerStatus = providerStatus;
    }

    @Override
    public final PaymentStatus call() {
        switch (providerStatus) {
            // A payment that has not started is reported the same way as a pending one: still in
            // process.
            case NOT_STARTED:
            case PENDING:
                return PaymentStatus.InProcess.INSTANCE;
            case SUCCEED:
                return PaymentStatus.Successful.Success.INSTANCE;
            case FAILED:
                return PaymentStatus.Failure.INSTANCE;
            // An unavailable provider gives Unknown rather than Failure.
            case UNAVAILABLE:
                return PaymentStatus.Unknown.INSTANCE;
            // Reached only by an enum constant that none of the cases above lists.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
