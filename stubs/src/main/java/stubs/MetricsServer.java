/*
 * Stand-in for the forms load-balancing metrics server, which FormsServlet asks over UDP for the
 * least-loaded forms server host (FormsServlet.getLeastLoadedHost, the page's %leastloadedhost%).
 * It knows the hosts and their loads from its command line, answers each query with the host of
 * least load, and counts that answer as one more session on that host. It listens on loopback:
 *
 *   java -cp target/classes stubs.MetricsServer 9020 localhost[=load] [host[=load] ...]
 *
 * The reply is laid out as FormsServlet reads it: the query's 12-byte header, five bytes, the
 * length of the host name, then the host name.
 */
package stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class MetricsServer implements Runnable {

  public MetricsServer(DatagramSocket theSocket, String[] theHosts) {
    mSocket = theSocket;
    mHosts = new String[theHosts.length];
    mLoads = new int[theHosts.length];
    for (int i = 0; i < theHosts.length; i++) {
      int pos = theHosts[i].indexOf('=');
      mHosts[i] = pos == -1 ? theHosts[i] : theHosts[i].substring(0, pos);
      mLoads[i] = pos == -1 ? 0 : Integer.parseInt(theHosts[i].substring(pos + 1));
    }
  }

  /** Answers queries until the socket is closed. */
  public void run() {
    byte[] query = new byte[512];
    try {
      while (true) {
        DatagramPacket p = new DatagramPacket(query, query.length);
        mSocket.receive(p);
        byte[] name = leastLoadedHost().getBytes("US-ASCII");
        byte[] reply = new byte[18 + name.length];
        System.arraycopy(query, 0, reply, 0, 12);
        reply[17] = (byte) name.length;
        System.arraycopy(name, 0, reply, 18, name.length);
        mSocket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
      }
    } catch (IOException e) {
      // the socket was closed: stop
    }
  }

  private String leastLoadedHost() {
    int least = 0;
    for (int i = 1; i < mLoads.length; i++)
      if (mLoads[i] < mLoads[least])
        least = i;
    mLoads[least]++;
    return mHosts[least];
  }

  public static void main(String[] args) throws IOException {
    String[] hosts = new String[args.length - 1];
    System.arraycopy(args, 1, hosts, 0, hosts.length);
    DatagramSocket socket = new DatagramSocket(Integer.parseInt(args[0]), InetAddress.getLoopbackAddress());
    new MetricsServer(socket, hosts).run();
  }

  private DatagramSocket mSocket;
  private String[] mHosts;
  private int[] mLoads;
}
