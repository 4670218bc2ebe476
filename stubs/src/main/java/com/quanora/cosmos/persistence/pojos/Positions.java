package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's Positions pojo: x is the
 * longitude and y the latitude of a device.
 */
public class Positions
{
	private Double x;
	private Double y;

	public Positions(Double x, Double y)
	{
		this.x = x;
		this.y = y;
	}

	public Double getX()
	{
		return x;
	}

	public Double getY()
	{
		return y;
	}
}
