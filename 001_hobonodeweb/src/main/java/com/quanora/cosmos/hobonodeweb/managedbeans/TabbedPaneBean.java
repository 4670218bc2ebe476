package com.quanora.cosmos.hobonodeweb.managedbeans;

import Appleseed.Appleseed_2;
import Appleseed.HOBOware;
import Appleseed.OSwingUtilities;
import Appleseed.PreferencesDialog;
import Appleseed.datapusher.ZWDataPusher;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.hobonodeweb.comparators.ChartComparator;
import com.quanora.cosmos.hobonodeweb.logging.Logging;
import com.quanora.cosmos.persistence.pojos.Alarms;

import hobonode.hobonodemanager.charts.LocalChartArray;
import hobonode.hobonodemanager.charts.types.chartRecord;
import hobonode.utilities.HobonodeUtilities;

import java.awt.Color;
import java.io.File;
import java.io.FilenameFilter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * The bean behind the tabbed pane in the web browser UI.
 */
public class TabbedPaneBean
{
	// Initialize the log4j logger.
	private static Logger log = Logger.getLogger(TabbedPaneBean.class);

	// The local preferences viewer object.
	private Preferences mapPrefs = HOBOware.m_UserPrefs.node("NetworkMap");

	// The local preferences viewer object.
	private Preferences dataFilePrefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);
		
	// Used to hold the translated strings in the file.
	private static ResourceBundle hobonodedialogBundle = ResourceBundle.getBundle("Appleseed/HobonodeManager");
	
	// Holds the boolean render values for each tab page.
	private boolean tab1Visible;
	private boolean tab2Visible;
	private boolean tab3Visible;
	
	// Holds the selected index for the chart tabbed pane.
	private Integer selectedIndex;
	
	// The name of the map image file to use for the map.
	private String mapFileName;
	private Integer mapZoomLevels;
	
	// The map settings.
	private Integer mapZoomLevel;
	private String balloonColor;
	private Integer showBalloons;
	private String visibleBalloons;
	private Integer visibleBalloonsChanged;
	private String pathToReceiverColor;
	
	// The longitude and latitude to center the map on.
	private Double mapCenterLon;
	private Double mapCenterLat;
	
	// Keep track of the sort options chosen.
	private String chartSortBy;
	private String chartSortOrder;

	// Store the list of options to sort the sensor plots by.
	private List chartSortByList;
	
	// Keep track of what type of charts are rendered.
	private String chartTypeSensor;
	private String chartTypeMeasurement;
	
	// Keep track of the time interval for each chart.
	private String chartTime4hr;
	private String chartTimeDay;
	private String chartTimeWeek;
	private String chartTimeMonth;
	private String chartTimeDivs;
	
	// Holds the charts as HTML divs.
	private String chartDivs;
	
	// Keep track of the X and Y scroll positions of the viewing window.
	private Integer windowX = 0;
	private Integer windowY = 0;

	// Keep track of the X and Y scroll positions of the sensor tables div.
	private Integer tableDivX = 0;
	private Integer tableDivY = 0;

	// Keep track of the X and Y scroll positions of the chart div.
	private Integer chartDivX = 0;
	private Integer chartDivY = 0;

	// Keep track of the X and Y scroll positions of the deta file div.
	private Integer dataDivX;
	private Integer dataDivY;
	
	// Holds the data file panel text.
	private String dataFileSpans;
	private boolean dataFileSpansRendered;
	private String dataFileInstructionsParagraph;
	private boolean dataFileInstructionsParagraphRendered;
	
	// Store the label for the Plots tab title.
	private String plotsTabLabel;
	
	// Store the label for the Map tab title.
	private String mapTabLabel;
	
	// Store the label for the Data tab title.
	private String dataTabLabel;
	
	// Store the label for sorting plots by.
	private String sortPlotsByLabel;
	
	// Store the labels for the chart time buttons.
	private String fourHourLabel;
	private String dayLabel;
	private String weekLabel;
	private String monthLabel;
	
	// Store the labels for the chart type buttons.
	private String measurementLabel;
	private String sensorLabel;
	
	// Store the column heading for each of the chart options.
	private String labelOption;
	private String measTypeOption;
	private String snOption;
	private String readingOption;
	private String timeOption;
	private String alarmOption;
	private String sensorOption;
	
	/**
	 * Create the tabbed pane bean, adding the content of each tab and setting the default to the first tab.
	 */
	public TabbedPaneBean()
	{
		// Set the default scroll position.
		tableDivX = 0;
		tableDivY = 0;

		// Get the Logging instance.
		Logging.getInstance();
		
		// The labels must be set before the sort-by lists further down, because those lists read
		// them through the getters. If these calls moved after the lists are built, the option
		// labels would be null.
		setPlotsTabLabel(hobonodedialogBundle.getString("HobonodeManagerDialog.scrollPanePlots.tab.title"));
		setMapTabLabel(hobonodedialogBundle.getString("map"));
		setDataTabLabel(hobonodedialogBundle.getString("data"));
		setSortPlotsByLabel(hobonodedialogBundle.getString("sort.plots.by"));
		setFourHourLabel(hobonodedialogBundle.getString("4hr"));
		setDayLabel(hobonodedialogBundle.getString("day"));
		setWeekLabel(hobonodedialogBundle.getString("week"));
		setMonthLabel(hobonodedialogBundle.getString("month"));
		setMeasurementLabel(hobonodedialogBundle.getString("measurement"));
		setSensorLabel(hobonodedialogBundle.getString("sensor2"));
		setLabelOption(hobonodedialogBundle.getString("label.title"));
		setMeasTypeOption(hobonodedialogBundle.getString("meas.type"));		
		setSnOption(hobonodedialogBundle.getString("s.n"));
		setReadingOption(hobonodedialogBundle.getString("reading"));
		setTimeOption(hobonodedialogBundle.getString("time"));
		setAlarmOption(hobonodedialogBundle.getString("alarm.state"));
		setSensorOption(hobonodedialogBundle.getString("HobonodeManagerDialog.buttonSensorType.text"));
		
		// These locals shadow the fields of the same name. The session's map file name stays in
		// the local so the end of the constructor can compare it with the name built from the
		// preferences. The local selectedIndex reaches the field only after its range check.
		Integer selectedIndex = null;
		Integer zoomLevel = null;
		Double centerLon = null;
		Double centerLat = null;
		String mapFileName = null;
		Set visibleBalloonSet = new HashSet();
		
		// Get the session variable containing the currently selected tab index and the zoom level.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
		
		// The session comes from getSession(true), which creates one when none exists. Once a bean
		// has been built, the static update methods below can therefore find a session with
		// getSession(false). Every chart string read here falls back to a default when its
		// attribute is absent, so the later equals checks on those strings have a value.
		if (session != null)
		{
			if (session.getAttribute("tabbedPaneSelectedIndex") != null)
			{
				log.debug("Getting the tabbed pane selected index from the session.");
				
				selectedIndex = (Integer) session.getAttribute("tabbedPaneSelectedIndex");
			}

			if (session.getAttribute("mapZoomLevel") != null)
			{
				log.debug("Getting the map zoom level from the session.");
				
				zoomLevel = (Integer) session.getAttribute("mapZoomLevel");
			}

			if (session.getAttribute("mapCenterLon") != null)
			{
				log.debug("Getting the map center longitude from the session.");
				
				centerLon = (Double) session.getAttribute("mapCenterLon");
			}

			if (session.getAttribute("mapCenterLat") != null)
			{
				log.debug("Getting the map center latitude from the session.");
				
				centerLat = (Double) session.getAttribute("mapCenterLat");
			}

			// Get the value of the mapFileName from the session.
			if (session.getAttribute("mapFileName") != null)
			{
				log.debug("Getting the map file name from the session.");
				
				mapFileName = (String) session.getAttribute("mapFileName");
			}

			if (session.getAttribute("visibleBalloons") != null)
			{
				log.debug("Getting the visible balloons from the session.");
				
				visibleBalloonSet = (Set) session.getAttribute("visibleBalloons");
			}

			if (session.getAttribute("visibleBalloonsChanged") != null)
			{
				log.debug("Getting the visible balloons changed value from the session.");
				
				// This stays null when the attribute is absent. updateVisibleBalloonsToSession
				// sets the attribute to 1.
				visibleBalloonsChanged = (Integer) session.getAttribute("visibleBalloonsChanged");
			}

			if (session.getAttribute("chartTypeSensor") != null)
			{
				log.debug("Getting the chart type from the session.");
				
				// Chart type, chart time and sort order flags are held as the strings "true" and
				// "false", not as Boolean.
				chartTypeSensor = (String) session.getAttribute("chartTypeSensor");
			}
			else
			{
				// The default value for this parameter is true.
				chartTypeSensor = "true";
			}

			if (session.getAttribute("chartTypeMeasurement") != null)
			{
				log.debug("Getting the chart type from the session.");
				
				chartTypeMeasurement = (String) session.getAttribute("chartTypeMeasurement");
			}
			else
			{
				// The default value for this parameter is false.
				chartTypeMeasurement = "false";
			}

			if (session.getAttribute("chartTime4hr") != null)
			{
				log.debug("Getting the chart time from the session.");
				
				chartTime4hr = (String) session.getAttribute("chartTime4hr");
			}
			else
			{
				// The default value for this parameter is true.
				chartTime4hr = "true";
			}

			if (session.getAttribute("chartTimeDay") != null)
			{
				log.debug("Getting the chart time from the session.");
				
				chartTimeDay = (String) session.getAttribute("chartTimeDay");
			}
			else
			{
				// The default value for this parameter is false.
				chartTimeDay = "false";
			}

			if (session.getAttribute("chartTimeWeek") != null)
			{
				log.debug("Getting the chart time from the session.");
				
				chartTimeWeek = (String) session.getAttribute("chartTimeWeek");
			}
			else
			{
				// The default value for this parameter is false.
				chartTimeWeek = "false";
			}

			if (session.getAttribute("chartTimeMonth") != null)
			{
				log.debug("Getting the chart time from the session.");
				
				chartTimeMonth = (String) session.getAttribute("chartTimeMonth");
			}
			else
			{
				// The default value for this parameter is false.
				chartTimeMonth = "false";
			}

			if (session.getAttribute("chartSortBy") != null)
			{
				chartSortBy = (String) session.getAttribute("chartSortBy");
				
				// In measurement mode the only sort keys offered are measurementType and time, as
				// in the measurement list built below. Any other stored key, such as label left
				// over from sensor mode, is replaced. In sensor mode the stored key is kept as it
				// is.
				if (chartTypeMeasurement.equals("true") && (!chartSortBy.equals("measurementType")) && (!chartSortBy.equals("time")))
				{
					// The default value for this parameter is measurementType.
					chartSortBy = "measurementType";
				}
			}
			else
			{
				// If neither chart type is "true", chartSortBy stays null and reaches the final
				// sort that way.
				if (chartTypeSensor.equals("true"))
				{
					// The default value for this parameter is label.
					chartSortBy = "label";
				}					
				else if (chartTypeMeasurement.equals("true"))
				{
					// The default value for this parameter is measurementType.
					chartSortBy = "measurementType";
				}
			}

			if (session.getAttribute("chartSortOrder") != null)
			{
				log.debug("Getting the chart sort order from the session.");
				
				chartSortOrder = (String) session.getAttribute("chartSortOrder");
			}
			else
			{
				// The default value for this parameter is true.
				chartSortOrder = "true";
			}

			// When an attribute is absent, the window, chart div and table div positions keep
			// their field defaults of 0. dataDivX and dataDivY stay null instead.
			if (session.getAttribute("windowX") != null)
			{
				log.debug("Getting the window's x scroll position from the session.");
				
				windowX = (Integer) session.getAttribute("windowX");
			}

			if (session.getAttribute("windowY") != null)
			{
				log.debug("Getting the window's y scroll position from the session.");
				
				windowY = (Integer) session.getAttribute("windowY");
			}

			if (session.getAttribute("chartDivX") != null)
			{
				log.debug("Getting the chart div's x scroll position from the session.");
				
				chartDivX = (Integer) session.getAttribute("chartDivX");
			}

			if (session.getAttribute("chartDivY") != null)
			{
				log.debug("Getting the chart div's y scroll position from the session.");
				
				chartDivY = (Integer) session.getAttribute("chartDivY");
			}

			if (session.getAttribute("dataDivX") != null)
			{
				log.debug("Getting the data div's x scroll position from the session.");
				
				dataDivX = (Integer) session.getAttribute("dataDivX");
			}

			if (session.getAttribute("dataDivY") != null)
			{
				log.debug("Getting the data div's y scroll position from the session.");
				
				dataDivY = (Integer) session.getAttribute("dataDivY");
			}

			if (session.getAttribute("tableDivX") != null)
			{
				log.debug("Getting the table div's x scroll position from the session.");
				
				tableDivX = (Integer) session.getAttribute("tableDivX");
			}

			if (session.getAttribute("tableDivY") != null)
			{
				log.debug("Getting the table div's y scroll position from the session.");
				
				tableDivY = (Integer) session.getAttribute("tableDivY");
			}
		}
		
		// Initialize the boolean render values for each tab.
		tab1Visible = true;
		tab2Visible = true;
		tab3Visible = true;
		
		// Set the selected tab to match the tabbed pane selected index session variable value.
		if (selectedIndex != null)
		{
			// Only 0, 1 and 2 are valid tab indexes. Any other stored value, or no value at all,
			// selects the first tab.
			switch (selectedIndex)
			{
				case 0:
					this.selectedIndex = 0;
					break;
					
				case 1:
					this.selectedIndex = 1;
					break;
	
				case 2:
					this.selectedIndex = 2;
					break;
					
				default:
					this.selectedIndex = 0;
					break;
			}
		}
		else
		{
			this.selectedIndex = 0;
		}

		// Preference indexes 0 to 4 map to hex colors with no leading '#'. A missing preference
		// reads as index 0. Any other stored index gives a null balloonColor.
		Map balloonColors = new HashMap();
		
		balloonColors.put(0,"ffffcc");
		balloonColors.put(1,"ccffcc");
		balloonColors.put(2,"ccffe6");
		balloonColors.put(3,"ffcccc");
		balloonColors.put(4,"ccffff");
		
		balloonColor = (String) balloonColors.get(mapPrefs.getInt("balloonColor",0));
	
		// The page receives this as 1 or 0 rather than as a boolean.
		if (mapPrefs.getBoolean("showBalloonDefaultCheckBox", false))
		{
			showBalloons = 1;
		}
		else
		{
			showBalloons = 0;
		}
		
		// The balloon numbers are joined with a trailing comma. For example, the set {2, 5} gives
		// "2,5," in HashSet iteration order, and an empty set gives "".
		visibleBalloons = "";
		
		Integer balloon;
		
		Iterator iterator = visibleBalloonSet.iterator();
		
		while (iterator.hasNext())
		{
			// Add the balloon number to the list.
			balloon = (Integer) iterator.next();
			visibleBalloons = visibleBalloons + balloon + ",";
		}
		
		// Set the sensor sort by list.
		List sensorSortByList = new ArrayList();
		// The item values are the keys handed to ChartComparator as chartSortBy. Only the visible
		// labels come from the resource bundle.
		sensorSortByList.add(new SelectItem("label", getLabelOption()));
		sensorSortByList.add(new SelectItem("measurementType", getMeasTypeOption()));
		sensorSortByList.add(new SelectItem("serialNumber", getSnOption()));
		sensorSortByList.add(new SelectItem("reading", getReadingOption()));
		sensorSortByList.add(new SelectItem("time", getTimeOption()));
		sensorSortByList.add(new SelectItem("alarm", getAlarmOption()));
		sensorSortByList.add(new SelectItem("sensor", getSensorOption()));
		
		// Set the measurement sort by list.
		List measurementSortByList = new ArrayList();
		// Measurement charts can only be sorted by these two keys. This matches the check on the
		// stored chartSortBy above.
		measurementSortByList.add(new SelectItem("measurementType", getMeasTypeOption()));
		measurementSortByList.add(new SelectItem("time", getTimeOption()));
		
		// Set the initial time DIVs.
		Preferences prefs = Preferences.userNodeForPackage(Appleseed_2.class).node("General").node(" ChangeListener");
		boolean bEnable_month_view = prefs.getBoolean("enable_month_view", false);
		
		chartTimeDivs = "";
		
		if (bEnable_month_view)
		{
			// Add the time DIVs with the month button enabled.
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"50px\" divheight=\"19px\" togglebutton=\"" + chartTime4hr + "\" togglevalue=\"4\" togglename=\"chart-time-4hr\" togglegroup=\"true\" class=\"chartButtonPadding10\">" + getFourHourLabel() + "</div>\n";
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"48px\" divheight=\"19px\" togglebutton=\"" + chartTimeDay + "\" togglevalue=\"day\" togglename=\"chart-time-day\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getDayLabel() + "</div>\n";
			// The week toggle is named chart-time-week-with-month when the month button is present
			// and chart-time-week when it is not. Keep both names in step with whatever reads
			// them.
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"60px\" divheight=\"19px\" togglebutton=\"" + chartTimeWeek + "\" togglevalue=\"week\" togglename=\"chart-time-week-with-month\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getWeekLabel() + "</div>\n";
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"59px\" divheight=\"19px\" togglebutton=\"" + chartTimeMonth + "\" togglevalue=\"month\" togglename=\"chart-time-month\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getMonthLabel() + "</div>\n";
		}
		else
		{
			// The month button is hidden, so fall back to week if month was selected.
			if (chartTimeMonth.equals("true"))
			{
				// The month button is not rendered, so a stored month selection is shown as week,
				// and the chart URLs below use "Week". The session still holds month, so turning
				// the month view back on restores it.
				chartTimeWeek = "true";
				chartTimeMonth = "false";
			}
			
			// Add the time DIVs without the month button.
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"50px\" divheight=\"19px\" togglebutton=\"" + chartTime4hr + "\" togglevalue=\"4\" togglename=\"chart-time-4hr\" togglegroup=\"true\" class=\"chartButtonPadding10\">" + getFourHourLabel() + "</div>\n";
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"48px\" divheight=\"19px\" togglebutton=\"" + chartTimeDay + "\" togglevalue=\"day\" togglename=\"chart-time-day\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getDayLabel() + "</div>\n";
			chartTimeDivs = chartTimeDivs + "<div divwidth=\"60px\" divheight=\"19px\" togglebutton=\"" + chartTimeWeek + "\" togglevalue=\"week\" togglename=\"chart-time-week\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getWeekLabel() + "</div>\n";
		}
		
		
		// Set the options for the sort by list.
		this.chartSortByList = new ArrayList();
		
		// When neither chart type is "true", this list stays empty.
		if (chartTypeSensor.equals("true"))
		{
			this.chartSortByList.addAll(sensorSortByList);
		}
		else if (chartTypeMeasurement.equals("true"))
		{
			this.chartSortByList.addAll(measurementSortByList);
		}
	
		
		
		// Initialize the chart divs.
		this.chartDivs = "";
		
		// Get the keys from the LocalChartArray.vecLocalCharts hashmap.
		Object key;
		
		iterator = LocalChartArray.vecLocalCharts.keySet().iterator();
		
		// Initialize the charts hashmap.
		LinkedHashMap chartElements = new LinkedHashMap();
		
		while (iterator.hasNext())
		{
			// Get the key from the hashmap.
			key = iterator.next();
			
			// Get the chartRecord from the hashmap.
			chartRecord record = (chartRecord) LocalChartArray.vecLocalCharts.get(key);
			
			// If no time flag is "true", chartTime stays null and string concatenation puts
			// chartTime=null into the image URL.
			String chartTime = null;
			
			if (chartTime4hr.equals("true"))
			{
				chartTime = "4hr";
			}
			else if (chartTimeDay.equals("true"))
			{
				chartTime = "Day";
			}
			else if (chartTimeWeek.equals("true"))
			{
				chartTime = "Week";
			}
			else if (chartTimeMonth.equals("true"))
			{
				chartTime = "Month";
			}
			
			String chartDiv;
			
			// If both type flags are "true", measurement mode wins here, as it does in the option
			// list and the sort below.
			if (chartTypeMeasurement.equals("true"))
			{
				log.debug("Chart Mode: " + record.getChartMode());		
				log.debug("Unique Id: " + record.getUniqueID());
				log.debug("Chart Title: " + record.getChartTitle());
				log.debug("Chart from Object: " + record.getJChart());
				
				// Only measurement charts whose unique ID equals their title, ignoring case, and
				// that have a chart object are shown. Other records are skipped without a log
				// line.
				if (record.getChartMode().equalsIgnoreCase("measurement") && record.getUniqueID().equalsIgnoreCase(record.getChartTitle()) && record.getJChart() != null)
				{
					// Set the chart div: its start, its image and its end.
					chartDiv = "<div id=\"chart" + record.getUniqueID() + "\" style=\"float:left;width:905px;height:200px;margin-top:5px;\">\n" +
						"\t<img src=\"ChartServlet?chartType=measurement&uniqueId=" + record.getUniqueID() + "&chartTime=" + chartTime + "\" alt=\"image\" width=\"905px\" height=\"200px\">\n" +
						"</div>\n";
					
					// Set the SimpleElement to hold the information for display in the sensors table.
					SimpleElement simpleElement = new SimpleElement();
					
					simpleElement.setSensor(true);
					
					simpleElement.setMeasurementType(record.getChartTitle());
					simpleElement.setLastConnectionTime(record.getLastObservationTime());					
					
					// Duplicates are detected by the generated HTML, which depends only on the
					// unique ID, the chart type and the time. A later record with the same unique
					// ID is dropped and the first one is kept. containsValue scans every stored
					// value, so each check costs time linear in the number of charts already
					// added.
					if (!chartElements.containsValue(chartDiv))
					{
						// Add the chart div to the list of chart divs.
						chartElements.put(simpleElement, chartDiv);
					}
				}
			}
			else if (chartTypeSensor.equals("true"))
			{
				log.debug("Chart Mode: " + record.getChartMode());		
				log.debug("Unique Id: " + record.getUniqueID());
				log.debug("Chart Title: " + record.getChartTitle());
				// Reading the title through the panel throws if any link in the chain is null. The
				// catch limits the effect to a log line.
				try
				{
					log.debug("Chart Title From Panel: " + record.getChartPanel().getChart().getTitle().getText());
				}
				catch (Exception exc)
				{
					log.debug("Chart Title From Panel: Undefined");
				}
				log.debug("Chart from Object: " + record.getJChart());
				
				if (record.getChartMode().equalsIgnoreCase("sensor") && record.getUniqueID().equalsIgnoreCase(record.getChartTitle()) && record.getJChart() != null)
				{					
					// Set the chart div: its start, its image and its end.
					chartDiv = "<div id=\"chart" + record.getUniqueID() + "\" style=\"float:left;width:905px;height:200px;margin-top:5px;\">\n" +
						"\t<img src=\"ChartServlet?chartType=sensor&uniqueId=" + record.getUniqueID() + "&chartTime=" + chartTime + "\" alt=\"image\" width=\"905px\" height=\"200px\">\n" +
						"</div>\n";
					
					// Set the SimpleElement to hold the information for display in the sensors table.
					SimpleElement simpleElement = new SimpleElement();
					
					simpleElement.setSensor(true);
					
					// An empty label still gives the label sort a value to compare.
					try
					{
						simpleElement.setLabel(record.getChartPanel().getChart().getTitle().getText());
					}
					catch (Exception exc)
					{
						simpleElement.setLabel("");
					}
					// Unlike the label, these lookups are not guarded. An exception here ends
					// construction of the bean.
					simpleElement.setFullSerialNumber(record.getElement().getFullSensorSerialNumber());
					simpleElement.setLastConnectionTime(record.getLastObservationTime());
					simpleElement.setMeasurementType(record.getJChart().getXYPlot().getRangeAxis().getLabel());
					
					String lastReading = String.valueOf(record.getLastObservationValue());
					
					simpleElement.setReading(lastReading);
					
					Alarms.ALARM_STATE state = HobonodeUtilities.getAlarmStateForElement(record.getElement());
					
					simpleElement.setAlarmStatus(state);
					simpleElement.setType(record.getElement().getProductId().getProductCode());
					
					if (!chartElements.containsValue(chartDiv))
					{
						// Add the chart div to the list of chart divs.
						chartElements.put(simpleElement, chartDiv);
					}
				}
			}
		}
		
		// Create an array from the set of keys of the chartElements hashmap.
		List<SimpleElement> chartElementKeyArray = new ArrayList(chartElements.keySet());

		// Create a boolean for the chart sort order.
		boolean ascending = chartSortOrder.equals("true");
		
		// Sort on the 2nd, order column first if the chart type is Measurement.
		if (chartTypeMeasurement.equals("true"))
		{
			// Only the exact string "true" in chartSortOrder means ascending. "false" or any other
			// value sorts descending. This first sort sets only the order among ties.
			// Collections.sort is stable, so the sort by chartSortBy that follows keeps this order
			// among charts with equal keys. For example, with chartSortBy "alarm", charts in the
			// same alarm state stay in label order in sensor mode, or in measurement-type order in
			// measurement mode. Without this sort, tied charts would keep the insertion order of
			// the map.
			Collections.sort(chartElementKeyArray, new ChartComparator("measurementType", ascending));
		}
		else if (chartTypeSensor.equals("true"))
		{
			Collections.sort(chartElementKeyArray, new ChartComparator("label", ascending));
		}
		
		// Sort the chart array based on the sort by and the sort order.
		Collections.sort(chartElementKeyArray, new ChartComparator(chartSortBy, ascending));

		// Each lookup uses the same SimpleElement objects taken from the map's key set, so every
		// key finds its own div. With no charts, chartDivs stays the empty string.
		for (int i = 0; i < chartElementKeyArray.size(); i++)
		{
			// Add the chart div to the set of chart divs.
			this.chartDivs = this.chartDivs + chartElements.get(chartElementKeyArray.get(i));
		}
		
		// Get the data file location.
		if (dataFilePrefs.getBoolean("add_local_file_storage_enabled", PreferencesDialog.bADD_LOCAL_FILE_STORAGE_ENABLED))
		{
			String dataFileLocation = dataFilePrefs.get("add_local_file_location", PreferencesDialog.strADD_LOCAL_FILE_LOCATION);
			// The file prefix filter uses the query name after removeBadCharsFromQueryName, not
			// the raw preference value.
			final String dataFileQuery = ZWDataPusher.removeBadCharsFromQueryName(dataFilePrefs.get("add_query_to_run", PreferencesDialog.strADD_QUERY_TO_RUN));
	
			// Get the list of files in the directory.
			File directory = new File(dataFileLocation);
			
			log.debug("Data File Directory: " + dataFileLocation);
			log.debug("Data File Query Name: " + dataFileQuery);
			
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File directory, String fileName)
				{
					// Files are matched by prefix only. The extension is checked later, when the
					// HTML is built.
					return fileName.startsWith(dataFileQuery);
				}
			};
			// listFiles returns null when the directory does not exist or cannot be read. The null
			// check below covers that case.
			File[] dataFiles = directory.listFiles(filter);
			
			// Files are ordered newest first by last-modified time, then by name. The name
			// tie-break keeps two files with the same timestamp as separate entries. Comparing by
			// time alone would make the TreeMap treat them as equal keys and keep only one.
			SortedMap sortedFiles = new TreeMap(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));
			
			// Sort the data files, newest first.
			if (dataFiles != null)
			{
				log.debug("Data Files Size: " + dataFiles.length);
			
				for (int i = 0; i < dataFiles.length; i++)
				{
					// Each file is stored as both key and value, and the loop below reads it back
					// through get.
					sortedFiles.put(dataFiles[i], dataFiles[i]);
				}
			}
			
			// sortedFiles is never null here. It is empty when no file matched or the directory
			// could not be listed. If files match the prefix but none has a listed extension, the
			// spans are still rendered, but empty.
			if (sortedFiles != null && sortedFiles.size() > 0)
			{
				// Initialize the data file spans.
				this.dataFileSpans = "";
				this.dataFileSpansRendered = true;
				this.dataFileInstructionsParagraphRendered = false;
				
				// Set the SimpleDateFormat for the file modified date.
				// Get a copy of the UI date format setting.
				SimpleDateFormat modifiedDateFormat = OSwingUtilities.getDateFormat(SimpleDateFormat.FULL);
				// Remove the display of the time zone string to save some display space.
				modifiedDateFormat.applyPattern(OSwingUtilities.removeTimeZoneChars(modifiedDateFormat.toPattern()));
				
				String dataFileName = "";
				Long dataFileModifiedDate;
				String dataFileModified = "";
								
				// Create the HTML string that holds the listing of data files.
				Iterator i = sortedFiles.keySet().iterator();
				
				while (i.hasNext())
				{
					key = i.next();
					
					dataFileName = ((File) sortedFiles.get(key)).getName();
					
					// Update the modified date to the new format.
					dataFileModifiedDate = ((File) sortedFiles.get(key)).lastModified();
					dataFileModified = modifiedDateFormat.format(new Date(dataFileModifiedDate));

					// The extension check below is case-sensitive, so a name ending in ".CSV" is
					// not listed.
					log.debug("Data File Name: " + dataFileName);
					
					// Determine if the file is a data file.
					if (dataFileName.endsWith(".csv") || dataFileName.endsWith(".xls") || dataFileName.endsWith(".txt"))
					{
						// Add the file name and date to the data file spans.
						this.dataFileSpans =
							this.dataFileSpans +
							"<div class=\"data_delivery_file_name\"><img src=\"images/icon_spreadsheet.gif\" border=\"0\"/><a href=\"/data/" +
							dataFileName +
							"\">" +
							dataFileName +
							"</a></div>" +
							"<div class=\"data_delivery_file_time\">" +
							dataFileModified +
							"</div>";
					}
				}
			}
			else
			{
				// Show the local data storage enabled, but no files found warning paragraph.
				this.dataFileInstructionsParagraph = "<p class=\"data_delivery\">" + MessageFormat.format(hobonodedialogBundle.getString("local.data.storage.enabled.no.files"),System.getProperty("app.brand.product.name")) + "</p>";
				this.dataFileInstructionsParagraphRendered = true;
				this.dataFileSpansRendered = false;
			}
		}
		else
		{
			// Show the local data storage not enabled warning paragraph.
			this.dataFileInstructionsParagraph = "<p class=\"data_delivery\">" + MessageFormat.format(hobonodedialogBundle.getString("local.data.storage.not.enabled"),System.getProperty("app.brand.product.name")) + "</p>";
			this.dataFileInstructionsParagraphRendered = true;
			this.dataFileSpansRendered = false;
		}
		
		// Get the color to use for the paths-to-receiver.
		pathToReceiverColor = String.format("%06x", new Color(mapPrefs.getInt("pathToReceiverColorRed", 255), mapPrefs.getInt("pathToReceiverColorGreen", 0), mapPrefs.getInt("pathToReceiverColorBlue", 0)).getRGB() & 0xffffff);

		// Get the file name for the network map image.
		this.mapFileName = "/map/" + mapPrefs.get("mapFileName", "default.jpg");
		
		// Get the number of zoom levels to skip before using a custom map image.
		this.mapZoomLevels = mapPrefs.getInt("mapZoomLevels", 3);
		
		// Restore the zoom level, center longitude and center latitude through the session variables.
		if ((zoomLevel != null) && (centerLon != null) && (centerLat != null))
		{
			// All three values must be present to restore the view. A partial set leaves zoom and
			// center null.
			this.mapZoomLevel = zoomLevel;
			this.mapCenterLon = centerLon;
			this.mapCenterLat = centerLat;
		}
		
		// Check to see if the map file name has been changed from the value in the session.
		if ((mapFileName != null) && (!(this.mapFileName.equals(mapFileName))))
		{
			// Reset the map zoom level, center longitude and center latitude.
			this.mapZoomLevel = null;
			// This clears the view restored just above, because the map image preference now
			// differs from the name the session last recorded. It has to come after the restore to
			// take effect. Only the bean fields are cleared; the session attributes mapZoomLevel,
			// mapCenterLon and mapCenterLat keep their values.
			this.mapCenterLon = null;
			this.mapCenterLat = null;
		}
		
		// Write the map file name to the session.
		session.setAttribute("mapFileName", this.mapFileName);
	}
	
	// Used to add the currently selected tabbed pane selected index to the session.
	public static void addSelectedIndexToSession(Integer selectedIndex)
	{
		log.debug("Adding the selected index to the session.");
		
		// Add the currently selected tab index to the tabbed pane selected index session variable.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		// getSession(false) returns null when no session exists. These static methods expect a
		// session that was created earlier, for example by the constructor.
		session.setAttribute("tabbedPaneSelectedIndex", selectedIndex);
	}

	// Used to add the current map parameters to the session.
	public static void addMapParametersToSession(Integer zoomLevel, Double centerLon, Double centerLat)
	{
		log.debug("Adding the map parameters to the session.");
		
		// Add the current map parameters to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		session.setAttribute("mapZoomLevel", zoomLevel);
		session.setAttribute("mapCenterLon", centerLon);
		session.setAttribute("mapCenterLat", centerLat);
	}

	// Used to update the currently visible balloons to the session.
	public static void updateVisibleBalloonsToSession(Integer balloon, Integer visible)
	{
		log.debug("Adding the map parameters to the session.");
		
		// Update the visible balloons in the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		Set visibleBalloons = new HashSet();
		
		if (session.getAttribute("visibleBalloons") != null)
		{
			log.debug("Getting the visible balloons from the session.");
			
			// The set taken from the session is changed in place and then stored again under the
			// same key.
			visibleBalloons = (Set) session.getAttribute("visibleBalloons");
		}
		
		// Any value other than 1 hides the balloon. Removing a number that is not in the set does
		// nothing.
		if (visible.intValue() == 1)
		{
			// Add the balloon number to the list.
			visibleBalloons.add(balloon);
		}
		else
		{
			// Remove the balloon number from the list.
			visibleBalloons.remove(balloon);
		}
		
		session.setAttribute("visibleBalloons", visibleBalloons);
		
		// The constructor reads this back into visibleBalloonsChanged.
		session.setAttribute("visibleBalloonsChanged", 1);
	}

	// Used to update the chart type parameters in the session.
	public static void updateChartTypeToSession(String chartType)
	{
		log.debug("Adding/updating the chart type parameters to the session.");
		
		// Add the current chart parameters to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		// Set the session attributes.
		if (chartType.equals("Sensor"))
		{
			// Both attributes are written together, so at most one type is "true". A chartType
			// other than "Sensor" or "Measurement", compared case-sensitively, leaves the session
			// unchanged.
			session.setAttribute("chartTypeSensor", "true");
			session.setAttribute("chartTypeMeasurement", "false");
		}
		else if (chartType.equals("Measurement"))
		{
			session.setAttribute("chartTypeSensor", "false");
			session.setAttribute("chartTypeMeasurement", "true");
		}
	}

	// Used to update the chart time parameters in the session.
	public static void updateChartTimeToSession(String chartTime)
	{
		log.debug("Adding/updating the chart time parameters to the session.");
		
		// Add the current chart parameters to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		// Set the session attributes.
		if (chartTime.equals("4hr"))
		{
			// All four flags are written together, so at most one is "true". The accepted values
			// are the same chartTime names the constructor puts into chart URLs. Any other value
			// leaves the session unchanged.
			session.setAttribute("chartTime4hr", "true");
			session.setAttribute("chartTimeDay", "false");
			session.setAttribute("chartTimeWeek", "false");
			session.setAttribute("chartTimeMonth", "false");
		}
		else if (chartTime.equals("Day"))
		{
			session.setAttribute("chartTime4hr", "false");
			session.setAttribute("chartTimeDay", "true");
			session.setAttribute("chartTimeWeek", "false");
			session.setAttribute("chartTimeMonth", "false");
		}
		else if (chartTime.equals("Week"))
		{
			session.setAttribute("chartTime4hr", "false");
			session.setAttribute("chartTimeDay", "false");
			session.setAttribute("chartTimeWeek", "true");
			session.setAttribute("chartTimeMonth", "false");
		}
		else if (chartTime.equals("Month"))
		{
			session.setAttribute("chartTime4hr", "false");
			session.setAttribute("chartTimeDay", "false");
			session.setAttribute("chartTimeWeek", "false");
			session.setAttribute("chartTimeMonth", "true");
		}
	}
	
	// Used to update the chart "Sort By" parameter in the session.
	public static void updateChartSortByToSession(String sortBy)
	{
		// The key is stored without a check. The constructor replaces any key that measurement
		// mode does not offer.
		log.debug("Adding/updating the chart sort by parameter to the session.");
		
		// Add the current "Sort By" parameter to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		// Set the "Sort By" session attribute.
		session.setAttribute("chartSortBy", sortBy);
	}

	// Used to update the chart "Sort Order" parameter in the session.
	public static void updateChartSortOrderToSession(String sortOrder)
	{
		// The constructor treats only "true" as ascending. Every other value sorts descending.
		log.debug("Adding/updating the chart sort order parameter to the session.");
		
		// Add the current "Sort Order" parameter to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		// Set the "Sort Order" session attribute.
		session.setAttribute("chartSortOrder", sortOrder);
	}

	// Used to update the window scroll parameters in the session.
	public static void updateWindowScrollToSession(Integer x, Integer y)
	{
		log.debug("Adding/updating the window scroll positions to the session.");
		
		// Add the window's scroll positions to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		session.setAttribute("windowX", x);
		session.setAttribute("windowY", y);
	}
	
	// Used to update the chart div scroll parameters in the session.
	public static void updateChartDivScrollToSession(Integer x, Integer y)
	{
		log.debug("Adding/updating the chart div scroll positions to the session.");
		
		// Add the chart div's scroll positions to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		session.setAttribute("chartDivX", x);
		session.setAttribute("chartDivY", y);
	}

	// Used to update the data div scroll parameters in the session.
	public static void updateDataDivScrollToSession(Integer x, Integer y)
	{
		log.debug("Adding/updating the data div scroll positions to the session.");
		
		// Add the data div's scroll positions to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		session.setAttribute("dataDivX", x);
		session.setAttribute("dataDivY", y);
	}
	
	// Used to update the table div scroll parameters in the session.
	public static void updateTableDivScrollToSession(Integer x, Integer y)
	{
		log.debug("Adding/updating the table div scroll positions to the session.");
		
		// Add the table div's scroll positions to the session.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		
		session.setAttribute("tableDivX", x);
		session.setAttribute("tableDivY", y);
	}

	/** Boolean render methods */
	/** The tab1Visible property. */
	public boolean isTab1Visible()
	{
		return tab1Visible;
	}

	/** Setter for the tab1Visible property. */
	public void setTab1Visible(boolean tab1Visible)
	{
		this.tab1Visible = tab1Visible;
	}

	/** The tab2Visible property. */
	public boolean isTab2Visible()
	{
		return tab2Visible;
	}

	/** Setter for the tab2Visible property. */
	public void setTab2Visible(boolean tab2Visible)
	{
		this.tab2Visible = tab2Visible;
	}
	
	/** The tab3Visible property. */
	public boolean isTab3Visible()
	{
		return tab3Visible;
	}

	/** Setter for the tab3Visible property. */
	public void setTab3Visible(boolean tab3Visible)
	{
		this.tab3Visible = tab3Visible;
	}
	
	/** Getter for the selectedIndex property. */
	public int getSelectedIndex()
	{
		// The field is never null at this point. The constructor always sets it, and the setter
		// takes an int.
		return selectedIndex;
	}
	
	/** Setter for the selectedIndex property. */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	/** Getter for the mapFileName property. */
	public String getMapFileName()
	{
		return mapFileName;
	}
	
	/** Setter for the mapFileName property. */
	public void setMapFileName(String mapFileName)
	{
		this.mapFileName = mapFileName;
	}
	
	/** Getter for the mapZoomLevels property. */
	public Integer getMapZoomLevels()
	{
		return mapZoomLevels;
	}
	
	/** Setter for the mapZoomLevels property. */
	public void setMapZoomLevels(Integer mapZoomLevels)
	{
		this.mapZoomLevels = mapZoomLevels;
	}
	
	/** Getter for the mapZoomLevel property. */
	public Integer getMapZoomLevel()
	{
		return mapZoomLevel;
	}
	
	/** Setter for the mapZoomLevel property. */
	public void setMapZoomLevel(Integer mapZoomLevel)
	{
		this.mapZoomLevel = mapZoomLevel;
	}
	
	/** Getter for the mapCenterLon property. */
	public Double getMapCenterLon()
	{
		return mapCenterLon;
	}
	
	/** Setter for the mapCenterLon property. */
	public void setMapCenterLon(Double mapCenterLon)
	{
		this.mapCenterLon = mapCenterLon;
	}
	
	/** Getter for the mapCenterLat property. */
	public Double getMapCenterLat()
	{
		return mapCenterLat;
	}
	
	/** Setter for the mapCenterLat property. */
	public void setMapCenterLat(Double mapCenterLat)
	{
		this.mapCenterLat = mapCenterLat;
	}
	
	/** Getter for the balloonColor property. */
	public String getBalloonColor()
	{
		return balloonColor;
	}
	
	/** Setter for the balloonColor property. */
	public void setBalloonColor(String balloonColor)
	{
		this.balloonColor = balloonColor;
	}
	
	/** Getter for the showBalloons property. */
	public Integer getShowBalloons()
	{
		return showBalloons;
	}
	
	/** Setter for the showBalloons property. */
	public void setShowBalloons(Integer showBalloons)
	{
		this.showBalloons = showBalloons;
	}
	
	/** Getter for the visibleBalloons property. */
	public String getVisibleBalloons()
	{
		return visibleBalloons;
	}
	
	/** Setter for the visibleBalloons property. */
	public void setVisibleBalloons(String visibleBalloons)
	{
		this.visibleBalloons = visibleBalloons;
	}
	
	/** Getter for the pathToReceiverColor property. */
	public String getPathToReceiverColor()
	{
		return pathToReceiverColor;
	}
	
	/** Setter for the pathToReceiverColor property. */
	public void setPathToReceiverColor(String pathToReceiverColor)
	{
		this.pathToReceiverColor = pathToReceiverColor;
	}
	
	/** Getter for the visibleBalloonsChanged property. */
	public Integer getVisibleBalloonsChanged()
	{
		return visibleBalloonsChanged;
	}
	
	/** Setter for the visibleBalloonsChanged property. */
	public void setVisibleBalloonsChanged(Integer visibleBalloonsChanged)
	{
		this.visibleBalloonsChanged = visibleBalloonsChanged;
	}
	
	/** Getter for the chartSortBy property. */
	public String getChartSortBy()
	{
		return chartSortBy;
	}
	
	/** Setter for the chartSortBy property. */
	public void setChartSortBy(String chartSortBy)
	{
		this.chartSortBy = chartSortBy;
	}
	
	/** Getter for the chartSortByList property. */
	public List getChartSortByList()
	{
		return chartSortByList;
	}
	
	/** Setter for the chartSortByList property. */
	public void setChartSortByList(List chartSortByList)
	{
		this.chartSortByList = chartSortByList;
	}
	
	/** Getter for the chartType property. */
	public String getChartTypeSensor()
	{
		return chartTypeSensor;
	}
	
	/** Setter for the chartType property. */
	public void setChartTypeSensor(String chartTypeSensor)
	{
		this.chartTypeSensor = chartTypeSensor;
	}
	
	/** Getter for the chartType property. */
	public String getChartTypeMeasurement()
	{
		return chartTypeMeasurement;
	}
	
	/** Setter for the chartType property. */
	public void setChartTypeMeasurement(String chartTypeMeasurement)
	{
		this.chartTypeMeasurement = chartTypeMeasurement;
	}
	
	/** Getter for the chartTime property. */
	public String getChartTime4hr()
	{
		return chartTime4hr;
	}
	
	/** Setter for the chartTime property. */
	public void setChartTime4hr(String chartTime4hr)
	{
		this.chartTime4hr = chartTime4hr;
	}
	
	/** Getter for the chartTime property. */
	public String getChartTimeDay()
	{
		return chartTimeDay;
	}
	
	/** Setter for the chartTime property. */
	public void setChartTimeDay(String chartTimeDay)
	{
		this.chartTimeDay = chartTimeDay;
	}
	
	/** Getter for the chartTime property. */
	public String getChartTimeWeek()
	{
		return chartTimeWeek;
	}
	
	/** Setter for the chartTime property. */
	public void setChartTimeWeek(String chartTimeWeek)
	{
		this.chartTimeWeek = chartTimeWeek;
	}
	
	/** Getter for the chartDivs property. */
	public String getChartDivs()
	{
		return chartDivs;
	}
	
	/** Setter for the chartDivs property. */
	public void setChartDivs(String chartDivs)
	{
		this.chartDivs = chartDivs;
	}
	
	/** Getter for the chartSortOrder property. */
	public String getChartSortOrder()
	{
		return chartSortOrder;
	}
	
	/** Setter for the chartSortOrder property. */
	public void setChartSortOrder(String chartSortOrder)
	{
		this.chartSortOrder = chartSortOrder;
	}

	/** Getter for the chartTime property. */
	public String getChartTimeMonth()
	{
		return chartTimeMonth;
	}
	
	/** Setter for the chartTime property. */
	public void setChartTimeMonth(String chartTimeMonth)
	{
		this.chartTimeMonth = chartTimeMonth;
	}
	
	/** Getter for the chartTimeDivs property. */
	public String getChartTimeDivs()
	{
		return chartTimeDivs;
	}
	
	/** Setter for the chartTimeDivs property. */
	public void setChartTimeDivs(String chartTimeDivs)
	{
		this.chartTimeDivs = chartTimeDivs;
	}

	/** Getter for the windowX property. */
	public Integer getWindowX()
	{
		return windowX;
	}
	
	/** Setter for the windowX property. */
	public void setWindowX(Integer windowX)
	{
		this.windowX = windowX;
	}
	
	/** Getter for the windowY property. */
	public Integer getWindowY()
	{
		return windowY;
	}
	
	/** Setter for the windowY property. */
	public void setWindowY(Integer windowY)
	{
		this.windowY = windowY;
	}
	
	/** Getter for the tableDivX property. */
	public Integer getTableDivX()
	{
		return tableDivX;
	}
	
	/** Setter for the tableDivX property. */
	public void setTableDivX(Integer tableDivX)
	{
		this.tableDivX = tableDivX;
	}
	
	/** Getter for the tableDivY property. */
	public Integer getTableDivY()
	{
		return tableDivY;
	}
	
	/** Setter for the tableDivY property. */
	public void setTableDivY(Integer tableDivY)
	{
		this.tableDivY = tableDivY;
	}

	/** Getter for the chartDivX property. */
	public Integer getChartDivX()
	{
		return chartDivX;
	}
	
	/** Setter for the chartDivX property. */
	public void setChartDivX(Integer chartDivX)
	{
		this.chartDivX = chartDivX;
	}
	
	/** Getter for the chartDivY property. */
	public Integer getChartDivY()
	{
		return chartDivY;
	}
	
	/** Setter for the chartDivY property. */
	public void setChartDivY(Integer chartDivY)
	{
		this.chartDivY = chartDivY;
	}

	/** Getter for the dataDivX property. */
	public Integer getDataDivX()
	{
		return dataDivX;
	}
	
	/** Setter for the dataDivX property. */
	public void setDataDivX(Integer dataDivX)
	{
		this.dataDivX = dataDivX;
	}
	
	/** Getter for the dataDivY property. */
	public Integer getDataDivY()
	{
		return dataDivY;
	}
	
	/** Setter for the dataDivY property. */
	public void setDataDivY(Integer dataDivY)
	{
		this.dataDivY = dataDivY;
	}

	/** Getter for the dataFileSpans property. */
	public String getDataFileSpans()
	{
		return dataFileSpans;
	}
	
	/** Setter for the dataFileSpans property. */
	public void setDataFileSpans(String dataFileSpans)
	{
		this.dataFileSpans = dataFileSpans;
	}
	
	/** Getter for the dataFileInstructionsParagraph property. */
	public String getDataFileInstructionsParagraph()
	{
		return dataFileInstructionsParagraph;
	}
	
	/** Setter for the dataFileInstructionsParagraph property. */
	public void setDataFileInstructionsParagraph(String dataFileInstructionsParagraph)
	{
		this.dataFileInstructionsParagraph = dataFileInstructionsParagraph;
	}
	
	/** Getter for the dataFileSpansRendered property. */
	public boolean isDataFileSpansRendered()
	{
		return dataFileSpansRendered;
	}
	
	/** Setter for the dataFileSpansRendered property. */
	public void setDataFileSpansRendered(boolean dataFileSpansRendered)
	{
		this.dataFileSpansRendered = dataFileSpansRendered;
	}
	
	/** Getter for the dataFileInstructionsParagraphRendered property. */
	public boolean isDataFileInstructionsParagraphRendered()
	{
		return dataFileInstructionsParagraphRendered;
	}
	
	/** Setter for the dataFileInstructionsParagraphRendered property. */
	public void setDataFileInstructionsParagraphRendered(boolean dataFileInstructionsParagraphRendered)
	{
		this.dataFileInstructionsParagraphRendered = dataFileInstructionsParagraphRendered;
	}
	
	/** Getter for the plotsTabLabel property. */
	public String getPlotsTabLabel()
	{
		return plotsTabLabel;
	}
	
	/** Setter for the plotsTabLabel property. */
	public void setPlotsTabLabel(String plotsTabLabel)
	{
		this.plotsTabLabel = plotsTabLabel;
	}

	/** Getter for the mapTabLabel property. */
	public String getMapTabLabel()
	{
		return mapTabLabel;
	}
	
	/** Setter for the mapTabLabel property. */
	public void setMapTabLabel(String mapTabLabel)
	{
		this.mapTabLabel = mapTabLabel;
	}
	
	/** Getter for the dataTabLabel property. */
	public String getDataTabLabel()
	{
		return dataTabLabel;
	}
	
	/** Setter for the dataTabLabel property. */
	public void setDataTabLabel(String dataTabLabel)
	{
		this.dataTabLabel = dataTabLabel;
	}

	/** Getter for the sortPlotsByLabel property. */
	public String getSortPlotsByLabel()
	{
		return sortPlotsByLabel;
	}
	
	/** Setter for the sortPlotsByLabel property. */
	public void setSortPlotsByLabel(String sortPlotsByLabel)
	{
		this.sortPlotsByLabel = sortPlotsByLabel;
	}

	/** Getter for the labelOption property. */
	public String getLabelOption()
	{
		return labelOption;
	}
	
	/** Setter for the labelOption property. */
	public void setLabelOption(String labelOption)
	{
		this.labelOption = labelOption;
	}

	/** Getter for the measTypeOption property. */
	public String getMeasTypeOption()
	{
		return measTypeOption;
	}
	
	/** Setter for the measTypeOption property. */
	public void setMeasTypeOption(String measTypeOption)
	{
		this.measTypeOption = measTypeOption;
	}

	/** Getter for the snOption property. */
	public String getSnOption()
	{
		return snOption;
	}
	
	/** Setter for the snOption property. */
	public void setSnOption(String snOption)
	{
		this.snOption = snOption;
	}

	/** Getter for the readingOption property. */
	public String getReadingOption()
	{
		return readingOption;
	}
	
	/** Setter for the readingOption property. */
	public void setReadingOption(String readingOption)
	{
		this.readingOption = readingOption;
	}

	/** Getter for the timeOption property. */
	public String getTimeOption()
	{
		return timeOption;
	}
	
	/** Setter for the timeOption property. */
	public void setTimeOption(String timeOption)
	{
		this.timeOption = timeOption;
	}

	/** Getter for the alarmOption property. */
	public String getAlarmOption()
	{
		return alarmOption;
	}
	
	/** Setter for the alarmOption property. */
	public void setAlarmOption(String alarmOption)
	{
		this.alarmOption = alarmOption;
	}

	/** Getter for the sensorOption property. */
	public String getSensorOption()
	{
		return sensorOption;
	}
	
	/** Setter for the sensorOption property. */
	public void setSensorOption(String sensorOption)
	{
		this.sensorOption = sensorOption;
	}

	/** Getter for the fourHourLabel property. */
	public String getFourHourLabel()
	{
		return fourHourLabel;
	}
	
	/** Setter for the fourHourLabel property. */
	public void setFourHourLabel(String fourHourLabel)
	{
		this.fourHourLabel = fourHourLabel;
	}
	
	/** Getter for the dayLabel property. */
	public String getDayLabel()
	{
		return dayLabel;
	}
	
	/** Setter for the dayLabel property. */
	public void setDayLabel(String dayLabel)
	{
		this.dayLabel = dayLabel;
	}

	/** Getter for the weekLabel property. */
	public String getWeekLabel()
	{
		return weekLabel;
	}
	
	/** Setter for the weekLabel property. */
	public void setWeekLabel(String weekLabel)
	{
		this.weekLabel = weekLabel;
	}

	/** Getter for the monthLabel property. */
	public String getMonthLabel()
	{
		return monthLabel;
	}
	
	/** Setter for the monthLabel property. */
	public void setMonthLabel(String monthLabel)
	{
		this.monthLabel = monthLabel;
	}

	/** Getter for the measurementLabel property. */
	public String getMeasurementLabel()
	{
		return measurementLabel;
	}
	
	/** Setter for the measurementLabel property. */
	public void setMeasurementLabel(String measurementLabel)
	{
		this.measurementLabel = measurementLabel;
	}

	/** Getter for the sensorLabel property. */
	public String getSensorLabel()
	{
		return sensorLabel;
	}
	
	/** Setter for the sensorLabel property. */
	public void setSensorLabel(String sensorLabel)
	{
		this.sensorLabel = sensorLabel;
	}
}
