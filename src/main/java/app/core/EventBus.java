/*
 * The SDK's event bus: subscribers receive every event posted, in the order they subscribed, on
 * the posting thread.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Object subscriber) {
        if (subscriber instanceof Subscriber && !subscribers.contains(subscriber)) {
            subscribers.add((Subscriber) subscriber);
        }
    }

    public void unsubscribe(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
