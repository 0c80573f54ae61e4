/*
 * Stand-in for the servlet container's deployment of one servlet (what a web.xml would name):
 * starts Jetty 9.4 on loopback, with sessions, with the servlet at a path and its init parameters.
 *
 *   java -cp ... stubs.ServletHost 8080 /forms/frmservlet oracle.forms.servlet.FormsServlet \
 *       configFileName=src/main/web/forms.cfg baseHTML=src/main/web/base.htm
 *
 * Port 0 takes a free port; the port taken is printed. With -DdocBase=DIR the files of DIR are
 * served too, beside the servlet's path (e.g. /forms/Registry.dat): the code base of the applet
 * on the servlet's page, with its registry and icons (src/main/web).
 */
package stubs;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class ServletHost {

  /** Starts the servlet class at the path, with init parameters given as name=value. */
  public static Server start(int thePort, String thePath, String theServletClass, String... theInitParams) throws Exception {
    Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), thePort));
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    ServletHolder holder = context.addServlet(theServletClass, thePath);
    for (String param : theInitParams) {
      int pos = param.indexOf('=');
      holder.setInitParameter(param.substring(0, pos), param.substring(pos + 1));
    }
    String docBase = System.getProperty("docBase");
    if (docBase != null) {
      ServletHolder files = context.addServlet(DefaultServlet.class,
          thePath.substring(0, thePath.lastIndexOf('/') + 1) + "*");
      files.setInitParameter("resourceBase", docBase);
      files.setInitParameter("pathInfoOnly", "true");
    }
    server.setHandler(context);
    server.start();
    return server;
  }

  public static int getPort(Server theServer) {
    return ((ServerConnector) theServer.getConnectors()[0]).getLocalPort();
  }

  public static void main(String[] args) throws Exception {
    String[] params = new String[args.length - 3];
    System.arraycopy(args, 3, params, 0, params.length);
    Server server = start(Integer.parseInt(args[0]), args[1], args[2], params);
    System.out.println("http://127.0.0.1:" + getPort(server) + args[1]);
    server.join();
  }
}
