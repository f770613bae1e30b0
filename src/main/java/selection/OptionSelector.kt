/*
 * Checks one row in the list view of an OptionsDialog's builder.
 */
package selection

import dialogs.OptionsDialog

object OptionSelector {
    /** Checks option i of the dialog's list. */
    fun select(dialog: OptionsDialog, i: Int) {
        dialog.builder.listView.setItemChecked(i, true)
    }
}
