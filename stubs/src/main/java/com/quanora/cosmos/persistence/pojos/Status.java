package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's Status pojo: the status of a
 * device in its deployment.
 */
public class Status
{
	public enum STATUS
	{
		ACTIVE, MISSING, LOST, REMOVED
	}

	private STATUS status;

	public Status(STATUS status)
	{
		this.status = status;
	}

	public STATUS getStatus()
	{
		return status;
	}
}
