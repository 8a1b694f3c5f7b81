/*
 * Orders province entries by their sort letter. "@" comes first, "#" comes last, and any other
 * letters follow String.compareTo order. compare casts both arguments to ResultBean and delegates
 * to compareByLetters.
 */
package com.demo.aibici.activity.newlocationabout;

import com.demo.aibici.model.NewAllProAndCityModel;

import java.util.Comparator;

public class CityLetterComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        return compareByLetters((NewAllProAndCityModel.ResultBean) o, (NewAllProAndCityModel.ResultBean) t1);
    }


    // "@" 排在最前，"#" 排在最后，其余按首字母排序
    public int compareByLetters(NewAllProAndCityModel.ResultBean lhs, NewAllProAndCityModel.ResultBean rhs) {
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
