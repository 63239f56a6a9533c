/*
 * Turns an inflated view into its data-binding class for two adapter layouts. A layout resource ID
 * is first mapped to a small internal constant. The view's tag, which must name that same layout,
 * then selects AdapterFontBinding or AdapterTabBinding. getLayoutId does the reverse lookup from
 * tag to resource ID, and collectDependencies adds the base adapters mapper.
 */
package com.dorratra.eSportsDorraTra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdapterFontBinding;
import unnamed.AdapterTabBinding;
import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADAPTERFONT = 1;

  private static final int LAYOUT_ADAPTERTAB = 2;

  /**
   * Keys are R.layout IDs and values the constants above; get returns 0 for an unknown key, which
   * the > 0 checks treat as not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_font, LAYOUT_ADAPTERFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_tab, LAYOUT_ADAPTERTAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is neither of the two, so the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERFONT: {
          // The tag must match exactly; a view tagged for adapter_tab throws here instead of being
          // bound with the wrong class.
          if ("layout/adapter_font_0".equals(tag)) {
            return new AdapterFontBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_font is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTAB: {
          if ("layout/adapter_tab_0".equals(tag)) {
            return new AdapterTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tab is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built from several views: for a known layout only the first view's tag is
    // checked, and the result is null in every case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/adapter_tab_0" yields R.layout.adapter_tab, while an unknown tag yields 0,
    // the same as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/adapter_font_0", R.layout.adapter_font);
      sKeys.put("layout/adapter_tab_0", R.layout.adapter_tab);
    }
  }
}
