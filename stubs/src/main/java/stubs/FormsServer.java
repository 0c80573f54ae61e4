/*
 * Stand-in for the forms server that the client applet (oracle.forms.engine.Main, one Runform
 * per form) connects to. It speaks the protocol the client's oracle.forms.net code fixes: HTTP
 * POSTs to /webforms/..., the session id in the Sessid header, the negotiation ints, then RC4
 * both ways from the key both sides derive from them, bodies of at most 6000 bytes, more of an
 * answer fetched with NULLPOST, NULLRESP when there is nothing to answer. It runs no forms: it
 * answers the start-up message with the root window (titled with the module of serverArgs, in
 * its font), the key-binding request with its key map, and message 216 (window closed) on the
 * root window by exiting the session. It listens on loopback, by default on forms.cfg's serverPort:
 *
 *   java -cp target/classes stubs.FormsServer [port]
 */
package stubs;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;
import oracle.forms.properties.ID;

public class FormsServer implements Runnable {

  public static final int DEFAULT_PORT = 9000;
  private static final int NEG_SEND = 1195663737;
  private static final int NEG_RESPONSE = 1298232421;
  private static final int BODY_SIZE = 6000;

  /** The key map: key code, modifier mask, form action id. */
  private static final int[][] KEY_MAP = {
    {KeyEvent.VK_TAB, 0, 1},                          // next item
    {KeyEvent.VK_TAB, InputEvent.SHIFT_MASK, 2},      // previous item
    {KeyEvent.VK_F10, 0, 3},                          // commit
    {KeyEvent.VK_F7, 0, 4},                           // enter query
    {KeyEvent.VK_F8, 0, 5},                           // execute query
    {KeyEvent.VK_F4, InputEvent.CTRL_MASK, 6},        // exit
  };

  /** The font of the windows: name, size in hundredths of a point, style, weight, width, charset. */
  private static final String[] WINDOW_FONT = {"Courier New", "1000", "0", "5", "5", "0"};

  public FormsServer(ServerSocket theSocket) {
    mServer = theSocket;
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    new FormsServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress())).run();
  }

  /** Serves each connection on a thread of its own until the server socket is closed. */
  public void run() {
    try {
      while (true) {
        final Socket s = mServer.accept();
        Thread t = new Thread() {
          public void run() {
            serve(s);
          }
        };
        t.setDaemon(true);
        t.start();
      }
    } catch (IOException e) {
      // closed
    }
  }

  /** Answers the requests of one connection until the client closes it. */
  private void serve(Socket theSocket) {
    try {
      InputStream in = new BufferedInputStream(theSocket.getInputStream());
      OutputStream out = theSocket.getOutputStream();
      String request;
      while ((request = readLine(in)) != null) {
        if (request.length() == 0)
          continue;
        Hashtable headers = new Hashtable();
        String line;
        while ((line = readLine(in)) != null && line.length() > 0) {
          int colon = line.indexOf(':');
          if (colon > 0)
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1));
        }
        String length = (String) headers.get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length.trim())];
        new DataInputStream(in).readFully(body);
        StringTokenizer t = new StringTokenizer(request);
        String method = t.nextToken();
        String path = t.hasMoreTokens() ? t.nextToken() : "";
        String sessid = (String) headers.get("sessid");
        String[] reply = new String[1];
        byte[] answer = null;
        if (method.equals("POST") && path.indexOf("/webforms/") >= 0)
          answer = answer(sessid == null ? "-1" : sessid.replace(':', ' ').trim(), body, reply);
        String head = answer == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
            : "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
              + answer.length + "\r\n" + (reply[0] == null ? "" : "Sessid: " + reply[0] + "\r\n");
        out.write((head + "\r\n").getBytes("ISO-8859-1"));
        if (answer != null)
          out.write(answer);
        out.flush();
        if ("close".equalsIgnoreCase(((String) headers.get("connection") + "").trim()))
          break;
      }
    } catch (IOException e) {
      System.out.println("FormsServer: " + e);
    } finally {
      try {
        theSocket.close();
      } catch (IOException e) {
      }
    }
  }

  /**
   * The body that answers a POST of the session (-1: none yet, the negotiation), or null for an
   * unknown session. theSessid[0] is set to the id of a new session.
   */
  private byte[] answer(String theSessid, byte[] theBody, String[] theNewSessid) throws IOException {
    if (theSessid.equals("-1")) {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(theBody));
      if (theBody.length != 8 || in.readInt() != NEG_SEND)
        return null;
      int i = in.readInt();
      int l = new SecureRandom().nextInt();
      Session session = new Session(new byte[] {
        (byte) (i >> 8), (byte) (l >> 4), -82, (byte) (i >> 16), (byte) (l >> 12)});
      synchronized (mSessions) {
        theNewSessid[0] = Integer.toString(mNextSession++);
        mSessions.put(theNewSessid[0], session);
      }
      ByteArrayOutputStream neg = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(neg);
      out.writeInt(NEG_RESPONSE);
      out.writeInt(l);
      return neg.toByteArray();
    }
    Session session = (Session) mSessions.get(theSessid);
    if (session == null)
      return null;
    byte[] answer;
    synchronized (session) {
      if (!(theBody.length == 8 && new String(theBody, "ISO-8859-1").equals("NULLPOST")))
        session.receive(theBody);
      answer = session.nextBody();
    }
    if (session.mEnded && answer.length < BODY_SIZE)
      mSessions.remove(theSessid);
    return answer;
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuffer line = new StringBuffer();
    int c;
    while ((c = in.read()) != -1 && c != '\n') {
      if (c != '\r')
        line.append((char) c);
    }
    return (c == -1 && line.length() == 0) ? null : line.toString();
  }

  /** One client's session: its RC4 streams, the batch it is sending, the answer it is taking. */
  private static class Session {
    Session(byte[] theKey) {
      mKey = theKey;
      mOut.setEncryptKey(theKey);
    }

    /** Decrypts a body; once a batch is complete (TerminalMessage), answers it. */
    void receive(byte[] theBody) throws IOException {
      EncryptedInputStream in = new EncryptedInputStream(new ByteArrayInputStream(theBody), false);
      if (mInSeed == null)
        in.setEncryptKey(mKey);
      else {
        in.setSeedBuffer(mInSeed);
        in.setIndexVars(mInIndex);
      }
      byte[] plain = new byte[theBody.length];
      int n = in.read(plain, 0, plain.length);
      mInSeed = in.getSeedBuffer();
      mInIndex = in.getIndexVars();
      mBatch.write(plain, 0, Math.max(n, 0));

      Vector messages = new Vector();
      DataInputStream batch = new DataInputStream(new ByteArrayInputStream(mBatch.toByteArray()));
      try {
        Object msg;
        while (!((msg = Message.readFrom(batch, null)) instanceof TerminalMessage))
          messages.addElement(msg);
      } catch (EOFException e) {
        return; // the rest of the batch comes in the next POST
      }
      mBatch.reset();
      ByteArrayOutputStream answer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(answer);
      for (int k = 0; k < messages.size(); k++)
        handle((Message) messages.elementAt(k), out);
      new TerminalMessage().writeTo(out);
      mOut.write(answer.toByteArray(), 0, answer.size());
      mOut.flush();
    }

    private void handle(Message theMessage, DataOutputStream theOut) throws IOException {
      int action = theMessage.getActionCode();
      int handler = theMessage.getHandlerId();
      int property = theMessage.size() > 0 ? theMessage.getPropertyAt(0) : 0;
      if (handler == 0 && action == Message.CREATE && property == ID.SERVER_ARGS.toID()) {
        mRootWindow = mNextHandler++;
        Message window = new Message(mRootWindow, Message.CREATE);
        window.addProperty(ID.TITLE.toID(), module((String) theMessage.getValueAt(0)));
        window.addProperty(ID.FONT.toID(), WINDOW_FONT);
        window.writeTo(theOut);
      } else if (handler == 0 && action == Message.GET && property == ID.KEYBINDING.toID()) {
        Message bindings = new Message(0, Message.UPDATE);
        for (int k = 0; k < KEY_MAP.length; k++)
          bindings.addProperty(ID.KEYBINDING.toID(), new String[] {
            Integer.toString(KEY_MAP[k][0]), Integer.toString(KEY_MAP[k][1]),
            Integer.toString(KEY_MAP[k][2])});
        bindings.writeTo(theOut);
      } else if (handler == mRootWindow && action == Message.UPDATE
                 && property == ID.WINDOW_CLOSE.toID() && Boolean.TRUE.equals(theMessage.getValueAt(0))) {
        new Message(0, Message.DESTROY).writeTo(theOut);
        mEnded = true;
      }
    }

    /** The module named by serverArgs (module=name), else the arguments themselves. */
    private static String module(String theArgs) {
      StringTokenizer t = new StringTokenizer(theArgs);
      while (t.hasMoreTokens()) {
        String arg = t.nextToken();
        if (arg.toLowerCase().startsWith("module="))
          return arg.substring(7);
      }
      return theArgs;
    }

    /** The next at most 6000 bytes of the answer, or NULLRESP (unencrypted) if there are none. */
    byte[] nextBody() throws IOException {
      byte[] all = mAnswer.toByteArray();
      if (mSent == all.length)
        return "NULLRESP".getBytes("ISO-8859-1");
      int n = Math.min(BODY_SIZE, all.length - mSent);
      byte[] body = new byte[n];
      System.arraycopy(all, mSent, body, 0, n);
      mSent += n;
      if (mSent == all.length) {
        mAnswer.reset();
        mSent = 0;
      }
      return body;
    }

    private final byte[] mKey;
    private int[] mInSeed;
    private int[] mInIndex;
    private final ByteArrayOutputStream mBatch = new ByteArrayOutputStream();
    private final ByteArrayOutputStream mAnswer = new ByteArrayOutputStream();
    private final EncryptedOutputStream mOut = new EncryptedOutputStream(mAnswer, false);
    private int mSent;
    private int mNextHandler = 1;
    private int mRootWindow = -1;
    boolean mEnded;
  }

  private final ServerSocket mServer;
  private final Hashtable mSessions = new Hashtable();
  private int mNextSession = 1;
}
