/*
 * Lightweight menu separator whose drawing comes from the painter of the installed
 * MenuSeparatorUI, and which reports the SEPARATOR role to accessibility clients.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MenuSeparatorUI;

public class LWMenuSeparator extends AbstractPainterComponent
{

    /**
     * Look and Feel key used to find the MenuSeparatorUI implementation that getPainter relies on.
     */
    public Object getUIClassID()
    {
        return "MenuSeparatorUI";
    }

    protected Painter getPainter()
    {
        // The installed UI must be a MenuSeparatorUI, or this cast throws ClassCastException.
        return ((MenuSeparatorUI)getUI()).getPainter(this);
    }

    protected AccessibleContext createAccessibleContext()
    {
        return new Access(this);
    }

    private static class Access extends AccessibleLWComponent {

        private LWMenuSeparator separator = null;

        public Access(LWMenuSeparator lwComp) {
            super(lwComp);
            separator = lwComp;
            this.separator = lwComp;
        }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.SEPARATOR;
        }
    }
}
