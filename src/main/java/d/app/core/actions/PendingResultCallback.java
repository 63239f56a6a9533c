/*
 * A no-argument Kotlin function that only sets the BooleanRef it shares with its creator to true.
 * Whoever holds the same ref can check afterwards whether the reward was earned.
 */
package d.app.core.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The reward of the logo unlocking ad: notes that it was earned.
 */
public final class PendingResultCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.BooleanRef earned;

    public PendingResultCallback(Ref.BooleanRef earned) {
        // super(0) gives the Kotlin lambda its arity, which is no arguments.
        super(0);
        this.earned = earned;
    }

    @Override
    public Unit invoke() {
        earned.element = true;
        return Unit.INSTANCE;
    }
}
