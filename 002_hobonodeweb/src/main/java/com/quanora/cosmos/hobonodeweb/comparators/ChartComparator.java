/*
 * Orders SimpleElement rows for a plot by one field, picked by the sort key string given at
 * construction, and swaps the operands when ascending is false. A null or unrecognised key makes
 * every pair compare equal. Only the alarm key checks for null values; with every other key a null
 * field throws when compared.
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
	private String  sortOption;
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


	public int compare(Object obj1, Object obj2)
	{
		SimpleElement item0 = (SimpleElement)obj1;
		SimpleElement item1 = (SimpleElement)obj2;
		
		int returnValue;
		
		if (sortOption == null)
		{
			returnValue = 0;
		}
		else if (sortOption.equals("label"))
		{
			// Labels are trimmed first, so surrounding spaces do not affect order: " Tank" and
			// "Tank" compare equal.
			String c1 = item0.getLabel().trim();
			
			log.debug("Label 1: " + c1);
			
			String c2 = item1.getLabel().trim();

			log.debug("Label 2: " + c2);
			
			returnValue = (ascending) ? c1.compareTo(c2) : c2.compareTo(c1);
			
		}
		else if (sortOption.equals("serialNumber"))
		{
			String c1 = item0.getFullSerialNumber();
			String c2 = item1.getFullSerialNumber();
			returnValue = (ascending) ? c1.compareTo(c2) : c2.compareTo(c1);
		}
		else if (sortOption.equals("measurementType"))
		{
			String c1 = item0.getMeasurementType();
			String c2 = item1.getMeasurementType();
			returnValue = (ascending) ? c1.compareTo(c2) : c2.compareTo(c1);
		}
		else if (sortOption.equals("reading"))
		{
			// Boxing both readings into Double lets compareTo order them numerically;
			// Double.compareTo places NaN above every other value.
			Double val1 = new Double(item0.getReading());
			Double val2 = new Double(item1.getReading());
			returnValue = (ascending) ? (val1.compareTo(val2)) : (val2.compareTo(val1));
		}
		else if (sortOption.equals("time"))
		{
			Long time1 = item0.getLastConnectionTime();
			Long time2 = item1.getLastConnectionTime();
			// A null connection time on either item throws here when it is unboxed or
			// dereferenced.
			returnValue = (ascending) ? (time1.compareTo(time2)) : (time2.compareTo(time1));
		}
		else if (sortOption.equals("alarm"))
		{
	        Alarms.ALARM_STATE state1 = item0.getAlarmStatus();
	        Alarms.ALARM_STATE state2 = item1.getAlarmStatus();	      
	        // A missing alarm state sorts before any set state when ascending and after it when
	        // descending; two missing states are equal.
	        if (state1 == null && state2 != null) 
	        {
	        	returnValue = (ascending) ? -1 : 1;
	        }
	        else if (state2 == null && state1 != null) 
	        {
	        	returnValue = (ascending) ? 1 : -1;
	        }
	        else if (state1 == null && state2 == null) 
	        {
	        	returnValue = 0;
	        }
	        else
	        {          
		        // Set states are ordered by their getInt() value, e.g. 1 before 3 when ascending.
		        Integer i1 = state1.getInt();
		        Integer i2 = state2.getInt();		        
		        returnValue = (ascending) ? (i1.compareTo(i2)) : (i2.compareTo(i1)); 
	        }

		}
		else if (sortOption.equals("sensor"))
		{
			String c1 = item0.getType();
			String c2 = item1.getType();
			returnValue = (ascending) ? c1.compareTo(c2) : c2.compareTo(c1);
		}
		else
		{
			// Any other key leaves the pair unordered, returning 0 as for a null key.
			returnValue = 0;
		}
		return returnValue;
	}

}
