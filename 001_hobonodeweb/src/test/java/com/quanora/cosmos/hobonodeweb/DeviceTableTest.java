/*
 * Drives the running web app with a cookie-keeping WebApp client and checks the rendered device
 * table, its header sorting, the node XML of the map tab, the daemon's pickup of a changed
 * deployment file and the logging setup. The server starts once and is shared by every test. JUnit
 * builds a new instance for each test, so each test's browser field starts its own session. Pages
 * are parsed with jsoup, and rows are found by the text of their first cell, so a duplicated label
 * would make row return only the first match.
 */
package com.quanora.cosmos.hobonodeweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanora.cosmos.hobonodeweb.beans.SimpleElement;
import com.quanora.cosmos.hobonodeweb.comparators.DeviceTableComparator;
import com.quanora.cosmos.persistence.pojos.Deployments;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The device table, its sorting, the node XML, the daemon and the log, through the
 * page of the web app on the test deployment.
 */
public class DeviceTableTest
{
	/**
	 * A new client per test instance, so a sort order or other session choice made in one test
	 * does not carry into the next.
	 */
	private WebApp browser = new WebApp();

	@BeforeClass
	public static void start() throws Exception
	{
		// WebApp.start builds the server only when none is running yet, so both test classes can
		// call it.
		WebApp.start();
	}

	private static List<String> labels(Document page)
	{
		List<String> labels = new ArrayList<String>();
		// The JSF client id holds a colon, which the CSS selector must escape; the Java string \\:
		// becomes \: in the selector.
		for (Element row : page.select("#deviceTableForm\\:deviceTable tbody tr"))
		{
			labels.add(row.child(0).text());
		}
		return labels;
	}

	private static Element row(Document page, String label)
	{
		for (Element row : page.select("#deviceTableForm\\:deviceTable tbody tr"))
		{
			if (row.child(0).text().equals(label))
			{
				return row;
			}
		}
		// Failing here, rather than returning null, puts the missing label in the test report.
		throw new AssertionError("No row " + label);
	}

	/** The cells of the row of that label: the text of each, after the source of its image. */
	private static List<String> cells(Document page, String label)
	{
		List<String> cells = new ArrayList<String>();
		for (Element cell : row(page, label).children())
		{
			// A cell without an image gives an empty src, so only its text is left after trim; for
			// example "images/sensor-small.gif" plus " T" gives "images/sensor-small.gif T", and "
			// 400-1" gives "400-1". Anything from a semicolon on is cut from the src.
			cells.add((cell.select("img").attr("src").replaceAll(";.*", "") + " " + cell.text()).trim());
		}
		return cells;
	}

	@Test
	public void listsEachDeviceFollowedByItsVisibleSensors() throws Exception
	{
		Document page = browser.get("/");

		// Each endpoint is followed by its sensors; for example, Endpoint One is followed by Bravo
		// Temp, Alpha RH and Delta Pressure.
		assertEquals(Arrays.asList("Receiver One", "Receiver Two", "Repeater", "Endpoint One", "Bravo Temp", "Alpha RH",
				"Delta Pressure", "Endpoint Two", "Charlie Temp", "Endpoint Three", "Endpoint Four", "Endpoint Five"), labels(page));
		assertEquals("Label Type S/N Status Measurement Type Reading Time Alarm Signal Battery", page.select("thead tr").text());

		List<String> sensor = cells(page, "Bravo Temp");
		assertEquals(Arrays.asList("Bravo Temp", "images/sensor-small.gif T", "400-1", "ACTIVE", "Temperature", "20.25 C"), sensor.subList(0, 6));
		// Only the year of the reading time is checked; the message argument shows the whole cell
		// when the check fails.
		assertTrue(sensor.get(6), sensor.get(6).contains("2026"));
		assertEquals(Arrays.asList("images/alarms-active.gif", "images/not_applicable.gif", "images/not_applicable.gif"), sensor.subList(7, 10));
		assertEquals(Arrays.asList("Alpha RH", "images/sensor-small.gif RH", "400-2", "ACTIVE", "RH", "55.0 %"), cells(page, "Alpha RH").subList(0, 6));
		assertEquals("images/alarms-disabled.gif", cells(page, "Alpha RH").get(7));
		// Indices 4 to 6 hold the measurement type, the reading and the time, and a sensor without
		// a reading shows dashes.
		assertEquals(Arrays.asList("Pressure", "-", "-"), cells(page, "Delta Pressure").subList(4, 7));
		assertEquals("images/alarms-tripped.gif", cells(page, "Charlie Temp").get(7));
		// An endpoint row shows dashes for measurement, reading and time, and not_applicable in
		// its alarm cell.
		assertEquals(Arrays.asList("Endpoint One", "images/smoke-signals-endpoint-small.gif EP-B", "400", "ACTIVE", "-", "-", "-",
				"images/not_applicable.gif"), cells(page, "Endpoint One").subList(0, 8));
	}

	@Test
	public void statusStringsOfReceiversDevicesAndTheirSensors() throws Exception
	{
		Document page = browser.get("/");

		// html() keeps the span, so each check covers the CSS class as well as the status word.
		assertEquals("<span class=\"activeStatus\">CONNECTED</span>", row(page, "Receiver One").child(3).html());
		assertEquals("<span class=\"missingStatus\">DISCONNECTED</span>", row(page, "Receiver Two").child(3).html());
		assertEquals("<span class=\"activeStatus\">ACTIVE</span>", row(page, "Repeater").child(3).html());
		assertEquals("<span class=\"missingStatus\">MISSING</span>", row(page, "Endpoint Two").child(3).html());
		assertEquals("<span class=\"missingStatus\">MISSING</span>", row(page, "Charlie Temp").child(3).html());
		// LOST comes without a span, so the html is the bare word.
		assertEquals("LOST", row(page, "Endpoint Three").child(3).html());
	}

	@Test
	public void signalAndBatteryIconsByRangeAndTheTrippedBatteryAlarm() throws Exception
	{
		Document page = browser.get("/");

		// Indices 8 and 9 are the signal and battery cells; a receiver shows not_applicable in
		// both.
		assertEquals(Arrays.asList("images/not_applicable.gif", "images/not_applicable.gif"), cells(page, "Receiver One").subList(8, 10));
		assertEquals(Arrays.asList("images/gsm-signal-0.gif", "images/battery_state_0.gif"), cells(page, "Repeater").subList(8, 10));
		assertEquals(Arrays.asList("images/gsm-signal-5.gif", "images/battery_state_1.gif"), cells(page, "Endpoint One").subList(8, 10));
		assertEquals(Arrays.asList("images/gsm-signal-unavail.gif", "images/battery_state_3.gif"), cells(page, "Endpoint Two").subList(8, 10));
		assertEquals(Arrays.asList("images/gsm-signal-unavail.gif", "images/battery_state_4.gif"), cells(page, "Endpoint Three").subList(8, 10));
		assertEquals("images/alarms-tripped.gif", cells(page, "Endpoint Four").get(9));
		assertEquals("images/not_applicable.gif", cells(page, "Endpoint Five").get(9));
	}

	@Test
	public void aHeaderClickSortsASecondReversesAndTheOrderSurvivesAReload() throws Exception
	{
		// The expected orders come from sorting the page's own labels as plain strings, so they
		// follow whatever labels the deployment holds.
		List<String> ascending = labels(browser.get("/"));
		Collections.sort(ascending);
		List<String> descending = new ArrayList<String>(ascending);
		Collections.reverse(descending);

		// Each click posts the form with the label header link's id; the first click sorts
		// ascending, and a second click on the same column reverses the order.
		assertEquals(ascending, labels(browser.click("deviceTableForm:deviceTable:label")));
		assertEquals(descending, labels(browser.click("deviceTableForm:deviceTable:label")));
		// A plain reload in the same session keeps the descending order, while a new WebApp has no
		// session and gets the default order, which starts with Receiver One.
		assertEquals(descending, labels(browser.get("/")));
		assertEquals("Receiver One", labels(new WebApp().get("/")).get(0));
	}

	@Test
	public void typeOrderIsReceiverEndpointRepeaterSensor()
	{
		// Each element gets only the flag that matches its type; the two endpoints differ only in
		// their type text.
		List<SimpleElement> elements = new ArrayList<SimpleElement>();
		for (String type : new String[] { "sensor", "repeater", "endpoint B", "receiver", "endpoint A" })
		{
			SimpleElement element = new SimpleElement();
			element.setType(type);
			element.setSensor(type.equals("sensor"));
			element.setRepeater(type.equals("repeater"));
			element.setReceiver(type.equals("receiver"));
			element.setEndpoint(type.startsWith("endpoint"));
			elements.add(element);
		}
		List<String> types = new ArrayList<String>();

		Collections.sort(elements, new DeviceTableComparator("type", true));
		for (SimpleElement element : elements)
		{
			types.add(element.getType());
		}
		Collections.sort(elements, new DeviceTableComparator("type", false));
		for (SimpleElement element : elements)
		{
			types.add(element.getType());
		}
		// Ascending order ranks receiver, endpoint, repeater and sensor, and orders the two
		// endpoints by their type text; descending order is the exact reverse.
		assertEquals(Arrays.asList("receiver", "endpoint A", "endpoint B", "repeater", "sensor", "sensor", "repeater", "endpoint B", "endpoint A", "receiver"), types);
	}

	@Test
	public void nodeXmlHoldsEachDeviceWithItsProjectedCoordinatesAndSensors() throws Exception
	{
		// Index 1 opens the map tab, whose nodeXml element holds XML as text; the XML parser keeps
		// tag names such as onsetNode in their case.
		Document nodes = Jsoup.parse(browser.get("/?tabbedPaneSelectedIndex=1").getElementById("nodeXml").text(), "", Parser.xmlParser());

		assertEquals(9, nodes.select("onsetNode").size());
		Element repeater = nodes.select("onsetNode").get(2);
		// These are children 0 to 7 of the repeater node in order; the last two are its projected
		// latitude and longitude as whole numbers.
		assertEquals(Arrays.asList("Repeater", "repeater", "300", "100", "ACTIVE", "true", "5122619", "-7860547"),
				Arrays.asList(repeater.child(0).text(), repeater.child(1).text(), repeater.child(2).text(), repeater.child(3).text(),
						repeater.child(4).text(), repeater.child(5).text(), repeater.child(6).text(), repeater.child(7).text()));
		Element endpoint = nodes.select("onsetNode").get(3);
		assertEquals(Arrays.asList("-4011198", "16832542"), Arrays.asList(endpoint.select("latitude").text(), endpoint.select("longitude").text()));
		// Each sensor gives three values in order: its measurement type, its reading, and a third
		// value that is 0 for all three sensors; the sensor without a reading gives a dash.
		assertEquals(Arrays.asList("Temperature", "20.25 C", "0", "RH", "55.0 %", "0", "Pressure", "-", "0"), endpoint.select("sensor > *").eachText());
		assertEquals("1", nodes.select("onsetNode").get(4).select("alarmStatus").text());
		// The first node in the XML sits at 0, 0. Node 1's latitude text is empty, which
		// select().text() also returns when no element matches.
		assertEquals(Arrays.asList("0", "0"), Arrays.asList(nodes.select("latitude").first().text(), nodes.select("longitude").first().text()));
		assertEquals("", nodes.select("onsetNode").get(1).select("latitude").text());
	}

	@Test
	public void aChangedDeploymentShowsAfterTheTimersNextRun() throws Exception
	{
		// The daemon reads the file named by the hobonode.deployment property, so rewriting that
		// file changes the page after the timer's next run.
		Path file = WebApp.deploymentFile();
		String deployment = Files.readString(file);
		try
		{
			// awaitDaemonRun waits until the daemon holds a different object from this one, so the
			// reference must be taken before the file changes.
			Deployments last = WebApp.daemon().getCurrentDeployment();
			Files.writeString(file, deployment.replace("Endpoint Five", "Endpoint Renamed"));
			WebApp.awaitDaemonRun(last);

			// Index 11 is the last row, where Endpoint Five stood.
			assertEquals("Endpoint Renamed", labels(browser.get("/")).get(11));
		}
		finally
		{
			// Restoring the file and waiting for a run keeps the original labels for the tests
			// that follow, even when the assertion above fails.
			Deployments last = WebApp.daemon().getCurrentDeployment();
			Files.writeString(file, deployment);
			WebApp.awaitDaemonRun(last);
		}
	}

	@Test
	public void debugLinesReachTheConsoleAndTheRollingLogFile() throws Exception
	{
		// The page load makes the app log the sort line that the last assertion looks for.
		browser.get("/");

		Logger logger = Logger.getLogger("com.quanora.cosmos.hobonodeweb");
		assertEquals(Level.DEBUG, logger.getLevel());
		assertTrue(Collections.list(logger.getAllAppenders()).get(0) instanceof ConsoleAppender);
		// The rolling log file lies under the user's home folder and must hold DEBUG lines as well
		// as the console's.
		String log = Files.readString(Path.of(System.getProperty("user.home"), ".onset_computer_corporation", "log", "HOBONodeWeb_log.txt"));
		assertTrue(log.contains("DEBUG") && log.contains("Adding the sort column and order to the session."));
	}
}
