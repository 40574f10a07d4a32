// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

/** One endpoint: reads the call's request and fills {@code c.resp()}, or throws {@link ApiException}. */
public interface Handler {
    void handle(Call c) throws Exception;
}
