package hobonode.utilities;

import com.quanora.cosmos.persistence.pojos.AlarmTypes;
import com.quanora.cosmos.persistence.pojos.Alarms;
import com.quanora.cosmos.persistence.pojos.DeploymentDeviceSensors;
import com.quanora.cosmos.persistence.pojos.DeploymentDevices;
import com.quanora.cosmos.persistence.pojos.Deployments;
import com.quanora.cosmos.persistence.pojos.DeviceType;
import com.quanora.cosmos.persistence.pojos.Element;
import com.quanora.cosmos.persistence.pojos.MeasurementTypes;
import com.quanora.cosmos.persistence.pojos.Positions;
import com.quanora.cosmos.persistence.pojos.Products;
import com.quanora.cosmos.persistence.pojos.ScaledSeries;
import com.quanora.cosmos.persistence.pojos.Sensors;
import com.quanora.cosmos.persistence.pojos.Status;

import hobonode.hobonodemanager.charts.LocalChartArray;
import hobonode.hobonodemanager.charts.types.chartRecord;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Stand-in for HOBOware's hobonode utilities, and for the Cosmos database and
 * the devices behind it: the current deployment is read from the XML file
 * named by the setting hobonode.deployment.
 */
public class HobonodeUtilities
{
	/**
	 * @param sensor a sensor element
	 * @param prefs the user's General preferences
	 * @return the sensor's last measurement value with its unit
	 */
	public static String getReadingString(Element sensor, Preferences prefs)
	{
		Sensors sensorData = sensor.getSensor();
		return sensorData.getLastMeasurementValue() + (sensorData.getUnit() == null ? "" : " " + sensorData.getUnit());
	}

	/**
	 * @param element a sensor element
	 * @return TRIPPED when an active alarm is tripped, UNTRIPPED when the
	 *         active ones are not, INACTIVE when none is active
	 */
	public static Alarms.ALARM_STATE getAlarmStateForElement(Element element)
	{
		Alarms.ALARM_STATE state = Alarms.ALARM_STATE.INACTIVE;

		for (Object alarm : element.getAlarms())
		{
			if (((Alarms) alarm).getIsActive().intValue() == 1)
			{
				if (((Alarms) alarm).getIsTripped().intValue() == 1)
				{
					return Alarms.ALARM_STATE.TRIPPED;
				}
				state = Alarms.ALARM_STATE.UNTRIPPED;
			}
		}
		return state;
	}

	/**
	 * Reads the deployment file again, and refills LocalChartArray.vecLocalCharts
	 * with a chart a sensor that has readings and a chart a measurement type.
	 *
	 * @return the deployment with its devices, each with its sensors
	 */
	public static Deployments getCurrentDeployment() throws JDOMException, IOException
	{
		org.jdom.Element root = new SAXBuilder().build(new File(System.getProperty("hobonode.deployment"))).getRootElement();

		Deployments deployment = new Deployments();
		Map charts = new HashMap();
		Map measurementSeries = new LinkedHashMap();
		Map measurementLastReadings = new HashMap();

		for (Object deviceObject : root.getChildren("device"))
		{
			org.jdom.Element deviceXml = (org.jdom.Element) deviceObject;

			Element device = new Element();
			device.setId(Integer.parseInt(deviceXml.getAttributeValue("id")));
			device.setLabel(deviceXml.getAttributeValue("label"));
			device.setSerialNumber(deviceXml.getAttributeValue("serial"));
			device.setParentSerialNumber(deviceXml.getAttributeValue("parentSerial", ""));
			device.setProductId(new Products(deviceXml.getAttributeValue("productCode"),
					new DeviceType(DeviceType.DEVICE_TYPE.valueOf(deviceXml.getAttributeValue("deviceType"))), null));
			device.setStatusId(new Status(Status.STATUS.valueOf(deviceXml.getAttributeValue("status"))));
			if (deviceXml.getAttributeValue("signalStrength") != null)
			{
				device.setSignalStrength(Integer.valueOf(deviceXml.getAttributeValue("signalStrength")));
			}
			if (deviceXml.getAttributeValue("batteryPercentage") != null)
			{
				device.setBatteryPercentage(Float.valueOf(deviceXml.getAttributeValue("batteryPercentage")));
			}
			device.setShowOnMap(Boolean.valueOf(deviceXml.getAttributeValue("showOnMap")));

			DeploymentDevices deploymentDevice = new DeploymentDevices(device);
			device.getDeploymentDevices().add(deploymentDevice);
			deploymentDevice.getAlarms().addAll(readAlarms(deviceXml));
			if (deviceXml.getAttributeValue("latitude") != null)
			{
				deploymentDevice.getPositions().add(new Positions(Double.valueOf(deviceXml.getAttributeValue("longitude")),
						Double.valueOf(deviceXml.getAttributeValue("latitude"))));
			}

			for (Object sensorObject : deviceXml.getChildren("sensor"))
			{
				org.jdom.Element sensorXml = (org.jdom.Element) sensorObject;

				Element sensor = new Element();
				sensor.setId(Integer.parseInt(sensorXml.getAttributeValue("id")));
				sensor.setLabel(sensorXml.getAttributeValue("label"));
				sensor.setSerialNumber(device.getSerialNumber());
				sensor.setSubSerialNumber(sensorXml.getAttributeValue("subSerial"));
				sensor.getAlarms().addAll(readAlarms(sensorXml));

				MeasurementTypes measurementType = new MeasurementTypes(sensorXml.getAttributeValue("measurementType"));
				sensor.setProductId(new Products(sensorXml.getAttributeValue("productCode"), null, measurementType));

				String scaledMeasurementType = sensorXml.getAttributeValue("scaledMeasurementType");
				String chartMeasurementType = scaledMeasurementType != null ? scaledMeasurementType : measurementType.getMeasurementType();

				// The readings, and the last of them.
				TimeSeries series = new TimeSeries(sensor.getFullSensorSerialNumber());
				Long lastTime = null;
				Double lastValue = null;

				for (Object readingObject : sensorXml.getChildren("reading"))
				{
					org.jdom.Element readingXml = (org.jdom.Element) readingObject;
					long time = Instant.parse(readingXml.getAttributeValue("time")).toEpochMilli();
					Double value = Double.valueOf(readingXml.getAttributeValue("value"));

					series.addOrUpdate(new FixedMillisecond(time), value);
					if (lastTime == null || time > lastTime.longValue())
					{
						lastTime = time;
						lastValue = value;
					}
				}

				sensor.setSensor(new Sensors(scaledMeasurementType != null ? new ScaledSeries(scaledMeasurementType) : null,
						measurementType, sensorXml.getAttributeValue("unit"), lastValue, lastTime));
				deploymentDevice.getActiveDeploymentDeviceSensors().add(new DeploymentDeviceSensors(sensor));

				if (lastTime != null)
				{
					JFreeChart chart = ChartFactory.createTimeSeriesChart(sensor.getLabel(), null, chartMeasurementType,
							new TimeSeriesCollection(series), false, false, false);
					String uniqueId = sensor.getFullSensorSerialNumber();
					charts.put("sensor:" + uniqueId, new chartRecord("sensor", uniqueId, uniqueId, chart, sensor, lastTime, lastValue));

					if (!measurementSeries.containsKey(chartMeasurementType))
					{
						measurementSeries.put(chartMeasurementType, new TimeSeriesCollection());
					}
					((TimeSeriesCollection) measurementSeries.get(chartMeasurementType)).addSeries(series);

					chartRecord last = (chartRecord) measurementLastReadings.get(chartMeasurementType);
					if (last == null || lastTime.longValue() > last.getLastObservationTime().longValue())
					{
						measurementLastReadings.put(chartMeasurementType, charts.get("sensor:" + uniqueId));
					}
				}
			}
			deployment.getDeploymentDevices().add(deploymentDevice);
		}

		Iterator types = measurementSeries.keySet().iterator();

		while (types.hasNext())
		{
			String type = (String) types.next();
			chartRecord last = (chartRecord) measurementLastReadings.get(type);
			JFreeChart chart = ChartFactory.createTimeSeriesChart(type, null, type,
					(TimeSeriesCollection) measurementSeries.get(type), true, false, false);
			charts.put("measurement:" + type, new chartRecord("measurement", type, type, chart, null,
					last.getLastObservationTime(), last.getLastObservationValue()));
		}

		LocalChartArray.vecLocalCharts.putAll(charts);
		LocalChartArray.vecLocalCharts.keySet().retainAll(charts.keySet());

		return deployment;
	}

	/**
	 * @param xml a device or a sensor of the deployment file
	 * @return its alarms
	 */
	private static List readAlarms(org.jdom.Element xml)
	{
		List alarms = new ArrayList();

		for (Object alarmObject : xml.getChildren("alarm"))
		{
			org.jdom.Element alarmXml = (org.jdom.Element) alarmObject;
			alarms.add(new Alarms(new AlarmTypes(Boolean.parseBoolean(alarmXml.getAttributeValue("battery"))),
					Integer.valueOf(alarmXml.getAttributeValue("active")), Integer.valueOf(alarmXml.getAttributeValue("tripped"))));
		}
		return alarms;
	}
}
