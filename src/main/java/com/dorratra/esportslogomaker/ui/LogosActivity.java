/*
 * Shows the logo catalog in a three-column staggered grid and sends a tap to the logo editor.
 * onCreate binds the layout by hand and throws with the resource name of any required view it
 * cannot find. It then copies LogoCatalog.logos, adds ad tiles for non-premium users and gives
 * that list to a LogoAdapter that has this activity as its click listener. onLogoClick either
 * opens the editor at once or, for locked entries, shows PremiumDialog and a reward ad first.
 */
package com.dorratra.esportslogomaker.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.base.BaseActivity;
import com.dorratra.esportslogomaker.data.LogoCatalog;
import com.dorratra.esportslogomaker.dialog.PremiumDialog;

import d.app.core.actions.LogoOpenCallback;
import d.app.core.actions.LogosBackClickListener;
import d.app.core.actions.PendingResultCallback;
import d.app.core.adapter.LogoAdapter;
import d.app.core.ads.RewardAdDialog;
import d.app.core.databinding.AdIncludeBinding;
import d.app.core.databinding.LogosBinding;
import d.app.core.model.LogoItem;
import d.app.core.model.LogoType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class LogosActivity extends BaseActivity implements LogoAdapter.OnLogoClickListener {
  public static final int initialPosition = 0;

  /**
   * Set in onCreate; onDestroy throws if onCreate ended before assigning it, for example over a
   * missing view.
   */
  public LogoAdapter logoAdapter;

  public LogosBinding binding;

  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  /**
   * Finds a view through the AppCompat delegate and caches it by ID. Only hits are cached, so an
   * ID not yet in the content view is searched again on each call.
   */
  public View _$_findCachedViewById(int id) {
    Map<Integer, View> cache = this._$_findViewCache;
    View cached = cache.get(id);
    View result;
    if(cached == null) {
      View found = this.getDelegate().findViewById(id);
      if(found != null) {
        cache.put(id, found);
      }

      result = found;
    } else {
      result = cached;
    }

    return result;
  }

  /**
   * position indexes LogoCatalog.logos, and the extra carries that item's own position field, not
   * the index. finish() removes this screen after the editor starts, so going back from the editor
   * skips it.
   */
  public final void openLogoEditor(int position) {
    Intent intent = new Intent(this, CreateLogoActivity.class);
    intent.putExtra("LogoPosition", LogoCatalog.logos.get(position).position);
    this.startActivity(intent);
    this.finish();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    LayoutInflater layoutInflater = this.getLayoutInflater();
    int index = 0;
    View root = layoutInflater.inflate(R.layout.activity_logos, null, false);
    int missingId = R.id.headerLayout;
    ConstraintLayout headerLayout = (ConstraintLayout)root.findViewById(R.id.headerLayout);

    // Required views are checked one by one, and missingId, or missingAdId inside the include,
    // ends up naming the first view found null. The matching throw below reports that view.
    bindViews: {
      if(headerLayout != null) {
        ImageView imgBack = (ImageView)root.findViewById(R.id.img_back);
        if(imgBack != null) {
          missingId = R.id.include;
          View include = root.findViewById(R.id.include);
          if(include != null) {
            int missingAdId = R.id.adViewContainer;
            FrameLayout adViewContainer = (FrameLayout)include.findViewById(R.id.adViewContainer);
            if(adViewContainer != null) {
              FrameLayout constraintAd = (FrameLayout)include.findViewById(R.id.constraintAd);
              if(constraintAd != null) {
                AdIncludeBinding adBinding = new AdIncludeBinding((ConstraintLayout)include, adViewContainer, constraintAd);
                RecyclerView recyclerLogos = (RecyclerView)root.findViewById(R.id.recyclerLogos);
                if(recyclerLogos != null) {
                  TextView textView = (TextView)root.findViewById(R.id.textView);
                  if(textView != null) {
                    LogosBinding logosBinding = new LogosBinding((ConstraintLayout)root, headerLayout, imgBack, adBinding, recyclerLogos, textView);
                    Intrinsics.checkNotNullExpressionValue(logosBinding, "inflate(layoutInflater)");
                    this.binding = logosBinding;
                    if(logosBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }

                    // The content view must be in place before the _$_findCachedViewById calls
                    // below; otherwise they return null and the not-null checks throw.
                    this.setContentView(logosBinding.rootView);
                    this.trackScreen("LogosActivity", "LogosActivity");
                    FrameLayout adContainer = (FrameLayout)_$_findCachedViewById(R.id.adViewContainer);
                    Intrinsics.checkNotNullExpressionValue(adContainer, "adViewContainer");
                    FrameLayout adFrame = (FrameLayout)_$_findCachedViewById(R.id.constraintAd);
                    Intrinsics.checkNotNullExpressionValue(adFrame, "constraintAd");
                    AdHelper.showBannerAd(this, adContainer, adFrame);
                    ((ImageView)_$_findCachedViewById(R.id.img_back)).setOnClickListener(new LogosBackClickListener(this));
                    // A new list, so the ad tiles added below never enter the catalog list itself.
                    ArrayList<LogoItem> logos = new ArrayList<>();
                    logos.addAll(LogoCatalog.logos);
                    if(!AdHelper.isPremium(this)) {
                      Drawable drawable = ContextCompat.getDrawable(this, R.drawable.logos_1);
                      LogoItem adItem = new LogoItem(-1, drawable, R.drawable.logos_1);
                      adItem.type = LogoType.Ads;
                      // size is read before any insertion, so the loop only visits as many indices
                      // as the catalog had. With 20 logos the tile goes in at index 6, and the
                      // item that was at 6 moves to 7. A second tile goes in at 13, and index 20
                      // is never visited, so there are two tiles. Fewer than 7 logos get none.
                      // Every slot holds the same adItem object.
                      int size = logos.size();
                      int inserted = 0;
                      int nextAdIndex = 6;
                      int next;

                      // Put the ad tile at every seventh index, at most three times.
                      for(; index < size; index = next) {
                        next = index + 1;
                        if(index != 0 && nextAdIndex == index && inserted < 3) {
                          nextAdIndex += 7;
                          logos.add(index, adItem);
                          inserted++;
                        }
                      }
                    }

                    this.logoAdapter = new LogoAdapter(this, logos, this);
                    LogosBinding currentBinding = this.binding;
                    if(currentBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }

                    currentBinding.recyclerLogos.setHasFixedSize(true);
                    // Three columns, laid out top to bottom.
                    currentBinding.recyclerLogos.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    RecyclerView recycler = currentBinding.recyclerLogos;
                    LogoAdapter adapter = logoAdapter;
                    if(adapter == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("logoAdaptor");
                      throw null;
                    }

                    recycler.setAdapter(adapter);
                    return;
                  }

                  missingId = R.id.textView;
                  break bindViews;
                }

                missingId = R.id.recyclerLogos;
                break bindViews;
              }

              missingAdId = R.id.constraintAd;
            }

            throw new NullPointerException("Missing required view with ID: ".concat(include.getResources().getResourceName(missingAdId)));
          }
        } else {
          missingId = R.id.img_back;
        }
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  /**
   * Positions up to 50 open directly, and so does every position for premium users. For other
   * users, position 51 and above shows PremiumDialog with RewardUnlockAction, which shows a reward
   * ad. Both reward callbacks get the same BooleanRef, so a value one sets is seen by the other.
   * LogoOpenCallback also gets this activity and the tapped position.
   */
  @Override
  public void onLogoClick(int position) {
    if(position > 50 && !AdHelper.isPremium(this)) {
      Ref.BooleanRef resultRef = new Ref.BooleanRef();
      final class RewardUnlockAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
          RewardAdDialog dialog = new RewardAdDialog(LogosActivity.this);
          LogosActivity activity = LogosActivity.this;
          dialog.showRewardAd(activity, null, new PendingResultCallback(resultRef), new LogoOpenCallback(resultRef, activity, position));
          return Unit.INSTANCE;
        }

        public RewardUnlockAction() {
          super(0);
        }
      }
      new PremiumDialog(this, new RewardUnlockAction());
    } else {
      this.openLogoEditor(position);
    }
  }

  /**
   * Needs logoAdapter set; if onCreate never assigned it, this throws before super.onDestroy runs.
   */
  @Override
  public void onDestroy() {
    LogoAdapter adapter = this.logoAdapter;
    if(adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("logoAdaptor");
      throw null;
    }

    Objects.requireNonNull(adapter);
    super.onDestroy();
  }

}
