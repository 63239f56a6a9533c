/*
 * Shows the subscription offer, with the layout wired to a subscribe listener and a close button,
 * and observes the view model's subscriptionState. The view model is resolved lazily through
 * SubscriptionViewModelInitializer, with this activity as its store owner.
 */
package com.dorratra.esportslogomaker.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratra.esportslogomaker.R;

import d.app.core.actions.CloseClickListener;
import d.app.core.actions.SubscriptionClickListener;
import d.app.core.actions.SubscriptionObserver;
import d.app.core.viewmodel.SubscriptionViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class SubscriptionActivity extends AppCompatActivity {
  public final String subscriptionSku;
  /**
   * Resolved on the first getViewModel call, which onCreate makes after super.onCreate. The
   * qualifier and parameters passed to the initializer are null.
   */
  public final Lazy viewModel$delegate;

  public SubscriptionActivity() {
    subscriptionSku = "sku_monthlysub_lm_vt";
    SubscriptionViewModelInitializer initializer = new SubscriptionViewModelInitializer(this, null, null);
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    viewModel$delegate = LazyKt.lazy(initializer);
    new LinkedHashMap<>();
  }

  public final SubscriptionViewModel getViewModel() {
    return (SubscriptionViewModel)this.viewModel$delegate.getValue();
  }

  public static final int defaultValue = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_subscription);
    ((ConstraintLayout)this.findViewById(R.id.subscriptionLayout)).setOnClickListener(new SubscriptionClickListener(this));
    ((ImageView)this.findViewById(R.id.img_close)).setOnClickListener(new CloseClickListener(this));
    // This first getViewModel call runs the initializer; the observer is registered with this
    // activity as lifecycle owner.
    this.getViewModel().subscriptionState.observe(this, new SubscriptionObserver(this));
  }
}
