package unnamed;

/**
 * Has a single method, so a lambda or method reference can implement it.
 */
public interface ValueCallback<T> {
  /** Receives a value. */
  void onValue(T value);
}
