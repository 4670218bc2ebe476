/*
 * Holds one device's values for display and sorting; it is filled through setters and read back by
 * ChartComparator and DeviceTableComparator. Most facts appear twice: as a typed value (status,
 * lastConnectionTime, alarmStatus, signalStrength, batteryLevel) and as a separate String or URL
 * string. No code here keeps each pair in step, so callers must set both. The four role flags are
 * independent booleans, so nothing stops an element from being, say, both receiver and sensor, and
 * the comparators test them in a fixed order. The class has no logic beyond field access.
 */
package com.quanora.cosmos.hobonodeweb.beans;

import com.quanora.cosmos.persistence.pojos.Alarms;
import com.quanora.cosmos.persistence.pojos.Status;

import java.io.Serializable;

public class SimpleElement implements Serializable
{

    private static long serialVersionUID = 1L;

    private int id;
    private String label;
    /**
     * Free text. It is the last tie-breaker in DeviceTableComparator's type sort and the only key
     * of ChartComparator's "sensor" sort, and a null value throws when those sorts reach it.
     */
    private String type;
    private String typeLabelUrl;
    /**
     * serialNumber and subSerialNumber are the keys of the device table's serial sort, while
     * fullSerialNumber is set separately and is the chart's serial key; nothing here derives one
     * from the others.
     */
    private String serialNumber;
    private String subSerialNumber;
    private String fullSerialNumber;
    /**
     * Typed status used for sorting; statusString is its display form and is not derived from it.
     */
    private Status.STATUS status;
    private String statusString;
    private String measurementType;
    private String measurementTypeString;
    /**
     * Kept as text: the chart comparator parses it as a double, while the device table compares
     * the raw strings.
     */
    private String reading;
    private String readingString;
    private String lastConnectionTimeString;
    /**
     * Boxed so null can mean no connection time; the device table sorts nulls at one end, but the
     * chart's time sort needs it non-null.
     */
    private Long lastConnectionTime;
    private String alarmStatusUrl;
    /**
     * May be null; both comparators place null apart from real states and compare non-null ones by
     * getInt().
     */
    private Alarms.ALARM_STATE alarmStatus;
    /**
     * signalStrength and batteryLevel are boxed so that null marks a missing value, which the
     * device table sorts at one end.
     */
    private Integer signalStrength;
    private String signalStrengthUrl;
    private Float batteryLevel;
    private String batteryLevelUrl;
    /**
     * Role flags read by the device table's type and serial sorts; they are set independently, so
     * one element may carry several.
     */
    private boolean receiver;
    private boolean repeater;
    private boolean endpoint;
    private boolean sensor;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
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

    public String getStatusString()
    {
        return statusString;
    }

    public void setStatusString(String statusString)
    {
        this.statusString = statusString;
    }

    public String getMeasurementType()
    {
        return measurementType;
    }

    public void setMeasurementType(String measurementType)
    {
        this.measurementType = measurementType;
    }

    public String getReading()
    {
        return reading;
    }

    public void setReading(String reading)
    {
        this.reading = reading;
    }

    public Long getLastConnectionTime()
    {
        return lastConnectionTime;
    }

    public void setLastConnectionTime(Long lastConnectionTime)
    {
        this.lastConnectionTime = lastConnectionTime;
    }

    public Integer getSignalStrength()
    {
        return signalStrength;
    }

    public void setSignalStrength(Integer signalStrength)
    {
        this.signalStrength = signalStrength;
    }

    public Float getBatteryLevel()
    {
        return batteryLevel;
    }

    public void setBatteryLevel(Float batteryLevel)
    {
        this.batteryLevel = batteryLevel;
    }

    public String getTypeLabelUrl()
    {
        return typeLabelUrl;
    }

    public void setTypeLabelUrl(String typeLabelUrl)
    {
        this.typeLabelUrl = typeLabelUrl;
    }

    public String getBatteryLevelUrl()
    {
        return batteryLevelUrl;
    }

    public void setBatteryLevelUrl(String batteryLevelUrl)
    {
        this.batteryLevelUrl = batteryLevelUrl;
    }

    public String getSignalStrengthUrl()
    {
        return signalStrengthUrl;
    }

    public void setSignalStrengthUrl(String signalStrengthUrl)
    {
        this.signalStrengthUrl = signalStrengthUrl;
    }

    public Alarms.ALARM_STATE getAlarmStatus()
    {
        return alarmStatus;
    }

    public void setAlarmStatus(Alarms.ALARM_STATE alarmStatus)
    {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmStatusUrl()
    {
        return alarmStatusUrl;
    }

    public void setAlarmStatusUrl(String alarmStatusUrl)
    {
        this.alarmStatusUrl = alarmStatusUrl;
    }

    public boolean isReceiver()
    {
        return this.receiver;
    }

    public void setReceiver(boolean receiver)
    {
        this.receiver = receiver;
    }

    public boolean isRepeater()
    {
        return this.repeater;
    }

    public void setRepeater(boolean repeater)
    {
        this.repeater = repeater;
    }

    public boolean isEndpoint()
    {
        return this.endpoint;
    }

    public void setEndpoint(boolean endpoint)
    {
        this.endpoint = endpoint;
    }

    public boolean isSensor()
    {
        return this.sensor;
    }

    public void setSensor(boolean sensor)
    {
        this.sensor = sensor;
    }

    public String getSubSerialNumber()
    {
        return subSerialNumber;
    }

    public void setSubSerialNumber(String subSerialNumber)
    {
        this.subSerialNumber = subSerialNumber;
    }

    public String getFullSerialNumber()
    {
        return fullSerialNumber;
    }

    public void setFullSerialNumber(String fullSerialNumber)
    {
        this.fullSerialNumber = fullSerialNumber;
    }

    public Status.STATUS getStatus()
    {
        return status;
    }

    public void setStatus(Status.STATUS status)
    {
        this.status = status;
    }

    public String getMeasurementTypeString()
    {
        return measurementTypeString;
    }

    public void setMeasurementTypeString(String measurementTypeString)
    {
        this.measurementTypeString = measurementTypeString;
    }

    public String getReadingString()
    {
        return readingString;
    }

    public void setReadingString(String readingString)
    {
        this.readingString = readingString;
    }

    public String getLastConnectionTimeString()
    {
        return lastConnectionTimeString;
    }

    public void setLastConnectionTimeString(String lastConnectionTimeString)
    {
        this.lastConnectionTimeString = lastConnectionTimeString;
    }
}
