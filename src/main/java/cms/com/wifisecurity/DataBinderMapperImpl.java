/*
 * Resolves layout resources to generated binding classes for this module's two dialog layouts. A
 * static table turns a layout resource id into a small local code. getDataBinder switches on that
 * code and checks the root view's tag before building a binding, and getLayoutId does the reverse,
 * from tag string to resource id. Two nested holder classes keep the string-keyed tables, and
 * collectDependencies returns further mappers for the framework to consult.
 */
package cms.com.wifisecurity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cms.com.wifisecurity.databinding.ChangeNetworkDialogBindingImpl;
import cms.com.wifisecurity.databinding.LocationChangeDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because the lookup treats 0 as "layout not handled here".
   */
  private static final int LAYOUT_CHANGENETWORKDIALOG = 1;

  private static final int LAYOUT_LOCATIONCHANGEDIALOG = 2;

  /**
   * SparseIntArray.get returns 0 for an id it does not hold, so a layout from another module gives
   * 0 and falls through to the null return.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cms.com.wifisecurity.R.layout.change_network_dialog, LAYOUT_CHANGENETWORKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cms.com.wifisecurity.R.layout.location_change_dialog, LAYOUT_LOCATIONCHANGEDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.location_change_dialog gives 2 and selects the second case, while an
    // unrelated layout gives 0 and returns null without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag ties the inflated view to one layout variant. An untagged view for a known layout
      // is rejected with an exception, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHANGENETWORKDIALOG: {
          // The tag must equal this exact string, including the "_0" suffix. Any other tag for a
          // known layout throws instead of returning null.
          if ("layout/change_network_dialog_0".equals(tag)) {
            return new ChangeNetworkDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_network_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONCHANGEDIALOG: {
          if ("layout/location_change_dialog_0".equals(tag)) {
            return new LocationChangeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_change_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout, this overload only checks that the first view has a tag and then
    // returns null, since it has no case for either dialog layout.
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
    if (tag == null) {
      return 0;
    }
    // For example, "layout/change_network_dialog_0" returns R.layout.change_network_dialog, while
    // an unknown tag gives 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, listener, model and title are registered, so any other BR id, such as status,
    // comes back as null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added, and they are returned in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested classes, each table is built only when it is first accessed, because the JVM
   * initialises a nested class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.title, "title");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so the two places must
   * change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/change_network_dialog_0", cms.com.wifisecurity.R.layout.change_network_dialog);
      sKeys.put("layout/location_change_dialog_0", cms.com.wifisecurity.R.layout.location_change_dialog);
    }
  }
}
