package com.quanora.cosmos.hobonodeweb.listeners;

import com.quanora.cosmos.hobonodeweb.managedbeans.TabbedPaneBean;

import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * Hands the choices that the page sends as request parameters to the
 * TabbedPaneBean methods that keep them in the session. It runs before the
 * view is restored, so the beans built for the page see the new values.
 */
public class RequestParameterPhaseListener implements PhaseListener
{
	private static final long serialVersionUID = 1L;

	@Override
	public PhaseId getPhaseId()
	{
		// Restore view is the first phase of every request, the first GET included, so these
		// values are in the session before any later phase reads them.
		return PhaseId.RESTORE_VIEW;
	}

	@Override
	public void beforePhase(PhaseEvent event)
	{
		ExternalContext externalContext = event.getFacesContext().getExternalContext();
		Map<String, String> parameters = externalContext.getRequestParameterMap();

		// The TabbedPaneBean methods write to the current session.
		externalContext.getSession(true);

		// An empty parameter counts as missing. A value that is not a whole number makes number()
		// throw NumberFormatException out of this method, after the earlier values are stored.
		if (number(parameters, "tabbedPaneSelectedIndex") != null)
		{
			TabbedPaneBean.addSelectedIndexToSession(number(parameters, "tabbedPaneSelectedIndex"));
		}
		// Zoom and centre are stored only together. With an empty centre longitude nothing is
		// stored, so a valid zoom level in the same request is dropped.
		if (number(parameters, "mapZoomLevel") != null && decimal(parameters, "mapCenterLon") != null && decimal(parameters, "mapCenterLat") != null)
		{
			TabbedPaneBean.addMapParametersToSession(number(parameters, "mapZoomLevel"),
					decimal(parameters, "mapCenterLon"), decimal(parameters, "mapCenterLat"));
		}
		if (number(parameters, "balloon") != null && number(parameters, "visible") != null)
		{
			TabbedPaneBean.updateVisibleBalloonsToSession(number(parameters, "balloon"), number(parameters, "visible"));
		}
		// The chart strings go through as sent, an empty one included, unlike the numbers, where
		// empty means missing.
		if (parameters.get("chartType") != null)
		{
			TabbedPaneBean.updateChartTypeToSession(parameters.get("chartType"));
		}
		if (parameters.get("chartTime") != null)
		{
			TabbedPaneBean.updateChartTimeToSession(parameters.get("chartTime"));
		}
		if (parameters.get("chartSortBy") != null)
		{
			TabbedPaneBean.updateChartSortByToSession(parameters.get("chartSortBy"));
		}
		if (parameters.get("chartSortOrder") != null)
		{
			TabbedPaneBean.updateChartSortOrderToSession(parameters.get("chartSortOrder"));
		}
		if (number(parameters, "windowX") != null && number(parameters, "windowY") != null)
		{
			TabbedPaneBean.updateWindowScrollToSession(number(parameters, "windowX"), number(parameters, "windowY"));
		}
		if (number(parameters, "tableDivX") != null && number(parameters, "tableDivY") != null)
		{
			TabbedPaneBean.updateTableDivScrollToSession(number(parameters, "tableDivX"), number(parameters, "tableDivY"));
		}
		if (number(parameters, "chartDivX") != null && number(parameters, "chartDivY") != null)
		{
			TabbedPaneBean.updateChartDivScrollToSession(number(parameters, "chartDivX"), number(parameters, "chartDivY"));
		}
		if (number(parameters, "dataDivX") != null && number(parameters, "dataDivY") != null)
		{
			TabbedPaneBean.updateDataDivScrollToSession(number(parameters, "dataDivX"), number(parameters, "dataDivY"));
		}
	}

	@Override
	public void afterPhase(PhaseEvent event)
	{
	}

	/**
	 * @return the whole number of that request parameter, or null when it is missing or empty
	 */
	private static Integer number(Map<String, String> parameters, String name)
	{
		String value = parameters.get(name);
		return value == null || value.length() == 0 ? null : Integer.valueOf(value);
	}

	/**
	 * @return the decimal number of that request parameter, or null when it is missing or empty
	 */
	private static Double decimal(Map<String, String> parameters, String name)
	{
		String value = parameters.get(name);
		// Double.valueOf, unlike Integer.valueOf, accepts surrounding blanks and also NaN and
		// Infinity.
		return value == null || value.length() == 0 ? null : Double.valueOf(value);
	}
}
