/*
 * Unchecked exception with no message, constructors or fields of its own.
 */
package com.evbeno.sdk.spec;

public class SDKNotInitializedException extends RuntimeException { }
