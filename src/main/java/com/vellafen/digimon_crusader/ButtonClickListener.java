/*
 * Handles a click on one button of a dialog held in dialogCenter.dialogs. It publishes that
 * button's toucheMode as the shared dialogCenter.dialogState, flips the button if it is in
 * checkbox mode, and then logs the click. ShowDialogRunnable creates one listener for each
 * non-null button slot and binds the dialog index and the slot index at construction.
 */
package com.vellafen.digimon_crusader;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	private final int dialogIndex;
	private final int buttonIndex;
	final ShowDialogRunnable owner;


	ButtonClickListener(ShowDialogRunnable _owner, int _dialogIndex, int _buttonIndex){
		owner = _owner;
		this.dialogIndex = _dialogIndex;
		this.buttonIndex = _buttonIndex;
	}

	public void onClick(View v)
	{
		// The dialog slot may have been cleared after the listener was attached. In that case the
		// state falls back to the NON push type and the method returns before any button array is
		// read.
		if( dialogCenter.dialogs[this.dialogIndex] == null )
		{
			mvLogUtil.e("D CENTER", "null ma_FrameLayout[index] return");
			dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_NON.ordinal();
			return;
		}
		else
		{
			// toucheMode comes from the clicked button. A button in checkbox mode then flips, true
			// to false or false to true.
			dialogCenter.dialogState = dialogCenter.dialogs[this.dialogIndex].buttons[this.buttonIndex].toucheMode;
			if( dialogCenter.dialogs[this.dialogIndex].buttons[this.buttonIndex].isCheckBox() ){
				dialogCenter.dialogs[this.dialogIndex].buttons[this.buttonIndex].setChecked((dialogCenter.dialogs[this.dialogIndex].buttons[this.buttonIndex].isChecked() == true)?false:true);
			}
		}

		// This check runs after the flip, so the logged status is the button's new checked state.
		String checkbtn = "";
		if( dialogCenter.dialogs[this.dialogIndex].buttons[this.buttonIndex].isCheckBox() == true ){
			checkbtn = " : checkbox mode  status is " + dialogCenter.dialogs[this.dialogIndex].buttons[this.buttonIndex].isChecked();
		}

		mvLogUtil.i("D CENTER", "onClick[" + this.dialogIndex + "] button id = " + this.buttonIndex + checkbtn);
	}
}
