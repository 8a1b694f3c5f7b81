package com.demo.aibici.utils;

import android.content.Context;

/** Dialog helpers; DialogUtils.AlertDialogBuilder is the chained confirm dialog (utils.AlertDialogBuilder). */
public class DialogUtils {

    public static class AlertDialogBuilder extends com.demo.aibici.utils.AlertDialogBuilder {
        /**
         * Only passes the context on; the chain works as in the parent class.
         */
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
