/*
 * Maps the throwable from a failed loyalty request to a LoyaltyState error. For an HTTP 400, the
 * error body is trimmed and parsed as a MessageResponse, and its message picks the state. A
 * ForbiddenException is rethrown unchanged. Every other throwable, including HTTP errors other
 * than 400, becomes ServerError.
 */
package ru.melvilor.dmbonus.data.loyalty;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import ru.melvilor.dmbonus.ForbiddenException;
import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyState;
import ru.melvilor.dmbonus.model.transport.MessageResponse;

public final class ErrorToLoyaltyStatusCallable implements Callable<LoyaltyState> {

    public final Throwable throwable;

    public ErrorToLoyaltyStatusCallable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final LoyaltyState call() {
        try {
            ResponseBody body;
            String bodyText;
            LoyaltyState.ErrorState errorState;
            Throwable error = this.throwable;
            if ((error instanceof HttpException) && ((HttpException) error).code() == 400) {
                Gson gson = new Gson();
                HttpException httpException = (HttpException) error;
                Response<?> response = httpException.response();
                // The error body is read once with string() and trimmed before Gson parses it; an
                // IOException from reading it is rethrown through the catch below.
                String message = gson.fromJson((response == null || (body = response.errorBody()) == null || (bodyText = body.string()) == null) ? null : StringsKt.trim(bodyText).toString(), MessageResponse.class).getMessage();
                if (message != null) {
                    // The switch uses hashCode only to narrow the candidates, and equals confirms
                    // each one; a matching hash with different text breaks out to UnknownError.
                    // For example, a body of {"message":"invalid_card"} yields TimeoutError, while
                    // a message of "expired" or a null message yields UnknownError.
                    switch (message.hashCode()) {
                        case -2027112733:
                            if (!message.equals("unknown_card_number")) {
                                break;
                            }
                            errorState = LoyaltyState.ErrorState.AuthError.INSTANCE;
                            return errorState;
                        case -1198468881:
                            if (!message.equals("card_already_linked")) {
                                break;
                            }
                            errorState = LoyaltyState.ErrorState.NetworkError.INSTANCE;
                            return errorState;
                        case 526705752:
                            if (!message.equals("invalid_card")) {
                                break;
                            }
                            errorState = LoyaltyState.ErrorState.TimeoutError.INSTANCE;
                            return errorState;
                    }
                }
                errorState = LoyaltyState.ErrorState.UnknownError.INSTANCE;
                return errorState;
            } else if (error instanceof ForbiddenException) {
                // Thrown inside the try, so the catch below passes it on unchanged through
                // sneakyThrow.
                throw error;
            } else {
                return LoyaltyState.ErrorState.ServerError.INSTANCE;
            }
        } catch (Throwable e) {
            // Any throwable, checked or not, leaves call() as it is rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked throwables without declaring them on call().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates; the RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
