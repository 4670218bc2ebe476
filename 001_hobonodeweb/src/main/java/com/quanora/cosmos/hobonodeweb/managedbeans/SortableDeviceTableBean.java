/*
 * Builds the rows of a sortable device table for the current deployment, plus an XML string
 * describing the same devices. The constructor first restores the last sort column and order from
 * the HTTP session. It then reads the current deployment from the "daemon" attribute of the
 * servlet context. For each deployment device that is not REMOVED, it adds one SimpleElement row
 * and one row per shown active sensor to the elements list. Alongside the rows it builds an
 * onsetNodes JDOM tree, which it serializes into nodeXml. getElements writes the current sort back
 * to the session and re-sorts the list before returning it, so the next construction picks that
 * sort up again.
 */
package com.quanora.cosmos.hobonodeweb.managedbeans;

import Appleseed.HOBOware;
import Appleseed.OSwingUtilities;
import Appleseed.PreferencesDialog;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.hobonodeweb.beans.SortableList;
import com.quanora.cosmos.hobonodeweb.comparators.DeviceTableComparator;
import com.quanora.cosmos.hobonodeweb.logging.Logging;
import com.quanora.cosmos.hobonodeweb.servlets.DaemonServlet;
import com.quanora.cosmos.persistence.pojos.Alarms;
import com.quanora.cosmos.persistence.pojos.DeploymentDeviceSensors;
import com.quanora.cosmos.persistence.pojos.DeploymentDevices;
import com.quanora.cosmos.persistence.pojos.Deployments;
import com.quanora.cosmos.persistence.pojos.DeviceType;
import com.quanora.cosmos.persistence.pojos.Positions;

import hobonode.utilities.HobonodeUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * This managed bean fills out the data structures needed for displaying the
 * Device table within SmokeSignalsWebUI.<br>
 * 
 */
public class SortableDeviceTableBean extends SortableList {

	/** An error status message, if any. */
	private String errorMessage;

	/** The given elements to be sorted. */
    private List elements;

	/**
	 * Serialized onsetNodes XML built by the constructor. It stays null when the servlet context
	 * has no daemon or the daemon has no current deployment, because serialization only happens
	 * inside that branch.
	 */
	private String nodeXml;

	private String labelHeader;
	
	private String typeHeader;
	
	private String snHeader;
    
	private String statusHeader;
	
	private String measTypeHeader;
	
	private String readingHeader;
	
	private String timeHeader;
	
	private String alarmHeader;
	
	private String signalHeader;
	
	private String batteryHeader;
	
    /**
     * User preferences node handed to HobonodeUtilities.getReadingString, so sensor readings are
     * formatted according to the general preferences.
     */
    private Preferences prefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);

	private static Logger log = 
		Logger.getLogger(SortableDeviceTableBean.class);

	/**
	 * Bundle holding the localized column header texts; it is read once per bean in the
	 * constructor.
	 */
	private static ResourceBundle hobonodedialogBundle =
        ResourceBundle.getBundle ("Appleseed/HobonodeManager"); 


    /**
     * Constructor.
     *
     * Sets up the data structure needed by the device table.
     */
	@SuppressWarnings("unchecked")
    public SortableDeviceTableBean() {
        // An empty default sort column is passed to SortableList; a column saved in the session
        // replaces it further down.
        super("");
        
        this.errorMessage = null;
        this.elements = new ArrayList();
        
    	// Header captions are resolved from the bundle by key; getString throws
    	// MissingResourceException if a key is absent, which would fail construction of the bean.
    	this.setLabelHeader(hobonodedialogBundle.getString("label"));
    	this.setTypeHeader(hobonodedialogBundle.getString("type"));
    	this.setSnHeader(hobonodedialogBundle.getString("s.n"));
    	this.setStatusHeader(hobonodedialogBundle.getString("status"));
    	this.setMeasTypeHeader(hobonodedialogBundle.getString("meas.type"));
    	this.setReadingHeader(hobonodedialogBundle.getString("reading"));
    	this.setTimeHeader(hobonodedialogBundle.getString("time"));
    	this.setAlarmHeader(hobonodedialogBundle.getString("alarm"));
    	this.setSignalHeader(hobonodedialogBundle.getString("signal1"));
    	this.setBatteryHeader(hobonodedialogBundle.getString("battery1"));
    	
    	// Root of the XML tree; each device's onsetNode is attached to it, and doc wraps it for
    	// serialization at the end.
    	org.jdom.Element onsetNodes = new org.jdom.Element("onsetNodes");

    	org.jdom.Document doc = new org.jdom.Document(onsetNodes);

    	Logging.getInstance();

    	//////////////////////////////////////////
    	// BEGIN - Get the sort column and order from the session.

		String columnName = null;
		// Ascending is the default when the session holds a column but no order; with no saved
		// column the order is never applied.
		boolean sortOrder = true;

		FacesContext context = FacesContext.getCurrentInstance();
		// Passing true creates a session when none exists, so a first request still gets a session
		// for getElements to store the sort in later.
		HttpSession sess = (HttpSession) context.getExternalContext().getSession(
				true);
		
		if (sess != null)
		{
			if (sess.getAttribute("deviceTableSortColumn") != null)
			{
				log.debug("Getting the sort column from the session.");
				columnName = (String) sess.getAttribute("deviceTableSortColumn");
			}

			if (sess.getAttribute("deviceTableSortOrder") != null)
			{
				log.debug("Getting the sort order from the session.");
				sortOrder = (Boolean) sess.getAttribute("deviceTableSortOrder");
			}
		}

		// The saved order is applied only together with a saved column. For example, a session
		// holding only deviceTableSortOrder=false leaves the super("") defaults untouched.
		if (columnName != null)
		{
		    this.setSort(columnName);
		    this.setAscending(sortOrder);
		}
	
    	// END - Get the sort column and order from the session.
		//////////////////////////////////////////

		Deployments currentDeployment = new Deployments();

    	
		// Get the deployment that is selected.
		ServletContext servletContext =
			(ServletContext) context.getExternalContext().getContext();

		// The daemon owns the currently selected deployment; this bean only reads it and never
		// stores anything back into the servlet context.
		DaemonServlet.TimerDaemon daemon = 
			(DaemonServlet.TimerDaemon)servletContext.getAttribute("daemon");

		if (servletContext.getAttribute("daemon") != null)
		{
		    if (daemon.getCurrentDeployment() != null)
		    {
		    	currentDeployment = daemon.getCurrentDeployment();
		    	
		    	// A null device list skips the loop, but nodeXml is still written, as an empty
		    	// onsetNodes document.
		    	List deploymentDevices = currentDeployment.getDeploymentDevices();
		    	
		    	log.debug("Looping through the deployment devices.");

		    	if (deploymentDevices != null)
		    	{
			    	Iterator i = deploymentDevices.iterator();
	
			    	while (i.hasNext())
			    	{
			    		DeploymentDevices deploymentDevice = 
			    			(DeploymentDevices) i.next();
			    		
			    		//////////////////
		    			// device table xml
			    		
				    	org.jdom.Element onsetNode = new org.jdom.Element("onsetNode");
				    	// The node is attached to the root before it is filled. Devices later
				    	// skipped as REMOVED therefore still appear in the XML, carrying only
				    	// label, deviceType, serialNumber and parentSerialNumber.
				    	onsetNodes.addContent(onsetNode);
				    	
			    		com.quanora.cosmos.persistence.pojos.Element element = 
			    			deploymentDevice.getDeviceId();
			    		
			    		SimpleElement elementBean = new SimpleElement();
			    		elementBean.setId(element.getId());
			    		
				    	org.jdom.Element label = new org.jdom.Element("label");
			    		// The XML gets the HTML-escaped label while the row keeps the raw text. A
			    		// null or empty label becomes a null row label and an empty XML element.
			    		if (element.getLabel() != null && element.getLabel().length() != 0)
			    		{
			    			String labelEscaped = StringEscapeUtils.escapeHtml(element.getLabel());
			    			elementBean.setLabel(element.getLabel());
			    			label.addContent(labelEscaped);
			    		}
			    		else
			    		{
			    			elementBean.setLabel(null);
			    			label.addContent("");
			    		}
			    		onsetNode.addContent(label);

			    		// type
			    		// This does the label, the specific type.
			    		elementBean.setType(element.getProductId().getProductCode());

			   	    	org.jdom.Element deviceType = 
			   	    		new org.jdom.Element("deviceType");

			    		// Only receiver, endpoint and repeater types set a flag, an icon and
			    		// deviceType text. Any other type leaves the row's type flags and icon URL
			    		// unset and writes an empty deviceType element.
			    		if (element.getProductId().getDeviceTypeId().
			    			getDeviceType().equals(DeviceType.DEVICE_TYPE.RECEIVER))
			    		{
			    			elementBean.setReceiver(true);
			    			elementBean.setTypeLabelUrl("images/smoke-signals-receiver-small.gif");
			    			deviceType.addContent("receiver");
			    		}
			    		else if (element.getProductId().getDeviceTypeId().
			    			getDeviceType().equals(DeviceType.DEVICE_TYPE.ENDPOINT))
			    		{
			    			elementBean.setEndpoint(true);
			    			elementBean.setTypeLabelUrl("images/smoke-signals-endpoint-small.gif");
			    			deviceType.addContent("endpoint");
			    		}
			    		else if (element.getProductId().getDeviceTypeId().
			    			getDeviceType().equals(DeviceType.DEVICE_TYPE.REPEATER))
			    		{
			    			elementBean.setRepeater(true);
			    			elementBean.setTypeLabelUrl("images/smoke-signals-repeater-small.gif");
			    			deviceType.addContent("repeater");
			    		}

			    		onsetNode.addContent(deviceType);
			    		
			    		// s.n.
			    		// This does the s/n.
			    		elementBean.setSerialNumber(
			    				element.getSerialNumber());
			    		// For devices the full serial number is the plain serial number; sensors
			    		// build it separately from their sub serial number.
			    		elementBean.setFullSerialNumber(
			    				element.getSerialNumber());

			    		org.jdom.Element serialNumber = 
				    		new org.jdom.Element("serialNumber");
				    	serialNumber.addContent(element.getSerialNumber());
				    	onsetNode.addContent(serialNumber);
			    		
				    	org.jdom.Element parentSerialNumber = 
				    		new org.jdom.Element("parentSerialNumber");
				    	// The parent serial is written only into the XML, not into the row bean.
				    	parentSerialNumber.addContent(element.getParentSerialNumber());
				    	onsetNode.addContent(parentSerialNumber);

				    	// status
				    	// This is for the status.
			    		elementBean.setStatus(element.getStatusId().getStatus());

			    		// REMOVED devices get neither a table row nor sensor rows, and their XML
			    		// node gets no status, map or sensors children.
			    		if (!element.getStatusId().getStatus().toString().equals("REMOVED"))
			    		{
			    			// Receivers display CONNECTED or DISCONNECTED instead of ACTIVE or
			    			// MISSING. Other statuses fall through to the generic branches below.
			    			if (element.getProductId().getDeviceTypeId().getDeviceType().equals(DeviceType.DEVICE_TYPE.RECEIVER) &&
			    					element.getStatusId().getStatus().toString().equalsIgnoreCase("ACTIVE"))
			    			{
			    				elementBean.setStatusString("<span class=\"activeStatus\">CONNECTED</span>");
			    			}
			    			else
			    		    if (element.getProductId().getDeviceTypeId().getDeviceType().equals(DeviceType.DEVICE_TYPE.RECEIVER) &&
				    					element.getStatusId().getStatus().toString().equalsIgnoreCase("MISSING"))
			    			{
			    				elementBean.setStatusString("<span class=\"missingStatus\">DISCONNECTED</span>");
			    			}
			    			else
		    		    	if (element.getStatusId().getStatus().toString().equalsIgnoreCase("ACTIVE"))
			    		    {
			    		    	// The status strings hold HTML markup, so the page has to render
			    		    	// them unescaped for the CSS classes to apply.
			    		    	elementBean.setStatusString("<span class=\"activeStatus\">" +
			    		    			element.getStatusId().getStatus().toString() + "</span>");
			    		    }
			    		    else
			    		    if (element.getStatusId().getStatus().toString().equalsIgnoreCase("MISSING"))
			    		    {
			    		    	elementBean.setStatusString("<span class=\"missingStatus\">" +
			    		    			element.getStatusId().getStatus().toString() + "</span>");
			    		    }
			    		    else
			    		    {
			    		    	// Statuses other than ACTIVE and MISSING are shown as plain text
			    		    	// with no styling span.
			    		    	elementBean.setStatusString(element.getStatusId().getStatus().toString());
			    		    }

				    		org.jdom.Element status = 
					    		new org.jdom.Element("status");
			    		    // Unlike the table string, the XML always gets the raw status name,
			    		    // for example CONNECTED in the table but ACTIVE in the XML for an
			    		    // active receiver.
			    		    status.addContent(element.getStatusId().getStatus().toString());
					    	onsetNode.addContent(status);
			    		    
			    			// default measurement
			    			// This does the default measurement type for a device.
				    		elementBean.setMeasurementTypeString("-");
				    		elementBean.setMeasurementType(null);

				    		// This does reading for a device.
						    elementBean.setReadingString("-");
						    elementBean.setReading(null);

						    // This does the last connection
						    elementBean.setLastConnectionTimeString("-");
						    elementBean.setLastConnectionTime(null);
						    
						    // This does the alarms.
				    		elementBean.setAlarmStatus(null);
				    		// A device row never carries an alarm state of its own; its sensors'
				    		// rows do.
				    		elementBean.setAlarmStatusUrl("images/not_applicable.gif");

				    		// This does the signal strength.
						    // The receivers don't get displayed.
				    		if (element.getProductId().getDeviceTypeId().getDeviceType().equals(DeviceType.DEVICE_TYPE.RECEIVER))
				    		{
						    	// Receivers show no signal strength; their sortable value is null.
						    	elementBean.setSignalStrength(null);
							    elementBean.setSignalStrengthUrl("images/not_applicable.gif");
				    		}
				    		else
				    		{
				    			// Strengths 0 through 5 map to one icon each; for example, 3 gives
				    			// images/gsm-signal-3.gif. Any other value gets the unavailable
				    			// icon but is still stored as the sortable value.
				    			if (element.getSignalStrength().intValue() >= 0 &&
						    			element.getSignalStrength().intValue() <= 5)
							    {
						    		elementBean.setSignalStrengthUrl("images/gsm-signal-" + element.getSignalStrength() + ".gif");
							    }
							    else
							    {
							    	elementBean.setSignalStrengthUrl("images/gsm-signal-unavail.gif");
							    }	   
				    			elementBean.setSignalStrength(element.getSignalStrength());
				    		}

				    		// Set when any alarm of this deployment device is a battery alarm that
				    		// is both active and tripped; it replaces the level icon with the
				    		// tripped icon.
				    		boolean isTripped = false;
				    		
							// Get the alarms.
							List alarmsList = 
								new ArrayList(deploymentDevice.getAlarms());
							
							// The alarms are copied into a new list before iterating; each one is
							// checked, and a tripped battery alarm does not stop the loop.
							Iterator j = alarmsList.iterator();

							while (j.hasNext())
							{
								Alarms alarms = (Alarms) j.next();

								if (alarms.getAlarmTypeId().isBattery() &&
								alarms.getIsActive().intValue() == 1 &&
								alarms.getIsTripped().intValue() == 1)
								{
									isTripped = true;
								}
							    
							}
							
						    // This does the battery.
						    if (element.getBatteryPercentage() != null &&
				    				element.getBatteryPercentage().floatValue() != -1)
						    {
						    	// The tripped icon only wins when a battery percentage is present;
						    	// a null or -1 percentage shows not_applicable even with a tripped
						    	// alarm.
						    	if (isTripped)
						    	{
						    		elementBean.setBatteryLevelUrl("images/alarms-tripped.gif");
						    	}	 
						    	else
						    	if (element.getBatteryPercentage() >= 0 &&
						    			element.getBatteryPercentage().floatValue() <= 12.5)
							    {
							    	// Percentages fall into five buckets at 12.5, 37.5, 62.5 and
							    	// 87.5. For example, 50 gives battery_state_2 and 90 gives
							    	// battery_state_4. A value below 0 or above 1000 matches no
							    	// branch, so no icon URL is set here.
							    	elementBean.setBatteryLevelUrl("images/battery_state_0.gif");
							    }
							    else
							    if (element.getBatteryPercentage().floatValue() > 12.5 &&
							    		element.getBatteryPercentage().floatValue() <= 37.5)
							    {
							    	elementBean.setBatteryLevelUrl("images/battery_state_1.gif");
							    }
							    else
							    if (element.getBatteryPercentage().floatValue() > 37.5 &&
							    		element.getBatteryPercentage().floatValue() <= 62.5)
							    {
							    	elementBean.setBatteryLevelUrl("images/battery_state_2.gif");
							    }
							    else
							    if (element.getBatteryPercentage().floatValue() > 62.5 &&
							    		element.getBatteryPercentage().floatValue() <= 87.5)
							    {
							    	elementBean.setBatteryLevelUrl("images/battery_state_3.gif");
							    }
							    else
							    if (element.getBatteryPercentage().floatValue() > 87.5 &&
							    		element.getBatteryPercentage().floatValue() <= 1000)
							    {
							    	elementBean.setBatteryLevelUrl("images/battery_state_4.gif");
							    }
						    }
						    else
						    {
						    	elementBean.setBatteryLevelUrl("images/not_applicable.gif");
						    }
						    // The raw percentage, including null or -1, is kept as the sortable
						    // battery value whatever icon was chosen.
						    elementBean.setBatteryLevel(element.getBatteryPercentage());

						       // device table xml
				    		//////////////////
						    
						    //////////////////
						    // map xml

						    org.jdom.Element showOnMap = 
					    		new org.jdom.Element("showOnMap");
						    // The map-related children of the node start here.
						    showOnMap.addContent(element.getShowOnMap().toString());
						    onsetNode.addContent(showOnMap);
						    
						    org.jdom.Element latitude = 
					    		new org.jdom.Element("latitude");

				    		// Coordinates use the earth radius in meters.
				    		if (((DeploymentDevices) element.getDeploymentDevices().get(
			    				element.getDeploymentDevices().size()-1)).getPositions() != null &&
				    				((DeploymentDevices) element.getDeploymentDevices().get(
				    					element.getDeploymentDevices().size()-1)).getPositions().size() > 0)
				    		{
				    			// The position comes from the first Positions entry of the last
				    			// element in the device's getDeploymentDevices list. Its Y is
				    			// projected to a latitude coordinate using the WGS84 equatorial
				    			// radius in meters.
				    			Integer ty = SortableDeviceTableBean.latToY(
				    				((Positions) ((DeploymentDevices) element.getDeploymentDevices().get(
				    					element.getDeploymentDevices().size()-1)).getPositions().get(0)).getY().floatValue(),
				    				6.378137E06);
				    			
				    			// With no positions the coordinate is written as empty text, so
				    			// XML readers must expect an empty latitude or longitude.
				    			latitude.addContent(ty.toString());
				    		}
				    		else
				    		{
				    			latitude.addContent("");
				    		}
				    		onsetNode.addContent(latitude);
				    		
						    org.jdom.Element longitude = 
					    		new org.jdom.Element("longitude");

				    		if (((DeploymentDevices) element.getDeploymentDevices().get(
			    				element.getDeploymentDevices().size()-1)).getPositions() != null &&
				    				((DeploymentDevices) element.getDeploymentDevices().get(
				    					element.getDeploymentDevices().size()-1)).getPositions().size() > 0)
				    		{
				    			// The same position's X is projected to longitude; for example, X
				    			// = 90 gives about 10018754.
				    			Integer tx = SortableDeviceTableBean.longToX(
				    				((Positions) ((DeploymentDevices) element.getDeploymentDevices().get(
				    					element.getDeploymentDevices().size()-1)).getPositions().get(0)).getX().floatValue(),
				    				6.378137E06);
				    			
				    			longitude.addContent(tx.toString());
				    		}
				    		else
				    		{
				    			longitude.addContent("");
				    		}
				    		onsetNode.addContent(longitude);
						    
			    		    // map xml
						    //////////////////

							this.elements.add(elementBean);

							////////////////////////////////////////////////////////
							// Now deal with the sensors for this device.
							
							org.jdom.Element sensors = 
					    		new org.jdom.Element("sensors");
							// The sensors container is added even when every sensor is filtered
							// out, in which case it stays empty.
							onsetNode.addContent(sensors);

							// Only active deployment sensors are listed. Each one that is shown
							// gets a row and a sensor XML child.
							Iterator k = deploymentDevice.
								getActiveDeploymentDeviceSensors().iterator();
							
							while (k.hasNext())
							{
								DeploymentDeviceSensors deploymentDeviceSensor = (DeploymentDeviceSensors) k.next();
								
					    		// The check below happens before any XML or bean is created, so a
					    		// sensor whose product default measurement type is "Unknown"
					    		// leaves no trace in either output.
					    		com.quanora.cosmos.persistence.pojos.Element sensor = 
					    			deploymentDeviceSensor.getSensorId();
					    		
					    		// Don't include the ones we aren't supposed to see.
				    			// If the Cosmos default is unknown, don't show the sensor.
				    			if (sensor.getProductId().getDefaultMeasurementTypeId().getMeasurementType().
				    					equalsIgnoreCase("Unknown"))
				    			{
				    				continue;
				    			}
					    		
					    		
							    org.jdom.Element sensorsSensor = 
							    	new org.jdom.Element("sensor");
							    sensors.addContent(sensorsSensor);

							    // Sensor rows follow their device row in the list until sort
							    // reorders them.
							    SimpleElement sensorBean = new SimpleElement();
							    sensorBean.setId(sensor.getId());
					    		
							    // Unlike the device label, the sensor label is not escaped and is
							    // not written to the XML.
							    if (sensor.getLabel() != null && sensor.getLabel().length() != 0)
					    		{
					    			sensorBean.setLabel(sensor.getLabel());
					    		}
					    		else
					    		{
					    			sensorBean.setLabel(null);
					    		}

						    	// This does the type for a sensor.
					    		sensorBean.setType(sensor.getProductId().getProductCode());
				    			sensorBean.setSensor(true);
				    			sensorBean.setTypeLabelUrl("images/sensor-small.gif");

				    			// This does the s/n
					    		sensorBean.setSerialNumber(
					    				sensor.getSerialNumber());

						    	// This does the sub s/n
					    		sensorBean.setSubSerialNumber(
					    				sensor.getSubSerialNumber());

					    		// This does the full s/n
				    			sensorBean.setFullSerialNumber(
				    					sensor.getFullSensorSerialNumber());
				
				    			// This does the status.
					    		sensorBean.setStatus(element.getStatusId().getStatus());

					    		// Sensor rows take the status of the parent device (element), not
					    		// a status of the sensor, with the same ACTIVE and MISSING styling
					    		// as non-receiver devices.
					    		if (element.getStatusId().getStatus().toString().equalsIgnoreCase("ACTIVE"))
					    		{
					    			sensorBean.setStatusString("<span class=\"activeStatus\">" +
					    					element.getStatusId().getStatus().toString() + "</span>");
					    		}
					    		else
					    		if (element.getStatusId().getStatus().toString().equalsIgnoreCase("MISSING"))
					    		{
					    			sensorBean.setStatusString("<span class=\"missingStatus\">" +
					    					element.getStatusId().getStatus().toString() + "</span>");
					    		}
					    		else
					    		{
					    			sensorBean.setStatusString(element.getStatusId().getStatus().toString());
					    		}

						    	// This does the measurement type, the reading and the 
						    	// last connection for a sensor.
						    	if (sensor.getSensor().getScaledSeriesId() != null &&
						    		sensor.getSensor().getScaledSeriesId().getScaledMeasurementType() != null)
						    	{
						    		// The scaled measurement type takes precedence. Otherwise the
						    		// translated default type is used, but only when the
						    		// untranslated default type is non-null. When neither applies,
						    		// the row shows "-".
						    		sensorBean.setMeasurementType(sensor.getSensor().getScaledSeriesId().getScaledMeasurementType());
						    		sensorBean.setMeasurementTypeString(sensor.getSensor().getScaledSeriesId().getScaledMeasurementType());
						    	}
						    	else
								if (sensor.getSensor().getDefaultMeasurementTypeId().getMeasurementType() != null)
								{
						    		sensorBean.setMeasurementType(sensor.getSensor().getDefaultMeasurementTypeId().getTranslatedMeasurementType());
						    		sensorBean.setMeasurementTypeString(sensor.getSensor().getDefaultMeasurementTypeId().getTranslatedMeasurementType());
								}
						    	else
						    	{
						    		sensorBean.setMeasurementType(null);
						    		sensorBean.setMeasurementTypeString("-");
						    	}

						    	// measurement type
						    	org.jdom.Element measurementType = new org.jdom.Element("measurementType");
						    	// The XML carries the same measurement type string as the table,
						    	// including "-".
						    	measurementType.addContent(sensorBean.getMeasurementTypeString());
				    			sensorsSensor.addContent(measurementType);
						    	
						    	if (sensor.getSensor().getLastMeasurementValue() != null)
						    	{
						    		try
						    		{
							    		// A reading exists only when a last measurement value is
							    		// present. Any exception from formatting falls back to "-"
							    		// and null, so one bad sensor cannot abort building the
							    		// table.
							    		String reading = HobonodeUtilities.getReadingString(sensor, prefs);
							    		sensorBean.setReading(reading);
							    		sensorBean.setReadingString(reading);
						    		}
						    		catch (Exception e)
						    		{
						    			sensorBean.setReadingString("-");
						    			sensorBean.setReading(null);
						    		}
						    	}
						    	else
						    	{
						    		sensorBean.setReadingString("-");
						    		sensorBean.setReading(null);
						    	}
						    	
						    	// reading
						    	org.jdom.Element sensorReading = new org.jdom.Element("reading");
						    	// The reading text is HTML-escaped for the XML, while the row
						    	// keeps the unescaped string.
						    	sensorReading.addContent(StringEscapeUtils.escapeHtml(sensorBean.getReadingString()));
				    			sensorsSensor.addContent(sensorReading);

						    	if (sensor.getSensor().getLastMeasurementTime() != null)
						    	{
							    	// A FULL date format is used with its time zone characters
							    	// removed from the pattern, and the stored value is treated as
							    	// epoch milliseconds.
							    	SimpleDateFormat df = OSwingUtilities.getDateFormat(SimpleDateFormat.FULL);
				            		    		
									String datePattern =
										OSwingUtilities.removeTimeZoneChars(df.toPattern());
									df.applyPattern(datePattern);
									
									Long time = sensor.getSensor().getLastMeasurementTime();

									sensorBean.setLastConnectionTimeString(
											df.format(new Date(time)));
									// The raw millisecond value is kept alongside the formatted
									// text so the comparator can sort on the number.
									sensorBean.setLastConnectionTime(time);
						    	}
						    	else
						    	{
						    		sensorBean.setLastConnectionTimeString("-");
						    		sensorBean.setLastConnectionTime(null);
						    	}

								// This does the alarm.
						    	Alarms.ALARM_STATE state = null;
						    	
						    	try
						    	{
							    	// A null, INACTIVE or NOT_SUPPORTED state all display as
							    	// INACTIVE with the disabled icon. UNTRIPPED and TRIPPED keep
							    	// their own state and icon.
							    	state = HobonodeUtilities.getAlarmStateForElement(
					    				deploymentDeviceSensor.getSensorId());
							    	
							    	if (state == null)	    	
							    	{
							    		sensorBean.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
										sensorBean.setAlarmStatusUrl("images/alarms-disabled.gif");
							    	}
							    	else
						    		if (state.equals(Alarms.ALARM_STATE.INACTIVE))
						    		{
						    			sensorBean.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
										sensorBean.setAlarmStatusUrl("images/alarms-disabled.gif");
						    		}
						    		else
									if (state.equals(Alarms.ALARM_STATE.NOT_SUPPORTED))
									{
										sensorBean.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
										sensorBean.setAlarmStatusUrl("images/alarms-disabled.gif");
									}
									else
									if (state.equals(Alarms.ALARM_STATE.UNTRIPPED))
									{
										sensorBean.setAlarmStatus(Alarms.ALARM_STATE.UNTRIPPED);
										sensorBean.setAlarmStatusUrl("images/alarms-active.gif");
									}
									else
									if (state.equals(Alarms.ALARM_STATE.TRIPPED))
									{
										sensorBean.setAlarmStatus(Alarms.ALARM_STATE.TRIPPED);
										sensorBean.setAlarmStatusUrl("images/alarms-tripped.gif");
									}
						    	}
						    	catch (Exception e)
						    	{
						    		// If the lookup throws, state stays null, the sensor shows as
						    		// disabled, and the XML alarm flag below becomes "0".
						    		log.error("Could not get the alarm state of sensor " + deploymentDeviceSensor.getSensorId() + ".", e);
						    		sensorBean.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
									sensorBean.setAlarmStatusUrl("images/alarms-disabled.gif");
						    	}
						    	
						    	// alarm
						    	org.jdom.Element alarmStatus = new org.jdom.Element("alarmStatus");
								// The XML flags only a TRIPPED state as "1"; every other outcome,
								// including a failed lookup, is "0".
								if (state != null && state.equals(Alarms.ALARM_STATE.TRIPPED))
								{
									alarmStatus.addContent("1");
								}
								else
								{
									alarmStatus.addContent("0");
								}
								sensorsSensor.addContent(alarmStatus);

								// This does the signal strength.
								sensorBean.setSignalStrength(null);
								// Sensors never show signal strength or battery; both come from
								// their parent device row.
								sensorBean.setSignalStrengthUrl("images/not_applicable.gif");
	
							    // This does the battery.
							    sensorBean.setBatteryLevel(null);
							    sensorBean.setBatteryLevelUrl("images/not_applicable.gif");

							   // End loop through sensors, add to lists.
								this.elements.add(sensorBean);
							}	
			    		}	    
			    	}
			    }

				// Serialization happens once after every device has been processed and only when a
				// current deployment exists.
				nodeXml = new org.jdom.output.XMLOutputter().outputString(doc);
		    }
		}
	}

	/**
	 * Simply states whether the default sort order is ascending for the
	 * specified column.
	 * 
	 * @param column
	 *            the column name
	 * @return true if the default sort order is ascending, otherwise false
	 */
	@Override
	protected boolean isDefaultAscending(String column)
    {
        // Ascending is the default for every column, whatever the column name.
        return true;
    }

	/**
	 * Implements abstract sort method.  Sorts data by the given column name
	 * and ascending or descending order.
	 * 
	 * @param column the column name
	 * @param ascending true for ascending, false for descending
	 */
	@Override
	protected void sort(String column, boolean ascending)
    {
		log.debug("Sort by column: " + column);
		log.debug("Sort by order: " + ascending);
		
        // Both the column and the direction are passed to the comparator, so the comparator itself
        // decides how each column orders the rows.
        DeviceTableComparator comparator =
        	new DeviceTableComparator(column, ascending);
        
    	// The list is sorted in place, mixing device and sensor rows under the comparator's
    	// ordering.
    	Collections.sort(elements, comparator);
	}

	/**
	 * Computes the x-coords for longitude.
	 * @param longitude
	 * @param R
	 * @return int
	 */
	public static int longToX(double longitude, double R) { 
		// Converts degrees to radians and multiplies by R, cast to int with truncation toward
		// zero; for example, 90 degrees with R = 6378137 gives about 10018754.
		return (int) (R * Math.toRadians(longitude));
	}
	
	/**
	 * Computes the y-coords for latitude.
	 * @param latitude
	 * @param R
	 * @return int
	 */
	public static int latToY(double latitude, double R) {		
		// This is the Mercator y formula R/2 · ln((1 + sin φ)/(1 − sin φ)). For example, 45
		// degrees with R = 6378137 gives about 5621521, and 0 degrees gives 0.
		double latRadians = Math.toRadians(latitude);
		// At exactly ±90 degrees the logarithm becomes infinite. Java's cast then yields
		// Integer.MAX_VALUE or Integer.MIN_VALUE.
		return (int) ((R/2.0) * Math.log((1.0+Math.sin(latRadians)) / (1.0-Math.sin(latRadians))));
	}
	
    /**
     * Returns the sorted list of data for this table.
     * @return the List of SimpleElement elements for this table.
     */
    public List getElements()
    {
		// set the sort column and order on a session
		log.debug("Adding the sort column and order to the session.");

		FacesContext context = FacesContext.getCurrentInstance();
		// Passing false returns an existing session without creating one; the constructor's
		// getSession(true) call normally makes one exist.
		HttpSession sess = (HttpSession) context.getExternalContext().getSession(
				false);

		// The current sort is stored so that the next bean built for this session starts with the
		// same column and order.
		sess.setAttribute("deviceTableSortColumn", this.getSort());
		sess.setAttribute("deviceTableSortOrder", this.isAscending());

    	// The list is re-sorted on every call, so a change to the sort column or order takes
    	// effect on the next read.
    	sort(this.getSort(), this.isAscending());
    	
        return elements;
    }
    
    /**
     * Stores the sorted list of data for this table.
     * 
     * @param elements
     *            the List of SimpleElement elements for this table.
     */
    public void setElements(List elements)
    {
        // Replaces the rows without sorting them; getElements sorts them on its next call.
        this.elements = elements;
    }

    /** 
     * Returns an error message, if any.
     * @return an error message, if any.
     */
    public String getErrorMessage()
    {
    	return this.errorMessage;
    }

    /** 
     * Stores an error message, if any.
     * @param errorMessage an error message, if any.
     */
    public void setErrorMessage(String errorMessage)
    {
    	this.errorMessage = errorMessage;
    }

	/**
	 * Returns the device table node table xml.
	 * @return the device table node table xml.
	 */
	public String getNodeXml()
	{
		return nodeXml;
	}

	/**
	 * Stores the device table node table xml.
	 * @param nodeXml
	 */
	public void setNodeXml(String nodeXml)
	{
		this.nodeXml = nodeXml;
	}

	/**
	 * @return the labelHeader
	 */
	public String getLabelHeader() {
		return labelHeader;
	}

	/**
	 * @param labelHeader the labelHeader to set
	 */
	public void setLabelHeader(String labelHeader) {
		this.labelHeader = labelHeader;
	}

	/**
	 * @return the typeHeader
	 */
	public String getTypeHeader() {
		return typeHeader;
	}

	/**
	 * @param typeHeader the typeHeader to set
	 */
	public void setTypeHeader(String typeHeader) {
		this.typeHeader = typeHeader;
	}

	/**
	 * @return the snHeader
	 */
	public String getSnHeader() {
		return snHeader;
	}

	/**
	 * @param snHeader the snHeader to set
	 */
	public void setSnHeader(String snHeader) {
		this.snHeader = snHeader;
	}

	/**
	 * @return the statusHeader
	 */
	public String getStatusHeader() {
		return statusHeader;
	}

	/**
	 * @param statusHeader the statusHeader to set
	 */
	public void setStatusHeader(String statusHeader) {
		this.statusHeader = statusHeader;
	}

	/**
	 * @return the measTypeHeader
	 */
	public String getMeasTypeHeader() {
		return measTypeHeader;
	}

	/**
	 * @param measTypeHeader the measTypeHeader to set
	 */
	public void setMeasTypeHeader(String measTypeHeader) {
		this.measTypeHeader = measTypeHeader;
	}

	/**
	 * @return the readingHeader
	 */
	public String getReadingHeader() {
		return readingHeader;
	}

	/**
	 * @param readingHeader the readingHeader to set
	 */
	public void setReadingHeader(String readingHeader) {
		this.readingHeader = readingHeader;
	}

	/**
	 * @return the timeHeader
	 */
	public String getTimeHeader() {
		return timeHeader;
	}

	/**
	 * @param timeHeader the timeHeader to set
	 */
	public void setTimeHeader(String timeHeader) {
		this.timeHeader = timeHeader;
	}

	/**
	 * @return the alarmHeader
	 */
	public String getAlarmHeader() {
		return alarmHeader;
	}

	/**
	 * @param alarmHeader the alarmHeader to set
	 */
	public void setAlarmHeader(String alarmHeader) {
		this.alarmHeader = alarmHeader;
	}

	/**
	 * @return the signalHeader
	 */
	public String getSignalHeader() {
		return signalHeader;
	}

	/**
	 * @param signalHeader the signalHeader to set
	 */
	public void setSignalHeader(String signalHeader) {
		this.signalHeader = signalHeader;
	}

	/**
	 * @return the batteryHeader
	 */
	public String getBatteryHeader() {
		return batteryHeader;
	}

	/**
	 * @param batteryHeader the batteryHeader to set
	 */
	public void setBatteryHeader(String batteryHeader) {
		this.batteryHeader = batteryHeader;
	}

}
