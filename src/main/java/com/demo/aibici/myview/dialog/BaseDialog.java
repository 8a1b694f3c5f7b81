package com.demo.aibici.myview.dialog;

/**
 * 对话框的公共数据类型：TextDialogData 即文本对话框（TextDialogBuilder 及其子类）的数据，
 * createData() 可直接返回它
 */
public final class BaseDialog {

    private BaseDialog() {
    }

    /**
     * 文本对话框的数据：内容、确认按键文字、取消按键文字
     */
    public static class TextDialogData extends TextDialogBuilder.TextDialogData {
    }
}
