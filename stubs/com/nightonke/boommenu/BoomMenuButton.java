// Stand-in for com.nightonke.boommenu.BoomMenuButton of the BoomMenu library (not served by any
// registry). A plain menu label; a tap lists the items in a dialog and reports the chosen index.
package com.nightonke.boommenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.BoomButtonEnum;
import unnamed.BoomButtonPlace;
import unnamed.BoomMenuItemBuilder;
import unnamed.BoomPiecePlace;

public class BoomMenuButton extends TextView implements DialogInterface.OnClickListener {
    private final ArrayList<BoomMenuItemBuilder> items = new ArrayList<BoomMenuItemBuilder>();
    // Only the ham kind exists here: the items are always shown as a vertical list.
    private BoomButtonEnum buttonEnum;
    private BoomPiecePlace piecePlace;
    private BoomButtonPlace buttonPlace;
    private OnBoomListener listener;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("\u2630");
            setTextSize(24);
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setButtonEnum(BoomButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(BoomPiecePlace piecePlace) {
        this.piecePlace = piecePlace;
    }

    public void setButtonPlaceEnum(BoomButtonPlace buttonPlace) {
        this.buttonPlace = buttonPlace;
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    public void addBuilder(BoomMenuItemBuilder item) {
        items.add(item);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        new AlertDialog.Builder(getContext())
                .setAdapter(new BoomItemAdapter(getContext(), items), this)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClicked(which);
        }
    }
}
