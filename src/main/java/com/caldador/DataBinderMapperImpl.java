/*
 * Maps layout resource ids and layout tag strings to the binding classes for twelve layouts. A
 * static SparseIntArray turns each R.layout id into a small local constant. getDataBinder switches
 * on that constant, checks the root view's tag against the expected "layout/<name>_0" string, and
 * builds the matching binding. getLayoutId runs the reverse path from tag to R.layout id,
 * convertBrIdToString turns BR ids into names, and collectDependencies adds the library's
 * base-adapter mapper alongside this one.
 */
package com.caldador;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldador.databinding.AccessibleHelpBindingImpl;
import com.caldador.databinding.DialogConfirm2BindingImpl;
import com.caldador.databinding.DialogConfirm3BindingImpl;
import com.caldador.databinding.DialogConfirm4BindingImpl;
import com.caldador.databinding.DialogConfirm5BindingImpl;
import com.caldador.databinding.DialogConfirmBindingImpl;
import com.caldador.databinding.DialogPremiumFeatureBindingImpl;
import com.caldador.databinding.DialogSuccessBindingImpl;
import com.caldador.databinding.SettingsItemBindingImpl;
import com.caldador.databinding.SpinnerItemBindingImpl;
import com.caldador.databinding.ToolbarLayout64dpBindingImpl;
import com.caldador.databinding.ToolbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACCESSIBLEHELP = 1;

  private static final int LAYOUT_DIALOGCONFIRM = 2;

  private static final int LAYOUT_DIALOGCONFIRM2 = 3;

  private static final int LAYOUT_DIALOGCONFIRM3 = 4;

  private static final int LAYOUT_DIALOGCONFIRM4 = 5;

  private static final int LAYOUT_DIALOGCONFIRM5 = 6;

  private static final int LAYOUT_DIALOGPREMIUMFEATURE = 7;

  private static final int LAYOUT_DIALOGSUCCESS = 8;

  private static final int LAYOUT_SETTINGSITEM = 9;

  private static final int LAYOUT_SPINNERITEM = 10;

  private static final int LAYOUT_TOOLBARLAYOUT = 11;

  private static final int LAYOUT_TOOLBARLAYOUT64DP = 12;

  /**
   * The capacity of 12 matches the twelve entries put below, and the table is filled once when the
   * class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accessible_help, LAYOUT_ACCESSIBLEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_2, LAYOUT_DIALOGCONFIRM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_3, LAYOUT_DIALOGCONFIRM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_4, LAYOUT_DIALOGCONFIRM4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_5, LAYOUT_DIALOGCONFIRM5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_feature, LAYOUT_DIALOGPREMIUMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_success, LAYOUT_DIALOGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_item, LAYOUT_SPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout_64dp, LAYOUT_TOOLBARLAYOUT64DP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that was never put in the table yields 0, the test below fails, and
    // the method returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the inflated view really is the requested layout, so a view
      // with no tag is an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCESSIBLEHELP: {
          // Every case accepts only the _0 tag. Any other tag for a known layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/accessible_help_0".equals(tag)) {
            return new AccessibleHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for accessible_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM2: {
          if ("layout/dialog_confirm_2_0".equals(tag)) {
            return new DialogConfirm2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM3: {
          if ("layout/dialog_confirm_3_0".equals(tag)) {
            return new DialogConfirm3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM4: {
          if ("layout/dialog_confirm_4_0".equals(tag)) {
            return new DialogConfirm4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM5: {
          if ("layout/dialog_confirm_5_0".equals(tag)) {
            return new DialogConfirm5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUMFEATURE: {
          if ("layout/dialog_premium_feature_0".equals(tag)) {
            return new DialogPremiumFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUCCESS: {
          if ("layout/dialog_success_0".equals(tag)) {
            return new DialogSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_success is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if ("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            return new SpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUT: {
          if ("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUT64DP: {
          if ("layout/toolbar_layout_64dp_0".equals(tag)) {
            return new ToolbarLayout64dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout_64dp is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids absent from the lookup table, because every known id
    // either returns a binding or throws.
    return null;
  }

  /**
   * This is the variant for a layout with several root views, and it takes the tag from the first
   * of them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag still throws. No layout has a case in
      // the switch below, so a tagged view for a known id still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_success_0" returns R.layout.dialog_success, while
    // "layout/dialog_success_1" is not a key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, listener, model or title, since only those four are
    // registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single mapper added below, and a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the id-to-name table in a nested class means Java fills it only when
   * convertBrIdToString first touches it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The key 0 is written as a literal here and must match BR._all.
      sKeys.put(0, "_all");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.title, "title");
    }
  }

  /**
   * This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Each tag here is one
   * that getDataBinder checks, so both tables and the switch must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/accessible_help_0", com.caldador.R.layout.accessible_help);
      sKeys.put("layout/dialog_confirm_0", com.caldador.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_confirm_2_0", com.caldador.R.layout.dialog_confirm_2);
      sKeys.put("layout/dialog_confirm_3_0", com.caldador.R.layout.dialog_confirm_3);
      sKeys.put("layout/dialog_confirm_4_0", com.caldador.R.layout.dialog_confirm_4);
      sKeys.put("layout/dialog_confirm_5_0", com.caldador.R.layout.dialog_confirm_5);
      sKeys.put("layout/dialog_premium_feature_0", com.caldador.R.layout.dialog_premium_feature);
      sKeys.put("layout/dialog_success_0", com.caldador.R.layout.dialog_success);
      sKeys.put("layout/settings_item_0", com.caldador.R.layout.settings_item);
      sKeys.put("layout/spinner_item_0", com.caldador.R.layout.spinner_item);
      sKeys.put("layout/toolbar_layout_0", com.caldador.R.layout.toolbar_layout);
      sKeys.put("layout/toolbar_layout_64dp_0", com.caldador.R.layout.toolbar_layout_64dp);
    }
  }
}
