package com.quanora.cosmos.hobonodeweb.servlets;

import hobonode.hobonodemanager.charts.LocalChartArray;
import hobonode.hobonodemanager.charts.types.chartRecord;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

/**
 * Serves the chart of the tabbed pane's chart divs as a PNG image:
 * ChartServlet?chartType=sensor|measurement&uniqueId=...&chartTime=4hr|Day|Week|Month.
 * Its time axis spans the chart time up to the chart's last reading.
 */
public class ChartServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	// One hour, in milliseconds.
	private static final long HOUR = 3600000L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		String chartType = request.getParameter("chartType");
		String uniqueId = request.getParameter("uniqueId");
		String chartTime = request.getParameter("chartTime");

		// Find the chart record of that mode and unique id.
		chartRecord record = null;

		for (Object value : LocalChartArray.vecLocalCharts.values())
		{
			chartRecord candidate = (chartRecord) value;

			if (candidate.getChartMode().equalsIgnoreCase(chartType) && candidate.getUniqueID().equals(uniqueId)
					&& candidate.getJChart() != null)
			{
				record = candidate;
			}
		}

		if (record == null)
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		long span = 4 * HOUR;

		if ("Day".equals(chartTime))
		{
			span = 24 * HOUR;
		}
		else if ("Week".equals(chartTime))
		{
			span = 7 * 24 * HOUR;
		}
		else if ("Month".equals(chartTime))
		{
			span = 30 * 24 * HOUR;
		}

		long end = record.getLastObservationTime().longValue();
		JFreeChart chart = record.getJChart();

		response.setContentType("image/png");

		// The chart is shared by all requests: set its range and draw it in one go.
		synchronized (chart)
		{
			chart.getXYPlot().getDomainAxis().setRange(end - span, end);
			ChartUtilities.writeChartAsPNG(response.getOutputStream(), chart, 905, 200);
		}
	}
}
