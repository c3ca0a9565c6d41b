// Stand-in for com.nightonke.boommenu.OnBoomListener of the BoomMenu library (not served by any
// registry): only the callback the app uses.
package com.nightonke.boommenu;

public interface OnBoomListener {
    void onClicked(int index);
}
