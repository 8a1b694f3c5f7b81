/*
 * Converts Chinese text to toneless Hanyu Pinyin with pinyin4j, one character at a time.
 * getCharPinyin returns the first reading pinyin4j gives for a character. getPinyin concatenates
 * these readings and copies any character that has no reading unchanged. The result array is kept
 * in a field and overwritten on each lookup.
 */
package com.demo.aibici.activity.newlocationabout;

public class PinyinConverter {

    private net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat pinyinFormat = null;
    private String[] pinyinResult;

    public PinyinConverter() {
        pinyinFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        pinyinFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);   //设置拼音输出格式
        pinyinResult = null;                                      //数组置空
    }


    public String getCharPinyin(char data) {
        try {
            pinyinResult = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(data, pinyinFormat);
        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();     //捕捉转换时抛出的异常
        }

        if (pinyinResult == null) return null;    //无拼音结果返回null
        // For a character with several readings, only the first one in pinyin4j's array is kept,
        // whatever the context.
        return pinyinResult[0];                   //返回拼音，取数组第0位数据
    }


    public String getPinyin(String data) {
        StringBuffer buffer = new StringBuffer();
        // Readings are joined with no separator, so "bei" followed by "jing" yields "beijing". A
        // character for which pinyin4j returns null, such as a digit, is appended as it is.
        for (int index = 0; index < data.length(); index++) {
            String tempStr = getCharPinyin(data.charAt(index));     //将字符串中字符逐个转化成汉语拼音

            if (tempStr == null)                         //若无拼音则直接在拼音字符串后添加原字符
                buffer.append(data.charAt(index));
            else
                buffer.append(tempStr);                  //若返回值不为null则添加对应拼音
        }
        return buffer.toString();
    }


}
