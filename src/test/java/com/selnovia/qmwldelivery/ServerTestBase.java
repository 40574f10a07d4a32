package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.RequestHelper;
import backend.Server;
import framework.http.HttpManager;
import framework.http.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the replacement backend on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected Server server;

    @Before
    public void startServer() {
        server = Server.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Answers still on their way are taken in by this test, not by the next one. */
    @After
    public void stopServer() {
        idleUntilAnswered();
        server.stop();
        System.clearProperty("server.url");
    }

    /** Idles until no request is on its way. */
    protected void idleUntilAnswered() {
        idleUntil(() -> ((java.util.concurrent.ThreadPoolExecutor) HttpManager.getInstance().getClient().getThreadPool()).getActiveCount() == 0);
    }

    /**
     * Idles the main looper, where loopj posts its callbacks, until the condition holds; the
     * looper's clock moves on 50 ms a round, so delayed posts come due.
     */
    protected void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What a screen's RequestHelper.Callback received. */
    protected static class Outcome implements RequestHelper.Callback {
        public Request success;
        public Throwable requestError;

        public void onSuccess(Request request) {
            success = request;
        }

        public void onRequestError(Request request, Throwable e) {
            requestError = e;
        }

        public void onError(Throwable e) {
        }

        boolean done() {
            return success != null || requestError != null;
        }
    }

    /** Sends a request the way a screen's startRequest does, and waits for its outcome. */
    protected Outcome send(Request request) {
        Outcome o = new Outcome();
        new RequestHelper(RuntimeEnvironment.getApplication(), o).sendRequest(request, null, -1);
        idleUntil(o::done);
        return o;
    }
}
