package module.event.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-process publish/subscribe. Listeners are kept per owner and called on the main thread.
 */
public class EventBus {

    static final EventBus instance = new EventBus();

    final Map<Object, Listener> listeners = new LinkedHashMap<>();

    public interface Listener {
        void onEvent(Object event);
    }

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object owner, Listener listener) {
        listeners.put(owner, listener);
    }

    public void unregister(Object owner) {
        listeners.remove(owner);
    }

    /**
     * May be called from any thread; the listeners are called on the main thread.
     */
    public void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : new ArrayList<>(listeners.values()))
                    listener.onEvent(event);
            }
        });
    }
}
