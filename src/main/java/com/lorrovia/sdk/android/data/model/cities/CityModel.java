package com.lorrovia.sdk.android.data.model.cities;

import com.lorrovia.sdk.android.data.model.dataCenters.DataCenterModel;
import com.b.a.e_2;
import com.google.b.a.c_2;

import java.util.List;

/**
 * Both annotations on each field carry the same key, so a renamed key must change in both.
 */
public class CityModel
{
	@e_2( a = "id" )
	@c_2( a = "id" )
	private int id;

	@e_2( a = "name" )
	@c_2( a = "name" )
	private String name;

	@e_2( a = "country_id" )
	@c_2( a = "country_id" )
	private int countryId;

	@e_2( a = "data_centers" )
	@c_2( a = "data_centers" )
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
	 * Returns the stored list itself, or null if the field was never set.
	 */
	public List<DataCenterModel> getDataCenters()
	{
		return dataCenters;
	}
}
