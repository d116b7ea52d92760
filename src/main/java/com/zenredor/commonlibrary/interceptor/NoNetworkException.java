/*
 * A separate IOException subtype for the offline case, thrown before any request leaves the
 * device.
 */
package com.zenredor.commonlibrary.interceptor;

import java.io.IOException;

/**
 * Thrown by the header interceptor when the device has no network connection, so subscribers can
 * tell "offline" apart from other failures.
 */
public class NoNetworkException extends IOException {

    public NoNetworkException() {
        super("No network connection");
    }
}
