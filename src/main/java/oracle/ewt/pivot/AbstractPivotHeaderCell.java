package oracle.ewt.pivot;

import oracle.ewt.grid.bigCell.AbstractBigCell;

/**
 * A cell of a pivot header's data: a big cell that also tells its indent (its level, for the
 * outline style and level selection) and its drill state: 0 none, 1 can be drilled into,
 * 2 drilled (can be collapsed).
 */
public abstract class AbstractPivotHeaderCell extends AbstractBigCell
{
  public abstract int getIndent();

  public abstract int getDrillState();
}
