package org.cj.exception;

/**
 * The server answered with the session-expired code; the message is its des text.
 */
public class SessionExpiredException extends ResponseException {

    public SessionExpiredException(String message) {
        super(message);
    }
}
