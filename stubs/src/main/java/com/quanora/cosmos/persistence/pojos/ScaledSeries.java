package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's ScaledSeries pojo: the
 * measurement type that a sensor's readings are scaled to.
 */
public class ScaledSeries
{
	private String scaledMeasurementType;

	public ScaledSeries(String scaledMeasurementType)
	{
		this.scaledMeasurementType = scaledMeasurementType;
	}

	public String getScaledMeasurementType()
	{
		return scaledMeasurementType;
	}
}
