/*
 * Resolves data-binding classes for the two layouts of this module, block_manager_item and
 * dialog_add_url, and names its binding variables. A layout id is first turned into a local
 * number, then the root view's tag picks the binding class; layouts it does not know return null,
 * leaving them to the mappers collectDependencies lists.
 */
package com.alvinix.internetsafe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.internetsafe.databinding.BlockManagerItemBindingImpl;
import com.alvinix.internetsafe.databinding.DialogAddUrlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BLOCKMANAGERITEM = 1;

  private static final int LAYOUT_DIALOGADDURL = 2;

  /**
   * Keys are R.layout ids, values the local numbers 1 and 2; SparseIntArray.get answers 0 for an
   * unknown id, which the > 0 tests rely on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.internetsafe.R.layout.block_manager_item, LAYOUT_BLOCKMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.internetsafe.R.layout.dialog_add_url, LAYOUT_DIALOGADDURL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry its tag on the root view: a missing tag throws RuntimeException,
      // and a different tag, e.g. from another layout variant, throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BLOCKMANAGERITEM: {
          if ("layout/block_manager_item_0".equals(tag)) {
            return new BlockManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDURL: {
          if ("layout/dialog_add_url_0".equals(tag)) {
            return new DialogAddUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_url is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: null or empty input gives null, and as neither layout is handled here, a
    // known id still ends in null once the first view's tag is present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // Inverse of the tag lookup: "layout/dialog_add_url_0" yields R.layout.dialog_add_url, and a
    // null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0, BR.listener and BR.model are registered, so any other BR id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two dependency mappers cover bindings from the base-adapters library and the
    // com.caldador module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/block_manager_item_0", com.alvinix.internetsafe.R.layout.block_manager_item);
      sKeys.put("layout/dialog_add_url_0", com.alvinix.internetsafe.R.layout.dialog_add_url);
    }
  }
}
