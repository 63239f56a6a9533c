/*
 * Serves as the lazy initializer that SubscriptionActivity hands to LazyKt.lazy. invoke picks a
 * Koin scope from the owner and calls Koin's getViewModel for SubscriptionViewModel, passing an
 * owner function that wraps the same store owner. The constructor's qualifier and parameters are
 * not kept, so every lookup passes null for them.
 */
package com.dorratra.esportslogomaker.ui;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import d.app.core.viewmodel.SubscriptionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.scope.AndroidScopeComponent;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Resolves the {@link SubscriptionViewModel} through Koin, using the owner's scope when it has one.
 */
public final class SubscriptionViewModelInitializer extends Lambda<ViewModel> implements Function0<ViewModel> {
  /**
   * The store owner the view model is created for; it is also inspected to choose the Koin scope.
   */
  public final ViewModelStoreOwner owner;

  public SubscriptionViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
  }

  /**
   * For an owner that is ComponentCallbacks, the scope comes from its AndroidScopeComponent scope,
   * then a KoinScopeComponent scope, then the root scope of its KoinComponent Koin, then the
   * global Koin's root scope. Any other owner goes straight to the global Koin's root scope. If
   * the global Koin is needed but not started, this throws IllegalStateException. An activity is
   * ComponentCallbacks, so it takes the first branch.
   */
  @Override
  public ViewModel invoke() {
    ViewModelStoreOwner storeOwner = this.owner;
    KClass<SubscriptionViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class);
    Intrinsics.checkNotNullParameter(storeOwner, "<this>");
    Intrinsics.checkNotNullParameter(viewModelClass, "clazz");
    ViewModel viewModel;
    if(storeOwner instanceof ComponentCallbacks) {
      ComponentCallbacks callbacks = (ComponentCallbacks)storeOwner;
      Intrinsics.checkNotNullParameter(callbacks, "<this>");
      Scope scope;
      if(callbacks instanceof AndroidScopeComponent) {
        scope = ((AndroidScopeComponent)callbacks).getScope();
      } else if(callbacks instanceof KoinScopeComponent) {
        scope = ((KoinScopeComponent)callbacks).getScope();
      } else {
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Koin koin;
        if(callbacks instanceof KoinComponent) {
          koin = ((KoinComponent)callbacks).getKoin();
        } else {
          koin = GlobalContext.INSTANCE.getOrNull();
          if(koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
          }
        }

        scope = koin.getScopeRegistry().getRootScope();
      }

      viewModel = ScopeExtKt.getViewModel(scope, null, null, () -> ViewModelOwner.Companion.from(storeOwner), viewModelClass, null);
    } else {
      Koin koin = GlobalContext.INSTANCE.getOrNull();
      if(koin == null) {
        throw new IllegalStateException("KoinApplication has not been started".toString());
      }

      Function0<ViewModelOwner> ownerDefinition = () -> ViewModelOwner.Companion.from(storeOwner);
      Intrinsics.checkNotNullParameter(koin, "<this>");
      Intrinsics.checkNotNullParameter(ownerDefinition, "owner");
      Intrinsics.checkNotNullParameter(viewModelClass, "clazz");
      viewModel = ScopeExtKt.getViewModel(koin.getScopeRegistry().getRootScope(), null, null, ownerDefinition, viewModelClass, null);
    }

    return viewModel;
  }
}
