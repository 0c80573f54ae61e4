package oracle.ewt.laf.oracle;

import oracle.ewt.painter.Painter;

/**
 * The border of a spin button: a button curved on its outer side when the
 * buttons are side by side.  The buttons of a spin box show their border
 * only while the mouse is over them or while pressed; standalone buttons
 * always show it.
 */
class SpinButtonPainter extends OracleButtonPainter
{
  /**
   * @param vertical true when the buttons are one above the other
   * @param increment true for the increment (right) button
   * @param standalone true for buttons that are not part of a spin box
   */
  public SpinButtonPainter(Painter wrappedPainter, boolean vertical,
                           boolean increment, boolean standalone)
  {
    super(wrappedPainter, !vertical && !increment, !vertical && increment,
          !standalone);
  }
}
