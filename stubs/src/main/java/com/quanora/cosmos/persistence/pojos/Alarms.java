package com.quanora.cosmos.persistence.pojos;

/**
 * Stand-in for the Cosmos persistence layer's Alarms pojo: an alarm of a
 * device or a sensor, as HobonodeUtilities reads it from the deployment file.
 */
public class Alarms
{
	/** The alarm states, in rising order of getInt(). */
	public enum ALARM_STATE
	{
		INACTIVE(0), NOT_SUPPORTED(1), UNTRIPPED(2), TRIPPED(3);

		private int value;

		ALARM_STATE(int value)
		{
			this.value = value;
		}

		public int getInt()
		{
			return value;
		}
	}

	private AlarmTypes alarmTypeId;
	private Integer isActive;
	private Integer isTripped;

	public Alarms(AlarmTypes alarmTypeId, Integer isActive, Integer isTripped)
	{
		this.alarmTypeId = alarmTypeId;
		this.isActive = isActive;
		this.isTripped = isTripped;
	}

	public AlarmTypes getAlarmTypeId()
	{
		return alarmTypeId;
	}

	public Integer getIsActive()
	{
		return isActive;
	}

	public Integer getIsTripped()
	{
		return isTripped;
	}
}
