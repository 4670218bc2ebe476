/*
 * Builds everything a three-tab page (plots, map, data files) shows, all at once, when the bean is
 * constructed. It gathers localized labels from a resource bundle, view choices restored from the
 * HTTP session, map and local-storage preferences, and ready-made HTML for the chart images and
 * the data file list. Static methods write the user's choices (tab, map view, open balloons, chart
 * type, time span, sort key and order, scroll offsets) into the session under the same attribute
 * names the constructor reads, so a change only shows up the next time a bean is built. Chart HTML
 * comes from the shared LocalChartArray.vecLocalCharts map: it is filtered by mode, sorted with
 * ChartComparator, and each image URL points at ChartServlet with type, id and time parameters.
 */
package com.quanora.cosmos.hobonodeweb.managedbeans;

import Appleseed.Appleseed_2;
import Appleseed.HOBOware;
import Appleseed.OSwingUtilities;
import Appleseed.PreferencesDialog;
import Appleseed.datapusher.ZWDataPusher;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.hobonodeweb.comparators.ChartComparator;
import com.quanora.cosmos.hobonodeweb.logging.Logging;

import hobonode.hobonodemanager.charts.LocalChartArray;
import hobonode.hobonodemanager.charts.types.chartRecord;
import hobonode.utilities.HobonodeUtilities;

import java.awt.Color;
import java.io.File;
import java.io.FilenameFilter;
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
 * Holds every value the page binds to. All derived values (HTML fragments, sort options, colors,
 * restored view state) are computed in the constructor, so a setter only changes what this
 * instance returns and rebuilds nothing. The static methods never touch an instance; they only
 * write session attributes that a later construction reads.
 */
public class TabbedPaneBean {
    private static Logger log = Logger.getLogger(TabbedPaneBean.class);

	/**
	 * Map settings come from the NetworkMap child node of the shared user preferences when the
	 * instance is created: balloon color index, default balloon visibility, path color components,
	 * map file name and zoom level count.
	 */
	private Preferences mapPrefs = HOBOware.m_UserPrefs.node("NetworkMap");    
    /**
     * Node holding the local file storage settings read in the constructor: whether storage is
     * enabled, the directory, and the query name used as the file name prefix.
     */
    private Preferences dataFilePrefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);

    /**
     * Loaded once when the class is initialized and shared by all instances. Every label and
     * message in the constructor comes from it, and getString throws MissingResourceException for
     * an absent key, which would fail construction.
     */
    private static ResourceBundle hobonodedialogBundle = ResourceBundle.getBundle("Appleseed/HobonodeManager");

    /**
     * The constructor sets all three tab flags to true; only the setters can change them.
     */
    private boolean tab1Visible;
    private boolean tab2Visible;
    private boolean tab3Visible;
    /**
     * Holds 0, 1 or 2 after construction, because a session value outside that range falls back to
     * 0.
     */
    private Integer selectedIndex;
    
    private String mapFileName;
    private Integer mapZoomLevels;
    /**
     * Stays null unless the session holds a zoom level and both center coordinates for the same
     * map file. mapCenterLon and mapCenterLat follow the same rule.
     */
    private Integer mapZoomLevel;
    private String balloonColor;
    private Integer showBalloons;
    /**
     * Feature ids of opened balloons, each followed by a comma. For example, ids 3 and 7 give
     * "3,7," in HashSet iteration order. The value is empty when none are stored.
     */
    private String visibleBalloons;
    /**
     * Copied from the session attribute of the same name, which updateVisibleBalloonsToSession
     * sets to 1. It is null when the session has no such attribute.
     */
    private Integer visibleBalloonsChanged;
    /**
     * Six lowercase hex digits with no leading sign, built from the three path color preferences.
     */
    private String pathToReceiverColor;
    private Double mapCenterLon;
    private Double mapCenterLat;
    
    /**
     * Sort key read from the session or defaulted by chart type, then handed to ChartComparator
     * for the second sorting pass.
     */
    private String chartSortBy;
    private String chartSortOrder;
    /**
     * SelectItem options for the sort dropdown. There are seven for sensor plots and two for
     * measurement plots, and the list is empty when neither type flag is "true".
     */
    private List chartSortByList;
    /**
     * Chart type and time span are kept as the strings "true" and "false". They are compared with
     * equals and written straight into the togglebutton attribute of the generated HTML. The
     * session setters keep at most one flag of each group at "true".
     */
    private String chartTypeSensor;
    private String chartTypeMeasurement;
    private String chartTime4hr;
    private String chartTimeDay;
    private String chartTimeWeek;
    private String chartTimeMonth;

	/**
	 * HTML for the time-span toggle buttons: three divs normally, four when the month view
	 * preference is enabled.
	 */
	private String chartTimeDivs;
    /**
     * Concatenated image divs, one per selected chart, in sorted order.
     */
    private String chartDivs;

    /**
     * The window, chart div and table div offsets default to 0 when the session holds none.
     * dataDivX and dataDivY stay null in that case.
     */
    private Integer windowX =0;
    private Integer windowY =0;
    private Integer tableDivX;
    private Integer tableDivY;
    private Integer chartDivX=0;
    private Integer chartDivY=0;
    private Integer dataDivX;
    private Integer dataDivY;
    
    /**
     * dataFileSpans and dataFileInstructionsParagraph are alternatives. Each constructor branch
     * sets one of the two rendered flags true and the other false, so the page shows either the
     * file list or a message.
     */
    private String dataFileSpans;
    private boolean dataFileSpansRendered;
    private String dataFileInstructionsParagraph;
    private boolean dataFileInstructionsParagraphRendered;
    
    /**
     * Localized strings filled from the bundle at the start of the constructor, before any of them
     * is used to build SelectItems or toggle buttons.
     */
    private String plotsTabLabel;
    private String mapTabLabel;
    private String dataTabLabel;
    private String sortPlotsByLabel;
    private String fourHourLabel;
    private String dayLabel;
    private String weekLabel;
    private String monthLabel;
    private String measurementLabel;
    private String sensorLabel;
    private String labelOption;
    private String measTypeOption;
    private String snOption;
    private String readingOption;
    private String timeOption;
    private String alarmOption;
    private String sensorOption;
    
    /**
     * Builds the whole page state in a fixed order. Labels come first because they are reused in
     * the sort options and toggle buttons. Then come session values, tab index, map preferences,
     * sort options, time toggles, chart divs and the data file list, and finally the saved map
     * view is reconciled. Session values must be read before any HTML is built, since they pick
     * the chart mode, time span and sort.
     */
    public TabbedPaneBean()
    {
        // Zero defaults for the table div offsets, overwritten below only when the session holds
        // them.
        tableDivX=0;
        tableDivY=0;
        
        //initialize Logging
        Logging.getInstance();
        // Each label is looked up by its bundle key. The option labels set here are read back
        // through their getters when the sort SelectItems are built further down.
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
        
        // Locals for session values that are applied only after the map preferences are read, so
        // they can be combined with or overridden by them.
        Integer sessionTabbedPaneSelectedIndex = null;
        Integer sessionMapZoomLevel = null;
        Double sessionMapCenterLon = null;
        Double sessionMapCenterLat = null;
        String sessionMapFileName = null;
        Set<Integer> sessionVisibleBalloons = new HashSet<Integer>();
        
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // getSession(true) creates a session when none exists, so a first visit takes every
        // default branch below.
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(true);
        if (session != null) {
            if (session.getAttribute("tabbedPaneSelectedIndex") != null) {
                log.debug("Getting the tabbed pane selected index from the session.");
                sessionTabbedPaneSelectedIndex = (Integer) session.getAttribute("tabbedPaneSelectedIndex");
            }
            if (session.getAttribute("mapZoomLevel") != null) {
                log.debug("Getting the map zoom level from the session.");
                sessionMapZoomLevel = (Integer) session.getAttribute("mapZoomLevel");
            }
            if (session.getAttribute("mapCenterLon") != null) {
                log.debug("Getting the map center longitude from the session.");
                sessionMapCenterLon = (Double) session.getAttribute("mapCenterLon");
            }
            if (session.getAttribute("mapCenterLat") != null) {
                log.debug("Getting the map center latitude from the session.");
                sessionMapCenterLat = (Double) session.getAttribute("mapCenterLat");
            }
            if (session.getAttribute("mapFileName") != null) {
                log.debug("Getting the map file name from the session.");
                sessionMapFileName = (String) session.getAttribute("mapFileName");
            }
            if (session.getAttribute("visibleBalloons") != null) {
                log.debug("Getting the visible balloons from the session.");
                // Reads the set stored by updateVisibleBalloonsToSession; here it is only iterated
                // to build the visibleBalloons string.
                sessionVisibleBalloons = (Set) session.getAttribute("visibleBalloons");
            }
            if (session.getAttribute("visibleBalloonsChanged") != null) {
                log.debug("Getting the visible balloons changed value from the session.");
                visibleBalloonsChanged = (Integer) session.getAttribute("visibleBalloonsChanged");
            }
            // Missing chart type flags default to sensor plots: chartTypeSensor "true",
            // chartTypeMeasurement "false".
            if (session.getAttribute("chartTypeSensor") != null) {
                log.debug("Getting the chart type from the session.");
                chartTypeSensor = (String) session.getAttribute("chartTypeSensor");
            } else {
                chartTypeSensor = "true";
            }
            if (session.getAttribute("chartTypeMeasurement") != null) {
                log.debug("Getting the chart type from the session.");
                chartTypeMeasurement = (String) session.getAttribute("chartTypeMeasurement");
            } else {
                chartTypeMeasurement = "false";
            }
            // Missing time flags default to the 4 hour span: chartTime4hr "true" and the other
            // three "false".
            if (session.getAttribute("chartTime4hr") != null) {
                log.debug("Getting the chart time from the session.");
                chartTime4hr = (String) session.getAttribute("chartTime4hr");
            } else {
                chartTime4hr = "true";
            }
            if (session.getAttribute("chartTimeDay") != null) {
                log.debug("Getting the chart time from the session.");
                chartTimeDay = (String) session.getAttribute("chartTimeDay");
            } else {
                chartTimeDay = "false";
            }
            if (session.getAttribute("chartTimeWeek") != null) {
                log.debug("Getting the chart time from the session.");
                chartTimeWeek = (String) session.getAttribute("chartTimeWeek");
            } else {
                chartTimeWeek = "false";
            }
            if (session.getAttribute("chartTimeMonth") != null) {
                log.debug("Getting the chart time from the session.");
                chartTimeMonth = (String) session.getAttribute("chartTimeMonth");
            } else {
                chartTimeMonth = "false";
            }
            // A stored sort key is kept unless measurement plots are active and the key is not one
            // of the two measurement keys. Example: the user sorted sensor plots by
            // "serialNumber", then switched to measurement plots, so the key becomes
            // "measurementType". The reverse needs no correction, because both measurement keys
            // also appear among the sensor options.
            if (session.getAttribute("chartSortBy") != null) {
                chartSortBy = (String) session.getAttribute("chartSortBy");
                if (chartTypeMeasurement.equals("true") && !chartSortBy.equals("measurementType") && !chartSortBy.equals("time")) { 
                    //this can happen if the last values picked were meant for sensor plots - default to measurementType for measurement plots
                    chartSortBy = "measurementType";
                }
            } else {
                // With no stored key, sensor plots sort by "label" and measurement plots by
                // "measurementType".
                if (chartTypeSensor.equals("true")) {
                    chartSortBy = "label";
                } else if ( chartTypeMeasurement.equals("true")) {
                    chartSortBy = "measurementType";
                }
            }
            if (session.getAttribute("chartSortOrder") != null) {
                log.debug("Getting the chart sort order from the session.");
                chartSortOrder = (String) session.getAttribute("chartSortOrder");
            } else {
                // A missing sort order defaults to "true", which becomes the boolean flag passed
                // to ChartComparator below.
                chartSortOrder = "true";
            }
            // Scroll offsets saved by the update*ScrollToSession methods are restored pair by
            // pair; absent ones keep their field defaults.
            if (session.getAttribute("windowX") != null) {
                log.debug("Getting the window's x scroll position from the session.");
                windowX = (Integer) session.getAttribute("windowX");
            }
            if (session.getAttribute("windowY") != null) {
                log.debug("Getting the window's y scroll position from the session.");
                windowY = (Integer) session.getAttribute("windowY");
            }
            if (session.getAttribute("chartDivX") != null) {
                log.debug("Getting the chart div's x scroll position from the session.");
                chartDivX = (Integer) session.getAttribute("chartDivX");
            }
            if (session.getAttribute("chartDivY") != null) {
                log.debug("Getting the chart div's y scroll position from the session.");
                chartDivY = (Integer) session.getAttribute("chartDivY");
            }
            if (session.getAttribute("dataDivX") != null) {
                log.debug("Getting the data div's x scroll position from the session.");
                dataDivX = (Integer) session.getAttribute("dataDivX");
            }
            if (session.getAttribute("dataDivY") != null) {
                log.debug("Getting the data div's y scroll position from the session.");
                dataDivY = (Integer) session.getAttribute("dataDivY");
            }
            if (session.getAttribute("tableDivX") != null) {
                log.debug("Getting the table div's x scroll position from the session.");
                tableDivX = (Integer) session.getAttribute("tableDivX");
            }
            if (session.getAttribute("tableDivY") != null) {
                log.debug("Getting the table div's y scroll position from the session.");
                tableDivY = (Integer) session.getAttribute("tableDivY");
            }
        }
        
        // Every tab starts visible.
        tab1Visible = true;
        tab2Visible = true;
        tab3Visible = true;
        // Only 0, 1 and 2 are accepted from the session. Any other stored index, such as 5, and a
        // missing index both select the first tab.
        if(sessionTabbedPaneSelectedIndex != null) {
            switch (sessionTabbedPaneSelectedIndex) {
                case 0:
                    selectedIndex = 0;
                    break;
                case 1:
                    selectedIndex = 1;
                    break;
                case 2:
                    selectedIndex = 2;
                    break;
                default:
                    selectedIndex = 0;
                    break;
            }
        } else {
            selectedIndex = 0;
        }
        
        // The balloon color preference, an index from 0 to 4, selects one of these hex strings. An
        // index outside that range makes get return null, leaving balloonColor null.
        Map balloonColors = new HashMap();
        balloonColors.put(0, "ffffcc");
        balloonColors.put(1, "ccffcc");
        balloonColors.put(2, "ccffe6");
        balloonColors.put(3, "ffcccc");
        balloonColors.put(4, "ccffff");
        balloonColor = (String) balloonColors.get(mapPrefs.getInt("balloonColor",0));
        
        //The preference is returned as a boolean but the map uses an integer for this
        Boolean showBalloonDefaultCheckbox = mapPrefs.getBoolean("showBalloonDefaultCheckBox",false);
        // The stored checkbox flag, default false, is turned into 1 or 0 because the map reads an
        // integer.
        if (showBalloonDefaultCheckbox)
        {
            showBalloons = 1;
        } else {
            showBalloons = 0;
        }
        
        // Every id gets a trailing comma. An empty set gives "", and ids 3 and 7 give "3,7," or
        // "7,3," depending on set order.
        visibleBalloons = "";
        for(Integer balloon : sessionVisibleBalloons)
        {
            visibleBalloons = visibleBalloons + balloon + ",";
        }
        
        // The sensor list offers all seven sort keys; the measurement list offers only
        // measurementType and time. In each SelectItem the first string is the value stored as
        // chartSortBy and passed to ChartComparator, and the second is the localized label.
        List sensorChartSortBy = new ArrayList();
        sensorChartSortBy.add(new SelectItem("label",getLabelOption()));
        sensorChartSortBy.add(new SelectItem("measurementType",getMeasTypeOption()));
        sensorChartSortBy.add(new SelectItem("serialNumber",getSnOption()));
        sensorChartSortBy.add(new SelectItem("reading",getReadingOption()));
        sensorChartSortBy.add(new SelectItem("time",getTimeOption()));
        sensorChartSortBy.add(new SelectItem("alarm",getAlarmOption()));
        sensorChartSortBy.add(new SelectItem("sensor",getSensorOption()));
        List measurementChartSortBy = new ArrayList();
        measurementChartSortBy.add(new SelectItem("measurementType",getMeasTypeOption()));
        measurementChartSortBy.add(new SelectItem("time",getTimeOption()));
               
        // The month view flag lives under General, in a child node whose name begins with a space.
        // The name must match exactly for the stored value to be found; otherwise the default
        // false applies.
        Preferences userPrefs=Preferences.userNodeForPackage(Appleseed_2.class);
        Preferences generalNode=userPrefs.node("General");
        Preferences changeListenerNode=generalNode.node(" ChangeListener");
        
        boolean bolShowMonthView=changeListenerNode.getBoolean("enable_month_view", false);          
        chartTimeDivs = "";
        
        // Each toggle div carries its current "true"/"false" flag in togglebutton, plus a
        // togglevalue. With month view on, four buttons are written and the week button uses a
        // different togglename than without it.
        if (bolShowMonthView) {
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"50px\" divheight=\"19px\" togglebutton=\"" + chartTime4hr + "\" togglevalue=\"4\" togglename=\"chart-time-4hr\" togglegroup=\"true\" class=\"chartButtonPadding10\">" + getFourHourLabel() + "</div>\n";
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"48px\" divheight=\"19px\" togglebutton=\"" + chartTimeDay + "\" togglevalue=\"day\" togglename=\"chart-time-day\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getDayLabel() + "</div>\n";
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"60px\" divheight=\"19px\" togglebutton=\"" + chartTimeWeek + "\" togglevalue=\"week\" togglename=\"chart-time-week-with-month\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getWeekLabel() + "</div>\n";
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"59px\" divheight=\"19px\" togglebutton=\"" + chartTimeMonth + "\" togglevalue=\"month\" togglename=\"chart-time-month\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getMonthLabel() + "</div>\n";
        }
        else
        {
            // Without month view a stored month selection cannot be shown, so it is moved to week
            // before the buttons and chart URLs are built. For example, chartTimeMonth "true"
            // yields chartTimeWeek "true" and URLs with chartTime=Week. The session attributes
            // themselves are not changed here.
            if (chartTimeMonth.equals("true")) {
                chartTimeWeek = "true";
                chartTimeMonth = "false";
            }
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"50px\" divheight=\"19px\" togglebutton=\"" + chartTime4hr + "\" togglevalue=\"4\" togglename=\"chart-time-4hr\" togglegroup=\"true\" class=\"chartButtonPadding10\">" + getFourHourLabel() + "</div>\n";
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"48px\" divheight=\"19px\" togglebutton=\"" + chartTimeDay + "\" togglevalue=\"day\" togglename=\"chart-time-day\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getDayLabel() + "</div>\n";
            chartTimeDivs = chartTimeDivs + "<div divwidth=\"60px\" divheight=\"19px\" togglebutton=\"" + chartTimeWeek + "\" togglevalue=\"week\" togglename=\"chart-time-week\" togglegroup=\"true\" class=\"chartButtonPadding0\">" + getWeekLabel() + "</div>\n";
        }
        
        // Sensor mode is checked first, so if both type flags were "true" only the sensor options
        // would be offered.
        chartSortByList = new ArrayList();
        if (chartTypeSensor.equals("true")) {
            chartSortByList.addAll(sensorChartSortBy);
        } else {
            if ( chartTypeMeasurement.equals("true")) {
                chartSortByList.addAll(measurementChartSortBy);
            }
        }
        chartDivs = "";
        // Reads the shared chart registry directly. Each value is cast to chartRecord, so any
        // other value type would throw ClassCastException.
        Set chartKeys = LocalChartArray.vecLocalCharts.keySet();
        Iterator chartKeyIter = chartKeys.iterator();
        // Keys are the SimpleElement sort records and values are their HTML. Insertion order is
        // kept, but the output order comes from the sort below.
        LinkedHashMap trimmedOnsetCharts = new LinkedHashMap();
        while (chartKeyIter.hasNext()) {
            Object chartKey = chartKeyIter.next();
            chartRecord chartRecord = (chartRecord)LocalChartArray.vecLocalCharts.get(chartKey);
            String chartTimeParam = null;
            // The first "true" flag in the order 4hr, Day, Week, Month decides the chartTime URL
            // parameter; the session setters keep only one of them set.
            if (chartTime4hr.equals("true")) {
                chartTimeParam = "4hr";
            } else if (chartTimeDay.equals("true")) {
                chartTimeParam = "Day";
            } else if (chartTimeWeek.equals("true")) {
                chartTimeParam = "Week";
            } else if (chartTimeMonth.equals("true")) {
                chartTimeParam = "Month";
            }
            String currentChartDiv = "";
            // In measurement mode a record is used only when its mode is "measurement", its unique
            // id equals its title ignoring case, and it already has a chart object. Other records
            // produce no output.
            if (chartTypeMeasurement.equals("true")) {
                log.debug("Chart Mode: " + chartRecord.getChartMode());
                log.debug("Unique Id: " + chartRecord.getUniqueID());
                log.debug("Chart Title: " + chartRecord.getChartTitle());
                log.debug("Chart from Object: " + chartRecord.getJChart());
                if (chartRecord.getChartMode().equalsIgnoreCase("measurement") && chartRecord.getUniqueID().equalsIgnoreCase(chartRecord.getChartTitle()) && chartRecord.getJChart() != null) {
                    // Each chart becomes a 905 by 200 pixel floating div whose image is fetched
                    // from ChartServlet with the chart type, unique id and time span.
                    currentChartDiv = currentChartDiv + "<div id=\"chart" + chartRecord.getUniqueID() + "\" style=\"float:left;width:905px;height:200px;margin-top:5px;\">\n";
                    currentChartDiv = currentChartDiv + "\t<img src=\"ChartServlet?chartType=measurement&uniqueId=" + chartRecord.getUniqueID() + "&chartTime=" + chartTimeParam + "\" alt=\"image\" width=\"905px\" height=\"200px\">\n";
                    currentChartDiv = currentChartDiv + "</div>\n";
                    // Only the measurement type (taken from the chart title) and the last
                    // observation time are filled in, which is all the two measurement sort keys
                    // need.
                    SimpleElement simpleElement = new SimpleElement();
                    simpleElement.setSensor(true);
                    simpleElement.setMeasurementType(chartRecord.getChartTitle());
                    simpleElement.setLastConnectionTime(chartRecord.getLastObservationTime());
                    // containsValue compares the whole HTML string. Since the div text depends
                    // only on the unique id and time span, a second record with the same unique id
                    // is dropped.
                    if (!trimmedOnsetCharts.containsValue(currentChartDiv)) {
                        trimmedOnsetCharts.put(simpleElement,currentChartDiv);
                    }
                }
            } else if (chartTypeSensor.equals("true")) {
                log.debug("Chart Mode: " + chartRecord.getChartMode());
                log.debug("Unique Id: " + chartRecord.getUniqueID());
                log.debug("Chart Title: " + chartRecord.getChartTitle());
                // Logging the panel title is wrapped because any step of the call chain may fail;
                // a failure only changes the debug text.
                try {
                    log.debug("Chart Title From Panel: " + chartRecord.getChartPanel().getChart().getTitle().getText());
                } catch (Exception e) {
                    log.debug("Chart Title From Panel: Undefined");
                }
                log.debug("Chart from Object: " + chartRecord.getJChart());
                // Sensor mode uses the same three conditions as measurement mode, with the mode
                // compared against "sensor".
                if (chartRecord.getChartMode().equalsIgnoreCase("sensor") && chartRecord.getUniqueID().equalsIgnoreCase(chartRecord.getChartTitle()) && chartRecord.getJChart() != null) {
                    currentChartDiv = currentChartDiv + "<div id=\"chart" + chartRecord.getUniqueID() + "\" style=\"float:left;width:905px;height:200px;margin-top:5px;\">\n";
                    currentChartDiv = currentChartDiv + "\t<img src=\"ChartServlet?chartType=sensor&uniqueId=" + chartRecord.getUniqueID() + "&chartTime=" + chartTimeParam + "\" alt=\"image\" width=\"905px\" height=\"200px\">\n";
                    currentChartDiv = currentChartDiv + "</div>\n";
                    SimpleElement simpleElement = new SimpleElement();
                    simpleElement.setSensor(true);
                    // The label comes from the chart panel title. If any step of that chain
                    // throws, the label is the empty string so the record can still be sorted.
                    try {
                        simpleElement.setLabel(chartRecord.getChartPanel().getChart().getTitle().getText());
                    } catch (Exception e) {
                        simpleElement.setLabel(new String(""));
                    }
                    // The remaining sort fields come from the record: serial number and product
                    // code from its element, measurement type from the range axis label of the
                    // chart's XY plot, reading as the text of the last observation value, and
                    // alarm state from HobonodeUtilities.
                    simpleElement.setFullSerialNumber(chartRecord.getElement().getFullSensorSerialNumber());
                    simpleElement.setLastConnectionTime(chartRecord.getLastObservationTime());
                    simpleElement.setMeasurementType(chartRecord.getJChart().getXYPlot().getRangeAxis().getLabel());
                    simpleElement.setReading(String.valueOf(chartRecord.getLastObservationValue()));
                    simpleElement.setAlarmStatus(HobonodeUtilities.getAlarmStateForElement(chartRecord.getElement()));
                    simpleElement.setType(chartRecord.getElement().getProductId().getProductCode());
                    if (!trimmedOnsetCharts.containsValue(currentChartDiv)) {
                        trimmedOnsetCharts.put(simpleElement,currentChartDiv);
                    }
                }
            }
        }
        //Go through the LinkedHashMap, and create the List that we will sort
        List sortedOnsetCharts = new ArrayList(trimmedOnsetCharts.keySet());
        //Based on what they passed in, create a comparator for the list.
        Boolean chartSortOrderBoolean = chartSortOrder.equals("true");
        // Sorting runs in two passes: first by the mode's default key (measurementType or label),
        // then by chartSortBy. Collections.sort is stable, so records that tie on the chosen key
        // keep the default order. For example, sorting sensor plots by "alarm" leaves plots with
        // the same alarm state in label order. When both passes use the same key, the second
        // changes nothing.
        if (chartTypeMeasurement.equals("true")) {
        	ChartComparator initialComparator = new ChartComparator("measurementType", chartSortOrderBoolean);
        	Collections.sort(sortedOnsetCharts, initialComparator);
        } else if (chartTypeSensor.equals("true")) {
        	ChartComparator initialComparator = new ChartComparator("label", chartSortOrderBoolean);
        	Collections.sort(sortedOnsetCharts, initialComparator);
        }
        // chartSortOrderBoolean is true only for the exact string "true". It is given to both
        // comparators, so the default and chosen keys run in the same direction.
        ChartComparator comparator = new ChartComparator(chartSortBy, chartSortOrderBoolean);
        Collections.sort(sortedOnsetCharts, comparator);
        //Go through the sorted OnsetCharts List and append each HTML string to the overall list        
        for (int i = 0; i < sortedOnsetCharts.size(); i++) {
            // Each sorted key is looked up in the map to fetch its HTML, which is appended in list
            // order.
            chartDivs = chartDivs + trimmedOnsetCharts.get(sortedOnsetCharts.get(i));
        }
        
        // Files are listed only when local file storage is enabled; otherwise the not-enabled
        // message is shown instead.
        if (dataFilePrefs.getBoolean("add_local_file_storage_enabled", PreferencesDialog.bADD_LOCAL_FILE_STORAGE_ENABLED)) {
            String directory = dataFilePrefs.get("add_local_file_location", PreferencesDialog.strADD_LOCAL_FILE_LOCATION);
            String queryName = dataFilePrefs.get("add_query_to_run", PreferencesDialog.strADD_QUERY_TO_RUN);
            // Files are matched by name prefix against the query name after
            // removeBadCharsFromQueryName. The prefix therefore has to match how the data files
            // were named.
            String safeQueryName = ZWDataPusher.removeBadCharsFromQueryName(queryName);
            File dir = new File(directory);            
            //Set up filename filter
            log.debug("Data File Directory: " + directory);
            log.debug("Data File Query Name: " + safeQueryName);            
            // The anonymous filter can read safeQueryName because that local is never reassigned
            // (effectively final).
            FilenameFilter filter = new FilenameFilter() {
               public boolean accept (File dir, String name)
               {
                  return name.startsWith(safeQueryName);
               }
            };
            //Get list of files
            File[] children = dir.listFiles(filter);
            //Sort files newest to earliest
            SortedMap<File,File> sortedFiles = new TreeMap<File,File>(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));
            // listFiles returns null when the directory does not exist or cannot be read; the map
            // then stays empty and the no-files message is shown. Entries are ordered newest
            // lastModified first, with ties broken by name. A TreeMap treats comparator-equal keys
            // as one entry, so the name tie-break keeps two files with the same timestamp.
            if (children != null) {
                log.debug("Data Files Size: " + children.length);
                for (int i=0; i<children.length; i++) {
                   sortedFiles.put(children[i], children[i]);
                }
            }
            //Iterate over each file
            if (sortedFiles != null && sortedFiles.size()>0) {
                // Starts from an empty string because the rows below are appended through the
                // getter.
                setDataFileSpans("");
                setDataFileSpansRendered(true);
                setDataFileInstructionsParagraphRendered(false);
                // The full date style pattern has its time zone characters removed and is applied
                // again, so each file time is shown without a zone.
                SimpleDateFormat dateTimeFormatter = OSwingUtilities.getDateFormat(SimpleDateFormat.FULL);
                String datePattern = OSwingUtilities.removeTimeZoneChars(dateTimeFormatter.toPattern());
                dateTimeFormatter.applyPattern(datePattern);
                Iterator iter = sortedFiles.keySet().iterator();
                while(iter.hasNext()){
                    File key = (File)iter.next();
                    String filename = sortedFiles.get(key).getName();
                    Long time = sortedFiles.get(key).lastModified();
                    Date d = new Date(time.longValue());
                    String strDate = dateTimeFormatter.format(d);
                    log.debug("Data File Name: " + filename);
                    // Only .csv, .xls and .txt names get a row. If every matching file has another
                    // extension, the list is still rendered but empty. Each row links to /data/
                    // plus the file name and shows the file's modified time.
                    if (filename.endsWith(".csv") || filename.endsWith(".xls") || filename.endsWith(".txt")) {
                        setDataFileSpans(getDataFileSpans() + "<div class=\"data_delivery_file_name\"><img src=\"images/icon_spreadsheet.gif\" border=\"0\"/><a href=\"/data/" + filename + "\">" + filename + "</a></div><div class=\"data_delivery_file_time\">" + strDate + "</div>");
                    }
                }
            } else {
                // Storage is enabled but no file matched, so the bundle message replaces the list.
                setDataFileInstructionsParagraph("<p class=\"data_delivery\">" + hobonodedialogBundle.getString("local.data.storage.enabled.no.files") + "</p>");
                setDataFileInstructionsParagraphRendered(true);
                setDataFileSpansRendered(false);
            }
        } else {
            setDataFileInstructionsParagraph("<p class=\"data_delivery\">" + hobonodedialogBundle.getString("local.data.storage.not.enabled") + "</p>");
            setDataFileInstructionsParagraphRendered(true);
            setDataFileSpansRendered(false);
        }
        
        //Convert the preferred path color to an RGB hex string
        Color prefPathColor = new Color(mapPrefs.getInt("pathToReceiverColorRed",255),mapPrefs.getInt("pathToReceiverColorGreen",0),mapPrefs.getInt("pathToReceiverColorBlue",0));
        // getRGB packs alpha into the top byte, so masking with 0xFFFFFF keeps only red, green and
        // blue, and %06x pads to six digits. With the defaults (255, 0, 0), getRGB is 0xFFFF0000,
        // masked to 0xFF0000, giving "ff0000"; (0, 0, 255) gives "0000ff". Components outside 0 to
        // 255 make the Color constructor throw IllegalArgumentException.
        pathToReceiverColor = String.format("%06x", prefPathColor.getRGB() & 0xFFFFFF);
        
        // The stored file name gets the /map/ prefix, defaulting to "/map/default.jpg". This full
        // path is what gets compared with, and saved to, the session below.
        mapFileName = "/map/" + mapPrefs.get("mapFileName","default.jpg");
          
        // Number of zoom levels from preferences, default 3. It is separate from the current zoom
        // level restored from the session.
        mapZoomLevels = mapPrefs.getInt("mapZoomLevels",3);
        
        // The saved view is restored only when zoom level, longitude and latitude are all present.
        if (sessionMapZoomLevel != null && sessionMapCenterLon != null && sessionMapCenterLat != null) {
            mapZoomLevel = sessionMapZoomLevel;
            mapCenterLon = sessionMapCenterLon;
            mapCenterLat = sessionMapCenterLat;
        }
        // If the map file changed since the view was saved, the restored zoom and center are
        // cleared so the new map opens at its default view. For example, session "/map/a.jpg"
        // against preference "/map/b.jpg" clears all three.
        if (sessionMapFileName != null && !mapFileName.equals(sessionMapFileName)) {
            mapZoomLevel = null;
            mapCenterLon = null;
            mapCenterLat= null;
        }
       
        // Saving the current file name makes the next construction compare against this map.
        session.setAttribute("mapFileName",mapFileName);
    }
    
    /**
     * Each static update method gets the current session with getSession(false), so it expects one
     * to exist. It writes attributes under the names the constructor reads, and changes no live
     * bean instance.
     */
    public static void addSelectedIndexToSession(Integer selectedIndex) {
        log.debug("Adding the selected index to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
        session.setAttribute("tabbedPaneSelectedIndex", selectedIndex);
    }
    
    /**
     * The three values are written together, matching the constructor's requirement that all three
     * be present before the view is restored.
     */
    public static void addMapParametersToSession(Integer mapZoomLevel, Double mapCenterLon, Double mapCenterLat) {
        log.debug("Adding the map parameters to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("mapZoomLevel", mapZoomLevel);
        session.setAttribute("mapCenterLon", mapCenterLon);
        session.setAttribute("mapCenterLat", mapCenterLat);
    }

    /**
     * If add equals 1, featureId is added to the stored set; any other non-null value removes it.
     * The set is stored back and visibleBalloonsChanged is set to 1, which the constructor copies
     * into its field.
     */
    public static void updateVisibleBalloonsToSession(Integer featureId, Integer add) {
        log.debug("Adding the map parameters to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        Set<Integer> sessionVisibleBalloons = new HashSet<Integer>();
        // A new set is used when none is stored yet, so the first call creates the attribute.
        if (session.getAttribute("visibleBalloons") != null) {
            log.debug("Getting the visible balloons from the session.");
            sessionVisibleBalloons = (Set) session.getAttribute("visibleBalloons");
        } 
        if (add == 1) {
            sessionVisibleBalloons.add(featureId);
        } else {
            sessionVisibleBalloons.remove(featureId);
        }
        session.setAttribute("visibleBalloons",sessionVisibleBalloons);
        session.setAttribute("visibleBalloonsChanged",1);
    }
    
    /**
     * Sets the two type flags so exactly one is "true". Values other than "Sensor" and
     * "Measurement" (case-sensitive) leave the session unchanged.
     */
    public static void updateChartTypeToSession(String chartType) {
        log.debug("Adding/updating the chart type parameters to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        if (chartType.equals("Sensor")) {
            session.setAttribute("chartTypeSensor", "true");
            session.setAttribute("chartTypeMeasurement", "false");
        } else if (chartType.equals("Measurement")) {
            session.setAttribute("chartTypeSensor", "false");
            session.setAttribute("chartTypeMeasurement", "true");
        }
    }
    
    /**
     * Marks one of the four time flags "true" and the rest "false". The accepted strings "4hr",
     * "Day", "Week" and "Month" match the chartTime values the constructor builds, and any other
     * value changes nothing.
     */
    public static void updateChartTimeToSession(String chartTime) {
        log.debug("Adding/updating the chart time parameters to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        if (chartTime.equals("4hr")) {
            session.setAttribute("chartTime4hr", "true");
            session.setAttribute("chartTimeDay", "false");
            session.setAttribute("chartTimeWeek", "false");
            session.setAttribute("chartTimeMonth", "false");
        } else if (chartTime.equals("Day")) {
            session.setAttribute("chartTime4hr", "false");
            session.setAttribute("chartTimeDay", "true");
            session.setAttribute("chartTimeWeek", "false");
            session.setAttribute("chartTimeMonth", "false");
        } else if (chartTime.equals("Week")) {
            session.setAttribute("chartTime4hr", "false");
            session.setAttribute("chartTimeDay", "false");
            session.setAttribute("chartTimeWeek", "true");
            session.setAttribute("chartTimeMonth", "false");
        } else if (chartTime.equals("Month")) {
            session.setAttribute("chartTime4hr", "false");
            session.setAttribute("chartTimeDay", "false");
            session.setAttribute("chartTimeWeek", "false");
            session.setAttribute("chartTimeMonth", "true");
        }
    }
    
    /**
     * Stored exactly as given. The constructor later replaces a key that does not fit measurement
     * plots.
     */
    public static void updateChartSortByToSession(String chartSortBy) {
        log.debug("Adding/updating the chart sort by parameter to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("chartSortBy", chartSortBy);
    }
    
    /**
     * The constructor reads only the string "true" as true; anything else gives the other sort
     * direction.
     */
    public static void updateChartSortOrderToSession(String chartSortOrder) {
        log.debug("Adding/updating the chart sort order parameter to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("chartSortOrder", chartSortOrder);
    }
    
    /**
     * Each scroll position is stored as an x/y pair and restored into the matching fields on the
     * next construction.
     */
    public static void updateWindowScrollToSession(Integer x, Integer y) {
        log.debug("Adding/updating the window scroll positions to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("windowX", x);
        session.setAttribute("windowY", y);
    }
    
    /**
     * Restored into chartDivX and chartDivY, which otherwise default to 0.
     */
    public static void updateChartDivScrollToSession(Integer x, Integer y) {
        log.debug("Adding/updating the chart div scroll positions to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("chartDivX", x);
        session.setAttribute("chartDivY", y);
    }
    
    /**
     * Until this stores them, the constructor leaves dataDivX and dataDivY null.
     */
    public static void updateDataDivScrollToSession(Integer x, Integer y) {
        log.debug("Adding/updating the data div scroll positions to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("dataDivX", x);
        session.setAttribute("dataDivY", y);
    }
      
    /**
     * Overrides the zero defaults the constructor gives the table div offsets.
     */
    public static void updateTableDivScrollToSession(Integer x, Integer y) {
        log.debug("Adding/updating the table div scroll positions to the session.");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false); 
        session.setAttribute("tableDivX", x);
        session.setAttribute("tableDivY", y);
    }

    /**
     * @return the tab1Visible
     */
    public boolean isTab1Visible() {
        return tab1Visible;
    }

    /**
     * @param tab1Visible the tab1Visible to set
     */
    public void setTab1Visible(boolean tab1Visible) {
        this.tab1Visible = tab1Visible;
    }

    /**
     * @return the tab2Visible
     */
    public boolean isTab2Visible() {
        return tab2Visible;
    }

    /**
     * @param tab2Visible the tab2Visible to set
     */
    public void setTab2Visible(boolean tab2Visible) {
        this.tab2Visible = tab2Visible;
    }

    /**
     * @return the tab3Visible
     */
    public boolean isTab3Visible() {
        return tab3Visible;
    }

    /**
     * @param tab3Visible the tab3Visible to set
     */
    public void setTab3Visible(boolean tab3Visible) {
        this.tab3Visible = tab3Visible;
    }

    /**
     * @return the selectedIndex
     */
    public int getSelectedIndex() {
        // Unboxes the Integer field. The constructor always assigns it, so it is non-null after
        // construction.
        return selectedIndex;
    }

    /**
     * @param selectedIndex the selectedIndex to set
     */
    public void setSelectedIndex(int selectedIndex) {
        // Accepts any int; the 0 to 2 check applies only when restoring from the session.
        this.selectedIndex = selectedIndex;
    }

    /**
     * @return the mapFileName
     */
    public String getMapFileName() {
        // The value already includes the /map/ prefix.
        return mapFileName;
    }

    /**
     * @param mapFileName the mapFileName to set
     */
    public void setMapFileName(String mapFileName) {
        this.mapFileName = mapFileName;
    }

    /**
     * @return the mapZoomLevels
     */
    public Integer getMapZoomLevels() {
        return mapZoomLevels;
    }

    /**
     * @param mapZoomLevels the mapZoomLevels to set
     */
    public void setMapZoomLevels(Integer mapZoomLevels) {
        this.mapZoomLevels = mapZoomLevels;
    }

    /**
     * @return the mapZoomLevel
     */
    public Integer getMapZoomLevel() {
        // Null when no saved view applies, including when the map file has changed.
        return mapZoomLevel;
    }

    /**
     * @param mapZoomLevel the mapZoomLevel to set
     */
    public void setMapZoomLevel(Integer mapZoomLevel) {
        this.mapZoomLevel = mapZoomLevel;
    }

    /**
     * @return the mapCenterLon
     */
    public Double getMapCenterLon() {
        return mapCenterLon;
    }

    /**
     * @param mapCenterLon the mapCenterLon to set
     */
    public void setMapCenterLon(Double mapCenterLon) {
        this.mapCenterLon = mapCenterLon;
    }

    /**
     * @return the mapCenterLat
     */
    public Double getMapCenterLat() {
        return mapCenterLat;
    }

    /**
     * @param mapCenterLat the mapCenterLat to set
     */
    public void setMapCenterLat(Double mapCenterLat) {
        this.mapCenterLat = mapCenterLat;
    }

    /**
     * @return the balloonColor
     */
    public String getBalloonColor() {
        // Null when the color index preference is outside 0 to 4.
        return balloonColor;
    }

    /**
     * @param balloonColor the balloonColor to set
     */
    public void setBalloonColor(String balloonColor) {
        this.balloonColor = balloonColor;
    }

    /**
     * @return the showBalloons
     */
    public Integer getShowBalloons() {
        // Holds 1 or 0 rather than a boolean.
        return showBalloons;
    }

    /**
     * @param showBalloons the showBalloons to set
     */
    public void setShowBalloons(Integer showBalloons) {
        this.showBalloons = showBalloons;
    }

    /**
     * @return the visibleBalloons
     */
    public String getVisibleBalloons() {
        // The trailing comma after the last id is part of the value.
        return visibleBalloons;
    }

    /**
     * @param visibleBalloons the visibleBalloons to set
     */
    public void setVisibleBalloons(String visibleBalloons) {
        this.visibleBalloons = visibleBalloons;
    }

    /**
     * @return the pathToReceiverColor
     */
    public String getPathToReceiverColor() {
        // No leading # is included.
        return pathToReceiverColor;
    }

    /**
     * @param pathToReceiverColor the pathToReceiverColor to set
     */
    public void setPathToReceiverColor(String pathToReceiverColor) {
        this.pathToReceiverColor = pathToReceiverColor;
    }
    /**
     * @return the visibleBalloonsChanged
     */
    public Integer getVisibleBalloonsChanged() {
        return visibleBalloonsChanged;
    }

    /**
     * @param visibleBalloonsChanged the visibleBalloonsChanged to set
     */
    public void setVisibleBalloonsChanged(Integer visibleBalloonsChanged) {
        this.visibleBalloonsChanged = visibleBalloonsChanged;
    }

    /**
     * @return the chartSortBy
     */
    public String getChartSortBy() {
        return chartSortBy;
    }

    /**
     * @param chartSortBy the chartSortBy to set
     */
    public void setChartSortBy(String chartSortBy) {
        this.chartSortBy = chartSortBy;
    }

    /**
     * @return the chartSortByList
     */
    public List getChartSortByList() {
        // Holds SelectItem objects; the list is empty when neither chart type is active.
        return chartSortByList;
    }

    /**
     * @param chartSortByList the chartSortByList to set
     */
    public void setChartSortByList(List chartSortByList) {
        this.chartSortByList = chartSortByList;
    }

    /**
     * @return the chartTypeSensor
     */
    public String getChartTypeSensor() {
        // Returns the text "true" or "false".
        return chartTypeSensor;
    }

    /**
     * @param chartTypeSensor the chartTypeSensor to set
     */
    public void setChartTypeSensor(String chartTypeSensor) {
        this.chartTypeSensor = chartTypeSensor;
    }

    /**
     * @return the chartTypeMeasurement
     */
    public String getChartTypeMeasurement() {
        return chartTypeMeasurement;
    }

    /**
     * @param chartTypeMeasurement the chartTypeMeasurement to set
     */
    public void setChartTypeMeasurement(String chartTypeMeasurement) {
        this.chartTypeMeasurement = chartTypeMeasurement;
    }

    /**
     * @return the chartTime4hr
     */
    public String getChartTime4hr() {
        return chartTime4hr;
    }

    /**
     * @param chartTime4hr the chartTime4hr to set
     */
    public void setChartTime4hr(String chartTime4hr) {
        this.chartTime4hr = chartTime4hr;
    }

    /**
     * @return the chartTimeDay
     */
    public String getChartTimeDay() {
        return chartTimeDay;
    }

    /**
     * @param chartTimeDay the chartTimeDay to set
     */
    public void setChartTimeDay(String chartTimeDay) {
        this.chartTimeDay = chartTimeDay;
    }

    /**
     * @return the chartTimeWeek
     */
    public String getChartTimeWeek() {
        return chartTimeWeek;
    }

    /**
     * @param chartTimeWeek the chartTimeWeek to set
     */
    public void setChartTimeWeek(String chartTimeWeek) {
        this.chartTimeWeek = chartTimeWeek;
    }

    /**
     * @return the chartDivs
     */
    public String getChartDivs() {
        // Raw HTML; each div holds one ChartServlet image URL.
        return chartDivs;
    }

    /**
     * @param chartDivs the chartDivs to set
     */
    public void setChartDivs(String chartDivs) {
        this.chartDivs = chartDivs;
    }

    /**
     * @return the chartSortOrder
     */
    public String getChartSortOrder() {
        return chartSortOrder;
    }

    /**
     * @param chartSortOrder the chartSortOrder to set
     */
    public void setChartSortOrder(String chartSortOrder) {
        this.chartSortOrder = chartSortOrder;
    }

    /**
     * @return the chartTimeMonth
     */
    public String getChartTimeMonth() {
        return chartTimeMonth;
    }

    /**
     * @param chartTimeMonth the chartTimeMonth to set
     */
    public void setChartTimeMonth(String chartTimeMonth) {
        this.chartTimeMonth = chartTimeMonth;
    }

    /**
     * @return the chartTimeDivs
     */
    public String getChartTimeDivs() {
        // Raw HTML toggle divs; the month button is present only with month view enabled.
        return chartTimeDivs;
    }

    /**
     * @param chartTimeDivs the chartTimeDivs to set
     */
    public void setChartTimeDivs(String chartTimeDivs) {
        this.chartTimeDivs = chartTimeDivs;
    }

    /**
     * @return the windowX
     */
    public Integer getWindowX() {
        return windowX;
    }

    /**
     * @param windowX the windowX to set
     */
    public void setWindowX(Integer windowX) {
        this.windowX = windowX;
    }

    /**
     * @return the windowY
     */
    public Integer getWindowY() {
        return windowY;
    }

    /**
     * @param windowY the windowY to set
     */
    public void setWindowY(Integer windowY) {
        this.windowY = windowY;
    }

    /**
     * @return the tableDivX
     */
    public Integer getTableDivX() {
        return tableDivX;
    }

    /**
     * @param tableDivX the tableDivX to set
     */
    public void setTableDivX(Integer tableDivX) {
        this.tableDivX = tableDivX;
    }

    /**
     * @return the tableDivY
     */
    public Integer getTableDivY() {
        return tableDivY;
    }

    /**
     * @param tableDivY the tableDivY to set
     */
    public void setTableDivY(Integer tableDivY) {
        this.tableDivY = tableDivY;
    }

    /**
     * @return the chartDivX
     */
    public Integer getChartDivX() {
        return chartDivX;
    }

    /**
     * @param chartDivX the chartDivX to set
     */
    public void setChartDivX(Integer chartDivX) {
        this.chartDivX = chartDivX;
    }

    /**
     * @return the chartDivY
     */
    public Integer getChartDivY() {
        return chartDivY;
    }

    /**
     * @param chartDivY the chartDivY to set
     */
    public void setChartDivY(Integer chartDivY) {
        this.chartDivY = chartDivY;
    }

    public Integer getDataDivX() {
        // Null unless the session held a value when the bean was built.
        return dataDivX;
    }

    public void setDataDivX(Integer dataDivX) {
        this.dataDivX = dataDivX;
    }

    public Integer getDataDivY() {
        return dataDivY;
    }

    public void setDataDivY(Integer dataDivY) {
        this.dataDivY = dataDivY;
    }

    /**
     * @return the dataFileSpans
     */
    public String getDataFileSpans() {
        // Holds content only when isDataFileSpansRendered is true.
        return dataFileSpans;
    }

    /**
     * @param dataFileSpans the dataFileSpans to set
     */
    public void setDataFileSpans(String dataFileSpans) {
        this.dataFileSpans = dataFileSpans;
    }

    /**
     * @return the dataFileInstructionsParagraph
     */
    public String getDataFileInstructionsParagraph() {
        // Set only when the file list is not rendered; null otherwise.
        return dataFileInstructionsParagraph;
    }

    /**
     * @param dataFileInstructionsParagraph the dataFileInstructionsParagraph to set
     */
    public void setDataFileInstructionsParagraph(String dataFileInstructionsParagraph) {
        this.dataFileInstructionsParagraph = dataFileInstructionsParagraph;
    }

    /**
     * @return the dataFileSpansRendered
     */
    public boolean isDataFileSpansRendered() {
        return dataFileSpansRendered;
    }

    /**
     * @param dataFileSpansRendered the dataFileSpansRendered to set
     */
    public void setDataFileSpansRendered(boolean dataFileSpansRendered) {
        this.dataFileSpansRendered = dataFileSpansRendered;
    }

    /**
     * @return the dataFileInstructionsParagraphRendered
     */
    public boolean isDataFileInstructionsParagraphRendered() {
        return dataFileInstructionsParagraphRendered;
    }

    /**
     * @param dataFileInstructionsParagraphRendered the dataFileInstructionsParagraphRendered to set
     */
    public void setDataFileInstructionsParagraphRendered(boolean dataFileInstructionsParagraphRendered) {
        this.dataFileInstructionsParagraphRendered = dataFileInstructionsParagraphRendered;
    }

    /**
     * @return the plotsTabLabel
     */
    public String getPlotsTabLabel() {
        return plotsTabLabel;
    }

    /**
     * @param plotsTabLabel the plotsTabLabel to set
     */
    public void setPlotsTabLabel(String plotsTabLabel) {
        this.plotsTabLabel = plotsTabLabel;
    }

    /**
     * @return the mapTabLabel
     */
    public String getMapTabLabel() {
        return mapTabLabel;
    }

    /**
     * @param mapTabLabel the mapTabLabel to set
     */
    public void setMapTabLabel(String mapTabLabel) {
        this.mapTabLabel = mapTabLabel;
    }

    /**
     * @return the dataTabLabel
     */
    public String getDataTabLabel() {
        return dataTabLabel;
    }

    /**
     * @param dataTabLabel the dataTabLabel to set
     */
    public void setDataTabLabel(String dataTabLabel) {
        this.dataTabLabel = dataTabLabel;
    }

    /**
     * @return the sortPlotsByLabel
     */
    public String getSortPlotsByLabel() {
        return sortPlotsByLabel;
    }

    /**
     * @param sortPlotsByLabel the sortPlotsByLabel to set
     */
    public void setSortPlotsByLabel(String sortPlotsByLabel) {
        this.sortPlotsByLabel = sortPlotsByLabel;
    }

    /**
     * @return the labelOption
     */
    public String getLabelOption() {
        // Also used as the display text of the "label" sort option.
        return labelOption;
    }

    /**
     * @param labelOption the labelOption to set
     */
    public void setLabelOption(String labelOption) {
        this.labelOption = labelOption;
    }

    /**
     * @return the measTypeOption
     */
    public String getMeasTypeOption() {
        return measTypeOption;
    }

    /**
     * @param measTypeOption the measTypeOption to set
     */
    public void setMeasTypeOption(String measTypeOption) {
        this.measTypeOption = measTypeOption;
    }

    /**
     * @return the snOption
     */
    public String getSnOption() {
        return snOption;
    }

    /**
     * @param snOption the snOption to set
     */
    public void setSnOption(String snOption) {
        this.snOption = snOption;
    }

    /**
     * @return the readingOption
     */
    public String getReadingOption() {
        return readingOption;
    }

    /**
     * @param readingOption the readingOption to set
     */
    public void setReadingOption(String readingOption) {
        this.readingOption = readingOption;
    }

    /**
     * @return the timeOption
     */
    public String getTimeOption() {
        return timeOption;
    }

    /**
     * @param timeOption the timeOption to set
     */
    public void setTimeOption(String timeOption) {
        this.timeOption = timeOption;
    }

    /**
     * @return the alarmOption
     */
    public String getAlarmOption() {
        return alarmOption;
    }

    /**
     * @param alarmOption the alarmOption to set
     */
    public void setAlarmOption(String alarmOption) {
        this.alarmOption = alarmOption;
    }

    /**
     * @return the sensorOption
     */
    public String getSensorOption() {
        return sensorOption;
    }

    /**
     * @param sensorOption the sensorOption to set
     */
    public void setSensorOption(String sensorOption) {
        this.sensorOption = sensorOption;
    }

    /**
     * @return the fourHourLabel
     */
    public String getFourHourLabel() {
        // Also used as the text of the 4 hour toggle button.
        return fourHourLabel;
    }

    /**
     * @param fourHourLabel the fourHourLabel to set
     */
    public void setFourHourLabel(String fourHourLabel) {
        this.fourHourLabel = fourHourLabel;
    }

    /**
     * @return the dayLabel
     */
    public String getDayLabel() {
        return dayLabel;
    }

    /**
     * @param dayLabel the dayLabel to set
     */
    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }

    /**
     * @return the weekLabel
     */
    public String getWeekLabel() {
        return weekLabel;
    }

    /**
     * @param weekLabel the weekLabel to set
     */
    public void setWeekLabel(String weekLabel) {
        this.weekLabel = weekLabel;
    }

    /**
     * @return the monthLabel
     */
    public String getMonthLabel() {
        // Shown only when month view is enabled.
        return monthLabel;
    }

    /**
     * @param monthLabel the monthLabel to set
     */
    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }

    /**
     * @return the measurementLabel
     */
    public String getMeasurementLabel() {
        return measurementLabel;
    }

    /**
     * @param measurementLabel the measurementLabel to set
     */
    public void setMeasurementLabel(String measurementLabel) {
        this.measurementLabel = measurementLabel;
    }

    /**
     * @return the sensorLabel
     */
    public String getSensorLabel() {
        // Loaded from the bundle key "sensor2".
        return sensorLabel;
    }

    /**
     * @param sensorLabel the sensorLabel to set
     */
    public void setSensorLabel(String sensorLabel) {
        this.sensorLabel = sensorLabel;
    }
}
