package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's MeasurementTypes pojo. There is
 * no translation here: the translated name is the name itself.
 */
public class MeasurementTypes
{
	private String measurementType;

	public MeasurementTypes(String measurementType)
	{
		this.measurementType = measurementType;
	}

	public String getMeasurementType()
	{
		return measurementType;
	}

	public String getTranslatedMeasurementType()
	{
		return measurementType;
	}
}
