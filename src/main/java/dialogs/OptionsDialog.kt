package dialogs

import androidx.appcompat.app.AlertDialog

/** A list dialog and the position of its selected option, if any. */
class OptionsDialog(val builder: AlertDialog, var selectedOption: Int?)
