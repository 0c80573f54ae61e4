/*
 * Reads an INI-style text file into a list of (section, name, value) entries and answers lookups
 * on them. The constructor opens the file, and populateVector must then be called to read and
 * close it. getCfgValue searches what was loaded. Entries sit in one Vector in file order.
 */
package oracle.forms.servlet;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class ConfigFileParser {

  public ConfigFileParser(String theFileName) throws FileNotFoundException {
    mcfgFileReader = new FileReader(theFileName);
  }

  public void addCfgValue(String theCfgSection, String theCfgName, String theCfgValue) {
    mcfgVector.addElement(new FormsCfg(theCfgSection, theCfgName, theCfgValue));
  }

  /**
   * Linear scan, case-insensitive on both section and name. With duplicate entries the first one
   * loaded wins, and null means no match.
   */
  public String getCfgValue(String theCfgSection, String theCfgName) {
    for(int i = 0; i < mcfgVector.size(); i++)
      if(((FormsCfg)mcfgVector.elementAt(i)).cfgSection.equalsIgnoreCase(theCfgSection) && ((FormsCfg)mcfgVector.elementAt(i)).cfgName.equalsIgnoreCase(theCfgName))
        return ((FormsCfg)mcfgVector.elementAt(i)).cfgValue;

    return null;
  }

  /**
   * Returns 0 on success, otherwise the 1-based number of the line that failed to parse or where
   * reading failed; entries read before that line stay loaded. Lines before any section header go
   * to section default.
   */
  public int populateVector() {
    String temptag = new String("default");
    int linenum = 0;
    int retval = 0;
    BufferedReader is = new BufferedReader(mcfgFileReader);
    try {
      String line;
      while((line = is.readLine()) != null)  {
        linenum++;
        line = line.trim();
        if (line.length() != 0) {
          if(line.charAt(0) != ';') {
            int pos1 = -1;
            int pos2 = -1;
            if(line.charAt(0) == '[') {
              pos1 = 1;
              if((pos2 = line.indexOf(93)) == -1) {
                retval = linenum;
                break;
              }
              temptag = line.substring(pos1, pos2);
            } else {
              pos1 = 0;
              if((pos2 = line.indexOf('=')) == -1) {
                retval = linenum;
                break;
              }
              // The whole line was trimmed but not around '=', so 'Foo = bar' gives name 'foo '
              // and value ' bar'.
              String name = line.substring(pos1, pos2);
              String value = line.substring(pos2+1);
              String tempname = name.toLowerCase();
              addCfgValue(temptag, tempname, value);
            }
          }
        }
      }
    } catch(IOException e) {
      retval = linenum;
    } finally {
      try {
        is.close();
      } catch(IOException e) {
      }
    }
    return retval;
  }
  private Vector mcfgVector = new Vector(40, 10);
  private FileReader mcfgFileReader;
}
