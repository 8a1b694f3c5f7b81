package com.demo.aibici.myview.dialog;

/**
 * 文本对话框的数据类型：TextDialogData 即 TextDialogBuilder 的数据，createData() 可直接返回它
 */
public final class BaseTextDialog {

    private BaseTextDialog() {
    }

    /**
     * 文本对话框的数据：内容、确认按键文字、取消按键文字
     */
    public static class TextDialogData extends TextDialogBuilder.TextDialogData {
    }
}
