/*
 * Turns the page's two exit requests into the action strings "exitwithpin" and "exit" and hands
 * them to the supplied callback, which alone decides what each one does.
 */
package com.dortarix.kioskbrowser.addon.jsinterface;

public class JsAppInterfaceImpl {

    private ActionCallback actionCallback;

    public JsAppInterfaceImpl(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void exitWithPin() {
        actionCallback.performAction("exitwithpin");
    }

    public void exit() {
        actionCallback.performAction("exit");
    }

    public interface ActionCallback {
        void performAction(String action);
    }
}
