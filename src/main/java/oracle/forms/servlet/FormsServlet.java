/*
 * Serves an HTML start page built from a template file. Each GET parses the config file afresh,
 * picks a section from the config request parameter, chooses the template by user agent, and
 * writes the template line by line through parseLine, which replaces delimited variables with
 * request parameters or config values. The variable leastloadedhost is filled by a UDP query to a
 * load-balancing server. mError is an instance field that doGet clears and getLeastLoadedHost sets
 * on failure; once the page is written, a set mError leads to a redirect to MetricsServerErrorURL
 * or to a ServletException.
 */
package oracle.forms.servlet;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.forms.registry.MessageManager;

public class FormsServlet extends HttpServlet {

  String mbaseHTMLJinitiator;
  String mbaseHTMLie;
  String mbaseHTML;
  String mcfgFile;
  MessageManager mMsgManager;
  String mError;
  Locale mLoc;

  public FormsServlet() {
  }

  /**
   * A missing or unparsable config file or an unreadable template ends the request with a
   * ServletException carrying a localized message.
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    ConfigFileParser cfg = null;
    res.setContentType("text/html");
    PrintWriter out = res.getWriter();
    String agent = req.getHeader("user-agent");
    mError = null;
    if(mcfgFile != null)
      try {
        cfg = new ConfigFileParser(mcfgFile);
      }
      catch(FileNotFoundException e) {
        cfg = null;
      }
    if(cfg == null)
      throw new ServletException(mMsgManager.getMessage("BADCFG", mLoc));
    int synerr = cfg.populateVector();
    if(synerr != 0)
      throw new ServletException(mMsgManager.getMessage("BADPRS", mLoc, new Integer(synerr), null, null));
    String config = req.getParameter("config");
    if(config == null)
      config = "default";
    boolean msie = false;
    // Internet Explorer 5 is handled separately only when the ie50 entry is native; for example,
    // agent 'Mozilla/4.0 (compatible; MSIE 5.5; Windows NT)' with ie50=native sets msie.
    String msieval = getValue(cfg, config, "ie50");
    if(msieval != null)
      msie = agent.indexOf("MSIE 5") != -1 && msieval.equals("native");
    String base = null;
    // On Windows agents the section's entry is read only for a non-default section, and an empty
    // one counts as missing, falling back to the matching init parameter and then to basehtml and
    // baseHTML. Other agents read basehtml from any section and fall back only on null, so an
    // empty entry is kept.
    if(agent.indexOf("Win") != -1) {
      if(msie) {
        if(!config.equals("default"))
          base = cfg.getCfgValue(config, "basehtmlie");
        if(base == null || base.equals(""))
          base = mbaseHTMLie;
      } else {
        if(!config.equals("default"))
          base = cfg.getCfgValue(config, "basehtmljinitiator");
        if(base == null || base.equals(""))
          base = mbaseHTMLJinitiator;
      }
      if(base == null || base.equals("")) {
        if(!config.equals("default"))
          base = cfg.getCfgValue(config, "basehtml");
        if(base == null || base.equals(""))
          base = mbaseHTML;
      }
    } else {
      base = cfg.getCfgValue(config, "basehtml");
      if(base == null)
        base = mbaseHTML;
    }
    String htmldelimiter = getValue(cfg, config, "htmldelimiter");
    if(htmldelimiter == null || htmldelimiter.equals(""))
      htmldelimiter = "%";
    BufferedReader is = null;
    try {
      is = new BufferedReader(new FileReader(base));
    }
    catch(FileNotFoundException e) {
      throw new ServletException(mMsgManager.getMessage("BADHTML", mLoc));
    }
    try {
      // Empty template lines are dropped from the output.
      String line;
      while((line = is.readLine()) != null) 
        if(line.length() != 0)
          out.println(parseLine(line, req, cfg, config, htmldelimiter));
    }
    catch(IOException e) {
      throw new ServletException(mMsgManager.getMessage("FATAL", mLoc));
    }
    finally {
      is.close();
    }
    if(mError != null) {
      String failover = getValue(cfg, config, "MetricsServerErrorURL");
      if(failover == null || failover.equals(""))
        throw new ServletException(mError);
      res.sendRedirect(failover);
    }
    out.close();
  }

  /**
   * Sends a 12-byte request to MetricsServerHost:MetricsServerPort (default localhost:9020), waits
   * at most 10 ms for one reply, and returns the text it carries. On any caught failure it sets
   * mError to the NOLB message and returns an empty string.
   */
  public String getLeastLoadedHost(ConfigFileParser cfg, String aCfgSection) {
    String host = getValue(cfg, aCfgSection, "MetricsServerHost");
    String port = getValue(cfg, aCfgSection, "MetricsServerPort");
    if (host == null || host.equals(""))
      host = "localhost";
    if (port == null || port.equals(""))
      port = "9020";
    DatagramSocket d = null;
    String ret = null;
    try 
    {
      d = new DatagramSocket();
      InetAddress addr = InetAddress.getByName(host);

      //Build Request Packet
      byte[] header = new byte[12];
      //Set TXN ID to 10
      header[0]       = 0x00;
      header[1]       = 0x0A;
      //Set Flags to 0x0003
      header[2]       = 0x00;
      header[3]       = 0x02 + 0x01;
      //Set the QD, AN, NS, AR count fields
      header[9]       = 0x01;

      DatagramPacket p = new DatagramPacket(header,12,addr,Integer.valueOf(port).intValue());
      d.send(p);
      byte[] respData = new byte[1000];
      d.setSoTimeout(10);
      DatagramPacket resp = new DatagramPacket(respData,respData.length);
      d.receive(resp);
      d.close();
      // The reply's byte at offset 17 gives the length of the text that starts at offset 18; the
      // result is that many bytes read as a String.
      byte[] retVal = new byte[100];
      for (int i=12 + 6;i<12 + 6 + respData[12+5];i++) 
      {
        retVal[i-18]       = respData[i];
      }
      ret = new String(retVal, 0, respData[12+5]);
    } catch (SocketException e) {
      //Does nothing. Proceeds below where ret == null check is done and
      //a default Error message is constructed.
    } catch (SecurityException e) {
      //Does nothing. Proceeds below where ret == null check is done and
      //a default Error message is constructed.
    } catch (InterruptedIOException ex) {
      //Does nothing. Proceeds below where ret == null check is done and
      //a default Error message is constructed. This error is expected to occur 
      //whenever the timeout of 10 Milliseconds occurs.
    } catch (Exception ex) {
      //Does nothing. Proceeds below where ret == null check is done and
      //a default Error message is constructed.
    } finally {
      if (d != null)
        d.close();
    }
    if (ret == null) {
      mError = mMsgManager.getMessage("NOLB", mLoc, host, new Integer(port), null);
      ret = "";
    }
    return ret;
  }

  public String getServletInfo() {
    return "ServletPackage.FormsServlet Information";
  }

  /**
   * Looks up the section first, then section default, and turns a missing value into an empty
   * string, so callers never get null.
   */
  private static String getValue(ConfigFileParser cfg, String aCfgSection, String aCfgName) {
    String retval = cfg.getCfgValue(aCfgSection, aCfgName);
    if(retval == null && !aCfgSection.equals("default"))
      retval = cfg.getCfgValue("default", aCfgName);
    if(retval == null) 
      retval = "";
    return retval;
  }

  /**
   * Reads the config file path and the three template paths, any of which may be null, and sets up
   * messages in the server's default locale.
   */
  public void init(ServletConfig config) throws ServletException {
    mcfgFile = config.getInitParameter("configFileName");
    mbaseHTMLJinitiator = config.getInitParameter("baseHTMLJinitiator");
    mbaseHTMLie = config.getInitParameter("baseHTMLie");
    mbaseHTML = config.getInitParameter("baseHTML");
    mMsgManager = new MessageManager("oracle.forms.servlet.LBServletBundle");
    mLoc = Locale.getDefault();
    super.init(config);
  }

  /**
   * Copies text outside delimiter pairs unchanged and replaces each pair with the value of the
   * name inside it. With delimiter '%', 'a%x%b' becomes 'a' + value of x + 'b'; a delimiter with
   * no partner, as in 'a%b', is copied as is. Names not in the request come from getValue or
   * getLeastLoadedHost and are expanded again recursively, so config values may contain variables.
   */
  private String parseLine(String theLine, HttpServletRequest req, ConfigFileParser theCfg, String theCfgSection, String theDelimiter) {
    String retval = "";
    int j = 0;
    int i;
    for(; (i = theLine.indexOf(theDelimiter, j)) != -1; j = i + 1) {
      retval += theLine.substring(j, i);
      int startvar = i + 1;
      i = theLine.indexOf(theDelimiter, startvar);
      if(i == -1) {
        // Back up to the lone delimiter so the tail append keeps it.
        j = startvar - 1;
        break;
      }
      String cfgVar = theLine.substring(startvar, i);
      String cfgValue;
      if((cfgValue = req.getParameter(cfgVar)) == null) {
        if(cfgVar.equalsIgnoreCase("leastloadedhost"))
          cfgValue = getLeastLoadedHost(theCfg, theCfgSection);
        else
          cfgValue = getValue(theCfg, theCfgSection, cfgVar);
        cfgValue = parseLine(cfgValue, req, theCfg, theCfgSection, theDelimiter);
      }
      else // a request's value is text for the page: escaped, and not filled again
        cfgValue = escapeHTML(cfgValue);
      retval += cfgValue;
    }

    retval += theLine.substring(j);
    return retval;
  }

  /**
   * Replaces the five characters that are special in HTML text and attribute values with entity
   * references, leaving all others unchanged.
   */
  private static String escapeHTML(String theText) {
    StringBuffer escaped = new StringBuffer();
    for(int i = 0; i < theText.length(); i++) {
      char c = theText.charAt(i);
      switch(c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

}
