package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's Sensors pojo: the measurement
 * side of a sensor element, with its unit and its last reading.
 */
public class Sensors
{
	private ScaledSeries scaledSeriesId;
	private MeasurementTypes defaultMeasurementTypeId;
	private String unit;
	private Double lastMeasurementValue;
	private Long lastMeasurementTime;

	public Sensors(ScaledSeries scaledSeriesId, MeasurementTypes defaultMeasurementTypeId, String unit,
			Double lastMeasurementValue, Long lastMeasurementTime)
	{
		this.scaledSeriesId = scaledSeriesId;
		this.defaultMeasurementTypeId = defaultMeasurementTypeId;
		this.unit = unit;
		this.lastMeasurementValue = lastMeasurementValue;
		this.lastMeasurementTime = lastMeasurementTime;
	}

	public ScaledSeries getScaledSeriesId()
	{
		return scaledSeriesId;
	}

	public MeasurementTypes getDefaultMeasurementTypeId()
	{
		return defaultMeasurementTypeId;
	}

	public String getUnit()
	{
		return unit;
	}

	public Double getLastMeasurementValue()
	{
		return lastMeasurementValue;
	}

	public Long getLastMeasurementTime()
	{
		return lastMeasurementTime;
	}
}
