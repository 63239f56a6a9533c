/*
 * Keeps one process-wide BillingDbInstance, built lazily from a builder on the first getInstance
 * call and returned on every later call. getBillingDao is left abstract for a subclass to supply.
 */
package com.dorratra.esportslogomaker.subscription.localdb;

import android.content.Context;

import c.u.j_2;

import com.dorratra.esportslogomaker.billing.dao.BillingDao;

public abstract class BillingDbInstance extends j_2 {
    public static final BillingDbInstance.Companion Companion = new BillingDbInstance.Companion();
    /**
     * Written only inside the synchronized block. Being volatile, it lets a thread that skips the
     * lock see a fully built instance.
     */
    public static volatile BillingDbInstance INSTANCE;

    public abstract BillingDao getBillingDao();

    public BillingDbInstance() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final BillingDbInstance getInstance(Context context) {
            BillingDbInstance inst = BillingDbInstance.INSTANCE;
            if (inst == null) {
                synchronized (this) {
                    // Read again under the lock because another thread may have built and stored
                    // the instance between the unlocked check and entering the block.
                    inst = BillingDbInstance.INSTANCE;
                    if (inst == null) {
                        j_2.a builder = c.t.a.j(context, BillingDbInstance.class, "translator.db");
                        builder.i = false;
                        builder.j = true;
                        j_2 database = builder.b();
                        inst = (BillingDbInstance) database;
                        BillingDbInstance.INSTANCE = inst;
                    }
                }
            }

            return inst;
        }
    }
}
