// Stands in for the VPN SDK's DataCenterModel, the element type of CityModel's data centres; no
// member of it is used.
package com.lorrovia.sdk.android.data.model.dataCenters;

public class DataCenterModel
{
}
