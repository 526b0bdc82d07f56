/*
 * Holds one city parsed from JSON by Moshi or Gson, with both annotations naming the same keys;
 * there are no setters, so values come only from parsing.
 */
package com.lorrovia.sdk.android.data.model.cities;

import com.lorrovia.sdk.android.data.model.dataCenters.DataCenterModel;
import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.util.List;

public class CityModel
{
	@Json(name = "id")
	@SerializedName("id")
	private int id;

	@Json(name = "name")
	@SerializedName("name")
	private String name;

	@Json(name = "country_id")
	@SerializedName("country_id")
	private int countryId;

	/**
	 * No default is assigned, so this stays null when the key is absent.
	 */
	@Json(name = "data_centers")
	@SerializedName("data_centers")
	private List<DataCenterModel> dataCenters;

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getCountryId()
	{
		return countryId;
	}

	/**
	 * Returns the stored list itself, so caller changes show here.
	 */
	public List<DataCenterModel> getDataCenters()
	{
		return dataCenters;
	}
}
