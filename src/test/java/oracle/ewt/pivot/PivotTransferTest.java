package oracle.ewt.pivot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import org.junit.Test;

/**
 * A dragged pivot header item travels as a Transferable that the drop side takes back in
 * the pivot flavor, and only in it.
 */
public class PivotTransferTest {

  @Test
  public void carriesSourceAndIndexInPivotFlavorOnly() throws Exception {
    Object source = new Object();
    Transferable transferable = PivotTransfer.createTransferable(source, 3);

    assertTrue(transferable.isDataFlavorSupported(PivotTransfer.DATA_FLAVOR));
    PivotTransfer transfer =
        (PivotTransfer)transferable.getTransferData(PivotTransfer.DATA_FLAVOR);
    assertSame(source, transfer.getSource());
    assertEquals(3, transfer.getIndex());

    assertFalse(transferable.isDataFlavorSupported(DataFlavor.stringFlavor));
    try {
      transferable.getTransferData(DataFlavor.stringFlavor);
      fail("a string flavor must not be served");
    } catch (UnsupportedFlavorException e) {
      // expected
    }
  }
}
