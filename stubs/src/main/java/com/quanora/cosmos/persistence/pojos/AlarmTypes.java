package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's AlarmTypes pojo: whether an
 * alarm watches the battery or a measurement.
 */
public class AlarmTypes
{
	private boolean battery;

	public AlarmTypes(boolean battery)
	{
		this.battery = battery;
	}

	public boolean isBattery()
	{
		return battery;
	}
}
