package com.quanora.cosmos.hobonodeweb.servlets;

import com.quanora.cosmos.hobonodeweb.logging.Logging;
import com.quanora.cosmos.persistence.pojos.Deployments;

import hobonode.utilities.HobonodeUtilities;

import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

/**
 * Loaded at start-up, this servlet keeps the current deployment for the
 * managed beans: its TimerDaemon, stored as the servlet context attribute
 * "daemon", reads it again on every run of a timer.
 */
public class DaemonServlet extends HttpServlet
{
	// The time between two runs of the daemon, in milliseconds.
	private static final long PERIOD = 5000;

	private static Logger log = Logger.getLogger(DaemonServlet.class);

	private Timer timer;

	/**
	 * Stores the daemon in the servlet context and runs it at once, then every period.
	 */
	@Override
	public void init()
	{
		Logging.getInstance();

		TimerDaemon daemon = new TimerDaemon();
		getServletContext().setAttribute("daemon", daemon);

		timer = new Timer("TimerDaemon", true);
		timer.schedule(daemon, 0, PERIOD);
	}

	/**
	 * Stops the timer.
	 */
	@Override
	public void destroy()
	{
		timer.cancel();
	}

	/**
	 * Gets the current deployment from the persistence layer on each run.
	 */
	public static class TimerDaemon extends TimerTask
	{
		// The deployment of the last run that could read it.
		private volatile Deployments currentDeployment;

		@Override
		public void run()
		{
			try
			{
				currentDeployment = HobonodeUtilities.getCurrentDeployment();
			}
			catch (Exception e)
			{
				log.error("Could not get the current deployment, keeping the last one.", e);
			}
		}

		/**
		 * @return the deployment of the last run that could read it, or null
		 */
		public Deployments getCurrentDeployment()
		{
			return currentDeployment;
		}
	}
}
