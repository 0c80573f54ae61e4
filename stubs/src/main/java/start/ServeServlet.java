package start;

import java.net.InetSocketAddress;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Start of a servlet of this project in Jetty on loopback, with sessions:
 * {@code java start.ServeServlet <servlet class> <path> <port>} (port 0: any free one).
 */
public class ServeServlet
{
  public static Server start(String servletClass, String path, int port) throws Exception
  {
    Server server = new Server(new InetSocketAddress("127.0.0.1", port));
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.addServlet(Class.forName(servletClass).asSubclass(Servlet.class), path);
    server.setHandler(context);
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception
  {
    Server server = start(args[0], args[1], Integer.parseInt(args[2]));
    System.out.println("Serving " + args[0] + " at " + server.getURI().resolve(args[1]));
    server.join();
  }
}
