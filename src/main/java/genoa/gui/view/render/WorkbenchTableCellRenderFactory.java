package genoa.gui.view.render;

import genoa.gui.WbCategorySetFrame;

/**
 * A static factory that returns a new text-area cell renderer for the given WbCategorySetFrame on
 * each call.
 */
public class WorkbenchTableCellRenderFactory {

    public static WorkbenchJTextAreaTableCellRender createWorkbenchJTextAreaTableCellRender(WbCategorySetFrame wbCategorySetFrame) {
        return new WorkbenchJTextAreaTableCellRender(wbCategorySetFrame);
    }
}
