package oracle.forms.engine;

import java.applet.Applet;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.forms.properties.FormAction;
import oracle.forms.properties.ID;

/**
 * A Java rendering of the key bindings, mapping each FormAction to a KeyEvent.
 *
 *
 * @see Message
 */
public class KeyBinder
{

	/**
	 * the internal map
	 */
	private static Hashtable sHashtable = null;

	/**
	 * Dispatcher to talk with the rest of the system.
	 */
	private static Runform sDispatcher = null;

        /**
	 * KeyBinder singleton.
	 */
	private static KeyBinder sInstance = null;

        /**
         * Singleton constructor.
         */
	private KeyBinder()
	{}

	public static synchronized void doKeyBinding(Message aMessage)
	{
		// parse the message - it was sent down to us
		
		int j = aMessage.size(); // get the size of the map

		// The table is created only for a non-empty message. An empty one leaves bindings
		// unavailable, so downloadKeyBindings will ask again.
		if (j > 0 && sHashtable == null)
			sHashtable = new Hashtable();

		for (int i = 0; i < j; i++)
		{
			aMessage.getPropertyAt(i); // property itself is not needed
			// Each value holds key code, modifier mask and action id as decimal strings. A
			// non-numeric one throws NumberFormatException and ends the loop, keeping entries
			// already stored.
			String[] value    = (String[])aMessage.getValueAt(i);
			int      keycode  = (Integer.valueOf(value[0])).intValue();
			int      mask     = (Integer.valueOf(value[1])).intValue();
			int	 prop     = (Integer.valueOf(value[2])).intValue();
                        
			FormAction form = FormAction.getInstance(prop); 

			// An action id with no existing instance gets a new FormAction.
			if (form == null)
				form = new FormAction(prop);

			// Ok now create a KeyEvent
			KeyEvent key = new KeyEvent(sDispatcher.getApplet(),
						       0, 0,
						       mask, keycode);
			// A redefinition prints a stack trace, but the new binding still replaces the old one.
			if (sHashtable.containsKey(form))
			{
				System.out.println("Redefining binding for form action: " + form.toString());
				Thread.dumpStack();				
			}
			sHashtable.put(form, key);
		}
	}

	/** 
	 * Requests the key bindings from the server if none have been received yet.
	 */
	public static synchronized void downloadKeyBindings()
	{
		if (sDispatcher == null)
			return;

		// A request is sent only while no table exists, and with no dispatcher nothing is sent.
		if (sHashtable == null)
		{	
			Message key = new Message(sDispatcher, ID.KEYBINDING.toID(), null);
			sDispatcher.onMessage(key, 1);
		}
	}

	/**
	 * Isolate the FormAction object from a given keyEvent, if and only if
	 * the key sequence for it exists.
	 *
	 * @param keyEvent parse
	 * @return the belonging FormAction or null if no keys defined for event
	 */
	public static synchronized FormAction getFormAction(KeyEvent keyEvent)
	{
		if (sHashtable == null || keyEvent == null)
			return null;

		int jevtMask = keyEvent.getModifiers();
		int jevtCode = keyEvent.getKeyCode();

		KeyEvent key       = null;
		FormAction formId    = null;
		// This is a linear scan on modifiers and key code only. If two actions share a key, the
		// first one reached is returned.
		Enumeration keys   = sHashtable.keys();
		Enumeration values = sHashtable.elements();

		while ((keys.hasMoreElements()) && (values.hasMoreElements()))
		{
			formId = (FormAction)keys.nextElement();
			key    = (KeyEvent)values.nextElement();

			int kbeMask = key.getModifiers();
			int kbeCode = key.getKeyCode();

			if (kbeMask == jevtMask &&  kbeCode == jevtCode)
				return formId;
		}
		return null;
	}

	/**
	 * Returns the KeyBinder singleton, creating it on first use.
	 */

	public static KeyBinder getKeyBinder()
	{
		if (sInstance == null)
			sInstance = new KeyBinder();
		return sInstance;
	}

	/**
	 * Returns a copy of the current bindings, or null if none have been received.
	 *
	 * @return a Hashtable mapping FormAction objects to KeyEvents
	 */
	public static synchronized Hashtable getKeyBindings()
	{
		if (sHashtable == null)
			return null;
		// The clone is shallow: the map is copied, but the KeyEvent objects are shared.
		return (Hashtable)sHashtable.clone();
	}


	/**
	 * isolate a KeyEvent representing the current binding associated w/
	 * a given FormAction object.  Returns null if no keys are defined for it.
	 *
	 * @param anFormID a FormAction to find information for.
	 * @return a KeyEvent representing the defined bindings for aFormID
	 */
	public static synchronized KeyEvent getKeySequence(FormAction anFormID)
	{
		if (sHashtable == null || anFormID == null)
			return null;
		KeyEvent aKeyEvent = (KeyEvent)sHashtable.get(anFormID);
		if (aKeyEvent == null)
			return null;
		// Each call returns a new KeyEvent carrying only source, modifiers and key code.
		return new KeyEvent((Applet)aKeyEvent.getSource(), 0, 0, aKeyEvent.getModifiers(), aKeyEvent.getKeyCode());
	}

	/**
	 * @return true if key bindings have been received.
	 */
	public static synchronized boolean isKeyBindingsAvailable()
	{
		return sHashtable != null;
	}

	/**
	 * @param aDispatcher runform to set as a dispatcher.
	 */
	public static void setDispatcher(Runform aDispatcher)
	{
		KeyBinder.sDispatcher = aDispatcher;
	}

}
