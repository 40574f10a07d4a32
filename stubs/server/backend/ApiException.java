// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

/** A business error: answered as {@code <resp rc="-1"><des>des</des></resp>} (rc 100 for a dead session). */
public class ApiException extends RuntimeException {
    final String rc;

    public ApiException(String des) {
        this("-1", des);
    }

    ApiException(String rc, String des) {
        super(des);
        this.rc = rc;
    }
}
