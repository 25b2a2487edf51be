/*
 * Unchecked exception whose every instance carries the fixed message "Already initialized".
 */
package com.evbeno.sdk.spec;

public class SDKAlreadyInitializedException extends RuntimeException {
    public SDKAlreadyInitializedException() {
        super("Already initialized");
    }
}
