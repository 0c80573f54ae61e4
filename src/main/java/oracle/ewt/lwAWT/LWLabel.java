/*
 * A lightweight label that shows text and an optional image set, never takes focus, and can point
 * at another component it names. Painting goes through the painter from the LabelUI, which pulls
 * content via getPaintData: the text under a null or "Label" key, the image set under "ImageSet",
 * and anything else or empty content from the superclass. A key event carrying the mnemonic
 * modifier and matching the mnemonic moves focus to the labelled component. setLabelFor keeps the
 * accessible labelled-by link in step, and setText raises accessibility property changes before
 * relaying out and repainting.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyEvent;

import javax.accessibility.AccessibleContext;

import oracle.ewt.access.AccessibleUtils;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.LabelUI;

public class LWLabel extends AbstractPainterComponent
{
    public static final int DEFAULT = 0;

    public static final int LEFT   = 1;
    public static final int CENTER = 3;
    public static final int RIGHT  = 2;

    /**
     * Shared by every label and raised on each getDefaultName call, so the first default name ends
     * in 0 and the next in 1.
     */
    private static int _sInstanceCounter = 0;

    public LWLabel()
    {
        this("", DEFAULT);
    }

    public LWLabel(String text)
    {
        this(text, DEFAULT);
    }

    public LWLabel(String text, int alignment)
    {
        // With DEFAULT, setAlignment is skipped and the inherited alignment stays.
        if (alignment != DEFAULT)
            setAlignment(alignment);

        _text = text;
    }

    protected AccessibleContext createAccessibleContext()
    {
        return new Access(this);
    }

    protected String getDefaultName()
    {
        return getBaseClassName() + _sInstanceCounter++;
    }

    public ImageSet getImageSet()
    {
        return _imageSet;
    }

    public Component getLabelFor()
    {
        return _labelFor;
    }

    protected Object getPaintData(Object key)
    {
        Object sub = null;

        if ((key == null) || (key == "Label"))
        {
            String label = getText();
            // An empty or null text falls through to the superclass value rather than painting an
            // empty string.
            if ((label != null) && (label.length() > 0))
                sub = label;
        }
        else if (key == "ImageSet")
        {
            sub = getImageSet();
        }

        if (sub == null)
            sub = super.getPaintData(key);

        return sub;
    }

    protected Painter getPainter()
    {
        return ((LabelUI)getUI()).getPainter(this);
    }

    public String getText()
    {
        return _text;
    }

    public Object getUIClassID()
    {
        return "LabelUI";
    }

    public boolean isFocusable()
    {
        return false;
    }

    protected String paramString()
    {
        String r = super.paramString();

        r += ",align=";
        // A resolved alignment other than the three listed leaves the align value blank.
        switch (getActualAlignment())
        {
        case LEFT:
            r += "left";
            break;
        case RIGHT:
            r += "right";
            break;
        case CENTER:
            r += "center";
            break;
        }

        r += ",text=" + getText();

        return r;
    }

    public void postProcessKey(KeyEvent e)
    {
        if (e.isConsumed())
            return;

        // Focus moves only if the target exists and is enabled; only then is the event consumed,
        // so otherwise it still reaches the superclass handler.
        if (hasMnemonicModifier(e) &&
            eventMatchesMnemonic(e))
        {
            Component labelFor = getLabelFor();
            if ((labelFor != null) &&
                labelFor.isEnabled())
            {
                labelFor.requestFocus();
                e.consume();
            }
        }

        super.postProcessKey(e);
    }

    public void setFocusable(boolean focusable)
    {
        // Labels never take focus, so this is ignored.
    }

    /**
     * Convenience for <code>setImageSet( new SynthesizingImageSet(image) )</code>.
     */
    public final void setImage(Image image)
    {
        setImageSet((image != null) ? new SynthesizingImageSet(image) : null);
    }

    public void setImageSet(ImageSet imageSet)
    {
        // Setting the same image set again skips the relayout and repaint.
        if (_imageSet != imageSet)
        {
            _imageSet = imageSet;
            invalidate();
            repaint();
        }
    }

    public void setLabelFor(Component labelFor)
    {
        Component oldLabeledByComp = _labelFor;
        _labelFor = labelFor;

        // The previously labelled component loses its labelled-by link before the new one gets it,
        // so reassigning leaves only one component linked to this label.
        if (oldLabeledByComp instanceof LWComponent)
            AccessibleUtils.setLabeledBy(
                (LWComponent)oldLabeledByComp, null);

        if (labelFor instanceof LWComponent)
            AccessibleUtils.setLabeledBy(
                (LWComponent)labelFor, this);
    }

    public void setText(String text)
    {
        boolean textChanged;

        AccessibleContext ac = accessAccessibleContext();

        // The accessible name is read before the text changes so a name derived from the text can
        // be compared afterwards.
        String oldName = (ac == null)
            ? null
            : ac.getAccessibleName();
        String oldVisual = _text;

        synchronized (this)
        {
            // A null current text counts as a change for any new text, and a null new text counts
            // as a change from any non-null text.
            if ((text != _text) && ((_text == null) || !_text.equals(text)))
            {
                _text = text;
                textChanged = true;
            }
            else
                textChanged = false;
        }

        if (ac != null)
        {
            ac.firePropertyChange(
                ac.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                oldVisual, text);

            String newName = ac.getAccessibleName();
            if (newName != oldName)
                ac.firePropertyChange(
                    ac.ACCESSIBLE_NAME_PROPERTY,
                    oldName, newName);
        }

        if (textChanged)
        {
            // Layout and repaint run only when the text actually changed, though the accessibility
            // events above fire either way.
            invalidate();
            repaint();
        }
    }

    private String    _text;
    private ImageSet  _imageSet;
    private Component _labelFor;
}
