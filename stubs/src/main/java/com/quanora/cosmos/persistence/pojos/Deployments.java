package com.quanora.cosmos.persistence.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cosmos persistence layer's Deployments pojo: a deployment
 * and its devices.
 */
public class Deployments
{
	private List deploymentDevices = new ArrayList();

	public List getDeploymentDevices()
	{
		return deploymentDevices;
	}
}
