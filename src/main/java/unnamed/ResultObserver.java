/*
 * Completes the owner's future and notifies its observers when an operation succeeds or fails. All
 * of this runs while holding the owner's monitor, so it is atomic with respect to other code
 * synchronized on the same owner.
 */
package unnamed;

public final class ResultObserver implements ResultCallback {
  public final ResultOwner owner;

  public ResultObserver(ResultOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(Object value) {
    OperationResult result = (OperationResult) value;
    synchronized (owner) {
      ResultOwner.getFuture(owner).set(result);
      // Reporting is skipped only while the state is INITIAL.
      if (ResultOwner.getState(owner) != OperationState.INITIAL) {
        ResultOwner.getReporter(owner).report(ResultOwner.getRequest(owner).getKey(), result);
      }
      // This reads the state before the line below overwrites it, so the request is saved as the
      // last request only when the owner was already COMPLETED, as on a second success.
      if (ResultOwner.getState(owner) == OperationState.COMPLETED) {
        ResultOwner.setLastRequest(owner, ResultOwner.getRequest(owner));
      }
      ResultOwner.setState(owner, OperationState.COMPLETED);
      ResultOwner.getObservers(owner).onResult(result);
    }
  }

  @Override
  public final void onFailure(Throwable e) {
    synchronized (owner) {
      ResultOwner.getFuture(owner).setException(e);
      ResultOwner.getObservers(owner).onError(e);
    }
  }
}
