package oracle.ewt.spinBox;

import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * A non-editable LWTextField which implements SpinBuddy. The values
 * shown are supplied by the iterator of the owning spin box.
 */
public class BuddyTextField extends LWTextField
                            implements SpinBuddy
{
    public BuddyTextField()
    {
        _init();
    }
    
    public BuddyTextField(String value)
    {
        super(value);
        _init();
    }
    
    public BuddyTextField(String value, int size)
    {
        super(value, size);
        _init();
    }
    
    // Shows the value's string form and selects it, if it differs
    // from the current text.
    public void setValue(Object value) 
    {
        // A null value throws NullPointerException.
        String newValue = value.toString();
        
        // Unchanged text is left alone, so the current selection survives repeated updates with
        // the same value.
        if (!newValue.equals(getText())) {
            setText(newValue);
            selectAll();
        }
    }
        
    private void _init()
    {    
        // Read-only, so the text changes only through setValue.
        setEditable(false);
        
        setBorderPainter(null);
        setFill(null);
        setForeground(null);
        setBackground(null);
    }
}
