/*
 * Orders SimpleElement rows for a chart by the key named in sortOption, in either direction. Each
 * branch reads one element property and swaps the operands when ascending is false. A null or
 * unknown key reports every pair equal, so a stable sort keeps the input order. Only the alarm
 * branch checks for null, so for every other key the property must be set on each element being
 * sorted.
 */
package com.quanora.cosmos.hobonodeweb.comparators;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.hobonodeweb.logging.Logging;
import com.quanora.cosmos.hobonodeweb.managedbeans.TabbedPaneBean;
import com.quanora.cosmos.persistence.pojos.Alarms;

import java.util.Comparator;

import org.apache.log4j.Logger;

public class ChartComparator implements Comparator
{
    /**
     * One of label, serialNumber, measurementType, reading, time, alarm or sensor; any other
     * value, including null, sorts nothing.
     */
    private String sortOption;
    private boolean ascending;

    private static Logger log = Logger.getLogger(TabbedPaneBean.class);

    public ChartComparator(String sortOption, boolean ascending)
    {
        this.sortOption = sortOption;
        this.ascending = ascending;
        
        Logging.getInstance();
        log.debug("Plot Sort Option: " + sortOption);
        log.debug("Plot Sort Order Ascending: " + ascending);
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        SimpleElement o1 = (SimpleElement) obj1;
        SimpleElement o2 = (SimpleElement) obj2;

        if (sortOption == null) {
            return 0;
        }
        else if (sortOption.equals("label"))
        {
            // Labels are trimmed first, so " pump" and "pump" compare equal.
            String o1Label = o1.getLabel().trim();
            log.debug("Label 1: " + o1Label);
            String o2Label = o2.getLabel().trim();
            log.debug("Label 2: " + o2Label);
            return ascending ? o1Label.compareTo(o2Label) : o2Label.compareTo(o1Label);
        }
        else if (sortOption.equals("serialNumber"))
        {
            String o1SerialNumber = o1.getFullSerialNumber();
            String o2SerialNumber = o2.getFullSerialNumber();
            return ascending ? o1SerialNumber.compareTo(o2SerialNumber) : o2SerialNumber.compareTo(o1SerialNumber);
        }
        else if (sortOption.equals("measurementType"))
        {
            String o1MeasurementType = o1.getMeasurementType();
            String o2MeasurementType = o2.getMeasurementType();
            return ascending ? o1MeasurementType.compareTo(o2MeasurementType) : o2MeasurementType.compareTo(o1MeasurementType);
        }
        else if (sortOption.equals("reading"))
        {
            // parse as double to make compareTo behavior correct
            Double o1Reading = new Double(o1.getReading());
            // Both readings must be numeric text, or new Double throws NumberFormatException. Once
            // parsed, "9" sorts before "12.5" ascending, where string order would put "12.5"
            // first.
            Double o2Reading = new Double(o2.getReading());

            return ascending ? o1Reading.compareTo(o2Reading) : o2Reading.compareTo(o1Reading);
        }
        else if (sortOption.equals("time"))
        {
            Long o1Time = o1.getLastConnectionTime();
            Long o2Time = o2.getLastConnectionTime();
            return ascending ? o1Time.compareTo(o2Time) : o2Time.compareTo(o1Time);
        }
        else if (sortOption.equals("alarm"))
        {
            Alarms.ALARM_STATE o1Alarm = o1.getAlarmStatus();
            Alarms.ALARM_STATE o2Alarm = o2.getAlarmStatus();

            // A missing alarm state ranks below any real one: first when ascending, last when
            // descending.
            if (o1Alarm == null && o2Alarm != null)
            {
                return ascending ? -1 : 1;
            }
            else if (o2Alarm == null && o1Alarm != null)
            {
                return ascending ? 1 : -1;
            }
            else if (o1Alarm == null && o2Alarm == null)
            {
                return 0;
            }
            // Non-null states compare by the integer getInt() returns, not by enum order.
            Integer o1AlarmLevel = o1Alarm.getInt();
            Integer o2AlarmLevel = o2Alarm.getInt();
            return ascending ? o1AlarmLevel.compareTo(o2AlarmLevel) : o2AlarmLevel.compareTo(o1AlarmLevel);
        }
        else if (sortOption.equals("sensor"))
        {
            // The sensor key orders by the free-text type field.
            String o1Sensor = o1.getType();
            String o2Sensor = o2.getType();
            return ascending ? o1Sensor.compareTo(o2Sensor) : o2Sensor.compareTo(o1Sensor);
        }
        else
        {
            return 0;
        }
    }
}
