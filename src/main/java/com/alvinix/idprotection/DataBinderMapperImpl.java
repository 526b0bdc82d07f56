/*
 * Turns an inflated view into the binding object for one of sixteen layouts, and answers the
 * reverse lookups that data binding asks of a mapper. getDataBinder first turns the resource id
 * into a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * names the same layout before building the matching BindingImpl. getLayoutId goes from such a tag
 * back to the resource id, convertBrIdToString goes from a BR id to its variable name, and
 * collectDependencies returns two further mappers. All tables are static and are filled once, when
 * their class initialises.
 */
package com.alvinix.idprotection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.databinding.BreachActivityBindingImpl;
import com.alvinix.idprotection.databinding.BreachCcItemBindingImpl;
import com.alvinix.idprotection.databinding.BreachItemDetailActivityBindingImpl;
import com.alvinix.idprotection.databinding.BreachItemFragmentBindingImpl;
import com.alvinix.idprotection.databinding.BreachListItemBindingImpl;
import com.alvinix.idprotection.databinding.BreachListItemCcBindingImpl;
import com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBindingImpl;
import com.alvinix.idprotection.databinding.BreachPwdItemBindingImpl;
import com.alvinix.idprotection.databinding.InfoActivityBindingImpl;
import com.alvinix.idprotection.databinding.InfoItemBindingImpl;
import com.alvinix.idprotection.databinding.ManageCredentialItemBindingImpl;
import com.alvinix.idprotection.databinding.ManageCredentialsActivityBindingImpl;
import com.alvinix.idprotection.databinding.ProtectionAddSheetBindingImpl;
import com.alvinix.idprotection.databinding.ProtectionHomeActivityBindingImpl;
import com.alvinix.idprotection.databinding.ProtectionHomeItemBindingImpl;
import com.alvinix.idprotection.databinding.ProtectionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 16 and are never 0, because SparseIntArray.get returns 0 for a
   * missing key; getDataBinder relies on that to tell one of these layouts from any other resource
   * id.
   */
  private static final int LAYOUT_BREACHACTIVITY = 1;

  private static final int LAYOUT_BREACHCCITEM = 2;

  private static final int LAYOUT_BREACHITEMDETAILACTIVITY = 3;

  private static final int LAYOUT_BREACHITEMFRAGMENT = 4;

  private static final int LAYOUT_BREACHLISTITEM = 5;

  private static final int LAYOUT_BREACHLISTITEMCC = 6;

  private static final int LAYOUT_BREACHLISTITEMPLACEHOLDER = 7;

  private static final int LAYOUT_BREACHPWDITEM = 8;

  private static final int LAYOUT_INFOACTIVITY = 9;

  private static final int LAYOUT_INFOITEM = 10;

  private static final int LAYOUT_MANAGECREDENTIALITEM = 11;

  private static final int LAYOUT_MANAGECREDENTIALSACTIVITY = 12;

  private static final int LAYOUT_PROTECTIONADDSHEET = 13;

  private static final int LAYOUT_PROTECTIONHOMEACTIVITY = 14;

  private static final int LAYOUT_PROTECTIONHOMEITEM = 15;

  private static final int LAYOUT_PROTECTIONITEM = 16;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; capacity 16 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_activity, LAYOUT_BREACHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_cc_item, LAYOUT_BREACHCCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_item_detail_activity, LAYOUT_BREACHITEMDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_item_fragment, LAYOUT_BREACHITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_list_item, LAYOUT_BREACHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_list_item_cc, LAYOUT_BREACHLISTITEMCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_list_item_place_holder, LAYOUT_BREACHLISTITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.breach_pwd_item, LAYOUT_BREACHPWDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.info_activity, LAYOUT_INFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.info_item, LAYOUT_INFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.manage_credential_item, LAYOUT_MANAGECREDENTIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.manage_credentials_activity, LAYOUT_MANAGECREDENTIALSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.protection_add_sheet, LAYOUT_PROTECTIONADDSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.protection_home_activity, LAYOUT_PROTECTIONHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.protection_home_item, LAYOUT_PROTECTIONHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.idprotection.R.layout.protection_item, LAYOUT_PROTECTIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0 and goes straight to the null return without touching the tag; for
    // example, R.layout.info_item gives 10, which selects the InfoItemBindingImpl case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag string for its own layout, ending in _0. A view from a
      // different layout, or a tag that is not a String, never equals it and gets an
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_BREACHACTIVITY: {
          // The literal is the receiver of equals, so a tag of any type can be compared without a
          // cast.
          if ("layout/breach_activity_0".equals(tag)) {
            return new BreachActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHCCITEM: {
          if ("layout/breach_cc_item_0".equals(tag)) {
            return new BreachCcItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_cc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHITEMDETAILACTIVITY: {
          if ("layout/breach_item_detail_activity_0".equals(tag)) {
            return new BreachItemDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_item_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHITEMFRAGMENT: {
          if ("layout/breach_item_fragment_0".equals(tag)) {
            return new BreachItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHLISTITEM: {
          if ("layout/breach_list_item_0".equals(tag)) {
            return new BreachListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHLISTITEMCC: {
          if ("layout/breach_list_item_cc_0".equals(tag)) {
            return new BreachListItemCcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_list_item_cc is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHLISTITEMPLACEHOLDER: {
          if ("layout/breach_list_item_place_holder_0".equals(tag)) {
            return new BreachListItemPlaceHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_list_item_place_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_BREACHPWDITEM: {
          if ("layout/breach_pwd_item_0".equals(tag)) {
            return new BreachPwdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_pwd_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOACTIVITY: {
          if ("layout/info_activity_0".equals(tag)) {
            return new InfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOITEM: {
          if ("layout/info_item_0".equals(tag)) {
            return new InfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGECREDENTIALITEM: {
          if ("layout/manage_credential_item_0".equals(tag)) {
            return new ManageCredentialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_credential_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGECREDENTIALSACTIVITY: {
          if ("layout/manage_credentials_activity_0".equals(tag)) {
            return new ManageCredentialsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_credentials_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTECTIONADDSHEET: {
          if ("layout/protection_add_sheet_0".equals(tag)) {
            return new ProtectionAddSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_add_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTECTIONHOMEACTIVITY: {
          if ("layout/protection_home_activity_0".equals(tag)) {
            return new ProtectionHomeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTECTIONHOMEITEM: {
          if ("layout/protection_home_item_0".equals(tag)) {
            return new ProtectionHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTECTIONITEM: {
          if ("layout/protection_item_0".equals(tag)) {
            return new ProtectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every listed
    // case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for layouts bound over several root views; a null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout id this overload ends at the null return; a known
      // id whose first view has a null tag is the one path that throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found value here, as in getDataBinder's lookup.
    if (tag == null) {
      return 0;
    }
    // Exact string match against InnerLayoutIdLookup: "layout/breach_pwd_item_0" yields
    // R.layout.breach_pwd_item, while the same name without the _0 suffix is absent and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids that were never registered: BR.data (8) maps to "data",
    // but BR.addtoVault (1) and BR.locked (13) have no entry, so both return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returning these lets layouts from the base adapters and com.caldador resolve through
    // their own mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    // A new list with fresh mapper instances is built on every call.
    return result;
  }

  /**
   * Holder class: its table is built on first use of sKeys, not when DataBinderMapperImpl loads.
   * It covers _all plus sixteen of BR's other thirty-three ids, so capacity 17 equals its entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // The literal 0 is the value of BR._all, so this entry and BR agree.
      sKeys.put(0, "_all");
      sKeys.put(BR.allowAdd, "allowAdd");
      sKeys.put(BR.breachDetail, "breachDetail");
      sKeys.put(BR.countDesc, "countDesc");
      sKeys.put(BR.dailyCheck, "dailyCheck");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.empty, "empty");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.moreData, "moreData");
      sKeys.put(BR.remoteModel, "remoteModel");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.uiModel, "uiModel");
      sKeys.put(BR.upgrade, "upgrade");
      sKeys.put(BR.visibleAdd, "visibleAdd");
      sKeys.put(BR.visibleStatus, "visibleStatus");
      sKeys.put(BR.visibleUpgrade, "visibleUpgrade");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. A layout added there needs its tag
   * here too, or getLayoutId returns 0 for it while getDataBinder still accepts its views.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys are exactly the strings getDataBinder compares tags against, one per layout.
      sKeys.put("layout/breach_activity_0", com.alvinix.idprotection.R.layout.breach_activity);
      sKeys.put("layout/breach_cc_item_0", com.alvinix.idprotection.R.layout.breach_cc_item);
      sKeys.put("layout/breach_item_detail_activity_0", com.alvinix.idprotection.R.layout.breach_item_detail_activity);
      sKeys.put("layout/breach_item_fragment_0", com.alvinix.idprotection.R.layout.breach_item_fragment);
      sKeys.put("layout/breach_list_item_0", com.alvinix.idprotection.R.layout.breach_list_item);
      sKeys.put("layout/breach_list_item_cc_0", com.alvinix.idprotection.R.layout.breach_list_item_cc);
      sKeys.put("layout/breach_list_item_place_holder_0", com.alvinix.idprotection.R.layout.breach_list_item_place_holder);
      sKeys.put("layout/breach_pwd_item_0", com.alvinix.idprotection.R.layout.breach_pwd_item);
      sKeys.put("layout/info_activity_0", com.alvinix.idprotection.R.layout.info_activity);
      sKeys.put("layout/info_item_0", com.alvinix.idprotection.R.layout.info_item);
      sKeys.put("layout/manage_credential_item_0", com.alvinix.idprotection.R.layout.manage_credential_item);
      sKeys.put("layout/manage_credentials_activity_0", com.alvinix.idprotection.R.layout.manage_credentials_activity);
      sKeys.put("layout/protection_add_sheet_0", com.alvinix.idprotection.R.layout.protection_add_sheet);
      sKeys.put("layout/protection_home_activity_0", com.alvinix.idprotection.R.layout.protection_home_activity);
      sKeys.put("layout/protection_home_item_0", com.alvinix.idprotection.R.layout.protection_home_item);
      sKeys.put("layout/protection_item_0", com.alvinix.idprotection.R.layout.protection_item);
    }
  }
}
