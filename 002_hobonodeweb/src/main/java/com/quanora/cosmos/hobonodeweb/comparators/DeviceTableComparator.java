package com.quanora.cosmos.hobonodeweb.comparators;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.persistence.pojos.Status;

import java.util.Comparator;

/**
 * Comparator for device-table columns of SimpleElement rows. Each descending branch swaps item0
 * and item1 instead of negating, so where nulls land also depends on the direction. A null or
 * unknown column returns 0, so a stable sort keeps the table order.
 */
public class DeviceTableComparator implements Comparator
{
	/**
	 * The fields are public, so changing them after construction changes the order that later
	 * compare calls produce.
	 */
	public String column;
	
	public boolean ascending;
	
	public DeviceTableComparator(String column, boolean ascending)
	{
		this.column = column;
		
		this.ascending = ascending;
	}

	public int compare(Object obj1, Object obj2)
	{
		SimpleElement item0 = (SimpleElement)obj1;
		SimpleElement item1 = (SimpleElement)obj2;
		
		if (column == null)
		{
			return 0;
		}
		else if (column.equals("label"))
		{
			
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
				// Ascending puts non-null labels before null ones. Descending swaps the operands,
				// so null labels come first there.
				if (item0.getLabel() == null && item1.getLabel() == null)
				{
					return 0;					
				}
				else if (item0.getLabel() != null && item1.getLabel() == null)
				{
					return -1;
				}
				else if (item0.getLabel() == null && item1.getLabel() != null)
				{
					return 1;
				}
				else
				{
					return item0.getLabel().compareTo(item1.getLabel());
				}				
			}
			else
			{
				if (item1.getLabel() == null && item0.getLabel() == null)
				{
					return 0;					
				}
				else if (item1.getLabel() != null && item0.getLabel() == null)
				{
					return -1;
				}
				else if (item1.getLabel() == null && item0.getLabel() != null)
				{
					return 1;
				}
				else
				{
					return item1.getLabel().compareTo(item0.getLabel());
				}				
			}
		}
		else if (column.equals("type"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
				// The sensor test runs first and overrides the rest, so sensors always sort last
				// when ascending. After that come receivers, then rows that are neither repeater
				// nor endpoint, then repeaters, then endpoints. Rows that tie on every flag are
				// ordered by getType() text.
				if (item0.isSensor() && !item1.isSensor())
				{
					return 1;
				}
				if (!item0.isSensor() && item1.isSensor())
				{
					return -1;
				}
				if (item0.isReceiver() && !item1.isReceiver())
				{
					return -1;
				}
				if (!item0.isReceiver() && item1.isReceiver())
				{
					return 1;
				}
				if (!item0.isRepeater() && item1.isRepeater())
				{
					return -1;
				}
				if (item0.isRepeater() && !item1.isRepeater())
				{
					return 1;
				}
				if (!item0.isEndpoint() && item1.isEndpoint())
				{
					return -1;
				}
				if (item0.isEndpoint() && !item1.isEndpoint())
				{
					return 1;
				}
				else 
				{
					//both are the same type in this case.
					return item0.getType().compareTo(item1.getType());
				}
			}
			else
			{
				// This mirrors the ascending chain with the operands swapped, so sensors come
				// first and receivers last.
				if (item1.isSensor() && !item0.isSensor())
				{
					return 1;
				}
				if (!item1.isSensor() && item0.isSensor())
				{
					return -1;
				}
				if (item1.isReceiver() && !item0.isReceiver())
				{
					return -1;
				}
				if (!item1.isReceiver() && item0.isReceiver())
				{
					return 1;
				}
				if (!item1.isRepeater() && item0.isRepeater())
				{
					return -1;
				}
				if (item1.isRepeater() && !item0.isRepeater())
				{
					return 1;
				}
				if (!item1.isEndpoint() && item0.isEndpoint())
				{
					return -1;
				}
				if (item1.isEndpoint() && !item0.isEndpoint())
				{
					return 1;
				}
				else 
				{
					//both are the same type in this case.
					return item1.getType().compareTo(item0.getType());
				}
			}
			
			
		}
		else if (column.equals("serialNumber"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
				// Both are sensors, sort on serial number
				if (item0.isSensor() && item1.isSensor())
				{
					// Serial numbers differ, sort by serial number
					if (!(item0.getSerialNumber().equals(item1.getSerialNumber())))
					{
						return item0.getSerialNumber().compareTo(item1.getSerialNumber());
					}
					// Serial numbers ARE the same, so sort by sub serial number
					else
					{
						// The operands are swapped here, so with equal serials the larger sub
						// serial number sorts first when ascending.
						return item1.getSubSerialNumber().compareTo(item0.getSubSerialNumber());
					}
				}
				// Otherwise, say object0 is the greater if it is a receiver
				else if (item0.isReceiver() && !item1.isReceiver())
				{
					// Unless both rows are sensors, a receiver sorts after every non-receiver when
					// ascending.
					return 1;
				}
				else if (!item0.isReceiver() && item1.isReceiver())
				{
					return -1;
				}
				// Same serial number, so sort by type next. Sensors sort first
				else if (item0.getSerialNumber().equals(item1.getSerialNumber()))           // same serial number
				{         
					// With equal serial numbers, a sensor comes before a non-sensor when
					// ascending.
					if (item0.isSensor() && !item1.isSensor())
					{
						return -1;
					}
					else if (!item0.isSensor() && item1.isSensor())
					{
						return 1;
					}            
				} 
				// Every other pair falls back to serial number text, so getSerialNumber() must be
				// non-null for both rows.
				return item0.getSerialNumber().compareTo(item1.getSerialNumber()); 
			}  // End of Ascending
			// Do descending logic
			else
			{
				// Both are sensors, sort on serial number
				if (item1.isSensor() && item0.isSensor())
				{
					// Serial numbers differ, sort by serial number
					if (!(item1.getSerialNumber().equals(item0.getSerialNumber())))
					{
						return item1.getSerialNumber().compareTo(item0.getSerialNumber());
					}
					// Serial numbers ARE the same, so sort by sub serial number
					else
					{
						return item0.getSubSerialNumber().compareTo(item1.getSubSerialNumber());
					}
				}
				// Otherwise, say object1 is the greater if it is a receiver
				else if (item1.isReceiver() && !item0.isReceiver())
				{
					return 1;
				}
				else if (!item1.isReceiver() && item0.isReceiver())
				{
					return -1;
				}
				// Same serial number, so sort by type next. Sensors sort last
				else if (item1.getSerialNumber().equals(item0.getSerialNumber()))           // same serial number
				{         
					if (item1.isSensor() && !item0.isSensor())
					{
						return -1;
					}
					else if (!item1.isSensor() && item0.isSensor())
					{
						return 1;
					}            
				} 
				return item1.getSerialNumber().compareTo(item0.getSerialNumber()); 
			}  // end of descending
			
		}
		else if (column.equals("status"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
		      //same state so return 0
		      Status.STATUS s1 = item0.getStatus();
		      Status.STATUS s2 = item1.getStatus();
		      // Ascending order is ACTIVE, then MISSING, then LOST. Identical statuses compare
		      // equal, including two nulls. A pair with one null, or with any other status value,
		      // also returns 0.
		      if (s1 == s2)
		      {
		         return 0;
		      }
		      //s1 is ACTIVE, sorts first
		      if (s1 == Status.STATUS.ACTIVE && (s2 == Status.STATUS.MISSING || s2 == Status.STATUS.LOST))
		      {
		         return -1;
		      }
		      //s2 is ACTIVE, sorts first
		      if (s2 == Status.STATUS.ACTIVE && (s1 == Status.STATUS.MISSING || s1 == Status.STATUS.LOST))
		      {
		         return 1;
		      }
		      //s1 is missing, sorts first
		      if (s1 == Status.STATUS.MISSING && s2 == Status.STATUS.LOST)
		      {
		         return -1;
		      }
		      //s2 is missing, sorts first
		      if (s2 == Status.STATUS.MISSING && s1 == Status.STATUS.LOST)
		      {
		         return 1;
		      }        
		      //if you get here, it must be null or something unusual, so call that equal...
		      return 0;
			}
			
			
			else
			{
				
		         //same state so return 0
		         Status.STATUS s1 = item0.getStatus();
		         Status.STATUS s2 = item1.getStatus();
		         // This reverses the ascending order, so LOST comes first and ACTIVE last.
		         if (s1 == s2)
		         {
		            return 0;
		         }

		         //s2 is ACTIVE, sorts last
		         if (s2 == Status.STATUS.ACTIVE && (s1 == Status.STATUS.MISSING || s1 == Status.STATUS.LOST))
		         {
		            return -1;
		         }
		         //s1 is ACTIVE, sorts last
		         if (s1 == Status.STATUS.ACTIVE && (s2 == Status.STATUS.MISSING || s2 == Status.STATUS.LOST))
		         {
		            return 1;
		         }
		         //s2 is missing, sorts last
		         if (s2 == Status.STATUS.MISSING && s1 == Status.STATUS.LOST)
		         {
		            return -1;
		         }
		         //s1 is missing, sorts last
		         if (s1 == Status.STATUS.MISSING && s2 == Status.STATUS.LOST)
		         {
		            return 1;
		         }
		         //if you get here, it must be null or something unusual, so call that equal...
		         return 0;
				
			}
			
	
		}
		else if (column.equals("measurementType"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
				// Null measurement types sort last when ascending and first when descending.
				if (item0.getMeasurementType() == null && item1.getMeasurementType() == null)
				{
					return 0;					
				}
				else if (item0.getMeasurementType() != null && item1.getMeasurementType() == null)
				{
					return -1;
				}
				else if (item0.getMeasurementType() == null && item1.getMeasurementType() != null)
				{
					return 1;
				}
				else
				{
					return item0.getMeasurementType().compareTo(item1.getMeasurementType());
				}
			}
			else
			{
				if (item1.getMeasurementType() == null && item0.getMeasurementType() == null)
				{
					return 0;					
				}
				else if (item1.getMeasurementType() != null && item0.getMeasurementType() == null)
				{
					return -1;
				}
				else if (item1.getMeasurementType() == null && item0.getMeasurementType() != null)
				{
					return 1;
				}
				else
				{
					return item1.getMeasurementType().compareTo(item0.getMeasurementType());
				}				
			}
		}
		else if (column.equals("reading"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
				// Null readings sort last when ascending and first when descending. Non-null
				// readings use their own compareTo.
				if (item0.getReading() == null && item1.getReading() == null)
				{
					return 0;					
				}
				else if (item0.getReading() != null && item1.getReading() == null)
				{
					return -1;
				}
				else if (item0.getReading() == null && item1.getReading() != null)
				{
					return 1;
				}
				else
				{
					return item0.getReading().compareTo(item1.getReading());
				}
			}
			else
			{
				if (item1.getReading() == null && item0.getReading() == null)
				{
					return 0;					
				}
				else if (item1.getReading() != null && item0.getReading() == null)
				{
					return -1;
				}
				else if (item1.getReading() == null && item0.getReading() != null)
				{
					return 1;
				}
				else
				{
					return item1.getReading().compareTo(item0.getReading());
				}				
			}			
		}
		else if (column.equals("time"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
			   // Ascending puts null times last and otherwise orders from oldest to newest. The
			   // relational tests unbox the values, so times that are equal in value still return
			   // 0 through the final branch.
			   if( item1.getLastConnectionTime() == null && item0.getLastConnectionTime() == null)
			   {
			     return 0;
			   }
			   else  if (item1.getLastConnectionTime() != null && item0.getLastConnectionTime() == null)
			   {
			     return 1;
			   }
			   else  if (item1.getLastConnectionTime() == null && item0.getLastConnectionTime() != null)
			   {
			     return -1;
			   }
			   else if (item1.getLastConnectionTime() == item0.getLastConnectionTime())
			   {
				   return 0;
			   }
			   else if (item1.getLastConnectionTime() > item0.getLastConnectionTime())
			   {
				   return -1;
			   }
			   else if (item1.getLastConnectionTime() < item0.getLastConnectionTime())
			   {
				   return 1;
			   }
			   else
			   {
			     // equal values
			     return 0;
   		   }
			}
			else
			{
		       
			   // Descending puts null times first and otherwise orders from newest to oldest.
			   if (item0.getLastConnectionTime() == null && item1.getLastConnectionTime() == null)
			   {
			     return 0;
			   }
			   else  if (item0.getLastConnectionTime() != null && item1.getLastConnectionTime() == null)
			   {
			     return 1;
			   }
			   else  if (item0.getLastConnectionTime() == null && item1.getLastConnectionTime() != null)
			   {
			     return -1;
			   }
			   else if (item0.getLastConnectionTime() == item1.getLastConnectionTime())
			   {
				   return 0;
			   }
			   else if (item0.getLastConnectionTime() > item1.getLastConnectionTime())
			   {
				   return -1;
			   }
			   else if (item0.getLastConnectionTime() < item1.getLastConnectionTime())
			   {
				   return 1;
			   }
			   else
			   {
			      // equal values
			      return 0;
   		   }
				
			}
		}  // End of lastConnection
		else if (column.equals("alarm"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{

		      // Ascending puts non-null alarm states first, and then the higher getInt() value
		      // first. This is the reverse of ChartComparator's ascending alarm order.
		      if( item0.getAlarmStatus() == null && item1.getAlarmStatus() == null)
		      {
		        return 0;
		      }
		      else  if (item0.getAlarmStatus() != null && item1.getAlarmStatus() == null)
		      {
		        return -1;
		      }
		      else  if (item0.getAlarmStatus() == null && item1.getAlarmStatus() != null)
		      {
		        return 1;
		      }
		      else if (item0.getAlarmStatus().getInt() == item1.getAlarmStatus().getInt())
		      {
		      	return 0;
		      }
		      else if (item0.getAlarmStatus().getInt() > item1.getAlarmStatus().getInt())
		      {
		    	  return -1;
		      }
		      else if (item0.getAlarmStatus().getInt() < item1.getAlarmStatus().getInt())
		      {
		    	  return 1;
		      }
		      else
		      {
		        // equal values
		        return 0;
      		}			
			}
			else  // need to sort descending NOT ascending
			{		
			   // Descending puts null alarm states first, and then the lower getInt() value first.
			   if( item1.getAlarmStatus() == null && item0.getAlarmStatus() == null)
			   {
			     return 0;
			   }
			   else  if (item1.getAlarmStatus() != null && item0.getAlarmStatus() == null)
			   {
			     return -1;
			   }
			   else  if (item1.getAlarmStatus() == null && item0.getAlarmStatus() != null)
			   {
			     return 1;
			   }
			   else if (item1.getAlarmStatus().getInt() == item0.getAlarmStatus().getInt())
			   {
			   	return 0;
			   }
			   else if (item1.getAlarmStatus().getInt() > item0.getAlarmStatus().getInt())
			   {
			   	return -1;
			   }
			   else if (item1.getAlarmStatus().getInt() < item0.getAlarmStatus().getInt())
			   {
			   	return 1;
			   }
			   else
			   {
			     // equal values
			     return 0;
   			}					
			}
		}
		else if (column.equals("battery"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
				// Ascending puts null battery levels first, then orders from lowest to highest.
				// Equal values that pass the == test are caught by the unboxed comparisons and
				// fall to the final 0.
				if (item1.getBatteryLevel() == null && item0.getBatteryLevel() == null)
				{
					return 0;
				}
				else if (item1.getBatteryLevel() != null && item0.getBatteryLevel() == null)
				{
					return -1;
				}
				else if (item1.getBatteryLevel() == null && item0.getBatteryLevel() != null)
				{
					return 1;
				}

				else if (item1.getBatteryLevel() == item0.getBatteryLevel())
				{
					return 0;
				}
				else if (item1.getBatteryLevel() > item0.getBatteryLevel())
				{
					return -1;
				}
				else if (item1.getBatteryLevel() < item0.getBatteryLevel())
				{
					return 1;
				}
				else
				{
					// equal values
					return 0;
				}
			}		
			else
			{				
				// Descending puts null battery levels last and orders from highest to lowest.
				if (item0.getBatteryLevel() == null && item1.getBatteryLevel() == null)
				{
					return 0;
				}
				else if (item0.getBatteryLevel() != null && item1.getBatteryLevel() == null)
				{
					return -1;
				}
				else if (item0.getBatteryLevel() == null && item1.getBatteryLevel() != null)
				{
					return 1;
				}

				else if (item0.getBatteryLevel() == item1.getBatteryLevel())
				{
					return 0;
				}
				else if (item0.getBatteryLevel() > item1.getBatteryLevel())
				{
					return -1;
				}
				else if (item0.getBatteryLevel() < item1.getBatteryLevel())
				{
					return 1;
				}
				else
				{
					// equal values
					return 0;
				}				
			}				
		}
		else if (column.equals("signal"))
		{
			// Sort ascending when ascending is set to true.
			if (ascending)
			{
		      // Ascending puts null signal strengths first, then orders from weakest to strongest
		      // using intValue().
		      if( item1.getSignalStrength() == null && item0.getSignalStrength() == null)
		      {
		        return 0;
		      }
		      else  if (item1.getSignalStrength() != null && item0.getSignalStrength() == null)
		      {
		        return -1;
		      }
		      else  if (item1.getSignalStrength() == null && item0.getSignalStrength() != null)
		      {
		        return 1;
		      }
		      else if 
		        (item1.getSignalStrength() == item0.getSignalStrength())
		      {
		         return 0;
		      }
		      else if (item1.getSignalStrength().intValue() > item0.getSignalStrength().intValue())
		      {
		    	  return -1;
		      }
	      	  else if (item1.getSignalStrength().intValue() < item0.getSignalStrength().intValue())
		      {
		         return 1;
	      	  }
			  else
			  {
			     // equal values
			     return 0;
		      }		
			}
			else
			{		
			      // Descending puts null signal strengths last and orders from strongest to
			      // weakest.
			      if( item0.getSignalStrength() == null && item1.getSignalStrength() == null)
			      {
			        return 0;
			      }
			      else  if (item0.getSignalStrength() != null && item1.getSignalStrength() == null)
			      {
			        return -1;
			      }
			      else  if (item0.getSignalStrength() == null && item1.getSignalStrength() != null)
			      {
			        return 1;
			      }
			      else if 
			        (item0.getSignalStrength() == item1.getSignalStrength())
			      {
			         return 0;
			      }
			      else if (item0.getSignalStrength().intValue() > item1.getSignalStrength().intValue())
			      {
			    	  return -1;
			      }
			      else if (item0.getSignalStrength().intValue() < item1.getSignalStrength().intValue())
			      {
			         return 1;
			      }
			      else
			      {
			         // equal values
			         return 0;
			      }				
			}
		}		
		
		// Do not change the order of the device table
		else
		{
			// Any other column name leaves the rows in their current relative order under a stable
			// sort.
			return 0;
		}
	}
}
