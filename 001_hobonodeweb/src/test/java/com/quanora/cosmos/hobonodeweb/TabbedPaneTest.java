/*
 * Checks, through the running web app, what each tab renders and that choices sent as request
 * parameters stay in the session: the plots tab's chart images and their ChartServlet responses,
 * the map settings, the data tab's file list and the page's scroll positions. Several tests change
 * the HOBOware preferences, which hold for every session, and restore them in finally blocks so
 * that later tests see the defaults. ChartServlet results are checked both as HTTP responses and
 * through the shared chart object, whose axis range each request sets.
 */
package com.quanora.cosmos.hobonodeweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Appleseed.HOBOware;

import hobonode.hobonodemanager.charts.LocalChartArray;
import hobonode.hobonodemanager.charts.types.chartRecord;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;

import org.jfree.data.Range;
import org.jsoup.nodes.Document;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tabs, the plots and their ChartServlet images, the map settings, the data
 * files and the scroll positions, through the page of the web app on the test deployment.
 */
public class TabbedPaneTest
{
	/**
	 * Image URLs of the three sensor plots; each needs a chart time appended, such as 4hr or Day.
	 */
	private static final String BRAVO = "ChartServlet?chartType=sensor&uniqueId=400-1&chartTime=";
	private static final String ALPHA = "ChartServlet?chartType=sensor&uniqueId=400-2&chartTime=";
	private static final String CHARLIE = "ChartServlet?chartType=sensor&uniqueId=500-1&chartTime=";

	private WebApp browser = new WebApp();

	@BeforeClass
	public static void start() throws Exception
	{
		WebApp.start();
	}

	private static List<String> charts(Document page)
	{
		// The image sources come in page order, which is the order the plots are sorted in.
		return page.select("#chartDiv img").eachAttr("src");
	}

	@Test
	public void aChosenTabOpensAndStaysOpen() throws Exception
	{
		// With no choice in the session, the first tab is selected.
		assertEquals("tab selected", browser.get("/").getElementById("tab0").className());
		assertEquals("Plots Map Data", browser.get("/").select("#tabs").text());

		// The listener stores the index in the session before the view is restored, so both this
		// page and the plain reload below show tab 2.
		Document page = browser.get("/?tabbedPaneSelectedIndex=2");
		assertEquals("tab selected", page.getElementById("tab2").className());
		// Only the selected tab's content renders: the data div is there and the chart div is not.
		assertTrue(page.getElementById("dataDiv") != null && page.getElementById("chartDiv") == null);
		assertEquals("tab selected", browser.get("/").getElementById("tab2").className());
	}

	@Test
	public void sensorPlotsSortedByLabelShowAsImages() throws Exception
	{
		Document page = browser.get("/");

		// By default the sensor plots sort by label in ascending order and use the 4hr chart time.
		assertEquals(Arrays.asList(ALPHA + "4hr", BRAVO + "4hr", CHARLIE + "4hr"), charts(page));
		assertEquals("true", page.select("#chartTime div[togglevalue=4]").attr("togglebutton"));
		assertEquals("toggle on", page.getElementById("chartTypeSensor").className());
		assertEquals(7, page.select("#plotsForm\\:chartSortBy option").size());

		// Fetching an image URL from the page returns the PNG that ChartServlet draws at 905 by
		// 200 pixels.
		HttpResponse<byte[]> image = browser.fetch("/" + BRAVO + "4hr");
		BufferedImage chart = ImageIO.read(new ByteArrayInputStream(image.body()));
		assertEquals("image/png", image.headers().firstValue("Content-Type").get());
		assertEquals(Arrays.asList(905, 200), Arrays.asList(chart.getWidth(), chart.getHeight()));
	}

	@Test
	public void measurementPlotsShowOneAMeasurementTypeSortableByTypeAndTime() throws Exception
	{
		// The parameter value is capitalised as Measurement, yet the image URLs use measurement,
		// which ChartServlet matches ignoring case.
		Document page = browser.get("/?chartType=Measurement");

		assertEquals(Arrays.asList("ChartServlet?chartType=measurement&uniqueId=RH&chartTime=4hr",
				"ChartServlet?chartType=measurement&uniqueId=Temperature&chartTime=4hr"), charts(page));
		// Measurement plots offer only these two sort options, against seven for sensor plots.
		assertEquals(Arrays.asList("measurementType", "time"), page.select("#plotsForm\\:chartSortBy option").eachAttr("value"));
		assertEquals(200, browser.fetch("/ChartServlet?chartType=measurement&uniqueId=Temperature&chartTime=Day").statusCode());
	}

	@Test
	public void timeRangeSortOptionAndOrderChangeThePlotsAndSurviveAReload() throws Exception
	{
		// Sorting by time in descending order puts Bravo first, unlike the label order.
		List<String> byTimeDescending = Arrays.asList(BRAVO + "Day", ALPHA + "Day", CHARLIE + "Day");

		// All three parameters in one request go to their own session setters before the view is
		// restored.
		assertEquals(byTimeDescending, charts(browser.get("/?chartTime=Day&chartSortBy=time&chartSortOrder=false")));
		// Plain reloads afterwards must still show the Day toggle, the same order and time as the
		// selected option.
		assertEquals("true", browser.get("/").select("#chartTime div[togglevalue=day]").attr("togglebutton"));
		assertEquals(byTimeDescending, charts(browser.get("/")));
		assertEquals("time", browser.get("/").select("#plotsForm\\:chartSortBy option[selected]").val());
	}

	@Test
	public void chartSortOptionsAndTheirFallbacks() throws Exception
	{
		// Readings compare as numbers, alarms by state, and measurement plots fall back to their type.
		assertEquals(Arrays.asList(CHARLIE + "4hr", BRAVO + "4hr", ALPHA + "4hr"), charts(browser.get("/?chartSortBy=reading")));
		assertEquals(Arrays.asList(ALPHA + "4hr", BRAVO + "4hr", CHARLIE + "4hr"), charts(browser.get("/?chartSortBy=alarm")));
		// This session's sort option was last set to alarm, which measurement plots do not offer,
		// so the page selects measurementType; a fresh session shows the same.
		assertEquals("measurementType", browser.get("/?chartType=Measurement").select("#plotsForm\\:chartSortBy option[selected]").val());
		assertEquals("measurementType", new WebApp().get("/?chartType=Measurement").select("#plotsForm\\:chartSortBy option[selected]").val());
	}

	@Test
	public void monthFallsBackToWeekWhenTheMonthViewIsOff() throws Exception
	{
		// These preferences hold for all sessions, so the month view is turned back on in finally.
		Preferences monthView = HOBOware.m_UserPrefs.node("General").node(" ChangeListener");

		assertEquals(ALPHA + "Month", charts(browser.get("/?chartTime=Month")).get(0));
		try
		{
			monthView.putBoolean("enable_month_view", false);
			Document page = browser.get("/");

			// With the month view off, the stored Month choice shows as Week and the toggle loses
			// its month button.
			assertEquals(ALPHA + "Week", charts(page).get(0));
			assertEquals(Arrays.asList("4", "day", "week"), page.select("#chartTime div").eachAttr("togglevalue"));
		}
		finally
		{
			monthView.putBoolean("enable_month_view", true);
		}
	}

	@Test
	public void chartServletSpansTheChartTimeUpToTheLastReadingOrAnswers404() throws Exception
	{
		// Chart records are keyed as mode:uniqueId; the last observation time read here is the end
		// ChartServlet gives the axis.
		chartRecord bravo = (chartRecord) LocalChartArray.vecLocalCharts.get("sensor:400-1");
		long last = bravo.getLastObservationTime();

		assertEquals(200, browser.fetch("/" + BRAVO + "Week").statusCode());
		// The servlet leaves the range it set on the shared chart, so it can be read back: a week
		// is 7 × 24 × 3,600,000 = 604,800,000 ms before the last reading.
		assertEquals(new Range(last - 7 * 24 * 3600000L, last), bravo.getJChart().getXYPlot().getDomainAxis().getRange());
		assertEquals(200, browser.fetch("/" + BRAVO + "Month").statusCode());
		// A month counts as 30 days, 2,592,000,000 ms.
		assertEquals(new Range(last - 30 * 24 * 3600000L, last), bravo.getJChart().getXYPlot().getDomainAxis().getRange());
		// The servlet answers 404 for an unknown id, and also for a known id asked for under the
		// other chart mode.
		assertEquals(404, browser.fetch("/ChartServlet?chartType=sensor&uniqueId=999-1&chartTime=Day").statusCode());
		assertEquals(404, browser.fetch("/ChartServlet?chartType=measurement&uniqueId=400-1&chartTime=Day").statusCode());
	}

	@Test
	public void mapSettingsZoomAndCentreAndVisibleBalloonsAreKept() throws Exception
	{
		Document page = browser.get("/?tabbedPaneSelectedIndex=1");
		// These values come from the map preferences; the zoom level stays empty until the page
		// sends one.
		assertEquals("/map/default.jpg", page.getElementById("mapImage").attr("src"));
		assertEquals(Arrays.asList("3", "ccffcc", "1", "0000ff", ""), Arrays.asList(page.getElementById("map").attr("data-zoom-levels"),
				page.getElementById("map").attr("data-balloon-color"), page.getElementById("map").attr("data-show-balloons"),
				page.getElementById("map").attr("data-path-to-receiver-color"), page.getElementById("map").attr("data-zoom-level")));

		// Each request passes through the listener: first the zoom and centre, then balloons 3 and
		// 5 are shown.
		browser.get("/?mapZoomLevel=5&mapCenterLon=-70.6&mapCenterLat=41.7");
		browser.get("/?balloon=3&visible=1");
		browser.get("/?balloon=5&visible=1");
		// An empty mapCenterLon makes the listener's decimal helper return null, so the whole map
		// update is skipped and zoom 4 is not stored, while the page still answers 200.
		assertEquals(200, browser.fetch("/?mapZoomLevel=4&mapCenterLon=&mapCenterLat=41.7").statusCode());
		// Hiding balloon 3 leaves only balloon 5, listed as "5," with a trailing comma, and sets
		// the changed flag to 1.
		page = browser.get("/?balloon=3&visible=0");
		assertEquals(Arrays.asList("5", "-70.6", "41.7", "5,", "1"), Arrays.asList(page.getElementById("map").attr("data-zoom-level"),
				page.getElementById("map").attr("data-center-lon"), page.getElementById("map").attr("data-center-lat"),
				page.getElementById("map").attr("data-visible-balloons"), page.getElementById("map").attr("data-visible-balloons-changed")));
	}

	@Test
	public void zoomAndCentreAreDroppedWhenTheMapFileChanges() throws Exception
	{
		// These preferences hold for all sessions, so the map file is set back to default.jpg in
		// finally.
		Preferences mapPrefs = HOBOware.m_UserPrefs.node("NetworkMap");

		browser.get("/?tabbedPaneSelectedIndex=1&mapZoomLevel=5&mapCenterLon=-70.6&mapCenterLat=41.7");
		try
		{
			mapPrefs.put("mapFileName", "campus.jpg");
			// With a new map file, the stored zoom and centre are dropped, so both attributes are
			// empty and so is their concatenation.
			Document page = browser.get("/");

			assertEquals("/map/campus.jpg", page.getElementById("mapImage").attr("src"));
			assertEquals("", page.getElementById("map").attr("data-zoom-level") + page.getElementById("map").attr("data-center-lon"));
		}
		finally
		{
			mapPrefs.put("mapFileName", "default.jpg");
		}
	}

	@Test
	public void dataFilesOfTheQueryNewestFirstOrTheParagraphOfStorage() throws Exception
	{
		Preferences general = HOBOware.m_UserPrefs.node("General");
		File folder = new File("target/data");
		folder.mkdirs();
		String[] names = { "Greenhouse_c.xls", "Greenhouse_a.txt", "Greenhouse_b.csv", "Greenhouse_d.log", "Other.csv" };
		for (int i = 0; i < names.length; i++)
		{
			File file = new File(folder, names[i]);
			Files.writeString(file.toPath(), "data");
			// The integer division i / 2 gives files 0 and 1 the base time, files 2 and 3 one
			// minute more, and file 4 two minutes more.
			file.setLastModified(1700000000000L + i / 2 * 60000L);
		}
		// The earlier location is kept so that finally can restore it.
		String location = general.get("add_local_file_location", null);
		try
		{
			general.put("add_local_file_location", folder.getPath());
			Document page = browser.get("/?tabbedPaneSelectedIndex=2");

			// Newest first: b.csv is a minute newer than a.txt and c.xls, which share a time;
			// Greenhouse_d.log and Other.csv are not listed.
			assertEquals(Arrays.asList("/data/Greenhouse_b.csv", "/data/Greenhouse_a.txt", "/data/Greenhouse_c.xls"),
					page.select("#dataDiv .data_delivery_file_name a").eachAttr("href"));
			// Only the year of the file time is checked.
			assertTrue(page.select("#dataDiv .data_delivery_file_time").first().text().contains("2023"));

			// A path with no files under it replaces the list with a paragraph saying that local
			// storage is on.
			general.put("add_local_file_location", new File(folder, "empty").getPath());
			assertTrue(browser.get("/").select("#dataDiv p.data_delivery").text().startsWith("Local data storage is on"));

			// With storage turned off, the paragraph says so instead.
			general.putBoolean("add_local_file_storage_enabled", false);
			assertTrue(browser.get("/").select("#dataDiv p.data_delivery").text().startsWith("Local data storage is off"));
		}
		finally
		{
			general.put("add_local_file_location", location);
			// Storage is turned back on whatever its value was before the test.
			general.putBoolean("add_local_file_storage_enabled", true);
		}
	}

	@Test
	public void scrollPositionsComeBackAfterAReload() throws Exception
	{
		// Each pair goes to its own setter, and only when both of its values are given.
		browser.get("/?windowX=1&windowY=2&tableDivX=3&tableDivY=4&chartDivX=5&chartDivY=6&dataDivX=7&dataDivY=8");

		// The hidden scroll inputs give back the stored values in the order window, table div,
		// chart div, data div.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), browser.get("/").select("input.scroll").eachAttr("value"));
	}
}
