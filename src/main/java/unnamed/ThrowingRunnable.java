package unnamed;

/**
 * A variant of {@link Runnable} whose run may throw a checked exception.
 */
public interface ThrowingRunnable {
  /**
   * Callers must catch or pass on TaskException.
   */
  void run() throws TaskException;
}
