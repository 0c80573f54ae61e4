package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/* 
 * OracleTableScrollPainter - An Oracle-styled bordered painter that draws edges and a little 3D
 *****************************************************************************/
                                             
public class OracleTableScrollPainter extends AbstractBorderPainter {
  	/** Constructor - Only one of these needed
  	/**************************************************************************/
  	private OracleTableScrollPainter() {
  	}
	
  	/** Returns the shared instance
  	/**************************************************************************/
	public static BorderPainter getBorderPainter() {
		// Created on first use. The constructor is private, so this is the only way to obtain an
		// instance.
		if(_sPainter == null) {
			_sPainter = new OracleTableScrollPainter();
		}
		return _sPainter;
	}
	
  	/** Overriden from AbstractBorderPainter
  	/**************************************************************************/
	protected boolean isBorderTransparent(PaintContext paintcontext) {
		return false;
	}
  	
  	/** Overriden from AbstractBorderPainter
  	/**************************************************************************/
	protected ImmInsets getOwnInsets(PaintContext paintcontext) {
		return _INSETS;
	}
	
  	/** Does the rendering
  	/**************************************************************************/
  	protected void paintBorder(PaintContext paintcontext, Graphics g, int xPos, int yPos,
    	                       int width, int height) {

		/* always need this */
		Color oldColor = g.getColor();		

		/* paint state and defaults */
		int paintState = paintcontext.getPaintState();
	   	UIDefaults uiDefaults = paintcontext.getPaintUIDefaults();
		
	    /* initialize corners */
		int botLine = yPos + height - 1;
		int rightLine = xPos + width - 1;
		
		/* retrieve a color */
        Color baseColor = uiDefaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
		// With paint state 4, the highlight edges take the same dark color as the shadows, so the
		// frame looks flat.
		if((paintState & 4) != 0) {
			g.setColor(baseColor);
		}
		else {
			g.setColor(uiDefaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
		}
		
		/* HIGHLIGHTS */
		/*
		 * draw the bottom and right highlight - italic style
		 */
		g.drawLine(xPos + 3, botLine, rightLine - 3, botLine);
		// Straight edges stop 3 pixels short of each corner. For a 20 by 10 border at the origin,
		// the bottom runs from x 3 to 16 at y 9.
		g.drawLine(rightLine, yPos + 3, rightLine, botLine - 3);
		// These two pixels close the lower-right corner in the highlight color.
		g.drawLine(rightLine - 1, botLine - 2, rightLine - 1, botLine - 1);
		g.drawLine(rightLine - 2, botLine - 1, rightLine - 2, botLine - 1);
		
		/* SHADOWS */
		/*
		 * draw the left and top shadow and the remaining corners - italic style
		 */
		g.setColor(baseColor);
		g.drawLine(xPos, yPos + 3, xPos, botLine - 3);
		g.drawLine(xPos + 3, yPos, rightLine - 3, yPos);
		// These single pixels close the other three corners in the shadow color.
		g.drawLine(xPos + 1, yPos + 1, xPos + 2, yPos + 1);
		g.drawLine(xPos + 1, yPos + 2, xPos + 1, yPos + 2);
		g.drawLine(rightLine - 2, yPos + 1, rightLine - 1, yPos + 1);
		g.drawLine(rightLine - 1, yPos + 2, rightLine - 1, yPos + 2);
		g.drawLine(xPos + 1, botLine - 2, xPos + 1, botLine - 1);
		g.drawLine(xPos + 2, botLine - 1, xPos + 2, botLine - 1);
		
		/* reset old color */
		if (oldColor != null) g.setColor(oldColor);
	}
	
	/** Shared insets and the single instance
	/**************************************************************************/
	private final static ImmInsets _INSETS = new ImmInsets(1,1,1,1);
	private static BorderPainter _sPainter;
}
