package com.quanora.cosmos.persistence.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cosmos persistence layer's DeploymentDevices pojo: a
 * device in a deployment, with its alarms, its sensors and its positions.
 */
public class DeploymentDevices
{
	private Element deviceId;
	private List alarms = new ArrayList();
	private List activeDeploymentDeviceSensors = new ArrayList();
	private List positions = new ArrayList();

	public DeploymentDevices(Element deviceId)
	{
		this.deviceId = deviceId;
	}

	public Element getDeviceId()
	{
		return deviceId;
	}

	public List getAlarms()
	{
		return alarms;
	}

	public List getActiveDeploymentDeviceSensors()
	{
		return activeDeploymentDeviceSensors;
	}

	public List getPositions()
	{
		return positions;
	}
}
