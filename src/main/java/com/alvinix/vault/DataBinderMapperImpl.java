/*
 * Maps layout resource ids and tag strings to binding classes for the vault module's fifteen
 * layouts, and binding property ids to their names. getDataBinder turns a layout resource id into
 * a local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the
 * expected "layout/<name>_0" string before building the matching binding. getLayoutId runs the
 * other way, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * names from InnerBrLookup. Unknown layouts give null or 0, and collectDependencies lists two
 * further mappers.
 */
package com.alvinix.vault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.databinding.DialogAddToVaultBindingImpl;
import com.alvinix.vault.databinding.DialogCreateFolderBindingImpl;
import com.alvinix.vault.databinding.DialogCreateFolderFragmentBindingImpl;
import com.alvinix.vault.databinding.DialogDeleteConfirmationBindingImpl;
import com.alvinix.vault.databinding.DialogOneMoreStepFragmentBindingImpl;
import com.alvinix.vault.databinding.DialogShareToVaultBindingImpl;
import com.alvinix.vault.databinding.FileGridViewItemBindingImpl;
import com.alvinix.vault.databinding.FileListViewItemBindingImpl;
import com.alvinix.vault.databinding.ResetPatternActivityBindingImpl;
import com.alvinix.vault.databinding.ResetPatternEmailFragmentBindingImpl;
import com.alvinix.vault.databinding.SettingsToolbarBindingImpl;
import com.alvinix.vault.databinding.VaultEmptyScreenActivityBindingImpl;
import com.alvinix.vault.databinding.VaultEnableDisableBindingImpl;
import com.alvinix.vault.databinding.VaultSettingsActivityBindingImpl;
import com.alvinix.vault.databinding.VaultSettingsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can only mean a layout resource id this mapper does not know.
   */
  private static final int LAYOUT_DIALOGADDTOVAULT = 1;

  private static final int LAYOUT_DIALOGCREATEFOLDER = 2;

  private static final int LAYOUT_DIALOGCREATEFOLDERFRAGMENT = 3;

  private static final int LAYOUT_DIALOGDELETECONFIRMATION = 4;

  private static final int LAYOUT_DIALOGONEMORESTEPFRAGMENT = 5;

  private static final int LAYOUT_DIALOGSHARETOVAULT = 6;

  private static final int LAYOUT_FILEGRIDVIEWITEM = 7;

  private static final int LAYOUT_FILELISTVIEWITEM = 8;

  private static final int LAYOUT_RESETPATTERNACTIVITY = 9;

  private static final int LAYOUT_RESETPATTERNEMAILFRAGMENT = 10;

  private static final int LAYOUT_SETTINGSTOOLBAR = 11;

  private static final int LAYOUT_VAULTEMPTYSCREENACTIVITY = 12;

  private static final int LAYOUT_VAULTENABLEDISABLE = 13;

  private static final int LAYOUT_VAULTSETTINGSACTIVITY = 14;

  private static final int LAYOUT_VAULTSETTINGSITEM = 15;

  /**
   * Maps each of the fifteen layout resource ids to its local number; the initial capacity of 15
   * matches the entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Keys are layout resource ids; values are the LAYOUT_ constants that serve as switch labels
    // in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.dialog_add_to_vault, LAYOUT_DIALOGADDTOVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.dialog_create_folder, LAYOUT_DIALOGCREATEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.dialog_create_folder_fragment, LAYOUT_DIALOGCREATEFOLDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.dialog_delete_confirmation, LAYOUT_DIALOGDELETECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.dialog_one_more_step_fragment, LAYOUT_DIALOGONEMORESTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.dialog_share_to_vault, LAYOUT_DIALOGSHARETOVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.file_grid_view_item, LAYOUT_FILEGRIDVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.file_list_view_item, LAYOUT_FILELISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.reset_pattern_activity, LAYOUT_RESETPATTERNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.reset_pattern_email_fragment, LAYOUT_RESETPATTERNEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.settings_toolbar, LAYOUT_SETTINGSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.vault_empty_screen_activity, LAYOUT_VAULTEMPTYSCREENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.vault_enable_disable, LAYOUT_VAULTENABLEDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.vault_settings_activity, LAYOUT_VAULTSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvinix.vault.R.layout.vault_settings_item, LAYOUT_VAULTSETTINGSITEM);
  }

  /**
   * Builds the binding for a single-root layout. For a known layoutId the root view must carry a
   * tag, and that tag must be exactly "layout/<name>_0" for the layout; a missing tag raises
   * RuntimeException, and any other tag raises IllegalArgumentException naming the layout and the
   * tag received. An unknown layoutId returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids yield 0 here, which fails the check on the next line.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts this mapper does not
      // own are never required to carry one.
      final Object tag = view.getTag();
      // A known layout without a tag cannot be matched to a binding, so this fails at once instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // A view inflated from dialog_add_to_vault with the tag "layout/dialog_add_to_vault_0"
        // yields a DialogAddToVaultBindingImpl; the same view with any other tag throws.
        case  LAYOUT_DIALOGADDTOVAULT: {
          if ("layout/dialog_add_to_vault_0".equals(tag)) {
            return new DialogAddToVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEFOLDER: {
          if ("layout/dialog_create_folder_0".equals(tag)) {
            return new DialogCreateFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEFOLDERFRAGMENT: {
          if ("layout/dialog_create_folder_fragment_0".equals(tag)) {
            return new DialogCreateFolderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_folder_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECONFIRMATION: {
          if ("layout/dialog_delete_confirmation_0".equals(tag)) {
            return new DialogDeleteConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEMORESTEPFRAGMENT: {
          if ("layout/dialog_one_more_step_fragment_0".equals(tag)) {
            return new DialogOneMoreStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_more_step_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARETOVAULT: {
          if ("layout/dialog_share_to_vault_0".equals(tag)) {
            return new DialogShareToVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_to_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEGRIDVIEWITEM: {
          if ("layout/file_grid_view_item_0".equals(tag)) {
            return new FileGridViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_grid_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILELISTVIEWITEM: {
          if ("layout/file_list_view_item_0".equals(tag)) {
            return new FileListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPATTERNACTIVITY: {
          if ("layout/reset_pattern_activity_0".equals(tag)) {
            return new ResetPatternActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_pattern_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPATTERNEMAILFRAGMENT: {
          if ("layout/reset_pattern_email_fragment_0".equals(tag)) {
            return new ResetPatternEmailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_pattern_email_fragment is invalid. Received: " + tag);
        }
        // Every case has the same shape, so adding a layout takes a new constant, an entry in both
        // lookup tables and a case here, all using the same "_0" tag.
        case  LAYOUT_SETTINGSTOOLBAR: {
          if ("layout/settings_toolbar_0".equals(tag)) {
            return new SettingsToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTEMPTYSCREENACTIVITY: {
          if ("layout/vault_empty_screen_activity_0".equals(tag)) {
            return new VaultEmptyScreenActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_empty_screen_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTENABLEDISABLE: {
          if ("layout/vault_enable_disable_0".equals(tag)) {
            return new VaultEnableDisableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_enable_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTSETTINGSACTIVITY: {
          if ("layout/vault_settings_activity_0".equals(tag)) {
            return new VaultSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTSETTINGSITEM: {
          if ("layout/vault_settings_item_0".equals(tag)) {
            return new VaultSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_settings_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; each of the fifteen known
    // layouts either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant keyed on the first view's tag. A null or empty array returns null, and a
   * known layoutId whose first view has no tag throws RuntimeException; otherwise the switch has
   * no cases, and the method returns null for every layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  /**
   * Reverse lookup from a root tag string to its layout resource id: "layout/settings_toolbar_0"
   * gives R.layout.settings_toolbar. A null tag, or one not in InnerLayoutIdLookup, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is checked for null before unboxing, since HashMap.get returns null for a
    // missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id from InnerBrLookup, or null when the id has no entry
   * there, as with BR.locked (13).
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers to consult alongside this one; each call creates new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library mapper handles data binding's own adapters. The second mapper handles bindings
    // from com.caldador.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldador.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for 13 of the 34 BR ids, keyed by id, with 0 mapped to "_all"; ids outside these
   * 13 have no name here.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 13 equals the number of names put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.addtoVault, "addtoVault");
      sKeys.put(BR.blankView, "blankView");
      sKeys.put(BR.empty, "empty");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.longClickListener, "longClickListener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.searching, "searching");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.uiModel, "uiModel");
      sKeys.put(BR.vaultModel, "vaultModel");
      sKeys.put(BR.visibleBack, "visibleBack");
      sKeys.put(BR.visibleStatus, "visibleStatus");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is the exact tag string that method
   * expects for the same layout, so the two tables must list the same fifteen layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/dialog_add_to_vault_0", com.alvinix.vault.R.layout.dialog_add_to_vault);
      sKeys.put("layout/dialog_create_folder_0", com.alvinix.vault.R.layout.dialog_create_folder);
      sKeys.put("layout/dialog_create_folder_fragment_0", com.alvinix.vault.R.layout.dialog_create_folder_fragment);
      sKeys.put("layout/dialog_delete_confirmation_0", com.alvinix.vault.R.layout.dialog_delete_confirmation);
      sKeys.put("layout/dialog_one_more_step_fragment_0", com.alvinix.vault.R.layout.dialog_one_more_step_fragment);
      sKeys.put("layout/dialog_share_to_vault_0", com.alvinix.vault.R.layout.dialog_share_to_vault);
      sKeys.put("layout/file_grid_view_item_0", com.alvinix.vault.R.layout.file_grid_view_item);
      sKeys.put("layout/file_list_view_item_0", com.alvinix.vault.R.layout.file_list_view_item);
      sKeys.put("layout/reset_pattern_activity_0", com.alvinix.vault.R.layout.reset_pattern_activity);
      sKeys.put("layout/reset_pattern_email_fragment_0", com.alvinix.vault.R.layout.reset_pattern_email_fragment);
      sKeys.put("layout/settings_toolbar_0", com.alvinix.vault.R.layout.settings_toolbar);
      sKeys.put("layout/vault_empty_screen_activity_0", com.alvinix.vault.R.layout.vault_empty_screen_activity);
      sKeys.put("layout/vault_enable_disable_0", com.alvinix.vault.R.layout.vault_enable_disable);
      sKeys.put("layout/vault_settings_activity_0", com.alvinix.vault.R.layout.vault_settings_activity);
      sKeys.put("layout/vault_settings_item_0", com.alvinix.vault.R.layout.vault_settings_item);
    }
  }
}
