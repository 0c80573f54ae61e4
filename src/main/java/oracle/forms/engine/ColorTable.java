/*
 * Only a capacity constant; getColorEntry returns null for every index, including out-of-range
 * ones.
 */
package oracle.forms.engine;

import java.awt.Color;

public class ColorTable
{
  public static final int MAX_ENTRIES = 256;

  public ColorTable()
  {
  }

  public Color getColorEntry(int idx)
  {
    return null;
  }
}
