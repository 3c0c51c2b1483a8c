// Stand-in for the B4A runtime, written for this app: the dialogs that an activity closes when it pauses.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
    public static boolean isDismissing;

    /**
     * Only the progress dialog is closed in this stub; B4A also closes a message box that is still
     * open.
     */
    public static void dismiss(boolean includeProgressDialog) {
        if (includeProgressDialog)
            Common.ProgressDialogHide();
    }
}
