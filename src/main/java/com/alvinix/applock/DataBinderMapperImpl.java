/*
 * Translates between this module's four layouts, the tag strings on their root views, and the
 * binding classes built for them. getDataBinder turns a layout resource id into a local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and constructs the matching
 * binding. getLayoutId goes the other way, from tag to resource id, and convertBrIdToString names
 * variable ids. collectDependencies lists the mappers whose layouts these bindings include. All
 * lookups are static tables filled once when their class loads.
 */
package com.alvinix.applock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.applock.databinding.CreatePasswordActivityBindingImpl;
import com.alvinix.applock.databinding.LockAppItemBindingImpl;
import com.alvinix.applock.databinding.LockManagerActivityBindingImpl;
import com.alvinix.applock.databinding.SettingsActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's four layouts to their binding classes, by resource id one way and by root tag
 * the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of ours".
   */
  private static final int LAYOUT_CREATEPASSWORDACTIVITY = 1;

  private static final int LAYOUT_LOCKAPPITEM = 2;

  private static final int LAYOUT_LOCKMANAGERACTIVITY = 3;

  private static final int LAYOUT_SETTINGSACTIVITY = 4;

  /**
   * Keys are R.layout ids and values are the local numbers above. The capacity 4 matches the four
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_password_activity, LAYOUT_CREATEPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_app_item, LAYOUT_LOCKAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_manager_activity, LAYOUT_LOCKMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lock_app_item gives 2 and takes the LAYOUT_LOCKAPPITEM branch. A
    // layout id from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to confirm which layout the view came from, so a view without one
      // fails here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATEPASSWORDACTIVITY: {
          // Only the exact "_0" tag is accepted. Any other tag on a view of this layout throws
          // instead of building a binding against the wrong view tree.
          if ("layout/create_password_activity_0".equals(tag)) {
            return new CreatePasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCKAPPITEM: {
          if ("layout/lock_app_item_0".equals(tag)) {
            return new LockAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCKMANAGERACTIVITY: {
          if ("layout/lock_manager_activity_0".equals(tag)) {
            return new LockManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_manager_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITY: {
          if ("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so other mappers can be
    // asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // None of the four layouts has a case here, so after the tag check this returns null for
      // every input.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both give 0, which means no layout.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids an unboxing NullPointerException for tags that are not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The result is null for any id outside InnerBrLookup; for example, BR.data (8) is not there.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the base adapters mapper and the com.caldador mapper, whose toolbar_layout and
    // settings_item layouts this module's bindings include.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds only the six BR ids this module's layouts use, not all 34 entries of BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.locked, "locked");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.unlocked, "unlocked");
    }
  }

  /**
   * This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag. As a nested class, it is
   * initialized on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/create_password_activity_0", com.alvinix.applock.R.layout.create_password_activity);
      sKeys.put("layout/lock_app_item_0", com.alvinix.applock.R.layout.lock_app_item);
      sKeys.put("layout/lock_manager_activity_0", com.alvinix.applock.R.layout.lock_manager_activity);
      sKeys.put("layout/settings_activity_0", com.alvinix.applock.R.layout.settings_activity);
    }
  }
}
