package com.alvinix.cisme.antivirus.util;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.model.filter.Filter;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the web-filter category list shipped as the JSON asset filters/filters.json; null when
 * it is missing or unreadable.
 */
public final class WebFilteringUtil {

  private WebFilteringUtil() {
  }

  public static Filter getFiltersFromSource() {
    try (Reader in = new InputStreamReader(
        ComodoApplication.getContext().getAssets().open("filters/filters.json"), "UTF-8")) {
      return new Gson().fromJson(in, Filter.class);
    } catch (Exception e) {
      return null;
    }
  }
}
