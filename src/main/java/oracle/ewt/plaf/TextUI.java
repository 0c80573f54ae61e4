package oracle.ewt.plaf;

/**
 * Must be implemented by UI classes that implement any of
 * the basic Text classes:<ul>
 *   <li>TextField</li>
 *   <li>TextArea</li>
 * </ul>.
 * @see TextArea
 * @see TextField
 */
public interface TextUI extends ComponentUI
{
  /**
   * Each key is a String literal typed as Object. Literals are interned, so a key matches the same
   * text both by equals and by identity.
   */
  static Object makeTextIsEditableKey()
    { return "Text.isEditable"; }
  /**
   * The border keys come in lowered, plain and raised variants, separately for TextField and
   * TextArea.
   */
  static Object makeTextFieldLoweredBorder()
    { return "TextField.loweredBorder"; }
  static Object makeTextFieldPlainBorder()
    { return "TextField.plainBorder"; }
  static Object makeTextFieldRaisedBorder()
    { return "TextField.raisedBorder"; }
  static Object makeTextAreaLoweredBorder()
    { return "TextArea.loweredBorder"; }
  static Object makeTextAreaPlainBorder()
    { return "TextArea.plainBorder"; }
  static Object makeTextAreaRaisedBorder()
    { return "TextArea.raisedBorder"; }

  /**
   * The _isEditable property.
   */
  public static final Object TEXT_IS_EDITABLE_KEY
                                = makeTextIsEditableKey();

  /**
   * The normal lowered border for TextField.
   */
  public static final Object TEXT_FIELD_LOWERED_BORDER
                                = makeTextFieldLoweredBorder();

  /**
   * A plain border for TextField.
   */
  public static final Object TEXT_FIELD_PLAIN_BORDER
                                = makeTextFieldPlainBorder();

  /**
   * The raised border for TextField.
   */
  public static final Object TEXT_FIELD_RAISED_BORDER
                                = makeTextFieldRaisedBorder();

  /**
   * The normal lowered border for TextArea.
   */
  public static final Object TEXT_AREA_LOWERED_BORDER
                                = makeTextAreaLoweredBorder();

  /**
   * A plain border for TextArea.
   */
  public static final Object TEXT_AREA_PLAIN_BORDER
                                = makeTextAreaPlainBorder();

  /**
   * The raised border for TextArea.
   */
  public static final Object TEXT_AREA_RAISED_BORDER
                                = makeTextAreaRaisedBorder();
}
