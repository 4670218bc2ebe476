/*
 * Builds, once per bean instance, the rows of a sortable device table and a matching XML document
 * for the current deployment. The constructor loads localized column headers and restores the last
 * sort column and order from the HTTP session. It then walks each device of the deployment held by
 * the servlet-context daemon, adding one row per device and one per usable active sensor to
 * elements, and appending onsetNode elements to an XML tree that is serialized into nodeXml.
 * getElements saves the sort state back to the session and sorts elements in place, so a later
 * bean in the same session starts with the same ordering.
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Rows are SimpleElement objects held in elements; the SortableList base drives ordering through
 * sort and isDefaultAscending.
 */
public class SortableDeviceTableBean extends SortableList {

	private String errorMessage = null;
	/**
	 * Flat table rows in build order: each non-removed device followed by its sensors. getElements
	 * reorders this list in place, so the build order is gone after the first call.
	 */
	private List elements = new ArrayList();
	/**
	 * Serialized onsetNodes document; stays null when there is no daemon or no current deployment.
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
	 * Read from the general user preferences node and passed to HobonodeUtilities.getReadingString
	 * when each sensor reading is formatted.
	 */
	private Preferences prefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);
	private static Logger log = Logger.getLogger(SortableDeviceTableBean.class);
	/**
	 * Supplies the localized header texts; a missing key makes getString throw
	 * MissingResourceException, so the bean cannot be built.
	 */
	private static ResourceBundle hobonodedialogBundle = ResourceBundle.getBundle("Appleseed/HobonodeManager");

	/**
	 * Does all data loading once per instance. The empty string passed to the base is the initial
	 * sort column, which is replaced below if the session holds one. Everything after the headers
	 * needs a current FacesContext, so the bean can only be built inside a JSF request.
	 */
	public SortableDeviceTableBean() {

		// Initial sort column
		super("");

		// The arguments are bundle keys, not display text; the signal and battery headers use the
		// keys signal1 and battery1.
		setLabelHeader(hobonodedialogBundle.getString("label"));
		setTypeHeader(hobonodedialogBundle.getString("type"));
		setSnHeader(hobonodedialogBundle.getString("s.n"));
		setStatusHeader(hobonodedialogBundle.getString("status"));
		setMeasTypeHeader(hobonodedialogBundle.getString("meas.type"));
		setReadingHeader(hobonodedialogBundle.getString("reading"));
		setTimeHeader(hobonodedialogBundle.getString("time"));
		setAlarmHeader(hobonodedialogBundle.getString("alarm"));
		setSignalHeader(hobonodedialogBundle.getString("signal1"));
		setBatteryHeader(hobonodedialogBundle.getString("battery1"));

		// The XML tree is filled in the same pass that builds the rows. Removed devices still get
		// an onsetNode with label, type and serials, but no status, coordinates or sensors.
		Element nodes = new Element("onsetNodes");
		org.jdom.Document nodesDocument = new org.jdom.Document(nodes);

		// Get the deviceTableSortColumn & deviceTableSortOrder from the
		// current session.
		// If they are defined set the table's sorted column and sort order
		// to them.
		Logging.getInstance();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		// getSession(true) creates a session if none exists, so a first visit finds no stored
		// attributes and keeps the defaults: no column and ascending.
		HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(true);
		String sessionSortColumn = null;
		boolean sessionSortOrder = true;
		if (session != null) {
			if (session.getAttribute("deviceTableSortColumn") != null) {
				log.debug("Getting the sort column from the session.");
				sessionSortColumn = (String) session.getAttribute("deviceTableSortColumn");
			}
			if (session.getAttribute("deviceTableSortOrder") != null) {
				log.debug("Getting the sort order from the session.");
				sessionSortOrder = (Boolean) session.getAttribute("deviceTableSortOrder");
			}
		}

		// getElements writes both attributes together, so normally both are present or both
		// absent; a stored order is never applied without a stored column.
		if (sessionSortColumn != null) {
			setSort(sessionSortColumn);
			setAscending(sessionSortOrder);
		}

		// get the latest daemon object from the servlet context attribute
		Deployments deployment = new Deployments();
		ServletContext sc = (ServletContext) facesContext.getExternalContext().getContext();
		// The daemon is read from the application-wide context, so every session sees the same
		// current deployment. With no daemon or no deployment, the row list stays empty and
		// nodeXml stays null.
		if (sc.getAttribute("daemon") != null) {
			if (((DaemonServlet.TimerDaemon) sc.getAttribute("daemon")).getCurrentDeployment() != null) {
				deployment = ((DaemonServlet.TimerDaemon) sc.getAttribute("daemon")).getCurrentDeployment();

				List<DeploymentDevices> deploymentDevices = deployment.getDeploymentDevices();

				// load device elements into beans and add to list
				log.debug("Looping through the deployment devices.");
				// A null device list yields no rows, but the empty onsetNodes root is still
				// serialized below.
				if (deploymentDevices != null) {
					for (DeploymentDevices deploymentDevice : deploymentDevices) {

						// Add node
						Element node = new Element("onsetNode");
						nodes.addContent(node);

						com.quanora.cosmos.persistence.pojos.Element element = deploymentDevice.getDeviceId();
						SimpleElement simpleDeviceElement = new SimpleElement();
						// This Element is the persistence class, not the JDOM one; both are in
						// use, so the persistence type is always written fully qualified.
						simpleDeviceElement.setId(element.getId());

						// Add label
						Element label = new Element("label");
						String deviceLabel;
						// The bean keeps the raw label for the page, while the XML gets an
						// HTML-escaped copy. An empty label becomes null in the bean and empty
						// text in the XML.
						if (element.getLabel() != null && element.getLabel().length() != 0) {
							deviceLabel = element.getLabel();
							deviceLabel = StringEscapeUtils.escapeHtml(deviceLabel);
							simpleDeviceElement.setLabel(element.getLabel());
							label.addContent(deviceLabel);
						} else {
							simpleDeviceElement.setLabel(null);
							label.addContent("");
						}
						node.addContent(label);

						simpleDeviceElement.setType(element.getProductId().getProductCode());

						// Add deviceType
						Element deviceType = new Element("deviceType");
						// Only these three device types set a flag and icon; any other type leaves
						// the deviceType element empty and all three flags unset.
						if (element.getProductId().getDeviceTypeId().getDeviceType().equals(DeviceType.DEVICE_TYPE.RECEIVER)) {
							simpleDeviceElement.setReceiver(true);
							simpleDeviceElement
									.setTypeLabelUrl("images/smoke-signals-receiver-small.gif");

							deviceType.addContent("receiver");
						} else if (element.getProductId().getDeviceTypeId().getDeviceType()
								.equals(DeviceType.DEVICE_TYPE.ENDPOINT)) {
							simpleDeviceElement.setEndpoint(true);
							simpleDeviceElement
									.setTypeLabelUrl("images/smoke-signals-endpoint-small.gif");

							deviceType.addContent("endpoint");
						} else if (element.getProductId().getDeviceTypeId().getDeviceType()
								.equals(DeviceType.DEVICE_TYPE.REPEATER)) {
							simpleDeviceElement.setRepeater(true);
							simpleDeviceElement
									.setTypeLabelUrl("images/smoke-signals-repeater-small.gif");

							deviceType.addContent("repeater");
						}
						node.addContent(deviceType);

						simpleDeviceElement.setSerialNumber(element.getSerialNumber());
						// Devices have no sub serial, so the full serial is the plain serial;
						// sensor rows below use getFullSensorSerialNumber instead.
						simpleDeviceElement.setFullSerialNumber(element.getSerialNumber());

						Element serialNumber = new Element("serialNumber");
						serialNumber.addContent(element.getSerialNumber());
						node.addContent(serialNumber);

						Element parentSerialNumber = new Element("parentSerialNumber");
						parentSerialNumber.addContent(element.getParentSerialNumber());
						node.addContent(parentSerialNumber);

						// Add status and set statusString
						simpleDeviceElement.setStatus(element.getStatusId().getStatus());
						// Removed devices get no table row and no sensor rows; only the partial
						// onsetNode built above is kept.
						if (!element.getStatusId().getStatus().toString().equals("REMOVED")) {
							// Receivers show CONNECTED or DISCONNECTED instead of the status name.
							// For example, a receiver with status ACTIVE gets the activeStatus
							// span with CONNECTED, while an endpoint with ACTIVE gets the same
							// span with ACTIVE. Statuses other than ACTIVE and MISSING show as
							// plain text with no span.
							if (element.getProductId().getDeviceTypeId().getDeviceType()
									.equals(DeviceType.DEVICE_TYPE.RECEIVER)
									&& element.getStatusId().getStatus().toString().equalsIgnoreCase("ACTIVE")) {
								simpleDeviceElement
										.setStatusString("<span class=\"activeStatus\">" + "CONNECTED"
												+ "</span>");
							} else if (element.getProductId().getDeviceTypeId().getDeviceType()
									.equals(DeviceType.DEVICE_TYPE.RECEIVER)
									&& element.getStatusId().getStatus().toString().equalsIgnoreCase("MISSING")) {
								simpleDeviceElement
										.setStatusString("<span class=\"missingStatus\">" + "DISCONNECTED"
												+ "</span>");
							} else if (element.getStatusId().getStatus().toString().equalsIgnoreCase("ACTIVE")) {
								simpleDeviceElement
										.setStatusString("<span class=\"activeStatus\">"
												+ element.getStatusId().getStatus().toString()
												+ "</span>");
							} else if (element.getStatusId().getStatus().toString().equalsIgnoreCase("MISSING")) {
								simpleDeviceElement
										.setStatusString("<span class=\"missingStatus\">"
												+ element.getStatusId().getStatus().toString()
												+ "</span>");
							} else {
								simpleDeviceElement.setStatusString(element.getStatusId().getStatus().toString());
							}

							Element status = new Element("status");
							status.addContent(element.getStatusId().getStatus().toString());
							node.addContent(status);

							// set measurementType and
							// measurement type string.
							simpleDeviceElement.setMeasurementTypeString("-");
							simpleDeviceElement.setMeasurementType(null);

							// set readingString and reading
							simpleDeviceElement.setReadingString("-");
							simpleDeviceElement.setReading(null);

							// device does not have a last
							// connection time.
							simpleDeviceElement.setLastConnectionTimeString("-");
							simpleDeviceElement.setLastConnectionTime(null);

							simpleDeviceElement.setAlarmStatus(null);
							simpleDeviceElement.setAlarmStatusUrl("images/not_applicable.gif");

							// This value is not set on
							// a receiver hobonode
							// device.
							if (element.getProductId().getDeviceTypeId().getDeviceType()
									.equals(DeviceType.DEVICE_TYPE.RECEIVER)) {
								simpleDeviceElement.setSignalStrength(null);
								simpleDeviceElement.setSignalStrengthUrl("images/not_applicable.gif");
							} else {
								// Find out the
								// signal strength
								// in order to
								// determine which
								// icon to show.
								if (element.getSignalStrength().intValue() >= 0
										&& element.getSignalStrength().intValue() <= 5) {
									String signalStrengthUrl = "images/gsm-signal-" + element.getSignalStrength()
											+ ".gif";
									simpleDeviceElement.setSignalStrengthUrl(signalStrengthUrl);
								} else {
									simpleDeviceElement.setSignalStrengthUrl("images/gsm-signal-unavail.gif");
								}

								simpleDeviceElement.setSignalStrength(element.getSignalStrength());
							}

							// Determine if the
							// battery alarm is
							// tripped
							boolean batteryAlarmIsTripped = false;
							// The device battery alarm counts as tripped only when at least one
							// battery-type alarm has both isActive and isTripped equal to 1; the
							// loop works on a copied list of the alarms.
							List<Alarms> deviceAlarms = new ArrayList(deploymentDevice.getAlarms());
							for (Alarms deviceAlarm : deviceAlarms) {
								if (deviceAlarm.getAlarmTypeId().isBattery()) {
									if (deviceAlarm.getIsActive().intValue() == 1
											&& deviceAlarm.getIsTripped().intValue() == 1) {
										batteryAlarmIsTripped = true;
									}
								}
							}

							// A null or -1 percentage means unknown and shows not_applicable. With
							// a known level, a tripped battery alarm takes precedence over the
							// level icon. Otherwise the percentage picks one of five bands split
							// at 12.5, 37.5, 62.5 and 87.5; for example, 50 lies above 37.5 and up
							// to 62.5, which gives battery_state_2.gif.
							if (element.getBatteryPercentage() != null
									&& element.getBatteryPercentage().floatValue() != -1) {
								// Find out the
								// battery
								// level in order
								// to determine
								// which icon to
								// show
								if (batteryAlarmIsTripped) {
									simpleDeviceElement.setBatteryLevelUrl("images/alarms-tripped.gif");
								} else if (element.getBatteryPercentage() >= 0
										&& element.getBatteryPercentage().floatValue() <= 12.5) {
									simpleDeviceElement.setBatteryLevelUrl("images/battery_state_0.gif");
								} else if (element.getBatteryPercentage().floatValue() > 12.5
										&& element.getBatteryPercentage().floatValue() <= 37.5) {
									simpleDeviceElement.setBatteryLevelUrl("images/battery_state_1.gif");
								} else if (element.getBatteryPercentage().floatValue() > 37.5
										&& element.getBatteryPercentage().floatValue() <= 62.5) {
									simpleDeviceElement.setBatteryLevelUrl("images/battery_state_2.gif");
								} else if (element.getBatteryPercentage().floatValue() > 62.5
										&& element.getBatteryPercentage().floatValue() <= 87.5) {
									simpleDeviceElement.setBatteryLevelUrl("images/battery_state_3.gif");
								} else if (element.getBatteryPercentage().floatValue() > 87.5
										&& element.getBatteryPercentage().floatValue() <= 1000) {
									simpleDeviceElement.setBatteryLevelUrl("images/battery_state_4.gif");
								}
							} else {
								simpleDeviceElement.setBatteryLevelUrl("images/not_applicable.gif");
							}

							// The raw percentage, including null or -1, is kept for sorting
							// whatever icon was chosen.
							simpleDeviceElement.setBatteryLevel(element.getBatteryPercentage());

							Element showOnMap = new Element("showOnMap");
							showOnMap.addContent(element.getShowOnMap().toString());
							node.addContent(showOnMap);

							Element latitude = new Element("latitude");
							// Coordinates come from the first position of the last entry in the
							// element's own DeploymentDevices list, looked up apart from this
							// loop's deploymentDevice. With no positions, the latitude text is
							// empty.
							if (((DeploymentDevices) element.getDeploymentDevices().get(element.getDeploymentDevices().size() - 1))
									.getPositions() != null &&
									((DeploymentDevices) element.getDeploymentDevices().get(element.getDeploymentDevices().size() - 1))
											.getPositions().size() > 0) {
								Float mercatorLatitude = ((Positions) ((DeploymentDevices) element.getDeploymentDevices().get(
										element.getDeploymentDevices().size() - 1)).getPositions().get(0)).getY();
								// latToY converts degrees to Mercator meters on a sphere of radius
								// 6378137; for example, 45 degrees gives 5621521.
								Integer metersLatitude = latToY(mercatorLatitude, 6378137.0);
								latitude.addContent(metersLatitude.toString());
							} else {
								latitude.addContent("");
							}
							node.addContent(latitude);

							Element longitude = new Element("longitude");
							if (((DeploymentDevices) element.getDeploymentDevices().get(element.getDeploymentDevices().size() - 1))
									.getPositions() != null &&
									((DeploymentDevices) element.getDeploymentDevices().get(element.getDeploymentDevices().size() - 1))
											.getPositions().size() > 0) {
								Float mercatorLongitude = ((Positions) ((DeploymentDevices) element.getDeploymentDevices().get(
										element.getDeploymentDevices().size() - 1)).getPositions().get(0)).getX();
								// longToX is linear in the angle; for example, 180 degrees gives
								// 20037508 meters.
								Integer metersLongitude = longToX(mercatorLongitude, 6378137.0);
								longitude.addContent(metersLongitude.toString());
							} else {
								longitude.addContent("");
							}
							node.addContent(longitude);

							// The device row is added before its sensor rows, so the unsorted list
							// keeps each device directly ahead of its sensors.
							elements.add(simpleDeviceElement);

							Element sensors = new Element("sensors");
							node.addContent(sensors);

							// Get the list of active sensors of this device
							// and add them to the list
							List<DeploymentDeviceSensors> deploymentDeviceSensors = deploymentDevice.
									getActiveDeploymentDeviceSensors();
							// Only active sensors are listed. The simpleDeviceElement variable is
							// pointed at a new object for each sensor, so the device row already
							// added is not changed.
							for (DeploymentDeviceSensors deploymentDeviceSensor : deploymentDeviceSensors) {
								com.quanora.cosmos.persistence.pojos.Element sensorElement = deploymentDeviceSensor.getSensorId();

								// Sensors whose product default measurement type is Unknown, in
								// any letter case, get neither a table row nor a sensor element.
								if (sensorElement.getProductId().getDefaultMeasurementTypeId().getMeasurementType().
										equalsIgnoreCase("Unknown")) {
									continue;
								}
								Element sensor = new Element("sensor");
								sensors.addContent(sensor);

								simpleDeviceElement = new SimpleElement();
								simpleDeviceElement.setId(sensorElement.getId());

								if (sensorElement.getLabel() != null && sensorElement.getLabel().length() != 0) {
									simpleDeviceElement.setLabel(sensorElement.getLabel());
								} else {
									simpleDeviceElement.setLabel(null);
								}

								simpleDeviceElement.setType(sensorElement.getProductId().getProductCode());
								simpleDeviceElement.setSensor(true);
								simpleDeviceElement.setTypeLabelUrl("images/sensor-small.gif");

								simpleDeviceElement.setSerialNumber(sensorElement.getSerialNumber());
								simpleDeviceElement.setSubSerialNumber(sensorElement.getSubSerialNumber());
								simpleDeviceElement.setFullSerialNumber(sensorElement.getFullSensorSerialNumber());

								// Sensors show the status of their device
								simpleDeviceElement.setStatus(element.getStatusId().getStatus());

								if (element.getStatusId().getStatus().toString().equalsIgnoreCase("ACTIVE")) {
									simpleDeviceElement.setStatusString("<span class=\"activeStatus\">"
											+ element.getStatusId().getStatus().toString()
											+ "</span>");
								} else if (element.getStatusId().getStatus().toString().equalsIgnoreCase("MISSING")) {
									simpleDeviceElement.setStatusString("<span class=\"missingStatus\">"
											+ element.getStatusId().getStatus().toString()
											+ "</span>");
								} else {
									simpleDeviceElement.setStatusString(element.getStatusId().getStatus().toString());
								}

								// set measurementType and measurementType string.

								// if this element has a scaled series id, then
								// override the default measType, etc.
								if (sensorElement.getSensor().getScaledSeriesId() != null &&
										sensorElement.getSensor().getScaledSeriesId().getScaledMeasurementType() != null) {
									simpleDeviceElement.setMeasurementType(
											sensorElement.getSensor().getScaledSeriesId().getScaledMeasurementType());
									simpleDeviceElement.setMeasurementTypeString(
											sensorElement.getSensor().getScaledSeriesId().getScaledMeasurementType());
								} else if (sensorElement.getSensor().getDefaultMeasurementTypeId().getMeasurementType() != null) {
									// Add measurement type
									simpleDeviceElement.setMeasurementType(
											sensorElement.getSensor().getDefaultMeasurementTypeId().getTranslatedMeasurementType());
									simpleDeviceElement.setMeasurementTypeString(
											sensorElement.getSensor().getDefaultMeasurementTypeId().getTranslatedMeasurementType());
								} else {
									simpleDeviceElement.setMeasurementType(null);
									simpleDeviceElement.setMeasurementTypeString("-");
								}
								Element measurementType = new Element("measurementType");
								// The XML receives the display string, so a sensor with no
								// measurement type writes a dash.
								measurementType.addContent(simpleDeviceElement.getMeasurementTypeString());
								sensor.addContent(measurementType);

								// Any exception while formatting the reading is swallowed, and the
								// row falls back to a dash with a null reading, the same as having
								// no measurement.
								if (sensorElement.getSensor().getLastMeasurementValue() != null) {
									try {
										String readingString = HobonodeUtilities.getReadingString(sensorElement, prefs);
										simpleDeviceElement.setReading(readingString);
										simpleDeviceElement.setReadingString(readingString);
									} catch (Exception e) {
										simpleDeviceElement.setReadingString("-");
										simpleDeviceElement.setReading(null);
									}
								} else {
									simpleDeviceElement.setReadingString("-");
									simpleDeviceElement.setReading(null);
								}

								Element reading = new Element("reading");
								String escapedReading = simpleDeviceElement.getReadingString();
								// Only the XML copy is HTML-escaped; the bean keeps the unescaped
								// reading.
								escapedReading = StringEscapeUtils.escapeHtml(escapedReading);
								reading.addContent(escapedReading);
								sensor.addContent(reading);

								if (sensorElement.getSensor().getLastMeasurementTime() != null) {
									// Uses the full locale date format with its time zone letters
									// stripped from the pattern, so the shown time carries no
									// zone.
									SimpleDateFormat dateTimeFormatter = OSwingUtilities
											.getDateFormat(SimpleDateFormat.FULL);
									String datePattern = OSwingUtilities.removeTimeZoneChars(dateTimeFormatter
											.toPattern());
									dateTimeFormatter.applyPattern(datePattern);

									// The stored value is epoch milliseconds and is kept raw for
									// sorting; the formatted string is only for display.
									Long time = sensorElement.getSensor().getLastMeasurementTime();
									Date d = new Date(time);
									String strDate = dateTimeFormatter.format(d);

									simpleDeviceElement.setLastConnectionTimeString(strDate);
									simpleDeviceElement.setLastConnectionTime(time);
								} else {
									simpleDeviceElement.setLastConnectionTimeString("-");
									simpleDeviceElement.setLastConnectionTime(null);
								}

								// Determine alarm status
								Alarms.ALARM_STATE state = null;
								// Null, INACTIVE and NOT_SUPPORTED all collapse to INACTIVE with
								// the disabled icon; only UNTRIPPED and TRIPPED keep their own
								// state and icon. A failed lookup is logged and treated as
								// inactive.
								try {
									state = HobonodeUtilities.getAlarmStateForElement(deploymentDeviceSensor.getSensorId());
									if (state == null) {
										simpleDeviceElement.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
										simpleDeviceElement.setAlarmStatusUrl("images/alarms-disabled.gif");
									} else if (state.equals(Alarms.ALARM_STATE.INACTIVE)) {
										simpleDeviceElement.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
										simpleDeviceElement.setAlarmStatusUrl("images/alarms-disabled.gif");
									} else if (state.equals(Alarms.ALARM_STATE.NOT_SUPPORTED)) {
										simpleDeviceElement.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
										simpleDeviceElement.setAlarmStatusUrl("images/alarms-disabled.gif");
									} else if (state.equals(Alarms.ALARM_STATE.UNTRIPPED)) {
										simpleDeviceElement.setAlarmStatus(Alarms.ALARM_STATE.UNTRIPPED);
										simpleDeviceElement.setAlarmStatusUrl("images/alarms-active.gif");
									} else if (state.equals(Alarms.ALARM_STATE.TRIPPED)) {
										simpleDeviceElement.setAlarmStatus(Alarms.ALARM_STATE.TRIPPED);
										simpleDeviceElement.setAlarmStatusUrl("images/alarms-tripped.gif");
									}
								} catch (Exception e) {
									log.error("Could not get the alarm state of sensor " + deploymentDeviceSensor.getSensorId() + ".", e);
									simpleDeviceElement.setAlarmStatus(Alarms.ALARM_STATE.INACTIVE);
									simpleDeviceElement.setAlarmStatusUrl("images/alarms-disabled.gif");
								}

								Element alarmStatus = new Element("alarmStatus");
								// The XML flag is 1 only for TRIPPED; untripped, inactive and
								// failed lookups, which leave state null, all write 0.
								if (state != null && state.equals(Alarms.ALARM_STATE.TRIPPED)) {
									alarmStatus.addContent("1");
								} else {
									alarmStatus.addContent("0");
								}
								sensor.addContent(alarmStatus);

								// Signal strength and battery level are not
								// shown for a sensor.
								simpleDeviceElement.setSignalStrength(null);
								simpleDeviceElement.setSignalStrengthUrl("images/not_applicable.gif");

								simpleDeviceElement.setBatteryLevel(null);
								simpleDeviceElement.setBatteryLevelUrl("images/not_applicable.gif");

								elements.add(simpleDeviceElement);
							}
						}
					}
				}

				// Serialized once, after every device has been processed, with the default
				// XMLOutputter format.
				XMLOutputter output = new XMLOutputter();
				nodeXml = output.outputString(nodesDocument);
			}
		}
	}

	/*
	 * This function is required by the sorting algorithm to determine if a
	 * column should start with an ascending or descending sort. The default is
	 * to start at ascending.
	 */
	@Override
	protected boolean isDefaultAscending(String sortColumn) {
		return true;
	}

	@Override
	protected void sort(String column, boolean ascending) {

		log.debug("Sort by column: " + column);
		log.debug("Sort by order: " + ascending);

		DeviceTableComparator comparator = new DeviceTableComparator(column, ascending);

		Collections.sort(elements, comparator);
	}

	/**
	 * Scales the angle in radians by the radius and truncates toward zero; negative longitudes
	 * give negative x.
	 */
	public static int longToX(double longitudeDegrees, double radius) {
		double longitude = Math.toRadians(longitudeDegrees);
		return (int) (radius * longitude);
	}

	/**
	 * Uses the Mercator form (R/2)·ln((1+sin φ)/(1−sin φ)), truncated toward zero. 0 degrees maps
	 * to 0, and near ±90 the value grows without bound until the int cast clamps it.
	 */
	public static int latToY(double latitudeDegrees, double radius) {
		double latitude = Math.toRadians(latitudeDegrees);
		double y = (radius / 2) * Math.log((1.0 + Math.sin(latitude)) / (1.0 - Math.sin(latitude)));
		return (int) y;
	}

	/**
	 * Saves the current sort column and order to the session before sorting, so a bean built later
	 * in the session restores them. getSession(false) relies on the session the constructor
	 * created with getSession(true). The list is sorted in place on every call, and the same list
	 * object is returned.
	 */
	public List getElements() {

		log.debug("Adding the sort column and order to the session.");

		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
		session.setAttribute("deviceTableSortColumn", getSort());
		session.setAttribute("deviceTableSortOrder", isAscending());

		sort(getSort(), isAscending());

		return elements;
	}

	/**
	 * Replaces the row list; the next getElements call sorts this new list in place.
	 */
	public void setElements(List elements) {
		this.elements = elements;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Returns the XML built in the constructor, or null when no deployment was loaded.
	 */
	public String getNodeXml() {
		return nodeXml;
	}

	public void setNodeXml(String nodeXml) {
		this.nodeXml = nodeXml;
	}

	/**
	 * The header accessors return the localized texts set in the constructor from the resource
	 * bundle.
	 */
	public String getLabelHeader() {
		return labelHeader;
	}

	public void setLabelHeader(String labelHeader) {
		this.labelHeader = labelHeader;
	}

	public String getTypeHeader() {
		return typeHeader;
	}

	public void setTypeHeader(String typeHeader) {
		this.typeHeader = typeHeader;
	}

	public String getSnHeader() {
		return snHeader;
	}

	public void setSnHeader(String snHeader) {
		this.snHeader = snHeader;
	}

	public String getStatusHeader() {
		return statusHeader;
	}

	public void setStatusHeader(String statusHeader) {
		this.statusHeader = statusHeader;
	}

	public String getMeasTypeHeader() {
		return measTypeHeader;
	}

	public void setMeasTypeHeader(String measTypeHeader) {
		this.measTypeHeader = measTypeHeader;
	}

	public String getReadingHeader() {
		return readingHeader;
	}

	public void setReadingHeader(String readingHeader) {
		this.readingHeader = readingHeader;
	}

	public String getTimeHeader() {
		return timeHeader;
	}

	public void setTimeHeader(String timeHeader) {
		this.timeHeader = timeHeader;
	}

	public String getAlarmHeader() {
		return alarmHeader;
	}

	public void setAlarmHeader(String alarmHeader) {
		this.alarmHeader = alarmHeader;
	}

	public String getSignalHeader() {
		return signalHeader;
	}

	public void setSignalHeader(String signalHeader) {
		this.signalHeader = signalHeader;
	}

	public String getBatteryHeader() {
		return batteryHeader;
	}

	public void setBatteryHeader(String batteryHeader) {
		this.batteryHeader = batteryHeader;
	}

}
