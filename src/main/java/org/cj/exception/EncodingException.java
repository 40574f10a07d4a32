package org.cj.exception;

import java.io.IOException;

/**
 * Text could not be encoded or decoded.
 */
public class EncodingException extends IOException {
}
