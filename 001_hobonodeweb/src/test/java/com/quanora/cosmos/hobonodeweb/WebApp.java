package com.quanora.cosmos.hobonodeweb;

import com.quanora.cosmos.hobonodeweb.servlets.DaemonServlet;
import com.quanora.cosmos.persistence.pojos.Deployments;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The web app in an embedded Jetty, from its own web.xml, on the test deployment; and a browser
 * session on it.
 */
public class WebApp
{
	/**
	 * These are static, so one server serves every test class in the JVM.
	 */
	private static WebAppContext context;
	private static String address;

	/**
	 * Each WebApp keeps its own cookies, so each is a separate session on the server.
	 */
	private HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	private Document page;

	/**
	 * Starts the web app once, on a copy of the test deployment, and waits for the daemon's first run.
	 */
	public static synchronized void start() throws Exception
	{
		if (context == null)
		{
			// The tests rewrite this copy, not the resource. REPLACE_EXISTING overwrites a copy
			// left by a previous run.
			Files.copy(WebApp.class.getResourceAsStream("/deployment.xml"), deploymentFile(), StandardCopyOption.REPLACE_EXISTING);

			// Port 0 lets the system pick a free port, which is read back below.
			Server server = new Server(0);
			// The servlet container initializers run, as in jetty:run: Jasper's brings the EL.
			Configuration.ClassList.setServerDefault(server).addBefore(JettyWebXmlConfiguration.class.getName(),
					AnnotationConfiguration.class.getName());
			context = new WebAppContext("src/main/webapp", "/");
			// The test classpath's classes come first, so the tests and the app share one copy of
			// static state such as HOBOware.m_UserPrefs and LocalChartArray.
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
			address = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			// null waits until the daemon holds any deployment.
			awaitDaemonRun(null);
		}
	}

	public static Path deploymentFile()
	{
		return Path.of(System.getProperty("hobonode.deployment"));
	}

	/**
	 * @return the daemon that DaemonServlet put in the servlet context
	 */
	public static DaemonServlet.TimerDaemon daemon()
	{
		return (DaemonServlet.TimerDaemon) context.getServletContext().getAttribute("daemon");
	}

	/**
	 * Waits for the timer to run the daemon, up to 20 seconds.
	 *
	 * @param last the deployment before
	 */
	public static void awaitDaemonRun(Deployments last) throws InterruptedException
	{
		// 200 waits of 100 ms give the 20 seconds. After that it returns without error.
		for (int i = 0; i < 200 && daemon().getCurrentDeployment() == last; i++)
		{
			Thread.sleep(100);
		}
	}

	public HttpResponse<byte[]> fetch(String path) throws Exception
	{
		return client.send(HttpRequest.newBuilder(URI.create(address + path)).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	public Document get(String path) throws Exception
	{
		return page = Jsoup.parse(new String(fetch(path).body(), StandardCharsets.UTF_8));
	}

	/**
	 * Clicks a command link of the page's form, as its script does: posts the form's hidden
	 * fields with the link's client id.
	 */
	public Document click(String clientId) throws Exception
	{
		// This needs a page from get or click first, and the link must sit inside a form.
		Element form = page.getElementById(clientId).closest("form");
		StringBuilder body = new StringBuilder(encode(clientId) + "=" + encode(clientId));
		for (Element input : form.select("input[type=hidden]"))
		{
			body.append("&").append(encode(input.attr("name"))).append("=").append(encode(input.val()));
		}
		HttpRequest request = HttpRequest.newBuilder(URI.create(address + form.attr("action")))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
		return page = Jsoup.parse(client.send(request, HttpResponse.BodyHandlers.ofString()).body());
	}

	private static String encode(String text)
	{
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
