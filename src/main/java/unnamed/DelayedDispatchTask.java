/*
 * Runnable that, when run, looks up the dispatcher for its stored owner and dispatches the stored
 * index.
 */
package unnamed;

public final class DelayedDispatchTask implements Runnable
{
  public final DispatchOwner owner;
  public final int index;

  public DelayedDispatchTask(DispatchOwner withOwner, int withIndex)
  {
    owner = withOwner;
    index = withIndex;
  }

  @Override
  public final void run() {
    DispatchOwner.dispatcherOf(owner).dispatch(index);
  }
}
