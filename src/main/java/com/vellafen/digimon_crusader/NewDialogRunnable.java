/*
 * Queued task that rebuilds one entry of dialogCenter.dialogs as an empty, hidden frame layout. It
 * uses the shared context, scale factors and root dialog, and records the slot index, the layer
 * and the dialog counter. The tag tells later tasks which kind of content the dialog is meant to
 * hold.
 */
package com.vellafen.digimon_crusader;

class NewDialogRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final int dialogType;
	private final int layer;

	NewDialogRunnable(String tag, int _dialogIndex, int _dialogType, int _layer)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.dialogType = _dialogType;
		this.layer = _layer;
	}

	@Override
	public void run()
	{
		// The slot is cleared first. A dialogType that matches neither branch therefore leaves it
		// null, and the log below prints a null tag instead of throwing.
		dialogCenter.dialogs[this.dialogIndex] = null;

		if (this.dialogType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_TEXT.ordinal())
		{
			// showFlag 0 keeps the dialog hidden until ShowDialogRunnable sets it. state holds the
			// layer, and timestamp copies dialogCenter.dialogCounter when the task runs.
			dialogCenter.dialogs[this.dialogIndex] = new baseFrameLayout(dialogCenter.rootContext, dialogCenter.scaleX, dialogCenter.scaleY, dialogCenter.rootDialog);
			dialogCenter.dialogs[this.dialogIndex].pendingIndex = this.dialogIndex;
			dialogCenter.dialogs[this.dialogIndex].showFlag = 0;
			dialogCenter.dialogs[this.dialogIndex].state = this.layer;
			dialogCenter.dialogs[this.dialogIndex].timestamp = dialogCenter.dialogCounter;
			dialogCenter.dialogs[this.dialogIndex].setTag(dialogCenter.NEED_TEXT_VIEW_TAG);
		}
		else if (this.dialogType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal())
		{
			// Set up the same way as the text branch; only the tag differs, NEED_NORMAL_VIEW_TAG.
			dialogCenter.dialogs[this.dialogIndex] = new baseFrameLayout(dialogCenter.rootContext, dialogCenter.scaleX, dialogCenter.scaleY, dialogCenter.rootDialog);
			dialogCenter.dialogs[this.dialogIndex].pendingIndex = this.dialogIndex;
			dialogCenter.dialogs[this.dialogIndex].showFlag = 0;
			dialogCenter.dialogs[this.dialogIndex].state = this.layer;
			dialogCenter.dialogs[this.dialogIndex].timestamp = dialogCenter.dialogCounter;
			dialogCenter.dialogs[this.dialogIndex].setTag(dialogCenter.NEED_NORMAL_VIEW_TAG);
		}

		// The null test keeps this log line from throwing when neither branch built a dialog.
		mvLogUtil.i("D CENTER", "[STEP] newDialog UI Main Theead :" + this.dialogIndex + " TAG:" + (dialogCenter.dialogs[this.dialogIndex] == null ? null : dialogCenter.dialogs[this.dialogIndex].getTag()));
	}
}
