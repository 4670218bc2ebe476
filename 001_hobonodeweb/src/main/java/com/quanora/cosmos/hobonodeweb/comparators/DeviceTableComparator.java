/*
 * Orders SimpleElement rows for a device table by the column named in column, with a separate
 * hand-written branch for each direction. Within each column the descending branch is the
 * ascending one with o1 and o2 swapped, so the order reverses and nulls move to the other end. In
 * an ascending sort nulls go last for label, measurement type, reading, time and alarm, but first
 * for battery and signal. Type and serial sorts are tiered: role flags are tested in a fixed
 * order, and only ties fall through to string comparison. A null or unknown column makes every
 * pair equal.
 */
package com.quanora.cosmos.hobonodeweb.comparators;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.persistence.pojos.Status;

import java.util.Comparator;

public class DeviceTableComparator implements Comparator
{
    /**
     * Public and not final, so callers can retarget the comparator between sorts; the constructor
     * overwrites both defaults.
     */
    public String column = null;
    public boolean ascending = true;

    public DeviceTableComparator(String column, boolean ascending)
    {
        this.column = column;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        // Any argument that is not a SimpleElement fails here with ClassCastException.
        SimpleElement o1 = (SimpleElement) obj1;
        SimpleElement o2 = (SimpleElement) obj2;

        // With no column every pair is equal, so a stable sort such as Collections.sort leaves the
        // rows as given.
        if (column == null)
        {
            return 0;
        }
        else if (column.equals("label"))
        {
            // Ascending: non-null labels first in String.compareTo order, which is case-sensitive,
            // so "Zeta" precedes "alpha"; nulls go last.
            if (ascending)
            {
                if (o1.getLabel() == null && o2.getLabel() == null)
                {
                    return 0;
                }
                if (o1.getLabel() != null && o2.getLabel() == null)
                {
                    return -1;
                }
                if (o1.getLabel() == null && o2.getLabel() != null)
                {
                    return 1;
                }
                return o1.getLabel().compareTo(o2.getLabel());
            }
            else
            {
                // Descending mirrors the above: nulls first, then labels in reverse order.
                if (o2.getLabel() == null && o1.getLabel() == null)
                {
                    return 0;
                }
                if (o2.getLabel() != null && o1.getLabel() == null)
                {
                    return -1;
                }
                if (o2.getLabel() == null && o1.getLabel() != null)
                {
                    return 1;
                }
                return o2.getLabel().compareTo(o1.getLabel());
            }
        }
        else if (column.equals("type"))
        {
            // Receiver < Endpoint < Repeater < Sensor

            if (ascending)
            {
                // sensor > receiver
                if (o1.isSensor() && !o2.isSensor())
                {
                    // Type order is decided in tiers. The sensor flag is tested first, so a sensor
                    // goes after any non-sensor whatever its other flags.
                    return 1;
                }
                if (!o1.isSensor() && o2.isSensor())
                {
                    return -1;
                }

                // receiver < sensor
                if (o1.isReceiver() && !o2.isReceiver())
                {
                    // Among elements that agree on the sensor flag, a receiver goes before a
                    // non-receiver.
                    return -1;
                }
                if (!o1.isReceiver() && o2.isReceiver())
                {
                    return 1;
                }

                // endpoint < repeater
                if (!o1.isRepeater() && o2.isRepeater())
                {
                    // Next, a non-repeater goes before a repeater, so an endpoint without the
                    // repeater flag precedes a repeater.
                    return -1;
                }
                if (o1.isRepeater() && !o2.isRepeater())
                {
                    return 1;
                }

                // non-endpoint < endpoint
                if (!o1.isEndpoint() && o2.isEndpoint())
                {
                    // Last flag tier: a non-endpoint goes before an endpoint, so an element with
                    // none of the four flags precedes a plain endpoint.
                    return -1;
                }
                if (o1.isEndpoint() && !o2.isEndpoint())
                {
                    return 1;
                }

                // Elements with identical flags fall back to their type text; a null type throws
                // here.
                return o1.getType().compareTo(o2.getType());
            }

            // descending
            else
            {
                // sensor > receiver
                if (o2.isSensor() && !o1.isSensor())
                {
                    // Descending repeats the same tiers with o1 and o2 swapped, so sensors come
                    // first and receivers come after non-receivers.
                    return 1;
                }
                if (!o2.isSensor() && o1.isSensor())
                {
                    return -1;

                }

                // receiver < sensor
                if (o2.isReceiver() && !o1.isReceiver())
                {
                    return -1;
                }
                if (!o2.isReceiver() && o1.isReceiver())
                {
                    return 1;
                }

                // endpoint < repeater
                if (!o2.isRepeater() && o1.isRepeater())
                {
                    return -1;
                }
                if (o2.isRepeater() && !o1.isRepeater())
                {
                    return 1;
                }
                // non-endpoint < endpoint
                if (!o2.isEndpoint() && o1.isEndpoint())
                {
                    return -1;
                }
                if (o2.isEndpoint() && !o1.isEndpoint())
                {
                    return 1;
                }

                // Same type-text fallback, reversed.
                return o2.getType().compareTo(o1.getType());
            }
        }

        // Compare Serial Number
        else if (column.equals("serialNumber"))
        {
            // On most paths equals and compareTo are called directly on the serial numbers, so
            // this sort needs them non-null.
            if (ascending)
            {
                // Both are Sensors
                // Same Serial Number so sort by sub serial number
                if (o1.isSensor() && o2.isSensor())
                {
                    // Two sensors: different serial numbers sort alphabetically, and equal ones
                    // sort by sub serial number in reverse. For example, sensors "A7"/"1" and
                    // "A7"/"2" put sub "2" first, because "2".compareTo("1") is positive.
                    if (!o1.getSerialNumber().equals(o2.getSerialNumber()))
                    {
                        return o1.getSerialNumber().compareTo(o2.getSerialNumber());
                    }
                    else
                    {
                        return o2.getSubSerialNumber().compareTo(o1.getSubSerialNumber());
                    }
                }

                // Receiver > non-receiver
                else if (o1.isReceiver() && !o2.isReceiver())
                {
                    // Otherwise, when exactly one element is a receiver, the receiver goes after
                    // the other.
                    return 1;
                }
                else if (!o1.isReceiver() && o2.isReceiver())
                {
                    return -1;
                }

                // Sort Alphabetically
                else
                {
                    // For the remaining pairs, a shared serial number puts the sensor first: a
                    // sensor and a non-sensor both numbered "A7" put the sensor ahead. Otherwise
                    // the order is plain alphabetical.
                    if ((o1.getSerialNumber().equals(o2.getSerialNumber())))
                    {
                        if (o1.isSensor() && !o2.isSensor())
                        {
                            return -1;
                        }
                        if (!o1.isSensor() && o2.isSensor())
                        {
                            return 1;
                        }
                    }
                    return o1.getSerialNumber().compareTo(o2.getSerialNumber());
                }
            }

            // Descending
            else
            {
                // Compare Sensors
                // Same Serial Number so sort by sub serial numbers
                if (o2.isSensor() && o1.isSensor())
                {
                    // Descending, with o1 and o2 swapped: sensors by serial in reverse, then by
                    // sub serial in ascending order.
                    if (!o2.getSerialNumber().equals(o1.getSerialNumber()))
                    {
                        return o2.getSerialNumber().compareTo(o1.getSerialNumber());
                    }
                    else
                    {
                        return o1.getSubSerialNumber().compareTo(o2.getSubSerialNumber());
                    }
                }

                // Receiver > non-receiver
                else if (o2.isReceiver() && !o1.isReceiver())
                {
                    // Receivers go before non-receivers here.
                    return 1;
                }
                else if (!o2.isReceiver() && o1.isReceiver())
                {
                    return -1;
                }

                // Sort Alphabetically
                else
                {
                    // On a shared serial number the non-sensor now goes first; otherwise the order
                    // is reverse alphabetical.
                    if ((o2.getSerialNumber().equals(o1.getSerialNumber())))
                    {
                        if (o2.isSensor() && !o1.isSensor())
                        {
                            return -1;
                        }
                        if (!o2.isSensor() && o1.isSensor())
                        {
                            return 1;
                        }
                    }
                    return o2.getSerialNumber().compareTo(o1.getSerialNumber());
                }
            }
        }

        // Compare Status
        else if (column.equals("status"))
        {
            // Ascending status order is ACTIVE, MISSING, LOST.
            if (ascending)
            {
                Status.STATUS s1 = o1.getStatus();
                Status.STATUS s2 = o2.getStatus();

                // Catches equal statuses, including two nulls.
                if (s1 == s2)
                {
                    return 0;
                }
                else if ((s1 == Status.STATUS.ACTIVE && (s2 == Status.STATUS.MISSING || s2 == Status.STATUS.LOST))
                        || (s1 == Status.STATUS.MISSING && s2 == Status.STATUS.LOST))
                {
                    return -1;
                }
                else if ((s2 == Status.STATUS.ACTIVE && (s1 == Status.STATUS.MISSING || s1 == Status.STATUS.LOST))
                        || (s2 == Status.STATUS.MISSING && s1 == Status.STATUS.LOST))
                {
                    return 1;
                }
                else
                {
                    // Any pair not covered above, such as a null against any status, counts as
                    // equal, so those rows keep their relative order only under a stable sort.
                    return 0;
                }
            }
            else
            {
                // Descending: LOST, MISSING, ACTIVE, with the same tie rules.
                Status.STATUS s1 = o1.getStatus();
                Status.STATUS s2 = o2.getStatus();

                if (s1 == s2)
                {
                    return 0;
                }
                else if ((s2 == Status.STATUS.ACTIVE && (s1 == Status.STATUS.MISSING || s1 == Status.STATUS.LOST))
                        || (s2 == Status.STATUS.MISSING && s1 == Status.STATUS.LOST))
                {
                    return -1;
                }
                else if ((s1 == Status.STATUS.ACTIVE && (s2 == Status.STATUS.MISSING || s2 == Status.STATUS.LOST))
                        || (s1 == Status.STATUS.MISSING && s2 == Status.STATUS.LOST))
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
        }

        else if (column.equals("measurementType"))
        {
            // Same null placement as labels: nulls last ascending, first descending.
            if (ascending)
            {
                if (o1.getMeasurementType() == null && o2.getMeasurementType() == null)
                {
                    return 0;
                }
                else if (o1.getMeasurementType() != null && o2.getMeasurementType() == null)
                {
                    return -1;
                }
                else if (o1.getMeasurementType() == null && o2.getMeasurementType() != null)
                {
                    return 1;
                }
                else
                {
                    return o1.getMeasurementType().compareTo(o2.getMeasurementType());
                }
            }
            else
            {
                if (o2.getMeasurementType() == null && o1.getMeasurementType() == null)
                    return 0;
                else if (o2.getMeasurementType() != null && o1.getMeasurementType() == null)
                    return -1;
                else if (o2.getMeasurementType() == null && o1.getMeasurementType() != null)
                    return 1;
                else
                    return o2.getMeasurementType().compareTo(o1.getMeasurementType());
            }
        }

        else if (column.equals("reading"))
        {
            // Readings are compared as strings, not numbers: ascending puts "10" before "9"
            // because '1' precedes '9'. Nulls go last.
            if (ascending)
            {
                if (o1.getReading() == null && o2.getReading() == null)
                    return 0;
                else if (o1.getReading() != null && o2.getReading() == null)
                    return -1;
                else if (o1.getReading() == null && o2.getReading() != null)
                    return 1;
                else
                    return o1.getReading().compareTo(o2.getReading());
            }
            else
            {
                // Reverse string order with nulls first.
                if (o2.getReading() == null && o1.getReading() == null)
                    return 0;
                else if (o2.getReading() != null && o1.getReading() == null)
                    return -1;
                else if (o2.getReading() == null && o1.getReading() != null)
                    return 1;
                else
                    return o2.getReading().compareTo(o1.getReading());
            }
        }

        else if (column.equals("time"))
        {
            // Ascending: earliest connection time first, null times last.
            if (ascending)
            {
                if (o2.getLastConnectionTime() == null && o1.getLastConnectionTime() == null)
                    return 0;
                else if (o2.getLastConnectionTime() != null && o1.getLastConnectionTime() == null)
                    return 1;
                else if (o2.getLastConnectionTime() == null && o1.getLastConnectionTime() != null)
                    return -1;
                else if (o2.getLastConnectionTime() == o1.getLastConnectionTime())
                    return 0;
                else if (o2.getLastConnectionTime() > o1.getLastConnectionTime())
                    return -1;
                else if (o2.getLastConnectionTime() < o1.getLastConnectionTime())
                    return 1;
                else
                    return 0;
            }
            else
            {
                // Descending: latest first, null times first.
                if (o1.getLastConnectionTime() == null && o2.getLastConnectionTime() == null)
                    return 0;
                else if (o1.getLastConnectionTime() != null && o2.getLastConnectionTime() == null)
                    return 1;
                else if (o1.getLastConnectionTime() == null && o2.getLastConnectionTime() != null)
                    return -1;
                else if (o1.getLastConnectionTime() == o2.getLastConnectionTime())
                    return 0;
                else if (o1.getLastConnectionTime() > o2.getLastConnectionTime())
                    return -1;
                else if (o1.getLastConnectionTime() < o2.getLastConnectionTime())
                    return 1;
                else
                    return 0;
            }
        }

        else if (column.equals("alarm"))
        {
            // Ascending here means highest getInt() level first, with null alarm states last; this
            // runs opposite to ChartComparator's ascending alarm sort.
            if (ascending)
            {
                if (o1.getAlarmStatus() == null && o2.getAlarmStatus() == null)
                    return 0;
                else if (o1.getAlarmStatus() != null && o2.getAlarmStatus() == null)
                    return -1;
                else if (o1.getAlarmStatus() == null && o2.getAlarmStatus() != null)
                    return 1;
                // For example, with levels 3 and 1, 3 > 1 returns -1, so level 3 sorts ahead.
                if (o1.getAlarmStatus().getInt() == o2.getAlarmStatus().getInt())
                    return 0;
                else if (o1.getAlarmStatus().getInt() > o2.getAlarmStatus().getInt())
                    return -1;
                else if (o1.getAlarmStatus().getInt() < o2.getAlarmStatus().getInt())
                    return 1;
                else
                    return 0;
            }
            else
            {
                // Descending: nulls first, then lowest level first.
                if (o2.getAlarmStatus() == null && o1.getAlarmStatus() == null)
                    return 0;
                else if (o2.getAlarmStatus() != null && o1.getAlarmStatus() == null)
                    return -1;
                else if (o2.getAlarmStatus() == null && o1.getAlarmStatus() != null)
                    return 1;
                if (o2.getAlarmStatus().getInt() == o1.getAlarmStatus().getInt())
                    return 0;
                else if (o2.getAlarmStatus().getInt() > o1.getAlarmStatus().getInt())
                    return -1;
                else if (o2.getAlarmStatus().getInt() < o1.getAlarmStatus().getInt())
                    return 1;
                else
                    return 0;
            }
        }
        else if (column.equals("battery"))
        {
            // Ascending: null battery levels first, then lowest to highest.
            if (ascending)
            {
                if (o2.getBatteryLevel() == null && o1.getBatteryLevel() == null)
                    return 0;
                else if (o2.getBatteryLevel() != null && o1.getBatteryLevel() == null)
                    return -1;
                else if (o2.getBatteryLevel() == null && o1.getBatteryLevel() != null)
                    return 1;
                if (o2.getBatteryLevel() == o1.getBatteryLevel())
                    return 0;
                else if (o2.getBatteryLevel() > o1.getBatteryLevel())
                    return -1;
                else if (o2.getBatteryLevel() < o1.getBatteryLevel())
                    return 1;
                else
                    return 0;
            }
            else
            {
                // Descending: highest first, null levels last.
                if (o1.getBatteryLevel() == null && o2.getBatteryLevel() == null)
                    return 0;
                else if (o1.getBatteryLevel() != null && o2.getBatteryLevel() == null)
                    return -1;
                else if (o1.getBatteryLevel() == null && o2.getBatteryLevel() != null)
                    return 1;
                if (o1.getBatteryLevel() == o2.getBatteryLevel())
                    return 0;
                else if (o1.getBatteryLevel() > o2.getBatteryLevel())
                    return -1;
                else if (o1.getBatteryLevel() < o2.getBatteryLevel())
                    return 1;
                else
                    return 0;
            }

        }

        else if (column.equals("signal"))
        {
            // Signal strength follows the battery rules: ascending puts nulls first, then the
            // weakest values.
            if (ascending)
            {
                if (o2.getSignalStrength() == null && o1.getSignalStrength() == null)
                    return 0;
                else if (o2.getSignalStrength() != null && o1.getSignalStrength() == null)
                    return -1;
                else if (o2.getSignalStrength() == null && o1.getSignalStrength() != null)
                    return 1;
                if (o2.getSignalStrength() == o1.getSignalStrength())
                    return 0;
                else if (o2.getSignalStrength() > o1.getSignalStrength())
                    return -1;
                else if (o2.getSignalStrength() < o1.getSignalStrength())
                    return 1;
                else
                    return 0;
            }
            else
            {
                // Descending: strongest first, nulls last.
                if (o1.getSignalStrength() == null && o2.getSignalStrength() == null)
                    return 0;
                else if (o1.getSignalStrength() != null && o2.getSignalStrength() == null)
                    return -1;
                else if (o1.getSignalStrength() == null && o2.getSignalStrength() != null)
                    return 1;
                if (o1.getSignalStrength() == o2.getSignalStrength())
                    return 0;
                else if (o1.getSignalStrength() > o2.getSignalStrength())
                    return -1;
                else if (o1.getSignalStrength() < o2.getSignalStrength())
                    return 1;
                else
                    return 0;
            }

        }

        else
        {
            // Unknown column names leave every pair equal.
            return 0;
        }
    }
}
