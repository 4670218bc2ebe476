package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's Products pojo: the product of a
 * device or a sensor.
 */
public class Products
{
	private String productCode;
	private DeviceType deviceTypeId;
	private MeasurementTypes defaultMeasurementTypeId;

	public Products(String productCode, DeviceType deviceTypeId, MeasurementTypes defaultMeasurementTypeId)
	{
		this.productCode = productCode;
		this.deviceTypeId = deviceTypeId;
		this.defaultMeasurementTypeId = defaultMeasurementTypeId;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public DeviceType getDeviceTypeId()
	{
		return deviceTypeId;
	}

	public MeasurementTypes getDefaultMeasurementTypeId()
	{
		return defaultMeasurementTypeId;
	}
}
