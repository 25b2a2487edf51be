/*
 * Unchecked exception type that declares no constructors, message or fields of its own.
 */
package com.evbeno.sdk.spec;

public class SDKRuntimeException extends RuntimeException {}
