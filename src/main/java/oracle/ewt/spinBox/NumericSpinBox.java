package oracle.ewt.spinBox;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.ewt.button.SpinAccelerator;
import oracle.ewt.iterator.NumericIterator;
import oracle.ewt.iterator.Range;
import oracle.ewt.iterator.WrappingNumericIterator;

/**
 *
 * A NumericSpinBox represents an integer as a text field with a
 * pair of arrow buttons.  The NumericSpinBox is a mutable component;
 * the value can be changed
 * by incrementing or decrementing with the spin buttons.  The
 * value can be constrained to a range using a Range.
 * Default is non-wrapping.  Use setWrapping to wrap at end.
 *
 *Example:
 *<pre>
 *NumericSpinBox sb = new NumericSpinBox(0,2);
 *sb.setRange(new Range(0,3));
 *sb.setWrapping(true);
 *</pre>
 * @see Range
 * @see NumericIterator
 * @see WrappingNumericIterator
 * @see oracle.ewt.spinBox.SpinBox
 * @see oracle.ewt.spinBox.NumericSpinBuddy
 */

public class NumericSpinBox extends SpinBox
{
    public NumericSpinBox()
    {
        // The default range 0..0 holds a single value.
        this(0,0);
    }

    public NumericSpinBox(int lowerLimit, int upperLimit)
    {
        super(new NumericSpinBuddy(),
              new NumericIterator(new Range(lowerLimit,upperLimit)));
        NumericSpinBuddy sb = (NumericSpinBuddy)getSpinBuddy();
        // The buddy gets the same range, and its text listener feeds typed numbers back through
        // _regetValue.
        sb.setRange(getRange());
        sb.addTextListener(new _Text());
        _defaultAccelerator(getRange());
    }

    public int getIntValue()
    {
        return ((Number)getValue()).intValue();
    }

    public void setIntValue(int value)
    {
        // Besides skipping needless work, this check ends the loop where setIterator updates the
        // buddy text, the text listener calls _regetValue, and that calls back here.
        if (value != getIntValue()) {
            NumericIterator iterator = (NumericIterator)getIterator();

            iterator.setValue(value);
            // The same iterator is set again so the buddy shows the value, the buttons refresh and
            // a value-changed event fires.
            setIterator(iterator);
        }
    }


    /**
     * This sets/gets the wrapping mode of the box.
     */
    public boolean isWrapping()
    {
        return _wrapping;
    }

    public void setWrapping(boolean flag)
    {
        if (flag != isWrapping()) {
            _wrapping = flag;
            // Rebuilds the iterator over the same range, using the kind that matches the new mode.
            setRange(getRange());
        }
    }

    public Range getRange()
    {
        return ((NumericIterator)getIterator()).getRange();
    }

    public void setRange(Range range)
    {
        NumericIterator iterator = isWrapping() ?
            new WrappingNumericIterator(range) :
            new NumericIterator(range);

        int val = getIntValue();
        // The current value carries over only if it lies inside the new range. Otherwise the new
        // iterator's own starting value applies.
        if (range.inRange(val))
            iterator.setValue(val);

        setIterator(iterator);
        _defaultAccelerator(range);
        ((NumericSpinBuddy)getSpinBuddy()).setRange(range);
    }

    public final int getMinimum()
    {
        return getRange().getLowerLimit();
    }

    public final void setMinimum(int lowerLimit)
    {
        int upper = getRange().getUpperLimit();
        // The upper limit is raised so the range stays ordered. For example, with 0..5,
        // setMinimum(8) gives 8..8.
        if (upper < lowerLimit)
            upper = lowerLimit;

        setRange(new Range(lowerLimit,upper));
    }

    public final int getMaximum()
    {
        return getRange().getUpperLimit();
    }

    public final void setMaximum(int upperLimit)
    {
        int lower = getRange().getLowerLimit();
        // The lower limit is lowered so the range stays ordered. For example, with 3..9,
        // setMaximum(1) gives 1..1.
        if (lower > upperLimit)
            lower = upperLimit;

        setRange(new Range(lower,upperLimit));
    }

    /**
     * @private
     **/
    void _regetValue()
    {
        try {
            Number value = ((NumericSpinBuddy)getSpinBuddy()).getNumber();

            // Empty or unparsable text leaves the value unchanged.
            if (value == null)
              return;

            setIntValue(value.intValue());
        }
        catch (IllegalArgumentException e) {
            // this just means that the text isn't a number
        }
    }
    private boolean _wrapping = false;

    ////////////////
    // Private Methods and Classes
    ////////////////

    private void _defaultAccelerator(Range r)
    {
        // The accelerator is sized by the span of the range. For example, 10..110 gives 100.
        SpinAccelerator sa =
            SpinAccelerator.createDefaultAccelerator(r.getUpperLimit() -
                                                     r.getLowerLimit());
        setAccelerator(sa);
    }

    /**
     * @private
     **/
    private class _Text implements TextListener
    {
        public void textValueChanged(TextEvent te)
        {
            NumericSpinBox.this._regetValue();
        }
    }
}
