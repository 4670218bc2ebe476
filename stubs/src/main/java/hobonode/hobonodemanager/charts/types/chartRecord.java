package hobonode.hobonodemanager.charts.types;

import com.quanora.cosmos.persistence.pojos.Element;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * Stand-in for HOBOware's chart record: a chart of a sensor ("sensor" mode)
 * or of a measurement type ("measurement" mode), with its last reading.
 */
public class chartRecord
{
	private String chartMode;
	private String uniqueID;
	private String chartTitle;
	private JFreeChart jChart;
	private ChartPanel chartPanel;
	private Element element;
	private Long lastObservationTime;
	private Double lastObservationValue;

	public chartRecord(String chartMode, String uniqueID, String chartTitle, JFreeChart jChart, Element element,
			Long lastObservationTime, Double lastObservationValue)
	{
		this.chartMode = chartMode;
		this.uniqueID = uniqueID;
		this.chartTitle = chartTitle;
		this.jChart = jChart;
		this.chartPanel = new ChartPanel(jChart);
		this.element = element;
		this.lastObservationTime = lastObservationTime;
		this.lastObservationValue = lastObservationValue;
	}

	public String getChartMode()
	{
		return chartMode;
	}

	public String getUniqueID()
	{
		return uniqueID;
	}

	public String getChartTitle()
	{
		return chartTitle;
	}

	public JFreeChart getJChart()
	{
		return jChart;
	}

	public ChartPanel getChartPanel()
	{
		return chartPanel;
	}

	/** The sensor of a sensor chart, else null. */
	public Element getElement()
	{
		return element;
	}

	public Long getLastObservationTime()
	{
		return lastObservationTime;
	}

	public Double getLastObservationValue()
	{
		return lastObservationValue;
	}
}
