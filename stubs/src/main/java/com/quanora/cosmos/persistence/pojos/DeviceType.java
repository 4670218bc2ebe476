package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's DeviceType pojo: the kind of
 * device a product is.
 */
public class DeviceType
{
	public enum DEVICE_TYPE
	{
		RECEIVER, REPEATER, ENDPOINT
	}

	private DEVICE_TYPE deviceType;

	public DeviceType(DEVICE_TYPE deviceType)
	{
		this.deviceType = deviceType;
	}

	public DEVICE_TYPE getDeviceType()
	{
		return deviceType;
	}
}
