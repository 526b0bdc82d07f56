/*
 * Holds the constants for the trusted-list database: the provider authority, the database name and
 * version, and for its one table the SQL, column name, content URI, sort order and the type
 * strings and codes that tell list requests from single-row ones. The class can't be instantiated,
 * so other code reads the nested interface's fields directly.
 */
package com.alvinix.cisme.antivirus.db.conf;

import android.net.Uri;
import android.provider.BaseColumns;

public final class TrustedListDbConfig {

	public static final String AUTHORITY = "com.alvinix.cisme.antivirus.provider.TrustedListContentProvider";
	
	public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "trustedlist";
    
    public static interface TrustedListTableConfig extends BaseColumns {
		public static final String TABLE_NAME = "trustedlist";
		
	    // column config
		public static final String TRUST_PKG_NAME = "package_name";

		
		 public static final String CONTENT_TYPE_LIST = "trusted_list";
		 public static final String CONTENT_TYPE_SINGLE = "trusted_single";
		 public static final int CONTENT_CODE_LIST = 0;
		 public static final int CONTENT_CODE_SINGLE = 1;
		 public static final Uri TRUST_CONTENT_URI = Uri
				.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
		 
		/**
		 * The unique constraint on package_name keeps at most one row per package.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS trustedlist(id integer primary key autoincrement, package_name text unique);";
		public static final String DEFAULT_SORT_ORDER = " id desc";

		public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
				+ TrustedListTableConfig.TABLE_NAME;
	}

    
    
	private TrustedListDbConfig() {
	}

}
