/*
 * Maps this module's six layout resources to their generated binding classes. A layout id is first
 * turned into a local constant from 1 to 6. The root view's tag is then checked against the
 * expected "layout/<name>_0" string before the matching BindingImpl is constructed. getLayoutId
 * works in reverse, from tag string to layout id, and convertBrIdToString turns BR ids into
 * property names. collectDependencies supplies the mappers of other modules, which are consulted
 * alongside this one.
 */
package com.alvinix.cisme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.cisme.databinding.DialogFeatureDisableBindingImpl;
import com.alvinix.cisme.databinding.LayoutHomeFooterBindingImpl;
import com.alvinix.cisme.databinding.LayoutHomeFooterComingBindingImpl;
import com.alvinix.cisme.databinding.LayoutHomeFooterHorizontalBindingImpl;
import com.alvinix.cisme.databinding.LayoutHomeFooterHorizontalEndBindingImpl;
import com.alvinix.cisme.databinding.LayoutHomeNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_DIALOGFEATUREDISABLE = 1;

  private static final int LAYOUT_LAYOUTHOMEFOOTER = 2;

  private static final int LAYOUT_LAYOUTHOMEFOOTERCOMING = 3;

  private static final int LAYOUT_LAYOUTHOMEFOOTERHORIZONTAL = 4;

  private static final int LAYOUT_LAYOUTHOMEFOOTERHORIZONTALEND = 5;

  private static final int LAYOUT_LAYOUTHOMENEW = 6;

  /**
   * The capacity of 6 matches the six layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feature_disable, LAYOUT_DIALOGFEATUREDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_footer, LAYOUT_LAYOUTHOMEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_footer_coming, LAYOUT_LAYOUTHOMEFOOTERCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_footer_horizontal, LAYOUT_LAYOUTHOMEFOOTERHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_footer_horizontal_end, LAYOUT_LAYOUTHOMEFOOTERHORIZONTALEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_new, LAYOUT_LAYOUTHOMENEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.layout_home_new maps to 6 and reaches the LAYOUT_LAYOUTHOMENEW case,
    // while a layout id from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that belongs to this module but has an untagged root throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFEATUREDISABLE: {
          // Only this exact tag string is accepted; any other tag throws IllegalArgumentException,
          // and the message includes the tag that was received.
          if ("layout/dialog_feature_disable_0".equals(tag)) {
            return new DialogFeatureDisableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feature_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFOOTER: {
          if ("layout/layout_home_footer_0".equals(tag)) {
            return new LayoutHomeFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFOOTERCOMING: {
          if ("layout/layout_home_footer_coming_0".equals(tag)) {
            return new LayoutHomeFooterComingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_footer_coming is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFOOTERHORIZONTAL: {
          if ("layout/layout_home_footer_horizontal_0".equals(tag)) {
            return new LayoutHomeFooterHorizontalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_footer_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFOOTERHORIZONTALEND: {
          if ("layout/layout_home_footer_horizontal_end_0".equals(tag)) {
            return new LayoutHomeFooterHorizontalEndBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_footer_horizontal_end is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMENEW: {
          if ("layout/layout_home_new_0".equals(tag)) {
            return new LayoutHomeNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_new is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-root variant returns null for a null or empty array before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. None of the six layouts is built here, so this method
    // either throws or returns null.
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, so a missing tag is turned into 0 rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside the 0 to 33 range registered below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cms.com.wifisecurity.DataBinderMapperImpl());
    result.add(new com.alvinix.applock.DataBinderMapperImpl());
    result.add(new com.alvinix.firewall.DataBinderMapperImpl());
    result.add(new com.alvinix.idprotection.DataBinderMapperImpl());
    result.add(new com.alvinix.internetsafe.DataBinderMapperImpl());
    result.add(new com.alvinix.vault.DataBinderMapperImpl());
    result.add(new com.alvinix.vpn.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this table is built only the first time convertBrIdToString touches
   * it.
   */
  private static class InnerBrLookup {
    /**
     * 34 entries cover BR ids 0 through 33.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addtoVault");
      sKeys.put(2, "allowAdd");
      sKeys.put(3, "blankView");
      sKeys.put(4, "breachDetail");
      sKeys.put(5, "colorstatus");
      sKeys.put(6, "countDesc");
      sKeys.put(7, "dailyCheck");
      sKeys.put(8, "data");
      sKeys.put(9, "empty");
      sKeys.put(10, "gridModel");
      sKeys.put(11, "heading");
      sKeys.put(12, "listener");
      sKeys.put(13, "locked");
      sKeys.put(14, "longClickListener");
      sKeys.put(15, "model");
      sKeys.put(16, "moreData");
      sKeys.put(17, "remoteModel");
      sKeys.put(18, "schedulescan");
      sKeys.put(19, "scoreText");
      sKeys.put(20, "searching");
      sKeys.put(21, "status");
      sKeys.put(22, "statusText");
      sKeys.put(23, "title");
      sKeys.put(24, "uiModel");
      sKeys.put(25, "unlocked");
      sKeys.put(26, "upgrade");
      sKeys.put(27, "vaultModel");
      sKeys.put(28, "visibleAdd");
      sKeys.put(29, "visibleBack");
      sKeys.put(30, "visibleLimited");
      sKeys.put(31, "visibleLoading");
      sKeys.put(32, "visibleStatus");
      sKeys.put(33, "visibleUpgrade");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder checks, each mapped back to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_feature_disable_0", R.layout.dialog_feature_disable);
      sKeys.put("layout/layout_home_footer_0", R.layout.layout_home_footer);
      sKeys.put("layout/layout_home_footer_coming_0", R.layout.layout_home_footer_coming);
      sKeys.put("layout/layout_home_footer_horizontal_0", R.layout.layout_home_footer_horizontal);
      sKeys.put("layout/layout_home_footer_horizontal_end_0", R.layout.layout_home_footer_horizontal_end);
      sKeys.put("layout/layout_home_new_0", R.layout.layout_home_new);
    }
  }
}
