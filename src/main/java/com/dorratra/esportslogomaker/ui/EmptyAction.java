/*
 * Gives one reusable zero-argument callback for callers that require a Function0 but have nothing
 * to run, such as IndexActivity's rate-us dialog.
 */
package com.dorratra.esportslogomaker.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op action whose invoke() only returns Unit.INSTANCE.
 */
public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
