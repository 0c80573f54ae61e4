package oracle.forms.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.properties.ID;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.FormsServer;

/** The applet runs forms from the forms server stand-in over HTTPConnection, on loopback. */
public class RunformTest {

  @ClassRule
  public static TemporaryFolder sDir = new TemporaryFolder();
  private static ServerSocket sServer;
  private static List<String> sContextCalls = new Vector<String>();

  @BeforeClass
  public static void startServer() throws Exception {
    sServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    Thread t = new Thread(new FormsServer(sServer));
    t.setDaemon(true);
    t.start();
  }

  @AfterClass
  public static void stopServer() throws Exception {
    sServer.close();
  }

  /**
   * The form starts with its root window, in the server's font,
   * and the key bindings; closing the frame ends it.
   */
  @Test
  public void runsFormAndEndsItOnClose() throws Exception {
    Frame frame = new Frame();
    Main main = startApplet(frame, "module=orders.fmx userid=scott");
    Runform rf = (Runform) main.mClientList.elementAt(0);
    for (int i = 0; i < 250 && !(rf.getRootWindow() != null && KeyBinder.isKeyBindingsAvailable()); i++)
      Thread.sleep(20);
    assertEquals("orders.fmx", rf.getRootWindow().getProperty(ID.TITLE.toID()));
    KeyEvent f10 = new KeyEvent(main, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
    assertEquals(3, KeyBinder.getFormAction(f10).toID());
    EventQueue.invokeAndWait(new Runnable() { public void run() { } });
    LWWindow window = main.getDesktop().getWindow(0);
    assertEquals("orders.fmx", window.getTitle());
    assertEquals(new Font("Monospaced", Font.PLAIN, 10), window.getFont());

    main.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    for (int i = 0; i < 250 && main.isRunning(); i++)
      Thread.sleep(20);
    assertFalse(main.isRunning());
    assertTrue(main.mClientList.isEmpty());
    assertFalse(rf.hasErrorOccured());
    frame.dispose();
  }

  /**
   * The desktop starts with the page's look and feel, colour scheme and title, and a
   * Window menu; a bad look and feel is reported on the status line and start-up stops.
   */
  @Test
  public void startsDesktopFromParametersAndStopsOnBadLookAndFeel() throws Exception {
    Frame frame = new Frame();
    final Main main = startApplet(frame, "module=orders.fmx", "lookAndFeel", "Oracle", "colorScheme", "Blue",
        "webformsTitle", "Orders");
    assertTrue(main.isRunning());
    assertEquals("Orders", frame.getTitle());
    assertEquals("Blue", UIManager.getLookAndFeel().getDefaultColorScheme().getName());
    // The desktop shows through the mouse grabs' proxy that lies over the whole applet.
    frame.setVisible(true);
    final BufferedImage image = new BufferedImage(main.getWidth(), main.getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(new Runnable() { public void run() { main.paint(image.getGraphics()); } });
    assertEquals(main.getDesktop().getBackground().getRGB(), image.getRGB(main.getWidth() - 1, main.getHeight() - 1));
    main.destroy();
    frame.dispose();

    Frame frame2 = new Frame();
    Main bad = startApplet(frame2, "module=orders.fmx", "lookAndFeel", "Motif");
    assertFalse(bad.isRunning());
    assertTrue(bad.mClientList.isEmpty());
    assertTrue(sContextCalls.contains("showStatus Illegal argument for lookAndFeel applet parameter"));
    frame2.dispose();
  }

  /**
   * With the shipped code base (registry, icons), the default images load from the icons
   * below the code base, and custom images are looked up in the registry's icon path.
   */
  @Test
  public void loadsDefaultImagesAndCustomImagesFromRegistryIconPath() throws Exception {
    URL base = new File("src/main/web").toURI().toURL();
    Frame frame = new Frame();
    Main main = startApplet(frame, "module=orders.fmx", "codebase", base.toString(), "registryPath", "Registry.dat",
        "lookAndFeel", "Oracle", "splashScreen", "", "logo", "", "background", "");
    Runform rf = (Runform) main.mClientList.elementAt(0);
    for (int i = 0; i < 250 && rf.getRootWindow() == null; i++)
      Thread.sleep(20);
    for (String name : new String[] { "splash", "oracle_logo", "bgnd" }) {
      assertTrue(sContextCalls.contains("getImage " + new URL(base, "oracle/forms/icons/" + name + ".gif")));
      assertTrue(name, ImageUtils.loadImage(main.getDefaultImage(name)));
    }
    main.getCustomImage("save");
    assertTrue(sContextCalls.contains("getImage " + new URL(base, "icons/save.gif")));
    main.getCustomImage("photo.JPEG");
    assertTrue(sContextCalls.contains("getImage " + new URL(base, "icons/photo.JPEG")));
    main.destroy();
    frame.dispose();
  }

  /** With a registry that names no icon path, custom images are looked up at the image base. */
  @Test
  public void loadsCustomImagesFromImageBaseWithoutIconPath() throws Exception {
    FileWriter registry = new FileWriter(sDir.newFile("NoIconPath.dat"));
    registry.write("icons.iconextension=gif\n");
    registry.close();
    Frame frame = new Frame();
    Main main = startApplet(frame, "module=orders.fmx", "registryPath", "NoIconPath.dat");
    main.getCustomImage("save");
    assertTrue(sContextCalls.contains("getImage " + new URL(sDir.getRoot().toURI().toURL(), "save.gif")));
    main.destroy();
    frame.dispose();
  }

  /**
   * After the form ends with an error (no server on the port), a new start shows one
   * desktop, and the frame has the applet as its window listener once.
   */
  @Test
  public void startsAgainAfterFailedFormWithOneDesktop() throws Exception {
    ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    closed.close();
    Frame frame = new Frame();
    Main main = startApplet(frame, "module=orders.fmx", "serverPort", Integer.toString(closed.getLocalPort()));
    assertFalse(main.isRunning());
    main.start();
    assertEquals(1, main.getContentPane().getComponentCount());
    assertEquals(1, Collections.frequency(Arrays.asList(frame.getWindowListeners()), main));
    main.destroy();
    frame.dispose();
  }

  /** The Window menu lists the form's window and tiles and cascades the windows. */
  @Test
  public void windowMenuListsAndArrangesFormWindows() throws Exception {
    Frame frame = new Frame();
    Main main = startApplet(frame, "module=orders.fmx");
    Runform rf = (Runform) main.mClientList.elementAt(0);
    for (int i = 0; i < 250 && rf.getRootWindow() == null; i++)
      Thread.sleep(20);
    EventQueue.invokeAndWait(new Runnable() { public void run() { } });
    Container items = main.getWindowMenu().getSubMenu().getContent();
    assertEquals("1 orders.fmx", ((LWMenuItem) items.getComponent(items.getComponentCount() - 1)).getLabel());

    DesktopContainer desktop = main.getDesktop();
    LWWindow window = desktop.getWindow(0);
    main.actionPerformed(new ActionEvent(main.getTileVMenuItem(), ActionEvent.ACTION_PERFORMED, "TILEV"));
    assertEquals(new Rectangle(desktop.getSize()), window.getBounds());
    window.setLocation(100, 100);
    main.actionPerformed(new ActionEvent(main.getCascadeMenuItem(), ActionEvent.ACTION_PERFORMED, "CASCADE"));
    assertEquals(new Point(0, 0), window.getLocation());
    main.destroy();
    frame.dispose();
  }

  /** Batches and answers longer than a 6000-byte body go in several POSTs (NULLRESP, NULLPOST). */
  @Test
  public void carriesMessagesLongerThanOneBody() throws Exception {
    StringBuffer module = new StringBuffer();
    for (int i = 0; i < 9000; i++)
      module.append((char) ('a' + i % 26));
    Frame frame = new Frame();
    Main main = startApplet(frame, "module=" + module);
    Runform rf = (Runform) main.mClientList.elementAt(0);
    for (int i = 0; i < 250 && rf.getRootWindow() == null; i++)
      Thread.sleep(20);
    assertEquals(module.toString(), rf.getRootWindow().getProperty(ID.TITLE.toID()));
    main.destroy();
    frame.dispose();
  }

  /** The applet in a frame, with the page's parameters (name, value pairs) over the defaults. */
  private static Main startApplet(Frame frame, String serverArgs, String... nameValues) throws Exception {
    final Properties params = new Properties();
    params.put("serverHost", "localhost");
    params.put("serverPort", Integer.toString(sServer.getLocalPort()));
    params.put("serverArgs", serverArgs);
    params.put("connectMode", "http");
    params.put("lookAndFeel", "Generic");
    params.put("splashScreen", "no");
    params.put("logo", "no");
    params.put("background", "no");
    for (int i = 0; i < nameValues.length; i += 2)
      params.put(nameValues[i], nameValues[i + 1]);
    final URL base = new URL(params.getProperty("codebase", sDir.getRoot().toURI().toURL().toString()));
    // The page's context: records the status lines shown and the images asked for.
    final AppletContext context = (AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(),
        new Class[] { AppletContext.class }, new InvocationHandler() {
          public Object invoke(Object proxy, Method m, Object[] args) {
            if (m.getName().equals("showStatus") || m.getName().equals("getImage"))
              sContextCalls.add(m.getName() + " " + args[0]);
            return m.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL) args[0]) : null;
          }
        });
    Main main = new Main();
    main.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return params.getProperty(name); }
      public AppletContext getAppletContext() { return context; }
      public void appletResize(int width, int height) { }
    });
    frame.add(main);
    frame.setSize(800, 600);
    main.init();
    main.start();
    frame.validate();
    return main;
  }
}
