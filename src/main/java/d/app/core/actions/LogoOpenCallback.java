/*
 * Written as a Kotlin zero-argument function object in Java: Lambda's super(0) records the arity,
 * and invoke returns Unit.INSTANCE as Kotlin callers expect.
 */
package d.app.core.actions;

import com.dorratra.esportslogomaker.ui.LogosActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The logo unlocking ad was closed: opens the logo in the editor if the reward was earned.
 */
public final class LogoOpenCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.BooleanRef earned;
    public final LogosActivity activity;
    public final int position;

    public LogoOpenCallback(Ref.BooleanRef earned, LogosActivity activity, int position) {
        super(0);
        this.earned = earned;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        // earned is a shared Ref read only at this point, so a reward granted after this object
        // was built still counts. Without a reward, closing the ad does nothing.
        if (earned.element) {
            activity.openLogoEditor(position);
        }
        return Unit.INSTANCE;
    }
}
