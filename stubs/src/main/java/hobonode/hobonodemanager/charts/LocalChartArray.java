package hobonode.hobonodemanager.charts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for HOBOware's array of the charts it shows: the chart records,
 * filled by HobonodeUtilities.getCurrentDeployment().
 */
public class LocalChartArray
{
	public static final Map vecLocalCharts = new ConcurrentHashMap();
}
