/*
 * Runs FormsServlet in Jetty on a loopback port and checks its pages over HTTP. The config is the
 * shipped forms.cfg with its metrics port rewritten, plus sections written by the test. start()
 * first brings up a MetricsServer stub that knows one host, formshost, and waits until it answers.
 * Only then does it write the config and start the servlet. Each test calls get(), which reduces a
 * response to its status and body, or its redirect target. file() writes every page and config
 * into the class's temporary folder.
 */
package oracle.forms.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.MetricsServer;
import stubs.ServletHost;

/** FormsServlet in Jetty on loopback, with the shipped config file and base page. */
public class FormsServletTest {

  /**
   * JUnit creates this folder before start() and deletes it after stop(), so every path that
   * file() returns stays valid while the servlet runs.
   */
  @ClassRule
  public static TemporaryFolder sDir = new TemporaryFolder();
  private static DatagramSocket sMetrics;
  private static Server sServer;
  /**
   * A loopback UDP port that this test leaves unbound once the probe closes it; the down and
   * failover sections point at it, so their metrics query gets no answer.
   */
  private static int sDownPort;

  @BeforeClass
  public static void start() throws Exception {
    InetAddress lo = InetAddress.getLoopbackAddress();
    sMetrics = new DatagramSocket(0, lo);
    new Thread(new MetricsServer(sMetrics, new String[] { "formshost" })).start();
    // The probe sends one 12-byte query and waits up to five seconds for the reply, so the config
    // is written only once the metrics thread answers. A timeout fails start() with an exception.
    DatagramSocket probe = new DatagramSocket(0, lo);
    sDownPort = probe.getLocalPort();
    probe.setSoTimeout(5000);
    probe.send(new DatagramPacket(new byte[12], 12, lo, sMetrics.getLocalPort()));
    probe.receive(new DatagramPacket(new byte[100], 100));
    probe.close();

    // Only the port line of the shipped file is rewritten. Of the appended sections, down and
    // failover use the probe's port, and failover adds an error page. rules overrides default's
    // colour, and agents sets one base page per kind of browser.
    String cfg = new String(Files.readAllBytes(new File("src/main/web/forms.cfg").toPath()), StandardCharsets.UTF_8)
        .replace("MetricsServerPort=9020", "MetricsServerPort=" + sMetrics.getLocalPort())
        + "[down]\nserverHost=%leastloadedhost%\nMetricsServerPort=" + sDownPort + "\n"
        + "[failover]\nserverHost=%leastloadedhost%\nMetricsServerPort=" + sDownPort + "\nMetricsServerErrorURL=http://localhost/busy.htm\n"
        + "[default]\nshape=round\ncolour=grey\nnested=<%shape%>\n"
        + "[rules]\nbasehtml=" + file("rules.htm", "%colour% %shape% %size% [%nothing%] %nested% 50%") + "\ncolour=red\n"
        + "[agents]\nie50=native\nbasehtml=" + file("plain.htm", "plain") + "\nbasehtmljinitiator=" + file("jini.htm", "jinitiator")
        + "\nbasehtmlie=" + file("ie.htm", "ie") + "\n";
    // configFileName points at the written copy, and baseHTML at the shipped base page whose
    // APPLET and PARAM lines the first test checks.
    sServer = ServletHost.start(0, "/forms", FormsServlet.class.getName(), "configFileName=" + file("forms.cfg", cfg),
        "baseHTML=src/main/web/base.htm");
  }

  @AfterClass
  public static void stop() throws Exception {
    sServer.stop();
    sMetrics.close();
  }

  @Test
  public void servesThePageFromRequestSectionAndDefault() throws Exception {
    // With config=lb, serverHost must be formshost, the only host the metrics stub knows, and the
    // module comes from the request's serverArgs. With no config, the default section's localhost
    // and start.fmx are expected instead.
    String page = get(sServer, "?config=lb&serverArgs=module%3Dorders.fmx", "Mozilla/5.0 (X11; Linux x86_64)");
    assertTrue(page, page.startsWith("200 "));
    assertTrue(page, page.contains("<APPLET CODE=\"oracle.forms.engine.Main\" WIDTH=\"800\" HEIGHT=\"600\">"));
    assertTrue(page, page.contains("<PARAM NAME=\"serverHost\" VALUE=\"formshost\">\n"));
    assertTrue(page, page.contains("<PARAM NAME=\"serverArgs\" VALUE=\"module=orders.fmx\">"));
    assertTrue(page, page.contains("<PARAM NAME=\"lookAndFeel\" VALUE=\"Oracle\">"));
    page = get(sServer, "", "Mozilla/5.0 (Windows NT 10.0)");
    assertTrue(page, page.contains("<PARAM NAME=\"serverHost\" VALUE=\"localhost\">"));
    assertTrue(page, page.contains("<PARAM NAME=\"serverArgs\" VALUE=\"module=start.fmx\">"));
  }

  @Test
  public void reportsMetricsServerDownOrRedirects() throws Exception {
    // A section whose metrics port gets no answer yields a 500 that names host and port; with
    // MetricsServerErrorURL set, the servlet redirects there instead.
    String page = get(sServer, "?config=down", "Linux");
    assertTrue(page, page.startsWith("500 "));
    assertTrue(page, page.contains("Unable to contact the Forms Load Balancing Server at localhost:" + sDownPort + "."));
    assertEquals("302 http://localhost/busy.htm\n", get(sServer, "?config=failover", "Linux"));
  }

  @Test
  public void reportsABadConfigLine() throws Exception {
    // A server of its own keeps the shared one's good config; the config's third line lacks an
    // '=', and the error must name that line.
    Server server = ServletHost.start(0, "/forms", FormsServlet.class.getName(),
        "configFileName=" + file("bad.cfg", "[default]\nserverHost=localhost\nserverPort 9000\n"));
    try {
      String page = get(server, "", "Linux");
      assertTrue(page, page.startsWith("500 ") && page.contains("Error parsing config file at line 3."));
    } finally {
      server.stop();
    }
  }

  @Test
  public void fillsFromRequestThenSectionThenDefaultRecursively() throws Exception {
    // colour comes from the rules section (red beats default's grey), shape from default, and size
    // from the request. %nothing% becomes empty, %nested% expands <%shape%> again to <round>, and
    // the lone % in "50%" stays as it is.
    assertEquals("200 red round big [] <round> 50%\n", get(sServer, "?config=rules&size=big", "Linux"));
    // A request value is HTML-escaped and not filled again: <i>%size%</i> comes out as
    // &lt;i&gt;%size%&lt;/i&gt;, with its %size% left as text.
    assertEquals("200 red round &lt;i&gt;%size%&lt;/i&gt; [] <round> 50%\n",
        get(sServer, "?config=rules&size=%3Ci%3E%25size%25%3C/i%3E", "Linux"));
  }

  @Test
  public void choosesTheBaseFileByUserAgent() throws Exception {
    // MSIE on Windows gets basehtmlie, another Windows browser gets basehtmljinitiator, and MSIE
    // off Windows falls back to basehtml.
    assertEquals("200 ie\n", get(sServer, "?config=agents", "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0)"));
    assertEquals("200 jinitiator\n", get(sServer, "?config=agents", "Mozilla/4.0 (Windows NT 5.0)"));
    assertEquals("200 plain\n", get(sServer, "?config=agents", "Mozilla/4.0 (compatible; MSIE 5.5; Linux)"));
  }

  /**
   * Writes theText as UTF-8 under theName in the temporary folder, replacing any earlier file of
   * that name, and returns the path for use inside config text.
   */
  private static String file(String theName, String theText) throws Exception {
    File f = new File(sDir.getRoot(), theName);
    Files.write(f.toPath(), theText.getBytes(StandardCharsets.UTF_8));
    return f.getPath();
  }

  /** The status, then the redirect's target or the body. */
  private static String get(Server theServer, String theQuery, String theAgent) throws Exception {
    URL url = new URL("http://127.0.0.1:" + ServletHost.getPort(theServer) + "/forms" + theQuery);
    HttpURLConnection c = (HttpURLConnection) url.openConnection();
    // Redirects are not followed, so a 302 is seen with its Location rather than as the target's
    // page.
    c.setInstanceFollowRedirects(false);
    c.setRequestProperty("User-Agent", theAgent);
    int status = c.getResponseCode();
    if (status == 302)
      return status + " " + c.getHeaderField("Location") + "\n";
    // getInputStream throws on an error status, so the bodies of 4xx and 5xx answers are read from
    // the error stream.
    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    in.close();
    return status + " " + body;
  }
}
