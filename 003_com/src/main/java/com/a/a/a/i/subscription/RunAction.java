/*
 * A Swing action shown under the given label; when fired, it logs a start event through the
 * controller's usage tracker and then runs the controller's onComplete callback.
 */
package com.a.a.a.i.subscription;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction {
    final TrialController trialController;

    RunAction(TrialController trialController, String label) {
        super(label);
        this.trialController = trialController;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        trialController.usageTracker.logStart(0x66014b1558L ^ 0x68245f5bc7b9L, null);
        trialController.onComplete.run();
    }
}
