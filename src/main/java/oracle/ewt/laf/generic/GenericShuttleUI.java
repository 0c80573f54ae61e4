package oracle.ewt.laf.generic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;

import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.layout.EqualLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ShuttleUI;
import oracle.ewt.shuttle.Shuttle;

/**
 * GenericShuttleUI is the generic UI for Shuttle.
 */
public class GenericShuttleUI extends BasicComponentUI
                              implements ShuttleUI
{

    public GenericShuttleUI(LWComponent component)
    {
        super(component);
    }

    /**
     * Get button painter at specified index.
     */
    public Painter getButtonPainter(LWComponent component, int index)
    {
        // The cache is static, so all shuttles share it. Its 12 slots match the 12 keys in
        // _sImages, and an index outside 0..11 throws ArrayIndexOutOfBoundsException.
        if(_sPainters == null)
            _sPainters = new Painter[12];
        // A cached painter was built from the UIDefaults of the first component that asked for
        // this index. Later components get it back without their own defaults being read.
        if (_sPainters[index] != null)
            return _sPainters[index];

        // The strip holds the single image stored under _sImages[index].
        ImageStrip strip = new ImageStrip(createButtonImage(component, index), 
                                          1);
        // indices from 8 on are the reorder buttons
        if (index >= 8)
        {
            // Indices 8..11 are the reorder images. They get focus and button painting on top of
            // the plain arrow painter.
            _sPainters[index] = 
                   _createReorderPainter(new ImageSetPainter(strip));
        }
        else
        {
            _sPainters[index] = _createPainter(new ImageSetPainter(strip));
        }

        return _sPainters[index];
    }
    
    /** 
     * Create button image at specified index.
     */
    public Image createButtonImage(LWComponent component, int index)
    {
        UIDefaults defaults = getUIDefaults(component);
        return defaults.getImage(_sImages[index]);
    }


    /**
     * Get gap between components.
     */
    public int getComponentGap(LWComponent component)
    {
        return 5;
    }

    /**
     * Get horizontal button layout.
     */
    public LayoutManager getHorizontalButtonLayout(LWComponent component)
    {
 
        // The layout casts the component to Shuttle, so a component of any other type throws
        // ClassCastException here.
        return
          new ButtonLayout(this, getComponentGap(component), 
                          (Shuttle)component, true);
    }

    /**
     * Get vertical button layout.
     */
    public LayoutManager getVerticalButtonLayout(LWComponent component)
    {
 
        return
          new ButtonLayout(this, getComponentGap(component), 
                          (Shuttle)component, false);
    }

    /**
     * EqualLayout sub-class for managing ButtonSelector layout
     */
    private static class ButtonLayout extends EqualLayout
    {
        /**
         * Common constructor.
         */
        ButtonLayout(GenericShuttleUI ui, int gap, Shuttle shuttle,
                     boolean horizontal)
        {
            super(gap);

            _ui = ui;
            _ui = ui;
            _shuttle = shuttle;
            _horizontal = horizontal;

        }

        // Override to ensure that we consider insets!
        protected Dimension getInsetLayoutSize(Container container,
                                                        boolean exact)
        {
            if(_horizontal)
                return _getHorizontalLayoutSize(container, exact);
            else
                return _getVerticalLayoutSize(container, exact);
        }

        // Override to do our own layout management.
        public void layoutContainer(Container container)
        {
            if(_horizontal)
                _layoutHorizontal(container);
            else
                _layoutVertical(container);
        }


        /**
         * Handle layout for the horizontal ButtonSelector configuration
         */
        private Dimension _getHorizontalLayoutSize(Container container,
                                                        boolean exact)
        {
            //
            // This system is designed to work with equally sized
            // children in various container sizes. That is,
            // minimum and maximum are set to the preferred sizes.
            //
            // First get the number of visible children.
            //
            int numberVisible = EqualLayout.getNumberVisibleChildren(container);

            //
            // Get the preferred -- which is the maximum sized
            // child. Then adjust by the gap.
            //
            // Note that this is the height of a child.
            //
            Dimension preferred;
            // Each child counts 2 pixels less than the cell because the layout loop advances by
            // (cell - 2). Neighbouring buttons therefore overlap by 2 pixels, and the final +2
            // adds back the last button's unshared edge.
            preferred = getCellSize(container, exact);
            preferred.height -= 2;

            // Adjust for size of all children
            int totalSize = preferred.height * numberVisible;

            int lengthGaps = numberVisible - 1;

            // These are the two gaps the layout loop skips: after the first button and after the
            // second-to-last.
            if(_shuttle.isMoveAllAllowed()) // take out the two in the way      
                lengthGaps -= 2;

            // With 0 visible children, or 1 or 2 visible children with move-all, the count would
            // be negative. Clamping keeps the gap term from shrinking the size.
            if(lengthGaps < 0)
                lengthGaps = 0;

            if (lengthGaps > 0)
            {
                totalSize += (getInteriorGap() * lengthGaps);
            }

            // Example: 4 visible, cell height 20, gap 5, move-all allowed. That gives 18 * 4 = 72,
            // one gap makes 77, and +2 makes 79. This equals the bottom edge the layout gives the
            // last button (0, 18, 41, 59, each 20 high).
            totalSize += 2;

            preferred.height = totalSize;

            return preferred;
        }
        /**
         * Handle layout for the vertical ButtonSelector configuration
         */
        private Dimension _getVerticalLayoutSize(Container container,
                                                        boolean exact)
        {
            //
            // This system is designed to work with equally sized
            // children in various container sizes. That is,
            // minimum and maximum are set to the preferred sizes.
            //
            // First get the number of visible children.
            //
            int numberVisible = EqualLayout.getNumberVisibleChildren(container);

            //
            // Get the preferred -- which is the maximum sized
            // child. Then adjust by the gap.
            //
            // Note that this is the width of a child.
            //
            Dimension preferred;
            // Same arithmetic as the horizontal case, applied to widths.
            preferred = getCellSize(container, exact);
            preferred.width -= 2;

            // Adjust for size of all children
            int totalSize = preferred.width * numberVisible;

            int lengthGaps = numberVisible - 1;

            if(_shuttle.isMoveAllAllowed()) // take out the two in the way     
                lengthGaps -= 2;

            if(lengthGaps < 0)
                lengthGaps = 0;

            if (lengthGaps > 0)
            {
                totalSize += (getInteriorGap() * lengthGaps);
            }

            totalSize += 2;

            preferred.width = totalSize;

            return preferred;
        }

        /**
         * Handle layout for the horizontal configuration
         */
        private void _layoutHorizontal(Container container)
        {

            // Buttons are stacked top to bottom, each as high as the cell.
            int numberVisible = EqualLayout.getNumberVisibleChildren(container);

            //
            // Get the insets on the struts.
            //
            Insets insets = container.getInsets();
            int containerWidth = container.getSize().width;
            
            int numberChildren = EqualLayout.getNumberVisibleChildren(container);
          
            //
            // Second, adjust to our panel. Note that insets
            // do count here.
            //
            int height = getCellSize(container,true).height;
            int lengthGaps = numberChildren - 1;
           
            if(_shuttle.isMoveAllAllowed()) // take out the two in the way      
                lengthGaps -= 2;

            if(lengthGaps < 0)
                lengthGaps = 0;
            Dimension panelSize = getCellSize(container, true);
            if (height > panelSize.height)
            {
                height = panelSize.height;
            }

            int width = containerWidth -
                        insets.left -  insets.right;

            // Buttons never grow wider than the cell, even in a wider container. The leftover
            // space goes to the alignment below.
            if (width > panelSize.width)
            {
                width = panelSize.width;
            }
            //
            // We are in the UL corner
            //
            int startY = insets.top;

           
            //
            // Now go compute the gap.
            //
            int totalSize = ((height-2) * numberChildren);
            int gapSize = 0;
     
            if (numberChildren > 1)
            {
                gapSize = (getInteriorGap() * lengthGaps);
                totalSize += gapSize;
            }

            //
            // Directly get the alignment. Don't use
            // getOrientation(), as we know its horizontal already.
            //
            int alignment = getPerpendicularAlignment();

            // Now iterate through all the children
            Enumeration components = getComponentEnumeration(container);
            int index=0;
            while (components.hasMoreElements())
            {
                Component cl = (Component) components.nextElement();
                if (cl.isVisible())
                {
                    int startX = insets.left;

                    //
                    // Consider alignment
                    //
                    if (alignment != 0)
                    {
                        //
                        // Right
                        //
                        if (alignment == 2)
                        {
                            startX = containerWidth -
                                     insets.right -
                                     width;
                        }
                        else
                        {
                            //
                            // Center
                            //
                            startX += (containerWidth -
                                       insets.left -
                                       insets.right -
                                       width) >> 1;
                        }
                    }
 
                    cl.setBounds(startX, startY, width, height);

                    // Stepping by height - 2 makes each button overlap the previous one by 2
                    // pixels, matching the size computed in _getHorizontalLayoutSize.
                    startY += height-2;
                    // with move-all buttons, no gap after the first and
                    // the second-to-last button
                    if(!_shuttle.isMoveAllAllowed() || (index != 0 && index != numberVisible-2))
                        startY += getInteriorGap();

                }
                // Counted for every child, hidden ones included.
                index++;
            }
            return;
        }

        /**
         * Handle layout for the vertical configuration
         */
        private void _layoutVertical(Container container)
        {

            // Mirror of _layoutHorizontal: buttons run left to right, each as wide as the cell.
            int numberVisible = EqualLayout.getNumberVisibleChildren(container);

            //
            // Get the insets on the struts.
            //
            Insets insets = container.getInsets();
            int containerHeight = container.getSize().height;
            
            int numberChildren = EqualLayout.getNumberVisibleChildren(container);
            
          
  
            //
            // Second, adjust to our panel. Note that insets
            // do count here.
            //
            int width = getCellSize(container, true).width;
           
            int lengthGaps = numberChildren - 1;
           
            if(_shuttle.isMoveAllAllowed()) // take out the two in the way      
                lengthGaps -= 2;

            if(lengthGaps < 0)
                lengthGaps = 0;

            Dimension panelSize = getCellSize(container, true);
            if (width > panelSize.width)
            {
                width = panelSize.width;
            }

            int height = containerHeight -
                         insets.top -
                         insets.bottom;

            // Buttons never grow taller than the cell. The leftover space goes to the alignment
            // below.
            if (height > panelSize.height)
            {
                height = panelSize.height;
            }

            //
            // We are in the UL corner
            //
            int startX = insets.left;

           
            //
            // Now go compute the gap.
            //
            int totalSize = ((width-2) * numberChildren);
            int gapSize = 0;
     
            if (numberChildren > 1)
            {
                gapSize = (getInteriorGap() * lengthGaps);
                totalSize += gapSize;
            }

            //
            // Directly get the alignment. Don't use
            // getOrientation(), as we know its vertical already.
            //
            int alignment = getPerpendicularAlignment();

            // Now iterate through all the children
            Enumeration components = getComponentEnumeration(container);
            int index=0;
            while (components.hasMoreElements())
            {
                Component cl = (Component) components.nextElement();
                if (cl.isVisible())
                {
                    int startY = insets.top;

                    //
                    // Consider alignment
                    //
                    if (alignment != 0)
                    {
                        //
                        // Bottom
                        //
                        if (alignment == 2)
                        {
                            // Bottom alignment. A value of 0 keeps buttons at the top inset, and
                            // any value other than 0 or 2 centres them.
                            startY = containerHeight -
                                     insets.bottom -
                                     height;
                        }
                        else
                        {
                            //
                            // Center
                            //
                            startY += (containerHeight -
                                       insets.top -
                                       insets.bottom -
                                       height) >> 1;
                        }
                    }
 
                    cl.setBounds(startX, startY, width, height);

                    // Same 2-pixel overlap as the horizontal layout, here along x.
                    startX += width-2;
                    // with move-all buttons, no gap after the first and
                    // the second-to-last button
                    if(!_shuttle.isMoveAllAllowed() || (index != 0 && index != numberVisible-2))
                        startX += getInteriorGap();

                }
                index++;
            }
            return;
        }



        private GenericShuttleUI _ui;
        private Shuttle          _shuttle;
        private boolean          _horizontal;

    }// end ButtonLayout

    private Painter _createPainter(Painter p)
    {
        // Arrow buttons get only a fixed border and alignment. The reorder buttons wrap this same
        // result.
        return new AlignmentPainter(new FixedBorderPainter(p,0,2,0,2));
    }

    private Painter _createReorderPainter(Painter p)
    {
        // Focus painting goes inside the button border, so the border wraps the focus indicator.
        p = new GenericFocusPainter(_createPainter(p), true);
        return new GenericButtonPainter(p);
    }


    /**
     * Array of image keys into the LF, for easy look-up.
     */
    private static final String[] _sImages =
    {
        "Shuttle.rightArrow",
        "Shuttle.rightAllArrow",
        "Shuttle.leftArrow",
        "Shuttle.leftAllArrow",
        "Shuttle.downArrow",
        "Shuttle.downAllArrow",
        "Shuttle.upArrow",
        "Shuttle.upAllArrow",
        "Shuttle.reorderUpRight",
        "Shuttle.reorderDownRight",
        "Shuttle.reorderUpLeft",
        "Shuttle.reorderDownLeft"
    };


    /**
     * Cached painters
     */
    private static Painter[] _sPainters;

     
}
