/*
 * Hands one object to AWT data transfer in a single flavor made from the object's runtime class;
 * getTransferData checks the wanted flavor with TransferUtils and returns the object itself, or
 * throws UnsupportedFlavorException.
 */
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transfers an object within this program, in the flavor of its class.
 */
public class ObjectTransferable implements Transferable
{
  public static Transferable createTransferable(Object data)
  {
    return new ObjectTransferable(data);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { _flavor };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return TransferUtils.supportsDataFlavor(_flavor, flavor);
  }

  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);

    return _data;
  }

  private ObjectTransferable(Object data)
  {
    _data = data;
    // The flavor comes from the runtime class, so null data fails here with a
    // NullPointerException.
    _flavor = TransferUtils.getDataFlavor(data.getClass());
  }

  private final Object     _data;
  private final DataFlavor _flavor;
}
