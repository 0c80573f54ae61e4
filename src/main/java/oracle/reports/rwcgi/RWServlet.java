/*
 * Bridges HTTP requests to a native report engine loaded from the rwsvl60 library. init runs
 * rwinit once, and every GET or POST goes through doWebReq. doWebReq stores the request, response,
 * body reader and session in fields, then hands control to the native rwexec. The helper methods
 * read those fields, so they give meaningful results only during a doWebReq call.
 * SingleThreadModel has the container give each instance one request at a time, so these
 * per-request fields are not overwritten mid-call.
 */
package oracle.reports.rwcgi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RWServlet extends HttpServlet implements SingleThreadModel
{
  static 
  {
    try 
    {
      // A load failure is only printed, so the class still loads and init still runs.
      System.loadLibrary("rwsvl60");
    }
    catch (Error e) 
    {
      System.out.println("Can't find rwsvl60 dynamic library in the system. Please check system path to include rwsvl60 library.");
    }
  }
  
  private HttpServletResponse	m_res;
  private HttpServletRequest	m_req;
  private BufferedReader	m_read;
  private HttpSession		m_ses;

  // Used by the native routines.
  private long cgiCtx;
  public native int rwinit();
  public native int rwexec(HttpServletRequest req,  HttpServletResponse res, ServletOutputStream servletout);

  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    if (rwinit() != 0)
       System.out.println("Can't initiate rwsvl60.");
  }
  
  public void doGet(HttpServletRequest req,
                    HttpServletResponse res) throws ServletException, IOException
  {
    doWebReq(req, res);
  }

  public void doPost(HttpServletRequest req,
                    HttpServletResponse res) throws ServletException, IOException
  {
    doWebReq(req, res);
  }

  public String getServletInfo()
  {
    return "Oracle Reports Servlet/6.0";
  }

  /**
   * If the URL has no query string, one is rebuilt from the parameters as encoded pairs joined by
   * "+". For example, a parameter a with value "x y" gives "a=x%20y". With no parameters the
   * result is null.
   */
  public String getQueryString()
  {
    String buf = null;
    String value = null;
    String name = null;
    String qlist = m_req.getQueryString();
     
    if (qlist == null) {
      Enumeration e = m_req.getParameterNames();
      while (e.hasMoreElements()) {
	name = encodeComponent((String)e.nextElement());
	// The name was encoded on the line above, so it is decoded back before the parameter lookup.
	value = encodeComponent(m_req.getParameter(name == null ? null : decodeName(name)));
	
	if (buf != null)
            buf += "+" + name + "=" + value;
	else
	    buf = name + "=" + value;
       }
      qlist = buf;
    }
    
    return qlist;
  }
 
  private static String encodeComponent(String s)
  {
    if (s == null)
      return null;
    try {
      // URLEncoder turns spaces into "+", which is swapped for %20 so "+" stays free as the pair
      // separator.
      return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException ex) {
      throw new IllegalStateException(ex.toString());
    }
  }

  private static String decodeName(String s)
  {
    try {
      return java.net.URLDecoder.decode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException ex) {
      throw new IllegalStateException(ex.toString());
    }
  }

 public String getServletPath()
  {
    // Returns the full request URI, falling back to a path built from the class name.
    String url = m_req.getRequestURI();
    
    if (url == null)
      url = "/servlet/" + this.getClass().getName();
    
    return url;
  }


  private void doWebReq(HttpServletRequest req,
                    HttpServletResponse res) throws ServletException, IOException
  {
     m_req = req;
     m_res = res;
     m_read = m_req.getReader();
     m_ses = m_req.getSession(true);  //get the session with creation 
     
     ServletOutputStream outputStream = m_res.getOutputStream();
     rwexec(req, res, outputStream);
     outputStream.close();
  }

  private String getCookieString()
  {
    String cookieline = null;
    
    // Joins the session attributes as name=value pairs separated by ";", and returns null if the
    // session has none.
    String[] names = m_ses.getValueNames();
    for(int i = 0; i < names.length; i++) {
       if (i != 0) 
  	   cookieline += ";";
       else
  	   cookieline = "";

       cookieline += names[i] + "=" + m_ses.getValue(names[i]);
    }
 
    return cookieline; 
  }

  private void setCookie(String name, String value, String domain, String path, String expires)
  {   
     // Only name and value are kept, stored as a session attribute.
     m_ses.putValue(name, value);
  }

  private int read(char[] buf, int n, int max)
  {
    int ret;
    try {
      // Fills buf from offset n with at most max chars, giving -1 at the end of the body. An
      // IOException is reported as 0.
      ret = m_read.read(buf, n, max);
    }
    catch (IOException e) {
      ret = 0;
    }

    return ret;
  }

}
