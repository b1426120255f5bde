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

		// A dialog with buttons gets a listener on each button; a dialog without buttons gets one
		// OutsideTouchListener instead.
		if( dialogCenter.dialogs[this.dialogIndex].buttonCount > 0 )
		{
			for( int nn = 0; nn < baseFrameLayout.MAX_SLOTS; nn ++)
			{
				if( dialogCenter.dialogs[this.dialogIndex].buttons[nn] != null )
				{
					int pushtype = dialogCenter.dialogs[this.dialogIndex].buttons[nn].toucheMode;
					final int buttonIndex = nn;

					dialogCenter.dialogs[this.dialogIndex].setButtonOnClickListener(buttonIndex, new ButtonClickListener(this, dialogIndex, buttonIndex));
				}

				if( dialogCenter.dialogs[this.dialogIndex].toggleButtons[nn] != null ) {
					final int toggleIndex = nn;
					dialogCenter.dialogs[this.dialogIndex].setToggleButtonClickListener(toggleIndex, new ToggleClickListener(this, dialogIndex, toggleIndex));
				}
			}
		} else {
			dialogCenter.dialogs[this.dialogIndex].setCallbackListener(new OutsideTouchListener(this));
		}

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
