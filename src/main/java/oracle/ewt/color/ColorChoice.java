package oracle.ewt.color;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.WindowUtils;

/**
 * Color Choice consists of a drop down button.  The drop
 * down list is a matrix of colored squares which the user can choose from.
 * By default the palette consists of a simple collection of color arranged
 * so they provide good feedback when the app is in high, medium, and low
 * color modes.<br>
 * This extends LWComponent even though it only supports the ItemSelectable
 * interface.
 */
public class ColorChoice extends LWComponent implements ItemSelectable {

    /**
     * The constructor sets the picture of the drop down arrow to a
     * default image and sets the default palette. By default the
     * ColorChoice will change its background color to the new color
     * selected by the user.
     */
    public ColorChoice() {
        _init(null, _getDefaultImageSet(this), getDefaultColorPalette(), null);
    }

    /**
     * The constructor creates the button with the given label and sets
     * the default palette. By default the
     * ColorChoice will change its background color to the new color
     * selected by the user.
     * @param label the label for the button.
     */
    public ColorChoice(String label) {
        _init(label, null, getDefaultColorPalette(), null);
    }

    /**
     * The constructor sets the picture of the drop down arrow to the
     * Imageset specified with the parameter and sets the default palette.
     * By default the ColorChoice will change its background color to
     * the new color selected by the user.
     * @param defaultImageSet the ImageSet to use for the drop down button.
     */
    public ColorChoice(ImageSet defaultImageSet) {
        _init(null, defaultImageSet, getDefaultColorPalette(), null);
    }


    /**
     * The constructor creates the button with the given label and
     * uses the given colors.  By default the ColorChoice will change
     * its background color to the new color selected by the user.
     */
    public ColorChoice(String label,
                       Color[][] colors,
                       Color selectedColor)
    {
       _init(label, null, colors, selectedColor);
    }

    /**
     * The constructor sets the picture of the drop down arrow to the
     * ImageSet specified with the parameter.  By default the
     * ColorChoice will change its background color to the new
     * color selected by the user.
     */
    public ColorChoice(ImageSet defaultImageSet,
                       Color[][] colors,
                       Color selectedColor)
    {
       _init(null, defaultImageSet, colors, selectedColor);
    }

    /**
     * Sets the label for the button which acts as all but the drop down arrow
     * portion of the ColorChoice.
     */
    public void setLabel(String label) {
        getButton().setLabel(label);
    }

    /**
     * Gets the label of the button which acts as all but the drop down arrow
     * portion of the ColorChoice.
     */
    public String getLabel() {
        return getButton().getLabel();
    }
    /**
     * Sets the picture of the drop down arrow to the given image set.
     */
    public void setImageSet(ImageSet imageSet) {
        getButton().setImageSet(imageSet);
    }

    /**
     * Gets the imageset used for the drop down arrow button.
     *  @return image set for the drop down arrow
     */
    public ImageSet getImageSet() {
        return getButton().getImageSet();
    }

    /**
     * Sets the width in pixels of the columns in the underlying Grid.
     */
    public void setColumnWidth(int width) {
         _getGrid().setDefaultColumnWidth(width);
    }

    /**
     * Sets the height in pixels of the rows in the underlying Grid.
     */
    public void setRowHeight(int height) {
         _getGrid().setDefaultRowHeight(height);
    }

    /**
     * Sets a matrix of columns and rows of Colors.  The size of the matrix
     * can be arbitrary but it is recommended that all the columns have the
     * same number of rows.
     */
    public void setColors(Color[][] colors) {
        // Revalidates the grid so it picks up the new size.
        _colors = colors;
        if (_selectedColumn != -1 &&
            (colors == null || _selectedColumn >= colors.length ||
             _selectedRow >= colors[_selectedColumn].length)) {
            _selectedColumn = -1;
            _selectedRow = -1;
        }
        _getGrid().invalidate();
        _getGrid().validate();
    }

    public Color[][] getColors() {
        return _colors;
    }

    /**
     * By default this is true, when true the ColorChoice will change its
     * background color when the user selects a new color.
     */
    public void setChangesBackground(boolean newValue) {
        _changeBackground = newValue;
    }

    /**
     * By default this is true, when true the ColorChoice will change its
     * background color when the user selects a new color.
     */
    public boolean getChangesBackground() {
        return _changeBackground;
    }

    /**
     * Gets an array containing one element for the selected Color.
     * This method is required to implement ItemSelectable.
     */
    public Object[] getSelectedObjects() {
        // Returns null, not an empty array, when nothing is selected.
        Object colors[] = null;
        Color selectedColor = getSelectedColor();
        if (selectedColor != null) {
            colors = new Object[1];
            colors[0] = selectedColor;
        }
        return colors;
    }

    /**
     * Adds an EventListener to the ItemStateChanged event stream.
     * @param iLsnr the listener to add.
     */
    public void addItemListener(ItemListener iLsnr) {
        if (_iListenerManager == null) {
            _iListenerManager = new ListenerManager();
        }
        _iListenerManager.addListener(iLsnr);
    }

    /**
     * Removes the given EventListener from the ItemStateChanged event stream.
     * @param iLsnr the listener to remove.
     */
    public void removeItemListener(ItemListener iLsnr) {
        if(_iListenerManager != null) {
            _iListenerManager.removeListener(iLsnr);
        }
    }

    /**
     * Requests focus be given to this component.
     */
    public void requestFocus() {
        // The focus state is drawn on the button (bit 0x20 in ChoiceButton), so the button must
        // repaint.
        super.requestFocus();

        //Repaint the button to show it has focus.
        getButton().repaint();
    }

    /**
     * Sets the current value selected by the user.
     * @param selectedColor the Color to display initially unselected.
     *          This can be set to null and no Color will be selected.
     * @throws IllegalArgumentException if color is not found in _colors.
     */
    public void setSelectedColor(Color selectedColor) {
        // Clearing the selection leaves the button background unchanged.
        if (selectedColor == null) { //Deselect the selected Color
            _selectedColumn = -1;
            _selectedRow = -1;
            return;
        }

        Color[][] colors = getColors();
        // Searches column by column, and the first equal color wins. With the default palette,
        // Color.black selects column 0, row 0 rather than a padding cell.
        for (int i = 0; i < colors.length; ++i) {
            for (int j = 0; j < colors[i].length; ++j) {
                if (selectedColor.equals (colors[i][j])) {
                    _selectedColumn = i;
                    _selectedRow = j;
                    _changeButtonColor();
                    return;
                }
            }
        }

        throw new IllegalArgumentException();
    }

    /**
     * Gets the current value selected by the user.  If no Color is selected
     * null will be returned.
     *
     * @return the selected Color
     */
    public Color getSelectedColor() {
        if (_selectedColumn == -1 || _selectedRow == -1)
            return null;

        return _colors[_selectedColumn][_selectedRow];
    }

    /**
     * Generates the default color arrangement which provides good performance
     * in high, medium, and low color modes.
     */
    public static Color[][] getDefaultColorPalette() {
        // The palette is built once and the same array is returned to every caller, so every
        // ColorChoice using the default palette shares it, and changing a cell changes them all.
        if (_defaultColors == null) {
            // 6 levels per channel give 6 * 6 * 6 = 216 colors, placed in a 15 x 15 matrix (225
            // cells).
            _defaultColors = new Color[15][15];

            int i = 0;
            for (int r = 0; r < 6; ++r) {
                for (int g = 0; g < 6; ++g) {
                    for (int b = 0; b < 6; ++b) {
                        // Fills row by row: index i goes to column i % 15, row i / 15, and each
                        // channel steps by 51 across 0..255. Example: i = 16 is r=0, g=2, b=4,
                        // giving Color(0, 102, 204) at column 1, row 1. The last color, i = 215,
                        // is white at column 5, row 14.
                        _defaultColors[i%15][i/15] = new Color(r * 51, g * 51, b * 51);
                        ++i;
                    }
                }
            }

            // The 9 cells left over (i = 216..224, row 14, columns 6..14) are padded with black.
            while (i < 225) {
                _defaultColors[i%15][i/15] = Color.black;
                ++i;
            }
        }

        return _defaultColors;
    }

    //
    // Overrides LWComponent
    //

    public boolean isFocusTraversable() {
         return true;
    }

    public void removeNotify() {
        //Hide the drop down if we're being removed
        setDropDownVisible(false);               
        super.removeNotify();
    }
    
    public void setEnabled(boolean newVal) {
        super.setEnabled(newVal);
        if(_button != null)
        {
            // Disable the drop down button if the dropdown is not populated
            _button.setEnabled(isEnabled() && allowDropDown());
        }
    }

    //
    // Overrides lightweight.Component
    //

    public Dimension getPreferredSize() {
        return getButton().getPreferredSize();
    }

    //
    // Protected methods
    //

    /**
     * Gets a pointer to the button which is pushed represent the arrow button
     * in the combo box.
     */
    protected PushButton getButton() {
        return _button;
    }

    /**
     * Determines whether dropdown should work.
     * By default, it returns true (always enabled), if there are colors
     * defined in the ColorChoice. Override to change.
     */
    protected boolean allowDropDown() {
        // Needs a non-null matrix with at least one column, and the first column must be
        // non-empty.
        if (_colors != null && _colors.length > 0 && _colors[0].length > 0) {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Shows or hides the drop down grid of colors.
     */
    protected void setDropDownVisible(boolean isVisible) {
        // Repeated calls with the same state do nothing. This keeps listeners from being added or
        // removed twice.
        if (_isDropDownVisible == isVisible) {
            return;
        }

        LWComponent grid = _getGrid();

        if (isVisible)
        {
            // With no colors the drop down never opens.
            if (!allowDropDown())
            {
                return;
            }
            // Leaving the tooltip first keeps it from showing over the popup.
            ToolTipManager.getToolTipManager().leave(this);
            // The opening time is kept for the release check in processMouseReleased.
            _popMillis = System.currentTimeMillis();
            if (_moveCheck == null) {
                _moveCheck = new MoveCheck(this);
            }

            // Update the fore/background colors of the ColorChoice:
            grid.setReadingDirection (getActualReadingDirection());
            grid.setForeground   (getForeground());
            grid.setBackground   (getBackground());

            // Colors and reading direction are copied to the grid before it is shown, so the first
            // paint already uses them.
            _isDropDownVisible = _showDropDown();
            if (_isDropDownVisible == true) {
                _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(this);

                // The window is taken after the popup is shown, so it is the one now holding the
                // grid.
                _checkWindow = WindowUtils.getWindow(grid);
                _checkWindow.addComponentListener(_moveCheck);

                // Without a grab provider, presses outside the grid do not close the drop down.
                if (_mouseGrabProvider != null)
                {
                    _popdownCanceller = new KeeperUpper(this, grid);
                    _mouseGrabProvider.addMouseGrab(_popdownCanceller);
                }
            }
        }
        else {
           // Clearing the armed cell means the next opening starts with no armed border.
           _armedColumn = -1;
           _armedRow = -1;
           PopupUtils.hidePopup(grid);
           _checkWindow.removeComponentListener(_moveCheck);
           if ( _mouseGrabProvider != null )
           {
               _mouseGrabProvider.removeMouseGrab(_popdownCanceller);
               _popdownCanceller = null;
               _mouseGrabProvider = null;
           }
           _isDropDownVisible = false;
           _dragging = false;
        }
        _button.repaint();
    }

    /**
     * Returns the status of the dropdown which contains the grid of color
     * choices.
     */
    protected boolean isDropDownVisible() {
        return _isDropDownVisible;
    }

    //
    // Overrides Component
    //

    protected void processMouseEvent(MouseEvent evt) {
        super.processMouseEvent(evt);
        if ( evt.isConsumed() || !isEnabled() )
        {
           return;
        }
        // Ignore non-1st button clicks:
        if ( (evt.getModifiers() & InputEvent.BUTTON1_MASK) == 0 )
        {
          return;
        }
        switch (evt.getID())
        {
           case MouseEvent.MOUSE_PRESSED:
              // Only a button-1 press inside this component's bounds toggles the drop down. The
              // edges count as inside.
              Dimension size = getSize();
              int x = evt.getX();
              int y = evt.getY();
              if (x < 0 || x > size.width || y < 0 || y > size.height) {
                  return;
              }
              requestFocus();
              // simulatePush gives the button pressed feedback even though the press arrived here.
              _button.simulatePush();
              setDropDownVisible(!isDropDownVisible());
              evt.consume();
              break;
           case MouseEvent.MOUSE_RELEASED:
              processMouseReleased(evt);
              break;
        }
        return;
    }

    protected void processMouseMotionEvent(MouseEvent evt) {
        super.processMouseMotionEvent(evt);
        if ( evt.isConsumed() || !isEnabled() )
        {
           return;
        }
        switch ( evt.getID() )
        {
           case MouseEvent.MOUSE_DRAGGED:
              processMouseDrag(evt);
              break;
        }
        return;
    }

    /**
     * Adds the pressed state (2) to the paint state while the drop down
     * is visible.
     */
    protected int getPaintState() {
        // Bit 2 is the pressed state.
        int paintState = super.getPaintState();
        if (isDropDownVisible()) {
            paintState |= 2;
        }
        return paintState;
    }

    protected void processKeyEvent(KeyEvent evt) {
        super.processKeyEvent(evt);
        if ( evt.isConsumed() || !isEnabled() )
        {
           return;
        }
        switch (evt.getID())
        {
           case KeyEvent.KEY_PRESSED:
              _keyPressed(evt);
              break;
        }
        return;
    }

    //
    // Protected methods
    //

    /**
     * Triggers a notification to listeners that the ItemState has changed.
     */
    protected void fireItemEvent(Color colorItem, int type) {
        // The event is delivered synchronously through processEventImpl, so listeners run before
        // this returns.
        processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                   colorItem, type));
    }

    protected void processEventImpl (AWTEvent nextEvent) {
        // Item events go only to the item listeners and never reach the superclass.
        if( nextEvent instanceof ItemEvent) {
            processItemEvent((ItemEvent) nextEvent);
            return;
        }
        super.processEventImpl(nextEvent);
    }

    protected void processItemEvent (ItemEvent nextEvent) {
        Enumeration e;

        if(_iListenerManager == null) {
            return;
        }

        e = _iListenerManager.getListeners();

        if(e != null) {
            while (e.hasMoreElements()) {
                ((ItemListener) e.nextElement()).itemStateChanged(nextEvent);
            }
        }
    }

    // Button listener calls this
    void processMouseDrag(MouseEvent mouseEvent) {
        if ( !isDropDownVisible() )
        {
            return;
        }
        Component grid = _getGrid();
        Point buttonLoc = ((Component) mouseEvent.getSource()).getLocationOnScreen();
        Point gridLoc = grid.getLocationOnScreen();

        // Moves the point from the source's coordinates into the grid's. Example: button at screen
        // (100, 200), grid at (100, 222), drag at (5, 30) gives grid (5, 8).
        int x = mouseEvent.getX() + buttonLoc.x - gridLoc.x;
        int y = mouseEvent.getY() + buttonLoc.y - gridLoc.y;
        Dimension gridSize = grid.getSize();

        // A drag starts tracking only once it enters the grid. After that it keeps arming even
        // when the pointer leaves it.
        if (!_dragging && (x < 0 || x > gridSize.width ||
                        y < 0 || y > gridSize.height)) {
            return;
        }
        Point gridScreenPoint = grid.getLocationOnScreen();
        // translatePoint alters this event in place, so later handlers see grid coordinates.
        mouseEvent.translatePoint(buttonLoc.x-gridScreenPoint.x,
                                  buttonLoc.y-gridScreenPoint.y);
        _gridListener.mouseMoved(mouseEvent);
        _dragging = true;
        mouseEvent.consume();
    }

    // Button listener or grid listener calls this
    void processMouseReleased(MouseEvent mouseEvent) {
        // A release within _VISIBLE_MILLIS of opening is swallowed. Example: the press opens the
        // drop down at t and the release comes at t + 150 ms, so a quick click leaves the list
        // open instead of picking a color.
        if (System.currentTimeMillis() - _popMillis < _VISIBLE_MILLIS) {
            mouseEvent.consume();
            return;
        }
        // Only a drag that reached the grid becomes a pick. The release is translated into grid
        // coordinates and handled as a grid release.
        if (_dragging) {
            Point thisPoint = getLocationOnScreen();
            Point gridScreenPoint = _getGrid().getLocationOnScreen();
            mouseEvent.translatePoint(thisPoint.x-gridScreenPoint.x,
                                      thisPoint.y-gridScreenPoint.y);
            _gridListener.mouseReleased(mouseEvent);
            mouseEvent.consume();
        }
        _dragging = false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private members
    ///////////////////////////////////////////////////////////////////////////

    //
    // Private inner classes
    //

    /**
     * Overrides getPaintState to allow setting the arrow pressed state.
     */
    private static class ChoiceButton extends PushButton
    {
        public ChoiceButton(ColorChoice colorChoice) {
            this(colorChoice, "");
        }

        public ChoiceButton(ColorChoice colorChoice, String label) {
            super(label);

            _colorChoice = colorChoice;
        }

        public ChoiceButton(ColorChoice colorChoice, ImageSet imageSet) {
            super(imageSet);

            _colorChoice = colorChoice;
        }

        protected void setArmed(boolean newVal) {
            super.setArmed(newVal);
        }

        protected int getPaintState() {

            // For this style of button, only show the pressed state (2)
            // when the drop down is visible, as opposed to when it is
            // simply pushed by a user press and hold. This prevents the button
            // from ever getting drawn as though it is permanently stuck down.
            // The focused state (0x20) follows the ColorChoice's focus.
            int paintState= super.getPaintState();

            paintState = paintState & (~2)
                                    & (~0x20);

            final ColorChoice colorChoice = _colorChoice;
            if (colorChoice.isDropDownVisible()) {
                paintState |= 2;
            }
            if ( colorChoice.hasFocus() )
            {
               paintState |= 0x20;
            }
            return paintState;
        }

        final private ColorChoice _colorChoice;
    }

    //
    // Private members
    //

    // This is a convenience of implementing MouseMotionListener
    private static class GridListener extends MouseAdapter
                                      implements MouseMotionListener {

        GridListener(ColorChoice colorChoice) {
            _colorChoice = colorChoice;
        }

        public void mouseDragged(MouseEvent mouseEvent) {
        }

        public void mouseMoved(MouseEvent mouseEvent) {
            final ColorChoice colorChoice = _colorChoice;
            final ColorGrid grid = colorChoice._getGrid();
            // The previous armed cell is repainted with its old border. If it is the selected
            // cell, its raised frame is redrawn too.
            int oldArmedColumn = colorChoice._armedColumn;
            int oldArmedRow = colorChoice._armedRow;
            colorChoice._armedRow = grid.getRowAt(mouseEvent.getY());
            colorChoice._armedColumn = grid.getColumnAt(mouseEvent.getX());
            grid.paintCell(oldArmedColumn, oldArmedRow,
                           oldArmedColumn == colorChoice._selectedColumn &&
                           oldArmedRow == colorChoice._selectedRow);
            grid.paintCell(colorChoice._armedColumn, colorChoice._armedRow,
                           false);

            // The move is consumed only when the pointer is over a cell.
            if (colorChoice._armedRow != -1 && colorChoice._armedColumn != -1) {
                mouseEvent.consume();
            }
        }

        public void mouseReleased(MouseEvent mouseEvent) {
            // Consumed before the button check, so other buttons' releases on the grid stop here
            // too.
            mouseEvent.consume();

            if ( (mouseEvent.getModifiers()
                 & InputEvent.BUTTON1_MASK) == 0)
            {
              return;
            }

            final ColorChoice colorChoice = _colorChoice;
            final Grid grid = colorChoice._getGrid();
            int row = grid.getRowAt(mouseEvent.getY());
            int column = grid.getColumnAt(mouseEvent.getX());

            if (row == -1 || column == -1) {
                return;
            }
            
            Color oldSelectedColor = colorChoice.getSelectedColor();
            
            // Listeners always get DESELECTED (with a null item if nothing was selected) before
            // SELECTED, even when the same cell is picked again.
            colorChoice.fireItemEvent(oldSelectedColor,
                           ItemEvent.DESELECTED);

            colorChoice._selectedRow = row;
            colorChoice._selectedColumn = column;
            colorChoice.fireItemEvent(colorChoice.getSelectedColor(),
                           ItemEvent.SELECTED);
                        
            colorChoice._changeButtonColor();
            colorChoice.requestFocus();

            //Reinforce the button has focus.
            colorChoice.repaint();
            // Focus and the new button color are set before hiding, so the closed control shows
            // both at once.
            colorChoice.setDropDownVisible(false);
        }

        private ColorChoice _colorChoice;
    }

    // This is a convenience of implementing MouseMotionListener
    private static class ButtonListen extends MouseAdapter
                                      implements MouseMotionListener {

        ButtonListen(ColorChoice colorChoice) {
            _colorChoice = colorChoice;
        }

        public void mouseMoved(MouseEvent mouseEvent)
        { }

        public void mouseDragged(MouseEvent mouseEvent)
        {
           _colorChoice.processMouseDrag(mouseEvent);
        }

        public void mousePressed(MouseEvent mouseEvent) {
            int modifiers = mouseEvent.getModifiers();
            if (!_colorChoice.isEnabled() ||
                (modifiers & InputEvent.BUTTON1_MASK) == 0)
            {
                return;
            }

            // We don't want a drag on the ColorChoice to get processed by
            // us as a click on the drop down button so check if the mouse
            // stayed within the button.
            Dimension buttonSize = ((Component) mouseEvent.getSource()).getSize();
            int x = mouseEvent.getX();
            int y = mouseEvent.getY();
            if (x < 0 || x > buttonSize.width || y < 0 || y > buttonSize.height) {
                return;
            }

            mouseEvent.consume();

            _colorChoice.setDropDownVisible(!_colorChoice.isDropDownVisible());
            _colorChoice.requestFocus();
        }

        public void mouseReleased(MouseEvent mouseEvent)
        {
           _colorChoice.processMouseReleased(mouseEvent);
        }

        private ColorChoice _colorChoice;
    }
    
    private static class KeeperUpper extends MouseAdapter
    {
        private Component       _parent;
        
        public KeeperUpper(ColorChoice colorChoice, Component parent)
        {
            _colorChoice = colorChoice;
            _parent = parent;
        }
        
        public void mousePressed(MouseEvent event)
        {
            if ( event.isConsumed() )
            {
               return;
            }
            Component source = (Component) event.getSource();
            // A press anywhere inside the popup grid's hierarchy leaves the drop down open.
            while ( source != null )
            {
                if ( source == _parent )
                {
                    return;
                }
                source = source.getParent();
            }
            // A press on the drop down button is consumed so that handlers checking isConsumed do
            // not treat it as a new toggle after the popup closes here.
            if ( event.getComponent() == _colorChoice.getButton() )
            {
                event.consume();
            }
            _colorChoice.setDropDownVisible(false);
            
        }
        private ColorChoice _colorChoice;
    }
    
    private static class MoveCheck extends ComponentAdapter
    {
        MoveCheck(ColorChoice colorChoice)
        {
            _colorChoice = colorChoice;
        }
            
        /**
         * Any move of the watched window closes the drop down rather than leaving the popup
         * stranded.
         */
        public void componentMoved(ComponentEvent evt)
        {
            _colorChoice.setDropDownVisible(false);
        }
       
        
        private ColorChoice _colorChoice;
    }

    //
    // Private inner classes
    //

    private static class ColorGrid extends Grid
    {
        public ColorGrid(ColorChoice colorChoice)
        {
            _colorChoice = colorChoice;
        }

        public boolean isFocusTraversable()
        {
            return false;
        }

        public void paintCell(int column, int row, boolean selected)
        {
            // When asked for the selected cell, or when the armed cell is the selected one, the
            // enlarged selected area is repainted immediately instead, so its raised frame is
            // drawn last and never left overwritten.
            if (!selected &&
                (_colorChoice._armedColumn != _colorChoice._selectedColumn ||
                 _colorChoice._armedRow != _colorChoice._selectedRow)) {
                super.paintCell(column, row);
            } else {
                // Rather than have the selected column/border ever be
                // overwritten, always paint it in the last pass by
                // making the selected cell actually the selected cell
                // when doing an immediate paint of it.
                Rectangle selectedPaintBounds =
                                    _getCellRect(_colorChoice._selectedColumn,
                                                 _colorChoice._selectedRow);

                selectedPaintBounds.x -= 2;
                selectedPaintBounds.y -= 2;
                selectedPaintBounds.width += 4;
                selectedPaintBounds.height += 4;

                // One pixel beyond the 2 used for the frame. Example: a 16 x 16 cell at (32, 16)
                // repaints (29, 13, 21, 21).
                selectedPaintBounds.x--;
                selectedPaintBounds.y--;
                selectedPaintBounds.width++;
                selectedPaintBounds.height++;

                paintImmediateCanvas(selectedPaintBounds.x, selectedPaintBounds.y,
                                     selectedPaintBounds.width, selectedPaintBounds.height);
            }
        }

        protected void paintCanvasInterior(Graphics graphics)
        {
            super.paintCanvasInterior(graphics);
            // Nothing is drawn when nothing is selected. Nothing is drawn either when the selected
            // cell is armed, since the armed border then shows it.
            if (_colorChoice._selectedColumn == -1 ||
                _colorChoice._selectedRow == -1 ||
                (_colorChoice._selectedColumn == _colorChoice._armedColumn &&
                 _colorChoice._selectedRow == _colorChoice._armedRow)) {
                return; //Nothing to paint for the selected cell
            }

            Rectangle clipBounds = graphics.getClipBounds();
            Rectangle selectedPaintBounds =
                                _getCellRect(_colorChoice._selectedColumn,
                                             _colorChoice._selectedRow);

            // The selected cell is drawn 2 pixels larger on every side, over its neighbours.
            // Example: a 16 x 16 cell at (32, 16) is filled as (30, 14, 20, 20).
            selectedPaintBounds.x -= 2;
            selectedPaintBounds.y -= 2;
            selectedPaintBounds.width += 4;
            selectedPaintBounds.height += 4;

            // Skips the drawing when the clip does not reach the enlarged cell.
            if (!clipBounds.intersects(selectedPaintBounds)) {
               return;
            }

            Color selectedColor =
                _colorChoice.getColors()[_colorChoice._selectedColumn]
                                        [_colorChoice._selectedRow];

            PaintContext pc = getPaintContext();
            UIDefaults uid = pc.getPaintUIDefaults();
            Color darkColor = uid.getColor(LookAndFeel.DARK_INTENSITY);

            graphics.setColor(selectedColor);
            graphics.fillRect(selectedPaintBounds.x,
                              selectedPaintBounds.y,
                              selectedPaintBounds.width,
                              selectedPaintBounds.height);
            // White top and left lines with dark bottom and right lines give the raised look.
            graphics.setColor(Color.white);
            graphics.drawLine(selectedPaintBounds.x,
                              selectedPaintBounds.y,
                              selectedPaintBounds.x,
                              selectedPaintBounds.y +
                              selectedPaintBounds.height - 2);
            graphics.drawLine(selectedPaintBounds.x,
                              selectedPaintBounds.y,
                              selectedPaintBounds.x +
                              selectedPaintBounds.width - 2,
                              selectedPaintBounds.y);
            graphics.setColor(darkColor);
            graphics.drawLine(selectedPaintBounds.x+1,
                              selectedPaintBounds.y +
                              selectedPaintBounds.height - 1,
                              selectedPaintBounds.x +
                              selectedPaintBounds.width - 1,
                              selectedPaintBounds.y +
                              selectedPaintBounds.height - 1);
            graphics.drawLine(selectedPaintBounds.x +
                              selectedPaintBounds.width - 1,
                              selectedPaintBounds.y + 1,
                              selectedPaintBounds.x +
                              selectedPaintBounds.width - 1,
                              selectedPaintBounds.y +
                              selectedPaintBounds.height - 1);
        }

        private Rectangle _getCellRect(int column, int row) {
            Rectangle rect = new Rectangle();
            rect.x = getColumnPosition(column);
            rect.y = getRowPosition(row);
            rect.width = getColumnWidth(column);
            rect.height = getRowHeight(row);
            return rect;
        }

        private ColorChoice _colorChoice;
    }

    /**
     * Paints a flat border in the color set in the grid background.
     */
    private static class ArmedBorderPainter extends AbstractBorderPainter
    {
        public ArmedBorderPainter(ColorChoice colorChoice)
        {
            _colorChoice = colorChoice;
        }

        protected boolean isBorderTransparent(PaintContext pc)
        {
            return true;
        }

        protected void paintBorder(PaintContext pc,
                                   Graphics g,
                                   int x,
                                   int y,
                                   int width,
                                   int height)
        {
            g.setColor(_colorChoice._getGrid().getBackground());
            int x2 = x+width-1;
            int y2 = y+height-1;
            // Four single pixels, one pixel in from each corner, in the grid background. They
            // round the corners of the armed cell's fill.
            g.drawLine(x+1, y+1, x+1, y+1);
            g.drawLine(x2-1, y2-1, x2-1, y2-1);
            g.drawLine(x2-1, y+1, x2-1, y+1);
            g.drawLine(x+1, y2-1, x+1, y2-1);
        }

        protected ImmInsets getOwnInsets(PaintContext pc)
        {
            // A 2-pixel border, with the fill reaching to 1 pixel in. The normal painter uses the
            // same insets, so arming a cell never changes its size.
            return new ImmInsets(2, 2, 2, 2);
        }

        protected ImmInsets getOwnFillInsets(PaintContext pc)
        {
            return new ImmInsets(1, 1, 1, 1);
        }

        private ColorChoice _colorChoice;
    }

    private static class NormalBorderPainter extends AbstractBorderPainter
    {
        public NormalBorderPainter(ColorChoice colorChoice)
        {
            _colorChoice = colorChoice;
        }

        protected boolean isBorderTransparent(PaintContext pc)
        {
            return true;
        }

        protected void paintBorder(PaintContext pc,
                                   Graphics g,
                                   int x,
                                   int y,
                                   int width,
                                   int height)
        {
            UIDefaults uid = pc.getPaintUIDefaults();
            Color darkColor = uid.getColor(LookAndFeel.DARK_INTENSITY);
            Color normalColor = uid.getColor(LookAndFeel.NORMAL_INTENSITY);

            int x2 = x+width-1;
            int y2 = y+height-1;
            g.setColor(Color.white);
            // White top and left edges, dark bottom and right edges, and the normal intensity at
            // the corners, with the corner pixels left out.
            g.drawLine(x+1, y, x2-1, y);
            g.drawLine(x, y+1, x, y2-1);
            g.drawLine(x+1, y+1, x+1, y+1);
            g.setColor(darkColor);
            g.drawLine(x+2, y2, x2-1, y2);
            g.drawLine(x2, y+2, x2, y2-1);
            g.setColor(normalColor);
            g.drawLine(x+1, y2, x+1, y2-1);
            g.drawLine(x2, y+1, x2-1, y+1);
            g.drawLine(x2-1, y2-1, x2-1, y2-1);
        }

        protected ImmInsets getOwnInsets(PaintContext pc)
        {
            return new ImmInsets(2, 2, 2, 2);
        }

        protected ImmInsets getOwnFillInsets(PaintContext pc)
        {
            return new ImmInsets(1, 1, 1, 1);
        }

        private ColorChoice _colorChoice;
    }

    /**
     * Sets up the grid from a Color Choice.  This creates a data source only.
     */
    private class ColorDataSource implements TwoDDataSource {
        public int getColumnCount() {
            return _colors.length;
        }

        public int getRowCount() {
            // The row count comes from the first column only, so every column needs at least that
            // many entries.
            return _colors[0].length;
        }

        /**
         * Provides an object to display in the cell.
         */
        public Object getData(int column, int row) {
            // Cells carry no data; each cell is drawn only from the background set by the
            // appearance manager.
            return null;
        }

        public void setData(int column, int row, Object dataAtCell){
        }

        public void addDataSourceListener(TwoDDataSourceListener tldel){
        }

        public void removeDataSourceListener(TwoDDataSourceListener tldel){
        }
    }

    private class ColorAppearanceManager implements AppearanceManager {

        ColorAppearanceManager() {
        }

        public void setParent(Grid parent)
        {
        }

        /**
         * Called by grid to determine the background of a cell.
         */
        public Appearance getCellPaintingAppearance(int column, int row) {
            // One Appearance is reused for every cell. The object returned is changed by the next
            // call, so it must be used before asking for another cell.
            if (_appearance == null) {
                _appearance = new Appearance();
            }

            Color[][] colors = getColors();
            _appearance.setBackground(colors[column][row]);

            if (column == _armedColumn && row == _armedRow) {
                _appearance.setBorderPainter(_getArmedBorderPainter());
            } else {
                _appearance.setBorderPainter(_getNormalBorderPainter());
            }

            return _appearance;
        }

        public void rowsAdded(int startIndex, int endIndex) {
        }

        public void rowsRemoved(int row, int endIndex) {
        }

        public void columnsAdded(int startIndex, int endIndex) {
        }

        public void columnsRemoved(int startIndex, int endIndex) {
        }

        private BorderPainter _getArmedBorderPainter() {
            if (_armedBorderPainter == null) {
                _armedBorderPainter = new ArmedBorderPainter(ColorChoice.this);
            }
            return _armedBorderPainter;
        }

        private BorderPainter _getNormalBorderPainter() {
            if (_normalBorderPainter == null) {
                _normalBorderPainter = new NormalBorderPainter(ColorChoice.this);
            }
            return _normalBorderPainter;
        }

        private BorderPainter _armedBorderPainter;
        private BorderPainter _normalBorderPainter;
        private Appearance _appearance;

    }

    //
    // Private methods
    //

    /**
     * Instantiates the grid when the ColorChooser is first popped up
     */
    private ColorGrid _getGrid() {
        // Built on first use (setColors already triggers this). It reads _colors[0], so at least
        // one column is required.
        if (_grid == null) {
            _grid = _createGrid();
            _grid.setDataSource(new ColorDataSource());

            _gridListener = new GridListener(this);
            _grid.addMouseMotionListener(_gridListener);
            _grid.addMouseListener(_gridListener);

            // Preferred rows and columns are taken from the colors present when the grid is
            // created.
            _grid.setPreferredRowsOnScreen(_colors[0].length);
            _grid.setPreferredColumnsOnScreen(_colors.length);

            _grid.setDefaultRowHeight(_ROW_HEIGHT);
            _grid.setDefaultColumnWidth(_COLUMN_WIDTH);

            _grid.setAppearanceManager(new ColorAppearanceManager());

            _grid.setHorizontalSeparatorsVisible(false);
            _grid.setVerticalSeparatorsVisible(false);
            _grid.setGridSelection(null);
        }
        return _grid;
    }

    /**
     * Creates the grid when the drop down is first popped up
     */
    private ColorGrid _createGrid() {
        return new ColorGrid(this);
    }

    private static ImageSet _getDefaultImageSet(ColorChoice colorChoice) {
        // Loaded through the first instance's UI defaults, then shared by all instances.
        if (_defaultImageSet == null) {
            Image image = colorChoice.getUIDefaults().getImage(IMG_ColorChoice_arrow);
            _defaultImageSet = new SynthesizingImageSet(image);
        }
        return _defaultImageSet;
    }

    private PushButton _createButton(String label, ImageSet defaultImageSet) {
        // An image set takes precedence over the label.
        if (defaultImageSet != null) {
            return new ChoiceButton(this, defaultImageSet);
        }
        else {
            return new ChoiceButton(this, label);
        }
    }

    private void _init(String label, ImageSet defaultImageSet,
                       Color[][] colors, Color selectedColor) {
        // -1 in a column or row means no selected or armed cell.
        _selectedColumn = -1;
        _selectedRow = -1;
        _armedColumn = -1;
        _armedRow = -1;

        setColors(colors);

        // Start listening for focus, keys, press and hold and dragging
        // on the down arrow or button.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK |
                     AWTEvent.KEY_EVENT_MASK |
                     AWTEvent.MOUSE_EVENT_MASK |
                     AWTEvent.MOUSE_MOTION_EVENT_MASK);

        _button = _createButton(label, defaultImageSet);

        ButtonListen buttonListen = new ButtonListen(this);
        _button.addMouseListener(buttonListen);
        _button.addMouseMotionListener(buttonListen);

        setLayout(new BorderLayout());
        add(_button);
        setSelectedColor(selectedColor);

        if(_button != null)
        {
         // The button is enabled only while this component is enabled and there are colors to
         // show.
         _button.setEnabled(isEnabled() && allowDropDown());
        }

    }

    /**
     * Updates the color of the button to be the selected Color if the component
     * has changeBackground property turned on.
     */
    private void _changeButtonColor() {
        if (_changeBackground) {
            getButton().setBackground(getSelectedColor());
        }
    }

    /**
     * Shows the drop down list of colors starting from the grid.
     */
    private boolean _showDropDown() {
        final Object popup = PopupUtils.displayPopupRelativeTo(
                                        this, _getGrid(), null, null,
                                        22);
        // The drop down counts as visible only if a popup was actually returned.
        if (popup == null)
            return false;
        else
            return true;
    }

    /**
     * Handles key presses that move the selected color, or the armed color
     * while the drop down is visible.
     */
    private void _keyPressed(KeyEvent evt) {
        final int key = evt.getKeyCode();
        Color[][] colors = getColors();
        final int cols = colors.length;
        final int rows = colors[0].length;
        int column;
        int row;

        // With the drop down closed, keys move the selection itself. With it open, they move only
        // the armed cell.
        if (!isDropDownVisible()) {
            column = _selectedColumn;
            row = _selectedRow;
        }
        else {
            column = _armedColumn;
            row = _armedRow;
        }
        switch (key) {
        case KeyEvent.VK_LEFT:
            // With nothing selected or armed, Left and Up start at the last cell, while Right and
            // Down start at the first.
            if (column == -1 || row == -1) {
                column = cols - 1;
                row = rows - 1;
            }
            else if (column == 0) {
                column = cols - 1;
            }
            else {
                --column;
            }
            break;

        case KeyEvent.VK_UP:
            if ((evt.getModifiers() & KeyEvent.ALT_MASK) != 0) {
                setDropDownVisible(!isDropDownVisible());
                break;
            }
        // Reached by falling through from VK_UP without Alt, so plain Up and Page Up both move one
        // row up, wrapping from row 0 to the last row.
        case KeyEvent.VK_PAGE_UP:
            if (row == -1 || column == -1) {
                column = cols - 1;
                row = rows - 1;
            }
            else if (row == 0) {
                row = rows - 1;
            }
            else {
                --row;
            }
            break;

        case KeyEvent.VK_HOME:
            column = 0;
            row = 0;
            break;

        case KeyEvent.VK_END:
            column = cols - 1;
            row = rows - 1;
            break;

        case KeyEvent.VK_RIGHT:
            if (column == -1 || row == -1) {
                column = 0;
                row = 0;
            }
            else if (column >= cols - 1) {
                column = 0;
            }
            else {
                ++column;
            }
            break;

        case KeyEvent.VK_DOWN:
            // Without Alt this falls through to VK_PAGE_DOWN, so plain Down and Page Down both
            // move one row down, wrapping to row 0.
            if ((evt.getModifiers () & KeyEvent.ALT_MASK) != 0) {
                setDropDownVisible(!isDropDownVisible());
                break;
            }
        case KeyEvent.VK_PAGE_DOWN:
            if (column == -1 || row == -1) {
                column = 0;
                row = 0;
            }
            else if (row >= rows - 1) {
                row = 0;
            }
            else {
                ++row;
            }
            break;

        case KeyEvent.VK_ENTER:
            if (isDropDownVisible()) {
                // Enter hides the drop down first, so the code below takes the closed branch and
                // commits the armed cell as the selection. If nothing was armed, the selection is
                // cleared.
                setDropDownVisible(false);
                repaint();
            }
            break;
        default:
            // Other keys are returned without being consumed, so they keep propagating.
            return;
        }

        // Reached with the drop down closed, including right after Enter or Alt+Up/Down closed it.
        // A DESELECTED/SELECTED pair is fired even if the cell did not change. If Alt opened the
        // drop down instead, the else branch arms the cell that was selected.
        if (!isDropDownVisible()) {
            Color col = null;
            if ( _selectedColumn != -1 && _selectedRow != -1) {
                col = colors[ _selectedColumn][_selectedRow];
            }
            // Fire a DESELECTED/SELECTED pair of events.
            fireItemEvent(col, ItemEvent.DESELECTED);
            _selectedColumn  = column;
            _selectedRow = row;
            fireItemEvent(getSelectedColor(), ItemEvent.SELECTED);
           _changeButtonColor();
        }
        else if (column != -1 && row != -1) {
            _armedColumn = column;
            _armedRow = row;
        }
        _getGrid().repaint();

        // Consume the event.
        evt.consume();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private constants
    ///////////////////////////////////////////////////////////////////////////

    //
    // Image names
    //

    private static final String IMG_ColorChoice_arrow =
                                                  "ColorChoice.arrow";

    /**
     * Releases sooner than this after opening are ignored. The cells default to 16 x 16 pixels.
     */
    private static final long _VISIBLE_MILLIS = 400;
    private static final int _COLUMN_WIDTH = 16;
    private static final int _ROW_HEIGHT = 16;

    ///////////////////////////////////////////////////////////////////////////
    // Private members
    ///////////////////////////////////////////////////////////////////////////
    // Private backing store:
    private ColorGrid   _grid;
    private GridListener _gridListener;
    private long         _popMillis;

    private Color[][]   _colors;
    private int         _selectedColumn;
    private int         _selectedRow;
    private int         _armedColumn;
    private int         _armedRow;
    private boolean     _changeBackground = true;

    private PushButton _button;
    private boolean    _dragging;
    private boolean    _isDropDownVisible;
    private MoveCheck                _moveCheck;
    private MouseGrabProvider        _mouseGrabProvider;
    private Window                   _checkWindow;
    private KeeperUpper              _popdownCanceller;

    private ListenerManager _iListenerManager;

    // Private constructed once per process, reused
    private static ImageSet _defaultImageSet;

    /**
     * Built once and shared by every instance that uses the default palette.
     */
    private static Color[][] _defaultColors;
}
