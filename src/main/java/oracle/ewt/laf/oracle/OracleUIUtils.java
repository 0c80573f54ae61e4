/*
 * Static helpers for this look and feel: shared painters, some created on first request and some
 * when the class loads, and loaders for image resources. Images are read from "images/" relative
 * to this class and can be passed through a colorizing filter built from a ColorScheme. The *Inst
 * methods take (UIDefaults, key, name) and turn a name string into an image or image filter.
 */
package oracle.ewt.laf.oracle;

import java.awt.Image;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;

public class OracleUIUtils
{
    private static Painter _sImagePainter;
    private static Painter _sAlignedImagePainter;
    private static Painter _sSingleLineTextPainter;
    private static Painter _sFilledRectanglePainter;
    private static Painter _sBackgroundPainter;
    private static Painter _sDisabledBackgroundPainter;
    /**
     * Created when the class loads; the getters return these same instances on every call.
     */
    private static BorderPainter _sWideInsetPainter =
        new OracleInsetBorderPainter(false);
    private static BorderPainter _sNarrowInsetPainter =
        new OracleInsetBorderPainter(true);
    private static Painter _sTruncatingTextPainter = new TruncatingTextPainter();
    private static Painter _sImageSetPainter = new ImageSetPainter();

    /**
     * Wraps the same truncating painter that getTruncatingTextPainter returns, so both share one
     * underlying instance.
     */
    public static Painter getSingleLineTextPainter()
    {
        if (_sSingleLineTextPainter == null)
        {
            _sSingleLineTextPainter = new DisablingPainter(_sTruncatingTextPainter);
        }
        return _sSingleLineTextPainter;
    }
    
    public static Painter getTruncatingTextPainter()
    {
        return _sTruncatingTextPainter;
    }
    
    public static Painter getImagePainter()
    {
        if (_sImagePainter == null)
            _sImagePainter = new ImagePainter();
        return _sImagePainter;
    }

    public static Painter getImageSetPainter()
    {
        return _sImageSetPainter;
    }
    
    public static Painter getAlignedImagePainter()
    {
        // Shares the cached image painter rather than creating its own.
        if (_sAlignedImagePainter == null)
            _sAlignedImagePainter = new AlignmentPainter(getImagePainter());
        return _sAlignedImagePainter;
    }

    public static Painter getFilledRectanglePainter()
    {
        if (_sFilledRectanglePainter == null)
            _sFilledRectanglePainter = FilledRectPainter.getPainter();
        return _sFilledRectanglePainter;
    }
    
    public static Painter getBackgroundPainter()
    {
        if (_sBackgroundPainter == null)
            _sBackgroundPainter =
                new FGBGColorChange(getFilledRectanglePainter(), false);
        return _sBackgroundPainter;
    }

    public static Painter getDisabledBackgroundPainter()
    {
        if (_sDisabledBackgroundPainter == null)
            _sDisabledBackgroundPainter =
                new DisabledBGPainter(getFilledRectanglePainter());
        return _sDisabledBackgroundPainter;
    }

    public static BorderPainter getNarrowInsetBorderPainter()
    {
        return _sNarrowInsetPainter;
    }

    public static BorderPainter getWideInsetBorderPainter()
    {
        return _sWideInsetPainter;
    }

    /**
     * Returns a new painter on each call, built from the colorized image and impliedWidth.
     */
    public static ImageSetPainter createImageSetPainter(String nameWithExt,
                                                        int impliedWidth,
                                                        ColorScheme cs)
    {
        return new ImageSetPainter(
            new ImageStrip(getColorizedImage(nameWithExt, cs), impliedWidth));
    }


    // Install routines

    public static Object cImageInst(UIDefaults defs, Object key, String name)
    {
        // A name may carry a scheme after its last '%'. For example, "arrow.gif%dark" gives image
        // "arrow.gif" and scheme "dark". A name without '%' is colorized with a null scheme.
        int separator = name.lastIndexOf("%");
        if (separator < 0)
            return getColorizedImage(name, null);
        String imageName = name.substring(0, separator);
        String schemeName = name.substring(separator+1);
        ColorScheme cs = null;
        try
        {
            // Any exception, including a ClassCastException when the current look and feel is not
            // an OracleLookAndFeel, leaves the scheme null. The image is then colorized just as
            // for a name without '%'.
            cs = ((OracleLookAndFeel)UIManager.getLookAndFeel()).
                getColorScheme(schemeName);
        }
        catch (Exception e)
        {
            cs = null;
        }
    
        return getColorizedImage(imageName, cs);
    }

    public static Object imageInst(UIDefaults defs, Object key, String name)
    {
        return getImage(name);
    }

    public static Object imageFilterInst(UIDefaults defs, Object key, String name)
    {
       // Only the DISABLING_FILTER key gives a filter; every other key returns null.
       if ( key.equals(LookAndFeel.DISABLING_FILTER) )
         return new GrayFilter(true);

       return null;  // We only support "gray"
    }

    public static Image getImage(String nameWithExt)
    {
        // The class is looked up by name once and kept in _oracleUIUtilsClass; ImageUtils resolves
        // "images/" plus the name against it.
        if (_oracleUIUtilsClass == null)
            _oracleUIUtilsClass = _classForName("oracle.ewt.laf.oracle.OracleUIUtils");
        return ImageUtils.getImageResource(_oracleUIUtilsClass,
                                           (new StringBuffer("images/").
                                            append(nameWithExt)).toString());
    }

    public static Image getColorizedImage(String nameWithExt, ColorScheme cs)
    {
        return ImageUtils.createFilteredImage(getImage(nameWithExt), OracleLookAndFeel.createColorizingFilter(cs));
    }
    
    static Class _oracleUIUtilsClass; // lazily initialized by getImage
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers such as
     * getImage need not catch it.
     */
    static Class _classForName(String classname)
    {
        Class clazz = null;
        try
        {
            clazz = Class.forName(classname);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return clazz;
    }
}
