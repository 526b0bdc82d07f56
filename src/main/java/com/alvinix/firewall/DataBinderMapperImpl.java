/*
 * Picks the binding class for a view by its R.layout value, for four layouts, and maps root tags
 * and variable ids back to layout values and names. getDataBinder narrows the value to a local
 * code through INTERNAL_LAYOUT_ID_LOOKUP, then builds a binding only if the view's tag equals the
 * expected "layout/<name>_0" string. The two nested lookup tables are filled on first use, and
 * collectDependencies adds two more mappers so their layouts and ids are covered too.
 */
package com.alvinix.firewall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.firewall.databinding.DialogFwEnableBindingImpl;
import com.alvinix.firewall.databinding.ManageFwActivityBindingImpl;
import com.alvinix.firewall.databinding.ManageFwItemBindingImpl;
import com.alvinix.firewall.databinding.SettingsFwActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGFWENABLE = 1;

  private static final int LAYOUT_MANAGEFWACTIVITY = 2;

  private static final int LAYOUT_MANAGEFWITEM = 3;

  private static final int LAYOUT_SETTINGSFWACTIVITY = 4;

  /**
   * Maps each of the four R.layout values to a local code from 1 to 4; the codes start at 1
   * because SparseIntArray.get returns 0 for a missing key, which the callers read as "not one of
   * these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fw_enable, LAYOUT_DIALOGFWENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_fw_activity, LAYOUT_MANAGEFWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_fw_item, LAYOUT_MANAGEFWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fw_activity, LAYOUT_SETTINGSFWACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout value from another module is not in the table, so get returns 0, the
    // branch is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFWENABLE: {
          // The tag must match exactly; any other non-null tag throws the IllegalArgumentException
          // below instead of building a binding for the wrong view tree.
          if ("layout/dialog_fw_enable_0".equals(tag)) {
            return new DialogFwEnableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fw_enable is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEFWACTIVITY: {
          if ("layout/manage_fw_activity_0".equals(tag)) {
            return new ManageFwActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_fw_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEFWITEM: {
          if ("layout/manage_fw_item_0".equals(tag)) {
            return new ManageFwItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_fw_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFWACTIVITY: {
          if ("layout/settings_fw_activity_0".equals(tag)) {
            return new SettingsFwActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fw_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup; for a known key only the first view's
    // tag is checked, and every path that does not throw returns null.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only six ids have names here; any other id, such as BR.data (8), comes back null from the
    // SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.heading, "heading");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.visibleLoading, "visibleLoading");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each expected root tag to its R.layout value, e.g. "layout/manage_fw_item_0" to
     * R.layout.manage_fw_item; being a nested class, it is filled only when getLayoutId first
     * reaches it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_fw_enable_0", com.alvinix.firewall.R.layout.dialog_fw_enable);
      sKeys.put("layout/manage_fw_activity_0", com.alvinix.firewall.R.layout.manage_fw_activity);
      sKeys.put("layout/manage_fw_item_0", com.alvinix.firewall.R.layout.manage_fw_item);
      sKeys.put("layout/settings_fw_activity_0", com.alvinix.firewall.R.layout.settings_fw_activity);
    }
  }
}
