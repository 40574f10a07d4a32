package org.cj.exception;

/**
 * The server answered with an error result code; the message is its des text.
 */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
