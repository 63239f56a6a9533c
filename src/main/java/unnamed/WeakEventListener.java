package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Forwards events to a weakly referenced target and unregisters itself from the registry
 * once the target has been collected.
 */
public final class WeakEventListener<T> implements EventHandler<Object> {
  public final WeakReference<T> targetRef;

  public final String eventName;

  public final EventHandler<T> delegate;
  public final EventRegistry registry;

  public WeakEventListener(
      EventRegistry registry,
      WeakReference<T> targetRef,
      String eventName,
      EventHandler<T> delegate) {
    this.registry = registry;
    this.targetRef = targetRef;
    this.eventName = eventName;
    this.delegate = delegate;
  }

  @Override
  public final void onEvent(Object payload, Map<String, String> adapterType) {
    T target = targetRef.get();
    // Once the target is collected, this listener removes itself and the event is dropped.
    if (target == null) {
      registry.unregister(eventName, this);
    } else {
      // The delegate gets the live target in place of the payload.
      delegate.onEvent(target, adapterType);
    }
  }
}
