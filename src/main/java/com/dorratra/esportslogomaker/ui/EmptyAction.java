package com.dorratra.esportslogomaker.ui;

import f.j_2;
import f.n.a.a;

/**
 * Shared no-op action whose b() only returns j_2.a.
 */
public final class EmptyAction extends f.n.b.j_2 implements a {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object b() {
        return j_2.a;
    }
}
