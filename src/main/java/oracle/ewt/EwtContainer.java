package oracle.ewt;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

public class EwtContainer extends EwtComponent
{

    /**
     * Construct a container with the default FlowLayout.
     */
    public EwtContainer()
    {
        // All containers built with this constructor share one FlowLayout instance.
        this(_sDefaultLayout);
    }


    /**
     * Construct a container and set the layout manager.
     */
    public EwtContainer(LayoutManager layout)
    {
        setLayout(layout);
    }

    protected String getDefaultName()
    {
        // The counter is shared by every subclass and advances on each call, not once per
        // instance.
        return getBaseClassName() + _sInstanceCounter++;
    }


    private static LayoutManager _sDefaultLayout =
      new FlowLayout();

    private static int _sInstanceCounter = 0;

}
