package com.cyvovo.tv.ui.fragment;

public interface UpDateFragment$OnDialogDismissListener {
    public void onDialogDismiss();

}
