/*
 * Thread factory that gives every thread it creates the same fixed name from its constructor. The
 * threads it returns are not started.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String threadName;

  public NamedThreadFactory(String name) {
    this.threadName = name;
  }

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, threadName);
  }
}
