/*
 * Marker interface that gives activities the EventBus listener contract without adding any
 * methods.
 */
package app.Activity;

import module.event.bus.EventBus;

public interface ActivityCallback extends EventBus.Listener {
}
