/*
 * An IOException for a missing network connection, carrying a message.
 */
package org.cj.exception;

import java.io.IOException;

/**
 * No network connection.
 */
public class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }
}
