/*
 * Wraps a source object and an integer index in a Transferable, built by ObjectTransferable, so
 * pivot data can be moved through java.awt.datatransfer. Its DATA_FLAVOR is derived from this
 * class, which is resolved by name and cached in a static field.
 */
package oracle.ewt.pivot;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.bali.share.datatransfer.TransferUtils;

public class PivotTransfer
{    
  /**
   * The cache field has no initializer, so it is still null here and loadClass runs once during
   * class initialization.
   */
  public static final DataFlavor DATA_FLAVOR = 
    TransferUtils.getDataFlavor(
      PivotTransfer._pivotTransferClass != null?PivotTransfer._pivotTransferClass:
      (PivotTransfer._pivotTransferClass = loadClass("oracle.ewt.pivot.PivotTransfer")));

  public static Transferable createTransferable(Object source, int index)
  {
    return ObjectTransferable.createTransferable(new PivotTransfer(
                                                   source, index));
  }

  public Object getSource()
  {
    return _source;
  }

  public int getIndex()
  {
    return _index;
  }

  /**
   * Private, so instances come only from createTransferable.
   */
  private PivotTransfer(Object source, int index)
  {
    _source = source;
    _index = index;
  }
    
  private Object _source;
  private int _index;
  static Class _pivotTransferClass;

  // Resolves a class by name.
  static Class loadClass(String className)
  {     
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class surfaces as an Error, failing class initialization.
      throw new NoClassDefFoundError(e.getMessage());     
    }
  }
}
