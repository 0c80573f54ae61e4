package oracle.forms.servlet;

import java.util.ListResourceBundle;

/**
 * Supplies the servlet's error texts to a ResourceBundle lookup by key. Each text is a
 * java.text.MessageFormat pattern; in NOLB, {1,number,#######} prints the port as a plain number
 * without grouping separators.
 */
public class LBServletBundle extends ListResourceBundle
{
  /**
   * Pairs of key and message; the keys match those FormsServlet passes to getMessage.
   */
  private static final Object[][] sMessageStrings = { 
  { "BADCFG", "Forms Servlet Error.\nMissing or invalid value for configFileName parameter.\nPlease check the servlet configuration to make sure this value specifies a valid file." },
  { "BADHTMLJ", "Forms Servlet Error.\nMissing or invalid value for baseHTMLJinitiator parameter.\nPlease check the servlet configuration to make sure this value specifies a valid file." },
  { "BADHTML", "Forms Servlet Error.\nMissing or invalid value for baseHTML parameter.\nPlease check the servlet configuration to make sure this value specifies a valid file." },
  { "NOLB", "Forms Servlet Error.\nUnable to contact the Forms Load Balancing Server at {0}:{1,number,#######}." },
  { "BADPRS", "Forms Servlet Error.\nError parsing config file at line {0}." },
  { "FATAL", "Forms Servlet Error.\nFatal error.\nUnable to process request.\nDetails: {0}" }
  };

  public Object[][] getContents()
  {
    return sMessageStrings;
  }
}
