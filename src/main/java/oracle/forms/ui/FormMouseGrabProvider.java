package oracle.forms.ui;

import oracle.ewt.popup.MouseGrabSupport;

/**
 * The mouse grabs of the forms applet or of its separate frame: the container it is set on
 * hands its grabs here, and its proxy component sends the mouse events on to the component
 * under the mouse after the grabs.
 */
public class FormMouseGrabProvider extends MouseGrabSupport
{
}
