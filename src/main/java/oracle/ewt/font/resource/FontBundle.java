package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

/**
 * The default (English) strings of the font bar and font chooser.
 */
public class FontBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return _contents;
  }

  private final static Object[][] _contents =
    {
      {"TITLE",  "Font"},
      {"FACE",   "Font:"},
      {"SIZE",   "Size:"},
      {"SAMPLE", "Sample"},
      {"TEXT",   "AaBbYyZz"},
      {"OK",     "OK"},
      {"CANCEL", "Cancel"}
    };
}
