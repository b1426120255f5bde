package com.vellafen.digimon_crusader;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	private final int dialogIndex;
	private final int toggleIndex;
	final ShowDialogRunnable owner;

	ToggleClickListener(ShowDialogRunnable _owner, int _dialogIndex, int _toggleIndex){
		owner = _owner;
		this.dialogIndex = _dialogIndex;
		this.toggleIndex = _toggleIndex;
	}

	public void onClick(View v)
	{
		// The button at slotIndex is checked and the one at pairIndex unchecked, whichever button of
		// the pair was clicked.
		int _toggleIndex = dialogCenter.dialogs[this.dialogIndex].toggleButtons[this.toggleIndex].slotIndex;
		int _toggleIndexReference = dialogCenter.dialogs[this.dialogIndex].toggleButtons[this.toggleIndex].pairIndex;

		dialogCenter.dialogs[this.dialogIndex].toggleButtons[_toggleIndex].setChecked(true);
		dialogCenter.dialogs[this.dialogIndex].toggleButtons[_toggleIndexReference].setChecked(false);

		// Every toggle click reports the option-button push type. Toggles 2 and 3 both write
		// toggleStates[1].
		dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal();

		// The pair's state is 1 when the even button of the pair is on
		dialogCenter.toggleStates[(this.toggleIndex/2)]=(_toggleIndex % 2 == 0)?1:0;
	}
}
