/*
 * Shows a date-picking AlertDialog and hands the chosen date to the abstract onDateSet. show2
 * inflates the picker layout and seeds the picker through initPicker, using the constructor's date
 * string or today when that string is null or empty. It then builds and shows the dialog and calls
 * onDateChanged once. onDateChanged reads the picker, stores the year, 1-based month and day, and
 * retitles the dialog as yyyy-MM-dd. The "设置" button passes those stored fields to onDateSet,
 * while parseDate and substringAround turn a "年月日" string back into a Calendar.
 */
package com.demo.aibici.myview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.demo.aibici.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DatePickerDialogBuilder implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private AlertDialog dialog;
    private Activity activity;
    private String title = null;
    /**
     * Last date read from the picker. The month here is 1-based, unlike Calendar's.
     */
    private int year,month,day;

    public DatePickerDialogBuilder(Activity activity, String defaultDate) {
        this.activity = activity;
        this.title = defaultDate;
    }

    public void initPicker(DatePicker datepicker) {
        Calendar calendar = Calendar.getInstance();//获取日期对象
       if(title==null || "".equals(title)){
            // With no date given, the title becomes today's date in the same 年月日 form, with the
            // month shifted up from Calendar's 0-based value. The calendar stays at today, so no
            // parsing is needed.
            title= calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DATE)+"日 ";

       }else{
           // A string without the 年, 月 or 日 tags makes parseDate throw here, before any dialog
           // exists.
           calendar=parseDate(title);
       }
        datepicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                this);
    }

    public AlertDialog show2(){
        RelativeLayout datepickerlayout=(RelativeLayout)activity.getLayoutInflater().inflate(R.layout.pop_choose_time, null);
        datePicker = (DatePicker)datepickerlayout.findViewById(R.id.pop_choose_time_datepicker);
        // 初始化DatePicker组件
        initPicker(datePicker);
        // 使用Dialog、设置Title、设置相应的组件

        dialog =new AlertDialog.Builder(activity).setTitle(title).setView(datepickerlayout).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // These are whatever onDateChanged last stored. show2 calls it once after showing,
                // so they hold the initial date even if the user never touches the picker.
                onDateSet(year,month,day);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
        // 初始化时显示当前选中的日期

        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Time changes reuse onDateChanged, which ignores its arguments.
        onDateChanged(null, 0, 0, 0);
    }

    // 读取选择器当前的年月日并更新标题
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
       // The arguments are ignored and all values are read from datePicker, which is why callers
       // can pass null and zeros. Both datePicker and dialog must already have been assigned by
       // show2, or this throws NullPointerException.
       Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(),datePicker.getDayOfMonth());
        this.year=datePicker.getYear();
        this.month=datePicker.getMonth()+1;
        this.day=datePicker.getDayOfMonth();

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String date = dft.format(calendar.getTime());
        dialog.setTitle(date);
    }

    /**
     * 把形如 “yyyy年M月d日” 的字符串解析为 Calendar
     * @param str
     * @return
     */
    private Calendar parseDate(String str){
        Calendar calendar = Calendar.getInstance();
        String  ss, ls ,sh,ly;
        // For input Y年M月D日, the text before 日 gives Y年M月D. Splitting that at 年 gives Y and M月D,
        // and splitting M月D at 月 gives M and D.
        ss=substringAround(str, "日", "index", "front");
        sh=substringAround(ss, "年", "index", "front");
        ly=substringAround(ss, "年", "index", "back");
        ls=substringAround(ly, "月", "index", "front");
        ss=substringAround(ly, "月", "index", "back");
        // Calendar months start at 0, hence the -1. If a tag is missing, substringAround returns
        // "" and Integer.valueOf throws NumberFormatException.
        calendar.set(Integer.valueOf(sh.trim()),Integer.valueOf(ls.trim())-1,Integer.valueOf(ss.trim()));
        return calendar;
    }



    /**
     * 按 tag 截取字符串
     *
     * @param str  被截取的字符串
     * @param tag  分隔标记
     * @param mode "index" 取第一次出现的位置，否则取最后一次出现的位置
     * @param modedr "front" 返回 tag 之前的部分，否则返回 tag 之后的部分
     * @return 截取结果，找不到 tag 时返回 ""
     */
    public static String substringAround(String str, String tag,String mode,String modedr) {
        int start=-1;
        if (mode.equalsIgnoreCase("index")){
            start = str.indexOf(tag);
        }else{
            start = str.lastIndexOf(tag);
        }

        if(modedr.equalsIgnoreCase("front")){
            if (start != -1) {

                return str.substring(0, start);
            }
        }else{
            if (start != -1) {
                // start+1 skips exactly one character past the match, which fits the
                // single-character tags used here. For example, ("ab年cd", "年", "index", "front")
                // gives "ab", and with "back" it gives "cd".
                return str.substring(start+1,str.length());
            }
        }

        return "";
    }



    // 点击“设置”后回调，month 从 1 开始
    public abstract void onDateSet(int year, int month, int day);
}
