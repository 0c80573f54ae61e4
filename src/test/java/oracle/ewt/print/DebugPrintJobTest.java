/*
 * Lays out a red lightweight component one and a half page heights tall in a frame and prints it
 * to a preview job on the event thread. It then finds the preview dialog among the open windows
 * and reads pixels from the first page image. The lookup walks the preview by fixed positions: a
 * tab panel first, then a scroll box whose content is an image canvas holding a buffered image.
 */
package oracle.ewt.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;

import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;

import org.junit.Test;

/**
 * Printing a component taller than a page to a DebugPrintJob prints it on as many pages,
 * and ending the job shows each page, as printed, in a tab of its preview dialog.
 */
public class DebugPrintJobTest {

  @Test
  public void printedPagesShowInPreview() throws Exception {
    final Frame frame = new Frame();
    final DebugPrintJob job = new DebugPrintJob(frame, "Preview");
    final LWComponent printee = new LWComponent();
    printee.setBackground(Color.red);
    int pageHeight = job.getPageDimension().height;
    frame.setLayout(null);
    frame.add(printee);
    // The height follows the job's own page height, so with a page 700 high the printee is 1050
    // high and must fill two pages.
    printee.setBounds(0, 0, 100, pageHeight + pageHeight / 2);
    frame.setSize(200, 200);
    frame.setVisible(true);
    Dialog preview = null;
    try {
      // invokeAndWait blocks until printing and end() have both run on the event thread, so the
      // preview exists before the window search.
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          // The pixel checks below rely on the printee being placed 20 pixels in: x 30 falls
          // inside its 100-pixel width, and x 130 falls past its end at 120.
          PrinterUtils.print(printee, null, true, job, null, null, null, 20, 20, 20, 20);
          job.end();
        }
      });
      // If several showing dialogs carry this title, the last one listed wins.
      for (Window w : Window.getWindows())
        if ((w instanceof Dialog) && "Preview".equals(((Dialog)w).getTitle()) && w.isShowing())
          preview = (Dialog)w;
      assertNotNull(preview);
      TabPanel pages = (TabPanel)preview.getComponent(0);
      assertEquals(2, pages.getPageCount());
      ScrollBox box = (ScrollBox)pages.getPage(0).getContent();
      BufferedImage page = (BufferedImage)((ImageCanvas)box.getContent()).getImage();
      assertEquals(Color.red.getRGB(), page.getRGB(30, 30));
      assertEquals(Color.white.getRGB(), page.getRGB(130, 30));
    } finally {
      // The preview is disposed only if it was found, while the frame is disposed whether or not
      // an assertion failed.
      if (preview != null)
        preview.dispose();
      frame.dispose();
    }
  }
}
