package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. Each module's mapper is named by its package and loaded by
 * class name the first time a layout is not found, so a module whose mapper is not on the class
 * path is skipped. The app mapper (com.alvinix.cisme) also brings in the others it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.alvinix.cisme");
    addMapper("com.caldador");
    addMapper("cms.com.wifisecurity");
    addMapper("com.alvinix.applock");
    addMapper("com.alvinix.firewall");
    addMapper("com.alvinix.idprotection");
    addMapper("com.alvinix.internetsafe");
    addMapper("com.alvinix.vault");
    addMapper("com.alvinix.vpn");
  }
}
