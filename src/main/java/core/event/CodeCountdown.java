package core.event;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * The shared "resend code" countdown. Its handler gets what=1 once a second with the remaining
 * milliseconds as a String, then what=2 when the time is up.
 */
public class CodeCountdown {

    static final CodeCountdown instance = new CodeCountdown();

    long seconds;
    Handler handler;
    CountDownTimer timer;

    public static CodeCountdown getInstance() {
        return instance;
    }

    /**
     * Length of the countdown in seconds.
     */
    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        stopTimer();
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(1, String.valueOf(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                send(2, null);
            }
        }.start();
    }

    void send(int what, Object obj) {
        if (handler != null)
            handler.obtainMessage(what, obj).sendToTarget();
    }

    void stopTimer() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Stops the countdown and lets go of the handler.
     */
    public void stop() {
        stopTimer();
        handler = null;
    }
}
