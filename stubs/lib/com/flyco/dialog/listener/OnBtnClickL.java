// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves: a dialog button's listener.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
