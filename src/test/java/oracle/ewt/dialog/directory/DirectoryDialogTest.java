package oracle.ewt.dialog.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import oracle.ewt.button.PushButton;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.Test;

/**
 * A directory typed in the directory dialog is first selected in its tree (listed on
 * demand), and OK on the selected directory ends the dialog with it.
 */
public class DirectoryDialogTest
{
  @Test
  public void okSelectsTheTypedDirectoryThenChoosesIt() throws Exception
  {
    File start = Files.createTempDirectory("ewtdir").toFile().getCanonicalFile();
    File typed = new File(start, "sub");
    typed.mkdir();
    Frame frame = new Frame();
    DirectoryDialog dialog = new DirectoryDialog(frame, start);
    dialog.pack();

    LWTextField field = (LWTextField)_find(dialog, LWTextField.class);
    assertEquals(start.getPath(), field.getText());

    field.setText(typed.getPath());
    _clickOK(dialog);
    // the tree now shows the typed directory selected, and the dialog is still up
    assertNull(dialog.getDirectory());
    assertEquals(typed.getPath(), field.getText());

    _clickOK(dialog);
    assertEquals(typed, dialog.getDirectory());

    dialog.dispose();
    frame.dispose();
    typed.delete();
    start.delete();
  }

  /**
   * The dialog opens with the row of its directory scrolled into view, OK scrolls to the typed
   * directory, and a long path in the field leaves the labels their width.
   */
  @Test
  public void directoryShownAndLabelsKeptWhole() throws Exception
  {
    File start = Files.createTempDirectory("ewtdir").toFile().getCanonicalFile();
    // Twenty folders sort before the one the dialog opens on, which is thus out of the first view.
    for (int i = 0; i < 20; i++)
      new File(start, "a" + i).mkdir();
    File dir = new File(start, "z");
    File typed = new File(dir, "a folder whose name is wider than the field it is shown in");
    typed.mkdirs();
    Frame frame = new Frame();
    DirectoryDialog dialog = new DirectoryDialog(frame, dir);
    try
    {
      EventQueue.invokeAndWait(() -> {
        dialog.pack();
        DirectoryTree tree = (DirectoryTree)_find(dialog, DirectoryTree.class);
        assertEquals(dir, tree.getDirectory());
        _assertShown(tree);

        LWLabel label = (LWLabel)_find(dialog, LWLabel.class);
        ((LWTextField)_find(dialog, LWTextField.class)).setText(typed.getPath());
        _clickOK(dialog);
        dialog.validate();
        assertEquals(typed, tree.getDirectory());
        _assertShown(tree);
        assertEquals(label.getPreferredSize().width, label.getWidth());
      });
    }
    finally
    {
      dialog.dispose();
      frame.dispose();
      typed.delete();
      dir.delete();
      for (int i = 0; i < 20; i++)
        new File(start, "a" + i).delete();
      start.delete();
    }
  }

  private static void _assertShown(DirectoryTree tree)
  {
    DTreeItem item = tree.getFocusedItem();
    int top = item.getY() + tree.getCanvasOriginY();

    assertTrue((top >= 0) && (top + item.getSize().height <= tree.getInnerHeight()));
  }

  private static void _clickOK(DirectoryDialog dialog)
  {
    PushButton ok = (PushButton)_find(dialog, PushButton.class);
    int x = ok.getWidth() / 2;
    int y = ok.getHeight() / 2;

    ok.dispatchEvent(new MouseEvent(ok, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK,
                                    x, y, 1, false));
    ok.dispatchEvent(new MouseEvent(ok, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK,
                                    x, y, 1, false));
  }

  /**
   * The first component of the class, depth first: the OK button comes before Cancel.
   */
  private static Component _find(Container parent, Class type)
  {
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);

      if (type.isInstance(c))
        return c;

      if (c instanceof Container)
      {
        Component found = _find((Container)c, type);

        if (found != null)
          return found;
      }
    }

    return null;
  }
}
