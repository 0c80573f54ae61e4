/*
 * Checks RWServlet three ways: hosted in Jetty and called over HTTP, as a bare object whose
 * request is a proxy, and loaded in a child JVM that cannot find its native library. The HTTP test
 * chains a GET and a POST on one session cookie, so the POST's page must show the user id that
 * only the GET gave.
 */
package oracle.reports.rwcgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import stubs.ServletHost;

public class RWServletTest
{
  @Test
  public void getAndPostGiveTheEnginePageAndTheSessionKeepsItsValues() throws Exception
  {
    Server server = ServletHost.start(0, "/rwservlet", RWServlet.class.getName());
    try
    {
      URL url = new URL("http://127.0.0.1:" + ServletHost.getPort(server) + "/rwservlet");
      HttpURLConnection get = (HttpURLConnection)new URL(url
          + "?report=emp.rdf&userid=scott/tiger&p_title=Staff%20list").openConnection();
      String page = read(get.getInputStream());
      assertTrue(page, page.contains("<h1>Report emp.rdf</h1>"));
      assertTrue(page, page.contains("<td>p_title</td><td>Staff list</td>"));
      assertTrue(page, page.contains("<p>User scott</p>"));

      HttpURLConnection post = (HttpURLConnection)url.openConnection();
      // Only the name=value part of Set-Cookie is sent back, which puts the POST in the GET's
      // session. The POST carries no userid, so "User scott" can only come from the session.
      post.setRequestProperty("Cookie", get.getHeaderField("Set-Cookie").split(";")[0]);
      post.setDoOutput(true);
      // Parameters in the body are joined by '+', and %26 keeps the '&' inside p_loc's value,
      // which the page then shows escaped as &amp;.
      post.getOutputStream().write("report=dept.rdf+p_loc=a%26b".getBytes(StandardCharsets.UTF_8));
      page = read(post.getInputStream());
      assertTrue(page, page.contains("<h1>Report dept.rdf</h1>"));
      assertTrue(page, page.contains("<td>p_loc</td><td>a&amp;b</td>"));
      assertTrue(page, page.contains("<p>User scott</p>"));
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  public void withoutARawQueryItIsRebuiltFromTheParameters() throws Exception
  {
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("report", "a b.rdf");
    params.put("p+x", "1&2");
    // The proxy answers only getParameterNames and getParameter and returns null for every other
    // method, getQueryString included, so the servlet has to rebuild the query. The LinkedHashMap
    // keeps the order report, then p+x.
    Object req = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { HttpServletRequest.class }, (proxy, m, a) ->
        m.getName().equals("getParameterNames") ? Collections.enumeration(params.keySet())
        : m.getName().equals("getParameter") ? params.get(a[0]) : null);
    RWServlet servlet = new RWServlet();
    // m_req is private, so the proxy is put there by reflection.
    Field field = RWServlet.class.getDeclaredField("m_req");
    field.setAccessible(true);
    field.set(servlet, req);
    // Space becomes %20, '+' in a name becomes %2B and '&' becomes %26, and the pairs are joined
    // with '+'.
    assertEquals("report=a%20b.rdf+p%2Bx=1%262", servlet.getQueryString());
  }

  @Test
  public void withoutTheLibraryTheServletSaysSo() throws Exception
  {
    // The child runs with the test's classpath and a new empty directory as java.library.path, and
    // merges stderr into stdout so the message is caught on either stream.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-Djava.library.path=" + Files.createTempDirectory("nolib"),
        "-cp", System.getProperty("java.class.path"), getClass().getName())
        .redirectErrorStream(true).start();
    // Output is read to its end before waiting, so a full pipe cannot stall the child.
    String out = read(p.getInputStream());
    p.waitFor();
    assertTrue(out, out.contains("Can't find rwsvl60 dynamic library"));
  }

  /** Run by the test above in a JVM without the library: loads the servlet class. */
  public static void main(String[] args) throws Exception
  {
    // Class.forName initializes the class and so runs its static code, whose output the test above
    // checks for the library message.
    Class.forName(RWServlet.class.getName());
  }

  private static String read(InputStream in) throws Exception
  {
    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
  }
}
