package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

/**
 * Data transfer utilities.
 */
public final class TransferUtils
{
  private TransferUtils()
  {
  }

  /**
   * Returns the flavor of objects of the class passed within this program.
   */
  public static DataFlavor getDataFlavor(Class objectClass)
  {
    return new DataFlavor(objectClass, objectClass.getName());
  }

  /**
   * Returns true if data offered in the flavor can be taken as the wanted
   * flavor: same MIME type, and a representation class that is the wanted
   * one or a subclass of it.
   */
  public static boolean supportsDataFlavor(DataFlavor offered, DataFlavor wanted)
  {
    return offered.isMimeTypeEqual(wanted) &&
           wanted.getRepresentationClass().isAssignableFrom(
             offered.getRepresentationClass());
  }
}
