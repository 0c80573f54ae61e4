/*
 * Supplies the border painter for a tabbed pane's sheet, choosing a top or a bottom variant from
 * the panel's orientation. Each variant is created on first request and kept in a static field
 * shared by every instance.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.TabbedPaneUI;
import oracle.ewt.tabPanel.TabPanel;

/**
 * Generic UI for the tabbed pane; supplies the sheet border painter.
 */
public class GenericTabbedPaneUI extends BasicComponentUI
                                 implements TabbedPaneUI
{
    public GenericTabbedPaneUI(LWComponent component)
    {
        super(component);
    }

    public BorderPainter getSheetBorderPainter(LWComponent component)
    {
        // Orientation 0 gets the top painter; any other value gets the bottom one, which is built
        // with argument 1.
        if(((TabPanel)component).getOrientation() == 0)
        {
            return _getTopBorderPainter();
        } else
        {
            return _getBottomBorderPainter();
        }
    }

    private BorderPainter _getTopBorderPainter()
    {
        if(_sTopBorderPainter == null)
        {
            _sTopBorderPainter =
                new TabbedPaneBorderPainter(0);
        }
        
        return _sTopBorderPainter;
    }

    private BorderPainter _getBottomBorderPainter()
    {
        if(_sBottomBorderPainter == null)
        {
            _sBottomBorderPainter =
               new TabbedPaneBorderPainter(1);
        }
        
        return _sBottomBorderPainter;
    }            

    private static BorderPainter _sTopBorderPainter;
    private static BorderPainter _sBottomBorderPainter;
}
