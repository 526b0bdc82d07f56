/*
 * Icon, title, description and button labels for the confirm layouts; factories that set no cancel
 * label leave cancelBtnText null.
 */
package com.caldador.dialog.userconfirm;

public class UserConfirmModel {
        public int icon;
        public String title;
        public String desc;
        public String okBtnText;
        public String cancelBtnText;
}
