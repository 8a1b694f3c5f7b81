/*
 * Orders the city entries nested in a province (SubBeanX) by sort letter. "@" comes first, "#"
 * comes last, and other letters follow String.compareTo order. Equal letters count as a tie.
 */
package com.demo.aibici.activity.newlocationabout;

import com.demo.aibici.model.NewAllProAndCityModel;

import java.util.Comparator;

public class SubCityLetterComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        return compareByLetters((NewAllProAndCityModel.ResultBean.SubBeanX) o, (NewAllProAndCityModel.ResultBean.SubBeanX) t1);
    }


    // "@" 排在最前，"#" 排在最后，其余按首字母排序
    public int compareByLetters(NewAllProAndCityModel.ResultBean.SubBeanX lhs, NewAllProAndCityModel.ResultBean.SubBeanX rhs) {
        int result;
        if (lhs.getNewSortLetters().equals(rhs.getNewSortLetters())) {
            result = 0;
        } else if (lhs.getNewSortLetters().equals("@") || rhs.getNewSortLetters().equals("#")) {
            result = -1;
        } else if (lhs.getNewSortLetters().equals("#") || rhs.getNewSortLetters().equals("@")) {
            result = 1;
        } else {
            result = lhs.getNewSortLetters().compareTo(rhs.getNewSortLetters());
        }
        return result;
    }
}
