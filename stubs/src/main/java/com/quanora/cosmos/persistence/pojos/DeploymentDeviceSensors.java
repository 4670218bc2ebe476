package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's DeploymentDeviceSensors pojo:
 * a sensor of a device in a deployment.
 */
public class DeploymentDeviceSensors
{
	private Element sensorId;

	public DeploymentDeviceSensors(Element sensorId)
	{
		this.sensorId = sensorId;
	}

	public Element getSensorId()
	{
		return sensorId;
	}
}
