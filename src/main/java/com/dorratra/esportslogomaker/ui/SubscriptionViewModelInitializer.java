package com.dorratra.esportslogomaker.ui;

import android.content.ComponentCallbacks;

import c.q.i0;
import c.q.o0;

import d.app.core.ads.AdHelper;
import d.app.core.viewmodel.SubscriptionViewModel;

import f.n.a.a;
import f.n.b.i_2;
import f.n.b.j_2;
import f.n.b.p;
import f.q.b_2;

/**
 * Resolves the {@link SubscriptionViewModel} through Koin, using the owner's scope when it has one.
 */
public final class SubscriptionViewModelInitializer extends j_2 implements a {
  public final o0 owner;

  public SubscriptionViewModelInitializer(o0 owner, i.a.c.m.a qualifier, a parameters) {
    super(0);
    this.owner = owner;
  }

  /**
   * Looks up the scope in this order: the owner's own scope type, then the owner's Koin, then the
   * global Koin. Throws IllegalStateException when it needs the global Koin and that has not been
   * started.
   */
  @Override
  public Object b() {
    o0 storeOwner = this.owner;
    b_2 viewModelClass = p.a(SubscriptionViewModel.class);
    i_2.e(storeOwner, "<this>");
    i_2.e(viewModelClass, "clazz");
    i0 viewModel;
    // Owners that are not ComponentCallbacks skip the scope checks and go straight to the global
    // Koin.
    if(storeOwner instanceof ComponentCallbacks) {
      ComponentCallbacks callbacks = (ComponentCallbacks)storeOwner;
      i_2.e(callbacks, "<this>");
      i.a.c.o.a scope;
      if(callbacks instanceof i.a.a.b.a) {
        scope = ((i.a.a.b.a)callbacks).a();
      } else if(callbacks instanceof i.a.c.e.b_2) {
        scope = ((i.a.c.e.b_2)callbacks).a();
      } else {
        i_2.e(callbacks, "<this>");
        i.a.c.b_2 koin;
        if(callbacks instanceof i.a.c.e.a) {
          koin = ((i.a.c.e.a)callbacks).b();
        } else {
          koin = i.a.c.f.a.b;
          if(koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
          }
        }

        // With no scope of its own, the owner resolves from this scope of the Koin found above.
        scope = koin.a_4.d;
      }

      viewModel = AdHelper.resolveViewModel(scope, null, null, new i.a.b.a.c.a.a(storeOwner), viewModelClass, null);
    } else {
      // Same failure as above when no Koin application is running.
      i.a.c.b_2 koin = i.a.c.f.a.b;
      if(koin == null) {
        throw new IllegalStateException("KoinApplication has not been started".toString());
      }

      i.a.b.a.c.a.b_2 ownerDefinition = new i.a.b.a.c.a.b_2(storeOwner);
      i_2.e(koin, "<this>");
      i_2.e(ownerDefinition, "owner");
      i_2.e(viewModelClass, "clazz");
      viewModel = AdHelper.resolveViewModel(koin.a_4.d, null, null, ownerDefinition, viewModelClass, null);
    }

    return viewModel;
  }
}
