package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.LabelUI;

/**
   Oracle look and feel UI for labels.
 */
public class OracleLabelUI extends OracleComponentUI
                           implements LabelUI
{
  public OracleLabelUI(LWComponent label)
  {
    super(label);
  }

  public Painter getPainter(LWComponent c)
  {
    // if there is an image set, then return
    // an alignment painter that joins the imageset
    // painter with the single line text painter
    if ( _hasImageSet(c) )
    {
      // Built on first use, then shared by every label that has an image set.
      if ( _sLabelPainter == null )
      {
        Painter imagePainter = new
          DirectionalBorderPainter(OracleUIUtils.getImageSetPainter(),
            0,2, 0,0, false);

        Painter labelPainter = new
          DirectionalBorderPainter(OracleUIUtils.getSingleLineTextPainter(),
            0,2, 0,0, false);

        // The image and the text get the same directional border before they are joined, so both
        // parts keep matching spacing inside the aligned unit.
        _sLabelPainter = new AlignmentPainter(
          new PainterJoiner(imagePainter, labelPainter,
            13));
      }

      return _sLabelPainter;
    }

    // there is no image set, so just return the simple
    // single line text painter
    return OracleUIUtils.getSingleLineTextPainter();
  }


  //------------------- PRIVATE ------------------------------


  // determine if there is an image set
  private boolean _hasImageSet(LWComponent c)
  {
    // retrieve the paint context from the component
    PaintContext pc = c.getPaintContext();

    // if there is no image set, return false
    Object imageSet = pc.getPaintData(PaintContext.IMAGESET_KEY);

    // Any non-null value counts as an image set, whatever its type.
    if ( imageSet == null )
    {
      return false;
    }

    return true;
  }

  private static Painter _sLabelPainter;
}
