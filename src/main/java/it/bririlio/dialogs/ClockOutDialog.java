package it.bririlio.dialogs;

import it.bririlio.R;

/**
 * The clock-in dialog for a clock-out.
 */
public class ClockOutDialog extends ClockInDialog {

    /**
     * Same dialog and time, but with the clock-out layout, and it calls onExit.
     */
    @Override
    int getLayout() {
        return R.layout.dialog_clock_out;
    }

    @Override
    void accept() {
        fragment.onExit();
    }
}
