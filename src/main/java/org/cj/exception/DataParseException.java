package org.cj.exception;

/**
 * The response could not be parsed.
 */
public class DataParseException extends Exception {

    public DataParseException(String message) {
        super(message);
    }
}
