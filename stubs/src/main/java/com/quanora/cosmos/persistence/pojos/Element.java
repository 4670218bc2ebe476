package com.quanora.cosmos.persistence.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cosmos persistence layer's Element pojo: a device
 * (receiver, repeater or endpoint) or one of its sensors.
 */
public class Element
{
	private int id;
	private String label;
	private String serialNumber;
	private String parentSerialNumber;
	private String subSerialNumber;
	private Products productId;
	private Status statusId;
	private Integer signalStrength;
	private Float batteryPercentage;
	private Boolean showOnMap;
	private Sensors sensor;
	private List deploymentDevices = new ArrayList();
	private List alarms = new ArrayList();

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public String getParentSerialNumber()
	{
		return parentSerialNumber;
	}

	public void setParentSerialNumber(String parentSerialNumber)
	{
		this.parentSerialNumber = parentSerialNumber;
	}

	public String getSubSerialNumber()
	{
		return subSerialNumber;
	}

	public void setSubSerialNumber(String subSerialNumber)
	{
		this.subSerialNumber = subSerialNumber;
	}

	/** The serial number of a sensor's device, followed by the sensor's own. */
	public String getFullSensorSerialNumber()
	{
		return serialNumber + "-" + subSerialNumber;
	}

	public Products getProductId()
	{
		return productId;
	}

	public void setProductId(Products productId)
	{
		this.productId = productId;
	}

	public Status getStatusId()
	{
		return statusId;
	}

	public void setStatusId(Status statusId)
	{
		this.statusId = statusId;
	}

	public Integer getSignalStrength()
	{
		return signalStrength;
	}

	public void setSignalStrength(Integer signalStrength)
	{
		this.signalStrength = signalStrength;
	}

	public Float getBatteryPercentage()
	{
		return batteryPercentage;
	}

	public void setBatteryPercentage(Float batteryPercentage)
	{
		this.batteryPercentage = batteryPercentage;
	}

	public Boolean getShowOnMap()
	{
		return showOnMap;
	}

	public void setShowOnMap(Boolean showOnMap)
	{
		this.showOnMap = showOnMap;
	}

	public Sensors getSensor()
	{
		return sensor;
	}

	public void setSensor(Sensors sensor)
	{
		this.sensor = sensor;
	}

	/** The device's places in deployments, the current one last. */
	public List getDeploymentDevices()
	{
		return deploymentDevices;
	}

	/** A sensor's own alarms. */
	public List getAlarms()
	{
		return alarms;
	}
}
