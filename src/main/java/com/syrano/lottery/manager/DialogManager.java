/*
 * Shows one full-screen dialog at a time, filled with either a multi-select list or a date-range
 * picker. Every show method calls init first and then sets the content view. init builds a Dialog
 * only when none exists, shows it and stretches its window to fill the screen. The dialog, its
 * window and its layout params live in this singleton, so a show call while a dialog is open swaps
 * the content of that same dialog instead of stacking a second one.
 */
package com.syrano.lottery.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.syrano.lottery.R;
import com.syrano.lottery.view.DatePickerView;
import com.syrano.lottery.view.MultiSelectorView;

import java.util.ArrayList;

public class DialogManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static DialogManager ourInstance = new DialogManager();
    private Dialog mDialog;
    private Window mDialogWindow;
    private WindowManager.LayoutParams windowParams;

    public static DialogManager getInstance() {
        return ourInstance;
    }

    private DialogManager() {
    }

    private void init(Context mainActivity) {
        if (mDialog == null) {
            mDialog = new Dialog(mainActivity, R.style.MyDialog);
            // Taps outside the dialog do not close it; it closes through dismiss() or the back
            // key.
            mDialog.setCanceledOnTouchOutside(false);
            mDialogWindow = mDialog.getWindow();
            windowParams = mDialogWindow.getAttributes();
        }

        // The listener is set again on every call; nulling the field on dismiss makes the next
        // init build a new Dialog with the caller's Context.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
            }
        });
        mDialog.show();
        // The window is sized after show() so the dialog covers the full width and height.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogWindow.setAttributes(windowParams);
    }

    public void showDeviceList(Context context, ArrayList<String> selectList) {
        init(context);
        mDialog.setContentView(new MultiSelectorView(context, selectList, MultiSelectorView.MODEL));
    }

    public void showAgentDeviceList(Context context, ArrayList<String> selectList) {
        init(context);
        mDialog.setContentView(new MultiSelectorView(context, selectList, MultiSelectorView.AGENTMODEL));
    }

    public void showProvinceList(Context context, ArrayList<String> selectList) {
        init(context);
        mDialog.setContentView(new MultiSelectorView(context, selectList, MultiSelectorView.PROVINCE));
    }

    public void showCardDealerList(Context context, ArrayList<String> cardDelerList) {
        init(context);
        mDialog.setContentView(new MultiSelectorView(context, cardDelerList, MultiSelectorView.CARDDEALER));
    }

    public void showDatePicker(Context context) {
        init(context);
        mDialog.setContentView(new DatePickerView(context));
    }

    public void dismiss() {
        // Calling dismiss with no dialog, or one already hidden, does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
