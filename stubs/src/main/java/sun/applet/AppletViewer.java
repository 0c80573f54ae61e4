/*
 * Stand-in for the JDK's applet viewer (sun.applet.AppletViewer, gone since JDK 9), the host of
 * the forms client applet. It is a Frame with a banner Label and a status line. It reads an HTML
 * page (a file or an http URL, e.g. the page FormsServlet serves), takes the code, size and
 * <param>s of the first <applet> tag, and runs that applet in itself through an AppletStub and
 * AppletContext, then init() and start(). oracle.forms.engine.Main.init() finds it as its
 * parent, removes the banner and takes the frame as its own.
 *
 *   java -cp target/classes sun.applet.AppletViewer <page file or URL>
 */
package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletStub, AppletContext
{
  /**
   * Shows the first applet of the page at the given file or URL.
   */
  public static void main(String[] args) throws Exception
  {
    if (args.length != 1)
    {
      System.err.println("usage: java sun.applet.AppletViewer <page file or URL>");
      System.exit(2);
    }

    AppletViewer viewer = new AppletViewer(toURL(args[0]));

    viewer.setVisible(true);
    viewer.startApplet();
  }

  /**
   * A URL as is, or else the path of a file.
   */
  public static URL toURL(String page) throws MalformedURLException
  {
    if (page.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*"))
      return new URL(page);

    return new File(page).getAbsoluteFile().toURI().toURL();
  }

  /**
   * Reads the page and makes its first applet, in this frame; startApplet() runs it.
   */
  public AppletViewer(URL page) throws Exception
  {
    super("Applet Viewer: " + page);

    _documentBase = page;

    String html = _read(page);
    Matcher tag = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>",
                                  Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);

    if (!tag.find())
      throw new IOException("no <applet> tag in " + page);

    Map<String, String> attributes = _attributes(tag.group(1));
    Matcher param = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE)
                           .matcher(tag.group(2));

    while (param.find())
    {
      Map<String, String> p = _attributes(param.group(1));

      if (p.get("name") != null)
        _parameters.put(p.get("name").toLowerCase(), p.getOrDefault("value", ""));
    }

    // The tag's attributes are parameters too (e.g. width), after the <param>s of the same name.
    for (Map.Entry<String, String> a : attributes.entrySet())
      _parameters.putIfAbsent(a.getKey(), a.getValue());

    String codebase = attributes.get("codebase");
    _codeBase = new URL(page, (codebase == null) ? "." : (codebase.endsWith("/") ? codebase : codebase + "/"));

    String code = attributes.get("code");

    if (code == null)
      throw new IOException("<applet> without code in " + page);

    if (code.endsWith(".class"))
      code = code.substring(0, code.length() - 6);

    // The applet's classes come from the class path, else from its code base.
    ClassLoader loader = new URLClassLoader(new URL[] { _codeBase },
                                            AppletViewer.class.getClassLoader());

    _applet = (Applet)Class.forName(code.replace('/', '.'), true, loader)
                           .getDeclaredConstructor().newInstance();
    _applet.setStub(this);

    _banner = new Label("Applet " + code + " loaded from " + page);
    _status = new Label("");

    setLayout(new BorderLayout());
    add(_banner, BorderLayout.NORTH);
    add(_applet, BorderLayout.CENTER);
    add(_status, BorderLayout.SOUTH);

    _applet.setSize(_size(attributes.get("width"), 640), _size(attributes.get("height"), 480));
    _applet.setPreferredSize(_applet.getSize());
    pack();

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _applet.stop();
        _applet.destroy();
        dispose();
        System.exit(0);
      }
    });
  }

  public Applet getApplet()
  {
    return _applet;
  }

  /**
   * init() and start() the applet, laying out what each adds.
   */
  public void startApplet()
  {
    _applet.init();
    _applet.validate();
    _applet.start();
    _applet.validate();
    _active = true;
  }

  // AppletStub

  public boolean isActive()
  {
    return _active;
  }

  public URL getDocumentBase()
  {
    return _documentBase;
  }

  public URL getCodeBase()
  {
    return _codeBase;
  }

  public String getParameter(String name)
  {
    return _parameters.get(name.toLowerCase());
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public void appletResize(int width, int height)
  {
    _applet.setPreferredSize(new java.awt.Dimension(width, height));
    pack();
  }

  // AppletContext

  public AudioClip getAudioClip(URL url)
  {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name)
  {
    return name.equalsIgnoreCase(_parameters.get("name")) ? _applet : null;
  }

  public Enumeration<Applet> getApplets()
  {
    return Collections.enumeration(Collections.singletonList(_applet));
  }

  /**
   * There is no browser to show documents in: the status line names the document.
   */
  public void showDocument(URL url)
  {
    showStatus(url.toString());
  }

  public void showDocument(URL url, String target)
  {
    showDocument(url);
  }

  public void showStatus(String status)
  {
    _status.setText(status);
    System.err.println(status);
  }

  public void setStream(String key, InputStream stream)
  {
    if (stream == null)
      _streams.remove(key);
    else
      _streams.put(key, stream);
  }

  public InputStream getStream(String key)
  {
    return _streams.get(key);
  }

  public Iterator<String> getStreamKeys()
  {
    return _streams.keySet().iterator();
  }

  private static String _read(URL page) throws IOException
  {
    StringBuilder html = new StringBuilder();

    try (Reader in = new InputStreamReader(page.openStream(), "ISO-8859-1"))
    {
      char[] buffer = new char[4096];
      int n;

      while ((n = in.read(buffer)) > 0)
        html.append(buffer, 0, n);
    }

    return html.toString();
  }

  /**
   * The name="value" (or name='value', or name=value) attributes of a tag, names in lower case.
   */
  private static Map<String, String> _attributes(String tag)
  {
    Map<String, String> attributes = new HashMap<String, String>();
    Matcher m = Pattern.compile("([\\w-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))").matcher(tag);

    while (m.find())
    {
      String value = (m.group(3) != null) ? m.group(3) :
                     (m.group(4) != null) ? m.group(4) : m.group(5);

      // A page's character references stand for the characters, as a browser reads them.
      attributes.put(m.group(1).toLowerCase(), value.replace("&lt;", "<").replace("&gt;", ">")
                     .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&"));
    }

    return attributes;
  }

  private static int _size(String value, int otherwise)
  {
    try
    {
      return Integer.parseInt(value.trim());
    }
    catch (RuntimeException e)
    {
      // A missing or percentage size
      return otherwise;
    }
  }

  private URL _documentBase;
  private URL _codeBase;
  private Applet _applet;
  private Label _banner;
  private Label _status;
  private boolean _active;
  private Map<String, String> _parameters = new HashMap<String, String>();
  private Map<String, InputStream> _streams = new HashMap<String, InputStream>();
}
