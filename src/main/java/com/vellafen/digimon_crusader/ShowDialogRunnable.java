/*
 * Queued task that makes a prepared dialog visible. It attaches click listeners that write the
 * user's choice into dialogCenter.dialogState and sets the touch state to TOUCHE_OK. It then
 * raises showFlag and counts the dialog in pendingCount. The dialog must already exist at
 * dialogIndex.
 */
package com.vellafen.digimon_crusader;

class ShowDialogRunnable extends baseRunnable
{
	private final int dialogIndex;

	ShowDialogRunnable(String tag, int _dialogIndex)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
	}

	@Override
	public void run()
	{
		mvLogUtil.d("D CENTER", "showDialog[" + this.dialogIndex + "]:" + dialogCenter.dialogs[this.dialogIndex].getTag());

		if( dialogCenter.dialogs[this.dialogIndex].buttonCount > 0 )
		{
			// Walks every slot up to MAX_SLOTS rather than buttonCount, skips empty slots, and
			// checks the plain and toggle arrays independently.
			for( int i = 0; i < baseFrameLayout.MAX_SLOTS; i ++)
			{
				if( dialogCenter.dialogs[this.dialogIndex].buttons[i] != null )
				{
					dialogCenter.dialogs[this.dialogIndex].setButtonOnClickListener(i, new ButtonClickListener(this, dialogIndex, i));
				}

				if( dialogCenter.dialogs[this.dialogIndex].toggleButtons[i] != null ) {
					dialogCenter.dialogs[this.dialogIndex].setToggleButtonClickListener(i, new ToggleClickListener(this, dialogIndex, i));
				}
			}
		} else {
			// With no buttons, the whole dialog reports a cancel when clicked.
			dialogCenter.dialogs[this.dialogIndex].setCallbackListener(new OutsideTouchListener(this));
		}

		// The touch state is set on both paths, so it is TOUCHE_OK whether or not the dialog has
		// buttons.
		dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());

		// Text-view dialogs get showFlag 4 and all others get 1; both branches count toward
		// pendingCount.
		if( dialogCenter.dialogs[this.dialogIndex].getTag() != dialogCenter.TEXT_VIEW_TAG){
			dialogCenter.dialogs[this.dialogIndex].showFlag = 1;
			dialogCenter.pendingCount ++;
		} else {
			dialogCenter.dialogs[this.dialogIndex].showFlag = 4;
			dialogCenter.pendingCount ++;
		}
	}
}
